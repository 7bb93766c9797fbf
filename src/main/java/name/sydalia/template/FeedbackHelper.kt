package name.sydalia.template

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the feedback dialog; the market choice is offered only when a market app is installed.
 */
object FeedbackHelper {
    @JvmStatic
    fun open(activity: Activity) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        DialogHelper.showFeedbackDialog(activity, market.resolveActivity(activity.packageManager) != null)
    }
}
