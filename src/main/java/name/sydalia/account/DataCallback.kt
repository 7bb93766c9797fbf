/*
 * Adapts a Retrofit callback for a ConfigResponse into a ResultCallback, so the caller sees either
 * onSuccess with the response item or onError with a message. Transport failures, non-2xx statuses
 * and bodies without an item each end in a single onError call.
 */
package name.sydalia.account

import name.sydalia.template.CommonUtils
import name.sydalia.template.ConfigResponse
import name.sydalia.template.ResultCallback
import name.sydalia.template.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DataCallback(private val callback: ResultCallback<Any?>) : Callback<ConfigResponse> {
    override fun onFailure(call: Call<ConfigResponse>, t: Throwable) {
        Logger.tag("PayCenter").log("msg:" + t.message)
        callback.onError(t.message)
    }

    override fun onResponse(call: Call<ConfigResponse>, response: Response<ConfigResponse>) {
        // A non-2xx status passes on the HTTP reason phrase without reading the body.
        if (!response.isSuccessful) {
            callback.onError(response.message())
            return
        }
        val body = response.body()
        Logger.tag("PayCenter").i(body?.let { CommonUtils.toJson(it) })
        Logger.tag("PayCenter").log("success:" + body?.message)
        val item = body?.item
        // A missing body also lands here, and then onError gets a null message.
        if (item == null) {
            callback.onError(body?.message)
            return
        }
        callback.onSuccess(item)
    }

}
