package name.sydalia.rss.entity

import java.io.Serializable

/**
 * An image of an article: its http address or local file path.
 */
class ContentPhoto(val url: String) : Serializable
