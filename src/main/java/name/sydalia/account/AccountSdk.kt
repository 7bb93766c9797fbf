/*
 * Wraps the account server for the rest of the app: each call builds a Retrofit service from the
 * stored server address, sends a JSON map, and reports back through a ResultCallback on the main
 * thread. Local state lives in SharedPreferences through AccountSettings and AccountCenter, which
 * share the "account" file. Being logged in needs both the stored session and the loggedIn flag,
 * and PRO also needs AccountCenter's vip flag. When no server address is set, each network call
 * fails at once with NO_SERVER and sends nothing.
 */
package name.sydalia.account

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import name.sydalia.account.pay.PayActivity
import name.sydalia.template.ApiResponse
import name.sydalia.template.BaseApp
import name.sydalia.template.CommonUtils
import name.sydalia.template.CustomAlertDialog
import name.sydalia.template.ResultCallback
import name.sydalia.template.Preferences
import name.sydalia.template.RemoteConfig
import name.sydalia.template.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account module's entry: login, the session, PRO state and the account server's calls.
 */
class AccountSdk private constructor() {
    /** Told when the user taps the avatar on the account screen. */
    interface AvatarClickListener {
        fun onAvatarClick(activity: Activity, path: String)
    }

    /**
     * Posts Retrofit callbacks onto the main looper, so every ResultCallback here runs on the UI
     * thread.
     */
    private val main = Handler(Looper.getMainLooper())

    var avatarClickListener: AvatarClickListener? = null

    /**
     * A new AccountSettings on each read; all of them open the same preferences file, so nothing
     * is lost between reads.
     */
    private val settings: AccountSettings
        get() = AccountSettings()

    /** The account server's calls, or null while no server address is set. */
    private fun service(): AccountService? {
        // Read on every call, so a changed server address takes effect on the next request.
        val server = Preferences.instance.accountServer()
        if (server.isBlank()) return null
        return Retrofit.Builder()
            .baseUrl(if (server.endsWith("/")) server else "$server/")
            .addConverterFactory(GsonConverterFactory.create(CommonUtils.gson))
            .callbackExecutor { main.post(it) }
            .build()
            .create(AccountService::class.java)
    }

    /**
     * The callback is widened to ResultCallback<Any?> for UserInfoCallback; the cast is unchecked,
     * so whatever that callback delivers must be a UserSession.
     */
    @Suppress("UNCHECKED_CAST")
    fun login(email: String, password: String, deviceId: String, callback: ResultCallback<UserSession>) {
        val service = service() ?: return callback.onFailure(NO_SERVER)
        service.login(mapOf("email" to email, "password" to password, "deviceId" to deviceId))
            .enqueue(UserInfoCallback(callback as ResultCallback<Any?>))
    }

    /** Asks the server to mail a captcha; the callback only hears whether it was sent. */
    fun sendCaptcha(email: String, deviceId: String, callback: ResultCallback<Void>) {
        val service = service() ?: return callback.onFailure(NO_SERVER)
        service.sendCaptcha(mapOf("email" to email, "deviceId" to deviceId))
            .enqueue(MessageCallback(object : ResultCallback<Any?> {
                // The server's MessageResponse is dropped; the caller's Void callback only ever
                // gets null on success.
                override fun onSuccess(result: Any?) = callback.onSuccess(null)
                override fun onFailure(message: String?) = callback.onFailure(message)
            }))
    }

    /** Syncs the session and the server's settings; the stored PRO state follows the server. */
    fun refreshSession(callback: ResultCallback<Any?> = NO_CALLBACK) {
        // With no stored session this returns without calling the callback at all, unlike the
        // missing-server case.
        val session = getUserSession() ?: return
        val service = service() ?: return callback.onFailure(NO_SERVER)
        // A session without an id sends an empty string.
        service.session(mapOf("sessionId" to (session.sessionId ?: "")))
            .enqueue(SessionCallback(AccountCenter.getInstance(), callback))
    }

    /** Fetches the server's settings for the app. */
    @Suppress("UNCHECKED_CAST")
    fun fetchConfig(callback: ResultCallback<RemoteConfig>) {
        val service = service() ?: return callback.onFailure(NO_SERVER)
        service.config().enqueue(DataCallback(callback as ResultCallback<Any?>))
    }

    fun updateNickname(userId: String, sessionId: String, nickname: String, callback: ResultCallback<ApiResponse<UserSession>>) {
        val service = service() ?: return callback.onFailure(NO_SERVER)
        service.updateNickname(mapOf("userId" to userId, "sessionId" to sessionId, "nickname" to nickname))
            .enqueue(object : Callback<ApiResponse<UserSession>> {
                override fun onResponse(call: Call<ApiResponse<UserSession>>, response: Response<ApiResponse<UserSession>>) {
                    val result = response.body()
                    // Success needs all three: an HTTP 2xx, a parsed body, and the body's own
                    // success flag.
                    if (response.isSuccessful && result != null && result.success) {
                        callback.onSuccess(result)
                    } else {
                        // Prefers the server's message from the body, falling back to the HTTP
                        // status message when there is no body.
                        callback.onFailure(result?.message ?: response.message())
                    }
                }

                override fun onFailure(call: Call<ApiResponse<UserSession>>, t: Throwable) {
                    // Transport or conversion failures; the message may be null.
                    callback.onFailure(t.message)
                }
            })
    }

    @Suppress("UNCHECKED_CAST")
    fun logout(sessionId: String, callback: ResultCallback<Any>) {
        val service = service() ?: return callback.onFailure(NO_SERVER)
        service.logout(mapOf("sessionId" to sessionId)).enqueue(StatusCallback(callback as ResultCallback<Any?>))
    }

    /**
     * Both must hold: the stored session says it is logged in, and the separate loggedIn flag is
     * set; clearing either one makes this false.
     */
    fun isLogin(): Boolean = getUserSession()?.isLoggedIn == true && settings.loggedIn

    fun setLoggedIn(loggedIn: Boolean) {
        settings.loggedIn = loggedIn
    }

    /** PRO only while logged in and the account server has said so. */
    fun isPro(): Boolean = isLogin() && AccountCenter.getInstance().isVip()

    /**
     * These three flags come from the server settings saved by a session sync; before any sync
     * they are RemoteConfig's defaults.
     */
    fun isFeatureEnabled(): Boolean = settings.getConfig().featureEnabled

    fun isPayHidden(): Boolean = settings.getConfig().payHidden

    fun isCacheSizeEnabled(): Boolean = settings.getConfig().cacheSizeEnabled

    val nickName: String
        get() = getUserSession()?.nickName ?: ""

    fun getUserSession(): UserSession? = settings.getUserSession()

    fun saveUserSession(session: UserSession) = settings.saveUserSession(session)

    /**
     * Also resets the vip flag, so isPro turns false together with isLogin.
     */
    fun clearUserSession() = settings.clearUserSession()

    /** Tells a free user what needs PRO and offers the way to buy it. */
    fun showUpgradeTip(activity: Activity, message: String) {
        // The positive button opens PayActivity with the default from value of 0.
        CustomAlertDialog.Builder(activity)
            .title("升级 PRO")
            .message(message)
            .positive("去开通") { _, _ -> PayActivity.start(activity) }
            .negativeCancel()
            .show()
    }

    companion object {
        private const val NO_SERVER = "未设置账号服务地址"
        private val instance = AccountSdk()

        /**
         * The default for refreshSession, so background syncs can ignore the outcome.
         */
        private val NO_CALLBACK = object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {}
            override fun onFailure(message: String?) {}
        }

        @JvmStatic
        fun getInstance(): AccountSdk = instance

        /**
         * Same instance as getInstance.
         */
        @JvmStatic
        fun get(): AccountSdk = instance

        /** Opens the login screen. */
        @JvmStatic
        fun login(activity: Activity?) {
            // Without an activity, the application context starts the screen, and Android only
            // allows that with FLAG_ACTIVITY_NEW_TASK.
            val context = activity ?: BaseApp.context
            val intent = Intent(context, LoginActivity::class.java)
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
