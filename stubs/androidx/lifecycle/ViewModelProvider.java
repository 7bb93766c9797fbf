/*
 * Stand-in for the Android flavour of androidx.lifecycle.ViewModelProvider: the served desktop
 * artifact only takes KClass, the code asks with a Class. Stores one view model per key in the
 * owner's ViewModelStore, made by its no-argument constructor.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;

public class ViewModelProvider {
    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    private final ViewModelStore store;

    public ViewModelProvider(@NonNull ViewModelStoreOwner owner) {
        this.store = owner.getViewModelStore();
    }

    @NonNull
    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        // Keys by getName, where the library uses the canonical name and rejects local and
        // anonymous classes.
        return get(DEFAULT_KEY + ":" + modelClass.getName(), modelClass);
    }

    @NonNull
    public <T extends ViewModel> T get(@NonNull String key, @NonNull Class<T> modelClass) {
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        try {
            T created = modelClass.getDeclaredConstructor().newInstance();
            store.put(key, created);
            return created;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
