package name.sydalia.template

import name.sydalia.rss.entity.XSource

/**
 * The lists that are not a feed of their own.
 */
object SourceDefaults {
    /** Every article of every source. */
    fun all(): XSource = XSource(id = -1, title = "全部").apply { isAll = true }
}
