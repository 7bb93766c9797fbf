package name.sydalia.template

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when no app on the device opens the scheme.
 */
fun openSchemeFallback(scheme: String) {
    ToastHelper.show("打开失败：$scheme")
}

/**
 * Downloads the image at url, then hides the activity's loading dialog and opens the file, or
 * says that it could not be opened.
 */
suspend fun prefetchImageTask(activity: BaseActivity, url: String) {
    // Runs on the caller's dispatcher; only the UI steps switch to the main thread.
    val file = CommonUtils.downloadImageToFile(activity, url)
    withContext(Dispatchers.Main) {
        // Loading is hidden on both outcomes.
        activity.hideLoading()
        if (file != null) {
            CommonUtils.openFile(activity, file)
        } else {
            ToastHelper.show("打开失败")
        }
    }
}
