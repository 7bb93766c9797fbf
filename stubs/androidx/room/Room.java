/* Stand-in for androidx.room.Room (Google's repository is out of reach here). */
package androidx.room;

import android.content.Context;

public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        // Unlike androidx, a null or blank name passes.
        return new RoomDatabase.Builder<>(context.getApplicationContext(), klass, name);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> inMemoryDatabaseBuilder(Context context, Class<T> klass) {
        return new RoomDatabase.Builder<>(context.getApplicationContext(), klass, null);
    }
}
