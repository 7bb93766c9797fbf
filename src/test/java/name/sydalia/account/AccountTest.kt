package name.sydalia.account

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import accountserver.AccountServer
import name.sydalia.account.info.AccountInfoActivity
import name.sydalia.account.info.AccountInfoViewModel
import name.sydalia.account.pay.PayActivity
import name.sydalia.rss.AppRunner
import name.sydalia.rss.LocalServer
import name.sydalia.rss.activity.DebugActivity
import name.sydalia.rss.awaitUntil
import name.sydalia.rss.signIn
import name.sydalia.template.BaseApp
import name.sydalia.template.ResultCallback
import name.sydalia.template.InputDialogView
import name.sydalia.template.Preferences
import name.sydalia.template.RemoteConfig
import name.sydalia.template.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server; starting it
     * also stores its address as the app's account server setting.
     */
    private val server: AccountServer = AppRunner.startAccountServer()

    @After
    fun stopServer() = server.stop()

    private fun texts(activity: Activity) = AppRunner.texts(AppRunner.currentRoot(activity))

    /**
     * True once the latest toast's text equals the given text, as awaitUntil decides.
     */
    private fun toastSays(text: String) = awaitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** Logs in from the hub's account row through the login screen. */
    private fun loginFromHub(email: String, password: String): Pair<Activity, Activity> {
        // Starts the launcher activity, taps its login row, then starts the activity the hub asked
        // for, whose email and password fields are filled next.
        val hub = AppRunner.launch()
        AppRunner.tap(hub, "登录或注册")
        val login = AppRunner.next(hub)!!
        login.findViewById<EditText>(R.id.etEmail).setText(email)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        AppRunner.tap(login, "登录")
        // Both are returned so callers can wait for the login screen to finish and then read the
        // hub.
        return hub to login
    }

    /** Logs in and opens the account screen from the hub, with the server's settings fetched. */
    private fun openAccountInfo(): Pair<Activity, Activity> {
        val (hub, login) = loginFromHub("amy@example.test", "secret")
        // The login screen closes itself on a successful login, so waiting for isFinishing waits
        // for the session.
        assertTrue(awaitUntil { login.isFinishing })
        var config: RemoteConfig? = null
        // Fetches the server's settings and stores them with the session data, so they are saved
        // before the account screen opens; awaitUntil below waits for the callback.
        AccountSdk.getInstance().fetchConfig(object : ResultCallback<RemoteConfig> {
            override fun onSuccess(result: RemoteConfig?) {
                config = result
                AccountSettings().saveSessionData(name.sydalia.template.SessionData(config = result))
            }

            override fun onFailure(message: String?) {}
        })
        assertTrue(awaitUntil { config != null })
        // The hub's account row shows the logged-in e-mail, and tapping it opens the account
        // screen.
        AppRunner.tap(hub, "amy@example.test")
        return hub to AppRunner.next(hub)!!
    }

    @Test
    fun loginFromTheHubShowsTheUser() {
        // An empty password leaves the login screen asking for both fields; the send-code button
        // works without a password.
        val (hub, login) = loginFromHub("amy@example.test", "")
        assertTrue(toastSays("请输入邮箱和密码"))
        AppRunner.tap(login, "发送验证码")
        assertTrue(toastSays("验证码已发送"))

        login.findViewById<EditText>(R.id.etPassword).setText("secret")
        AppRunner.tap(login, "登录")
        assertTrue(awaitUntil { login.isFinishing })
        assertTrue(awaitUntil { texts(hub).contains("amy@example.test") })
        assertTrue(AccountSdk.getInstance().isLogin())
        assertFalse(AccountSdk.getInstance().isPro())
    }

    @Test
    fun proUserIsShownAsProRightAfterLogin() {
        signIn("pro@example.test")
        // Marks the account PRO until one day from now: 86,400,000 ms is 24 hours.
        server.setPro("pro@example.test", System.currentTimeMillis() + 86_400_000L)
        val (hub, login) = loginFromHub("pro@example.test", "secret")
        assertTrue(awaitUntil { login.isFinishing })
        // The hub shows the PRO state right after login, without being reopened.
        assertTrue(awaitUntil { texts(hub).contains("已开通") })
        assertTrue(texts(hub).contains("PRO 会员"))
        assertTrue(AccountSdk.getInstance().isPro())
    }

    @Test
    fun debugScreenOffersNoServerAddress() {
        // The debug screen shows its title but offers no field for the account server's address.
        val debug = AppRunner.start(Intent(BaseApp.context, DebugActivity::class.java))
        assertTrue(texts(debug).contains("调试模式"))
        assertFalse(texts(debug).contains("账号服务地址"))
    }

    @Test
    fun loginErrorsAreShown() {
        // A first SDK login with the right password, whose result is ignored, comes before the
        // wrong password is tried on the screen.
        AccountSdk.getInstance().login("amy@example.test", "secret", "d", object : ResultCallback<UserSession> {
            override fun onSuccess(result: UserSession?) {}
            override fun onFailure(message: String?) {}
        })
        val (_, login) = loginFromHub("amy@example.test", "wrong")
        assertTrue(toastSays("密码错误"))
        // A failed login keeps the login screen open for another try.
        assertFalse(login.isFinishing)

        // With the server stopped, the next attempt's toast names the loopback address the app
        // tried to reach.
        server.stop()
        AppRunner.tap(login, "登录")
        assertTrue(awaitUntil { ShadowToast.getTextOfLatestToast()?.contains("127.0.0.1") == true })
        assertFalse(AccountSdk.getInstance().isLogin())
    }

    @Test
    fun accountInfoShowsTheSessionAndCopies() {
        val (_, info) = openAccountInfo()
        val shown = texts(info)
        assertTrue(shown.contains("amy@example.test"))
        assertTrue(shown.contains("未命名"))
        assertTrue(shown.contains("未开通"))
        assertTrue(shown.contains("开通 PRO 功能，解锁全部功能。"))
        // The API address is built from the session's token and must appear on the screen
        // unchanged.
        val api = Preferences.buildApiAddress(AccountSdk.getInstance().getUserSession()!!.token)
        assertTrue(shown.contains(api))

        val clipboard = info.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping the e-mail copies it; the copy button then copies the API address instead.
        AppRunner.tap(info, "amy@example.test")
        assertEquals("amy@example.test", clipboard.primaryClip!!.getItemAt(0).text.toString())
        AppRunner.tap(info, "复制")
        assertEquals(api, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The docs row starts an intent whose data is the docs address, and the learn-more row
        // starts PayActivity; nextStartedActivity takes each started intent in turn.
        AppRunner.tap(info, "API 文档")
        assertEquals(Uri.parse("https://docs.example/inbox/api.html"), shadowOf(info).nextStartedActivity.data)
        AppRunner.tap(info, "去了解")
        assertEquals(PayActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
    }

    @Test
    fun nicknameIsCheckedThenChangedOnTheServer() {
        val (_, info) = openAccountInfo()
        // Each entry opens the nickname dialog afresh, finds its input view in the top window,
        // sets the text and confirms.
        fun enter(text: String) {
            AppRunner.tap(info, "昵称")
            val input = AppRunner.currentRoot(info).let { root -> findInput(root) }
            input.editText.setText(text)
            AppRunner.tap(info, "确认")
        }
        enter("")
        // An empty nickname keeps the dialog open and shows the error in the input view's second
        // child.
        assertTrue("an empty entry keeps the dialog open", ShadowDialog.getLatestDialog().isShowing)
        assertEquals("输入不能为空", (findInput(ShadowDialog.getLatestDialog().window!!.decorView).getChildAt(1) as TextView).text)
        // Sixteen characters is one more than the 15 allowed, and the entry is rejected with a
        // toast.
        enter("a".repeat(16))
        assertTrue(toastSays("长度不能超过15个字符"))
        enter("Amy")
        assertTrue(awaitUntil { texts(info).contains("Amy") })
        assertEquals("Amy", AccountSdk.getInstance().getUserSession()!!.nickName)
    }

    /**
     * Depth-first search for the first InputDialogView. runCatching is inline, so a found view
     * returns from findInput itself. A subtree without one throws NoSuchElementException, which
     * runCatching swallows, so the search moves on to the next child.
     */
    private fun findInput(root: android.view.View): InputDialogView {
        if (root is InputDialogView) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) {
                runCatching { return findInput(root.getChildAt(i)) }
            }
        }
        throw NoSuchElementException()
    }

    @Test
    fun avatarIsPickedThenDeleted() {
        val (_, info) = openAccountInfo()
        // Grants image read permission before the avatar is chosen; the screen is then expected to
        // start a GET_CONTENT request.
        shadowOf(BaseApp.context as android.app.Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        AppRunner.tap(info, "头像")
        AppRunner.tap(info, "选择头像")
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Writes a real 8 by 8 PNG into the cache and hands its file Uri back as the picker's
        // result.
        val image = File(info.cacheDir, "picked.png")
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, image.outputStream())
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertTrue(toastSays("已设置"))
        // The avatar's stored path is read from the account settings, and the file at that path
        // must exist.
        val saved = AccountSettings().avatarPath!!
        assertTrue(File(saved).exists())

        // Deleting takes three taps: the avatar row, the delete choice and the confirmation. It
        // must clear the path and remove the file.
        AppRunner.tap(info, "头像")
        AppRunner.tap(info, "删除头像")
        AppRunner.tap(info, "删除")
        assertTrue(toastSays("已删除"))
        assertTrue(AccountSettings().avatarPath.isNullOrEmpty())
        assertFalse(File(saved).exists())
    }

    @Test
    fun logoutClearsTheSessionAndClosesTheScreen() {
        val (hub, info) = openAccountInfo()
        // The first tap hits the screen's logout button and the second hits the same text in the
        // confirmation dialog, which currentRoot then returns.
        AppRunner.tap(info, "退出登录")
        AppRunner.tap(info, "退出登录")
        assertTrue(awaitUntil { info.isFinishing })
        assertFalse(AccountSdk.getInstance().isLogin())
        assertNull(AccountSdk.getInstance().getUserSession())
        // The hub's account row goes back to the login label after logout.
        assertTrue(awaitUntil { texts(hub).contains("登录或注册") })
    }

    /**
     * The canned /logout route counts its hits, and use closes the server when the test ends; the
     * app's server setting is pointed at it first.
     */
    @Test
    fun logoutWithoutASessionIdOnlyClearsLocally() = LocalServer(mapOf("/logout" to { 200 to "{\"success\":true}" })).use { logout ->
        BaseApp.context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("accountServer", logout.url("/")).commit()
        // Both an empty and a null session id must log out without calling the server.
        for (id in listOf("", null)) {
            AccountSettings().saveUserSession(UserSession(email = "amy@example.test", sessionId = id))
            val model = AccountInfoViewModel()
            model.loadAccountInfo()
            // Clears earlier toasts, so a toast from the previous round cannot satisfy the check.
            ShadowToast.reset()
            model.logout()
            assertTrue("session id $id", toastSays("已退出登录"))
            assertNull(AccountSdk.getInstance().getUserSession())
        }
        // Neither round reached the server.
        assertEquals("the server is not asked", 0, logout.hits.get())
    }

    /**
     * /config answers 204 with an empty body; the same callback later hears a session refresh
     * against a closed server.
     */
    @Test
    fun failedServerCallsReachTheCallback() = LocalServer(mapOf("/config" to { 204 to "" })).use { empty ->
        val heard = ArrayList<String>()
        val callback = object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                heard.add("ok")
            }

            override fun onFailure(message: String?) {
                heard.add("failed")
            }
        }
        BaseApp.context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("accountServer", empty.url("/")).commit()
        // One callback typed for Any? serves both calls, so it is cast for fetchConfig.
        @Suppress("UNCHECKED_CAST")
        AccountSdk.getInstance().fetchConfig(callback as ResultCallback<RemoteConfig>)
        // Exactly one failure and no success.
        assertTrue("an empty answer is a failure", awaitUntil { heard == listOf("failed") })

        // Stores a session with a non-empty id and then closes the server, so refreshSession
        // cannot reach it and reports a second failure.
        AccountSettings().saveUserSession(UserSession(email = "amy@example.test", sessionId = "s"))
        empty.close()
        AccountSdk.getInstance().refreshSession(callback)
        assertTrue("an unreachable server is a failure", awaitUntil { heard == listOf("failed", "failed") })
    }
}
