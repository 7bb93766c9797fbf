package name.sydalia.template;

import androidx.annotation.Nullable;

/**
 * The result of an asynchronous call: its value, or the reason it failed.
 */
public interface ResultCallback<T> {
    /**
     * result may be null even on success.
     */
    void onSuccess(@Nullable T result);

    void onFailure(@Nullable String message);

    /** The same as onFailure. */
    default void onError(@Nullable String message) {
        // Implementers need only onFailure; onError reaches it unless overridden.
        onFailure(message);
    }
}
