/*
 * UPDATE that sets lastSendTime for one sticker matched by pack and sticker id, whether the
 * sticker is locked or not.
 */
package gacha.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSendTime extends SharedSQLiteStatement {
  public UpdateSendTime(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE lib_entry_gacha SET lastSendTime = ? WHERE packId = ? AND stickerId = ?";
    return _query;
  }
}
