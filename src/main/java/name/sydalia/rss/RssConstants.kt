package name.sydalia.rss

/**
 * The app's fixed names and addresses.
 */
object RssConstants {
    const val urlChannel = "https://docs.example/rss/channel.html"
    const val urlRssHelp = "https://docs.example/rss/help.html"

    /** The file the data export writes. */
    @JvmStatic
    fun getDavFileName(): String = "rss_data.json"

    /** The file the OPML export writes. */
    @JvmStatic
    fun getOpmlFileName(): String = "rss_sources.opml"
}
