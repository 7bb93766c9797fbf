package name.sydalia.rss.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs the recovery step, then switches to the main thread to finish up.
internal fun SettingClearActivity.startRecovery() {
    SettingClearActivity.ClearProgressHelper.hide(SettingClearActivity.progressDialog)
    // The launch is bound to the activity lifecycle, so finishing is skipped if the activity is
    // destroyed first.
    lifecycleScope.launch(Dispatchers.Main) {
        finishRecovery()
    }
}
