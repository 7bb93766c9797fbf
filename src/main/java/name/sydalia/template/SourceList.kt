package name.sydalia.template

/**
 * The list of sources.
 */
object SourceList {
    /**
     * Adds no members to Identifiable; it only tags a type.
     */
    interface SourceMarker : Identifiable
}
