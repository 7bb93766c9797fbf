package name.sydalia.template

import android.os.Build

/**
 * What a sent log tells about the app and the device.
 */
class LogInfo(private val versionName: String, private val extra: String = "") {
    fun toLogText(): String {
        // extra is appended as is after the last newline; empty by default.
        return "version: $versionName\n" +
                "device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
                "android: ${Build.VERSION.RELEASE} (sdk ${Build.VERSION.SDK_INT})\n" +
                extra
    }
}
