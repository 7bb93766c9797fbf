/*
 * Holder class that cannot be instantiated, because its only constructor is private.
 */
package name.sydalia.template;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }
}
