package name.sydalia.template

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An app event: its type (e.g. "name.sydalia.account.loginSuccess") and what it carries.
 */
class AccountEvent(val type: String, val data: Any? = null)

/**
 * The app's event bus: events posted from any thread reach the registered observers on the main
 * thread.
 */
class EventBus {
    fun post(type: String) = Companion.post(type)

    companion object {
        @JvmField
        val bus = EventBus()

        // Copy-on-write lets an observer register or unregister while the loop in post runs.
        private val observers = CopyOnWriteArrayList<Observer<AccountEvent>>()
        private val main = Handler(Looper.getMainLooper())

        fun register(observer: Observer<AccountEvent>) {
            // addIfAbsent keeps one entry per observer, so a second register does not double
            // delivery.
            observers.addIfAbsent(observer)
        }

        fun unregister(observer: Observer<AccountEvent>) {
            observers.remove(observer)
        }

        fun post(type: String) = post(AccountEvent(type))

        fun post(event: AccountEvent) {
            // Delivered later on the main thread to the observers registered at delivery time, not
            // at post time.
            main.post { observers.forEach { it.onChanged(event) } }
        }
    }
}
