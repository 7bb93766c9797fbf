/*
 * Forwards a negative-button click to the optional callback as TYPE_NEGATIVE, and does nothing
 * when the callback is null.
 */
package name.sydalia.template

import android.view.View

class NegativeClickListener(private val callback: DialogHelper.TypeCallback?) : CustomAlertDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: CustomAlertDialog) {
        callback?.onSelect(DialogHelper.TYPE_NEGATIVE)
    }
}
