package name.sydalia.rss.entity

import name.sydalia.rss.dao.DaoHolder

/**
 * Everything the data export holds: the sources, their contents and the notes.
 */
class ExportEntityRss {
    var mSourceList: List<XSource>? = null
    var mContentList: List<XContent>? = null
    var mAnnotationList: List<XNote>? = null

    /** Stores the rows that the database does not hold yet (same id); returns how many were stored. */
    fun saveToDatabase(): Int {
        val daos = DaoHolder.INSTANCE.daos()
        var stored = 0
        mSourceList.orEmpty().filter { daos.sourceDao.findById(it.id) == null }.forEach { daos.sourceDao.insertSource(it); stored++ }
        mContentList.orEmpty().filter { daos.contentDao.getById(it.id) == null }.forEach { daos.contentDao.insertContent(it); stored++ }
        val notes = daos.annotationDao.getAll().map { it.noteId }.toSet()
        mAnnotationList.orEmpty().filter { it.noteId !in notes }.forEach { daos.annotationDao.insert(it); stored++ }
        return stored
    }
}
