/*
 * Backs the home screen: each method reads or writes articles and feed sources through the DAOs or
 * ContentRepository, mostly inside viewModelScope coroutines on the IO dispatcher. Results go back
 * to the screen through the MutableLiveData fields. The current selection, mSource, is set by
 * fetchSource and read by refresh and isAllSelected, while mSetting supplies stored preferences.
 * Loading a list runs a query chosen by the kind of source, then removes duplicates (deleting the
 * extra copies), counts notes per article, drops a result that a newer selection has overtaken,
 * and hides removed articles outside the star and trash views.
 */
package name.sydalia.template

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import name.sydalia.rss.R
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.dao.ContentDao
import name.sydalia.rss.dao.NoteDao
import name.sydalia.rss.dao.SourceDao
import name.sydalia.rss.entity.Wrap
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XSource
import java.util.Date

class HomeViewModel : BaseViewModel() {

    /**
     * The UI observes these fields. Coroutines on the IO dispatcher publish to them with
     * postValue, because setting a value directly requires the main thread.
     */
    var mShowSourceMenu = MutableLiveData<Wrap.ActionSourceMenu>()
    var mUpdateSource = MutableLiveData<XSource>()
    var mShowMenu = MutableLiveData<Boolean>()
    var mClearFinish = MutableLiveData<Boolean>()
    var mShowDelete = MutableLiveData<XContent>()
    var mFinishMovedGroup = MutableLiveData<XSource>()
    var mFinishDeleteGroup = MutableLiveData<XSource>()
    var mHeaderSubTitle = MutableLiveData<String>()
    var mContentList = MutableLiveData<List<XContent>>()
    var mContentUpdater = MutableLiveData<XContent>()
    var mVisibleOnlyUnRead = MutableLiveData<Boolean>()
    var mContentSmoothTop = MutableLiveData<XContent>()
    var mContentRemove = MutableLiveData<XContent>()

    private val mContentDao: ContentDao =
        AppDataBase.getInstance().contentDao()
    private val mNoteDao: NoteDao = AppDataBase.getInstance().noteDao()
    private val mSourceDao: SourceDao = AppDataBase.getInstance().sourceDao()
    private val contentRepo = ContentRepository()

    // 订阅源实体
    private var mSource: XSource = SourceDefaults.all()
    /**
     * Supplies onlyUnRead, listVisible, lastSource, autoRefresh and lastRefreshTime to the methods
     * below.
     */
    private val mSetting = Setting()

    private val TAG = "HomeViewModel"


    /**
     * The key is link followed by title. The first article with a key is kept in input order, and
     * later ones are collected as duplicates. For example, with A and B sharing link "x" and title
     * "t", A is returned and B is passed to trashRepeatContent.
     */
    private fun removeDuplicates(queryAll: List<XContent>): Collection<XContent> {
        val result = ArrayList<XContent>()
        val duplicates = ArrayList<XContent>()
        val linksTitles = ArrayList<String>()
        queryAll.forEach {
            val linkTitle = it.link + it.title
            if (linksTitles.contains(linkTitle)) {
                duplicates.add(it)
                Logger.tag(TAG).log("重复：${it.title}")
            } else {
                linksTitles.add(linkTitle)
                result.add(it)
            }
        }
        // The repository is called only when at least one duplicate was found.
        if (duplicates.isNotEmpty()) {
            trashRepeatContent(duplicates)
        }
        return result
    }

    private fun trashRepeatContent(repeatContent: ArrayList<XContent>) {
        contentRepo.deleteDuplicates(repeatContent)
    }

    private fun filterNotRemoved(list: Collection<XContent>): List<XContent> {
        val filter = ArrayList<XContent>()
        list.forEach {
            // The check compares with false, so an article whose isRemoved is null is dropped
            // along with removed ones.
            if (it.isRemoved == false) {
                filter.add(it)
            }
        }
        return filter.toList()
    }


    /**
     * 更新显示设置
     */
    fun updateVisibleOnlyUnRead() {
        mVisibleOnlyUnRead.postValue(mSetting.onlyUnRead)
    }

    /**
     * 设置列表是否可见
     */
    fun setListVisible(visible: Boolean) {
        // Stores the visibility and re-posts the unread-only flag so observers redraw with both
        // settings.
        mSetting.listVisible = visible
        mVisibleOnlyUnRead.postValue(mSetting.onlyUnRead)
    }

    /**
     * 清空某个订阅源下的文章
     */
    fun clearSource(source: XSource) {
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher. That lets
        // mClearFinish be set directly once the suspend delete returns.
        viewModelScope.launch {
            mContentDao.deleteBySourceIdSuspend(source.id)
            mClearFinish.value = true
        }
    }

    /**
     * 删除某个分组
     */
    fun deleteGroup(source: XSource) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each child is detached by setting parentSourceId to -1 before the group row is
            // deleted. Without this, children would keep pointing at a group that no longer
            // exists.
            val children = mSourceDao.getChildren(source.id)
            children.forEach {
                it.parentSourceId = -1
                mSourceDao.update(it)
            }
            mSourceDao.delete(source)
            mFinishDeleteGroup.postValue(source)
        }
    }

    /**
     * 切换收藏状态
     */
    fun favorite(entity: XContent) {
        // A null favorite counts as false, so the first toggle makes it true. favoriteAt is
        // stamped only when an article becomes a favorite; unfavoriting leaves the old time in
        // place.
        if (entity.favorite == null) {
            entity.favorite = false
        }
        entity.favorite = !entity.favorite!!
        if (entity.favorite!!) {
            entity.favoriteAt = Date()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The entity was already changed on the caller's thread. mContentUpdater then receives
            // that same object after the write.
            AppDataBase.getInstance().contentDao().updateContent(entity)
            mContentUpdater.postValue(entity)
        }
    }

    /**
     * 加载文章列表
     */
    fun fetchSource(wrapSource: Wrap.ActionSelect) {
        // mSource is assigned before the launch, so refresh and isAllSelected see the new source
        // even while the query is still running; the query itself reads only its own source.
        mSource = wrapSource.source
        // The coroutine works from this local copy, so later changes to mSource do not alter the
        // query.
        val source = wrapSource.source
        viewModelScope.launch(Dispatchers.IO) {
            val contents = ArrayList<XContent>()
            // Branches are tested in order: all, unread, star, trash, group, then a single source.
            // onlyUnRead affects only the all and single-source branches.
            if (source.isAll) {
                if (wrapSource.onlyUnRead) {
                    contents.addAll(mContentDao.queryByHasConsume(false))
                } else {
                    contents.addAll(mContentDao.getAll())
                }
            } else if (source.isUnread) {
                contents.addAll(mContentDao.queryByConsume(false))
            } else if (source.isStar) {
                contents.addAll(mContentDao.queryFavorite(true))
            } else if (source.isTrash) {
                contents.addAll(mContentDao.queryByTrash(true))
            } else if (source.isGroup()) {
                contents.addAll(contentRepo.getContentsWithRelated(source))
            } else {
                if (wrapSource.onlyUnRead) {
                    contents.addAll(mContentDao.queryBySourceAndConsume(source.id, false))
                } else {
                    contents.addAll(mContentDao.getBySourceId(source.id))
                    Log.d("Test123", "queryBySource ")
                }
            }
            // Duplicates are removed before notes are counted, so deleted copies never get a note
            // query.
            val finalContents = removeDuplicates(contents)
            // This runs one note query per remaining article.
            finalContents.forEach { content ->
                content.noteCount = mNoteDao.getByAnchorIdSuspend(content.id).size
            }
            // A newer selection's list is the one shown.
            if (source !== mSource) return@launch
            // Star and trash lists keep removed articles; every other view passes through
            // filterNotRemoved.
            if (source.isStar || source.isTrash) {
                mContentList.postValue(finalContents.toList())
            } else {
                mContentList.postValue(filterNotRemoved(finalContents))
            }
        }

    }

    /**
     * 当前的数据展示源
     */
    fun getCurrentSource(): XSource {
        // Reads the persisted lastSource rather than mSource, so it can differ from the selection
        // last passed to fetchSource.
        return mSetting.lastSource ?: SourceDefaults.all()
    }

    /**
     * 是否是查看所有的文章列表
     */
    fun isAllSelected(): Boolean {
        return mSource.isAll
    }

    /**
     * 把某篇文章标记为已阅读
     */
    fun makeConsumed(content: XContent) {
        viewModelScope.launch(Dispatchers.IO) {
            content.hasConsume = true
            contentRepo.updateContent(content)
            Logger.tag(TAG).log("更新主页 vm 的文章状态")
            mContentUpdater.postValue(content)
        }
    }

    /**
     * 把某个源的文章都标记为已读
     */
    fun markRead(source: XSource) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every article of the source is updated one at a time, and the toast appears only
            // after all of them.
            val contents = contentRepo.getContentsBySource(source)
            contents.forEach {
                it.hasConsume = true
                contentRepo.updateContent(it)
            }
            showToast("标记完成")
        }
    }

    /**
     * 将某个订阅源加入到某个分组中
     */
    fun moveSourceToGroup(source: XSource, parent: XSource?) {
        // A null parent clears the grouping. In that case mFinishMovedGroup is posted with null.
        source.parentSourceId = parent?.id
        source.parentSource = parent
        viewModelScope.launch(Dispatchers.IO) {
            mSourceDao.update(source)
            mFinishMovedGroup.postValue(parent)
        }

    }

    /**
     * Returns true only when autoRefresh is on and at least 3,600,000 ms (one hour) have passed
     * since lastRefreshTime. If lastRefreshTime is 0, the gap equals the current time, so the
     * result is true.
     */
    fun shouldAutoRefresh(): Boolean {
        val autoRefresh = mSetting.autoRefresh
        if (!autoRefresh) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        val gap = currentTime - mSetting.lastRefreshTime
        Logger.d("gap is $gap")
        return gap >= 60 * 60 * 1000
    }

    fun refresh() {
        // Reloads the current selection with onlyUnRead false, so the all and single-source views
        // also show read articles.
        fetchSource(Wrap.ActionSelect(mSource, false))
    }

    fun remove(entity: XContent) {
        viewModelScope.launch(Dispatchers.IO) {
            // Toggles the flag, and a null flag becomes true. Removal clears favorite and empties
            // content and summary. Restoring sets only the flag back, so the emptied text stays
            // empty.
            entity.isRemoved = entity.isRemoved == false
            if (entity.isRemoved == true) {
                entity.favorite = false
                entity.removedAt = Date()
                entity.content = ""
                entity.summary = ""
                showToast(R.string.tip_remove)
            } else {
                showToast(R.string.tip_recovery)
            }
            AppDataBase.getInstance().contentDao().updateContent(entity)
            mContentRemove.postValue(entity)
        }


    }

    fun renameSource(name: String, source: XSource) {
        // The title is changed in memory before the write, so observers of mUpdateSource see the
        // new name.
        source.title = name
        viewModelScope.launch(Dispatchers.IO) {
            mSourceDao.update(source)
            mUpdateSource.postValue(source)
        }
    }

    fun syncSubTitle(it: XSource) {
        // The all view shows the global lastRefreshTime. The star view shows the favorite count.
        // Other sources show their own refresh time, and a missing or non-positive time gives an
        // empty subtitle.
        if (it.isAll) {
            if (mSetting.lastRefreshTime > 0) {
                val date = Date(mSetting.lastRefreshTime)
                mHeaderSubTitle.postValue(
                    String.format(
                        BaseApp.sAppContext.getString(R.string.tip_sync_time),
                        FormatUtils.INSTANCE.formatDateTime(date)
                    )
                )
            } else {
                mHeaderSubTitle.postValue("")
            }
        } else if (it.isStar) {
            // An empty subtitle shows until the count or empty-favorite text from the background
            // query replaces it.
            mHeaderSubTitle.postValue("")
            viewModelScope.launch(Dispatchers.IO) {
                val queryFavorite = mContentDao.queryFavorite(true)
                if (queryFavorite.isNotEmpty()) {
                    mHeaderSubTitle.postValue(
                        String.format(BaseApp.sAppContext.getString(R.string.tip_like_count), queryFavorite.size)
                    )
                } else {
                    mHeaderSubTitle.postValue(BaseApp.sAppContext.getString(R.string.tip_empty_favorite))
                }
            }
        } else {
            if ((it.refresh != null && it.refresh!! > 0)) {
                mHeaderSubTitle.postValue(
                    String.format(
                        BaseApp.sAppContext.getString(R.string.tip_sync_time),
                        FormatUtils.INSTANCE.formatDateTime(Date(it.refresh!!))
                    )
                )
            } else {
                mHeaderSubTitle.postValue("")
            }
        }
    }

    fun unsubscribe(source: XSource) {
        // Runs the DAO calls directly on the caller's thread, with no coroutine. All of the
        // source's articles are deleted one by one before the source itself.
        mContentDao.getBySourceId(source.id)
            .forEach {
                mContentDao.deleteContent(it)
            }
        mSourceDao.delete(source)
        showToast("已退订${source.title}")
    }
}
