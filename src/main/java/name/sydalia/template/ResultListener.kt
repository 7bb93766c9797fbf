package name.sydalia.template

/**
 * Receives the result a screen or dialog was opened for.
 */
interface ResultListener<T> {
    /**
     * T has no bound, so it may be a nullable type when the caller declares it so.
     */
    fun onResult(result: T)
}
