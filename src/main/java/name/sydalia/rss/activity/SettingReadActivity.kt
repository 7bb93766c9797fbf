/*
 * Hosts the reader preference screen from setting_read, saved in the "app_settings" file, with no
 * listeners of its own.
 */
package name.sydalia.rss.activity

import android.content.Context
import android.content.Intent
import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity

/**
 * The reader settings: the text size that the reader and the share image use.
 */
class SettingReadActivity : BasePreferenceActivity<SettingReadActivity.SettingFragment>() {

    override fun getTitleText(): String = "阅读设置"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_setting_read"

    class SettingFragment : BasePreferenceFragment() {
        override fun initPreferences() {
        }

        override fun getPreferencesResId(): Int = R.xml.setting_read

        override fun getPreferencesName(): String = "app_settings"
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingReadActivity::class.java))
        }
    }
}
