/*
 * Keeps its own copy of the notes and shows each in a row inflated from item_note, filled through
 * the span adapter when one is set. setNotes swaps the whole list, updateNote replaces one entry
 * in place, and a tap reaches the click listener with the row's current position.
 */
package name.sydalia.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import name.sydalia.rss.R
import name.sydalia.rss.entity.XNote

/**
 * The rows of the notes list; each row is filled by the span adapter.
 */
class NoteAdapter<T>(private val context: Context) : RecyclerView.Adapter<NoteAdapter.NoteHolder>() {
    private val items = ArrayList<T?>()
    private var itemClickListener: ItemClickListener? = null
    private var spanAdapter: AnnotationSpanAdapter? = null

    class NoteHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setNotes(notes: List<T?>?) {
        items.clear()
        /**
         * A null list leaves the adapter empty.
         */
        notes?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /** Shows the new state of a note that is in the list (the same note id). */
    fun updateNote(note: T) {
        // Matches by identity first, then, for XNote items, by equal noteId; a note that is not in
        // the list is ignored.
        val index = items.indexOfFirst { it === note || (it is XNote && note is XNote && it.noteId == note.noteId) }
        if (index >= 0) {
            items[index] = note
            notifyItemChanged(index)
        }
    }

    fun getItem(position: Int): T? = items[position]

    fun setOnItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    fun setSpanAdapter(adapter: AnnotationSpanAdapter) {
        spanAdapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteHolder {
        return NoteHolder(LayoutInflater.from(context).inflate(R.layout.item_note, parent, false))
    }

    override fun onBindViewHolder(holder: NoteHolder, position: Int) {
        // Items that are not XNote reach the span adapter as null.
        spanAdapter?.bind(holder.itemView, items[position] as? XNote)
        // The position is read at tap time, so it follows later inserts and removals.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(it, holder, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
