/*
 * Dialog button listener that copies a fixed ID to the clipboard and toasts a confirmation; the
 * context must be an Activity or the cast throws.
 */
package name.sydalia.template

import android.app.Activity
import android.content.Context
import android.view.View

class CopyWeChatListener(private val context: Context) : CustomAlertDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: CustomAlertDialog) {
        CommonUtils.copyToClipboard(context as Activity, "wx_demo_0001")
        ToastHelper.show("已复制")
    }

}
