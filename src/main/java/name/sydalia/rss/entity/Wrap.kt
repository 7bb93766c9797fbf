package name.sydalia.rss.entity

/**
 * Requests that the home screen hands to its view model.
 */
class Wrap {
    /** Show the list of one source (or a group, all, unread, favourites, trash). */
    class ActionSelect(val source: XSource, val onlyUnRead: Boolean)

    /** Show the menu of one source. */
    class ActionSourceMenu(val source: XSource)
}
