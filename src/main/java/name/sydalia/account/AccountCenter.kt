package name.sydalia.account

import android.content.Context
import name.sydalia.template.ApiResponse
import name.sydalia.template.BaseApp
import name.sydalia.template.SessionData

/**
 * The account's PRO state as the account server last reported it.
 */
class AccountCenter private constructor() {
    /**
     * A new AccountSettings on each read; it uses the same "account" preferences file as prefs, so
     * its clearUserSession also resets the vip flag kept here.
     */
    private val store
        get() = AccountSettings()
    private val prefs
        get() = BaseApp.context.getSharedPreferences("account", Context.MODE_PRIVATE)

    fun accountStore(): AccountSettings = store

    fun setVip(vip: Boolean) {
        prefs.edit().putBoolean("vip", vip).apply()
    }

    fun isVip(): Boolean = prefs.getBoolean("vip", false)

    /** Keeps the server's settings from a session sync. */
    fun handleResult(result: ApiResponse<SessionData>) {
        result.data?.let { store.saveSessionData(it) }
    }

    /** Whether the server's settings grant PRO whatever the purchase. */
    fun isVipForced(): Boolean = store.getConfig().vipForced

    companion object {
        /**
         * Made on first use, then shared by the whole app.
         */
        private val center by lazy { AccountCenter() }

        @JvmStatic
        fun getInstance(): AccountCenter = center
    }
}
