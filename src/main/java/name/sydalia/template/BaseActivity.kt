package name.sydalia.template

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen that can show a modal loading dialog while work runs.
 */
open class BaseActivity : AppCompatActivity() {
    private var loadingDialog: ProgressDialog? = null

    fun showLoading(messageId: Int) {
        // One dialog per screen, made on first use and reused by later calls.
        val dialog = loadingDialog ?: ProgressDialog(this).also {
            // Outside taps do not close it; only hideLoading or a back press does.
            it.setCanceledOnTouchOutside(false)
            loadingDialog = it
        }
        dialog.setMessage(getString(messageId))
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
