/*
 * A keyframe whose PointF values are blended one axis at a time with MiscUtils.lerp, reusing one
 * point object for each result.
 */
package name.sydalia.template;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class PointFKeyframe extends InterpolatedValue<PointF> {

    /**
     * Each interpolate call overwrites and returns this same instance, so a caller that keeps a
     * result must copy it.
     */
    private final PointF tempPoint = new PointF();

    public PointFKeyframe(PointF startValue, PointF endValue) {
        super(startValue, endValue);
    }

    public PointFKeyframe(PointF startValue, PointF endValue, Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    PointF interpolate(PointF startValue, PointF endValue, float progress) {
        // Each axis is blended on its own, e.g. start (0,0), end (10,20) at progress 0.5 gives
        // (5,10).
        tempPoint.set(
                MiscUtils.lerp(startValue.x, endValue.x, progress),
                MiscUtils.lerp(startValue.y, endValue.y, progress)
        );
        return tempPoint;
    }
}
