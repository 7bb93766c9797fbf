/*
 * Restyles text views in place: bold keeps the current typeface family, and underline adds its
 * paint flag beside the flags already set.
 */
package name.sydalia.template

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

/**
 * Text looks.
 */
object FontHelper {
    @JvmStatic
    fun setBold(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }

    /** The colour as #RRGGBB for CSS. */
    fun colorToHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    @JvmStatic
    fun setUnderline(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
