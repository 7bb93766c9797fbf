package name.sydalia.template

import android.content.Context

/**
 * The app's own settings that the utilities read.
 */
class Preferences private constructor() {
    private val prefs = BaseApp.context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun isDebug(): Boolean = prefs.getBoolean("debug", false)

    fun memosHost(): String? = prefs.getString("memosHost", "")

    companion object {
        val instance by lazy { Preferences() }

        val appConfig: Preferences
            get() = instance
    }
}
