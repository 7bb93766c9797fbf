/*
 * Decides whether work IDs may run by combining seven constraint controllers. Each controller is
 * built from the application context and the task executor. replaceWorkSpecs hands every
 * controller the same set of work specs and registers this tracker as their listener. When a
 * controller reports that IDs are met, each ID is checked again against every controller, and only
 * IDs that no controller constrains go to the callback. Unmet reports are passed on without
 * filtering. Every public method runs under one shared lock.
 */
package name.sydalia.template;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.work.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks whether all constraints required to run the given {@link WorkSpec}s are met.
 */

public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    @Nullable
    private final WorkConstraintsCallback callback;
    private final ConstraintController<?>[] controllers;
    private final Object lock;

    public WorkConstraintsTracker(@NonNull Context context,
                                  @NonNull TaskExecutor taskExecutor,
                                  @Nullable WorkConstraintsCallback callback) {
        context = context.getApplicationContext();
        this.callback = callback;
        // The array order sets the order in which areConstraintsMet asks the controllers. It stops
        // at the first controller that still constrains the ID.
        this.controllers = new ConstraintController<?>[] {
                new ChargingConstraintController(context, taskExecutor),
                new BatteryConstraintController(context, taskExecutor),
                new StorageConstraintController(context, taskExecutor),
                new NetworkConstraintController(context, taskExecutor),
                new UnmeteredConstraintController(context, taskExecutor),
                new RoamingConstraintController(context, taskExecutor),
                new IdleConstraintController(context, taskExecutor),
        };
        // This is the single monitor for all reads and updates of the controllers. It is a private
        // object rather than this, so outside code cannot hold it.
        lock = new Object();
    }

    @Override
    public void onAllConstraintsMet(@NonNull List<String> workSpecIds) {
        // A report from one controller says nothing about the other controllers. For example, if
        // the charging controller reports [a, b] but the network controller still constrains b,
        // only [a] is forwarded. areConstraintsMet takes the same lock again, which is allowed
        // because Java monitors are reentrant.
        synchronized (lock) {
            List<String> eligibleWorkSpecIds = new ArrayList<>();

            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    Logger.get().a(TAG, String.format("Constraints met for %s", workSpecId));
                    eligibleWorkSpecIds.add(workSpecId);
                }
            }

            // With no callback, the filtered list is built and then discarded.
            if (callback != null) {
                callback.onAllConstraintsMet(eligibleWorkSpecIds);
            }
        }
    }

    @Override
    public void onConstraintsUnmet(@NonNull List<String> workSpecIds) {
        synchronized (lock) {
            // One unmet constraint is enough to block work, so the IDs are forwarded as reported.
            if (callback != null) {
                callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * Returns false at the first controller that constrains the ID, and true only if every
     * controller passes it.
     */
    public boolean areConstraintsMet(@NonNull String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().a(
                            TAG,
                            String.format(
                                    "Work %s constrained by %s",
                                    workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces {@link WorkSpec}s tracked by this class.
     *
     * @param workSpecs The {@link WorkSpec}s to track.
     */
    public void replaceWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            // Detach the listener while the tracked WorkSpecs are replaced.
            for (ConstraintController<?> controller : controllers) {
                // A controller that reported while its siblings still held the old specs would
                // trigger checks against mismatched sets.
                controller.setCallback(null);
            }
            for (ConstraintController<?> controller : controllers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController<?> controller : controllers) {
                // Listeners are reattached only after every controller holds the new specs.
                controller.setCallback(this);
            }
        }
    }

    /**
     * Resets the tracker by resetting all of its constraint controllers.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                controller.reset();
            }
        }
    }

    /**
     * Uses the given callback and controller array as is, so the caller chooses the set and order
     * of the controllers.
     */
    @VisibleForTesting
    WorkConstraintsTracker(
            @Nullable WorkConstraintsCallback workConstraintsCallback,
            ConstraintController<?>[] controllers) {
        callback = workConstraintsCallback;
        this.controllers = controllers;
        this.lock = new Object();
    }
}
