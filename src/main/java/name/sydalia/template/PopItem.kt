package name.sydalia.template

/**
 * An entry of a pop-up menu.
 */
interface PopItem : PopMenu.Item
