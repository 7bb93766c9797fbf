/*
 * Drives email login and captcha sending through the account SDK, showing loading before each call
 * and hiding it in every callback. A successful login is processed on an IO coroutine that stores
 * the session and any WebDav settings, then publishes the session and broadcasts an event.
 * Failures show the message; a failed login also publishes null.
 */
package name.sydalia.template

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import name.sydalia.account.AccountEvents
import name.sydalia.account.AccountSdk
import name.sydalia.account.AccountSettings

class LoginViewModel : BaseViewModel() {
    private val setting = AccountSettings()
    /**
     * Holds the session after a successful login, or null after a failed one.
     */
    val mLoginStatus = MutableLiveData<UserSession?>()
    /**
     * Only ever set to true, on success; a failure leaves the value unchanged.
     */
    val mSendCaptchaLiveData = MutableLiveData<Boolean>()

    fun loginAccount(email:String, password:String, from: LoginListener?) {
        showLoading()
        AccountSdk.getInstance().login(email, password,
            setting.getDeviceId(),
            LoginCallback(from)
        )
    }

    fun sendCaptcha(email: String) {
        showLoading()
        setting.getDeviceId()
        AccountSdk.getInstance().sendCaptcha(
            email,
            setting.getDeviceId(),
            object: ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    hideLoading()
                    mSendCaptchaLiveData.value = true
                    Logger.tag(TAG).log("发送验证码成功")

                }

                override fun onFailure(msg: String?) {
                    hideLoading()
                    msg?.let { showError(it) }
                    Logger.tag(TAG).log("发送验证码失败 $msg")
                }

            }
        )

    }

    /**
     * Inner class so it can reach the settings, loading helpers and live data; the listener is
     * handed on through LoginResult.loginFor.
     */
    private inner class LoginCallback(private val from: LoginListener?) : ResultCallback<UserSession> {
        override fun onSuccess(session: UserSession?) {
            hideLoading()
            // Loading is hidden before this starts, so it disappears while saving is still
            // running.
            GlobalScope.launch(Dispatchers.IO) {
                session?.let { setting.saveUserSession(it) }
                //保存webdav配置信息
                session?.run {
                    // The URL is not checked here, so it may be empty.
                    if (!session.webDavAccount.isNullOrBlank() && !session.webDavPassword.isBlank()) {
                        val webDavConfig = WebDavConfig(session.webDavAccount, session.webDavPassword, session.webDavUrl)
                        BackupSetting().saveWebDav(webDavConfig)
                        WebDavConfigHolder.saveConfig(webDavConfig)
                    }
                }
                // Uses postValue because this runs off the main thread.
                mLoginStatus.postValue(session)
                // A null session is treated as logged out.
                AccountSdk.getInstance().setLoggedIn(session?.isLoggedIn == true)
                val result = LoginResult(session)
                result.loginFor = from
                AccountEvents.post(result)
            }
        }

        override fun onFailure(msg: String?) {
            hideLoading()
            msg?.let { showError(it) }
            mLoginStatus.postValue(null)
        }

    }

    private val TAG = "LoginVM"

}
