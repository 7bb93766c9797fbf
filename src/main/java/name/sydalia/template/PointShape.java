/*
 * An immutable model of a shape with a name, an animated position, a size, and reversed and hidden
 * flags. toContent turns it into a PointShapeContent, which reads these values through the
 * getters.
 */
package name.sydalia.template;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/**
 * 有位置与大小的形状
 */
public class PointShape implements ShapeContent{
    private final String name;

    private final ValueProvider<PointF,PointF> position;

    private final AnimatableSize size;

    private final boolean reversed;

    private final boolean hidden;

    public PointShape(String name, ValueProvider<PointF,PointF> position, AnimatableSize size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layerModel) {
        // Each call builds a new content object, passing this model as its source.
        return new PointShapeContent(drawable,layerModel,this);
    }

    public String getName() {
        return name;
    }

    public ValueProvider<PointF,PointF> getPosition() {
        return position;
    }

    public AnimatableSize getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }
}
