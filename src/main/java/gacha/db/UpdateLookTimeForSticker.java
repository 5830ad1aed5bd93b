/*
 * UPDATE used by EntryStickerDao.updateLookTime to set one sticker's lastLookTime, which only
 * affects rows whose lastUnlockTime is positive.
 */
package gacha.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLookTimeForSticker extends SharedSQLiteStatement {
  public UpdateLookTimeForSticker(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE lib_entry_gacha SET lastLookTime = ? WHERE packId = ? AND stickerId = ? AND lastUnlockTime > 0";
    return _query;
  }
}
