package name.sydalia.rss.main

import androidx.lifecycle.ViewModel
import name.sydalia.rss.entity.XContent
import name.sydalia.template.BaseApp
import name.sydalia.template.CommonUtils

/**
 * The main screen's model, shared by the screens it hosts.
 */
class MainViewModel : ViewModel() {

    /** Opens the article's link the way the app opens links. */
    fun openContent(content: XContent) {
        val link = content.link
        // Null or empty links are skipped silently; the app context is used, not a screen's.
        if (!link.isNullOrEmpty()) {
            CommonUtils.openUrl(BaseApp.context, link)
        }
    }
}
