package name.sydalia.template

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import name.sydalia.rss.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextStylerTest {
    @Test
    fun iconsTakeTheDefaultTintByItsNumber() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(2131099803, R.color.icon_tint)
        val view = TextView(context)
        TextStyler.`rightIcon$default`(TextStyler.INSTANCE, view, R.drawable.ic_baseline_rss_feed_24, 20, 0, 0, 12, null)
        val icon: Drawable? = view.compoundDrawablesRelative[2]
        assertNotNull(icon)
        assertEquals(TextStyler.INSTANCE.dp2pxInt(20), icon!!.bounds.width())
        assertEquals(TextStyler.INSTANCE.dp2pxInt(2), view.compoundDrawablePadding)
        TextStyler.INSTANCE.textColor(view, R.color.icon_tint)
        assertEquals(Color.parseColor("#FF757575"), view.currentTextColor)
    }

    @Test
    fun inboxAndMemosLinksConvertBothWays() {
        assertEquals("see [[note]]", TextStyler.INSTANCE.toInBoxContent("see @(note)"))
        assertEquals("see @(note)", TextStyler.INSTANCE.toMemosContent("see [[note]]"))
    }
}
