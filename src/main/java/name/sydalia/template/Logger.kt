package name.sydalia.template

import android.util.Log

/**
 * The app's log.
 */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
