/*
 * UPDATE that sets lastLookTime for all unlocked rows of one pack, bound with the time first and
 * the pack id second.
 */
package gacha.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLookTimeForUnlockedPack extends SharedSQLiteStatement {
  public UpdateLookTimeForUnlockedPack(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE lib_entry_gacha SET lastLookTime = ? WHERE packId = ? AND lastUnlockTime > 0";
    return _query;
  }
}
