package name.sydalia.rss.dao

import androidx.room.Dao
import androidx.room.Query
import name.sydalia.rss.entity.XNote
import name.sydalia.template.BaseDao

/**
 * The notes; a note's anchorId is the id of the content it was written on.
 */
@Dao
interface NoteDao : BaseDao<XNote> {

    /**
     * Overrides getAll so the notes come newest first.
     */
    @Query("select * from XNote order by createdAt desc")
    override fun getAll(): List<XNote>

    /**
     * An empty list when no note has this anchorId.
     */
    @Query("select * from XNote where anchorId=:anchorId order by createdAt desc")
    suspend fun getByAnchorIdSuspend(anchorId: Int): List<XNote>

    /**
     * Removes every note row, with no condition.
     */
    @Query("DELETE FROM XNote")
    override fun deleteAll()
}
