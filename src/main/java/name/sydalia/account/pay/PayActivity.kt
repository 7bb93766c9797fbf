/*
 * Shows the PRO purchase screen. Tapping buy opens PayBottomSheet, which shares this screen's
 * PayViewModel; the method chosen there comes back through getSelectedPayMethod and starts pay,
 * and the payResult text is written into tvPayResult. PRO status is read once at creation, both
 * for analytics and to show AccountInfoDialog over the page.
 */
package name.sydalia.account.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import name.sydalia.account.AccountAnalytics
import name.sydalia.account.AccountInfoDialog
import name.sydalia.account.AccountSdk
import name.sydalia.account.R
import name.sydalia.template.BaseActivity2
import name.sydalia.template.CommonUtils
import name.sydalia.template.PayViewModel

/**
 * The PRO screen: what PRO gives and the way to buy it; a PRO user sees the PRO sheet instead.
 */
class PayActivity : BaseActivity2<PayViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(true, "PRO")
        setContentView(R.layout.activity_pay)
        val isPro = AccountSdk.getInstance().isPro()
        AccountAnalytics.INSTANCE.trackPayActivityShow(isPro)
        val viewModel = getViewModel()
        // Each method the LiveData emits starts a payment from this activity.
        viewModel.getSelectedPayMethod().observe(this) { method -> viewModel.pay(this, method) }
        viewModel.payResult.observe(this) { findViewById<TextView>(R.id.tvPayResult).text = it }
        findViewById<TextView>(R.id.btnBuy).setOnClickListener {
            // An unknown app label becomes an empty string.
            PayBottomSheet.Companion.newInstance(CommonUtils.getAppLabel(this) ?: "", "开通 PRO", viewModel)
                .show(supportFragmentManager, "pay")
        }
        // The purchase page stays underneath; a PRO user gets the account dialog on top.
        if (isPro) {
            AccountInfoDialog.companion.newInstance().show(supportFragmentManager, "pro")
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = start(context, 0)

        @JvmStatic
        fun start(context: Context, from: Int) {
            context.startActivity(Intent(context, PayActivity::class.java).putExtra("from", from))
        }
    }
}
