package name.sydalia.template

/**
 * Fixed values of the app.
 */
object Config {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000; the Long first factor keeps the product in Long.
     */
    @JvmStatic
    fun dayInMillis(): Long = 24L * 60 * 60 * 1000
}
