package name.sydalia.template

import java.io.Serializable

/**
 * The logged-in user as the account server describes it.
 */
class UserSession(
    var userId: String? = null,
    var sessionId: String? = null,
    var email: String? = null,
    var nickName: String? = null,
    var name: String? = null,
    var token: String? = null,
    var registerTime: Long = 0,
    var isVip: Boolean = false,
    var isTrial: Boolean = false,
    var trialStartTime: Long = 0,
    var proInfo: ProInfo? = null,
    var proExpireTime: String? = null,
    var webDavAccount: String? = null,
    var webDavPassword: String = "",
    var webDavUrl: String? = null
) : Serializable {
    /** The nickname, or the e-mail while no nickname is set. */
    val displayName: String
        get() = nickName?.takeIf { it.isNotBlank() } ?: email ?: ""

    /**
     * Only a non-empty sessionId counts; an email or token alone does not.
     */
    val isLoggedIn: Boolean
        get() = !sessionId.isNullOrEmpty()

    /**
     * Returns sessionId, not token.
     */
    val loginToken: String?
        get() = sessionId

    val accountName: String?
        get() = email

    val expireDate: String?
        get() = proExpireTime
}

/**
 * The user's PRO state: bought or not, and until when (epoch milliseconds).
 */
class ProInfo(var pro: Boolean = false, var expireTime: Long = 0) : Serializable {
    /**
     * Needs both the flag and an expiry still ahead; expireTime 0 never counts as PRO.
     */
    fun isPro(): Boolean = pro && expireTime > System.currentTimeMillis()

    /**
     * Ignores pro. 0 is never over time; any past value from 1 on is, e.g. expireTime 1.
     */
    fun isOverTime(): Boolean = expireTime in 1..System.currentTimeMillis()
}
