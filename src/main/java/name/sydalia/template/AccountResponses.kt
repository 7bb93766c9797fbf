package name.sydalia.template

/**
 * The account server's answer: code above 0 and success when it worked, its message, its data.
 */
class ApiResponse<T>(var code: Int? = 0, var success: Boolean = false, var message: String? = null, var data: T? = null)

/** A session sync's data: the user and the app's remote settings. */
class SessionData(var userSession: UserSession? = null, var config: RemoteConfig? = null)

/** The app's settings that the account server decides. */
class RemoteConfig(
    var featureEnabled: Boolean = false,
    var payHidden: Boolean = false,
    var cacheSizeEnabled: Boolean = true,
    var vipForced: Boolean = false
)

/** The answer to a config request. */
class ConfigResponse(var message: String? = null, var item: RemoteConfig? = null)

/** The answer to a call that only reports whether it worked. */
class StatusResponse(var success: Boolean = false, var message: String? = null)

/** A message from the server, e.g. that the captcha was sent. */
class MessageResponse(var message: String? = null)

/** Told when a login ends. */
interface LoginListener {
    /**
     * session is null when the login failed.
     */
    fun onLogin(session: UserSession?)
}

/** A finished login: its session (null when it failed) and who asked for it. */
class LoginResult(val session: UserSession?) : java.io.Serializable {
    /**
     * Kept out of serialization, so after a restore loginFor is null and must be set again.
     */
    @Transient
    var loginFor: LoginListener? = null
}
