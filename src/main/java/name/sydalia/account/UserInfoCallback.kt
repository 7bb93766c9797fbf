/*
 * Converts a Retrofit response that wraps a UserSession into one ResultCallback call. It passes
 * the session data on success and the server or HTTP message otherwise.
 */
package name.sydalia.account

import name.sydalia.template.ApiResponse
import name.sydalia.template.ResultCallback
import name.sydalia.template.Logger
import name.sydalia.template.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UserInfoCallback(private val callback: ResultCallback<Any?>) : Callback<ApiResponse<UserSession>> {

    override fun onFailure(call: Call<ApiResponse<UserSession>>, t: Throwable) {
        Logger.tag("PayCenter").log("msg:" + t.message)
        callback.onError(t.message)
    }

    override fun onResponse(call: Call<ApiResponse<UserSession>>, response: Response<ApiResponse<UserSession>>) {
        if (!response.isSuccessful) {
            // The log line carries the HTTP reason phrase, which onError also receives.
            Logger.d("网络异常 " + response.message())
            callback.onError(response.message())
            return
        }
        val body = response.body()
        Logger.tag("PayCenter").log("msg:" + body?.message)
        // A null body and a false success flag both fall through to onError, and with a null body
        // the message is null too.
        if (body != null && body.success) {
            callback.onSuccess(body.data)
        } else {
            callback.onError(body?.message)
        }
    }

}
