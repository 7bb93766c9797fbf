package name.sydalia.rss.activity

import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity

/**
 * The common settings: what the home list shows and whether it refreshes by itself.
 */
class SettingCommonActivity : BasePreferenceActivity<SettingCommonActivity.SettingFragment>() {

    override fun getTitleText(): String = "通用设置"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_setting_common"

    class SettingFragment : BasePreferenceFragment() {
        override fun initPreferences() {
        }

        override fun getPreferencesResId(): Int = R.xml.setting_common

        /**
         * These settings are kept in the "setting" file, and whatever reads them must open that
         * name.
         */
        override fun getPreferencesName(): String = "setting"
    }
}
