package name.sydalia.template

import android.content.Context
import android.content.DialogInterface
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives the item chosen in a list.
 */
interface ListCallback<T> {
    fun call(t: T)
}

/**
 * Hands the item at the clicked row of a list dialog to the callback.
 */
class ListSelectListener<T>(private val callback: ListCallback<T>, private val list: List<T>) :
    DialogInterface.OnClickListener {
    /**
     * which is the tapped row's index; list must hold the dialog's rows in the same order.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.call(list[which])
    }
}

/**
 * Mail feedback for users who came from the market page.
 */
class CoolApkMailListener(private val appName: String, private val context: Context) :
    CustomAlertDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: CustomAlertDialog) {
        // Subject is the app name, a fixed label, then the version name; the body is empty.
        LogUtils.sendMail(context, "$appName 意见反馈（酷安） " + CommonUtils.getVersionName(context), "")
    }
}

/**
 * Opens the app's market page for feedback.
 */
class MarketFeedbackListener(private val context: Context) : CustomAlertDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: CustomAlertDialog) {
        // Opens the market entry of this app's own package.
        CommonUtils.openMarket(context, context.packageName)
    }
}

/**
 * Sends the app's log as a file.
 */
class SendLogListener(private val context: Context) : CustomAlertDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: CustomAlertDialog) {
        // Launched in GlobalScope on the main thread, so closing the dialog or screen does not
        // cancel it.
        GlobalScope.launch(Dispatchers.Main) {
            SendLogCoroutine(context, LogInfo(CommonUtils.getVersionName(context)))
        }
    }
}
