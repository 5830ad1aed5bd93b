/*
 * Writes EntrySticker objects into lib_entry_gacha. Room calls createQuery once to compile the
 * insert, then calls bind for each entity, filling the eight placeholders in column order before
 * running the statement.
 */
package gacha.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrolin.gacha.EntrySticker;

public final class Insert extends EntityInsertionAdapter<EntrySticker> {
  public Insert(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a conflicting row throw, which inside EntryStickerDao.insertAll rolls back
    // the whole batch.
    return "INSERT OR ABORT INTO `lib_entry_gacha` (`packId`,`stickerId`,`sortId`,`fileName`,`isTrayImage`,`lastUnlockTime`,`lastSendTime`,`lastLookTime`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, EntrySticker entity) {
    // Null strings bind as SQL NULL; positions 1 to 8 must stay in step with the column list in
    // createQuery.
    if (entity.getPackId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getPackId());
    }
    if (entity.getStickerId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getStickerId());
    }
    statement.bindLong(3, entity.getSortId());
    if (entity.getFileName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getFileName());
    }
    // The boolean is stored as 1 or 0, matching the != 0 test used when rows are read back.
    final int _tmp = entity.isTrayImage() ? 1 : 0;
    statement.bindLong(5, _tmp);
    statement.bindLong(6, entity.getLastUnlockTime());
    statement.bindLong(7, entity.getLastSendTime());
    statement.bindLong(8, entity.getLastLookTime());
  }
}
