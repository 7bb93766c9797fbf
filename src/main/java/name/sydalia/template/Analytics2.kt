package name.sydalia.template

import java.util.Properties

/**
 * The screens' event log: each call is handed to the app's analytics.
 */
object Analytics2 {
    @JvmStatic
    fun event(name: String) = Analytics.INSTANCE.trackEventProperties(name, Properties())

    /**
     * Same as event.
     */
    @JvmStatic
    fun logEvent(name: String) = event(name)

    @JvmStatic
    fun logPageView(pageName: String) = Analytics.INSTANCE.trackPage(pageName)

    /**
     * All of these share the name "pro"; the action property tells them apart.
     */
    @JvmStatic
    fun logProEvent(name: String) = Analytics.INSTANCE.trackEventProperties("pro", Properties().apply { setProperty("action", name) })
}
