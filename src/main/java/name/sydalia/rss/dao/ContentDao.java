package name.sydalia.rss.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import name.sydalia.rss.entity.XContent;
import name.sydalia.template.BaseDao;

/**
 * The contents (articles) of the sources; ContentDaoImpl holds the queries.
 */
@Dao
public interface ContentDao extends BaseDao<XContent> {
    int updateContent(XContent content);

    long insertContent(XContent content);

    int deleteContent(XContent content);

    LiveData<Integer> countBySourceAndFlags(int sourceId, boolean hasConsume, boolean removed);

    LiveData<Integer> countByConsumeAndRemoved(boolean hasConsume, boolean removed);

    LiveData<Integer> countFavorite(boolean favorite);

    List<XContent> getBySourceId(int id);

    LiveData<List<XContent>> getLiveBySourceId(int id);

    List<XContent> queryByConsume(boolean deleted);

    List<XContent> queryByHasConsume(boolean hasConsume);

    List<XContent> queryBySourceAndConsume(int sourceId, boolean hasConsume);

    XContent getByLinkOrTitle(String route, String title);

    XContent getById(int id);

    List<XContent> queryFavorite(boolean favorite);

    List<XContent> queryByTrash(boolean removed);

    List<XContent> queryBeforeDate(boolean hasConsume, Date date);

    Object updateContentSuspend(XContent content, Continuation<? super Integer> $completion);

    Object deleteBySourceIdSuspend(int id, Continuation<? super Unit> $completion);
}
