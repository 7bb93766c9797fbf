/*
 * Declares one callback, run, that takes a FrameInfo of T and returns a T.
 */
package name.sydalia.template;

public interface Transaction<T> {
    T run(FrameInfo<T> frameInfo);
}
