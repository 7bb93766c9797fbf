package name.sydalia.template

import android.content.Context
import name.sydalia.rss.entity.XSource

/**
 * The home list's settings, kept in the app's preferences.
 */
class Setting {
    private val prefs = BaseApp.context.getSharedPreferences("setting", Context.MODE_PRIVATE)

    /**
     * Every getter reads preferences afresh, so later writes show at once; each default holds
     * while its key is unset.
     */
    val onlyUnRead: Boolean
        get() = prefs.getBoolean("onlyUnRead", false)

    var listVisible: Boolean
        get() = prefs.getBoolean("listVisible", true)
        set(value) = prefs.edit().putBoolean("listVisible", value).apply()

    val autoRefresh: Boolean
        get() = prefs.getBoolean("autoRefresh", true)

    /**
     * 0 while no refresh time has been stored.
     */
    val lastRefreshTime: Long
        get() = prefs.getLong("lastRefreshTime", 0)

    /** The source shown last, stored as JSON; null when none was stored. */
    val lastSource: XSource?
        get() = prefs.getString("lastSource", null)?.let { CommonUtils.gson.fromJson(it, XSource::class.java) }
}
