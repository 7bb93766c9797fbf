/*
 * Feeds the profile screen the logged-in user's session and the formatted cache size. loadData
 * shows the locally known session at once, stores the fetched remote config, and, when logged in,
 * asks the server for a fresh session that replaces the shown one; updateSession does the same
 * after a login. The cache size is summed on an IO thread and posted back.
 */
package name.sydalia.template

import android.content.Context
import android.text.format.Formatter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import name.sydalia.account.AccountSdk
import name.sydalia.account.AccountSettings
import java.io.File

/**
 * The hub's data: the logged-in user (synced with the account server) and the cache size.
 */
class ProfileViewModel : BaseViewModel() {
    private val session = MutableLiveData<UserSession?>()
    private val cacheSize = MutableLiveData<String>()

    fun sessionLiveData(): LiveData<UserSession?> = session

    fun cacheSizeLiveData(): LiveData<String> = cacheSize

    fun loadData(context: Context) {
        val sdk = AccountSdk.getInstance()
        session.value = if (sdk.isLogin()) sdk.getUserSession() else null
        sdk.fetchConfig(object : ResultCallback<RemoteConfig> {
            override fun onSuccess(result: RemoteConfig?) {
                AccountSettings().saveSessionData(SessionData(config = result))
            }

            // A failed fetch changes nothing.
            override fun onFailure(message: String?) {}
        })
        if (sdk.isLogin()) refreshSession()
        viewModelScope.launch(Dispatchers.IO) {
            // postValue rather than value, because this runs off the main thread.
            cacheSize.postValue(Formatter.formatShortFileSize(context, sizeOf(context.cacheDir)))
        }
    }

    /** Shows a session that just logged in. */
    fun updateSession(userSession: UserSession) {
        session.value = userSession
        refreshSession()
    }

    /** Syncs the session with the account server, which stores its PRO state, then shows it. */
    private fun refreshSession() {
        val sdk = AccountSdk.getInstance()
        sdk.refreshSession(object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                // If the refresh left no login, null clears the shown user.
                session.value = if (sdk.isLogin()) sdk.getUserSession() else null
            }

            // A failed refresh keeps the session already shown.
            override fun onFailure(message: String?) {}
        })
    }

    /**
     * Adds up file lengths recursively, and a folder that cannot be listed counts as 0. For
     * example, a folder with files of 100 and 250 bytes and a subfolder holding one of 50 gives
     * 400.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0 else file.length()
}
