/*
 * Maps XContent objects to rows of the SQLite table content and back, for a RoomDatabase passed in
 * at construction. Writes go through Room adapters and shared statements built once in the
 * constructor. Each blocking write opens its own transaction, runs one statement, and commits only
 * if nothing threw. Reads bind their arguments into a pooled RoomSQLiteQuery, walk a Cursor and
 * rebuild XContent objects column by column, with every date passing through one shared
 * DateConverter. LiveData reads rerun their query whenever the content table is invalidated, and
 * the two suspend methods hand their work to Room's coroutine support inside a transaction.
 */
package name.sydalia.rss.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import name.sydalia.rss.entity.XContent;
import kotlin.coroutines.Continuation;
import name.sydalia.template.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Implements ContentDao against one RoomDatabase. Every field is final and set in the constructor.
 * Per-call resources such as pooled queries, shared statements and cursors are taken inside each
 * method and handed back in finally blocks. LiveData queries are the exception: their pooled
 * statement stays bound for the life of the callable and is returned in its finalize method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDaoImpl implements ContentDao {
    // Database that every adapter, statement and query in this class runs against. Its transaction
    // calls frame each write, and its invalidation tracker drives the LiveData results.
    private final RoomDatabase __db;

    // Writes a whole XContent as one row with INSERT OR REPLACE. insertContent uses it and also
    // asks it for the id of the row just written.
    private final EntityInsertionAdapter<XContent> __insertionAdapterOfXContent;

    // Single converter shared by all binders and row readers. It turns the Date fields into the
    // long values stored in published, updated, favoriteAt, removedAt and insertAt, and back
    // again. queryBeforeDate uses it for its bound argument too, so stored values and compared
    // values are encoded the same way.
    private final DateConverter __dateConverter = new DateConverter();

    // Deletes by id only and ignores the rest of the entity's fields, so a stale copy of an
    // XContent still removes the current row with the same id.
    private final EntityDeletionOrUpdateAdapter<XContent> __deletionAdapterOfXContent;

    // Rewrites every column of the row whose id matches the entity. The blocking updateContent and
    // updateContentSuspend both use it.
    private final EntityDeletionOrUpdateAdapter<XContent> __updateAdapterOfXContent;

    // Reused by deleteAll. SharedSQLiteStatement hands out its cached compiled statement when it
    // is free and builds a fresh one otherwise.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Parameterised delete used by deleteBySourceIdSuspend. Its single placeholder is bound to a
    // sourceId on each call before execution.
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySource;

    // Builds every adapter and shared statement up front against the given database. No SQL runs
    // here; each statement is compiled when it is first acquired.
    public ContentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // bind fills the 21 placeholders of createQuery in column order. The index passed to each
        // bind call must match the position of that column name in the INSERT list, so adding a
        // column means changing both places together.
        this.__insertionAdapterOfXContent = new EntityInsertionAdapter<XContent>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt,
                    XContent value) {
                // Index 1 feeds nullif(?, 0) in the SQL, so an entity whose id is 0 is inserted
                // with a NULL id rather than 0.
                stmt.bindLong(1, value.getId());
                // Reference-typed fields are checked for null and bound as SQL NULL. Android's
                // bindString rejects null and bindLong takes a primitive. For example, an XContent
                // with no idRss stores NULL in idRss instead of failing.
                if (value.getIdRss() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdRss());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getSourceId());
                }
                if (value.getSourceName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSourceName());
                }
                // Dates are not null-checked here. Whatever DateConverter.toLong returns is bound
                // as a long, so the five date columns hold integers.
                stmt.bindLong(5, __dateConverter.toLong(value.getPublished()));
                stmt.bindLong(6, __dateConverter.toLong(value.getUpdated()));
                if (value.getTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContent());
                }
                if (value.getConver() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getConver());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAuthor());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSummary());
                }
                if (value.getImgs() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImgs());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCategory());
                }
                // hasConsume is bound directly as 1 or 0 with no null branch, unlike favorite,
                // isRemoved and isFulled below.
                stmt.bindLong(14, value.getHasConsume() ? 1 : 0);
                final Integer _tmp;
                // Three-state mapping for a nullable Boolean: TRUE binds 1, FALSE binds 0, and
                // null binds SQL NULL at index 15. A NULL favorite matters later, because
                // queryFavorite and countFavorite compare with favorite = ?. That comparison is
                // not true for NULL in SQL, so such rows appear in neither the true nor the false
                // results.
                _tmp = value.getFavorite() == null ? null : (value.getFavorite() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp);
                }
                final Integer _tmp_1;
                // isRemoved follows the same mapping. A row stored with NULL here matches neither
                // isRemoved = 0 nor isRemoved = 1, so queryByTrash and the counting queries that
                // filter on isRemoved skip it whichever flag is passed.
                _tmp_1 = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_1);
                }
                final Integer _tmp_2;
                // isFulled uses the same three-state mapping. No query in this class filters on
                // it, so it is only written and read back.
                _tmp_2 = value.isFulled() == null ? null : (value.isFulled() ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_2);
                }
                // The timestamp columns favoriteAt, removedAt and insertAt go through the same
                // converter. queryFavorite sorts by favoriteAt, queryByTrash sorts by removedAt,
                // and queryBeforeDate filters on insertAt.
                stmt.bindLong(18, __dateConverter.toLong(value.getFavoriteAt()));
                stmt.bindLong(19, __dateConverter.toLong(value.getRemovedAt()));
                stmt.bindLong(20, __dateConverter.toLong(value.getInsertAt()));
                // link is the last column, at index 21. No lookup in this class filters on link;
                // getByLinkOrTitle matches on idRss and title.
                if (value.getLink() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLink());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes a row that clashes on a unique key and puts the new
                // one in its place, so inserting an XContent whose id already exists overwrites
                // that row instead of throwing. nullif(?, 0) turns an id of 0 into NULL. If id is
                // the table's integer primary key, SQLite then picks a new row id. For example,
                // inserting an entity with id 0 into a table whose largest id is 41 stores it
                // under a fresh id rather than 0.
                return "INSERT OR REPLACE INTO `content` (`id`,`idRss`,`sourceId`,`sourceName`,`published`,`updated`,`title`,`content`,`conver`,`author`,`summary`,`imgs`,`category`,`hasConsume`,`favorite`,`isRemoved`,`isFulled`,`favoriteAt`,`removedAt`,`insertAt`,`link`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletion adapter: handle binds the id into the single placeholder and returns how many
        // rows the DELETE removed.
        this.__deletionAdapterOfXContent = new EntityDeletionOrUpdateAdapter<XContent>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt,
                    XContent value) {
                // Only the key is bound, and the query matches on id alone. The result is 0 when
                // no row has that id, and nothing throws in that case.
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `content` WHERE `id` = ?";
            }
        };
        // Update adapter: binds all 21 columns for SET and then the id again for WHERE. The
        // statement therefore has 22 placeholders, and the bind order must follow the SET list
        // exactly.
        this.__updateAdapterOfXContent = new EntityDeletionOrUpdateAdapter<XContent>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt,
                    XContent value) {
                // SET id = ? gets the same value as the WHERE id at index 22, so an update
                // rewrites the id with itself and cannot move a row to a new id. Changing an id
                // takes a delete followed by an insert.
                stmt.bindLong(1, value.getId());
                if (value.getIdRss() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdRss());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getSourceId());
                }
                if (value.getSourceName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSourceName());
                }
                stmt.bindLong(5, __dateConverter.toLong(value.getPublished()));
                stmt.bindLong(6, __dateConverter.toLong(value.getUpdated()));
                if (value.getTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContent());
                }
                if (value.getConver() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getConver());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAuthor());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSummary());
                }
                if (value.getImgs() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImgs());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCategory());
                }
                stmt.bindLong(14, value.getHasConsume() ? 1 : 0);
                final Integer _tmp;
                _tmp = value.getFavorite() == null ? null : (value.getFavorite() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp);
                }
                final Integer _tmp_1;
                _tmp_1 = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = value.isFulled() == null ? null : (value.isFulled() ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_2);
                }
                stmt.bindLong(18, __dateConverter.toLong(value.getFavoriteAt()));
                stmt.bindLong(19, __dateConverter.toLong(value.getRemovedAt()));
                stmt.bindLong(20, __dateConverter.toLong(value.getInsertAt()));
                if (value.getLink() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLink());
                }
                // The WHERE clause matches on the entity's current id. If no row has that id,
                // nothing is written and handle returns 0, so an update never creates rows.
                stmt.bindLong(22, value.getId());
            }

            @Override
            public String createQuery() {
                // UPDATE OR REPLACE resolves a clash on a unique column by deleting the row that
                // clashes, rather than aborting the update.
                return "UPDATE OR REPLACE `content` SET `id` = ?,`idRss` = ?,`sourceId` = ?,`sourceName` = ?,`published` = ?,`updated` = ?,`title` = ?,`content` = ?,`conver` = ?,`author` = ?,`summary` = ?,`imgs` = ?,`category` = ?,`hasConsume` = ?,`favorite` = ?,`isRemoved` = ?,`isFulled` = ?,`favoriteAt` = ?,`removedAt` = ?,`insertAt` = ?,`link` = ? WHERE `id` = ?";
            }
        };
        // Removes every row of content with no WHERE clause. The statement has no placeholders, so
        // the same compiled statement can be reused unchanged.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM content";
                return _query;
            }
        };
        // The placeholder is bound to the caller's sourceId. Rows whose sourceId is NULL never
        // match, since NULL = ? is not true in SQL.
        this.__preparedStmtOfDeleteBySource = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM content where sourceId=?";
                return _query;
            }
        };
    }

    // Delegates to insertContent, so both names share one transaction path and return the same row
    // id.
    @Override
    public long insert(final XContent content) {
        return insertContent(content);
    }

    // Delegates to updateContent and returns the number of rows whose id matched the entity.
    @Override
    public int update(final XContent content) {
        return updateContent(content);
    }

    // Delegates to deleteContent and returns its row count.
    @Override
    public int delete(final XContent content) {
        return deleteContent(content);
    }

    // Reports that the database needs to supply no type converters for this class; the
    // DateConverter it uses is created directly in a field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the update adapter for one entity inside its own transaction and returns the number of
    // rows changed. If handle throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the work back, so a failed update leaves the table unchanged.
    @Override
    public int updateContent(final XContent content) {
        // Room's check that this blocking call is not made from within a suspending transaction.
        // It throws in that case rather than mixing the two transaction styles on one connection.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // _total starts at 0 and adds the adapter's count. For one entity it ends as the
            // number of rows whose id matched: for example, 1 when the row exists and 0 when it
            // does not.
            _total += __updateAdapterOfXContent.handle(content);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts one entity in its own transaction and returns the row id SQLite reports for that
    // insert.
    @Override
    public long insertContent(final XContent content) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the rowid of the row just written, which for an integer
            // primary key is its id. With INSERT OR REPLACE this holds when an existing row was
            // replaced too. When the bound id was 0, this is the value the database assigned, so
            // the caller can copy it back onto the entity.
            long _result = __insertionAdapterOfXContent.insertAndReturnId(content);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Counts rows of one source whose hasConsume and isRemoved flags equal the given booleans, as
    // LiveData recomputed whenever content changes. Example: sourceId 7 with hasConsume false and
    // removed false binds 7, 0 and 0, so observers get the count of unconsumed, unremoved rows for
    // source 7. Rows with a NULL isRemoved are counted for neither flag value.
    @Override
    public LiveData<Integer> countBySourceAndFlags(final int sourceId, final boolean hasConsume,
            final boolean removed) {
        final String _sql = "SELECT COUNT(*) FROM content where sourceId=? and hasConsume=?  and isRemoved=? ";
        // Takes a query object from Room's shared pool, sized for three arguments. It must go back
        // through release. Here that happens only when the callable is finalized, because the same
        // bound statement is reused on every recomputation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sourceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, hasConsume ? 1 : 0);
        _argIndex = 3;
        _statement.bindLong(_argIndex, removed ? 1 : 0);
        // createLiveData with the single table name content reruns the callable each time a write
        // invalidates that table while the LiveData is active. Passing false means the query is
        // not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Runs the pooled statement directly. false asks for no copy of the cursor, and
                // null means no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) without GROUP BY yields exactly one non-NULL row, so the null
                    // branches are not reached in practice. The LiveData value is the count, which
                    // is 0 when nothing matches.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query only when the callable is garbage collected, since the
            // LiveData may rerun it at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Like countBySourceAndFlags, but across every source: counts rows whose hasConsume and
    // isRemoved match the given flags. For hasConsume true and removed false it binds 1 and 0.
    @Override
    public LiveData<Integer> countByConsumeAndRemoved(final boolean hasConsume,
            final boolean removed) {
        final String _sql = "SELECT COUNT(*) FROM content where hasConsume=? and isRemoved=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, hasConsume ? 1 : 0);
        _argIndex = 2;
        _statement.bindLong(_argIndex, removed ? 1 : 0);
        // Only the content table triggers a rerun, so writes to other tables do not recompute this
        // count.
        return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Deletes every row in content inside a transaction, reusing the shared compiled statement.
    // Once the transaction commits, the invalidation tracker reruns the LiveData queries on
    // content for their active observers.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally after it
        // ends, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Loads every row ordered by published, newest first, and turns each into a new XContent. An
    // empty table gives an empty list, not null.
    @Override
    public List<XContent> getAll() {
        final String _sql = "select * from content order by published desc";
        // No arguments, but the pooled query is still acquired so it can run through DBUtil and be
        // released in finally like the parameterised ones.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Blocking query on the calling thread. The cursor is closed and the pooled statement
        // released in finally, whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once per query instead of being assumed from
            // select *, so a change in column order does not break mapping. A missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            // The list is sized from the cursor's row count so it does not have to grow while rows
            // are added.
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                // id is read as an int here even though the adapters bind it as a long, so only
                // values within int range round-trip.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                // sourceId is nullable on the entity, so a NULL column becomes a null Integer
                // rather than whatever getInt yields for NULL.
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                // Date columns are read as long with no null check and passed to
                // DateConverter.toDate, which decides what each stored value becomes.
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                // hasConsume becomes true for any non-zero value and false for 0.
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                // Nullable flags return to three states: NULL gives null, 0 gives false and any
                // other number gives true, mirroring how the adapters bind them.
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps run even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows of one source, newest published first; a source with no rows gives an empty
    // list. The mapping is the same as in getAll; only the WHERE clause and its one argument
    // differ.
    @Override
    public List<XContent> getBySourceId(final int id) {
        final String _sql = "select * from content where sourceId=? order by published desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // LiveData form of getBySourceId, with the same SQL and mapping. The list is rebuilt whenever
    // content changes while observed, and observers receive each new list.
    @Override
    public LiveData<List<XContent>> getLiveBySourceId(final int id) {
        final String _sql = "select * from content where sourceId=? order by published desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // No assertNotSuspendingTransaction call here. The callable is run by the LiveData the
        // invalidation tracker creates, not on the thread that called this method.
        return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<XContent>>() {
            @Override
            public List<XContent> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                    final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
                    final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
                    final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
                    final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
                    // Every rerun builds a fresh list of fresh XContent objects, so observers get
                    // new instances each time rather than changes to earlier ones.
                    while (_cursor.moveToNext()) {
                        final XContent _item = new XContent();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                        final Integer _tmpSourceId;
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                        }
                        _item.setSourceId(_tmpSourceId);
                        _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                        final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                        _item.setPublished(__dateConverter.toDate(_tmpPublished));
                        final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                        _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                        _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                        _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                        _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                        _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                        _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                        _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                        _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                        _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                        final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                        _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                        final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                        _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                        final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                        _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                        _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each run closes only the cursor. The pooled statement stays bound to this
                    // source id for later reruns and is released in finalize below.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns rows whose hasConsume equals the argument, newest published first. The argument
    // deleted is bound to hasConsume, so passing true returns consumed rows. For the same value
    // the result matches queryByHasConsume, as the two SQL strings differ only in spacing.
    @Override
    public List<XContent> queryByConsume(final boolean deleted) {
        final String _sql = "select * from content where hasConsume = ? order by published desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deleted ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Rows whose hasConsume matches, newest published first. For false it binds 0 and returns
    // unconsumed rows of every source, including ones with isRemoved set, since isRemoved is not
    // filtered here.
    @Override
    public List<XContent> queryByHasConsume(final boolean hasConsume) {
        final String _sql = "select * from content where hasConsume=?  order by published desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, hasConsume ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Narrows queryByHasConsume to one source. sourceId is bound first and the flag second,
    // matching the placeholder order in the SQL. Example: sourceId 3 with hasConsume true returns
    // the consumed rows of source 3, newest first.
    @Override
    public List<XContent> queryBySourceAndConsume(final int sourceId, final boolean hasConsume) {
        final String _sql = "select * from content where sourceId=? and hasConsume=?  order by published desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sourceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, hasConsume ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes the row whose id equals the entity's, inside its own transaction, and returns how
    // many rows were removed. 0 means no row had that id; a thrown exception rolls the transaction
    // back.
    @Override
    public int deleteContent(final XContent content) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            _total += __deletionAdapterOfXContent.handle(content);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Looks up one row whose idRss equals route or whose title equals title, and returns it, or
    // null when neither matches. Matching is exact, case-sensitive string equality under SQLite's
    // default collation.
    @Override
    public XContent getByLinkOrTitle(final String route, final String title) {
        // OR with LIMIT 1 and no ORDER BY means the SQL does not define which row comes back when
        // several match, for example one by idRss and another by title.
        final String _sql = "select * from content where idRss=? or title=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null route is bound as NULL, and idRss = NULL is never true, so the lookup then falls
        // back to title alone. With both arguments null nothing matches and the result is null.
        if (route == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, route);
        }
        _argIndex = 2;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final XContent _result;
            // moveToFirst is false on an empty cursor. That is what turns a missing row into a
            // null return rather than an exception.
            if (_cursor.moveToFirst()) {
                _result = new XContent();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _result.setSourceId(_tmpSourceId);
                _result.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _result.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _result.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _result.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _result.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _result.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _result.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _result.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _result.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _result.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _result.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _result.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _result.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _result.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _result.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _result.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fetches one row by id, or null when none exists, using the same row mapping as the list
    // queries.
    @Override
    public XContent getById(final int id) {
        // LIMIT 1 lets SQLite stop after the first matching row. The result is a single object
        // either way.
        final String _sql = "select * from content where id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final XContent _result;
            if (_cursor.moveToFirst()) {
                _result = new XContent();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _result.setSourceId(_tmpSourceId);
                _result.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _result.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _result.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _result.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _result.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _result.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _result.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _result.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _result.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _result.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _result.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _result.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _result.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _result.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _result.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _result.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Rows whose favorite equals the flag, most recently favorited first by favoriteAt. Rows with
    // a NULL favorite fall in neither result set: for false it returns only rows stored with 0.
    @Override
    public List<XContent> queryFavorite(final boolean favorite) {
        final String _sql = "select * from content where favorite = ? order by favoriteAt desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // true binds 1 and false binds 0, matching how the insert adapter stores a non-null
        // favorite.
        _statement.bindLong(_argIndex, favorite ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // LiveData count of rows whose favorite equals the flag, rerun on each change to content. The
    // value is 0, not null, when nothing matches, because COUNT(*) returns one row.
    @Override
    public LiveData<Integer> countFavorite(final boolean favorite) {
        final String _sql = "SELECT COUNT(*) FROM content where favorite=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, favorite ? 1 : 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Rows whose isRemoved equals the flag, ordered by removedAt with the latest first. Passing
    // true lists the removed rows, newest removal at the head.
    @Override
    public List<XContent> queryByTrash(final boolean removed) {
        final String _sql = "select * from content where isRemoved = ? order by removedAt desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, removed ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows whose hasConsume matches and whose insertAt is at or before the given date.
    // There is no ORDER BY, so the rows come back in whatever order SQLite produces.
    @Override
    public List<XContent> queryBeforeDate(final boolean hasConsume, final Date date) {
        final String _sql = "select * from content where hasConsume=? and insertAt <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, hasConsume ? 1 : 0);
        _argIndex = 2;
        // The date is encoded by the same DateConverter used to store insertAt, so <= compares
        // numbers of the same kind. A row inserted exactly at date is included.
        _statement.bindLong(_argIndex, __dateConverter.toLong(date));
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConver = CursorUtil.getColumnIndexOrThrow(_cursor, "conver");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfHasConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConsume");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfFulled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFulled");
            final int _cursorIndexOfFavoriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
            final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
            final int _cursorIndexOfInsertAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertAt");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<XContent> _result = new ArrayList<XContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XContent _item = new XContent();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIdRss(_cursor.isNull(_cursorIndexOfIdRss) ? null : _cursor.getString(_cursorIndexOfIdRss));
                final Integer _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                final long _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                _item.setPublished(__dateConverter.toDate(_tmpPublished));
                final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setConver(_cursor.isNull(_cursorIndexOfConver) ? null : _cursor.getString(_cursorIndexOfConver));
                _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
                _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
                _item.setImgs(_cursor.isNull(_cursorIndexOfImgs) ? null : _cursor.getString(_cursorIndexOfImgs));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setHasConsume(_cursor.getInt(_cursorIndexOfHasConsume) != 0);
                _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setRemoved(_cursor.isNull(_cursorIndexOfRemoved) ? null : _cursor.getInt(_cursorIndexOfRemoved) != 0);
                _item.setFulled(_cursor.isNull(_cursorIndexOfFulled) ? null : _cursor.getInt(_cursorIndexOfFulled) != 0);
                final long _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                _item.setFavoriteAt(__dateConverter.toDate(_tmpFavoriteAt));
                final long _tmpRemovedAt = _cursor.getLong(_cursorIndexOfRemovedAt);
                _item.setRemovedAt(__dateConverter.toDate(_tmpRemovedAt));
                final long _tmpInsertAt = _cursor.getLong(_cursorIndexOfInsertAt);
                _item.setInsertAt(__dateConverter.toDate(_tmpInsertAt));
                _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Suspend form of updateContent. The same adapter and transaction steps run inside
    // CoroutinesRoom.execute, and the Integer count reaches the caller through $completion. The
    // Object return type is how a Kotlin suspend function appears to Java.
    @Override
    public Object updateContentSuspend(final XContent content,
            final Continuation<? super Integer> $completion) {
        // true asks Room to run the callable in a transaction context on its own executor, so the
        // calling coroutine suspends rather than blocking its thread during the update.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The callable opens and ends its own transaction around handle, with the same
                // rollback-on-throw behaviour as updateContent.
                __db.beginTransaction();
                try {
                    int _total = 0;
                    _total += __updateAdapterOfXContent.handle(content);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Removes every row whose sourceId equals id, as a suspend call returning Unit. Rows of other
    // sources, and rows with a NULL sourceId, are kept.
    @Override
    public Object deleteBySourceIdSuspend(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound inside the callable. It is released
                // in finally after endTransaction, so it goes back even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySource.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    // Returns Unit.INSTANCE, Kotlin's no-value result, so the row count from
                    // executeUpdateDelete is not passed on to the caller.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteBySource.release(_stmt);
                }
            }
        }, $completion);
    }
}
