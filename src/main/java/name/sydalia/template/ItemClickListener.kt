package name.sydalia.template

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Told which row of a list was tapped.
 */
interface ItemClickListener {
    /**
     * view and viewHolder may be null; position may be RecyclerView.NO_POSITION (-1) when the row
     * has left the list.
     */
    fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int)
}
