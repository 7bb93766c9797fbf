/*
 * Turns a Retrofit response that wraps MessageResponse into one ResultCallback call. The caller
 * gets onSuccess with the wrapper's data when the body reports success, and otherwise onError with
 * the HTTP or body message.
 */
package name.sydalia.account

import name.sydalia.template.ApiResponse
import name.sydalia.template.ResultCallback
import name.sydalia.template.Logger
import name.sydalia.template.MessageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MessageCallback(private val callback: ResultCallback<Any?>) : Callback<ApiResponse<MessageResponse>> {

    override fun onFailure(call: Call<ApiResponse<MessageResponse>>, t: Throwable) {
        Logger.tag("PayCenter").log("msg:" + t.message)
        callback.onError(t.message)
    }

    override fun onResponse(call: Call<ApiResponse<MessageResponse>>, response: Response<ApiResponse<MessageResponse>>) {
        if (!response.isSuccessful) {
            Logger.d("网络异常")
            callback.onError(response.message())
            return
        }
        val body = response.body()
        Logger.d("msg is " + body?.message)
        // Success needs both a non-null body and its success flag, and data may still be null when
        // it is forwarded.
        if (body != null && body.success) {
            callback.onSuccess(body.data)
        } else {
            callback.onError(body?.message)
        }
    }

}
