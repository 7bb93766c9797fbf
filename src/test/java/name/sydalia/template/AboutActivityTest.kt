/*
 * Opens the about screen once per test instance and checks how its rows react to taps. A link row
 * starts a view intent for the help address constant. The licence row opens a dialog whose web
 * view is loaded with HTML built from an asset.
 */
package name.sydalia.template

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import name.sydalia.about.R
import name.sydalia.rss.AppRunner
import name.sydalia.rss.RssConstants
import name.sydalia.rss.activity.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val activity = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java))

    @Test
    fun linkRowOpensItsUrl() {
        assertTrue(AppRunner.tap(activity, "帮助文档"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(RssConstants.urlRssHelp), intent.data)
    }

    @Test
    fun licenceDialogShowsTheAssetWithTheAccentColour() {
        assertTrue(AppRunner.tap(activity, "开源许可"))
        val webView = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.licence)
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The HTML must carry the accent colour in the link style, and the negative check below
        // requires that no copy of the placeholder it replaced is left.
        assertTrue(html.contains("a:active { color: #3f51b5; }"))
        assertTrue(html.contains("<li>jsoup (MIT)</li>"))
        assertTrue(!html.contains("{link-color}"))
    }
}
