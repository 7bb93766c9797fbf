/* Stand-in for androidx.sqlite.db.SupportSQLiteQuery (Google's repository is out of reach here). */
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
