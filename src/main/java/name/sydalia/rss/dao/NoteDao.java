package name.sydalia.rss.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import kotlin.coroutines.Continuation;
import name.sydalia.rss.entity.XNote;
import name.sydalia.template.BaseDao;

/**
 * The notes; a note's anchorId is the id of the content it was written on.
 */
@Dao
public interface NoteDao extends BaseDao<XNote> {

    @Override
    @Query("select * from XNote order by createdAt desc")
    List<XNote> getAll();

    @Query("select * from XNote where anchorId=:anchorId order by createdAt desc")
    Object getByAnchorIdSuspend(int anchorId, Continuation<? super List<XNote>> continuation);

    @Override
    @Query("DELETE FROM XNote")
    void deleteAll();
}
