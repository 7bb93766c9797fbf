/*
 * Builds an input dialog's body in code: a full-width text field above a red tip that takes no
 * space until setTip shows it. The setters pass straight through to the text field, and getText
 * reads its current content as a plain string.
 */
package name.sydalia.template

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The input dialog's content: the text field and a tip under it.
 */
class InputDialogView(context: Context) : LinearLayout(context) {
    val editText = EditText(context)
    private val tip = TextView(context)

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tip.setTextColor(Color.RED)
        // GONE rather than INVISIBLE, so the hidden tip leaves no gap under the field.
        tip.visibility = View.GONE
        addView(tip)
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setTextSize(size: Float) {
        editText.textSize = size
    }

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun getText(): String = editText.text.toString()

    /**
     * start and end must lie within the current text, or EditText throws, so call this after
     * setText.
     */
    fun setSelectRange(start: Int, end: Int) {
        editText.setSelection(start, end)
    }

    /**
     * The position must lie within the current text, or EditText throws.
     */
    fun setCursorPosition(position: Int) {
        editText.setSelection(position)
    }

    fun setFilters(filters: Array<InputFilter>) {
        editText.filters = filters
    }

    /** Shows a tip under the field, e.g. why the input was refused. */
    fun setTip(text: String) {
        tip.text = text
        tip.visibility = View.VISIBLE
    }
}
