/*
 * Draws a filled circle as a list bullet in the paragraph's leading margin. Layout reserves margin
 * width through getLeadingMargin and paints through drawLeadingMargin. Parcelling writes color,
 * radius and gap after the base fields, and the Parcel constructor reads them back in that same
 * order.
 */
package io.github.fensalio.knife;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

public class CircleBulletSpan extends BulletSpan {

    private static final int DEFAULT_COLOR = 0;
    private static final int DEFAULT_RADIUS = 3;
    private static final int DEFAULT_GAP = 2;

    private Path circlePath = null;

    private int color = DEFAULT_COLOR;
    private int radius = DEFAULT_RADIUS;
    private int gap = DEFAULT_GAP;

    /**
     * A zero radius or gap falls back to the defaults of 3 and 2.
     */
    public CircleBulletSpan(int color, int radius, int gap) {
        this.color = color == 0 ? DEFAULT_COLOR : color;
        this.radius = radius == 0 ? DEFAULT_RADIUS : radius;
        this.gap = gap == 0 ? DEFAULT_GAP : gap;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Only the line where the span begins gets a circle, so wrapped lines of the same item
        // stay unmarked.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The Paint is shared with the text drawing, so its style and colour are saved here
            // and restored after the circle.
            Paint.Style style = p.getStyle();
            int previousColor = p.getColor();

            p.setColor(color);
            p.setStyle(Paint.Style.FILL);

            if (c.isHardwareAccelerated()) {
                // The path is built once around the origin and reused; the canvas is translated to
                // place it.
                if (circlePath == null) {
                    circlePath = new Path();
                    circlePath.addCircle(0.0f, 0.0f, radius, Path.Direction.CW);
                }

                c.save();
                // With dir -1 for right-to-left text, the centre sits one radius inside the margin
                // edge on either side.
                c.translate(x + dir * this.radius, (top + bottom) / 2.0f);
                c.drawPath(circlePath, p);
                c.restore();
            } else {
                c.drawCircle(x + dir * this.radius, (top + bottom) / 2.0f, radius, p);
            }

            p.setColor(previousColor);
            p.setStyle(style);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // For example, radius 3 and gap 2 reserve 8 pixels.
        return 2 * radius + gap;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(color);
        out.writeInt(radius);
        out.writeInt(gap);
    }

    public CircleBulletSpan(Parcel src) {
        super(src);
        color = src.readInt();
        radius = src.readInt();
        gap = src.readInt();
    }
}
