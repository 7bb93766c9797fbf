package name.sydalia.account

import name.sydalia.template.AccountEvent
import name.sydalia.template.EventBus
import name.sydalia.template.LoginResult

/**
 * The account module's events on the app's event bus.
 */
object AccountEvents {
    private var lastLogin: LoginResult? = null

    /** A finished login: tells who asked for it and, when it worked, posts loginSuccess with the session. */
    fun post(result: LoginResult) {
        lastLogin = result
        // The requester is told even when the login failed, with a null session; only a non-null
        // session reaches the event bus.
        result.loginFor?.onLogin(result.session)
        if (result.session != null) {
            EventBus.post(AccountEvent("name.sydalia.account.loginSuccess", result.session))
        }
    }

    /** Forgets the last login, after a logout. */
    fun reset() {
        lastLogin = null
    }
}
