/*
 * Stores and loads ResponseCache rows, each an id and its content, with suspend functions run
 * through CoroutinesRoom. saveSetting writes through one insertion adapter inside a transaction
 * and replaces any row that already has the same id. getSettingById binds the id into a one-slot
 * query and returns the first matching row or null. The class implements SettingDao.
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

import com.eldarel.wallet.datasource.db.cache.entity.ResponseCache;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the ResponseCache table: one cached body per id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseCacheDaoImpl implements SettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ResponseCache> __insertionAdapterOfResponseCache;

  public ResponseCacheDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResponseCache = new EntityInsertionAdapter<ResponseCache>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE: saving an id that is already stored overwrites that row's content
        // instead of failing on the conflict.
        return "INSERT OR REPLACE INTO `ResponseCache` (`id`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ResponseCache entity) {
        // A null id or a null content is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
      }
    };
  }

  @Override
  public Object saveSetting(final ResponseCache data, final Continuation<? super Unit> $completion) {
    // The true argument tells Room this callable runs in a transaction. The explicit begin and end
    // below still decide whether the insert commits or rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfResponseCache.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns null when no row has this id.
  @Override
  public Object getSettingById(final String id,
      final Continuation<? super ResponseCache> $completion) {
    final String _sql = "SELECT * FROM ResponseCache WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" is never true in SQL, so a null id always yields a
    // null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ResponseCache>() {
      @Override
      public ResponseCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final ResponseCache _result;
          // Only the first row is read; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result = new ResponseCache(_tmpId,_tmpContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement runs only once, so unlike a flow query it is released straight after
          // the cursor is closed.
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
