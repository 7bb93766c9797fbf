package name.sydalia.template

/**
 * A readable summary of an export: one line per section with its row count.
 */
class ExportBuilder {
    private val text = StringBuilder()

    fun appendSection(title: String, count: Int, strong: Boolean) {
        // e.g. ("Feeds", 3, true) appends **Feeds**: 3 and a newline.
        text.append(if (strong) "**$title**" else title).append(": ").append(count).append('\n')
    }

    fun build(): String = text.toString()
}
