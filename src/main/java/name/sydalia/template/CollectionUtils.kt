package name.sydalia.template

/**
 * Collection helpers.
 */
object CollectionUtils {
    /** The list itself as a mutable list; a list that cannot change throws. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun asMutableList(list: List<*>): MutableList<Any?> = list as? MutableList<Any?>
        ?: throw ClassCastException("${list.javaClass.name} cannot be changed")
}
