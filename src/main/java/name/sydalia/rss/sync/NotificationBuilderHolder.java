package name.sydalia.rss.sync;

import androidx.core.app.r;

public final class NotificationBuilderHolder {

    private NotificationBuilderHolder() {
    }

    /**
     * Single static slot, null until setBuilder runs; the last value set wins.
     */
    private static r.g builder;

    public static r.g getBuilder() {
        return builder;
    }

    public static void setBuilder(r.g builder) {
        NotificationBuilderHolder.builder = builder;
    }
}
