package name.sydalia.template

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import android.app.AlertDialog

/**
 * The app's toasts, shown on the main thread from any thread.
 */
object ToastHelper {
    /**
     * Bound to the main looper so show() works from any thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: CharSequence?) {
        // Posted even on the main thread, so the toast appears after the current message is
        // handled.
        handler.post { Toast.makeText(BaseApp.context, text, Toast.LENGTH_SHORT).show() }
    }

    /** Tells the user something with one action to take, over the given view's screen. */
    @JvmStatic
    fun showAction(view: View, text: String, actionText: String, action: () -> Unit) {
        // Not posted to the main thread like show(), so it must be called on the main thread.
        AlertDialog.Builder(view.context).setMessage(text).setPositiveButton(actionText) { _, _ -> action() }.show()
    }

    @JvmStatic
    fun showToast(resId: Int) {
        // getString throws Resources.NotFoundException for an unknown id.
        show(BaseApp.context.getString(resId))
    }
}
