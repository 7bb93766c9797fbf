/*
 * Room data-access interface for the source table. It offers lookup of one row by id in three
 * forms: a direct call, a LiveData that re-emits on change, and a coroutine continuation. It also
 * looks up a row by idRss, lists all, root and child rows newest first, and inserts or updates
 * with replace-on-conflict.
 */
package name.sydalia.rss.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import name.sydalia.rss.entity.XSource;
import name.sydalia.template.BaseDao;
import kotlin.coroutines.Continuation;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Dao
public interface SourceDao extends BaseDao<XSource> {

    @Query("select * from source where id=:id LIMIT 1")
    @Nullable
    XSource findById(int id);

    @Query("select * from source where id=:id LIMIT 1")
    @NonNull
    LiveData<XSource> observeById(int id);

    /**
     * Coroutine form of findById: Room resumes the continuation with the row or null, and the
     * returned Object is either that result or the coroutine suspension marker.
     */
    @Query("select * from source where id=:id LIMIT 1")
    @Nullable
    Object loadById(int id, @NonNull Continuation<? super XSource> continuation);

    @Query("select * from source where idRss=:url LIMIT 1")
    @Nullable
    XSource findByUrl(@NonNull String url);


    @Override
    @Query("select * from source order by created desc")
    @NonNull
    List<XSource> getAll();

    /**
     * 获得顶层 Rss（parentSourceId 为 NULL 或 -1）
     */
    @Query("select * from source where NULLIF(parentSourceId, -1) IS NULL  order by created desc")
    @NonNull
    List<XSource> getRootSources();

    /**
     * Same rows and order as getAll, but observed: the LiveData emits again whenever the source
     * table changes.
     */
    @Query("select * from source order by created desc")
    @NonNull
    LiveData<List<XSource>> getAllLive();

    /**
     * Exact match on parentSourceId, so a parentId of -1 finds only rows storing -1 and never NULL
     * rows, which getRootSources treats as roots too.
     */
    @Query("select * from source where parentSourceId=:parentId  order by created desc")
    @NonNull
    List<XSource> getChildren(int parentId);

    /**
     * REPLACE removes any row with a conflicting key before inserting, and returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSource(@NonNull XSource source);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateSource(@NonNull XSource source);

    @Delete
    int deleteSource(@NonNull XSource source);

    @Override
    @Query("DELETE FROM source")
    void deleteAll();
}
