/*
 * Stand-in for androidx.room.InvalidationTracker (Google's repository is out of reach here): after
 * each write transaction, the live queries that are observed run again on the query executor.
 */
package androidx.room;

import androidx.lifecycle.LiveData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InvalidationTracker {
    static final Executor QUERY_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "room-query");
        thread.setDaemon(true);
        return thread;
    });

    private final Set<TrackingLiveData<?>> liveQueries = new CopyOnWriteArraySet<>();

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
    }

    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        // The table names and inTransaction are ignored, so every observed query reruns after any
        // write, where androidx reruns only those whose tables changed.
        return new TrackingLiveData<>(computeFunction);
    }

    public void refreshVersionsAsync() {
        for (TrackingLiveData<?> liveQuery : liveQueries) {
            liveQuery.refresh();
        }
    }

    private final class TrackingLiveData<T> extends LiveData<T> {
        private final Callable<T> computeFunction;

        TrackingLiveData(Callable<T> computeFunction) {
            this.computeFunction = computeFunction;
        }

        @Override
        protected void onActive() {
            liveQueries.add(this);
            refresh();
        }

        @Override
        protected void onInactive() {
            liveQueries.remove(this);
        }

        void refresh() {
            QUERY_EXECUTOR.execute(() -> {
                try {
                    postValue(computeFunction.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            });
        }
    }
}
