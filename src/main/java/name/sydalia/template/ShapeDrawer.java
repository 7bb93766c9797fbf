/*
 * Adds drawing a rectangle through a matrix, and drawing onto a canvas with alpha, to Renderer.
 */
package name.sydalia.template;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ShapeDrawer extends Renderer {
    void drawRectWithMatrix(RectF rect, Matrix matrix, boolean drawSpecial);

    void drawOnCanvas(Canvas canvas, Matrix matrix, int alpha);
}
