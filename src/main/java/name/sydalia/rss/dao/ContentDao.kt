/*
 * Declares the article queries, whose rows are XContent flagged by consumed, removed (trash) and
 * favourite state. Counts come back as LiveData, so observers follow changes. List and single-item
 * lookups block, so callers run them on background threads. Suspend variants serve coroutines.
 */
package name.sydalia.rss.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import name.sydalia.rss.entity.XContent
import name.sydalia.template.BaseDao
import java.util.Date

/**
 * The contents (articles) of the sources; ContentDaoImpl holds the queries.
 */
@Dao
interface ContentDao : BaseDao<XContent> {
    fun updateContent(content: XContent): Int

    fun insertContent(content: XContent): Long

    fun deleteContent(content: XContent): Int

    fun countBySourceAndFlags(sourceId: Int, hasConsume: Boolean, removed: Boolean): LiveData<Int>

    fun countByConsumeAndRemoved(hasConsume: Boolean, removed: Boolean): LiveData<Int>

    fun countFavorite(favorite: Boolean): LiveData<Int>

    fun getBySourceId(id: Int): List<XContent>

    fun getLiveBySourceId(id: Int): LiveData<List<XContent>>

    fun queryByConsume(deleted: Boolean): List<XContent>

    fun queryByHasConsume(hasConsume: Boolean): List<XContent>

    fun queryBySourceAndConsume(sourceId: Int, hasConsume: Boolean): List<XContent>

    /**
     * Returns null when nothing matches the link or title.
     */
    fun getByLinkOrTitle(route: String, title: String): XContent?

    fun getById(id: Int): XContent?

    fun queryFavorite(favorite: Boolean): List<XContent>

    /**
     * recoverTrash passes true to fetch every article in the trash.
     */
    fun queryByTrash(removed: Boolean): List<XContent>

    fun queryBeforeDate(hasConsume: Boolean, date: Date): List<XContent>

    suspend fun updateContentSuspend(content: XContent): Int

    suspend fun deleteBySourceIdSuspend(id: Int)
}
