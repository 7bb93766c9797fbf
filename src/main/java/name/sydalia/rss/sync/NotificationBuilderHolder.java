/*
 * Shares one NotificationCompat.Builder across the process through a static field, read and
 * written by two static methods.
 */
package name.sydalia.rss.sync;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilderHolder {

    private NotificationBuilderHolder() {
    }

    private static NotificationCompat.Builder builder;

    public static NotificationCompat.Builder getBuilder() {
        // Null until setBuilder has run.
        return builder;
    }

    public static void setBuilder(NotificationCompat.Builder builder) {
        NotificationBuilderHolder.builder = builder;
    }
}
