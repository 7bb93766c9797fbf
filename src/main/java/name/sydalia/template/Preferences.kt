package name.sydalia.template

import android.content.Context

/**
 * The app's own settings that the utilities read.
 */
class Preferences private constructor() {
    private val prefs
        get() = BaseApp.context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun isDebug(): Boolean = prefs.getBoolean("debug", false)

    /**
     * Empty text when the key is unset.
     */
    fun memosHost(): String? = prefs.getString("memosHost", "")

    /** The account server's base address (set to the server this machine runs). */
    fun accountServer(): String = prefs.getString("accountServer", "") ?: ""

    /**
     * buildApiAddress trims trailing slashes from the server: e.g. host/ and token abc give
     * host/api/abc; a null token ends in /api/.
     */
    companion object {
        /**
         * One shared instance; prefs reads the app context on each use, so BaseApp.onCreate must
         * have run.
         */
        val instance by lazy { Preferences() }

        val appConfig: Preferences
            get() = instance

        /** The address of the user's API, which carries the user's token. */
        fun buildApiAddress(token: String?): String = "${instance.accountServer().trimEnd('/')}/api/${token ?: ""}"
    }
}
