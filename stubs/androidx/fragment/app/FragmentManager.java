/*
 * Stand-in for androidx.fragment.app.FragmentManager (Google's repository is out of reach here): keeps
 * the fragments of one activity and moves them with the activity's lifecycle. Transactions run at
 * once when committed.
 */
package androidx.fragment.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mHost;
    final List<Fragment> mAdded = new ArrayList<>();
    int mHostState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    @NonNull
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    @Nullable
    public Fragment findFragmentByTag(@Nullable String tag) {
        for (Fragment fragment : mAdded) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    @NonNull
    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    void add(Fragment fragment, int containerId, String tag) {
        if (mAdded.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.mFragmentManager = this;
        fragment.mHost = mHost;
        fragment.mTag = tag;
        fragment.mContainerId = containerId;
        mAdded.add(fragment);
        // The fragment reaches the host's state before add returns, where after a plain commit
        // androidx moves it later, when the transaction executes.
        fragment.moveToState(mHostState);
    }

    void remove(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            fragment.moveToState(Fragment.INITIALIZING);
            fragment.mHost = null;
            fragment.mFragmentManager = null;
        }
    }

    void dispatchState(int state) {
        mHostState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.moveToState(state);
        }
    }
}
