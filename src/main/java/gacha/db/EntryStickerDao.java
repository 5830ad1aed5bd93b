/*
 * Stores and reads sticker rows in the Room table lib_entry_gacha. The constructor builds one
 * insertion adapter and four shared UPDATE statements on the same database. Each write acquires
 * its statement, binds arguments in the order of the query's placeholders, runs inside a
 * transaction, then releases the statement. Reads either run once on the calling thread and return
 * a list or a number, or wrap a query in a Flow that runs again whenever the table changes. Each
 * query that returns rows maps every cursor row to an EntrySticker by looking up columns by name,
 * and the sign of lastUnlockTime splits rows into unlocked (positive) and locked (zero or below).
 */
package gacha.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrolin.gacha.EntrySticker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class EntryStickerDao implements StickerDao {
  /**
   * Database that every statement, query and transaction in this DAO runs against; the helper
   * objects below are built on this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Batch insert helper; its INSERT OR ABORT query means a duplicate key makes the insert throw
   * instead of replacing the row.
   */
  public final Insert __insertAdapter;

  /**
   * Each update-statement field wraps one fixed UPDATE query and hands out a reusable compiled
   * statement through acquire, which must be paired with release.
   */
  public final UpdateSendTime __updateSendTimeStatement;

  /**
   * Sets lastLookTime for every unlocked row of one pack at once, as opposed to the per-sticker
   * statement below.
   */
  public final UpdateLookTimeForUnlockedPack __updateLookTimeForUnlockedPackStatement;

  /**
   * Sets lastLookTime for a single sticker, and only when that sticker is already unlocked.
   */
  public final UpdateLookTimeForSticker __updateLookTimeForStickerStatement;

  /**
   * Writes lastUnlockTime, the column that every locked and unlocked query in this class filters
   * on.
   */
  public final UpdateUnlockTime __updateUnlockTimeStatement;

  /**
   * Adapter and statements are created once here and reused by every call, so the DAO holds no
   * per-call state besides the acquired statement.
   */
  public EntryStickerDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new Insert(__db);
    this.__updateSendTimeStatement = new UpdateSendTime(__db);
    this.__updateLookTimeForUnlockedPackStatement = new UpdateLookTimeForUnlockedPack(__db);
    this.__updateLookTimeForStickerStatement = new UpdateLookTimeForSticker(__db);
    this.__updateUnlockTimeStatement = new UpdateUnlockTime(__db);
  }

  @Override
  public void insertAll(List<EntrySticker> stickers) {
    // Fails fast if this blocking call is made from inside a suspending transaction, where it
    // could deadlock the connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go through one transaction: if any insert aborts, the exception skips
      // setTransactionSuccessful and the whole batch rolls back.
      __insertAdapter.insert(stickers);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed; without the success
      // flag it rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Sets lastUnlockTime for one sticker identified by pack and sticker id; a positive time moves
   * it into the unlocked queries and zero moves it back to the locked ones.
   */
  @Override
  public void updateUnlockTime(String packId, long time, String stickerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateUnlockTimeStatement.acquire();
    int _argIndex = 1;
    // Indexes follow the placeholder order in UpdateUnlockTime: 1 is the new time, 2 is packId, 3
    // is stickerId.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // A null id is bound as SQL NULL, and since packId = NULL is never true in SQL, such a call
    // updates no rows rather than failing.
    if (packId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packId);
    }
    _argIndex = 3;
    if (stickerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stickerId);
    }
    // Even a single UPDATE is wrapped in a transaction so Room notifies table observers once the
    // change commits, which re-runs the Flow queries below.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally so the shared statement returns to its pool even if the update
      // throws; acquiring again without releasing would compile a fresh statement.
      __updateUnlockTimeStatement.release(_stmt);
    }
  }

  /**
   * Updates lastLookTime for one sticker, but the statement's lastUnlockTime > 0 condition leaves
   * locked stickers untouched, so calling this on a locked sticker changes zero rows.
   */
  @Override
  public void updateLookTime(String packId, long lookTime, String stickerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateLookTimeForStickerStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lookTime);
    _argIndex = 2;
    // Unlike updateSendTime, there is no null branch for the ids here, so callers should pass
    // non-null packId and stickerId.
    _stmt.bindString(_argIndex, packId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, stickerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateLookTimeForStickerStatement.release(_stmt);
    }
  }

  /**
   * Records the time a sticker was last sent; getSentUnlockedFlow picks up rows only once this
   * value is positive and the sticker is unlocked.
   */
  @Override
  public void updateSendTime(String packId, long lastSendTime, String stickerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateSendTimeStatement.acquire();
    int _argIndex = 1;
    // Order matters: the time binds to the SET placeholder (1), then the two WHERE ids (2 and 3).
    _stmt.bindLong(_argIndex, lastSendTime);
    _argIndex = 2;
    if (packId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packId);
    }
    _argIndex = 3;
    if (stickerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stickerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateSendTimeStatement.release(_stmt);
    }
  }

  /**
   * Stamps lastLookTime on every unlocked sticker of one pack in a single statement. The time
   * binds first and the pack second, which is the reverse of the parameter order in the method
   * signature.
   */
  @Override
  public void updateLookTimeUnlocked(long lookTime, String packId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateLookTimeForUnlockedPackStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lookTime);
    _argIndex = 2;
    _stmt.bindString(_argIndex, packId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateLookTimeForUnlockedPackStatement.release(_stmt);
    }
  }

  /**
   * Emits the whole table as a list and emits again after every committed change to
   * lib_entry_gacha, in no guaranteed row order since the query has no ORDER BY.
   */
  @Override
  public Flow<List<EntrySticker>> getAllStickersFlow() {
    final String _sql = "SELECT * FROM lib_entry_gacha";
    // The query has no arguments, so one acquired statement can be reused by every run of the
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations should re-run the callable; false means
    // the query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lib_entry_gacha"}, new Callable<List<EntrySticker>>() {
      @Override
      public List<EntrySticker> call() throws Exception {
        // Runs on each emission rather than once, so the cursor is opened and closed per run while
        // the statement object lives as long as the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws here before any row is read,
          // while a reordered SELECT * still maps correctly.
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIsTrayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrayImage");
          final int _cursorIndexOfLastUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUnlockTime");
          final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSendTime");
          final int _cursorIndexOfLastLookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLookTime");
          // The list is presized to the row count, e.g. 12 rows allocate room for 12 items up
          // front.
          final List<EntrySticker> _result = new ArrayList<EntrySticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntrySticker _item;
            final String _tmpPackId;
            // Nullable text columns are checked before reading, so a NULL packId becomes a Java
            // null instead of an empty or failed read.
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmpPackId = null;
            } else {
              _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
            }
            final String _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            }
            final long _tmpSortId;
            // Numeric columns are read without a null check; a NULL there would come back from
            // getLong as 0.
            _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final boolean _tmpIsTrayImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrayImage);
            // The flag is stored as an integer, and any non-zero value reads as true, e.g. 1 or 2
            // both give true and only 0 gives false.
            _tmpIsTrayImage = _tmp != 0;
            final long _tmpLastUnlockTime;
            _tmpLastUnlockTime = _cursor.getLong(_cursorIndexOfLastUnlockTime);
            final long _tmpLastSendTime;
            _tmpLastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
            final long _tmpLastLookTime;
            _tmpLastLookTime = _cursor.getLong(_cursorIndexOfLastLookTime);
            // Constructor argument order must match the EntrySticker constructor exactly; swapping
            // two long fields such as lastSendTime and lastLookTime would compile but mix up the
            // values.
            _item = new EntrySticker(_tmpPackId,_tmpStickerId,_tmpSortId,_tmpFileName,_tmpIsTrayImage,_tmpLastUnlockTime,_tmpLastSendTime,_tmpLastLookTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable object is finalized, because the Flow can
      // run the callable many times and must keep the statement until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits only unlocked stickers, newest unlock first, and re-emits when the table changes.
   */
  @Override
  public Flow<List<EntrySticker>> getUnlockedFlow() {
    // A row with lastUnlockTime of 0 or below is left out, e.g. times 300, 0 and 150 yield the
    // rows for 300 then 150.
    final String _sql = "SELECT * FROM lib_entry_gacha WHERE lastUnlockTime > 0 ORDER BY lastUnlockTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lib_entry_gacha"}, new Callable<List<EntrySticker>>() {
      @Override
      public List<EntrySticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIsTrayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrayImage");
          final int _cursorIndexOfLastUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUnlockTime");
          final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSendTime");
          final int _cursorIndexOfLastLookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLookTime");
          final List<EntrySticker> _result = new ArrayList<EntrySticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntrySticker _item;
            final String _tmpPackId;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmpPackId = null;
            } else {
              _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
            }
            final String _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            }
            final long _tmpSortId;
            _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final boolean _tmpIsTrayImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrayImage);
            _tmpIsTrayImage = _tmp != 0;
            final long _tmpLastUnlockTime;
            _tmpLastUnlockTime = _cursor.getLong(_cursorIndexOfLastUnlockTime);
            final long _tmpLastSendTime;
            _tmpLastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
            final long _tmpLastLookTime;
            _tmpLastLookTime = _cursor.getLong(_cursorIndexOfLastLookTime);
            _item = new EntrySticker(_tmpPackId,_tmpStickerId,_tmpSortId,_tmpFileName,_tmpIsTrayImage,_tmpLastUnlockTime,_tmpLastSendTime,_tmpLastLookTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits stickers that are both unlocked and have been sent at least once, most recently sent
   * first.
   */
  @Override
  public Flow<List<EntrySticker>> getSentUnlockedFlow() {
    // Both conditions must hold: a row with lastSendTime 50 but lastUnlockTime 0 is excluded, as
    // is an unlocked row with lastSendTime 0.
    final String _sql = "SELECT * FROM lib_entry_gacha WHERE lastUnlockTime > 0 AND lastSendTime > 0 ORDER BY lastSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lib_entry_gacha"}, new Callable<List<EntrySticker>>() {
      @Override
      public List<EntrySticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIsTrayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrayImage");
          final int _cursorIndexOfLastUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUnlockTime");
          final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSendTime");
          final int _cursorIndexOfLastLookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLookTime");
          final List<EntrySticker> _result = new ArrayList<EntrySticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntrySticker _item;
            final String _tmpPackId;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmpPackId = null;
            } else {
              _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
            }
            final String _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            }
            final long _tmpSortId;
            _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final boolean _tmpIsTrayImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrayImage);
            _tmpIsTrayImage = _tmp != 0;
            final long _tmpLastUnlockTime;
            _tmpLastUnlockTime = _cursor.getLong(_cursorIndexOfLastUnlockTime);
            final long _tmpLastSendTime;
            _tmpLastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
            final long _tmpLastLookTime;
            _tmpLastLookTime = _cursor.getLong(_cursorIndexOfLastLookTime);
            _item = new EntrySticker(_tmpPackId,_tmpStickerId,_tmpSortId,_tmpFileName,_tmpIsTrayImage,_tmpLastUnlockTime,_tmpLastSendTime,_tmpLastLookTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns, once and on the calling thread, stickers whose lastUnlockTime is exactly 0, in sortId
   * order.
   */
  @Override
  public ArrayList<EntrySticker> getLockedStickers() {
    // This uses == 0, so a row with a negative lastUnlockTime is not returned here even though
    // getLockedList and countLocked include it.
    final String _sql = "SELECT * FROM lib_entry_gacha WHERE lastUnlockTime == 0 ORDER BY sortId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so the same guard as the write methods applies before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsTrayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrayImage");
      final int _cursorIndexOfLastUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUnlockTime");
      final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSendTime");
      final int _cursorIndexOfLastLookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLookTime");
      final ArrayList<EntrySticker> _result = new ArrayList<EntrySticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntrySticker _item;
        final String _tmpPackId;
        if (_cursor.isNull(_cursorIndexOfPackId)) {
          _tmpPackId = null;
        } else {
          _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
        }
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        final long _tmpSortId;
        _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final boolean _tmpIsTrayImage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrayImage);
        _tmpIsTrayImage = _tmp != 0;
        final long _tmpLastUnlockTime;
        _tmpLastUnlockTime = _cursor.getLong(_cursorIndexOfLastUnlockTime);
        final long _tmpLastSendTime;
        _tmpLastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
        final long _tmpLastLookTime;
        _tmpLastLookTime = _cursor.getLong(_cursorIndexOfLastLookTime);
        _item = new EntrySticker(_tmpPackId,_tmpStickerId,_tmpSortId,_tmpFileName,_tmpIsTrayImage,_tmpLastUnlockTime,_tmpLastSendTime,_tmpLastLookTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are released in finally; in this one-shot read
      // there is no Flow to keep the statement alive.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with lastUnlockTime of 0 or below, ordered by that column descending, so 0
   * comes before negative values, e.g. 0, -5, -20.
   */
  @Override
  public ArrayList<EntrySticker> getLockedList() {
    final String _sql = "SELECT * FROM lib_entry_gacha WHERE lastUnlockTime <= 0 ORDER BY lastUnlockTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsTrayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrayImage");
      final int _cursorIndexOfLastUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUnlockTime");
      final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSendTime");
      final int _cursorIndexOfLastLookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLookTime");
      final ArrayList<EntrySticker> _result = new ArrayList<EntrySticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntrySticker _item;
        final String _tmpPackId;
        if (_cursor.isNull(_cursorIndexOfPackId)) {
          _tmpPackId = null;
        } else {
          _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
        }
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        final long _tmpSortId;
        _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final boolean _tmpIsTrayImage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrayImage);
        _tmpIsTrayImage = _tmp != 0;
        final long _tmpLastUnlockTime;
        _tmpLastUnlockTime = _cursor.getLong(_cursorIndexOfLastUnlockTime);
        final long _tmpLastSendTime;
        _tmpLastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
        final long _tmpLastLookTime;
        _tmpLastLookTime = _cursor.getLong(_cursorIndexOfLastLookTime);
        _item = new EntrySticker(_tmpPackId,_tmpStickerId,_tmpSortId,_tmpFileName,_tmpIsTrayImage,_tmpLastUnlockTime,_tmpLastSendTime,_tmpLastLookTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits one pack's stickers in sortId order and emits again on any change to the table, not only
   * to rows of this pack.
   */
  @Override
  public Flow<List<EntrySticker>> getStickersByPackFlow(String packId) {
    final String _sql = "SELECT * FROM lib_entry_gacha WHERE packId = ? ORDER BY sortId";
    // One placeholder is declared, and the bound value is kept for every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes packId = NULL match nothing, so the Flow then emits empty lists.
    if (packId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lib_entry_gacha"}, new Callable<List<EntrySticker>>() {
      @Override
      public List<EntrySticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIsTrayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrayImage");
          final int _cursorIndexOfLastUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUnlockTime");
          final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSendTime");
          final int _cursorIndexOfLastLookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLookTime");
          final List<EntrySticker> _result = new ArrayList<EntrySticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntrySticker _item;
            final String _tmpPackId;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmpPackId = null;
            } else {
              _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
            }
            final String _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            }
            final long _tmpSortId;
            _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final boolean _tmpIsTrayImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrayImage);
            _tmpIsTrayImage = _tmp != 0;
            final long _tmpLastUnlockTime;
            _tmpLastUnlockTime = _cursor.getLong(_cursorIndexOfLastUnlockTime);
            final long _tmpLastSendTime;
            _tmpLastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
            final long _tmpLastLookTime;
            _tmpLastLookTime = _cursor.getLong(_cursorIndexOfLastLookTime);
            _item = new EntrySticker(_tmpPackId,_tmpStickerId,_tmpSortId,_tmpFileName,_tmpIsTrayImage,_tmpLastUnlockTime,_tmpLastSendTime,_tmpLastLookTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a single sticker by pack and sticker id and returns null when no row matches.
   */
  @Override
  public EntrySticker getSticker(String packId, String stickerId) {
    final String _sql = "SELECT * FROM lib_entry_gacha WHERE packId = ? AND stickerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packId);
    }
    _argIndex = 2;
    if (stickerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stickerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsTrayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrayImage");
      final int _cursorIndexOfLastUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUnlockTime");
      final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSendTime");
      final int _cursorIndexOfLastLookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLookTime");
      final EntrySticker _result;
      // Only the first row is read; if several rows shared the same pair of ids, the rest would be
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpPackId;
        if (_cursor.isNull(_cursorIndexOfPackId)) {
          _tmpPackId = null;
        } else {
          _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
        }
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        final long _tmpSortId;
        _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final boolean _tmpIsTrayImage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrayImage);
        _tmpIsTrayImage = _tmp != 0;
        final long _tmpLastUnlockTime;
        _tmpLastUnlockTime = _cursor.getLong(_cursorIndexOfLastUnlockTime);
        final long _tmpLastSendTime;
        _tmpLastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
        final long _tmpLastLookTime;
        _tmpLastLookTime = _cursor.getLong(_cursorIndexOfLastLookTime);
        _result = new EntrySticker(_tmpPackId,_tmpStickerId,_tmpSortId,_tmpFileName,_tmpIsTrayImage,_tmpLastUnlockTime,_tmpLastSendTime,_tmpLastLookTime);
      } else {
        // No matching row, including when either id was null and the equality test could not
        // match.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the total number of rows in the table.
   */
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM lib_entry_gacha";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row, so the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with a positive lastUnlockTime, the same filter used by getUnlockedFlow.
   */
  @Override
  public int countUnlocked() {
    final String _sql = "SELECT COUNT(*) FROM lib_entry_gacha WHERE lastUnlockTime > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with lastUnlockTime of 0 or below; for rows whose lastUnlockTime is not NULL,
   * countUnlocked plus countLocked equals getCount.
   */
  @Override
  public int countLocked() {
    final String _sql = "SELECT COUNT(*) FROM lib_entry_gacha WHERE lastUnlockTime <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports whether the table holds at least one row, without counting them all.
   */
  @Override
  public boolean hasAnySticker() {
    final String _sql = "SELECT EXISTS(SELECT * FROM lib_entry_gacha LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // EXISTS yields 1 or 0, so a non-zero integer means at least one row was found.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
