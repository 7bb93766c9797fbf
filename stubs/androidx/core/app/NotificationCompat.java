/*
 * Stand-in for androidx.core.app.NotificationCompat (Google's repository is out of reach here):
 * its Builder is the platform Notification.Builder on the given channel.
 */
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public final class NotificationCompat {
    private NotificationCompat() {
    }

    /**
     * Unlike the library, this extends Notification.Builder.
     */
    public static class Builder extends Notification.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }
    }
}
