package name.sydalia.rss.activity

import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity

/**
 * The clean screen.
 */
class SettingClearActivity : BasePreferenceActivity<SettingClearActivity.SettingFragment>() {

    override fun getTitleText(): String = "清理"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_setting_clear"

    class SettingFragment : BasePreferenceFragment() {
        override fun initPreferences() {
        }

        override fun getPreferencesResId(): Int = R.xml.setting_clear
    }
}
