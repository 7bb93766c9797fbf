/* Stand-in for androidx.sqlite.db.SupportSQLiteStatement (Google's repository is out of reach here). */
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    void execute();

    int executeUpdateDelete();

    long executeInsert();
}
