/*
 * Button listener that mails feedback with the app name and version name as the subject and an
 * empty body.
 */
package name.sydalia.template

import android.content.Context
import android.view.View

class FeedbackMailListener(private val appName: String, private val context: Context) : CustomAlertDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: CustomAlertDialog) {
        val subject = appName + " 意见反馈 " + CommonUtils.getVersionName(context)
        LogUtils.sendMail(context, subject, "")
    }
}
