package name.sydalia.template

/**
 * Marks a field that JSON writing (serialize) or reading (deserialize) leaves out when false.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonSkip(val serialize: Boolean = true, val deserialize: Boolean = true)
