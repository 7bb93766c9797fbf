/*
 * Handles a session fetch. For a usable response it saves the session data and user session off
 * the main thread, updates VIP state and reporting, and then on the main thread hands the response
 * to AccountCenter and gives the config to the caller. HTTP errors, null data and non-positive
 * codes go to onError instead.
 */
package name.sydalia.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import name.sydalia.template.ApiResponse
import name.sydalia.template.Config
import name.sydalia.template.ResultCallback
import name.sydalia.template.Logger
import name.sydalia.template.SessionData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SessionCallback(private val accountCenter: AccountCenter, private val callback: ResultCallback<Any?>) : Callback<ApiResponse<SessionData>> {
    override fun onFailure(call: Call<ApiResponse<SessionData>>, t: Throwable) {
        t.message?.let { Logger.tag("PayCenter").d(it) }
        callback.onError(t.message)
    }

    override fun onResponse(call: Call<ApiResponse<SessionData>>, response: Response<ApiResponse<SessionData>>) {
        if (!response.isSuccessful) {
            Logger.tag("PayCenter").log("response.error "+response.errorBody()?.string())
            callback.onError(response.message())
            return
        }
        val xr = response.body()
        // A body with null data counts as a failure whatever its success flag says.
        if (xr == null || xr.data == null) {
            Logger.tag("PayCenter").log("response fail " + xr?.message)
            callback.onError(xr?.message)
            return
        }
        Logger.tag("PayCenter").log("response isSuccess " + xr.success)

        // A null code counts as 0, so only a strictly positive code goes on, and a code of 0 or -1
        // goes to onError.
        if ((xr.code ?: 0) > 0) {
            val tn = xr.data
            tn?.let {
                GlobalScope.launch (Dispatchers.Default) {

                    // The store writes run on Dispatchers.Default, and the Main launch below
                    // starts only after they return.
                    accountCenter.accountStore().saveSessionData(tn)
                    val qn = tn.userSession

                    Logger.tag("PayCenter").log("response session is  " + qn?.name)
                    if (qn != null) {
                        accountCenter.accountStore().saveUserSession(qn)
                        accountCenter.setVip(qn.isVip)
                        // VIP is reported only while the store's reported flag is false.
                        if (qn.isVip && !accountCenter.accountStore().isVipReported()) {
                            if (qn.isTrial){
                                // not reported once more than seven days have passed since the start time
                                var days = qn.trialStartTime
                                // If elapsed time divided by Config.dayInMillis() gives 10, then
                                // 10 > 7 is true and nothing is reported, while a start time of 0
                                // or less gives false and reports.
                                var daysRemain = if (days > 0) {
                                        (System.currentTimeMillis() - qn.trialStartTime) / Config.dayInMillis() > 7
                                    } else false
                                if (!daysRemain) {
                                    Logger.reportVip()
                                }
                            }else{
                                Logger.reportVip()
                            }


                        }
                    }

                    GlobalScope.launch (Dispatchers.Main) {
                        Logger.tag("PayCenter").log("fetch config success ")
                        accountCenter.handleResult(xr)
                        callback.onSuccess(tn.config)


                        // This runs after setVip(qn.isVip) above, so a forced VIP state overrides
                        // the session's value.
                        if (AccountCenter.getInstance().isVipForced()) {
                            accountCenter.setVip(true)
                        }
                    }
                }

            }

        } else {
            callback.onError(xr.message)
        }
    }

}
