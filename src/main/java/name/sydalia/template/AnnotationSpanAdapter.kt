/*
 * Fills one note row. The note text gets a tappable span for each hashtag range that RangeFinder
 * finds, the marked passage is shown only when it is not empty, and the title of the linked
 * content is shown only when that content is present. Taps on the note, a tag, the content and the
 * menu icon each go to their own ContentListener method. A null note gives empty texts, with both
 * the passage and the content views hidden.
 */
package name.sydalia.template

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import io.github.fensalio.knife.RangeFinder
import name.sydalia.rss.R
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XNote

/**
 * Fills a note row: the note with its #tags as tappable spans, the passage it marks, and the
 * article it was written on; hands taps on each part to the listener.
 */
class AnnotationSpanAdapter(private val context: Context, private val listener: ContentListener) {

    interface ContentListener {
        fun onNoteClick(note: XNote?)
        fun onNoteMenu(anchorView: View, tvNote: TextView, xNote: XNote?)
        fun onTagClick(tag: String)
        fun onContentClick(content: XContent?)
    }

    fun bind(itemView: View, note: XNote?) {
        val tvNote = itemView.findViewById<TextView>(R.id.tvNote)
        val tvAnnotation = itemView.findViewById<TextView>(R.id.tvAnnotation)
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        val text = note?.note ?: ""
        val spannable = SpannableString(text)
        val ranges = ArrayList<Pair<Int, Int>>()
        // RangeFinder fills the list with start and end pairs, which are used below as span bounds
        // and as substring bounds.
        RangeFinder.INSTANCE.collectHashtags(text, ranges, 0)
        ranges.forEach { (start, end) ->
            spannable.setSpan(object : ClickableSpan() {
                // Passes the tag's own text, cut from the note at the span's bounds.
                override fun onClick(widget: View) = listener.onTagClick(text.substring(start, end))
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvNote.text = spannable
        // Without LinkMovementMethod the ClickableSpans would not react to taps.
        tvNote.movementMethod = LinkMovementMethod.getInstance()
        tvNote.setOnClickListener { listener.onNoteClick(note) }
        tvAnnotation.text = note?.annotation ?: ""
        tvAnnotation.visibility = if (note?.annotation.isNullOrEmpty()) View.GONE else View.VISIBLE
        val content = note?.mAnchorContent
        tvContent.text = content?.title ?: ""
        tvContent.visibility = if (content == null) View.GONE else View.VISIBLE
        // Set even when the view is hidden, so the listener may receive a null content.
        tvContent.setOnClickListener { listener.onContentClick(content) }
        // The menu gets the tapped icon as its anchor, along with the note's text view.
        itemView.findViewById<View>(R.id.ivMenu).setOnClickListener { listener.onNoteMenu(it, tvNote, note) }
    }
}
