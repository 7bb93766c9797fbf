/*
 * Tests the note list screen from a launched app. startWithNote stores an article and a note
 * anchored to it, launches the app and waits until the article title is on screen, because the
 * list fills asynchronously. The helpers open the overflow popup by tapping its label, call the
 * popup's click listener directly with a chosen item, and fetch buttons from the latest dialog.
 * Each test covers one action: copy, delete with cancel and confirm, share, and opening the
 * article.
 */
package name.sydalia.template

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import name.sydalia.rss.AppRunner
import name.sydalia.rss.R
import name.sydalia.rss.awaitUntil
import name.sydalia.rss.background
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XNote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoteAnnotationFragmentTest {
    private val db = AppDataBase.getInstance()

    private fun startWithNote(): Pair<Activity, XNote> {
        val note = background {
            val content = XContent(sourceId = 1, title = "Article A", link = "http://example.test/a")
            content.id = db.contentDao().insertContent(content).toInt()
            // The note is anchored by the content id returned from the insert, which is why the
            // content must be inserted first. The returned note id is kept for the delete check.
            XNote(note = "my note #idea", annotation = "marked words", anchorId = content.id).also {
                it.noteId = db.noteDao().insert(it).toInt()
            }
        }
        val activity = AppRunner.launch()
        assertTrue(awaitUntil { AppRunner.texts(activity.window.decorView).contains("Article A") })
        return activity to note
    }

    private fun openMenu(activity: Activity): PopupMenu {
        assertTrue(AppRunner.tap(activity, "⋮"))
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    private fun PopupMenu.click(id: Int) {
        // Calls the popup's registered listener with the menu item found by id, so no popup needs
        // to be drawn.
        shadowOf(this).onMenuItemClickListener.onMenuItemClick(menu.findItem(id))
    }

    private fun dialogButton(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun listShowsNotesWithTheirArticle() {
        val (activity, _) = startWithNote()
        val texts = AppRunner.texts(activity.window.decorView)
        assertTrue(texts.contains("my note #idea"))
        assertTrue(texts.contains("marked words"))
        // Opening the list must record a page_view analytics event whose page name is noteList.
        assertTrue(com.umeng.analytics.MobclickAgent.recordedEvents().any { it.id == "page_view" && it.attributes["page_name"] == "noteList" })
    }

    @Test
    fun copyPutsTheNoteOnTheClipboard() {
        val (activity, _) = startWithNote()
        openMenu(activity).click(R.id.action_copy)
        // The copy counts as done once its toast appears, and the toast text is checked
        // afterwards.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("my note #idea", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteRemovesTheNoteOnlyWhenConfirmed() {
        val (activity, note) = startWithNote()
        openMenu(activity).click(R.id.action_delete)
        // The negative button cancels, so the note stays in the database.
        dialogButton(R.id.btn_n).performClick()
        assertEquals(1, background { db.noteDao().getAll().size })

        openMenu(activity).click(R.id.action_delete)
        dialogButton(R.id.btn_p).performClick()
        // After the positive button, the test waits for the screen to refresh before checking the
        // database for the note id.
        assertTrue(awaitUntil { !AppRunner.texts(activity.window.decorView).contains("my note #idea") })
        assertTrue(background { db.noteDao().getAll().none { it.noteId == note.noteId } })
    }

    @Test
    fun shareSendsTheNoteText() {
        val (activity, _) = startWithNote()
        openMenu(activity).click(R.id.action_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps the send intent, whose text extra must be the note body alone.
        assertEquals("my note #idea", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun tappingTheArticleOpensItsLink() {
        val (activity, _) = startWithNote()
        assertTrue(AppRunner.tap(activity, "Article A"))
        // The test expects the view intent to be started on the application rather than on the
        // activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://example.test/a", intent.dataString)
    }
}
