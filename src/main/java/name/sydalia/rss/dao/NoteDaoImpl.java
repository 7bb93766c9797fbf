/*
 * Reads and writes XNote rows through Room for the NoteDao interface. The constructor prepares one
 * statement holder for each write kind, and insert and update fill their statements through the
 * same bindNote. Each blocking write runs inside its own Room transaction, which is committed only
 * when the statement returns without throwing. Both reads run their query through readNotes, which
 * turns cursor rows into XNote objects and frees the query afterwards. getByAnchorIdSuspend runs
 * that same read through Room's coroutine executor.
 */
package name.sydalia.rss.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import name.sydalia.rss.entity.XNote;
import name.sydalia.template.DateConverter;

/**
 * Room DAO for the `XNote` table, in the form of the other *_Impl classes.
 */
public final class NoteDaoImpl implements NoteDao {
    private final RoomDatabase __db;

    /**
     * Turns the Date fields into the longs stored in the createdAt and updateAt columns, and back
     * again when rows are read.
     */
    private final DateConverter __dateConverter = new DateConverter();

    private final EntityInsertionAdapter<XNote> __insertionAdapterOfXNote;

    private final EntityDeletionOrUpdateAdapter<XNote> __deletionAdapterOfXNote;

    private final EntityDeletionOrUpdateAdapter<XNote> __updateAdapterOfXNote;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfXNote = new EntityInsertionAdapter<XNote>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a noteId of 0 into NULL, so a new note with the default id 0 gets a
                // generated key. With OR REPLACE, a note whose id already exists overwrites that
                // row.
                return "INSERT OR REPLACE INTO `XNote` (`noteId`,`createdAt`,`updateAt`,`note`,`annotation`,`anchorId`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XNote value) {
                bindNote(stmt, value);
            }
        };
        this.__deletionAdapterOfXNote = new EntityDeletionOrUpdateAdapter<XNote>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `XNote` WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XNote value) {
                stmt.bindLong(1, value.getNoteId());
            }
        };
        this.__updateAdapterOfXNote = new EntityDeletionOrUpdateAdapter<XNote>(__db) {
            @Override
            public String createQuery() {
                // The first six placeholders take the new values, in the order bindNote uses. The
                // seventh is the WHERE key, so a note keeps its noteId.
                return "UPDATE OR REPLACE `XNote` SET `noteId` = ?,`createdAt` = ?,`updateAt` = ?,`note` = ?,`annotation` = ?,`anchorId` = ? WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XNote value) {
                bindNote(stmt, value);
                stmt.bindLong(7, value.getNoteId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM XNote";
            }
        };
    }

    /**
     * Binds placeholders 1 to 6 in the column order of the insert and update statements. Null text
     * and a null anchorId are bound as SQL NULL.
     */
    private void bindNote(SupportSQLiteStatement stmt, XNote value) {
        stmt.bindLong(1, value.getNoteId());
        stmt.bindLong(2, __dateConverter.toLong(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.toLong(value.getUpdateAt()));
        if (value.getNote() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getNote());
        }
        if (value.getAnnotation() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getAnnotation());
        }
        if (value.getAnchorId() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, value.getAnchorId());
        }
    }

    /**
     * No converters beyond DateConverter, which this class creates itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final XNote note) {
        // Room's guard that throws when this blocking call runs on a thread that is inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted or replaced row.
            long _result = __insertionAdapterOfXNote.insertAndReturnId(note);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final XNote note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of rows that were changed, 0 when no row has this noteId.
            int _total = __updateAdapterOfXNote.handle(note);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final XNote note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by noteId alone, so the other fields of the passed note do not matter.
            int _total = __deletionAdapterOfXNote.handle(note);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and handed back in the finally block, even when
        // the delete throws.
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

    @Override
    public List<XNote> getAll() {
        // The query has no placeholders, hence the count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from XNote order by createdAt desc", 0);
        __db.assertNotSuspendingTransaction();
        return readNotes(_statement);
    }

    @Override
    public Object getByAnchorIdSuspend(final int anchorId, final Continuation<? super List<XNote>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from XNote where anchorId=? order by createdAt desc", 1);
        _statement.bindLong(1, anchorId);
        // Runs readNotes off the caller's thread without a transaction, and gives its list to the
        // continuation. The cancellation signal lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> readNotes(_statement), $completion);
    }

    private List<XNote> readNotes(RoomSQLiteQuery _statement) {
        // Looks up each column index by name once, so the loop does not depend on the table's
        // column order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation");
            final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
            // The list is sized to the row count, and an empty result gives an empty list, never
            // null.
            final List<XNote> _result = new ArrayList<XNote>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final XNote _item = new XNote();
                _item.setNoteId(_cursor.getInt(_cursorIndexOfNoteId));
                _item.setCreatedAt(__dateConverter.toDate(_cursor.getLong(_cursorIndexOfCreatedAt)));
                _item.setUpdateAt(__dateConverter.toDate(_cursor.getLong(_cursorIndexOfUpdateAt)));
                _item.setNote(_cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote));
                _item.setAnnotation(_cursor.isNull(_cursorIndexOfAnnotation) ? null : _cursor.getString(_cursorIndexOfAnnotation));
                _item.setAnchorId(_cursor.isNull(_cursorIndexOfAnchorId) ? null : _cursor.getInt(_cursorIndexOfAnchorId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor and releasing the query in finally frees both, even when reading
            // a row throws.
            _statement.release();
        }
    }
}
