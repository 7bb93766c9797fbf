/*
 * Holds a TransformModel together with anchor, position, scale and rotation animatable values. All
 * five are set once by the package-private constructor and exposed unchanged through getters.
 */
package name.sydalia.template;

public class ShapeTransformSet {

    private final TransformModel transform;

    private final AnimatableValue anchor;

    private final AnimatableValue position;

    private final AnimatableValue scale;

    private final AnimatableValue rotation;

    /**
     * Only code in this package can build an instance, and the fields cannot be reassigned
     * afterwards.
     */
    ShapeTransformSet(TransformModel transform, AnimatableValue anchor, AnimatableValue position, AnimatableValue scale, AnimatableValue rotation) {
        this.transform = transform;
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
    }

    public TransformModel getTransform() {
        return transform;
    }

    public AnimatableValue getPosition() {
        return position;
    }

    public AnimatableValue getScale() {
        return scale;
    }

    public AnimatableValue getAnchor() {
        return anchor;
    }

    public AnimatableValue getRotation() {
        return rotation;
    }
}
