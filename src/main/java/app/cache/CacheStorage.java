/*
 * Stores cache rows in a SQLite table named "cache", in a file named options.prefix + "cache.db".
 * The helper is handed to DatabaseManager.getInstance. db() opens the writable database lazily
 * while holding the manager's lock, and reuses it afterwards. get returns the row or null, put
 * inserts or replaces by key, and remove deletes.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The key/value cache on SQLite: one {@link CacheItem} row per key; a row past its expireTime reads as absent. */
public final class CacheStorage {
    private final DatabaseManager manager;

    public CacheStorage(Context context, CacheOptions options) {
        // With an empty prefix the file is "cache.db". Changing options.version triggers onUpgrade
        // on the next open.
        manager = DatabaseManager.getInstance(new SQLiteOpenHelper(context, options.prefix + "cache.db", null, options.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, value TEXT, expireTime INTEGER, weight INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade does not migrate anything; every cached row is dropped and the table
                // is recreated empty.
                db.execSQL("DROP TABLE IF EXISTS cache");
                onCreate(db);
            }
        });
    }

    private SQLiteDatabase db() {
        synchronized (manager) {
            // The database opens once, and openCount rises only on that first open. Later calls
            // return the same database.
            if (manager.database == null) {
                manager.database = DatabaseManager.openHelper.getWritableDatabase();
                manager.openCount.incrementAndGet();
            }
            return manager.database;
        }
    }

    /** The live row of the key, or null (an expired row is deleted). */
    public CacheItem get(String key) {
        // try-with-resources closes the cursor on every return, including the early null returns.
        try (Cursor c = db().query("cache", new String[]{"value", "expireTime", "weight"}, "key = ?", new String[]{key}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            CacheItem item = new CacheItem();
            item.key = key;
            item.value = c.getString(0);
            item.expireTime = c.getLong(1);
            item.weight = c.getInt(2);
            // expireTime 0 never expires. A row with expireTime 1000 read at time 1000 counts as
            // expired, because the test is <=.
            if (item.expireTime > 0 && item.expireTime <= System.currentTimeMillis()) {
                remove(key);
                return null;
            }
            return item;
        }
    }

    /** Writes the row; expireTime 0 keeps it for good. */
    public void put(CacheItem item) {
        ContentValues values = new ContentValues();
        values.put("key", item.key);
        values.put("value", item.value);
        values.put("expireTime", item.expireTime);
        values.put("weight", item.weight);
        // CONFLICT_REPLACE swaps the whole row for an existing key, so value, expireTime and
        // weight are all overwritten.
        db().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(String key) {
        db().delete("cache", "key = ?", new String[]{key});
    }
}
