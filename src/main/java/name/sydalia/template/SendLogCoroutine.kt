/*
 * Suspending helper that passes the log's text to LogUtils under the file name app.log.
 */
package name.sydalia.template

import android.content.Context

suspend fun SendLogCoroutine(context: Context, log: LogInfo) {
    LogUtils.sendLogFile(context, "app.log", log.toLogText())
}
