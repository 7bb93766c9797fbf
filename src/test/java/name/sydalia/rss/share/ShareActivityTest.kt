/*
 * Drives the share screen for one fixed article through the app runner and checks what it renders
 * and what each action starts. Every test opens the screen from a freshly launched hub, so the
 * share activity is the one the hub started next. A local account server runs for each test
 * instance and is stopped after the test. The PRO test must register the user as PRO and wait for
 * the account SDK to see it before opening the screen, because the share buttons take a different
 * path for free users.
 */
package name.sydalia.rss.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.TextView
import accountserver.AccountServer
import name.sydalia.account.AccountSdk
import name.sydalia.account.pay.PayActivity
import name.sydalia.rss.AppRunner
import name.sydalia.rss.R
import name.sydalia.rss.awaitUntil
import name.sydalia.rss.signIn
import name.sydalia.rss.entity.XContent
import name.sydalia.template.ResultCallback
import name.sydalia.template.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareActivityTest {
    private val server: AccountServer = AppRunner.startAccountServer()
    private val context = RuntimeEnvironment.getApplication()
    private val content = XContent(
        title = "标题", sourceName = "某个源", link = "http://example.test/1", published = Date(0),
        content = "<p>正文 <b>加粗</b></p>"
    )

    @After
    fun stopServer() = server.stop()

    private fun open(): Activity {
        val hub = AppRunner.launch()
        ShareActivity.start(hub, content)
        // The runner hands back the activity the hub started, and the non-null assertion fails the
        // test if there is none.
        return AppRunner.next(hub)!!
    }

    private fun shareButtonsAndTexts(activity: Activity) = AppRunner.texts(AppRunner.currentRoot(activity))

    @Test
    fun showsTheArticleAtTheReaderSizeAndCopiesTheLink() {
        // commit writes synchronously, so the size is stored before the screen reads it. The size
        // is kept as a string.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("readerFontSize", "20").commit()
        val share = open()
        val texts = shareButtonsAndTexts(share)
        assertTrue(texts.containsAll(listOf("标题", "某个源", java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(0)))))
        assertTrue(texts.any { it.trim() == "正文 加粗" })
        val body = share.findViewById<TextView>(R.id.tvReadContent)
        // Converts 20 sp to pixels with the screen's metrics. With a scale density of 1.0 this is
        // 20 px, and the body text view must match it within 0.01.
        val px20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, share.resources.displayMetrics)
        assertEquals(px20, body.textSize, 0.01f)

        share.onOptionsItemSelected(RoboMenuItem(R.id.action_share))
        val clipboard = share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("http://example.test/1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun freeUsersAreOfferedTheUpgrade() {
        val share = open()
        AppRunner.tap(share, "分享到其他")
        assertTrue(shareButtonsAndTexts(share).contains("生成分享图是 PRO 功能"))
        AppRunner.tap(share, "去升级")
        assertEquals(PayActivity::class.java.name, shadowOf(share).nextStartedActivity.component!!.className)
    }

    @Test
    fun proUsersShareTheImage() {
        val session = signIn("amy@example.test")
        // The expiry is now plus 86,400,000 ms, which is one day, so the account counts as PRO for
        // the whole test.
        server.setPro("amy@example.test", System.currentTimeMillis() + 86_400_000L)
        AccountSdk.getInstance().saveUserSession(session)
        AccountSdk.getInstance().setLoggedIn(true)
        AccountSdk.getInstance().refreshSession()
        // Waits for the refresh to land, because opening the screen earlier would show the
        // free-user path.
        assertTrue(awaitUntil { AccountSdk.getInstance().isPro() })

        val share = open()
        AppRunner.tap(share, "分享到其他")
        val chooser = shadowOf(share).nextStartedActivity
        val image = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", image.type)
        val uri = image.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Requiring more than 100 bytes rules out an empty stream behind the shared image URI.
        assertTrue(share.contentResolver.openInputStream(uri)!!.readBytes().size > 100)

        AppRunner.tap(share, "分享到微信")
        assertEquals("com.tencent.mm", shadowOf(share).nextStartedActivity.component!!.packageName)
    }
}
