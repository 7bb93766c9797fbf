package name.sydalia.template

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Copies the text to the clipboard and says so. */
fun copyText(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "text" is only the clip's label; the copied content is the text argument.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    // The toast goes through ToastHelper, so it appears on the main thread.
    ToastHelper.showToast(R.string.copy_success)
}

/** The value in dp as pixels on this screen. */
fun dpToPx(value: Int): Int = CommonUtils.dpToPx(value)
