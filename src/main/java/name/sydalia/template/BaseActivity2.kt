package name.sydalia.template

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A screen with its own view model (made from the type argument unless createViewModel says
 * otherwise): shows the loading dialog while the model is busy and hears the logout event.
 */
abstract class BaseActivity2<VM : BaseViewModel> : BaseActivity() {
    private var viewModel: VM? = null

    /**
     * A field, not a lambda made at each call, so unregister in onDestroy removes the same
     * instance that register added.
     */
    private val accountObserver = Observer<AccountEvent> {
        // Only the logout event reaches onLogout; every other account event is ignored.
        if (it.type == "name.sydalia.account.logoutSuccess") onLogout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getViewModel, which throws until this line has set the model.
        viewModel = createViewModel()
        // Tied to this activity's lifecycle, so it needs no removal; a null value counts as not
        // busy.
        getViewModel().loading.observe(this) { busy ->
            if (busy == true) showLoading(R.string.loading_text) else hideLoading()
        }
        EventBus.register(accountObserver)
    }

    override fun onDestroy() {
        EventBus.unregister(accountObserver)
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun createViewModel(): VM {
        // Holds only when the concrete class directly extends BaseActivity2 with a concrete class
        // as argument; otherwise the casts throw and createViewModel must be overridden.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        return ViewModelProvider(this)[type]
    }

    fun getViewModel(): VM = viewModel!!

    /** Shows the title in the action bar, with the back arrow when showBack is set. */
    fun initToolbar(showBack: Boolean, title: String) {
        this.title = title
        actionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The action bar's back arrow arrives as android.R.id.home and closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Fills the screen's views from its data. */
    open fun bindData() {
    }

    /** The screen's name in the page statistics. */
    open fun getPageName(): String = ""

    /** Called when the user has logged out while this screen exists. */
    open fun onLogout() {
    }

    /** Whether the app may read the user's images; asks for it when not. */
    fun checkStoragePermission(): Boolean {
        // From API 33 image reading needs READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (CommonUtils.checkPermissions(this, arrayOf(permission))) return true
        // The answer comes later to onRequestPermissionsResult with request code 1; this call
        // returns false meanwhile.
        requestPermissions(arrayOf(permission), 1)
        return false
    }
}
