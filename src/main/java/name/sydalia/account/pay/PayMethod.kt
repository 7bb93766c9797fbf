package name.sydalia.account.pay

/**
 * The ways to pay.
 */
enum class PayMethod {
    /**
     * The constant names are lower case, so name gives these exact strings.
     */
    alipay, wepay
}
