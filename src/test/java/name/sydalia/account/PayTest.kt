package name.sydalia.account

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.CheckBox
import accountserver.AccountServer
import com.airbnb.lottie.LottieAnimationView
import com.umeng.analytics.MobclickAgent
import name.sydalia.account.pay.PayActivity
import name.sydalia.rss.AppRunner
import name.sydalia.rss.awaitUntil
import name.sydalia.rss.signInAsPro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import paysdk.PaySdk

@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val server: AccountServer = AppRunner.startAccountServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The paid answer is a switch that persists across tests, so it goes back to unpaid after
        // each one.
        PaySdk.answerPaidForTest(false)
        server.stop()
    }

    private fun openPay() = AppRunner.start(Intent(context, PayActivity::class.java))

    private fun texts(activity: android.app.Activity) = AppRunner.texts(AppRunner.currentRoot(activity))

    /**
     * Reads a choice box from the latest dialog, which is the purchase sheet while it is shown.
     */
    private fun sheetBox(id: Int) = ShadowDialog.getLatestDialog().findViewById<CheckBox>(id)

    private fun events(id: String) = MobclickAgent.recordedEvents().filter { it.id == id }

    @Test
    fun sheetOffersOneWayToPayAndNeedsTheNetwork() {
        val pay = openPay()
        assertTrue(texts(pay).contains("PRO 会员"))
        assertTrue(events("pay_activity_show").isNotEmpty())
        AppRunner.tap(pay, "开通 PRO")
        // The first payment option is checked when the sheet opens; tapping either option checks
        // it and unchecks the other.
        assertTrue(sheetBox(R.id.rbAliPay).isChecked)
        AppRunner.tap(pay, "微信支付")
        assertTrue(sheetBox(R.id.rbWxPay).isChecked)
        assertFalse(sheetBox(R.id.rbAliPay).isChecked)
        AppRunner.tap(pay, "支付宝")
        assertTrue(sheetBox(R.id.rbAliPay).isChecked)
        assertFalse(sheetBox(R.id.rbWxPay).isChecked)

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, confirming shows the network toast and the sheet stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        AppRunner.tap(pay, "确认支付")
        assertTrue(awaitUntil { ShadowToast.getTextOfLatestToast() == "网络不可用，请检查网络" })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun purchaseEndsUnpaidAndProStaysOff() {
        val pay = openPay()
        AppRunner.tap(pay, "开通 PRO")
        AppRunner.tap(pay, "微信支付")
        AppRunner.tap(pay, "确认支付")
        // By default the payment answers unpaid; the events record the chosen way of paying and a
        // false success.
        assertTrue(awaitUntil { texts(pay).contains("支付未完成") })
        assertFalse(AccountSdk.getInstance().isPro())
        assertEquals("wepay", events("pay_buy").last().attributes["type"])
        assertEquals("false", events("pay_activite").last().attributes["isSuccess"])

        // Even a paid answer only leads to a wait for confirmation; isPro stays false until the
        // account server reports PRO.
        PaySdk.answerPaidForTest(true)
        AppRunner.tap(pay, "开通 PRO")
        AppRunner.tap(pay, "确认支付")
        assertTrue(awaitUntil { texts(pay).contains("支付完成，正在确认 PRO 状态") })
        assertFalse("only the account server makes a user PRO", AccountSdk.getInstance().isPro())
    }

    @Test
    fun proUserSeesTheProSheet() {
        // The expiry is parsed in the default time zone, so the screen shows the same date back.
        signInAsPro(server, "amy@example.test", java.text.SimpleDateFormat("yyyy-MM-dd").parse("2099-01-31")!!.time)

        val pay = openPay()
        assertTrue(texts(pay).contains("账号：amy@example.test 已开通 PRO，有效期：2099-01-31"))
        AppRunner.tap(pay, "好的")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<LottieAnimationView>(R.id.lottieView).isAnimating)
        // Four seconds of main-looper time lets the animation dialog close by itself.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun upgradeTipLeadsToPay() {
        val hub = AppRunner.launch()
        AccountSdk.getInstance().showUpgradeTip(hub, "免费版本最多添加 50 个订阅源")
        assertTrue(texts(hub).contains("免费版本最多添加 50 个订阅源"))
        AppRunner.tap(hub, "去开通")
        // The tip's action starts PayActivity.
        assertEquals(PayActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }
}
