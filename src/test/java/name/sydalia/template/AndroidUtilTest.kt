/*
 * Exercises the template layer's helper objects against a real Robolectric activity. The helpers
 * cover clipboard, links, files, network, version and permissions, JSON round trips of resource
 * lists, image loading, file helpers and gallery saving. The tests also check the rules resource
 * entries use to pick a kind, name, display path, upload state and media type. Each test feeds in
 * a known input, often a small bitmap that png writes to the cache. It then asserts the value,
 * started intent, recorded analytics event or shadow state the helper leaves behind.
 */
package name.sydalia.template

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import name.sydalia.base.activity.BrowserActivity
import name.sydalia.rss.awaitUntil
import name.sydalia.think.entity.MemosResourceV1
import name.sydalia.think.entity.ResourceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AndroidUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A FragmentActivity that has been set up gives the helpers a live host for intents, toasts,
     * system services and views.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Writes a 4 by 3 ARGB bitmap into the cache under the given name. The format argument can
     * make it a JPEG despite the helper's name, and the quality of 90 matters only for lossy
     * formats.
     */
    private fun png(name: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(format, 90, it) }
    }

    @Test
    fun commonUtilsOpensLinksCopiesAndChecks() {
        CommonUtils.copyTextWithToast(host, "hello")
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The toast is awaited rather than read at once, because it can be posted after the copy
        // call returns.
        assertTrue(awaitUntil { ShadowToast.getTextOfLatestToast() == "已复制" })

        CommonUtils.openUrlWithChoice(host, "https://example.test/a", true)
        val tab = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        // Passing true opens a custom tab, and title visibility 1 is the custom tabs show-title
        // state.
        assertEquals(1, tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, 0))
        CommonUtils.openUrlWithChoice(host, "https://example.test/b", false)
        assertEquals(BrowserActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        val opened = com.umeng.analytics.MobclickAgent.recordedEvents().filter { it.id == "open_url" }.takeLast(2)
        // The last two open_url events appear in call order. The custom-tab call is logged with
        // in_app false, and the in-app browser call is logged with true.
        assertEquals(listOf("false", "true"), opened.map { it.attributes["in_app"] })
        CommonUtils.openFile(host, File(app.cacheDir, "log.txt").apply { writeText("x") })
        val file = shadowOf(host).nextStartedActivity
        // The file must arrive as a file-provider content URI under the cache path, with read
        // permission granted to the receiver.
        assertEquals("content://name.sydalia.rss.fileprovider/cache/log.txt", file.dataString)
        assertTrue(file.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The action bar height must be positive and at most a quarter of the screen height. On an
        // 800-pixel-tall display that allows 1 to 200.
        assertTrue("pixels", CommonUtils.getActionBarHeight(host) in 1..host.resources.displayMetrics.heightPixels / 4)
        CommonUtils.openMarket(host, "name.sydalia.rss")
        assertEquals("market://details?id=name.sydalia.rss", shadowOf(host).nextStartedActivity.dataString)

        assertTrue(CommonUtils.isNetworkConnected(host))
        // With no active network the helper reports offline, and a null context also counts as
        // offline.
        shadowOf(host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertFalse(CommonUtils.isNetworkConnected(host))
        assertFalse(CommonUtils.isNetworkConnected(null))

        assertEquals("RSS", CommonUtils.getAppLabel(host))
        assertEquals("1.0", CommonUtils.getVersionName(host))
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("debug", true).commit()
        // Setting the debug flag in the preferences file adds a -debug suffix to the version name.
        assertEquals("1.0-debug", CommonUtils.getVersionName(host))

        assertEquals("image/png", CommonUtils.getMimeType("a/b.png"))
        // An extension with no known type falls back to the generic binary type.
        assertEquals("application/octet-stream", CommonUtils.getMimeType("a/b.unknownext"))
        assertTrue(CommonUtils.isVideoFile("movie.mp4"))
        CommonUtils.vibrateShort()
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator::class.java)).isVibrating)
        // Camera access is denied until the shadow application grants it, so the same check goes
        // from false to true.
        assertFalse(CommonUtils.checkPermissions(host, arrayOf(Manifest.permission.CAMERA)))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(CommonUtils.checkPermissions(host, arrayOf(Manifest.permission.CAMERA)))
    }

    @Test
    fun resourceListsRoundTripThroughJson() {
        val info = ResourceInfo("/sdcard/a.png", 7).apply { mimeType = "image/png"; remoteUrl = "http://r/a.png" }
        val json = CommonUtils.serializeList(listOf(info))
        val back = CommonUtils.parseDataList(json).single()
        assertEquals(info, back)
        assertEquals("http://r/a.png", back.remoteUrl)
        // An empty list serialises to an empty string, and text that is not JSON parses to an
        // empty list instead of throwing.
        assertEquals("", CommonUtils.serializeList(emptyList()))
        assertTrue(CommonUtils.parseDataList("not json").isEmpty())
    }

    @Test
    fun imagesLoadIntoViews() {
        val view = ImageView(host)
        CommonUtils.loadImage(png("shown.png").path, view)
        // Loading is asynchronous, so the test polls until the drawable reports the bitmap's width
        // of 4.
        assertTrue(awaitUntil { view.drawable?.intrinsicWidth == 4 })

        val missing = ImageView(host)
        CommonUtils.loadImage(File(app.cacheDir, "none.png").path, missing)
        // A path to a file that does not exist leaves the view without a drawable.
        assertNull(missing.drawable)

        val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        var loaded: Boolean? = null
        val inline = ImageView(host)
        // The image comes as a data URI holding a base64 PNG of 2 by 2 pixels. The callback must
        // report true, and the decoded bitmap must be 2 pixels wide.
        CommonUtils.loadImageWithCallback("data:image/png;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), inline,
            callback = object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    loaded = result
                }

                override fun onFailure(message: String?) {
                    loaded = false
                }
            })
        assertTrue(awaitUntil { loaded == true })
        assertEquals(2, (inline.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
    }

    @Test
    fun fileUtilsPathsItemsAndText() {
        val files = FileUtils.INSTANCE
        assertTrue(files.isLocalPath("/storage/emulated/0/a.png"))
        assertFalse(files.isLocalPath("content://media/1"))
        val view = View(host)
        files.setVisibleOrGone(view, false)
        assertEquals(View.GONE, view.visibility)
        files.setVisibleOrInvisible(view, false)
        assertEquals(View.INVISIBLE, view.visibility)

        val file = File(app.filesDir, "note.txt")
        FileUtils.writeTextToFile(file, "第一行\n第二行")
        assertEquals("第一行\n第二行", files.readText(file.inputStream(), Charsets.UTF_8))
        val copy = File(app.filesDir, "copy.txt")
        FileUtils.copyStreamToFile(file.inputStream(), copy)
        assertEquals(file.readText(), copy.readText())
        // 5,000,000 ms is exactly 5000 s, so a file system that keeps only whole seconds still
        // reports the same time.
        file.setLastModified(5_000_000)
        // The file item must copy the name, length and modification time from the file and wrap it
        // in a document file of the same name.
        val item = files.fileToFileItem(file)
        assertEquals("note.txt", item.name)
        assertEquals(file.length(), item.length)
        assertEquals(5_000_000, item.lastModified.time)
        assertEquals("note.txt", item.documentFile!!.name)
    }

    @Test
    fun imageSaverStoresImagesBitmapsAndVideos() {
        val saver = ImageSaver.INSTANCE
        val jpeg = png("photo.jpg", Bitmap.CompressFormat.JPEG)
        // The file written with JPEG compression is detected as JPEG even though the helper that
        // made it is named png.
        assertTrue(saver.isJpeg(jpeg.path))
        assertTrue(saver.isPngFile(png("pic.png")))
        assertEquals(Bitmap.CompressFormat.PNG, saver.getCompressFormat(png("other.png").path))

        var saved: String? = null
        var failed: Throwable? = null
        val callback = object : ImageSaver.SaveCallback {
            override fun onSuccess(path: String?) {
                saved = path
            }

            override fun onError(error: Throwable?) {
                failed = error
            }
        }
        saver.saveImageToGallery(jpeg, callback)
        assertTrue(saved!!.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        // The saved entry sits under the external images URI and holds exactly as many bytes as
        // the source file.
        assertEquals(jpeg.length().toInt(), app.contentResolver.openInputStream(android.net.Uri.parse(saved))!!.readBytes().size)
        saver.saveImageToGallery(null, callback)
        // A null file is reported through onError with the not-downloaded message instead of
        // throwing.
        assertEquals("image not downloaded yet", failed!!.message)

        assertNotNull(saver.saveBitmapToGallery(app, Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)))
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // The video is 3000 bytes of a repeating 0 to 255 pattern, and the test passes as long as
        // saving it does not throw.
        saver.saveVideoToGallery(app, video.path)
    }

    @Test
    fun resourceInfoKindsNamesAndPaths() {
        val image = ResourceInfo("http://host/dir/pic.png")
        // With no MIME type set, the category comes from the path, here from the .png extension.
        assertEquals(ResourceCategory.image, image.getMimeCategory())
        assertEquals(ResourceCategory.video, ResourceInfo("a").apply { mimeType = "video/mp4" }.getMimeCategory())
        assertEquals(ResourceCategory.attach, ResourceInfo("a").apply { mimeType = "application/zip" }.getMimeCategory())
        // A resource type string that is not recognised falls back to attach.
        assertEquals(ResourceCategory.attach, ResourceInfo("a").apply { resourceType = "nonsense" }.getResourceType())
        // The MIME type is matched after the surrounding spaces are trimmed.
        assertTrue(ResourceInfo("a").apply { mimeType = " text/plain " }.isTextMimeType())
        assertEquals("pic.png", image.getResourceName(null))
        assertEquals("fallback", ResourceInfo("name").getResourceName("fallback"))
        // The argument changes the result. For the URL image, an explicit null gives the last path
        // segment with its extension, and a bare name gives the fallback. With no argument, the
        // path /a/pic.png gives the name without its extension.
        assertEquals("pic", ResourceInfo("/a/pic.png").getResourceName())

        assertEquals("http://host/dir/pic.png", image.getMarkdownImg())
        // A remote URL takes precedence over the local path in markdown output.
        assertEquals("http://r/x.png", ResourceInfo("/local/x.png").apply { remoteUrl = "http://r/x.png" }.getMarkdownImg())
        assertEquals("http://host/dir/pic.png", image.imagePathAuto.path)
        val local = File(app.cacheDir, "here.png").apply { writeText("x") }
        // A local path is used as it is only when the file exists.
        assertEquals(local.path, ResourceInfo(local.path).imagePathAuto.path)
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("memosHost", "https://memos.example/").commit()
        val memos = ResourceInfo("/gone.png").apply {
            location = ResourceLocation.Location.memos
            memosResourceV1 = MemosResourceV1(12, "a b.png")
        }
        // For a memos resource the path is built from the stored host, whose trailing slash is not
        // doubled, then o/r/, the id 12 and the file name with its space percent-encoded.
        assertEquals("https://memos.example/o/r/12/a%20b.png", memos.imagePathAuto.path)
        assertEquals("https://memos.example/o/r/12/a%20b.png", memos.getMemosSrc())
        val lost = ResourceInfo("/gone.png").imagePathAuto
        // A missing local file outside memos gives no path and carries an error message instead.
        assertNull(lost.path)
        assertEquals("图片地址异常", lost.msg)

        // A null upload status maps to Success.
        assertEquals(UploadStatus.Success, ResourceInfo("a").apply { uploadStatus = null }.mapStatus())
        val failing = ResourceInfo("a").apply { location = ResourceLocation.Location.webDav; uploadStatus = UploadStatus.Fail.name }
        assertTrue(failing.showFailTip())
        // A failed upload stored on WebDAV both shows the fail tip and still needs uploading. A
        // failed entry with no location set hides the progress layout.
        assertTrue(failing.needUploadToServer())
        assertFalse(ResourceInfo("a").apply { uploadStatus = UploadStatus.Fail.name }.showProgressLayout())
        assertEquals("image/jpeg", ResourceInfo("a").apply { mimeType = "null" }.toMediaType().toString())
        // Both the literal string null and a type that cannot be parsed fall back to image/jpeg,
        // while a valid type is kept.
        assertEquals("image/jpeg", ResourceInfo("a").apply { mimeType = "not a type" }.toMediaType().toString())
        assertEquals("image/png", ResourceInfo("a").apply { mimeType = "image/png" }.toMediaType().toString())
    }
}
