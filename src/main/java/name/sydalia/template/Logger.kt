/*
 * Writes the app's log lines through Android's Log: log and Tagged.log or i write at info level, d
 * and Tagged.d or debug at debug level, and a null message is written as the text "null".
 */
package name.sydalia.template

import android.util.Log

/**
 * The app's log.
 */
object Logger {
    private const val TAG = "App"

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun d(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun tag(tag: String) = Tagged(tag)

    /** Reports once that this user is a PRO user. */
    @JvmStatic
    fun reportVip() {
        log(TAG, "vip")
        Analytics.INSTANCE.trackEventProperties("vip", java.util.Properties())
        // Marks the report as done in the account settings once the event is sent.
        name.sydalia.account.AccountSettings().setVipReported()
    }

    class Tagged(private val tag: String) {
        fun log(message: String?) = log(tag, message)

        fun i(message: String?) = log(tag, message)

        fun d(message: String?) = Log.d(tag, message.toString())

        fun debug(message: String?) = d(message)
    }
}
