/* Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (Google's repository is out of reach here). */
package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    Cursor query(String sql);

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    boolean isOpen();

    void close();
}
