/*
 * UPDATE that sets lastUnlockTime for one sticker, which decides whether the locked or unlocked
 * queries in EntryStickerDao return it.
 */
package gacha.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUnlockTime extends SharedSQLiteStatement {
  public UpdateUnlockTime(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE lib_entry_gacha SET lastUnlockTime = ? WHERE packId = ? AND stickerId = ?";
    return _query;
  }
}
