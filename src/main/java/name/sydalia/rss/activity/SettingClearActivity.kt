/*
 * Runs the clean preference screen, whose two items call back into this activity. One deletes the
 * cache folder's contents on the spot. The other restores trashed articles on an IO coroutine,
 * then finishes on the main thread. The progress dialog for restoring sits in the companion
 * object, shared by every instance.
 */
package name.sydalia.rss.activity

import android.app.ProgressDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import name.sydalia.rss.R
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.template.BasePreferenceActivity
import name.sydalia.template.ToastHelper

/**
 * The clean screen: empty the cache, or bring every article in the trash back.
 */
class SettingClearActivity : BasePreferenceActivity<SettingClearActivity.SettingFragment>() {

    override fun getTitleText(): String = "清理"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_setting_clear"

    /** Brings the trashed articles back, then finishes the recovery on the main thread. */
    @Suppress("DEPRECATION")
    fun recoverTrash() {
        // Shown on the main thread before the background work starts; the handle is kept in the
        // companion.
        progressDialog = ProgressDialog.show(this, null, "正在恢复…")
        lifecycleScope.launch(Dispatchers.IO) {
            val dao = AppDataBase.database().contentDao()
            // Each removed article is cleared of its flag and written back one by one.
            dao.queryByTrash(true).forEach {
                it.isRemoved = false
                dao.updateContent(it)
            }
            // Switches back to the main thread only after the loop, once every update has been
            // written.
            withContext(Dispatchers.Main) { startRecovery() }
        }
    }

    /** Empties the app's cache folder. */
    fun clearCache() {
        // Deletes each child of cacheDir but keeps the folder itself; a null listing deletes
        // nothing. Runs on the calling thread.
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        ToastHelper.show("缓存已清理")
    }

    fun onRecoveryDone() {
        progressDialog = null
    }

    class SettingFragment : BasePreferenceFragment() {
        override fun getPreferencesResId(): Int = R.xml.setting_clear

        override fun initPreferences() {
            // Casts the host activity, so this fragment only works inside SettingClearActivity;
            // returning true marks the click as handled.
            findPreference("clear_cache").setOnPreferenceClickListener {
                (activity as SettingClearActivity).clearCache()
                true
            }
            findPreference("recover_trash").setOnPreferenceClickListener {
                (activity as SettingClearActivity).recoverTrash()
                true
            }
        }
    }

    object ClearProgressHelper {
        fun hide(dialog: ProgressDialog?) {
            dialog?.dismiss()
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        var progressDialog: ProgressDialog? = null
    }
}
