/*
 * Drives the settings screens under Robolectric against the app's database. Row taps must open the
 * right screens. Exports are read from the share intent and imported back through a faked document
 * picker. Import outcomes are checked through toasts, database rows and account events. Database
 * work runs through background, while waits for UI results idle the main looper through
 * awaitUntil.
 */
package name.sydalia.rss.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.umeng.analytics.MobclickAgent
import name.sydalia.rss.AppRunner
import name.sydalia.rss.awaitUntil
import name.sydalia.rss.background
import name.sydalia.rss.signInAsPro
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.entity.ExportEntityRss
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XNote
import name.sydalia.rss.entity.XSource
import name.sydalia.template.AccountEvent
import name.sydalia.template.AppSettings
import name.sydalia.template.EventBus
import name.sydalia.template.RssOpmlConverter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = AppDataBase.getInstance()
    /**
     * Collects the type of every account event posted during a test; the import and recovery tests
     * look for their action names here.
     */
    private val events = ArrayList<String>()
    private val observer = Observer<AccountEvent> { events.add(it.type) }

    /**
     * JUnit builds a new instance for each test method, so the observer registers once per test,
     * and the After hook removes it so observers don't pile up.
     */
    init {
        EventBus.register(observer)
    }

    @After
    fun unregister() = EventBus.unregister(observer)

    private fun open(type: Class<out Activity>) = AppRunner.start(Intent(context, type))

    /**
     * Polls because the toast is posted after work off the main thread; it passes only when the
     * latest toast equals the text exactly.
     */
    private fun toastSays(text: String) = awaitUntil { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Builds a two-level tree: a group with an empty feed URL holding one child, and a root source
     * whose parent is -1. It then adds one article under the child and a note anchored to that
     * article. Each generated id is written back so later rows can point at it.
     */
    private fun seed() = background {
        val group = XSource(title = "技术", idRss = "", parentSourceId = null).also { it.id = db.sourceDao().insertSource(it).toInt() }
        val child = XSource(title = "Child", idRss = "http://c.example/feed", parentSourceId = group.id)
        child.id = db.sourceDao().insertSource(child).toInt()
        val root = XSource(title = "Root", idRss = "http://r.example/feed", parentSourceId = -1)
        root.id = db.sourceDao().insertSource(root).toInt()
        val content = XContent(sourceId = child.id, title = "文章", link = "http://c.example/1")
        content.id = db.contentDao().insertContent(content).toInt()
        db.noteDao().insert(XNote(note = "笔记", anchorId = content.id))
    }

    /** Taps the export row and reads the file that it hands to the share sheet. */
    private fun export(activity: Activity, row: String): Pair<Uri, String> {
        AppRunner.tap(activity, row)
        // The export finishes off the main thread, so the test waits until some activity start is
        // recorded before taking it.
        assertTrue(awaitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // The started intent wraps the actual send intent in EXTRA_INTENT, and that intent holds
        // the file's URI in EXTRA_STREAM.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        return uri to activity.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
    }

    /** Picks the file in the document picker that the row opened. */
    private fun pick(activity: Activity, row: String, file: File) {
        // Drains pick requests left over from earlier calls, so the wait below sees only the one
        // this tap starts.
        while (shadowOf(activity).nextStartedActivityForResult != null) continue
        AppRunner.tap(activity, row)
        assertTrue(awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // Hands the picker's answer straight back to the activity, as if the user had chosen the
        // file, carrying a file URI.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        // Each tap records one started activity, and nextStartedActivity takes it off, so each row
        // is paired with its own screen.
        val settings = open(SettingActivity::class.java)
        mapOf("数据管理" to SettingDataActivity::class.java, "同步设置" to SettingSyncActivity::class.java,
            "通用设置" to SettingCommonActivity::class.java).forEach { (row, type) ->
            AppRunner.tap(settings, row)
            assertEquals(type.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }
        // Each row tap must also have reported its own analytics event id.
        assertTrue(MobclickAgent.recordedEvents().map { it.id }.containsAll(listOf("gotoData", "gotoSync", "gotoCommon")))
    }

    @Test
    fun opmlExportWithGroupsImportsBack() {
        seed()
        val data = open(SettingDataActivity::class.java)
        val (uri, opml) = export(data, "导出 OPML")
        // The OPML file is shared through the app's file provider under a fixed name.
        assertEquals("content://name.sydalia.rss.fileprovider/files/rss_sources.opml", uri.toString())
        assertTrue(opml.contains("text=\"技术\""))
        assertTrue(opml.contains("xmlUrl=\"http://c.example/feed\""))
        assertTrue(opml.contains("xmlUrl=\"http://r.example/feed\""))

        // Emptying the source table first makes the import count and the titles below depend only
        // on the file.
        background { db.sourceDao().deleteAll() }
        val file = File(context.cacheDir, "back.opml").apply { writeText(opml) }
        pick(data, "导入 OPML", file)
        // The count is 2 because the group appears in the OPML only as a text attribute; the next
        // check shows that just Child and Root are stored.
        assertTrue(toastSays("成功导入2条订阅源"))
        assertEquals(setOf("Child", "Root"), background { db.sourceDao().getAll().map { it.title }.toSet() })
        assertEquals("http://c.example", background { db.sourceDao().findByUrl("http://c.example/feed")!!.link })
        assertTrue(events.contains("name.sydalia.action.import"))
    }

    @Test
    fun dataExportImportsBackAndABadFileFails() {
        seed()
        val data = open(SettingDataActivity::class.java)
        val (_, json) = export(data, "导出全部数据")
        assertTrue(json.contains("\"title\":\"文章\""))
        assertFalse(json.contains("subCard"))

        // Clears all three tables that the export covers, so the import below must restore every
        // row from the file alone.
        background {
            db.noteDao().deleteAll()
            db.contentDao().getAll().forEach { db.contentDao().deleteContent(it) }
            db.sourceDao().deleteAll()
        }
        pick(data, "导入数据", File(context.cacheDir, "back.json").apply { writeText(json) })
        // Five rows come back: the three seeded sources, the one article and the one note.
        assertTrue(toastSays("成功导入5条数据"))
        assertEquals("笔记", background { db.noteDao().getAll().single().note })
        assertEquals("文章", background { db.contentDao().getAll().single().title })

        // A file that is not JSON must end in a failure toast. After one good import and one bad
        // import, the import action must have been posted at least twice.
        pick(data, "导入数据", File(context.cacheDir, "bad.json").apply { writeText("not json") })
        assertTrue(toastSays("导入失败：文件格式不正确"))
        assertTrue(events.count { it == "name.sydalia.action.import" } >= 2)
    }

    @Test
    fun dataFromAnotherInstallJoinsTheOwnRowsUnderNewIds() {
        seed()
        // Mimics an export from another install. It reuses ids 1 to 3, nests Other under the group
        // by the old id 1, and repeats Root's feed URL, which already exists here.
        val other = ExportEntityRss().apply {
            mSourceList = listOf(XSource(id = 1, title = "新闻", idRss = "", parentSourceId = -1),
                XSource(id = 2, title = "Other", idRss = "http://o.example/feed", parentSourceId = 1),
                XSource(id = 3, title = "Root", idRss = "http://r.example/feed", parentSourceId = -1))
            mContentList = listOf(XContent(id = 1, sourceId = 2, title = "别处文章", link = "http://o.example/1"))
            mAnnotationList = listOf(XNote(noteId = 1, note = "别处笔记", anchorId = 1))
        }
        val file = File(context.cacheDir, "other.json").apply { writeText(RssOpmlConverter().getGson().toJson(other)) }
        val data = open(SettingDataActivity::class.java)
        pick(data, "导入数据", file)
        // Four rows come in: the group, Other, the article and the note. Root is not counted,
        // since its feed URL is already stored.
        assertTrue(toastSays("成功导入4条数据"))
        val (group, source, content) = background {
            Triple(db.sourceDao().getAll().single { it.title == "新闻" }, db.sourceDao().findByUrl("http://o.example/feed")!!,
                db.contentDao().getAll().single { it.title == "别处文章" })
        }
        // The three seeded sources plus the new group and Other make five.
        assertEquals(5, background { db.sourceDao().getAll().size })
        // The parent, source and anchor links must follow the ids that the rows received here, not
        // the ids written in the file.
        assertEquals(group.id, source.parentSourceId)
        assertEquals(source.id, content.sourceId)
        assertEquals(content.id, background { db.noteDao().getAll().single { it.note == "别处笔记" }.anchorId })

        // A second import of the same file must add zero rows.
        pick(data, "导入数据", file)
        assertTrue(toastSays("成功导入0条数据"))
    }

    @Test
    fun fiftySourcesShowTheUpgradeTipInsteadOfThePicker() {
        // Fifty sources reach the free limit, so tapping import must show the upgrade dialog and
        // start no picker.
        background { repeat(50) { db.sourceDao().insertSource(XSource(title = "s$it", idRss = "http://s$it.example/feed")) } }
        val data = open(SettingDataActivity::class.java)
        AppRunner.tap(data, "导入 OPML")
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(AppRunner.texts(AppRunner.currentRoot(data)).contains("免费版本最多添加 50 个订阅源"))
        assertNull(shadowOf(data).nextStartedActivityForResult)
    }

    @Test
    fun proUserPicksTheOpmlFileWhateverTheSourceCount() {
        val server = AppRunner.startAccountServer()
        // The PRO time runs one day, 86,400,000 ms, past now, so the same fifty sources must not
        // block the picker.
        signInAsPro(server, "amy@example.test", System.currentTimeMillis() + 86_400_000L)
        background { repeat(50) { db.sourceDao().insertSource(XSource(title = "s$it", idRss = "http://s$it.example/feed")) } }
        val data = open(SettingDataActivity::class.java)
        AppRunner.tap(data, "导入 OPML")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(data).nextStartedActivityForResult.intent.action)
        server.stop()
    }

    @Test
    fun recoveryBringsTheTrashBack() {
        // The article is inserted already in the trash, pointing at source id 1.
        val trashed = XContent(sourceId = 1, title = "丢弃", link = "http://x/1", isRemoved = true)
        background { trashed.id = db.contentDao().insertContent(trashed).toInt() }
        val clear = open(SettingClearActivity::class.java)
        AppRunner.tap(clear, "恢复回收站")
        assertTrue(toastSays("恢复完毕"))
        assertEquals(false, background { db.contentDao().getById(trashed.id)!!.isRemoved })
        // Once recovery is done, the shared progress dialog field must be cleared again.
        assertNull(SettingClearActivity.progressDialog)
        // The refresh action is polled for rather than checked once.
        assertTrue(awaitUntil { events.contains("name.sydalia.action.refreshHome") })
    }

    @Test
    fun readerFontSizeReachesTheAppSettings() {
        // Choosing 20 from the font size row must land in the reader config held by AppSettings.
        val read = open(SettingReadActivity::class.java)
        AppRunner.tap(read, "字号")
        AppRunner.tap(read, "20")
        assertEquals(20, AppSettings.get().readerConfig.fontSize)
    }

    @Test
    fun manualBackupTellsTheUserToWait() {
        // Calls the listener directly with a bare view and a dialog that is never shown; the toast
        // is the only effect checked.
        val dialog = name.sydalia.template.CustomAlertDialog.Builder(context).create()
        ManualBackupClickListener().onClick(android.view.View(context), dialog)
        assertTrue(toastSays("备份可能需要点时间，请稍等..."))
    }
}
