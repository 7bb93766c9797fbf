package name.sydalia.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model that can show messages and tell its screen when it is busy (loading).
 */
open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()

    /**
     * postValue lets any thread call; calls in quick succession may deliver only the last value.
     */
    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    fun showError(message: String) = ToastHelper.show(message)

    fun showToast(message: String) = ToastHelper.show(message)

    /**
     * Both Int variants make the same ToastHelper call.
     */
    fun showToast(messageId: Int) = ToastHelper.showToast(messageId)

    fun showToastRes(messageId: Int) = ToastHelper.showToast(messageId)
}
