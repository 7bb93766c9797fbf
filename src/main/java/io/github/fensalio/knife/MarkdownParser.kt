/*
 * Converts between a small markdown form and Android spanned text, using "- " line prefixes for
 * bullets and "**" pairs for bold. parse splits the text on newlines, turns each line's bullet
 * prefix and bold marks into spans while removing the marks, and joins the lines again. It then
 * optionally applies tag spans and highlight spans over the whole joined text. toMarkdown goes the
 * other way, writing marks around each line's stored bold ranges. findMarkedRanges gives a line's
 * bold coverage as merged ranges relative to that line, for building those stored ranges.
 */
package io.github.fensalio.knife

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View

object MarkdownParser {

    private const val TAG = "KnifeMDParser"

    var stringBlank = "\u200B"
    var charBlank = '\u200B'
    var charEnter = '\n'
    var stringEnter = "\n"
    /**
     * Prefix that marks a bullet line: parse removes it and toMarkdown writes it back.
     */
    var bulletStart = "- "
    var boldMark = "**"

    /**
     * Bold ranges index the unmodified content, and plusCount shifts each one by the marks already
     * inserted before it. Ranges must be ascending and non-overlapping for this to work. Example:
     * "abcd" with (0,1),(2,3) first gives "**a**bcd", plusCount becomes 4, then 6..7 is replaced,
     * giving "**a**b**c**d".
     */
    private fun applyBoldMarks(line: MarkdownLine): String {
        var text = line?.content ?: return ""
        // bold ranges point into the unmodified text
        val origin = text
        var plusCount = 0
        if (line.boldList.isNotEmpty()) {
            for (bold in line.boldList) {
                text = text.replaceRange(
                    bold.first + plusCount,
                    bold.second + plusCount,
                    boldMark + origin.substring(bold.first, bold.second) + boldMark
                ).toString()
                plusCount += 2 * boldMark.length
            }
        }
        return text
    }

    private fun findBoldRanges(src: String): MutableList<Pair<Int, Int>> {
        var cursor = 0
        val ranges = mutableListOf<Pair<Int, Int>>()
        while (cursor < src.length) {
            if (src[cursor] == '*' && cursor + 1 < src.length && src[cursor + 1] == '*') {
                cursor += 2 // skip [**]
                val start = cursor
                // Scans to the next '*' and takes it as the closing mark. The stored range covers
                // only the inner text. Example: "a**bc**" gives (3,5). Without a closing mark the
                // scan stops at the end and no range is stored.
                while (cursor < src.length && src[cursor] != '*') {
                    cursor++
                }
                // A closing '*' at the last character, or no closing mark, ends the whole scan, so
                // "a**bc*" yields no range.
                if (cursor + 1 >= src.length) break
                ranges.add(Pair(start, cursor))
                cursor += 2 // skip the last **
            } else {
                cursor++
            }
        }
        return ranges
    }

    // Bold text with span in a line
    private fun parseBoldLine(src: String): SpannableStringBuilder {
        val ranges = findBoldRanges(src)
        val spannable = SpannableStringBuilder(src)
        for (r in ranges) {
            // Spans cover the marks as well, so they shrink onto the inner text when the marks are
            // deleted below. Example: "a**bc**" gets a span at 1..7, which becomes "abc" with the
            // span at 1..3.
            spannable.setSpan(StyleSpan(Typeface.BOLD), r.first - 2, r.second + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(StyleConfig.boldColor()),
                r.first - 2,
                r.second + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Deleting from the end keeps the earlier ranges' indices valid. Each range's closing mark
        // is removed before its opening mark for the same reason.
        for (r in ranges.reversed()) { // delete ** from end
            spannable.delete(r.second, r.second + 2)
            spannable.delete(r.first - 2, r.first)
        }
        return spannable
    }

    /**
     * Each range found for the key gets an accent background with white text. Overlapping results
     * simply stack spans.
     */
    private fun applyHighlight(builder: SpannableStringBuilder, highlightKey: String) {
        val highlightRanges = RangeFinder.INSTANCE.findHighlights(builder, highlightKey)
        highlightRanges.forEach {
            Log.d(TAG, ">>>> ${it.first} ${it.second}")
            val bgspan = BackgroundColorSpan(StyleConfig.accentColor())
            val fgspan = ForegroundColorSpan(Color.WHITE)
            builder.setSpan(bgspan, it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(fgspan, it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    interface LinkClickCallback {
        fun onLinkClicked(url: String)
    }

    class Placeholder

    private fun applyLinks(builder: SpannableStringBuilder, callback: LinkClickCallback?) {
        val highlightRanges: ArrayList<Pair<Int, Int>> = arrayListOf()
        val s = builder.toString()
        RangeFinder.INSTANCE.collectUrls(s, highlightRanges, 0)
        highlightRanges.forEach {
            val text = s.subSequence(it.first, it.second)
            Log.d("renserLink", "text is $text")
            val spannable = SpannableString(text)
            val span = UrlSpan(text.toString(), StyleConfig.accentColor(), true)

            span.setClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    callback?.let { listener -> listener.onLinkClicked(span.url) }
                }
            })

            spannable.setSpan(span, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.replace(it.first, it.second, spannable)
        }
    }

    /**
     * Positions come from a string snapshot taken before any change. Each tag is replaced by
     * same-length text carrying a TagSpan, so the later positions stay valid.
     */
    private fun applyTags(builder: SpannableStringBuilder, clickTagListener: TagSpan.TagClickListener?) {
        val highlightRanges: ArrayList<Pair<Int, Int>> = arrayListOf()
        val s = builder.toString()
        RangeFinder.INSTANCE.collectHashtags(s, highlightRanges, 0)
        highlightRanges.forEach {
            val text = builder.subSequence(it.first, it.second)
            Log.d("renserTag", "text is $text")
            val spannable = SpannableString(text)
            val span = TagSpan()
            span.setRadius(DensityUtil.dp2px(4f))
            span.setHorizontalPadding(DensityUtil.dp2px(12f))
            span.setBackgroundColor(StyleConfig.tagColor())
            span.setTextColor(StyleConfig.accentColor())
            span.setHeight(DensityUtil.dp2px(18f))
            span.setClickListener(clickTagListener)
            spannable.setSpan(span, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.replace(it.first, it.second, spannable)

            // should remove all boldspan in tag..
            val boldSpans = spannable.getSpans(0, spannable.length, StyleSpan::class.java)
            boldSpans?.forEach { builder.removeSpan(it) }
        }
    }

    /**
     * Lines are joined with a newline between them but not after the last, so "- **a**\nb" becomes
     * "a\nb". In that result "a" carries bullet and bold spans. Tags are applied before
     * highlights, and both run on the joined text, so their positions are relative to the final
     * output.
     */
    fun parse(param: ParseParams): Spannable {
        val builder = SpannableStringBuilder()
        val markdown = param.text
        val lines = markdown.split("\n")
        lines.forEachIndexed { i, line ->
            val isLast = (i == lines.size - 1)
            // A bullet line always goes through bold parsing, even when it holds no marks.
            if (line.startsWith(bulletStart)) {
                val lineSpannable = parseBoldLine(line.removePrefix(bulletStart))
                lineSpannable.setSpan(StyleConfig.bulletSpan(), 0, lineSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(lineSpannable)
            } else if (line.contains(boldMark)) {
                val lineSpannable = parseBoldLine(line)
                builder.append(lineSpannable)
            } else {
                builder.append(line)
            }
            if (!isLast) {
                builder.append(stringEnter)
            }
        }
        if (param.isTagEnabled) applyTags(builder, param.tagClickListener)
        if (param.highlightKey.isNotEmpty()) applyHighlight(builder, param.highlightKey)
        return builder
    }

    /**
     * Bold spans come back in absolute positions, and offset turns them into indices within the
     * line. Each covered character is flagged, then runs of flags become ranges, so overlapping or
     * touching spans merge. Example: spans (10,13) and (12,15) with offset 10 and lineLength 6
     * flag 0..4, giving (0,5).
     */
    fun findMarkedRanges(text: Spanned, lineStart: Int, lineEnd: Int, lineLength: Int, offset: Int): List<Pair<Int, Int>> {
        // get all bold range info in line
        val ranges = StyleConfig.getBoldRanges(text, lineStart, lineEnd)

        // merge into an array for continues boldSpan
        var rangeArray = arrayOfNulls<Int>(lineLength)
        rangeArray.forEachIndexed { index, _ -> rangeArray[index] = 0 }
        ranges.forEach {
            for (i in it.first - offset until it.second - offset) rangeArray.set(i, 1)
        }
        var results = mutableListOf<Pair<Int, Int>>()
        var pos = 0
        while (pos < lineLength) {
            if (rangeArray[pos] != 1) {
                pos++
                continue
            }

            var start = pos;
            while (pos < lineLength && rangeArray[pos] == 1) pos++

            results.add(Pair(start, pos))
        }
        return results
    }

    /**
     * Lines are written in list order and joined with newlines, with none after the last. A bullet
     * line gets the prefix before its bold-marked text.
     */
    fun toMarkdown(list: List<MarkdownLine>): String {
        val builder = StringBuilder()
        list.forEachIndexed { i, line ->
            val text = applyBoldMarks(line)
            if(line.isBullet)  builder.append(bulletStart).append(text)
            else builder.append(text)
            if (i != list.size - 1) builder.append(stringEnter)
        }
        return builder.toString()
    }

}
