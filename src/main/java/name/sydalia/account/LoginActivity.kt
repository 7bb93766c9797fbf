/*
 * Runs the login screen: button taps pass the fields to LoginViewModel, and the screen reacts to
 * its LiveData, toasting when the captcha is sent and closing once a login yields a session.
 */
package name.sydalia.account

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import name.sydalia.template.BaseActivity2
import name.sydalia.template.LoginViewModel
import name.sydalia.template.ToastHelper

/**
 * The login screen: e-mail and password, a captcha sent to the e-mail, and login.
 */
class LoginActivity : BaseActivity2<LoginViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(true, "登录")
        setContentView(R.layout.activity_login)
        val email = findViewById<EditText>(R.id.etEmail)
        val password = findViewById<EditText>(R.id.etPassword)
        findViewById<Button>(R.id.btnCaptcha).setOnClickListener {
            // The e-mail is trimmed before sending; the password is passed exactly as typed.
            getViewModel().sendCaptcha(email.text.toString().trim())
        }
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            getViewModel().loginAccount(email.text.toString().trim(), password.text.toString(), null)
        }
        getViewModel().mSendCaptchaLiveData.observe(this) { sent ->
            if (sent == true) ToastHelper.show("验证码已发送")
        }
        // A null value keeps the screen open.
        getViewModel().mLoginStatus.observe(this) { session ->
            if (session != null) finish()
        }
    }
}
