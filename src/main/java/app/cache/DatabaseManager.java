/*
 * Process-wide singleton that keeps the first SQLiteOpenHelper it receives in a static field; both
 * static methods lock on the class, so creation happens once.
 */
package app.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public final class DatabaseManager {

    public static DatabaseManager instance;
    public static SQLiteOpenHelper openHelper;

    public volatile SQLiteDatabase database;

    public final AtomicInteger openCount = new AtomicInteger();

    public synchronized static DatabaseManager getInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            init(helper);
        }
        return instance;
    }

    public synchronized static void init(SQLiteOpenHelper openHelper) {
        // A later call with another helper leaves the first helper in place, since the instance
        // already exists.
        if (instance == null) {
            instance = new DatabaseManager();
            DatabaseManager.openHelper = openHelper;
        }
    }
}
