/*
 * Names two gradient kinds, linear and radial, as enum constants.
 */
package name.sydalia.template;

public enum GradientType {
    LINEAR,
    RADIAL
}
