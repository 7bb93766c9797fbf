/*
 * Reads sources through one source DAO, taken from the app database when the repository is made:
 * the whole list, one source as LiveData, or one source from a coroutine.
 */
package name.sydalia.template

import androidx.lifecycle.LiveData
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.entity.XSource

/**
 * Reads the sources (feeds).
 */
class SourceRepository {
    private val sourceDao = AppDataBase.database().sourceDao()

    fun getAllSources(): List<XSource> = sourceDao.getAll()

    fun getSourceLiveById(id: Int): LiveData<XSource> = sourceDao.observeById(id)

    suspend fun getSourceSuspend(id: Int): XSource? = sourceDao.loadById(id)
}
