/*
 * Holds one content DAO and one source DAO, both taken from AppDataBase when the repository is
 * built, and routes every XContent read, write, count and delete through them. Counts come back as
 * LiveData, and lists come back directly. getContentsWithRelated is the one method that uses both
 * DAOs: it gathers the rows of a source's children and sorts them by published date.
 */
package name.sydalia.template;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import name.sydalia.rss.dao.AppDataBase;
import name.sydalia.rss.dao.ContentDao;
import name.sydalia.rss.dao.SourceDao;
import name.sydalia.rss.entity.XContent;
import name.sydalia.rss.entity.XSource;

public final class ContentRepository {

    // Uses the current time when no insert date was passed.
    public static void insertContent$default(ContentRepository contentRepository, XContent xContent, Date date, int mask, Object marker) {
        // Bit value 2 of mask marks the date as omitted. For example, mask 2 replaces it with the
        // current time, while mask 0 keeps whatever date was passed, including null.
        if ((mask & 2) != 0) {
            date = new Date();
        }
        contentRepository.insertContent(xContent, date);
    }

    private final ContentDao contentDao;

    private final SourceDao sourceDao;

    public ContentRepository() {
        // Each field is final, so it is set once here and never reassigned.
        this.contentDao = AppDataBase.Companion.database().contentDao();
        this.sourceDao = AppDataBase.Companion.database().sourceDao();
    }

    public final void deleteContent(@NotNull XContent xContent) {
        Intrinsics.checkNotNullParameter(xContent, "content");
        this.contentDao.deleteContent(xContent);
    }

    /**
     * Deletes every item it is given and logs each title. It does not check itself that the items
     * are duplicates, and an empty list does nothing.
     */
    public final void deleteDuplicates(@NotNull ArrayList<XContent> contents) {
        Intrinsics.checkNotNullParameter(contents, "content");
        for (XContent xContent : contents) {
            this.contentDao.deleteContent(xContent);
            Logger.log("ContentRepository", "\u5220\u9664\u4e86\u91cd\u590d\u7684\u6587\u7ae0 " + xContent.getTitle());
        }
    }

    public final boolean hasContent(@NotNull String link, @NotNull String title) {
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(title, "title");
        // Returns true when the DAO lookup given both link and title returns any row.
        return this.contentDao.getByLinkOrTitle(link, title) != null;
    }

    @NotNull
    public final List<XContent> getContentsBySource(@NotNull XSource xSource) {
        Intrinsics.checkNotNullParameter(xSource, "source");
        return this.contentDao.getBySourceId(xSource.getId());
    }

    @NotNull
    public final LiveData<Integer> getContentCount() {
        return this.contentDao.countByConsumeAndRemoved(false, false);
    }

    @NotNull
    public final LiveData<Integer> getContentCountForSource(int sourceId) {
        return this.contentDao.countBySourceAndFlags(sourceId, false, false);
    }

    @NotNull
    public final LiveData<Integer> getTotalCount() {
        // Counts through countFavorite with true, whereas the two counts above pass false, false.
        return this.contentDao.countFavorite(true);
    }

    public final void insertContent(@NotNull XContent xContent, @Nullable Date date) {
        Intrinsics.checkNotNullParameter(xContent, "content");
        xContent.setInsertAt(date);
        // The insert date is set before the insert so that the stored row carries it. The long id
        // the DAO returns is narrowed to int and written back onto the same object.
        xContent.setId((int) this.contentDao.insertContent(xContent));
    }

    public final void markAllConsumed() {
        // Queries the unconsumed rows once, then updates them one at a time.
        for (XContent xContent : this.contentDao.queryByHasConsume(false)) {
            xContent.setHasConsume(true);
            this.contentDao.updateContent(xContent);
        }
    }

    @NotNull
    public final List<XContent> getContentsWithRelated(@NotNull XSource xSource) {
        Intrinsics.checkNotNullParameter(xSource, "source");
        ArrayList contents = new ArrayList();
        // Only the children's rows are gathered; the given source's id serves just to find its
        // children.
        for (XSource child : this.sourceDao.getChildren(xSource.getId())) {
            contents.addAll(this.contentDao.getBySourceId(child.getId()));
        }
        // Lists of zero or one item skip sorting. Rows published on days 1 and 3 come out with day
        // 3 first.
        if (contents.size() > 1) {
            CollectionsKt.sortWith(contents, new PublishedComparator<>());
        }
        return contents;
    }

    public final void updateContent(@NotNull XContent xContent) {
        Intrinsics.checkNotNullParameter(xContent, "content");
        this.contentDao.updateContent(xContent);
    }
}
