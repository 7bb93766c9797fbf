package name.sydalia.template

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import name.sydalia.account.AccountAnalytics
import name.sydalia.account.AccountSdk
import name.sydalia.account.pay.PayMethod
import paysdk.PaySdk

/**
 * A purchase of PRO: the way to pay that the user chose, and how the payment ended.
 */
class PayViewModel : BaseViewModel() {
    private val selectedPayMethod = MutableLiveData<PayMethod>()

    /** The message that tells how the last payment ended. */
    val payResult = MutableLiveData<String>()

    fun getSelectedPayMethod(): MutableLiveData<PayMethod> = selectedPayMethod

    /** Pays with the method; PRO itself comes only from the account server, checked afterwards. */
    fun pay(activity: Activity, method: PayMethod) {
        AccountAnalytics.INSTANCE.trackPayBuy(method.name)
        // Shown before the launch and hidden once PaySdk.pay returns, paid or not.
        showLoading()
        viewModelScope.launch {
            // Only the pay call runs on IO; the rest of the block runs on the main thread.
            val paid = withContext(Dispatchers.IO) { PaySdk.pay(activity, method.name, "pro") }
            hideLoading()
            val message = if (paid) "支付完成，正在确认 PRO 状态" else "支付未完成"
            AccountAnalytics.INSTANCE.trackPayActivity(paid, message)
            // A paid result grants nothing itself: PRO shows only after the refresh brings the
            // server's state.
            if (paid) AccountSdk.getInstance().refreshSession()
            // Setting value needs the main thread, which this block is on.
            payResult.value = message
            showToast(message)
        }
    }
}
