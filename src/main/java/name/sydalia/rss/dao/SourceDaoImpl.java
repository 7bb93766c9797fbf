/*
 * Stores and loads XSource objects in the SQLite table source through the Room database given to
 * the constructor. The constructor builds three entity adapters (insert, delete, update) and one
 * shared delete-all statement, and each write method runs its statement inside its own
 * transaction. A write commits only when its statement returns without throwing. Read methods
 * acquire a pooled RoomSQLiteQuery, bind any parameter, run it through DBUtil.query and copy all
 * fifteen columns of each cursor row into a new XSource. Dates pass through one shared
 * DateConverter, and nullable booleans are stored as NULL, 0 or 1. The blocking reads return
 * results directly, getAllLive and observeById wrap the query in LiveData that re-runs when the
 * source table changes, and loadById hands the query to Room's coroutine support.
 */
package name.sydalia.rss.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import name.sydalia.rss.entity.XSource;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import name.sydalia.template.DateConverter;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every statement and adapter held here is built against the database passed to the constructor,
 * so all methods of one instance read and write that same database.
 */
public final class SourceDaoImpl implements SourceDao {
  /**
   * This is the database every query, transaction and shared statement here runs against. It also
   * supplies the invalidation tracker that getAllLive and observeById use to re-run their queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement used by insert. The adapter keeps its prepared statement
   * for reuse, so repeated inserts bind fresh values into the same compiled SQL instead of
   * preparing it again.
   */
  private final EntityInsertionAdapter<XSource> __insertionAdapterOfXSource;

  /**
   * A single converter instance serves both write adapters and every read path. A Date written
   * through toLong is therefore read back through toDate of the same object.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Deletes by primary key only. Of the XSource handed to delete, only getId is read.
   */
  private final EntityDeletionOrUpdateAdapter<XSource> __deletionAdapterOfXSource;

  /**
   * Rewrites all fifteen columns of the row whose id equals the entity's id. It is used by update.
   */
  private final EntityDeletionOrUpdateAdapter<XSource> __updateAdapterOfXSource;

  /**
   * Reusable parameterless statement for deleteAll. Each acquire must be matched by a release so
   * the statement can be handed out again on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement objects. Room asks each one for its SQL through createQuery when the
   * statement is first needed, so no database work happens here.
   */
  public SourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXSource = new EntityInsertionAdapter<XSource>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and leaves every other id unchanged. For
        // example, an XSource with id 0 is written with a NULL id, while id 12 is written as 12.
        // OR REPLACE means a row that clashes on a unique key, such as an existing row with id 12,
        // is removed before the new row goes in. The fifteen placeholders follow the column list
        // in order, and the bind indexes below follow the same order.
        return "INSERT OR REPLACE INTO `source` (`id`,`parentSourceId`,`created`,`updated`,`refresh`,`title`,`subtitle`,`favicon`,`aboutUrl`,`link`,`idRss`,`isAutoLoadFull`,`isOpenAutoBrowser`,`isGroupExpand`,`generator`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XSource value) {
        // Index 1 feeds the nullif in the VALUES list. getId is bound as a plain long with no null
        // branch, unlike the nullable columns after it.
        stmt.bindLong(1, value.getId());
        // Each nullable column follows one pattern: a null field becomes SQL NULL, and any other
        // value is bound with the setter for its type. Here parentSourceId goes in as a long.
        if (value.getParentSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParentSourceId());
        }
        // created and updated are stored as the long that the converter returns. Unlike the other
        // columns, they have no null branch here.
        stmt.bindLong(3, __dateConverter.toLong(value.getCreated()));
        stmt.bindLong(4, __dateConverter.toLong(value.getUpdated()));
        // refresh is a nullable Long, and it keeps NULL distinct from any stored number.
        if (value.getRefresh() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRefresh());
        }
        // Indexes 6 to 11 are text columns, bound with bindString or bindNull in the same column
        // order as the INSERT list.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubtitle());
        }
        if (value.getFavicon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFavicon());
        }
        if (value.getAboutUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAboutUrl());
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        if (value.getIdRss() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdRss());
        }
        // Boolean flags have three states: null is stored as NULL, true as 1 and false as 0. The
        // Integer _tmp carries the chosen value, or null, to the bind call.
        final Integer _tmp;
        if (value.isAutoLoadFull() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAutoLoadFull() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        // isOpenAutoBrowser, at index 13, uses the same three-state mapping as the flag before it.
        final Integer _tmp_1;
        if (value.isOpenAutoBrowser() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isOpenAutoBrowser() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        // isGroupExpand, at index 14, uses the same mapping. For example, Boolean.FALSE is bound
        // as 0, which is different from leaving the column NULL.
        final Integer _tmp_2;
        if (value.isGroupExpand() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isGroupExpand() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // generator fills the last placeholder, index 15. A mismatch between this count and the
        // column list would shift every value.
        if (value.getGenerator() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGenerator());
        }
      }
    };
    this.__deletionAdapterOfXSource = new EntityDeletionOrUpdateAdapter<XSource>(__db) {
      @Override
      public String createQuery() {
        // The match is on id alone, so the row removed is the one holding the entity's id, even if
        // its other fields differ from the object passed in.
        return "DELETE FROM `source` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XSource value) {
        // The only binding is the key, at index 1.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfXSource = new EntityDeletionOrUpdateAdapter<XSource>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update go ahead even if the new values clash with a unique key on
        // another row: that other row is deleted first. The id appears twice, once as a SET value
        // at index 1 and once as the WHERE key at index 16, so the updated row keeps its id.
        return "UPDATE OR REPLACE `source` SET `id` = ?,`parentSourceId` = ?,`created` = ?,`updated` = ?,`refresh` = ?,`title` = ?,`subtitle` = ?,`favicon` = ?,`aboutUrl` = ?,`link` = ?,`idRss` = ?,`isAutoLoadFull` = ?,`isOpenAutoBrowser` = ?,`isGroupExpand` = ?,`generator` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XSource value) {
        // Bindings 1 to 15 repeat the insert adapter, but the id is bound raw, without the nullif
        // used on insert. So an XSource with id 0 can only update a row whose stored id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getParentSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParentSourceId());
        }
        // Dates go through the same shared converter as on insert, so an update writes the same
        // long form that the reads expect.
        stmt.bindLong(3, __dateConverter.toLong(value.getCreated()));
        stmt.bindLong(4, __dateConverter.toLong(value.getUpdated()));
        if (value.getRefresh() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRefresh());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubtitle());
        }
        if (value.getFavicon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFavicon());
        }
        if (value.getAboutUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAboutUrl());
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        if (value.getIdRss() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdRss());
        }
        // The boolean flags use the same NULL, 0 or 1 mapping as insert, so a flag left null on
        // the object clears the stored value.
        final Integer _tmp;
        if (value.isAutoLoadFull() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAutoLoadFull() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.isOpenAutoBrowser() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isOpenAutoBrowser() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isGroupExpand() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isGroupExpand() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getGenerator() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGenerator());
        }
        // Index 16 fills the WHERE clause. It reads getId again, so it always equals the value set
        // at index 1.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no parameters, so every row of source is removed.
        final String _query = "DELETE FROM source";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter class has to be supplied from outside. DateConverter is
   * created directly as a field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final XSource source) {
    // Room's guard against blocking calls while a suspending transaction is open. It runs before
    // this method begins its own transaction.
    __db.assertNotSuspendingTransaction();
    // The single statement is wrapped in a transaction. endTransaction in finally commits only if
    // setTransactionSuccessful was reached, and otherwise rolls back, so a throwing insert leaves
    // nothing behind.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for this insert. For a source passed in with id 0,
      // that is the key the database picked after nullif turned it into NULL.
      long _result = __insertionAdapterOfXSource.insertAndReturnId(source);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter for one entity inside its own transaction and returns how many rows it
   * changed.
   */
  @Override
  public int update(final XSource xSource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total starts at 0 and takes the count from handle. It stays 0 when no row has the
      // entity's id, so callers can test for 0 to spot a missing row.
      int _total = 0;
      _total += __updateAdapterOfXSource.handle(xSource);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of source in one transaction and returns nothing.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins. In finally it is released
    // only after endTransaction, so it goes back for reuse once the transaction is closed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete yields the number of rows removed, but this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // A source whose parentSourceId is null or -1 is a top-level source.
  @Override
  public List<XSource> getRootSources() {
    // NULLIF maps -1 to NULL, so one IS NULL test catches both stored forms of a root. A
    // parentSourceId of -1 becomes NULL and is kept, NULL stays NULL and is kept, and 7 stays 7
    // and is dropped. Results are ordered by created, newest first.
    final String _sql = "select * from source where NULLIF(parentSourceId, -1) IS NULL  order by created desc";
    // The pooled query has zero argument slots because nothing is bound. It must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and without a cancellation signal. The cursor is
    // read in place and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop. getColumnIndexOrThrow
      // fails at once if the select * result lacks any of the fifteen columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
      final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
      final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
      final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
      final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
      // The list is presized to the row count. An empty result yields an empty list, never null.
      final List<XSource> _result = new ArrayList<XSource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XSource _item;
        _item = new XSource();
        final int _tmpId;
        // id is read with getInt and with no null check, unlike the nullable columns that follow.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpParentSourceId;
        // isNull is checked before getInt because getInt cannot return null. Without the check, a
        // NULL parent would arrive as a number and could not be told apart from a real parent id.
        if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
          _tmpParentSourceId = null;
        } else {
          _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
        }
        _item.setParentSourceId(_tmpParentSourceId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        // The stored long is turned back into a Date through the same converter that wrote it.
        _item.setCreated(__dateConverter.toDate(_tmpCreated));
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
        // refresh is read as a nullable Long, so a NULL column leaves the field null instead of
        // setting it to 0.
        final Long _tmpRefresh;
        if (_cursor.isNull(_cursorIndexOfRefresh)) {
          _tmpRefresh = null;
        } else {
          _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
        }
        _item.setRefresh(_tmpRefresh);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpFavicon;
        if (_cursor.isNull(_cursorIndexOfFavicon)) {
          _tmpFavicon = null;
        } else {
          _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        }
        _item.setFavicon(_tmpFavicon);
        final String _tmpAboutUrl;
        if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
          _tmpAboutUrl = null;
        } else {
          _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
        }
        _item.setAboutUrl(_tmpAboutUrl);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpIdRss;
        if (_cursor.isNull(_cursorIndexOfIdRss)) {
          _tmpIdRss = null;
        } else {
          _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
        }
        _item.setIdRss(_tmpIdRss);
        final Boolean _tmpIsAutoLoadFull;
        // This reverses the write mapping: NULL stays null, 0 becomes false and any other value
        // becomes true. For example, a stored 1 or 2 both read as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
        }
        if (_tmp == null) {
          _tmpIsAutoLoadFull = null;
        } else {
          _tmpIsAutoLoadFull = _tmp != 0;
        }
        _item.setAutoLoadFull(_tmpIsAutoLoadFull);
        final Boolean _tmpIsOpenAutoBrowser;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
        }
        if (_tmp_1 == null) {
          _tmpIsOpenAutoBrowser = null;
        } else {
          _tmpIsOpenAutoBrowser = _tmp_1 != 0;
        }
        _item.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
        final Boolean _tmpIsGroupExpand;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
        }
        if (_tmp_2 == null) {
          _tmpIsGroupExpand = null;
        } else {
          _tmpIsGroupExpand = _tmp_2 != 0;
        }
        _item.setGroupExpand(_tmpIsGroupExpand);
        final String _tmpGenerator;
        if (_cursor.isNull(_cursorIndexOfGenerator)) {
          _tmpGenerator = null;
        } else {
          _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
        }
        _item.setGenerator(_tmpGenerator);
        // Each row becomes its own new XSource, so callers get separate objects that are not tied
        // to the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether mapping succeeds or throws,
      // and the cursor is closed first.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<XSource> getAll() {
    // Same mapping as getRootSources, but with no filter, so child sources appear alongside roots,
    // newest created first.
    final String _sql = "select * from source order by created desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the other blocking reads, this refuses to run while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
      final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
      final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
      final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
      final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
      // The result is never null; a table with no rows gives an empty list.
      final List<XSource> _result = new ArrayList<XSource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XSource _item;
        _item = new XSource();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpParentSourceId;
        if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
          _tmpParentSourceId = null;
        } else {
          _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
        }
        _item.setParentSourceId(_tmpParentSourceId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(__dateConverter.toDate(_tmpCreated));
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
        final Long _tmpRefresh;
        if (_cursor.isNull(_cursorIndexOfRefresh)) {
          _tmpRefresh = null;
        } else {
          _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
        }
        _item.setRefresh(_tmpRefresh);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpFavicon;
        if (_cursor.isNull(_cursorIndexOfFavicon)) {
          _tmpFavicon = null;
        } else {
          _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        }
        _item.setFavicon(_tmpFavicon);
        final String _tmpAboutUrl;
        if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
          _tmpAboutUrl = null;
        } else {
          _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
        }
        _item.setAboutUrl(_tmpAboutUrl);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpIdRss;
        if (_cursor.isNull(_cursorIndexOfIdRss)) {
          _tmpIdRss = null;
        } else {
          _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
        }
        _item.setIdRss(_tmpIdRss);
        final Boolean _tmpIsAutoLoadFull;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
        }
        if (_tmp == null) {
          _tmpIsAutoLoadFull = null;
        } else {
          _tmpIsAutoLoadFull = _tmp != 0;
        }
        // isAutoLoadFull stays null when the column is NULL, so callers must handle three states,
        // not two.
        _item.setAutoLoadFull(_tmpIsAutoLoadFull);
        final Boolean _tmpIsOpenAutoBrowser;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
        }
        if (_tmp_1 == null) {
          _tmpIsOpenAutoBrowser = null;
        } else {
          _tmpIsOpenAutoBrowser = _tmp_1 != 0;
        }
        _item.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
        final Boolean _tmpIsGroupExpand;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
        }
        if (_tmp_2 == null) {
          _tmpIsGroupExpand = null;
        } else {
          _tmpIsGroupExpand = _tmp_2 != 0;
        }
        _item.setGroupExpand(_tmpIsGroupExpand);
        final String _tmpGenerator;
        if (_cursor.isNull(_cursorIndexOfGenerator)) {
          _tmpGenerator = null;
        } else {
          _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
        }
        _item.setGenerator(_tmpGenerator);
        _result.add(_item);
      }
      // The list is complete before the finally block runs, so closing the cursor afterwards does
      // not affect the returned objects.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<XSource>> getAllLive() {
    // The statement is acquired once for the life of the LiveData and not per run. It is released
    // only in the callable's finalize.
    final String _sql = "select * from source order by created desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the source table. Each time the table changes while the LiveData is
    // observed, call runs again and the new list is posted. The false argument means the query is
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"source"}, false, new Callable<List<XSource>>() {
      @Override
      public List<XSource> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement and closes it in finally. The
        // statement itself stays acquired for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
          final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
          final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
          final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
          final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
          // Every emission is a new list built from the current rows, so observers never see a
          // list modified after it was posted.
          final List<XSource> _result = new ArrayList<XSource>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final XSource _item;
            _item = new XSource();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Integer _tmpParentSourceId;
            if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
              _tmpParentSourceId = null;
            } else {
              _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
            }
            _item.setParentSourceId(_tmpParentSourceId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item.setCreated(__dateConverter.toDate(_tmpCreated));
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
            final Long _tmpRefresh;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmpRefresh = null;
            } else {
              _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
            }
            _item.setRefresh(_tmpRefresh);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpFavicon;
            if (_cursor.isNull(_cursorIndexOfFavicon)) {
              _tmpFavicon = null;
            } else {
              _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
            }
            _item.setFavicon(_tmpFavicon);
            final String _tmpAboutUrl;
            if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
              _tmpAboutUrl = null;
            } else {
              _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
            }
            _item.setAboutUrl(_tmpAboutUrl);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final String _tmpIdRss;
            if (_cursor.isNull(_cursorIndexOfIdRss)) {
              _tmpIdRss = null;
            } else {
              _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
            }
            _item.setIdRss(_tmpIdRss);
            final Boolean _tmpIsAutoLoadFull;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
            }
            if (_tmp == null) {
              _tmpIsAutoLoadFull = null;
            } else {
              _tmpIsAutoLoadFull = _tmp != 0;
            }
            _item.setAutoLoadFull(_tmpIsAutoLoadFull);
            final Boolean _tmpIsOpenAutoBrowser;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
            }
            if (_tmp_1 == null) {
              _tmpIsOpenAutoBrowser = null;
            } else {
              _tmpIsOpenAutoBrowser = _tmp_1 != 0;
            }
            _item.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
            final Boolean _tmpIsGroupExpand;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
            }
            if (_tmp_2 == null) {
              _tmpIsGroupExpand = null;
            } else {
              _tmpIsGroupExpand = _tmp_2 != 0;
            }
            _item.setGroupExpand(_tmpIsGroupExpand);
            final String _tmpGenerator;
            if (_cursor.isNull(_cursorIndexOfGenerator)) {
              _tmpGenerator = null;
            } else {
              _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
            }
            _item.setGenerator(_tmpGenerator);
            _result.add(_item);
          }
          // The posted value is this list of newly built XSource objects, ordered by created,
          // newest first.
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement is left to finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement when the callable is garbage collected, which ties the
        // release to the LiveData's lifetime rather than to any single run.
        _statement.release();
      }
    });
  }

  @Override
  public XSource findByUrl(final String idRss) {
    // Matches idRss exactly and reads at most one row. A null idRss is bound as NULL, and because
    // idRss=NULL is never true in SQL, such a call returns null.
    final String _sql = "select * from source where idRss=? LIMIT 1";
    // The pooled query has one argument slot, for idRss.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // _argIndex starts at 1 because SQLite parameter indexes are 1-based.
    int _argIndex = 1;
    if (idRss == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRss);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
      final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
      final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
      final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
      final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
      final XSource _result;
      // moveToFirst is false for an empty result, which leads to the null return. With LIMIT 1, at
      // most one row is there to read.
      if (_cursor.moveToFirst()) {
        _result = new XSource();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpParentSourceId;
        if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
          _tmpParentSourceId = null;
        } else {
          _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
        }
        _result.setParentSourceId(_tmpParentSourceId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(__dateConverter.toDate(_tmpCreated));
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.setUpdated(__dateConverter.toDate(_tmpUpdated));
        final Long _tmpRefresh;
        if (_cursor.isNull(_cursorIndexOfRefresh)) {
          _tmpRefresh = null;
        } else {
          _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
        }
        _result.setRefresh(_tmpRefresh);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpFavicon;
        if (_cursor.isNull(_cursorIndexOfFavicon)) {
          _tmpFavicon = null;
        } else {
          _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        }
        _result.setFavicon(_tmpFavicon);
        final String _tmpAboutUrl;
        if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
          _tmpAboutUrl = null;
        } else {
          _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
        }
        _result.setAboutUrl(_tmpAboutUrl);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.setLink(_tmpLink);
        final String _tmpIdRss;
        if (_cursor.isNull(_cursorIndexOfIdRss)) {
          _tmpIdRss = null;
        } else {
          _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
        }
        _result.setIdRss(_tmpIdRss);
        final Boolean _tmpIsAutoLoadFull;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
        }
        if (_tmp == null) {
          _tmpIsAutoLoadFull = null;
        } else {
          _tmpIsAutoLoadFull = _tmp != 0;
        }
        _result.setAutoLoadFull(_tmpIsAutoLoadFull);
        final Boolean _tmpIsOpenAutoBrowser;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
        }
        if (_tmp_1 == null) {
          _tmpIsOpenAutoBrowser = null;
        } else {
          _tmpIsOpenAutoBrowser = _tmp_1 != 0;
        }
        _result.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
        final Boolean _tmpIsGroupExpand;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
        }
        if (_tmp_2 == null) {
          _tmpIsGroupExpand = null;
        } else {
          _tmpIsGroupExpand = _tmp_2 != 0;
        }
        _result.setGroupExpand(_tmpIsGroupExpand);
        final String _tmpGenerator;
        if (_cursor.isNull(_cursorIndexOfGenerator)) {
          _tmpGenerator = null;
        } else {
          _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
        }
        _result.setGenerator(_tmpGenerator);
      } else {
        // A missing row yields null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed in finally, even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<XSource> getChildren(final int parentSourceId) {
    // This is plain equality on parentSourceId. Unlike getRootSources, a call with -1 returns the
    // rows stored with -1. Rows whose parent is NULL never match, because NULL = ? is never true.
    final String _sql = "select * from source where parentSourceId=?  order by created desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int parameter is bound as a long. There is no null case because the parameter is
    // primitive.
    _statement.bindLong(_argIndex, parentSourceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
      final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
      final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
      final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
      final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
      // The list is empty, not null, when the parent has no children or does not exist.
      final List<XSource> _result = new ArrayList<XSource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XSource _item;
        _item = new XSource();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpParentSourceId;
        if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
          _tmpParentSourceId = null;
        } else {
          // For every row found, parentSourceId equals the argument, but it is still read from the
          // cursor like any other column.
          _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
        }
        _item.setParentSourceId(_tmpParentSourceId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(__dateConverter.toDate(_tmpCreated));
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _item.setUpdated(__dateConverter.toDate(_tmpUpdated));
        final Long _tmpRefresh;
        if (_cursor.isNull(_cursorIndexOfRefresh)) {
          _tmpRefresh = null;
        } else {
          _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
        }
        _item.setRefresh(_tmpRefresh);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpFavicon;
        if (_cursor.isNull(_cursorIndexOfFavicon)) {
          _tmpFavicon = null;
        } else {
          _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        }
        _item.setFavicon(_tmpFavicon);
        final String _tmpAboutUrl;
        if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
          _tmpAboutUrl = null;
        } else {
          _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
        }
        _item.setAboutUrl(_tmpAboutUrl);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpIdRss;
        if (_cursor.isNull(_cursorIndexOfIdRss)) {
          _tmpIdRss = null;
        } else {
          _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
        }
        _item.setIdRss(_tmpIdRss);
        final Boolean _tmpIsAutoLoadFull;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
        }
        if (_tmp == null) {
          _tmpIsAutoLoadFull = null;
        } else {
          _tmpIsAutoLoadFull = _tmp != 0;
        }
        _item.setAutoLoadFull(_tmpIsAutoLoadFull);
        final Boolean _tmpIsOpenAutoBrowser;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
        }
        if (_tmp_1 == null) {
          _tmpIsOpenAutoBrowser = null;
        } else {
          _tmpIsOpenAutoBrowser = _tmp_1 != 0;
        }
        _item.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
        final Boolean _tmpIsGroupExpand;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
        }
        if (_tmp_2 == null) {
          _tmpIsGroupExpand = null;
        } else {
          _tmpIsGroupExpand = _tmp_2 != 0;
        }
        _item.setGroupExpand(_tmpIsGroupExpand);
        final String _tmpGenerator;
        if (_cursor.isNull(_cursorIndexOfGenerator)) {
          _tmpGenerator = null;
        } else {
          _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
        }
        _item.setGenerator(_tmpGenerator);
        _result.add(_item);
      }
      // Children are ordered by created, newest first, the same order as the other list queries.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<XSource> observeById(final int id) {
    // Same single-row query as findById, but wrapped so observers get a fresh XSource, or null,
    // each time the source table changes.
    final String _sql = "select * from source where id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here. Every re-run of the callable reuses that binding, so the
    // LiveData always follows the same id.
    _statement.bindLong(_argIndex, id);
    // The tracker watches the whole source table, so a write to any row, not only this one,
    // triggers a re-query and a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"source"}, false, new Callable<XSource>() {
      @Override
      public XSource call() throws Exception {
        // Each run gets a new cursor from the statement bound above. The cursor is closed in
        // finally, while the statement stays acquired for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
          final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
          final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
          final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
          final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
          final XSource _result;
          // An empty result skips the mapping and emits null.
          if (_cursor.moveToFirst()) {
            _result = new XSource();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Integer _tmpParentSourceId;
            if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
              _tmpParentSourceId = null;
            } else {
              _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
            }
            _result.setParentSourceId(_tmpParentSourceId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _result.setCreated(__dateConverter.toDate(_tmpCreated));
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result.setUpdated(__dateConverter.toDate(_tmpUpdated));
            final Long _tmpRefresh;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmpRefresh = null;
            } else {
              _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
            }
            _result.setRefresh(_tmpRefresh);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpFavicon;
            if (_cursor.isNull(_cursorIndexOfFavicon)) {
              _tmpFavicon = null;
            } else {
              _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
            }
            _result.setFavicon(_tmpFavicon);
            final String _tmpAboutUrl;
            if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
              _tmpAboutUrl = null;
            } else {
              _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
            }
            _result.setAboutUrl(_tmpAboutUrl);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _result.setLink(_tmpLink);
            final String _tmpIdRss;
            if (_cursor.isNull(_cursorIndexOfIdRss)) {
              _tmpIdRss = null;
            } else {
              _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
            }
            _result.setIdRss(_tmpIdRss);
            final Boolean _tmpIsAutoLoadFull;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
            }
            if (_tmp == null) {
              _tmpIsAutoLoadFull = null;
            } else {
              _tmpIsAutoLoadFull = _tmp != 0;
            }
            _result.setAutoLoadFull(_tmpIsAutoLoadFull);
            final Boolean _tmpIsOpenAutoBrowser;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
            }
            if (_tmp_1 == null) {
              _tmpIsOpenAutoBrowser = null;
            } else {
              _tmpIsOpenAutoBrowser = _tmp_1 != 0;
            }
            _result.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
            final Boolean _tmpIsGroupExpand;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
            }
            if (_tmp_2 == null) {
              _tmpIsGroupExpand = null;
            } else {
              _tmpIsGroupExpand = _tmp_2 != 0;
            }
            _result.setGroupExpand(_tmpIsGroupExpand);
            final String _tmpGenerator;
            if (_cursor.isNull(_cursorIndexOfGenerator)) {
              _tmpGenerator = null;
            } else {
              _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
            }
            _result.setGenerator(_tmpGenerator);
          } else {
            // After the row is deleted, the next emission is null rather than the last known
            // value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getAllLive, the pooled statement is released only when the callable is garbage
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object loadById(final int id, Continuation<? super XSource> $completion) {
    // Same SQL as findById and observeById, run once through Room's coroutine support instead of
    // on the calling thread.
    final String _sql = "select * from source where id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // A cancellation signal is created for this call and passed to CoroutinesRoom.execute along
    // with the continuation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // execute runs the callable away from the calling thread and resumes $completion with its
    // result. The returned Object is either the result itself or Kotlin's suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<XSource>() {
      @Override
      public XSource call() throws Exception {
        // No assertNotSuspendingTransaction check is made here; execute decides where the callable
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
          final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
          final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
          final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
          final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
          final XSource _result;
          // An empty result gives null, and the coroutine resumes with null.
          if (_cursor.moveToFirst()) {
            _result = new XSource();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Integer _tmpParentSourceId;
            if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
              _tmpParentSourceId = null;
            } else {
              _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
            }
            _result.setParentSourceId(_tmpParentSourceId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _result.setCreated(__dateConverter.toDate(_tmpCreated));
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result.setUpdated(__dateConverter.toDate(_tmpUpdated));
            final Long _tmpRefresh;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmpRefresh = null;
            } else {
              _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
            }
            _result.setRefresh(_tmpRefresh);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpFavicon;
            if (_cursor.isNull(_cursorIndexOfFavicon)) {
              _tmpFavicon = null;
            } else {
              _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
            }
            _result.setFavicon(_tmpFavicon);
            final String _tmpAboutUrl;
            if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
              _tmpAboutUrl = null;
            } else {
              _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
            }
            _result.setAboutUrl(_tmpAboutUrl);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _result.setLink(_tmpLink);
            final String _tmpIdRss;
            if (_cursor.isNull(_cursorIndexOfIdRss)) {
              _tmpIdRss = null;
            } else {
              _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
            }
            _result.setIdRss(_tmpIdRss);
            final Boolean _tmpIsAutoLoadFull;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
            }
            if (_tmp == null) {
              _tmpIsAutoLoadFull = null;
            } else {
              _tmpIsAutoLoadFull = _tmp != 0;
            }
            _result.setAutoLoadFull(_tmpIsAutoLoadFull);
            final Boolean _tmpIsOpenAutoBrowser;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
            }
            if (_tmp_1 == null) {
              _tmpIsOpenAutoBrowser = null;
            } else {
              _tmpIsOpenAutoBrowser = _tmp_1 != 0;
            }
            _result.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
            final Boolean _tmpIsGroupExpand;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
            }
            if (_tmp_2 == null) {
              _tmpIsGroupExpand = null;
            } else {
              _tmpIsGroupExpand = _tmp_2 != 0;
            }
            _result.setGroupExpand(_tmpIsGroupExpand);
            final String _tmpGenerator;
            if (_cursor.isNull(_cursorIndexOfGenerator)) {
              _tmpGenerator = null;
            } else {
              _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
            }
            _result.setGenerator(_tmpGenerator);
          } else {
            // A missing id is reported as null, not as an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData versions, the statement is released right after its one run, in
          // the same finally as the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Removes the row holding the entity's id inside its own transaction and returns the number of
   * rows removed.
   */
  @Override
  public int delete(final XSource source) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the rows removed: 0 when no row has the entity's id, so callers can detect
      // a missing source.
      int _total = 0;
      _total += __deletionAdapterOfXSource.handle(source);
      // The commit is marked only after handle returns. If handle throws, endTransaction rolls the
      // delete back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSource(final XSource source) {
    // Delegates to insert, so it gets the same transaction and the same nullif handling of an id
    // of 0.
    return insert(source);
  }

  @Override
  public int updateSource(final XSource source) {
    // Delegates to update, so the return value is the count of rows changed, 0 if no row has the
    // id.
    return update(source);
  }

  @Override
  public int deleteSource(final XSource source) {
    // Delegates to delete, which matches on id only.
    return delete(source);
  }

  @Override
  public XSource findById(final int id) {
    // Blocking counterpart of loadById: same SQL and mapping, but run on the caller's thread,
    // returning the XSource directly, or null when no row has the id.
    final String _sql = "select * from source where id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check comes after binding but before the query runs, so a call from inside a suspending
    // transaction fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSourceId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUrl");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfIdRss = CursorUtil.getColumnIndexOrThrow(_cursor, "idRss");
      final int _cursorIndexOfIsAutoLoadFull = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoLoadFull");
      final int _cursorIndexOfIsOpenAutoBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenAutoBrowser");
      final int _cursorIndexOfIsGroupExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupExpand");
      final int _cursorIndexOfGenerator = CursorUtil.getColumnIndexOrThrow(_cursor, "generator");
      final XSource _result;
      // With LIMIT 1, moveToFirst either lands on the only row or reports an empty result.
      if (_cursor.moveToFirst()) {
        _result = new XSource();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpParentSourceId;
        if (_cursor.isNull(_cursorIndexOfParentSourceId)) {
          _tmpParentSourceId = null;
        } else {
          _tmpParentSourceId = _cursor.getInt(_cursorIndexOfParentSourceId);
        }
        _result.setParentSourceId(_tmpParentSourceId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(__dateConverter.toDate(_tmpCreated));
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.setUpdated(__dateConverter.toDate(_tmpUpdated));
        final Long _tmpRefresh;
        if (_cursor.isNull(_cursorIndexOfRefresh)) {
          _tmpRefresh = null;
        } else {
          _tmpRefresh = _cursor.getLong(_cursorIndexOfRefresh);
        }
        _result.setRefresh(_tmpRefresh);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpFavicon;
        if (_cursor.isNull(_cursorIndexOfFavicon)) {
          _tmpFavicon = null;
        } else {
          _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        }
        _result.setFavicon(_tmpFavicon);
        final String _tmpAboutUrl;
        if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
          _tmpAboutUrl = null;
        } else {
          _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
        }
        _result.setAboutUrl(_tmpAboutUrl);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.setLink(_tmpLink);
        final String _tmpIdRss;
        if (_cursor.isNull(_cursorIndexOfIdRss)) {
          _tmpIdRss = null;
        } else {
          _tmpIdRss = _cursor.getString(_cursorIndexOfIdRss);
        }
        _result.setIdRss(_tmpIdRss);
        final Boolean _tmpIsAutoLoadFull;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAutoLoadFull)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAutoLoadFull);
        }
        if (_tmp == null) {
          _tmpIsAutoLoadFull = null;
        } else {
          _tmpIsAutoLoadFull = _tmp != 0;
        }
        _result.setAutoLoadFull(_tmpIsAutoLoadFull);
        final Boolean _tmpIsOpenAutoBrowser;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOpenAutoBrowser)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenAutoBrowser);
        }
        if (_tmp_1 == null) {
          _tmpIsOpenAutoBrowser = null;
        } else {
          _tmpIsOpenAutoBrowser = _tmp_1 != 0;
        }
        _result.setOpenAutoBrowser(_tmpIsOpenAutoBrowser);
        final Boolean _tmpIsGroupExpand;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsGroupExpand)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupExpand);
        }
        if (_tmp_2 == null) {
          _tmpIsGroupExpand = null;
        } else {
          _tmpIsGroupExpand = _tmp_2 != 0;
        }
        _result.setGroupExpand(_tmpIsGroupExpand);
        final String _tmpGenerator;
        if (_cursor.isNull(_cursorIndexOfGenerator)) {
          _tmpGenerator = null;
        } else {
          _tmpGenerator = _cursor.getString(_cursorIndexOfGenerator);
        }
        _result.setGenerator(_tmpGenerator);
      } else {
        // No row with this id gives null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

}
