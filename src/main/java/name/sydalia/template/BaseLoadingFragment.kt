/*
 * A base fragment that owns a progress dialog, a visibility flag tied to the lifecycle, a local
 * broadcast receiver and a cache of looked-up views. In onActivityCreated it registers the
 * receiver for login, logout and exit actions. Each of those broadcasts goes to
 * onBroadcastReceived, which calls the overridable onLogout or onLoginSuccess hook or finishes the
 * host activity. onViewCreated reports a page event to Analytics, using the page name and params
 * that subclasses supply. onDestroyView cancels the dialog, unregisters the receiver and empties
 * the view cache.
 */
package name.sydalia.template

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class BaseLoadingFragment : Fragment() {

    private var progressDialog: ProgressDialog? = null

    private var isShow = false

    /**
     * Maps resource ids to views found under the current root. It stays null until the first
     * findView call, and clearViews empties it so that lookups after a new view is created search
     * that new root.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onBroadcastReceived(intent.action, intent)
        }
    }

    private fun initProgressDialog() {
        // Built from the activity in onCreate. Turning off cancel-on-touch-outside keeps a tap
        // outside the dialog from closing it while loading is in progress.
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag is set true on creation and on every resume, false on every pause.
        setIsShow(true)
        initProgressDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registration needs the activity to get the LocalBroadcastManager, so nothing is
        // registered when the activity is null.
        registerActions(
            "com.example.account.loginSuccess",
            "com.example.account.logoutSuccess",
            "com.example.action.exitApp"
        )
    }

    fun dismissLoading() {
        DialogHelper.dismissSafely(activity, progressDialog)
    }

    open fun onBroadcastReceived(action: String?, intent: Intent) {
        // The switch reads intent.action, not the action parameter, and ignores any action it does
        // not list.
        when (intent.action) {
            "com.example.account.logoutSuccess" -> {
                onLogout()
            }
            "com.example.account.loginSuccess" -> {
                // The cast throws if the "entity" extra is missing or is not a LoginResult.
                val entity = intent.getSerializableExtra("entity") as LoginResult
                onLoginSuccess(entity.session)
            }
            "com.example.action.exitApp" -> {
                activity?.finish()
            }
        }
    }

    open fun isShow(): Boolean {
        return isShow
    }

    override fun onDestroyView() {
        progressDialog?.cancel()
        super.onDestroyView()
        activity?.let {
            // LocalBroadcastManager drops every filter this receiver was registered with,
            // including those added later by registerActions or registerActionList.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
        }
        clearViews()
    }

    open fun onLogout() {

    }

    open fun onLoginSuccess(session: UserSession?) {

    }

    fun registerActionList(list: List<String>) {
        val localBroadcastManager = activity?.let {
            LocalBroadcastManager.getInstance(it)
        }
        val filter = IntentFilter()
        for (action in list) {
            filter.addAction(action)
        }
        // Each call registers the same receiver again with a new filter, so its actions add to
        // those already registered.
        localBroadcastManager?.registerReceiver(broadcastReceiver, filter)
    }

    fun registerActions(vararg actions: String) {
        val localBroadcastManager = activity?.let {
            LocalBroadcastManager.getInstance(it)
        }
        val filter = IntentFilter()
        for (action in actions) {
            filter.addAction(action)
        }
        localBroadcastManager?.registerReceiver(broadcastReceiver, filter)
    }

    open fun setIsShow(isShow: Boolean) {
        this.isShow = isShow
    }

    fun showLoading() {
        showLoadingMessage("")
    }

    fun showLoadingById(message: Int) {
        showLoadingMessage(getString(message))
    }

    fun showLoadingMessage(message: String) {
        // The message is set before the dialog is shown, so the dialog does not appear with the
        // previous call's text.
        setLoadingMessage(message)
        DialogHelper.showSafely(activity, progressDialog)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
    }

    fun setLoadingMessageById(message: Int) {
        progressDialog?.setMessage(getString(message))
    }

    override fun onPause() {
        super.onPause()
        // isShow() is false between onPause and the next onResume, and true otherwise after
        // onCreate.
        setIsShow(false)
    }

    override fun onResume() {
        super.onResume()
        setIsShow(true)
    }

    fun setLoadingMessage(message: String) {
        progressDialog?.setMessage(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A LinkedHashMap keeps the entries in the order addParams inserted them.
        val params = LinkedHashMap<String, String>()
        addParams(params)
        Analytics.INSTANCE.trackEvent(getPageName(), params)
    }

    open fun addParams(params: MutableMap<String, String>) {

    }

    open fun getPageName(): String = ""

    open fun clearViews() {
        viewCache?.run {
            clear()
        }
    }

    // Looks the view up in the fragment's root once and caches the result, null included.
    open fun findView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so the root is searched again. When the fragment has no
        // view, the result is null and nothing is cached.
        return viewCache?.get(resId) ?: view?.let { root ->
            root.findViewById<View?>(resId).also { viewCache!![resId] = it }
        }
    }
}
