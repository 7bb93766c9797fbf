/*
 * Tests the profile hub of the launched app against a local account server. It checks the
 * signed-in PRO state and cache size shown at start and the screen each row opens. It also checks
 * how the account row updates on login and logout events from the event bus, and the four feedback
 * options. The server is started for each test instance and stopped after each test. Started
 * intents are taken one per action from the activity's shadow queue, so each action is checked
 * right after it is made.
 */
package name.sydalia.template

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import accountserver.AccountServer
import name.sydalia.account.AccountSdk
import name.sydalia.account.AccountSettings
import name.sydalia.account.LoginActivity
import name.sydalia.account.info.AccountInfoActivity
import name.sydalia.account.pay.PayActivity
import name.sydalia.rss.AppRunner
import name.sydalia.rss.RssConstants
import name.sydalia.rss.activity.AboutActivity
import name.sydalia.rss.activity.DebugActivity
import name.sydalia.rss.activity.SettingClearActivity
import name.sydalia.rss.activity.SettingCommonActivity
import name.sydalia.rss.activity.SettingDataActivity
import name.sydalia.rss.activity.SettingReadActivity
import name.sydalia.rss.activity.SettingSyncActivity
import name.sydalia.rss.awaitUntil
import name.sydalia.rss.signIn
import name.sydalia.rss.note.SettingCommentActivity
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val server: AccountServer = AppRunner.startAccountServer()

    @After
    fun stopServer() = server.stop()

    private fun texts(activity: Activity) = AppRunner.texts(activity.window.decorView)

    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun hubShowsTheSyncedSessionProStateAndCacheSize() {
        // Counting the vip events before anything runs lets the test check the difference instead
        // of a total that earlier tests may have added to.
        val vipReports = MobclickAgent.recordedEvents().count { it.id == "vip" }
        val session = signIn("amy@example.test")
        AccountSettings().saveUserSession(session)
        AccountSdk.getInstance().setLoggedIn(true)
        // The session is stored before launch and PRO lasts one day from now (86,400,000 ms), so
        // the hub can show the PRO state on its first sync.
        server.setPro("amy@example.test", System.currentTimeMillis() + 86_400_000L)
        // A 4096-byte cache file gives the cache a nonzero size, which is shown in kB.
        File(BaseApp.context.cacheDir, "cached.bin").writeBytes(ByteArray(4096))

        val activity = AppRunner.launch()
        assertTrue(awaitUntil { texts(activity).contains("已开通") })
        assertTrue(texts(activity).contains("amy@example.test"))
        assertTrue(texts(activity).contains("PRO 会员"))
        assertTrue(awaitUntil { texts(activity).any { it.endsWith("kB") } })
        // The feature setting from the server must survive the session sync.
        assertTrue("the server's settings are kept", AccountSdk.getInstance().isFeatureEnabled())
        assertTrue(AccountSettings().isVipReported())

        var synced = false
        AccountSdk.getInstance().refreshSession(object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                synced = true
            }

            override fun onFailure(message: String?) {}
        })
        assertTrue(awaitUntil { synced })
        // Across the launch and the extra refresh exactly one vip event is added, so syncing the
        // same PRO user again does not report a second time.
        assertEquals("a PRO user is reported once", vipReports + 1, MobclickAgent.recordedEvents().count { it.id == "vip" })
    }

    @Test
    fun rowsOpenTheirScreens() {
        val activity = AppRunner.launch()
        assertTrue(texts(activity).contains("开通 PRO"))
        // linkedMapOf keeps insertion order, so the rows are tapped in the listed order and each
        // tap is paired with the next started intent.
        val rows = linkedMapOf(
            "通用设置" to SettingCommonActivity::class.java, "清理" to SettingClearActivity::class.java,
            "同步设置" to SettingSyncActivity::class.java, "笔记设置" to SettingCommentActivity::class.java,
            "阅读设置" to SettingReadActivity::class.java, "数据管理" to SettingDataActivity::class.java,
            "关于" to AboutActivity::class.java, "开通 PRO" to PayActivity::class.java,
            "登录或注册" to LoginActivity::class.java, "调试" to DebugActivity::class.java
        )
        rows.forEach { (text, type) ->
            assertTrue(text, AppRunner.tap(activity, text))
            // The row label serves as the assertion message, so a failure names the row.
            assertEquals(text, type.name, nextStarted(activity).component!!.className)
        }
        // A long press on the help view is a second way into the debug screen.
        activity.window.decorView.findViewById<android.view.View>(name.sydalia.rss.R.id.tvHelp).performLongClick()
        assertEquals(DebugActivity::class.java.name, nextStarted(activity).component!!.className)

        AppRunner.tap(activity, "帮助文档")
        // The two help rows open different address constants.
        assertEquals(Uri.parse(RssConstants.urlChannel), nextStarted(activity).data)
        AppRunner.tap(activity, "使用帮助")
        assertEquals(Uri.parse(RssConstants.urlRssHelp), nextStarted(activity).data)
    }

    @Test
    fun loginAndLogoutEventsUpdateTheAccountRow() {
        val activity = AppRunner.launch()
        // The login event carries a session. The row must then show the nickname and open account
        // info when tapped.
        EventBus.post(AccountEvent("name.sydalia.account.loginSuccess", UserSession(email = "amy@example.test", nickName = "Amy")))
        assertTrue(awaitUntil { texts(activity).contains("Amy") })
        AppRunner.tap(activity, "Amy")
        assertEquals(AccountInfoActivity::class.java.name, nextStarted(activity).component!!.className)

        // Logout is posted as a bare string, and the row goes back to the sign-in label.
        EventBus.post("name.sydalia.account.logoutSuccess")
        assertTrue(awaitUntil { texts(activity).contains("登录或注册") })
    }

    @Test
    fun feedbackButtonsDoTheirWork() {
        val activity = AppRunner.launch()
        // Each option is reached by opening the feedback dialog again first.
        AppRunner.tap(activity, "意见反馈")
        AppRunner.tap(activity, "邮件反馈")
        val mail = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("意见反馈"))

        AppRunner.tap(activity, "意见反馈")
        AppRunner.tap(activity, "复制微信")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("wx_demo_0001", clipboard.primaryClip!!.getItemAt(0).text.toString())

        AppRunner.tap(activity, "意见反馈")
        AppRunner.tap(activity, "发送日志")
        // The log is prepared before the chooser starts, so the test polls with peek. Peek leaves
        // the intent in the queue for the next line to take.
        assertTrue(awaitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val log = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = log.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The log is sent as a file-provider URI for app.log in the cache, and its text must
        // include the version line.
        assertEquals("content://name.sydalia.rss.fileprovider/cache/app.log", uri.toString())
        assertTrue(activity.contentResolver.openInputStream(uri)!!.bufferedReader().readText().contains("version: 1.0"))

        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=name.sydalia.rss"))
        // Registers an activity for the market intent so the package manager reports a handler for
        // it. The started intent must then carry the market URI.
        shadowOf(activity.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "market.app"; name = "Market" }
        })
        AppRunner.tap(activity, "意见反馈")
        AppRunner.tap(activity, "去市场反馈")
        assertEquals(market.data, nextStarted(activity).data)
    }
}
