/*
 * The note settings screen. BasePreferenceActivity is given its title, its page name and a
 * fragment that loads its preferences from R.xml.setting_comment, and start opens the screen.
 */
package name.sydalia.rss.note

import android.content.Context
import android.content.Intent
import name.sydalia.rss.R
import name.sydalia.template.BasePreferenceActivity

/**
 * The note settings.
 */
class SettingCommentActivity : BasePreferenceActivity<SettingCommentActivity.SettingFragment>() {

    override fun getTitleText(): String = "笔记设置"

    override fun createFragment(): SettingFragment = SettingFragment()

    override fun getPageName(): String = "page_setting_comment"

    class SettingFragment : BasePreferenceFragment() {
        /**
         * Nothing to set up beyond what the XML file declares.
         */
        override fun initPreferences() {
        }

        override fun getPreferencesResId(): Int = R.xml.setting_comment
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // An explicit intent that names this activity.
            context.startActivity(Intent(context, SettingCommentActivity::class.java))
        }
    }
}
