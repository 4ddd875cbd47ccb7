/*
 * Saves SearchAddress rows and returns them through suspend functions run by CoroutinesRoom.
 * insertLog replaces any row with the same id inside a transaction. getAllLogs runs a one-time
 * query and builds each entity from three columns, then sets createdAt on it afterwards. The class
 * implements LogDao.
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

import com.eldarel.wallet.datasource.db.cache.entity.SearchAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the SearchAddress table. Only id, placeName, address and
 * createdAt are stored; rows read back are built with the three-argument constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchAddressDaoImpl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchAddress> __insertionAdapterOfSearchAddress;

  public SearchAddressDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchAddress = new EntityInsertionAdapter<SearchAddress>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes all four columns, createdAt included. A row whose id is already stored is
        // replaced as a whole.
        return "INSERT OR REPLACE INTO `SearchAddress` (`id`,`placeName`,`address`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchAddress entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPlaceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaceName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        // createdAt is a nullable Long: null binds SQL NULL, and any other value is stored as an
        // integer.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCreatedAt());
        }
      }
    };
  }

  @Override
  public Object insertLog(final SearchAddress data, final Continuation<? super Unit> $completion) {
    // Runs the insert on Room's coroutine path; the row commits only when setTransactionSuccessful
    // is reached before endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchAddress.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllLogs(final Continuation<? super List<SearchAddress>> $completion) {
    // No WHERE and no ORDER BY, so every row comes back in whatever order SQLite returns.
    final String _sql = "SELECT * FROM SearchAddress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchAddress>>() {
      @Override
      @NonNull
      public List<SearchAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<SearchAddress> _result = new ArrayList<SearchAddress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchAddress _item;
            final String _tmpId;
            // id, placeName and address are read with no NULL check, unlike createdAt below.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPlaceName;
            _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            // The constructor takes only three values, so createdAt is read next and applied with
            // setCreatedAt before the item is added. Without that call, loaded items would not
            // carry their stored time.
            _item = new SearchAddress(_tmpId,_tmpPlaceName,_tmpAddress);
            final Long _tmpCreatedAt;
            // A NULL createdAt becomes null rather than 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-time query, so the statement goes back to Room's pool as soon as the rows are
          // read.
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
