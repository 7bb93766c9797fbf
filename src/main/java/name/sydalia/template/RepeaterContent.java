/*
 * Draws a group of contents several times, each copy with its own transform and an alpha
 * interpolated across the copies. The constructor registers the copies, offset and transform
 * animations with the layer and listens to them, so any change invalidates the drawable.
 * absorbContents must run before setContents, drawing or getPath, because contentGroup stays null
 * until then. Every content that comes before this repeater in the list is moved into that group.
 */
package name.sydalia.template;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements ShapeDrawer, ElementContent, PathContent, ValueAnimation.AnimationListener, GreedyContent {

    /***
     * 绘制图形的对象
     */
    private final LottieDrawable lottieDrawable;

    /***
     * 被复制的内容，每个复制品都按各自的矩阵和透明度重新绘制这一份内容
     */
    private ContentGroup contentGroup;

    private final BaseLayer layer;

    private final String name;

    private final boolean hidden;

    private final ValueAnimation<Float, Float> copies;

    private final ValueAnimation<Float, Float> offset;

    private final TransformAnimation transform;

    private final Matrix matrix = new Matrix();

    private final Path path = new Path();

    public RepeaterContent(LottieDrawable lottieDrawable,
            BaseLayer layer, RepeaterModel repeaterModel) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeaterModel.getName();
        this.hidden = repeaterModel.isHidden();
        //复制品数
        this.copies = repeaterModel.getCopies().createAnimation();
        layer.addAnimation(this.copies);
        this.copies.addUpdateListener(this);
        //偏移
        this.offset = repeaterModel.getOffset().createAnimation();
        layer.addAnimation(this.offset);
        this.offset.addUpdateListener(this);
        //一些变换，如缩放，透明度等
        this.transform = repeaterModel.getTransform().createAnimation();
        this.transform.addAnimationsToLayer(layer);
        this.transform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // Any change to the copies, offset or transform requests a redraw.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        //直接交给内层的内容集合
        contentGroup.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
            KeyPath currentMatch) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentMatch, this);
    }

    @Override
    public void drawRectWithMatrix(RectF rect, Matrix matrix, boolean applyParents) {
        contentGroup.drawRectWithMatrix(rect, matrix, applyParents);
    }

    /**
     * 把当前元素之前的内容移出列表，放入内部的 ContentGroup
     * @param contentsBefore 内容列表的迭代器
     */
    @Override
    public void absorbContents(ListIterator<Content> contentsBefore) {
        //已经吸收过了
        if (contentGroup != null) {
            // Guards against a second call, so later calls do not pull contents in again.
            return;
        }
        //移动到自己
        while (contentsBefore.hasPrevious() && contentsBefore.previous() != this) {}
        // Walks backward from this repeater, removing each earlier content from the caller's list.
        List<Content> filtered = new ArrayList<>();
        while (contentsBefore.hasPrevious()) {
            filtered.add(contentsBefore.previous());
            contentsBefore.remove();
        }
        // Collecting backward reversed the order, so this restores the original drawing order.
        Collections.reverse(filtered);

        this.contentGroup = new ContentGroup(lottieDrawable, layer, "Repeater", hidden, filtered, null);

    }

    @Override
    public void drawOnCanvas(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        //有多个复制品
        float copiesValue = copies.getValue();
        float offsetPlus = offset.getValue();

        // Divides the opacity animation values by 100, turning them into fractions.
        float start = (Float) transform.getStartOpacity().getValue() / 100f;
        float end = (Float) transform.getEndOpacity().getValue() / 100f;

        // The copy count is truncated: for example, 2.6 copies draws i = 1 then i = 0, with
        // interpolation factors 1/2.6 and 0. Copy 0 is drawn last.
        for (int i = (int) copiesValue - 1; i >= 0; i--) {
            // Resets the shared matrix to the parent for each copy, so transforms never build up
            // from one copy to the next.
            matrix.set(parentMatrix);

            //偏移随序号递增
            float currentOffset = i + offsetPlus;
            matrix.preConcat(transform.getMatrixForRepeater(currentOffset));

            //按序号在起止透明度之间插值
            int alpha = (int) (parentAlpha * MiscUtils.lerp(start, end, i / copiesValue));
            contentGroup.drawOnCanvas(canvas, matrix, alpha);
        }
    }

    @Override
    public <T> void addValueCallback(T property, @androidx.annotation.Nullable ValueCallback<T> callback) {
        // Transform properties are handled first. Only when the transform does not take the
        // property are copies and offset checked.
        if (this.transform.applyValueCallback(property, callback)) {
            return;
        }
        if (property == LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.REPEATER_OFFSET) {
            this.offset.setValueCallback((ValueCallback<Float>) callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The result uses only the repeater matrices and not any parent matrix. The same Path
        // field is reset and returned on every call.
        Path path = contentGroup.getPath();
        //把每个复制品按各自的变换矩阵叠加到同一条路径上
        this.path.reset();
        float copiesValue = copies.getValue();
        float offsetValue = offset.getValue();
        for (int i = (int) copiesValue - 1; i >= 0; i--) {
            // Uses set, unlike drawing, which uses preConcat onto a parent matrix.
            matrix.set(this.transform.getMatrixForRepeater(i + offsetValue));
            this.path.addPath(path, matrix);
        }
        return this.path;
    }
}
