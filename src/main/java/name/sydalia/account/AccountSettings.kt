/*
 * Persists the account module's local state in the "account" SharedPreferences file, the same file
 * AccountCenter uses for its vip flag, with objects stored as Gson JSON strings. Writes go through
 * apply, so they reach disk in the background, while reads made right after already see the new
 * values.
 */
package name.sydalia.account

import android.content.Context
import name.sydalia.template.BaseApp
import name.sydalia.template.CommonUtils
import name.sydalia.template.RemoteConfig
import name.sydalia.template.SessionData
import name.sydalia.template.UserSession
import java.util.UUID

/**
 * What the account module keeps on the device: the session, the server's settings, the avatar.
 */
class AccountSettings {
    private val prefs = BaseApp.context.getSharedPreferences("account", Context.MODE_PRIVATE)

    /** This install's id, made once. */
    fun getDeviceId(): String {
        // The first call makes a random UUID and saves it; later calls return the saved one until
        // the app's data is cleared.
        return prefs.getString("deviceId", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("deviceId", it).apply()
        }
    }

    fun getUserSession(): UserSession? =
        prefs.getString("session", null)?.let { CommonUtils.gson.fromJson(it, UserSession::class.java) }

    fun saveUserSession(session: UserSession) {
        prefs.edit().putString("session", CommonUtils.gson.toJson(session)).apply()
    }

    fun clearUserSession() {
        // Resets AccountCenter's vip flag in the same edit, so PRO goes away with the session.
        prefs.edit().remove("session").putBoolean("vip", false).apply()
    }

    fun saveSessionData(data: SessionData) {
        // A sync without config keeps the previously saved config.
        data.config?.let { prefs.edit().putString("config", CommonUtils.gson.toJson(it)).apply() }
    }

    /**
     * Falls back to a default RemoteConfig when nothing has been saved.
     */
    fun getConfig(): RemoteConfig =
        prefs.getString("config", null)?.let { CommonUtils.gson.fromJson(it, RemoteConfig::class.java) } ?: RemoteConfig()

    var loggedIn: Boolean
        get() = prefs.getBoolean("loggedIn", false)
        set(value) = prefs.edit().putBoolean("loggedIn", value).apply()

    /**
     * Only ever set to true here.
     */
    fun isVipReported(): Boolean = prefs.getBoolean("vipReported", false)

    fun setVipReported() {
        prefs.edit().putBoolean("vipReported", true).apply()
    }

    /** Syncs the session and the server's settings with the account server. */
    fun refresh() {
        AccountSdk.getInstance().refreshSession()
    }

    val avatarPath: String?
        get() = prefs.getString("avatar", null)

    fun setAvatar(path: String) {
        prefs.edit().putString("avatar", path).apply()
    }

    fun clearAvatar() {
        prefs.edit().remove("avatar").apply()
    }
}
