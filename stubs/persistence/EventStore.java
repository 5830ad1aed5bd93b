// Stand-in for Firebase's event store internals (not served here): its row readers.
package persistence;

import android.database.Cursor;

public class EventStore {
    public interface StoreFunction {
        Object apply(Object input);
    }

    public static Object withCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
