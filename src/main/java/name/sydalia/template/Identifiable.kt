package name.sydalia.template

/**
 * An entity with a stable id as text.
 */
interface Identifiable {
    /**
     * The id is text even when numeric, so compare ids as strings.
     */
    fun entityId(): String
}
