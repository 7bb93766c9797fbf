package name.sydalia.template

import android.app.Application
import android.content.Context

/**
 * The application: holds the app context for the code that reads it outside of a screen.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        sAppContext = this
        context = this
    }

    companion object {
        lateinit var sAppContext: Context

        lateinit var context: Context

        fun getBaseApp(): BaseApp = context as BaseApp
    }
}
