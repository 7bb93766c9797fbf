package name.sydalia.template

import android.app.Application
import android.content.Context
import name.sydalia.rss.dao.AppDataBase

/**
 * The application: holds the app context for the code that reads it outside of a screen, and
 * opens the database.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both fields hold this application; reading either before this onCreate throws.
        sAppContext = this
        context = this
        AppDataBase.open(this)
    }

    companion object {
        lateinit var sAppContext: Context

        lateinit var context: Context

        /**
         * Holds only because onCreate stores the application itself in context.
         */
        fun getBaseApp(): BaseApp = context as BaseApp
    }
}
