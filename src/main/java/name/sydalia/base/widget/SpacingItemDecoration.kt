package name.sydalia.base.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels below each row, and above the first one when includeEdge is set.
 */
class SpacingItemDecoration(private val space: Int, context: Context, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed gives NO_POSITION (-1), so it gets only the bottom space.
        val position = parent.getChildAdapterPosition(view)
        // For example, space 8 gives the first row 8 above and 8 below, and every other row 8
        // below.
        outRect.set(0, if (includeEdge && position == 0) space else 0, 0, space)
    }
}
