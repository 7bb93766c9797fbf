package name.sydalia.template

import android.content.Context

/**
 * The app's reading settings, kept in the app's preferences (the reader settings screen writes them).
 */
class AppSettings private constructor() {
    /**
     * Read on each access, so a change written by the settings screen shows at once.
     */
    private val prefs
        get() = BaseApp.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    val readerConfig: ReaderConfig
        get() = ReaderConfig(prefs.getString("readerFontSize", "16")?.toIntOrNull() ?: 16)

    /** The reader's text size in sp. */
    class ReaderConfig(val fontSize: Int)

    companion object {
        private val settings by lazy { AppSettings() }

        @JvmStatic
        fun get(): AppSettings = settings
    }
}
