/*
 * Draws a layer whose content is a single ContentGroup built from the layer model's shapes, and
 * hands key-path resolution, bounds and drawing to that group. Drop-shadow and blur effects fall
 * back to the enclosing layer context when this layer has none of its own.
 */
package name.sydalia.template;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class PreCompLayer extends BaseLayer {
    private final ContentGroup containerGroup;
    private final LayerContext parentLayer;

    PreCompLayer(com.airbnb.lottie.LottieDrawable lottieDrawable, LayerModel layerModel,
                 LayerContext layerContext) {
        super(lottieDrawable, layerModel);
        this.parentLayer = layerContext;
        // The group is labelled "__container" and receives empty content lists right after
        // creation.
        LayerModelContext newShapeGroup = new LayerModelContext("__container", layerModel.getShapes(), false);
        this.containerGroup = new ContentGroup(lottieDrawable, this, newShapeGroup);
        this.containerGroup.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    protected void resolveChildKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        this.containerGroup.resolveKeyPath(keyPath, i, list, keyPath2);
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        // Base bounds are computed first; the group then measures its content through the layer's
        // boundsMatrix rather than the matrix passed in.
        this.containerGroup.getBounds(rectF, this.boundsMatrix, z);
    }

    @Override
    void drawLayer(@NonNull Canvas canvas, Matrix matrix, int i) {
        // Only the group draws here, using the matrix and int value the caller provides.
        this.containerGroup.draw(canvas, matrix, i);
    }

    @Override
    @Nullable
    public DropShadowEffect getDropShadowEffect() {
        DropShadowEffect dropShadowEffect = super.getDropShadowEffect();
        return dropShadowEffect != null ? dropShadowEffect : this.parentLayer.getDropShadowEffect();
    }

    @Override
    @Nullable
    public ShapeTransformSet getBlurEffect() {
        ShapeTransformSet blurEffect = super.getBlurEffect();
        return blurEffect != null ? blurEffect : this.parentLayer.getBlurEffect();
    }
}
