package name.sydalia.template

/**
 * Pop-up menu entries.
 */
object PopMenu {
    interface Item {
        /**
         * Tells entries apart when one is chosen.
         */
        fun popId(): Int
    }
}
