/*
 * Stand-in for androidx.fragment.app.Fragment (Google's repository is out of reach here): a piece of
 * a screen with its own lifecycle, view lifecycle and view model store, moved through its states by
 * the FragmentManager of the activity that hosts it.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    FragmentManager mFragmentManager;
    FragmentActivity mHost;
    ViewGroup mContainer;
    View mView;
    String mTag;
    int mContainerId;
    boolean mCalled;
    private Bundle mArguments;
    private final LifecycleRegistry mLifecycle = LifecycleRegistry.createUnsafe(this);
    private LifecycleRegistry mViewLifecycle;
    private final LifecycleOwner mViewLifecycleOwner = () -> mViewLifecycle;
    private final ViewModelStore mViewModelStore = new ViewModelStore();

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    @NonNull
    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return mViewLifecycleOwner;
    }

    public void setArguments(@Nullable Bundle args) {
        mArguments = args;
    }

    @Nullable
    public final Bundle getArguments() {
        return mArguments;
    }

    @NonNull
    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    @Nullable
    public final FragmentActivity getActivity() {
        return mHost;
    }

    @NonNull
    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    @Nullable
    public Context getContext() {
        return mHost;
    }

    @NonNull
    public final Context requireContext() {
        return requireActivity();
    }

    @NonNull
    public final Resources getResources() {
        return requireContext().getResources();
    }

    @NonNull
    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    @NonNull
    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    @Nullable
    public final String getTag() {
        return mTag;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mHost != null && mState > INITIALIZING;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return false;
    }

    public void onAttach(@NonNull Context context) {
        // mCalled is set by each base callback but never checked in this stub, where androidx
        // throws SuperNotCalledException when an override skips the super call.
        mCalled = true;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mCalled = true;
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Always null here, since this stub has no constructor taking a content layout id for the
        // view to be inflated from.
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    @NonNull
    LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(requireContext());
    }

    /** Called once the view is made, before onActivityCreated. */
    void onViewReady(@NonNull View view) {
    }

    /** Moves this fragment up or down to the given state, calling each step on the way. */
    void moveToState(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    onAttach(mHost);
                    // Every callback here gets a null savedInstanceState because this stub saves
                    // and restores no fragment state, unlike androidx.
                    onCreate(null);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    mState = CREATED;
                    break;
                case CREATED:
                    mViewLifecycle = LifecycleRegistry.createUnsafe(mViewLifecycleOwner);
                    if (mContainerId != 0) {
                        // A container id with no matching view leaves mContainer null and the view
                        // unattached, where androidx throws IllegalArgumentException.
                        mContainer = mHost.findViewById(mContainerId);
                    }
                    mView = onCreateView(onGetLayoutInflater(null), mContainer, null);
                    if (mView != null) {
                        if (mContainer != null && mView.getParent() == null) {
                            mContainer.addView(mView);
                        }
                        onViewCreated(mView, null);
                        mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                        onViewReady(mView);
                    } else {
                        mViewLifecycle = null;
                    }
                    onActivityCreated(null);
                    mState = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    onStart();
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    mState = STARTED;
                    break;
                default:
                    onResume();
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    mState = RESUMED;
                    break;
            }
        }
        while (mState > target) {
            switch (mState) {
                case RESUMED:
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    onPause();
                    mState = STARTED;
                    break;
                case STARTED:
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    onStop();
                    mState = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    if (mViewLifecycle != null) mViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroyView();
                    if (mView != null && mContainer != null) {
                        mContainer.removeView(mView);
                    }
                    mView = null;
                    mViewLifecycle = null;
                    mState = CREATED;
                    break;
                default:
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroy();
                    // The store is cleared on every destroy, even during a configuration change,
                    // where androidx keeps it for the recreated fragment.
                    mViewModelStore.clear();
                    onDetach();
                    mState = INITIALIZING;
                    break;
            }
        }
    }
}
