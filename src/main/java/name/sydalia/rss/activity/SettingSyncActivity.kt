/*
 * Hosts the sync preference screen from setting_sync; unlike the other settings screens it names
 * no preferences file, so its values go wherever BasePreferenceFragment puts them by default.
 */
package name.sydalia.rss.activity

import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity

/**
 * The sync settings.
 */
class SettingSyncActivity : BasePreferenceActivity<SettingSyncActivity.SettingFragment>() {

    override fun getTitleText(): String = "同步设置"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_setting_sync"

    class SettingFragment : BasePreferenceFragment() {
        override fun initPreferences() {
        }

        override fun getPreferencesResId(): Int = R.xml.setting_sync
    }
}
