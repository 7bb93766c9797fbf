package name.sydalia.about

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One section of the About page: its layout, made once, then bound to its data.
 */
abstract class AboutItemView<T>(val context: Context) {
    /**
     * Set by create to the last view it made; null until create has run.
     */
    var view: View? = null
        private set

    protected abstract fun resLayoutId(): Int

    protected abstract fun onCreatedView(view: View?)

    protected abstract fun onBindView(data: T)

    /** Makes the section's view inside parent, binds the data and returns the view. */
    fun create(parent: ViewGroup, data: T): View {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // returned view itself.
        val created = LayoutInflater.from(context).inflate(resLayoutId(), parent, false)
        view = created
        onCreatedView(created)
        onBindView(data)
        return created
    }
}
