/*
 * Runs the data preference screen. Export taps show a loading dialog and start the export work on
 * GlobalScope's IO threads. Import taps open the document picker; the chosen file is read in
 * onActivityResult and imported in the background. The activity keeps a single fragment so that
 * the picker result it receives can be handed to that same fragment. Free users' OPML imports are
 * checked first by ImportOpmlCheckCoroutine.
 */
package name.sydalia.rss.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import name.sydalia.account.AccountSdk
import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity
import name.sydalia.template.RssOpmlConverter
import name.sydalia.template.SourceRepository

/**
 * The data settings: export the sources as OPML or all data as JSON, and import either.
 */
class SettingDataActivity : BasePreferenceActivity<SettingDataActivity.SettingFragment>() {
    /**
     * Created with the activity and returned by createFragment, so onActivityResult reaches the
     * fragment this activity created.
     */
    private val fragment = SettingFragment()

    override fun getTitleText(): String = "数据管理"

    override fun createFragment(): SettingFragment = fragment

    override fun getPageName(): String = "page_setting_data"

    /** The document picker answers the activity; its result belongs to the fragment. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded by hand, since the picker is started with the activity, not the fragment.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    class SettingFragment : BasePreferenceFragment() {
        val sourceRepository = SourceRepository()
        val logTag = "SettingData"
        /**
         * Holds only the latest dialog: calling showLoading again replaces the reference, and
         * hideLoading dismisses that one.
         */
        private var loading: ProgressDialog? = null

        /**
         * Lets background work such as ExportCommonFileCoroutine reach the activity.
         */
        fun hostActivity(): Activity = activity

        fun showLoading() {
            loading = ProgressDialog.show(activity, null, getString(R.string.loading_text))
        }

        fun hideLoading() {
            loading?.dismiss()
        }

        override fun getPreferencesResId(): Int = R.xml.setting_data

        override fun initPreferences() {
            onClick("export_opml") {
                showLoading()
                // Runs on GlobalScope, so the export is not cancelled when the screen closes.
                GlobalScope.launch(Dispatchers.IO) { ExportOpmlCoroutine(this@SettingFragment) }
            }
            onClick("export_data") {
                showLoading()
                GlobalScope.launch(Dispatchers.IO) { ExportCommonDataCoroutine(this@SettingFragment) }
            }
            onClick("import_opml") {
                // The 50-source limit is the free version's: PRO users pick the file at once.
                if (AccountSdk.getInstance().isPro()) name.sydalia.template.DocumentHelper.openDocument(activity, REQUEST_IMPORT_OPML)
                else GlobalScope.launch(Dispatchers.IO) { ImportOpmlCheckCoroutine(this@SettingFragment) }
            }
            onClick("import_data") { name.sydalia.template.DocumentHelper.openDocument(activity, REQUEST_IMPORT_DATA) }
        }

        private fun onClick(key: String, action: () -> Unit) {
            findPreference(key).setOnPreferenceClickListener {
                action()
                true
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val uri = data?.data
            // A cancelled pick or a missing URI ends here, as does a stream that cannot be opened.
            if (resultCode != Activity.RESULT_OK || uri == null) return
            val stream = activity.contentResolver.openInputStream(uri) ?: return
            // The stream and cache folder are taken on the main thread, before the IO coroutine
            // starts.
            val cacheDir = activity.cacheDir
            when (requestCode) {
                REQUEST_IMPORT_OPML -> {
                    showLoading()
                    // The OPML import calls invokeSuspend on its object explicitly, while the data
                    // import is only constructed.
                    GlobalScope.launch(Dispatchers.IO) { ImportOpmlCoroutine(this@SettingFragment, cacheDir, stream).invokeSuspend() }
                }
                REQUEST_IMPORT_DATA -> {
                    showLoading()
                    GlobalScope.launch(Dispatchers.IO) { ImportCommonDataCoroutine(this@SettingFragment, cacheDir, stream) }
                }
            }
        }

        companion object {
            /**
             * Request codes for the document picker; onActivityResult tells the two imports apart
             * by them.
             */
            const val REQUEST_IMPORT_OPML = 7
            const val REQUEST_IMPORT_DATA = 8

            /**
             * Builds a new RssOpmlConverter on every call.
             */
            @JvmStatic
            fun getOpmlImporter(fragment: SettingFragment): RssOpmlConverter = RssOpmlConverter()
        }
    }
}
