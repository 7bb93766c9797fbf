/*
 * Checks the rich-text helpers under Robolectric: how a tree of Markdown lines turns into HTML and
 * yields its tag texts, and the character offsets that RangeFinder reports. It also checks how the
 * li and s tag handler turns HTML into spans, and that the circle bullet span paints its dot.
 */
package io.github.fensalio.knife

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.BulletSpan
import android.text.style.StrikethroughSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Canvas really draw into Bitmap pixels, which the circle bullet test
 * reads back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KnifeTest {
    /**
     * Builds a Markdown line whose children are the given lines, so tests can nest items under a
     * bullet parent.
     */
    private fun line(content: String, bullet: Boolean = false, vararg children: MarkdownLine) = MarkdownLine().apply {
        this.content = content
        isBullet = bullet
        childLines = children.toMutableList()
    }

    @Test
    fun toHtmlNestsBulletsInAList() {
        // A bullet line with empty content wraps its bullet children in one ul, with each child as
        // an li; a plain line ends with br.
        val list = line("", true, line("a", true), line("b", true))
        assertEquals("<ul><li>a</li><li>b</li></ul>", list.toHtml())
        assertEquals("text<br>", line("text").toHtml())
    }

    @Test
    fun tagTextsAreDistinctAcrossChildren() {
        val tags = mutableListOf<String>()
        // "#work" appears in both children but is kept once, in first-seen order.
        line("", true, line("#work and #home"), line("#work again")).appendTagTexts(tags)
        assertEquals(listOf("#work", "#home"), tags)
    }

    @Test
    fun rangeFinderGivesOffsets() {
        val hashtags = ArrayList<Pair<Int, Int>>()
        // The last argument is added to every offset: "#a" sits at 2..4 in the text, so it is
        // reported as 12 to 14; ends are exclusive.
        RangeFinder.INSTANCE.collectHashtags("x #a #b", hashtags, 10)
        assertEquals(listOf(12 to 14, 15 to 17), hashtags)
        val urls = ArrayList<Pair<Int, Int>>()
        // The URL starts at 4, and its 14 characters end at 18, before the following space.
        RangeFinder.INSTANCE.collectUrls("see http://a.com/x now", urls, 0)
        assertEquals(listOf(4 to 18), urls)
        assertEquals(listOf(0 to 2, 4 to 6), RangeFinder.INSTANCE.findHighlights(SpannableStringBuilder("ab, ab"), "ab"))
        // Read as a pattern, "(c)" would match only the "c" at 4; the expected 3 to 6 shows that
        // the key is matched literally.
        assertEquals("a search key is plain text", listOf(3 to 6), RangeFinder.INSTANCE.findHighlights(SpannableStringBuilder("ab (c) a.c"), "(c)"))
        // Allows 0.5 px for rounding in the converted value.
        assertEquals(Resources.getSystem().displayMetrics.density * 10, DensityUtil.dp2px(10), 0.5f)
    }

    @Test
    fun listItemsAndStrikeTags() {
        val text = Html.fromHtml("<ul><li>one</li><li>two</li></ul><s>gone</s>", Html.FROM_HTML_MODE_LEGACY, null, LiStrikeTagHandler())
        val bullets = (text as android.text.Spanned).getSpans(0, text.length, BulletSpan::class.java)
        assertEquals(2, bullets.size)
        // The first bullet's span also covers the newline after its item.
        assertEquals("one\n", text.subSequence(text.getSpanStart(bullets[0]), text.getSpanEnd(bullets[0])).toString())
        val strike = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        assertEquals("gone", text.subSequence(text.getSpanStart(strike), text.getSpanEnd(strike)).toString())
    }

    @Test
    fun circleBulletDrawsOnItsFirstLine() {
        val span = CircleBulletSpan(Color.RED, 3, 2)
        assertEquals(8, span.getLeadingMargin(true))
        val text = SpannableStringBuilder("item").apply { setSpan(span, 0, 4, 0) }
        val layout = StaticLayout.Builder.obtain(text, 0, 4, TextPaint(), 100).build()
        val bitmap = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { color = Color.BLUE }
        // Draws the first line with top 0, baseline 10 and bottom 20. The pixel at (3, 10) must no
        // longer be transparent, and the paint must be blue again afterwards.
        span.drawLeadingMargin(Canvas(bitmap), paint, 0, 1, 0, 10, 20, text, 0, 4, true, layout)
        assertNotEquals(0, bitmap.getPixel(3, 10))
        assertEquals(Color.BLUE, paint.color)
    }
}
