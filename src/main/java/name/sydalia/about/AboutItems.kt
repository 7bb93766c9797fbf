package name.sydalia.about

import android.view.View

/**
 * The About page's data.
 */
class AboutItems {
    /** A titled group of links. */
    class LinksItem(val title: String, val items: List<LinkAction>)

    /**
     * A link: its name and description, its icon (a drawable id or an image URL), and where it
     * goes: the click listener if given, else altUrl (with a choice of browser) or url.
     */
    class LinkAction(
        val name: String,
        val block: String,
        val icon: Any?,
        val url: String = "",
        val altUrl: String = "",
        val clickListener: View.OnClickListener? = null
    )
}
