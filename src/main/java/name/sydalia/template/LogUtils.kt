package name.sydalia.template

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Sends text, files and the app's log to other apps through the system's share and mail screens.
 */
object LogUtils {

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser makes the system ask each time instead of using a default app.
        start(context, Intent.createChooser(intent, "分享"))
    }

    @JvmStatic
    fun sendMail(context: Context, subject: String, text: String) {
        // mailto: without an address limits the list to mail apps; the user fills in the
        // recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        start(context, Intent.createChooser(intent, "发送邮件"))
    }

    /** Hands the file to the share sheet through the app's FileProvider. */
    @JvmStatic
    fun sendFile(context: Context, path: String) {
        val file = File(path)
        // The authority must match the provider declared as package name plus .fileprovider, and
        // the file must lie in a folder it exposes, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(FileUtils.getMimeType(file.name))
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(context, Intent.createChooser(intent, file.name))
    }

    /** Writes the text into fileName in the cache folder and sends that file. */
    @JvmStatic
    fun sendLogFile(context: Context, fileName: String, text: String) {
        val file = File(context.cacheDir, fileName)
        // Overwrites any earlier file of the same name; writeText uses UTF-8.
        file.writeText(text)
        sendFile(context, file.path)
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) {
            // Starting from a context that is not an activity needs NEW_TASK, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
