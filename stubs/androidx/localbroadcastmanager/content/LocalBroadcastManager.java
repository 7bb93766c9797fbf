/*
 * Stand-in for androidx.localbroadcastmanager (Google's repository is out of reach here): delivers
 * broadcasts inside the app, on the main thread, to the receivers whose filter matches the action.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    @NonNull
    public static synchronized LocalBroadcastManager getInstance(@NonNull Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance here; androidx keeps the first
        // one.
        if (instance == null || instance.appContext != app) {
            instance = new LocalBroadcastManager(app);
        }
        return instance;
    }

    public synchronized void registerReceiver(@NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    public synchronized void unregisterReceiver(@NonNull BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Queues the intent for every receiver whose filter has its action; true when one matched. */
    public synchronized boolean sendBroadcast(@NonNull Intent intent) {
        boolean matched = false;
        for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
            for (IntentFilter filter : entry.getValue()) {
                // Only the action is tested; androidx matches the whole filter with
                // IntentFilter.match, so data, scheme and categories are ignored here.
                if (filter.hasAction(intent.getAction())) {
                    BroadcastReceiver receiver = entry.getKey();
                    main.post(() -> receiver.onReceive(appContext, intent));
                    matched = true;
                    break;
                }
            }
        }
        return matched;
    }
}
