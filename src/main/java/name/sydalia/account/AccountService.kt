/*
 * Declares the account server's endpoints as Retrofit calls, with paths relative to the base URL
 * AccountSdk builds; every POST sends its map as a Gson-serialized JSON body.
 */
package name.sydalia.account

import name.sydalia.template.ApiResponse
import name.sydalia.template.ConfigResponse
import name.sydalia.template.MessageResponse
import name.sydalia.template.SessionData
import name.sydalia.template.StatusResponse
import name.sydalia.template.UserSession
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The account server's calls.
 */
interface AccountService {
    @POST("captcha")
    fun sendCaptcha(@Body body: Map<String, String>): Call<ApiResponse<MessageResponse>>

    @POST("login")
    fun login(@Body body: Map<String, String>): Call<ApiResponse<UserSession>>

    @POST("session")
    fun session(@Body body: Map<String, String>): Call<ApiResponse<SessionData>>

    /**
     * The only GET, with no body; its response is ConfigResponse rather than an ApiResponse
     * wrapper.
     */
    @GET("config")
    fun config(): Call<ConfigResponse>

    /**
     * Returns a bare StatusResponse, not wrapped in ApiResponse.
     */
    @POST("logout")
    fun logout(@Body body: Map<String, String>): Call<StatusResponse>

    @POST("nickname")
    fun updateNickname(@Body body: Map<String, String>): Call<ApiResponse<UserSession>>
}
