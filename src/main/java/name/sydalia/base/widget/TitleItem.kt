package name.sydalia.base.widget

/**
 * A row of a menu or list: its title and icon (a URL, a default resource while it loads, or a
 * fixed resource).
 */
interface TitleItem {
    fun popTitle(): String

    fun popIconUrl(): String? = null

    /**
     * A value of 0 means no resource.
     */
    fun popIconDefault(): Int = 0

    fun popIconRes(): Int = 0
}
