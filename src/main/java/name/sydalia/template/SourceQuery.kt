package name.sydalia.template

import name.sydalia.rss.dao.SourceDao
import name.sydalia.rss.entity.XSource

/**
 * The source list as the user sees it: top-level sources and groups, each group with its sources.
 */
object SourceQuery {
    /**
     * Runs one extra query per group; sources that are not groups keep subCard as loaded.
     */
    fun listSources(dao: SourceDao): List<XSource> {
        return dao.getRootSources().onEach { source ->
            if (source.isGroup()) source.subCard = dao.getChildren(source.id).toMutableList()
        }
    }
}
