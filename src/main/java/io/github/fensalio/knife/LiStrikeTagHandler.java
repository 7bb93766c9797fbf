/*
 * Adds list-item and strikethrough support to Html parsing. An opening tag drops a zero-length
 * marker span at the current end of the output. The matching closing tag finds the newest such
 * marker, removes it, and covers the text from there to the end with a BulletSpan or a
 * StrikethroughSpan.
 */
package io.github.fensalio.knife;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class LiStrikeTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            if (tag.equalsIgnoreCase(TAG_LI)) {
                // BulletSpan styles whole paragraphs, so each item is made to start and end on its
                // own line.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }
                markSpanStart(output, new ListItemMarker());
            } else if (tag.equalsIgnoreCase(TAG_S) || tag.equalsIgnoreCase(TAG_STRIKE) || tag.equalsIgnoreCase(TAG_DEL)) {
                markSpanStart(output, new StrikeMarker());
            }
        } else {
            if (tag.equalsIgnoreCase(TAG_LI)) {
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }
                applySpans(output, ListItemMarker.class, new BulletSpan());
            } else if (tag.equalsIgnoreCase(TAG_S) || tag.equalsIgnoreCase(TAG_STRIKE) || tag.equalsIgnoreCase(TAG_DEL)) {
                applySpans(output, StrikeMarker.class, new StrikethroughSpan());
            }
        }
    }

    private static final String TAG_LI = "li";

    private static final String TAG_S = "s";
    private static final String TAG_STRIKE = "strike";
    private static final String TAG_DEL = "del";

    private static class ListItemMarker {
    }

    private static class StrikeMarker {
    }

    private void markSpanStart(Editable text, Object mark) {
        int len = text.length();
        // SPAN_MARK_MARK keeps the empty marker at this position while later text is appended
        // after it.
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    private void applySpans(Editable text, Class kind, Object... what) {
        Object obj = findLastSpan(text, kind);
        int start = text.getSpanStart(obj);
        int end = text.length();
        text.removeSpan(obj);
        // An element with no text, such as <s></s>, gets no span.
        if (start != end) {
            for (Object o : what) {
                text.setSpan(o, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static Object findLastSpan(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        }
        // Scanning from the back picks the latest open marker, so nested tags of one kind close
        // innermost first.
        for (int i = objs.length; i > 0; i--) {
            if (text.getSpanFlags(objs[i - 1]) == Spanned.SPAN_MARK_MARK) {
                return objs[i - 1];
            }
        }
        return null;
    }
}
