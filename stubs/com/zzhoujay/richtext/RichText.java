/*
 * Stand-in for the RichText library (com.zzhoujay.richtext, not served here): puts HTML into a
 * TextView through android.text.Html, in the given text colour; images show as placeholders.
 */
package com.zzhoujay.richtext;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

public final class RichText {
    private final String html;
    private Integer textColor;

    private RichText(String html) {
        this.html = html;
    }

    /** Ties loading to the activity; the stand-in loads nothing in the background. */
    public static void attach(Activity activity) {
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /**
     * These setters ignore their argument, unlike the library's image handling.
     */
    public RichText setAutoFix(boolean autoFix) {
        return this;
    }

    public RichText setLazy(boolean lazy) {
        return this;
    }

    public RichText setTextColor(int color) {
        textColor = color;
        return this;
    }

    public RichText setPlaceholder(int placeholderSize) {
        return this;
    }

    public RichText setSize(int width, int height) {
        return this;
    }

    public void into(TextView textView) {
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
