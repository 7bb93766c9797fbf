/* Stand-in for androidx.lifecycle.Observer (lifecycle-livedata is Android-only, out of reach here). */
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
