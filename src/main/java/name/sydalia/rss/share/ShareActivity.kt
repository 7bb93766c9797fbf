/*
 * Shows a preview of one article, built to be shared, from the XContent passed in the "entity"
 * extra. onCreate must set the layout before any findViewById, store the entity, hand it to the
 * view model, fill the header views, and then observe the view model's title text to render it as
 * rich text. The toolbar menu copies the article link. The two share handlers take a View and pass
 * the llContainer layout to the view model, but only for pro accounts; other users get an upgrade
 * prompt instead.
 */
package name.sydalia.rss.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.zzhoujay.richtext.RichText
import name.sydalia.account.AccountSdk
import name.sydalia.account.pay.PayActivity
import name.sydalia.rss.R
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XSource
import name.sydalia.template.Analytics2
import name.sydalia.template.AppSettings
import name.sydalia.template.BaseActivity2
import name.sydalia.template.FormatUtils
import name.sydalia.template.ToastHelper
import name.sydalia.template.copyText
import name.sydalia.template.dpToPx

class ShareActivity : BaseActivity2<SharePresenter>() {
    companion object Launcher {
        /**
         * The content goes in as a serializable extra under "entity", the key onCreate reads back;
         * it must not be null, because onCreate casts it to a non-null XContent.
         */
        fun start(context: Context, content: XContent?) {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("entity", content)
            context.startActivity(intent)
        }
    }

    private lateinit var mEntity: XContent

    private var mMenu: Menu? = null
    private fun renderContent() {
        // Every title emitted by the view model renders the content again into tvReadContent. The
        // observer is tied to this activity's lifecycle, so it only runs while the activity is
        // active.
        getViewModel().titleLiveData.observe(this, Observer<String> {
            RichText.attach(this)
            // Font size comes from the reader settings, so the share preview uses the same text
            // size as the reader.
            findViewById<TextView>(R.id.tvReadContent)
                .apply { textSize = AppSettings.get().readerConfig.fontSize.toFloat() }
                .let { tv ->
                    RichText.from(it).setAutoFix(true) // 是否自动修复宽高
                        .setLazy(false) // 是否启用懒加载
                        .setTextColor(resources.getColor(R.color.colorTextSecond))
                        .setPlaceholder(dpToPx(0))
                        .setSize(tv.measuredWidth, Integer.MIN_VALUE)
                        .into(findViewById<TextView>(R.id.tvReadContent))
                }
        })
    }

    /**
     * Returns false for non-pro users after showing an action prompt on the scroll view; tapping
     * the action opens PayActivity and logs an upgrade event. Both share handlers stop when this
     * returns false.
     */
    private fun ensureProAccess(): Boolean {
        if (!AccountSdk.get().isPro()) {
            ToastHelper.showAction(
                findViewById<NestedScrollView>(R.id.scrollViewRead),
                getString(R.string.tip_img_pro),
                getString(R.string.action_goto_upgrade)
            ) {
                PayActivity.start(this)
                Analytics2.logProEvent("gotoProForImg")
            }
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(true, "生成分享图")
        setContentView(R.layout.activity_share)
        // mEntity is lateinit, so it has to be set here, before bindData and the share handlers
        // read it.
        mEntity = intent.getSerializableExtra("entity") as XContent
        getViewModel().setContent(mEntity)
        bindData()
        renderContent();
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        mMenu = menu
        return true
    }

    private var isShowingTip: Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.action_share -> {
                // Sharing copies the article link as text; if the link is null, nothing is copied,
                // but the event is still logged.
                mEntity.link?.let { copyText(this, it) }
                Analytics2.logEvent("shareLink")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * The analytics event is logged only after the pro check passes, so denied attempts are not
     * counted as shares.
     */
    fun shareToOther(view: View) {
        if (!ensureProAccess()) {
            return
        }
        val vContainer = findViewById<LinearLayout>(R.id.llContainer)
        getViewModel().shareOther(vContainer)
        Analytics2.logEvent("shareOther")
    }


    fun shareToWeChat(view: View) {
        if (!ensureProAccess()) {
            return
        }
        val vContainer = findViewById<LinearLayout>(R.id.llContainer)
        getViewModel().shareWeChat(vContainer)
        Analytics2.logEvent("shareWeChat")
    }

    override fun bindData() {
        mEntity.source?.let { loadSourceIcon(it) }
        findViewById<TextView>(R.id.tvTitle).text = mEntity.title
        // When published is null, timeStr is null and tvTime keeps whatever text the layout gives
        // it.
        val timeStr = mEntity.published?.let { FormatUtils.INSTANCE.formatAsSimple(it) }
        timeStr?.let { findViewById<TextView>(R.id.tvTime).setText(timeStr) }
        findViewById<TextView>(R.id.tvName).text = mEntity.sourceName
    }

    private fun loadSourceIcon(source: XSource) {
        // The RSS icon shows while loading; if the load fails, the source's own default icon is
        // used.
        Glide.with(this)
            .load(source.popIconUrl())
            .placeholder(R.drawable.ic_baseline_rss_feed_24)
            .error(source.popIconDefault())
            .into(findViewById<ImageView>(R.id.ivSourceIcon))
    }

    override fun getPageName(): String = "page_share_content"
}
