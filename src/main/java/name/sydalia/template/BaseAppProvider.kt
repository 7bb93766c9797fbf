/*
 * Casts the shared BaseApp.context to BaseApp and declares a single-method Consumer interface.
 */
package name.sydalia.template

object BaseAppProvider {
    fun getBaseApp(): BaseApp {
        return BaseApp.context as BaseApp
    }

    fun interface Consumer<T> {
        fun accept(t: T)
    }
}
