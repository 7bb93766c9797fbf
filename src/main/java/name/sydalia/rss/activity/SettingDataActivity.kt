package name.sydalia.rss.activity

import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity

/**
 * The data settings: OPML and data export and import.
 */
class SettingDataActivity : BasePreferenceActivity<SettingDataActivity.SettingFragment>() {

    override fun getTitleText(): String = "数据管理"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_setting_data"

    class SettingFragment : BasePreferenceFragment() {
        override fun initPreferences() {
        }

        override fun getPreferencesResId(): Int = R.xml.setting_data
    }
}
