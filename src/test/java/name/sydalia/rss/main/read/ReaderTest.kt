/*
 * Tests the reading screens. ReadViewModel fetches full articles from LocalServer with retries.
 * EntryDetailsView renders HTML and routes link taps. PhotoPageFragment loads a local image.
 * NoteInputFragment sends notes to the account server, and SendByApiCallback turns responses into
 * outcomes. Asynchronous results are awaited by idling the main looper through awaitValue,
 * awaitUntil and toastSays.
 */
package name.sydalia.rss.main.read

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import name.sydalia.account.AccountSdk
import name.sydalia.rss.AppRunner
import name.sydalia.rss.LocalServer
import name.sydalia.rss.awaitUntil
import name.sydalia.rss.awaitValue
import name.sydalia.rss.background
import name.sydalia.rss.signIn
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.entity.ContentPhoto
import name.sydalia.rss.entity.XContent
import name.sydalia.template.BaseActivity
import name.sydalia.template.ResultCallback
import name.sydalia.template.UserSession
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    private val db = AppDataBase.getInstance()
    /**
     * Builds an article with about 1,100 characters of repeated text followed by five images. The
     * first image URL is the one the header image check expects.
     */
    private val article = "<html><head><title>T</title></head><body><article><h1>Story</h1>" +
            "<p>" + "Full text of the story, long enough to be the article. ".repeat(20) + "</p>" +
            "<p><img src=\"http://img.example/a.png\"> More text follows the picture here. ".repeat(5) + "</p></article></body></html>"

    /**
     * Matches on a prefix because some toasts end with details, such as the failure text or the
     * bad URL.
     */
    private fun toastSays(prefix: String) = awaitUntil { ShadowToast.getTextOfLatestToast()?.startsWith(prefix) == true }

    @Test
    fun loadFullStoresTheExtractedArticle() = LocalServer(mapOf("/a" to { 200 to article })).use { server ->
        val content = XContent(sourceId = 1, title = "Story", link = server.url("/a"), content = "summary")
        background { content.id = db.contentDao().insertContent(content).toInt() }
        val vm = ReadViewModel()
        vm.loadFull(content, 1)
        val state = vm.mContentHtml.awaitValue()!!
        // The state must report that its text came from the source page rather than from the
        // stored summary.
        assertTrue(state.isFromSource())
        assertTrue(state.text!!.contains("Full text of the story"))
        val stored = background { db.contentDao().getById(content.id)!! }
        // The extracted text is also written back to the row, which is marked full, with the first
        // image taken as the header.
        assertEquals(true, stored.isFulled)
        assertTrue(stored.content!!.contains("Full text of the story"))
        assertEquals("http://img.example/a.png", stored.getHeaderImg())

        val source = name.sydalia.rss.entity.XSource(title = "源", idRss = "http://s.example/feed")
        background { source.id = db.sourceDao().insertSource(source).toInt() }
        // fetchSource posts the source to mActionGetSource, while getSourceById returns its own
        // LiveData for the content's source id.
        vm.fetchSource(source.id)
        assertEquals("源", vm.mActionGetSource.awaitValue()!!.title)
        assertEquals("源", vm.getSourceById(XContent(sourceId = source.id))!!.awaitValue()!!.title)
    }

    @Test
    fun loadFullTriesThreeTimesAndStartsAgainAfterAFailure() {
        var flaky = 0
        val empty = 200 to "<html><body></body></html>"
        // flaky answers an empty page on its first hit and 404 after that, so its series of tries
        // starts normally and then meets an error.
        LocalServer(mapOf("/empty" to { empty }, "/flaky" to { if (flaky++ == 0) empty else 404 to "gone" })).use { server ->
        val vm = ReadViewModel()
        vm.loadFull(XContent(link = server.url("/empty")), 0)
        assertTrue(vm.mFinishLoadFull.awaitValue() == true)
        assertTrue(toastSays("加载失败,请重试"))
        // An empty page is tried three times in all before the failure toast; hits counts every
        // request the server gets.
        assertEquals(3, server.hits.get())

        // Clearing the flag makes the next awaitValue wait for this run instead of returning the
        // old true at once.
        vm.mFinishLoadFull.value = null
        vm.loadFull(XContent(link = server.url("/flaky")), 0)
        assertTrue(vm.mFinishLoadFull.awaitValue() == true)
        assertTrue(toastSays("加载发生了异常"))
        // After the error, loadCount is back at 0, so the next article gets the full three tries
        // again.
        assertEquals("a failed series starts the next one from zero", 0, vm.loadCount)

        // A link that is not a URL ends in a toast quoting the bad text.
        vm.loadFull(XContent(link = "not a url"), 0)
        assertTrue(toastSays("URL 不合法：not a url"))
        }
    }

    @Test
    fun linksOpenTheImageOrTheBrowser() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = EntryDetailsView(host)
        view.setEntry("<p>hello</p>")
        // The HTML handed to the WebView carries the text colour and wraps the entry in a body
        // with automatic text direction.
        val html = shadowOf(view).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("color: #212121"))
        assertTrue(html.contains("<body dir=\"auto\"><p>hello</p></body>"))

        val image = File(host.filesDir, "pic.jpg").apply { writeText("x") }
        // A file URL under the app's files dir becomes a file provider content URI, typed as JPEG,
        // with read permission granted to the viewer.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "file://" + image.path)
        val viewImage = shadowOf(host).nextStartedActivity
        assertEquals("content://name.sydalia.rss.fileprovider/files/pic.jpg", viewImage.dataString)
        assertEquals("image/jpeg", viewImage.type)
        assertTrue("the viewer may read it", viewImage.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Any other URL is passed on unchanged as the data of the started intent.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://example.test/page")
        assertEquals("https://example.test/page", shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun photoPageShowsALocalImage() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val file = File(host.cacheDir, "photo.png")
        // A 20 by 10 PNG is written so that the loaded drawable's width can be compared with 20.
        file.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PhotoPageFragment(ContentPhoto(file.path), host), "photo").commit()
        val photo = host.findViewById<PhotoView>(name.sydalia.rss.R.id.ivPic)
        assertTrue(photo.isZoomable)
        // The image loads asynchronously, so its width is polled.
        assertTrue(awaitUntil { photo.drawable?.intrinsicWidth == 20 })
    }

    @Test
    fun noteInputSendsToTheLoggedInUsersApiAddress() {
        val server = AppRunner.startAccountServer()
        // Signs in first so that the fragment has a session whose token the server accepts.
        AccountSdk.getInstance().saveUserSession(signIn("amy@example.test"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NoteInputFragment(), "input").commit()
        host.findViewById<EditText>(name.sydalia.rss.R.id.etNote).setText("第一条")
        host.findViewById<View>(name.sydalia.rss.R.id.btnSend).performClick()
        assertTrue(toastSays("已发送"))
        // The reply counts the notes received, so the first send shows note 1 with the text that
        // was sent.
        assertEquals("已收到第 1 条笔记：第一条", host.findViewById<TextView>(name.sydalia.rss.R.id.tvResult).text.toString())

        // A session holding a token the server never issued must make the next send fail.
        AccountSdk.getInstance().saveUserSession(UserSession(email = "amy@example.test", token = "unknown"))
        host.findViewById<View>(name.sydalia.rss.R.id.btnSend).performClick()
        assertTrue("an unknown token is refused", toastSays("fail："))
        server.stop()
    }

    /**
     * A JSON body with a message succeeds and shows that message in the result view. A plain text
     * body and a 500 each reach onFailure with a message starting with the fail prefix.
     */
    @Test
    fun sentNotesReachTheCallbackInEveryOutcome() = LocalServer(
        mapOf("/ok" to { 200 to "{\"message\":\"收到\"}" }, "/text" to { 200 to "plain text" }, "/down" to { 500 to "{}" })
    ).use { server ->
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NoteInputFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "input").commit()
        val outcomes = ArrayList<String>()
        val callback = object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                outcomes.add("ok")
            }

            override fun onFailure(message: String?) {
                outcomes.add(message ?: "")
            }
        }
        // Each call is a plain GET sent on OkHttp's own threads, so this test covers only how
        // SendByApiCallback handles the response.
        fun post(path: String) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url(path)).build())
            .enqueue(SendByApiCallback(fragment, callback))

        post("/ok")
        // Each wait lets the outcome list grow by one before the next post, so the outcomes line
        // up with the paths in order.
        assertTrue(awaitUntil { outcomes.size == 1 })
        assertEquals("ok", outcomes[0])
        assertEquals("收到", host.findViewById<TextView>(name.sydalia.rss.R.id.tvResult).text.toString())
        post("/text")
        assertTrue(awaitUntil { outcomes.size == 2 })
        assertTrue(outcomes[1].startsWith("fail："))
        post("/down")
        assertTrue(awaitUntil { outcomes.size == 3 })
        assertTrue(outcomes[2].startsWith("fail："))
    }
}
