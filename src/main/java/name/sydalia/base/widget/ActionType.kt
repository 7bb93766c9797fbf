package name.sydalia.base.widget

/**
 * The side menu's fixed buttons.
 */
enum class ActionType {
    /**
     * Ordinals follow this order: dark 0, about 1, setting 2.
     */
    dark, about, setting
}
