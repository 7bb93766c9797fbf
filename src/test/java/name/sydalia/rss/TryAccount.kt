package name.sydalia.rss

import android.content.Intent
import name.sydalia.account.AccountSdk
import name.sydalia.account.AccountSettings
import name.sydalia.account.info.AccountInfoActivity
import name.sydalia.template.ImageCallback
import name.sydalia.template.UserSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TryAccount {
    @Test
    fun run() {
        val server = AppRunner.startAccountServer()
        var s: UserSession? = null
        AccountSdk.getInstance().login("amy@example.test", "p", "d", object : ImageCallback<UserSession> {
            override fun onSuccess(result: UserSession?) { s = result }
            override fun onFailure(message: String?) { println("FAIL $message") }
        })
        awaitUntil { s != null }
        AccountSettings().saveUserSession(s!!)
        AccountSdk.getInstance().setLoggedIn(true)
        var a = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity::class.java))
        for (t in System.getProperty("tap", "").split(";").filter { it.isNotEmpty() }) {
            println("tap $t: " + AppRunner.tap(a, t))
            awaitUntil { false }
        }
        println(AppRunner.texts(AppRunner.currentRoot(a)))
        AppRunner.screenshot(a, File("target/screen.png"))
    }
}
