/*
 * Loads the full text of an article for the reader screen and exposes it, along with screen state,
 * through LiveData. loadFull checks the entry's link, then on the IO dispatcher fetches the page
 * with Jsoup and extracts the main content with Readability4J, trying up to three times. A
 * non-blank result is written into the XContent entity, saved with ContentDao and posted as a
 * ContentState. Source lookups go through SourceRepository, either as LiveData or by a suspend
 * call.
 */
package name.sydalia.rss.main.read

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Date
import net.dankito.readability4j.Readability4J
import org.jsoup.Jsoup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.dao.ContentDao
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XSource
import name.sydalia.template.BaseViewModel
import name.sydalia.template.CommonUtils
import name.sydalia.template.ImageUtils
import name.sydalia.template.Logger
import name.sydalia.template.SourceRepository

class ReadViewModel : BaseViewModel() {

    /**
     * Pairs the extracted HTML with the caller's from code; isFromSource is true only when from
     * equals 1.
     */
    class ContentState(val text: String?, val from: Int) {
        fun isFromSource(): Boolean {
            return from == 1
        }
    }

    private val TAG = "ReadViewModel"
    private val contentDao: ContentDao = AppDataBase.getInstance().contentDao()
    private val mSourceRepos = SourceRepository()

    val mContentHtml = MutableLiveData<ContentState>()
    val mTitleBarText = MutableLiveData<String>()
    var mVisibleLiveData = MutableLiveData<Boolean>()
    val mImeShowLiveData = MutableLiveData<Boolean>()
    val mFinishLoadFull = MutableLiveData<Boolean>()
    val mActionGetSource = MutableLiveData<XSource>()
    val showNoteInputLiveData = MutableLiveData<Boolean>()

    /**
     * Jsoup fetches and parses the page, which is turned back into an HTML string for
     * Readability4J; content can be null when nothing is extracted. Network errors are thrown
     * rather than retried, so they end the whole attempt series.
     */
    private fun fetchArticleHtml(url: String): String? {
        val document = Jsoup.connect(url)
            .get().toString()
        return Readability4J(url, document).parse().content
    }

    var loadCount = 0
    /**
     * Tries at most three times, counting in its own loadCount, so loads running side by side do
     * not share one count; a null or blank extraction counts as a failure, and after three
     * failures it returns "" rather than null.
     */
    private fun loadFullContentWithRetry(url: String): String? {
        var loadCount = 0
        while (loadCount < 3) {
            val html = fetchArticleHtml(url)
            if (html != null && !html.isBlank()) {
                Logger.tag(TAG).debug("loadFullContentStrong: 加载成功 count is $loadCount")
                return html
            }
            Logger.tag(TAG).debug("loadFullContentStrong: 加载失败 自动重试")
            loadCount++
        }
        Logger.tag(TAG).debug("loadFullContentStrong: 加载失败 count is $loadCount")
        return ""
    }

    /**
     * Gives null when either the content or its sourceId is null; otherwise the id is converted to
     * Int for the repository query.
     */
    fun getSourceById(content: XContent?): LiveData<XSource>? {
        return content?.let {
            content.sourceId?.toInt()?.let {
                mSourceRepos.getSourceLiveById(it)
            }
        }
    }

    /**
     * When the link is not a web URL, only a toast is shown and mFinishLoadFull is not posted.
     */
    fun loadFull(mEntity: XContent, from: Int) {
        if (CommonUtils.isWebUrl(mEntity.link)) {
            viewModelScope.launch(Dispatchers.IO) {
                val link = mEntity.link
                if (link != null) {
                    try {
                        val loadResult = loadFullContentWithRetry(link)
                        // Each attempt series counts on its own; the field is still reset here.
                        loadCount = 0
                        // This blank check covers both a null result and the empty string returned
                        // after three failed attempts.
                        if (loadResult.isNullOrBlank()) {
                            showToast("加载失败,请重试")
                        } else {
                            // The entity is changed in place and saved before the HTML is posted,
                            // so the screen shows content that is already stored.
                            mEntity.content = loadResult
                            mEntity.imgs = ImageUtils.extractImgs(loadResult)
                            mEntity.isFulled = true
                            mEntity.insertAt = Date()
                            contentDao.updateContentSuspend(mEntity)
                            mContentHtml.postValue(ContentState(loadResult, from))
                        }
                        // Posted after both success and a blank result, and again in the catch
                        // block, so the caller always learns that loading ended.
                        mFinishLoadFull.postValue(true)
                    } catch (e: Exception) {
                        loadCount = 0
                        showToast("加载发生了异常：" + e.message)
                        mFinishLoadFull.postValue(true)
                    }
                }
            }
        } else {
            showToast("URL 不合法：" + mEntity.link)
        }
    }

    fun onContentUpdated(content: XContent?, vv: Int) {
    }

    fun fetchSource(sourceId: Int?) {
        // viewModelScope runs on the main dispatcher, which is why setValue is allowed here; a
        // null sourceId does nothing.
        viewModelScope.launch {
            sourceId?.apply {
                mActionGetSource.setValue(mSourceRepos.getSourceSuspend(this))
            }
        }
    }

}
