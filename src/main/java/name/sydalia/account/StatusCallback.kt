/*
 * Wraps a StatusResponse call so the caller gets onSuccess with an empty string both on transport
 * failure and on any delivered body, whether its success flag is true or false. Only a non-2xx
 * status reaches onError.
 */
package name.sydalia.account

import name.sydalia.template.ResultCallback
import name.sydalia.template.Logger
import name.sydalia.template.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class StatusCallback(private val callback: ResultCallback<Any?>) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        Logger.tag("PayCenter").log("msg:" + t.message)
        // A network failure is passed on as success with an empty string before the stack trace is
        // printed.
        callback.onSuccess("")
        t.printStackTrace()
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!response.isSuccessful) {
            Logger.d("网络异常")
            callback.onError(response.message())
            return
        }
        val body = response.body()
        Logger.d("msg is " + body?.message)
        if (body!!.success) {
            callback.onSuccess("")
        } else {
            callback.onSuccess("")
        }
    }

}
