package name.sydalia.rss

import androidx.lifecycle.LiveData
import accountserver.AccountServer
import androidx.lifecycle.Observer
import name.sydalia.account.AccountSdk
import name.sydalia.template.ResultCallback
import name.sydalia.template.UserSession
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Runs database work off the main thread, as the app does, and waits for it. */
fun <T> background(block: () -> T): T =
    Executors.newSingleThreadExecutor().let { executor ->
        try {
            // A hanging block fails the test after 20 seconds with a TimeoutException. An
            // exception from the block arrives wrapped in an ExecutionException.
            executor.submit(block).get(20, TimeUnit.SECONDS)
        } finally {
            // Shutting down in finally lets the worker thread end after every call. It does not
            // interrupt a block that is still running after a timeout.
            executor.shutdown()
        }
    }

/** Idles the main looper until the live data holds a value that passes the check. */
fun <T> LiveData<T>.awaitValue(check: (T?) -> Boolean = { it != null }): T? {
    // Live data only updates value while something observes it, so this empty observer keeps a
    // query-backed source running.
    val observer = Observer<T> { }
    observeForever(observer)
    try {
        // 400 rounds of a 10 ms sleep wait at least four seconds. After that the last value is
        // returned even if it fails the check, so callers must assert on it.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (check(value)) return value
            Thread.sleep(10)
        }
        return value
    } finally {
        removeObserver(observer)
    }
}

/** Idles the main looper until the check passes, giving background work time to finish. */
fun awaitUntil(check: () -> Boolean): Boolean {
    repeat(400) {
        ShadowLooper.idleMainLooper()
        if (check()) return true
        Thread.sleep(10)
    }
    return false
}

/** Logs the e-mail in through the app's account calls (the first login registers it) and returns the session. */
fun signIn(email: String, password: String = "secret"): UserSession {
    var session: UserSession? = null
    AccountSdk.getInstance().login(email, password, "d", object : ResultCallback<UserSession> {
        override fun onSuccess(result: UserSession?) {
            session = result
        }

        override fun onFailure(message: String?) {}
    })
    // A failed login leaves session null, so this fails after the wait and names the e-mail.
    check(awaitUntil { session != null }) { "no session for $email" }
    return session!!
}

/** Logs the e-mail in as a user the server makes PRO until the given time, and syncs the session as the hub does. */
fun signInAsPro(server: AccountServer, email: String, until: Long): UserSession {
    val session = signIn(email)
    // The session from the login was taken before the server made the user PRO, so it is saved and
    // refreshed afterwards.
    server.setPro(email, until)
    AccountSdk.getInstance().saveUserSession(session)
    AccountSdk.getInstance().setLoggedIn(true)
    var synced = false
    AccountSdk.getInstance().refreshSession(object : ResultCallback<Any?> {
        override fun onSuccess(result: Any?) {
            synced = true
        }

        override fun onFailure(message: String?) {}
    })
    // The callback alone is not enough; isPro must also read true.
    check(awaitUntil { synced && AccountSdk.getInstance().isPro() }) { "$email is not PRO" }
    return session
}
