/*
 * Hosts the debug preference screen from setting_debug, saved in the "preferences" file; it
 * registers no listeners, so the preferences only store their values.
 */
package name.sydalia.rss.activity

import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity

/**
 * The debug settings: the debug flag.
 */
class DebugActivity : BasePreferenceActivity<DebugActivity.SettingFragment>() {

    override fun getTitleText(): String = "调试"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_debug"

    class SettingFragment : BasePreferenceFragment() {
        override fun initPreferences() {
        }

        override fun getPreferencesResId(): Int = R.xml.setting_debug

        override fun getPreferencesName(): String = "preferences"
    }
}
