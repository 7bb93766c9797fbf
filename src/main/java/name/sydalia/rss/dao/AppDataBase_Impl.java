/*
 * Implements AppDataBase on Room: it hands out one lazily built DAO per type, defines three tables
 * (content, source, XNote), and builds the SQLite open helper. That helper's delegate creates,
 * drops, opens and validates the schema. On open, RoomOpenHelper checks the stored identity hash
 * and runs onValidateSchema, which compares each table's live columns with an expected TableInfo.
 * The invalidation tracker watches the same three tables, and clearAllTables empties them in one
 * transaction. The column lists in createAllTables and onValidateSchema must agree with each
 * other, or opening fails.
 */
package name.sydalia.rss.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Each DAO field is volatile, so a reference published inside the synchronized block is seen
     * fully built by threads taking the unsynchronized fast path.
     */
    private volatile ContentDao _contentDao;

    private volatile SourceDao _sourceDao;

    private volatile NoteDao _noteDao;

    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the second null
     * check under the lock stops two racing threads from both building a ContentDaoImpl. noteDao
     * and sourceDao follow the same pattern, all locking on this database object.
     */
    @Override
    public ContentDao contentDao() {
        if (this._contentDao != null) {
            return this._contentDao;
        } else {
            synchronized(this) {
                if (this._contentDao == null) {
                    this._contentDao = new ContentDaoImpl(this);
                }

                return this._contentDao;
            }
        }
    }

    @Override
    public NoteDao noteDao() {
        if (this._noteDao != null) {
            return this._noteDao;
        } else {
            synchronized(this) {
                if (this._noteDao == null) {
                    this._noteDao = new NoteDaoImpl(this);
                }

                return this._noteDao;
            }
        }
    }

    @Override
    public SourceDao sourceDao() {
        if (this._sourceDao != null) {
            return this._sourceDao;
        } else {
            synchronized(this) {
                if (this._sourceDao == null) {
                    this._sourceDao = new SourceDaoImpl(this);
                }

                return this._sourceDao;
            }
        }
    }

    /**
     * Must run off the main thread, which assertNotMainThread enforces before any work. All three
     * DELETEs share one transaction, so either every table is emptied or, if one statement throws,
     * none is committed.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `content`");
            _db.execSQL("DELETE FROM `source`");
            _db.execSQL("DELETE FROM `XNote`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally releases it even when a DELETE throws. The full
            // WAL checkpoint then moves committed pages back into the main database file before
            // VACUUM is attempted.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it only runs when no outer
            // transaction held by a caller is still open. Otherwise the file keeps its current
            // size.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no FTS shadow tables and no views. Only
        // the three named tables are tracked, so writes to them are what notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content","source","XNote");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 18. The two hash strings after it are what
        // RoomOpenHelper checks against the identity stored in room_master_table. The first is the
        // same string createAllTables writes, so a freshly created database matches it.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes these statements harmless on tables that already exist.
                // Apart from the primary keys, only content.hasConsume and source.idRss carry NOT
                // NULL, and onValidateSchema mirrors this with its notNull flags.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idRss` TEXT, `sourceId` INTEGER, `sourceName` TEXT, `published` INTEGER, `updated` INTEGER, `title` TEXT, `content` TEXT, `conver` TEXT, `author` TEXT, `summary` TEXT, `imgs` TEXT, `category` TEXT, `hasConsume` INTEGER NOT NULL, `favorite` INTEGER, `isRemoved` INTEGER, `isFulled` INTEGER, `favoriteAt` INTEGER, `removedAt` INTEGER, `insertAt` INTEGER, `link` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `source` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentSourceId` INTEGER, `created` INTEGER, `updated` INTEGER, `refresh` INTEGER, `title` TEXT, `subtitle` TEXT, `favicon` TEXT, `aboutUrl` TEXT, `link` TEXT, `idRss` TEXT NOT NULL, `isAutoLoadFull` INTEGER, `isOpenAutoBrowser` INTEGER, `isGroupExpand` INTEGER, `generator` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `XNote` (`noteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER, `updateAt` INTEGER, `note` TEXT, `annotation` TEXT, `anchorId` INTEGER)");
                // room_master_table holds a single row under a fixed id. INSERT OR REPLACE
                // overwrites that row's hash instead of adding a second row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '309684f405c3e44da6188d7c248f6db6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity tables are dropped; room_master_table survives, and its row is
                // replaced when createAllTables runs again. Registered callbacks hear of the
                // destructive migration only after the drops.
                _db.execSQL("DROP TABLE IF EXISTS `content`");
                _db.execSQL("DROP TABLE IF EXISTS `source`");
                _db.execSQL("DROP TABLE IF EXISTS `XNote`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, hence the guard; each registered callback is told of the
                // creation in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised with it.
                // User callbacks run last, so they see a database whose change tracking is already
                // set up.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, FTS synchronisation triggers are dropped. The schema has no
                // FTS tables, as the empty shadow map in createInvalidationTracker shows.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Builds the expected column set for content and compares it with TableInfo.read
                // on the live table. The first table that differs returns a failure naming its
                // entity class, with expected and found dumps, and later tables are not checked.
                // The map capacities equal the column counts: 21, 15 and 6.
                final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(21);
                // The Column arguments are name, SQL type, notNull, primary-key position and
                // default value. For example, id is INTEGER, non-null and at key position 1, while
                // idRss is nullable TEXT at position 0, which means it is outside the key.
                _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsContent.put("idRss", new TableInfo.Column("idRss", "TEXT", false, 0, null, 1));
                _columnsContent.put("sourceId", new TableInfo.Column("sourceId", "INTEGER", false, 0, null, 1));
                _columnsContent.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, 1));
                _columnsContent.put("published", new TableInfo.Column("published", "INTEGER", false, 0, null, 1));
                _columnsContent.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                _columnsContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsContent.put("conver", new TableInfo.Column("conver", "TEXT", false, 0, null, 1));
                _columnsContent.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsContent.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                _columnsContent.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0, null, 1));
                _columnsContent.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                // hasConsume is the only non-key content column flagged notNull, matching its NOT
                // NULL in createAllTables. Changing either side alone makes validation fail.
                _columnsContent.put("hasConsume", new TableInfo.Column("hasConsume", "INTEGER", true, 0, null, 1));
                _columnsContent.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, 1));
                _columnsContent.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", false, 0, null, 1));
                _columnsContent.put("isFulled", new TableInfo.Column("isFulled", "INTEGER", false, 0, null, 1));
                _columnsContent.put("favoriteAt", new TableInfo.Column("favoriteAt", "INTEGER", false, 0, null, 1));
                _columnsContent.put("removedAt", new TableInfo.Column("removedAt", "INTEGER", false, 0, null, 1));
                _columnsContent.put("insertAt", new TableInfo.Column("insertAt", "INTEGER", false, 0, null, 1));
                _columnsContent.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                // Empty sets: the expected content table declares no foreign keys and no indices;
                // source and XNote below do the same.
                final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContent = new TableInfo("content", _columnsContent, _foreignKeysContent, _indicesContent);
                final TableInfo _existingContent = TableInfo.read(_db, "content");
                if (!_infoContent.equals(_existingContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "content(name.sydalia.rss.entity.XContent).\n"
                            + " Expected:\n" + _infoContent + "\n"
                            + " Found:\n" + _existingContent);
                }
                final HashMap<String, TableInfo.Column> _columnsSource = new HashMap<String, TableInfo.Column>(15);
                _columnsSource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSource.put("parentSourceId", new TableInfo.Column("parentSourceId", "INTEGER", false, 0, null, 1));
                _columnsSource.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsSource.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                _columnsSource.put("refresh", new TableInfo.Column("refresh", "INTEGER", false, 0, null, 1));
                _columnsSource.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsSource.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                _columnsSource.put("favicon", new TableInfo.Column("favicon", "TEXT", false, 0, null, 1));
                _columnsSource.put("aboutUrl", new TableInfo.Column("aboutUrl", "TEXT", false, 0, null, 1));
                _columnsSource.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                // Unlike content, source requires a non-null idRss, matching its NOT NULL in
                // createAllTables.
                _columnsSource.put("idRss", new TableInfo.Column("idRss", "TEXT", true, 0, null, 1));
                _columnsSource.put("isAutoLoadFull", new TableInfo.Column("isAutoLoadFull", "INTEGER", false, 0, null, 1));
                _columnsSource.put("isOpenAutoBrowser", new TableInfo.Column("isOpenAutoBrowser", "INTEGER", false, 0, null, 1));
                _columnsSource.put("isGroupExpand", new TableInfo.Column("isGroupExpand", "INTEGER", false, 0, null, 1));
                _columnsSource.put("generator", new TableInfo.Column("generator", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSource = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSource = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSource = new TableInfo("source", _columnsSource, _foreignKeysSource, _indicesSource);
                final TableInfo _existingSource = TableInfo.read(_db, "source");
                if (!_infoSource.equals(_existingSource)) {
                    return new RoomOpenHelper.ValidationResult(false, "source(name.sydalia.rss.entity.XSource).\n"
                            + " Expected:\n" + _infoSource + "\n"
                            + " Found:\n" + _existingSource);
                }
                final HashMap<String, TableInfo.Column> _columnsXNote = new HashMap<String, TableInfo.Column>(6);
                // noteId is this table's sole key column, at position 1; every other XNote column
                // is nullable.
                _columnsXNote.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 1, null, 1));
                _columnsXNote.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
                _columnsXNote.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", false, 0, null, 1));
                _columnsXNote.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsXNote.put("annotation", new TableInfo.Column("annotation", "TEXT", false, 0, null, 1));
                _columnsXNote.put("anchorId", new TableInfo.Column("anchorId", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysXNote = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesXNote = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoXNote = new TableInfo("XNote", _columnsXNote, _foreignKeysXNote, _indicesXNote);
                final TableInfo _existingXNote = TableInfo.read(_db, "XNote");
                if (!_infoXNote.equals(_existingXNote)) {
                    return new RoomOpenHelper.ValidationResult(false, "XNote(name.sydalia.rss.entity.XNote).\n"
                            + " Expected:\n" + _infoXNote + "\n"
                            + " Found:\n" + _existingXNote);
                }
                // Reached only when all three tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "309684f405c3e44da6188d7c248f6db6", "389b88a2d8d27af4787ae509394d5e7f");
        // The factory builds the helper from this configuration: it opens the database under
        // configuration.name, with the RoomOpenHelper above as its callback. As a result, create,
        // migrate and open events all pass through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No auto-migrations are declared, so this list is empty and no AutoMigrationSpec is required
     * either.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing, one
     * entry for each of the three DAOs.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ContentDao.class, ContentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SourceDao.class, SourceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
