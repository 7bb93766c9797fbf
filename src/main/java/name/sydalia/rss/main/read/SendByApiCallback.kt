/*
 * Receives the result of an OkHttp request and reports it to a ResultCallback, always posting back
 * to the main thread through the fragment's lifecycleScope. A successful response body is parsed
 * as a JSON object, passed to the fragment's handleResponse, and only then is onSuccess called
 * with null. Transport failures and non-2xx statuses both end in onError with a "fail：" message.
 */
package name.sydalia.rss.main.read

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import name.sydalia.template.ResultCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class SendByApiCallback(
    private val fragment: NoteInputFragment,
    private val callback: ResultCallback<Any?>
) : Callback {
    /**
     * OkHttp calls this off the main thread, so the callback is dispatched to Main before it can
     * touch UI.
     */
    override fun onFailure(call: Call, e: IOException) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            callback.onError("fail：${e.message}")
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // string() reads the whole body and closes it, so this branch needs no explicit close.
            val content = response.body?.string()
            Log.d(NoteInputFragment.tag(fragment), content ?: "")
            // A missing or non-JSON body is a failed send, and the callback hears of it.
            val json = try {
                JSONObject(content ?: "")
            } catch (e: Exception) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    callback.onError("fail：${e.message}")
                }
                return
            }
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.handleResponse(json)
                callback.onSuccess(null)
            }
        } else {
            // The body is never read here, so closing releases the connection; the status message
            // stays readable afterwards.
            response.close()
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                callback.onError("fail：${response.message}")
            }
        }
    }
}
