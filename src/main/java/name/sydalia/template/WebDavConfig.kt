package name.sydalia.template

import android.content.Context

/**
 * A WebDAV account for backups.
 */
class WebDavConfig(val account: String?, val password: String, val url: String?)

/**
 * The backup settings, kept in the app's preferences.
 */
class BackupSetting {
    private val prefs = BaseApp.context.getSharedPreferences("backup", Context.MODE_PRIVATE)

    fun saveWebDav(config: WebDavConfig) {
        // apply() writes later. A null account or url stored here removes that key.
        prefs.edit().putString("webDavAccount", config.account)
            .putString("webDavPassword", config.password)
            .putString("webDavUrl", config.url)
            .apply()
    }
}

/**
 * The WebDAV account in use while the app runs.
 */
object WebDavConfigHolder {
    /**
     * Held only in memory: null until saveConfig runs, and again after every process start.
     */
    var config: WebDavConfig? = null
        private set

    fun saveConfig(config: WebDavConfig) {
        this.config = config
    }
}
