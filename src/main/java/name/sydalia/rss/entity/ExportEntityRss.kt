package name.sydalia.rss.entity

import name.sydalia.rss.dao.DaoHolder

/**
 * Everything the data export holds: the sources, their contents and the notes.
 */
class ExportEntityRss {
    var mSourceList: List<XSource>? = null
    var mContentList: List<XContent>? = null
    var mAnnotationList: List<XNote>? = null

    /**
     * Stores the rows that the database does not hold yet; returns how many were stored. A source is
     * matched by its feed address (a group, which has none, by its title), a content by its link, a
     * note by its content, creation time and text. New rows get their ids from the database, and the
     * references to them (parentSourceId, sourceId, anchorId) follow.
     */
    fun saveToDatabase(): Int {
        val daos = DaoHolder.INSTANCE.daos()
        var stored = 0
        val sourceIds = HashMap<Int, Int>()
        // Groups have a blank idRss, so they can only be matched by title among the stored groups.
        val groups = daos.sourceDao.getAll().filter { it.idRss.isBlank() }
        // Groups first, so that a sub-source finds the id its group got.
        mSourceList.orEmpty().sortedBy { it.idRss.isNotBlank() }.forEach {
            val match = if (it.idRss.isBlank()) groups.firstOrNull { group -> group.title == it.title } else daos.sourceDao.findByUrl(it.idRss)
            // Maps the file's id to the stored one, matched or new; sub-sources and contents are
            // relinked through it.
            sourceIds[it.id] = match?.id ?: run {
                // A parent that is not in the map keeps its old id.
                it.parentSourceId = it.parentSourceId?.let { parent -> sourceIds[parent] ?: parent }
                // 0 lets the database hand out the id.
                it.id = 0
                stored++
                daos.sourceDao.insertSource(it).toInt()
            }
        }
        val contentIds = HashMap<Int, Int>()
        // A content whose link is already stored is not inserted again; its file id maps to the
        // stored row's id.
        val byLink = daos.contentDao.getAll().associateBy { it.link }
        mContentList.orEmpty().forEach {
            contentIds[it.id] = byLink[it.link]?.id ?: run {
                it.sourceId = it.sourceId?.let { source -> sourceIds[source] ?: source }
                it.id = 0
                stored++
                daos.contentDao.insertContent(it).toInt()
            }
        }
        // Compared after each anchorId is remapped, so a note imported once before is found and
        // skipped.
        val notes = daos.annotationDao.getAll().map { Triple(it.anchorId, it.createdAt, it.note) }.toSet()
        mAnnotationList.orEmpty().forEach {
            it.anchorId = it.anchorId?.let { content -> contentIds[content] ?: content }
            if (Triple(it.anchorId, it.createdAt, it.note) !in notes) {
                it.noteId = 0
                daos.annotationDao.insert(it)
                stored++
            }
        }
        return stored
    }
}
