/*
 * Builds the About screen from three parts. A version line joins the app label and the version
 * name. A recommended-links section is inflated through RecommendItemAdapter into the llAbout
 * container. A licences link opens ChangeLogDialog with an HTML list.
 */
package name.sydalia.rss.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import name.sydalia.about.AboutItems
import name.sydalia.about.ChangeLogDialog
import name.sydalia.about.RecommendItemAdapter
import name.sydalia.rss.R
import name.sydalia.rss.RssConstants
import name.sydalia.template.BaseActivity
import name.sydalia.template.CommonUtils

/**
 * About: the app and its version, the recommended links, and the open-source licences.
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "关于"
        setContentView(R.layout.activity_about)
        // For example, an app labelled "RSS" at version "2.1" shows "RSS 2.1".
        findViewById<TextView>(R.id.tvVersion).text =
            "${CommonUtils.getAppLabel(this)} ${CommonUtils.getVersionName(this)}"
        // Each LinkAction gets a drawable id as its icon and a URL; neither one sets altUrl or a
        // click listener.
        val links = AboutItems.LinksItem(
            "推荐", listOf(
                AboutItems.LinkAction("帮助文档", "使用说明与常见问题", R.drawable.ic_baseline_list_24, RssConstants.urlRssHelp),
                AboutItems.LinkAction("频道", "更新与公告", R.drawable.ic_baseline_rss_feed_24, RssConstants.urlChannel)
            )
        )
        val container = findViewById<LinearLayout>(R.id.llAbout)
        // create inflates without attaching to the parent, so the returned view must be added
        // here.
        container.addView(RecommendItemAdapter(this, true).create(container, links))
        findViewById<TextView>(R.id.tvLicense).setOnClickListener {
            ChangeLogDialog.newInstance(getColor(R.color.custom_tab_toolbar), LICENSES)
                .show(supportFragmentManager, "license")
        }
    }

    companion object {
        /**
         * Passed to ChangeLogDialog as an HTML ul list.
         */
        private const val LICENSES = "<ul><li>Gson (Apache 2.0)</li><li>OkHttp, Retrofit (Apache 2.0)</li>" +
                "<li>jsoup (MIT)</li><li>Readability4J (Apache 2.0)</li><li>Kotlin, kotlinx.coroutines (Apache 2.0)</li></ul>"
    }
}
