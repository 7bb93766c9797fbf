package name.sydalia.template

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * The app's toasts, shown on the main thread from any thread.
 */
object ToastHelper {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: CharSequence?) {
        handler.post { Toast.makeText(BaseApp.context, text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showToast(resId: Int) {
        show(BaseApp.context.getString(resId))
    }
}
