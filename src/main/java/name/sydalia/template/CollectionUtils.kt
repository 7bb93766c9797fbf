package name.sydalia.template

/**
 * Collection helpers.
 */
object CollectionUtils {
    /** The list itself as a mutable list; a list that cannot change throws. */
    @JvmStatic
    fun <T> asMutableList(list: List<T>): MutableList<T> = list as? MutableList<T>
        ?: throw ClassCastException("${list.javaClass.name} cannot be changed")
}
