/*
 * Records which mission was opened for which card and lets callers watch those records. The
 * constructor prepares an insertion adapter that writes CardMission rows into the OpenedMissionAct
 * table with INSERT OR REPLACE. observeByCardNumber binds one card number and returns a Flow that
 * re-runs its select whenever that table changes, mapping each row back to a CardMission.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.CardMission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class OpenedMissionDao implements CardHistoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CardMission> openedMissionActInsertionAdapter;

  public OpenedMissionDao(final RoomDatabase database) {
    this.database = database;
    // A row that clashes on a uniqueness constraint is replaced, not rejected.
    this.openedMissionActInsertionAdapter = new EntityInsertionAdapter<CardMission>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OpenedMissionAct` (`cardNumber`,`missionId`,`updatedAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CardMission entity) {
        // Null card numbers and mission ids are stored as SQL NULL; updatedAt is a primitive and
        // is always bound.
        if (entity.getCardNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCardNumber());
        }
        if (entity.getMissionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMissionId());
        }
        statement.bindLong(3, entity.getUpdatedAt());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Emits every stored mission for one card. It re-emits after each write to OpenedMissionAct.
   */
  @Override
  public Flow<List<CardMission>> observeByCardNumber(final String cardNumber) {
    // There is no ORDER BY, so row order is not fixed. A null cardNumber binds NULL and matches no
    // row, so the Flow emits empty lists.
    final String _sql = "SELECT * FROM OpenedMissionAct WHERE cardNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNumber);
    }
    // The table array drives invalidation: a write to OpenedMissionAct re-runs the callable with
    // the same bound argument.
    return CoroutinesRoom.createFlow(database, false, new String[] {"OpenedMissionAct"}, new Callable<List<CardMission>>() {
      @Override
      public List<CardMission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<CardMission> _result = new ArrayList<CardMission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardMission _item;
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments follow the column order cardNumber, missionId, updatedAt.
            _item = new CardMission(_tmpCardNumber,_tmpMissionId,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed. The bound statement stays open for the next re-run of the
          // Flow.
          _cursor.close();
        }
      }

      // The query is released only once this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
