package name.sydalia.template

/**
 * The kind of a resource.
 */
enum class ResourceCategory {
    /**
     * name() returns these exact lower-case strings, so renaming a constant changes that text.
     */
    image, video, attach;

    fun isVideo() = this == video

    fun isAttach() = this == attach
}
