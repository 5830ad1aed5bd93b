/*
 * Room database implementation for a single table, lib_entry_gacha, whose rows are keyed by the
 * pair (packId, stickerId). createOpenHelper builds a RoomOpenHelper whose delegate creates, drops
 * and validates that table. The delegate also forwards create, open and destructive-migration
 * events to the RoomDatabase callbacks held in mCallbacks, reached through the static accessors.
 * onOpen stores the opened connection and starts invalidation tracking, which
 * createInvalidationTracker limits to this one table. getStickerDao lazily builds one
 * EntryStickerDao that all callers share.
 */
package com.calrolin.gacha;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import gacha.db.EntryStickerDao;
import gacha.db.StickerDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GachaDatabase_Impl extends GachaDatabase {
    /**
     * Each static accessor of this kind returns the same mCallbacks list of the given instance.
     * The anonymous delegate in createOpenHelper reads the list only through these accessors.
     */
    public static List getDropCallbacks(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    public static List getDropCallbackList(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    public static List getOpenCallbackItems(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    public static List getDropCallbackItems(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    public static List getCreateCallbacks(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    public static List getCreateCallbackList(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    public static List getCreateCallbackItems(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    /**
     * Stores the connection opened by the helper into mDatabase. onOpen calls it before
     * invalidation tracking starts and before any callback runs.
     */
    public static void setDatabase(GachaDatabase_Impl p0, SupportSQLiteDatabase p1) {
        p0.mDatabase = p1;
    }

    public static List getOpenCallbacks(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    public static List getOpenCallbackList(GachaDatabase_Impl p0) {
        return p0.mCallbacks;
    }

    /**
     * Cached DAO instance. It is volatile so that the unlocked null check in getStickerDao sees an
     * instance fully published by another thread.
     */
    public volatile EntryStickerDao entryDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. The first hash string passed to
        // RoomOpenHelper must equal the one createAllTables writes into room_master_table. Any
        // schema change must keep it in step with createAllTables and onValidateSchema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key means a second row with the same packId and stickerId
                // pair conflicts. Every column is NOT NULL, and flags and times are stored as
                // INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lib_entry_gacha` (`packId` TEXT NOT NULL, `stickerId` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `isTrayImage` INTEGER NOT NULL, `lastUnlockTime` INTEGER NOT NULL, `lastSendTime` INTEGER NOT NULL, `lastLookTime` INTEGER NOT NULL, PRIMARY KEY(`packId`, `stickerId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single fixed row in room_master_table, so running
                // creation again overwrites the stored hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '027b38be171c5d7b700d3cc96d6f0c12')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `lib_entry_gacha`");
                // The null check covers the case where no callbacks were registered. The size is
                // read once, so the loop assumes the list does not change while it runs. Each
                // callback gets onDestructiveMigration only after the table has been dropped.
                if (GachaDatabase_Impl.getDropCallbacks(GachaDatabase_Impl.this) != null) {
                    final int _size = GachaDatabase_Impl.getDropCallbackList(GachaDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GachaDatabase_Impl.getDropCallbackItems(GachaDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards the creation event to each registered callback in list order, skipping
                // this when the list is null.
                if (GachaDatabase_Impl.getCreateCallbacks(GachaDatabase_Impl.this) != null) {
                    final int _size = GachaDatabase_Impl.getCreateCallbackList(GachaDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GachaDatabase_Impl.getCreateCallbackItems(GachaDatabase_Impl.this).get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set first so that invalidation tracking and any user callback
                // that queries through this database see the opened connection.
                GachaDatabase_Impl.setDatabase(GachaDatabase_Impl.this, _db);
                internalInitInvalidationTracker(_db);
                if (GachaDatabase_Impl.getOpenCallbacks(GachaDatabase_Impl.this) != null) {
                    final int _size = GachaDatabase_Impl.getOpenCallbackList(GachaDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GachaDatabase_Impl.getOpenCallbackItems(GachaDatabase_Impl.this).get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration runs. onPostMigrate below adds
                // nothing back.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema: 8 columns, with primary-key positions 1 for packId, 2 for
                // stickerId and 0 for the rest, and no foreign keys or indices. A mismatch in any
                // column name, type, nullability or key position against the table read from disk
                // fails validation.
                final HashMap<String, TableInfo.Column> _columnsLibEntryGacha = new HashMap<String, TableInfo.Column>(8);
                _columnsLibEntryGacha.put("packId", new TableInfo.Column("packId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibEntryGacha.put("stickerId", new TableInfo.Column("stickerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibEntryGacha.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibEntryGacha.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibEntryGacha.put("isTrayImage", new TableInfo.Column("isTrayImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibEntryGacha.put("lastUnlockTime", new TableInfo.Column("lastUnlockTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibEntryGacha.put("lastSendTime", new TableInfo.Column("lastSendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibEntryGacha.put("lastLookTime", new TableInfo.Column("lastLookTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLibEntryGacha = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLibEntryGacha = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLibEntryGacha = new TableInfo("lib_entry_gacha", _columnsLibEntryGacha, _foreignKeysLibEntryGacha, _indicesLibEntryGacha);
                final TableInfo _existingLibEntryGacha = TableInfo.read(_db, "lib_entry_gacha");
                // On a mismatch the failure message carries both the expected and the found table
                // descriptions, so the difference is visible. Success carries no message.
                if (!_infoLibEntryGacha.equals(_existingLibEntryGacha)) {
                    return new RoomOpenHelper.ValidationResult(false, "lib_entry_gacha(com.calrolin.gacha.EntrySticker).\n"
                        + " Expected:\n" + _infoLibEntryGacha + "\n"
                        + " Found:\n" + _existingLibEntryGacha);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "027b38be171c5d7b700d3cc96d6f0c12", "6f9f7d3db5cbcee5a7d66747e8ff61e1");
        // The helper receives the configured database name and the RoomOpenHelper callback. The
        // factory taken from the configuration decides which concrete helper is built.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty, so only lib_entry_gacha is tracked and observers are notified only
        // when that table changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lib_entry_gacha");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread. The delete runs inside a transaction, so a failure
        // leaves the rows in place.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `lib_entry_gacha`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not it succeeded. A full WAL checkpoint
            // comes first, then VACUUM, but only when no outer transaction is still open, because
            // SQLite cannot VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Declares that StickerDao needs no type converters.
        _typeConvertersMap.put(StickerDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public List<Migration> getAutoMigrations(
        @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns no auto-migrations; getRequiredAutoMigrationSpecs likewise returns an empty set.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public StickerDao getStickerDao() {
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // check inside synchronized stops two threads from each creating one. The EntryStickerDao
        // is returned typed as StickerDao.
        if (entryDao != null) {
            return entryDao;
        } else {
            synchronized (this) {
                if (entryDao == null) {
                    entryDao = new EntryStickerDao(this);
                }
                return entryDao;
            }
        }
    }
}
