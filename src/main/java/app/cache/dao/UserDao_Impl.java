/*
 * Saves and loads FreshchatIdEntity rows, each pairing a userId with a restoreId, through suspend
 * functions run by CoroutinesRoom. saveUser replaces any row for the same userId within one
 * transaction. getUser binds the user id into a one-slot query and maps the first row back, or
 * returns null. The entity's id and freshchatId properties are stored in the userId and restoreId
 * columns.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.FreshchatIdEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the FreshchatId table of PermaDatabase: one restore id per
 * user id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FreshchatIdEntity> __insertionAdapterOfFreshchatIdEntity;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreshchatIdEntity = new EntityInsertionAdapter<FreshchatIdEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // userId is the entity's primary key, so OR REPLACE makes a second save for the same user
        // overwrite its restore id.
        return "INSERT OR REPLACE INTO `FreshchatId` (`userId`,`restoreId`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FreshchatIdEntity entity) {
        // A null id or freshchatId is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getFreshchatId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFreshchatId());
        }
      }
    };
  }

  @Override
  public Object saveUser(final FreshchatIdEntity data, final Continuation<? super Unit> $completion) {
    // The true argument tells Room this callable runs in a transaction; setTransactionSuccessful
    // before endTransaction is what makes the row commit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFreshchatIdEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns null when no row has this user id.
  @Override
  public Object getUser(final String userId,
      final Continuation<? super FreshchatIdEntity> $completion) {
    final String _sql = "SELECT * FROM FreshchatId WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which "userId = NULL" never matches, so the result is then null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Lets Room cancel the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FreshchatIdEntity>() {
      @Override
      public FreshchatIdEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by their stored names, userId and restoreId, not by the property
          // names id and freshchatId.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFreshchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "restoreId");
          final FreshchatIdEntity _result;
          // Because userId is the primary key, at most one row can match, and only the first is
          // read.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFreshchatId;
            _tmpFreshchatId = _cursor.getString(_cursorIndexOfFreshchatId);
            _result = new FreshchatIdEntity(_tmpId,_tmpFreshchatId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-time query, so the statement is released as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
