package name.sydalia.template

/**
 * Image helpers for article HTML.
 */
object ImageUtils {
    /** The image addresses in the HTML, space-separated as XContent.imgs holds them, in the order they appear. */
    fun extractImgs(html: String): String = TextPatterns.INSTANCE.extractImageSources(html).joinToString(" ")
}
