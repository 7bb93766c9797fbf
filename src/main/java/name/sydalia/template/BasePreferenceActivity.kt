/*
 * Sets up a settings screen: onCreate takes the title from the subclass, shows the up arrow, puts
 * the subclass's preference fragment over the content area on a first start, and logs a page view
 * under getPageName(). The nested fragment chooses its preferences file, inflates the subclass's
 * preference resource, and only then calls initPreferences, so the subclass finds its preferences
 * already in place.
 */
package name.sydalia.template

import android.os.Bundle
import android.preference.PreferenceFragment
import android.view.View

/**
 * A settings screen: its title, and the preference fragment that the subclass makes.
 */
abstract class BasePreferenceActivity<F : BasePreferenceActivity.BasePreferenceFragment> : BaseActivity() {

    abstract fun getTitleText(): String

    abstract fun createFragment(): F

    open fun getPageName(): String = ""

    open fun findCachedViewById(viewId: Int): View? = findViewById(viewId)

    open fun clearFindViewByIdCache() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getTitleText()
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // After a recreation the fragment manager brings back the earlier fragment, so only a
        // first start makes a new one.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction().replace(android.R.id.content, createFragment()).commit()
        }
        Analytics2.logPageView(getPageName())
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The up arrow just closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The screen's preferences, read from getPreferencesResId(); initPreferences wires them up.
     */
    @Suppress("DEPRECATION")
    abstract class BasePreferenceFragment : PreferenceFragment() {

        abstract fun initPreferences()

        abstract fun getPreferencesResId(): Int

        /** The preferences file; null keeps the app's default one. */
        open fun getPreferencesName(): String? = null

        open fun findCachedViewById(viewId: Int): View? = view?.findViewById(viewId)

        open fun clearFindViewByIdCache() {
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Has to come before the preferences are inflated so that they read and write the
            // named file.
            getPreferencesName()?.let { preferenceManager.sharedPreferencesName = it }
            addPreferencesFromResource(getPreferencesResId())
            initPreferences()
        }
    }
}
