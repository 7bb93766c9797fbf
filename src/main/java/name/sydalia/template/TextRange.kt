package name.sydalia.template

/**
 * A range of characters in a text, start inclusive, end exclusive.
 */
class TextRange(val start: Int, val end: Int)
