/*
 * Stand-in for androidx.fragment.app.FragmentTransaction (Google's repository is out of reach here):
 * adds, replaces and removes fragments; commit runs the operations at once.
 */
package androidx.fragment.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    @NonNull
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        return add(0, fragment, tag);
    }

    @NonNull
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        mOps.add(() -> mManager.add(fragment, containerViewId, tag));
        return this;
    }

    @NonNull
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment) {
        mOps.add(() -> {
            for (Fragment old : mManager.getFragments()) {
                if (old.mContainerId == containerViewId) {
                    mManager.remove(old);
                }
            }
            mManager.add(fragment, containerViewId, null);
        });
        return this;
    }

    @NonNull
    public FragmentTransaction remove(@NonNull Fragment fragment) {
        mOps.add(() -> mManager.remove(fragment));
        return this;
    }

    public int commit() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
        // Always 0 here, while androidx returns -1 unless the transaction was put on the back
        // stack, and throws on a second commit or after state is saved.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
