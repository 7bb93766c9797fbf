/*
 * Wraps an optional payload with a status code and message.
 */
package name.sydalia.base.entity

data class CommonResult<T>(
    public var data: T? = null,
    val code: Int? = 0,
    val msg: String? = ""
) {
    /**
     * Only code 600 succeeds; the default 0 does not.
     */
    fun isSuccess() = (code != null && code == 600)
}
