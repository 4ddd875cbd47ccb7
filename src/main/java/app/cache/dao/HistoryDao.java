/*
 * Stores and reads three kinds of input history in one Room database: phone-number entries,
 * single-string entries and entries tied to an item and variant. The constructor builds one
 * insertion adapter per table. Each save method passes its entity to the matching adapter inside a
 * write transaction run through CoroutinesRoom.execute, so the caller suspends until the write is
 * done. The two list getters run a one-shot query, newest updatedAt first, and map every cursor
 * row back to an entity. observeByItemId returns a Flow that re-runs its query whenever the
 * PostPaidHistory table changes.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory;
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory;
import com.eldarel.wallet.datasource.db.cache.entity.PostPaidHistory;
import com.eldarel.wallet.model.PhoneNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Methods that take a Continuation and return Object are Kotlin suspend functions as seen from
 * Java; the Object is either the result or the suspension marker.
 */
public final class HistoryDao implements ItemDao {
  /**
   * The one database shared by the three adapters, the transactions in the save methods and the
   * table tracking behind the Flow.
   */
  private final RoomDatabase database;

  /**
   * Writes a PhoneInputHistory with its phone number spread over the three phone_ columns next to
   * updatedAt.
   */
  private final EntityInsertionAdapter<PhoneInputHistory> phoneInputHistoryInsertionAdapter;

  private final EntityInsertionAdapter<PlnInputHistory> plnInputHistoryInsertionAdapter;

  private final EntityInsertionAdapter<PostPaidHistory> postPaidHistoryInsertionAdapter;

  public HistoryDao(final RoomDatabase database) {
    this.database = database;
    this.phoneInputHistoryInsertionAdapter = new EntityInsertionAdapter<PhoneInputHistory>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a uniqueness constraint and
        // then inserts the new one, so saving the same entry again overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `PhoneInputHistory` (`updatedAt`,`phone_dialCode`,`phone_nationalNumber`,`phone_countryCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PhoneInputHistory entity) {
        // Bind positions follow the column list in the query: 1 updatedAt, 2 dialCode, 3
        // nationalNumber, 4 countryCode.
        statement.bindLong(1, entity.getUpdatedAt());
        final PhoneNumber _tmpPhone = entity.getPhone();
        // A null phone stores NULL in all three phone columns. getAllRecords still always builds a
        // PhoneNumber, so a null phone does not come back as null.
        if (_tmpPhone != null) {
          statement.bindLong(2, _tmpPhone.getDialCode());
          statement.bindLong(3, _tmpPhone.getNationalNumber());
          // countryCode is the only phone part that may be null on its own; the two numbers are
          // primitives and are always bound.
          if (_tmpPhone.getCountryCode() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpPhone.getCountryCode());
          }
        } else {
          statement.bindNull(2);
          statement.bindNull(3);
          statement.bindNull(4);
        }
      }
    };
    // Writes a PlnInputHistory as one text column plus its timestamp.
    this.plnInputHistoryInsertionAdapter = new EntityInsertionAdapter<PlnInputHistory>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlnInputHistory` (`input`,`updatedAt`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PlnInputHistory entity) {
        // A null input is stored as SQL NULL, and getAllKinds turns it back into null.
        if (entity.getInput() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInput());
        }
        statement.bindLong(2, entity.getUpdatedAt());
      }
    };
    // Writes a PostPaidHistory; its three text fields may each be null independently.
    this.postPaidHistoryInsertionAdapter = new EntityInsertionAdapter<PostPaidHistory>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PostPaidHistory` (`value`,`itemId`,`variantId`,`updatedAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PostPaidHistory entity) {
        if (entity.getValue() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getValue());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getItemId());
        }
        if (entity.getVariantId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVariantId());
        }
        // updatedAt is a primitive long, so it needs no null branch. observeByItemId sorts on this
        // column.
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to a string or number with no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Saves one PlnInputHistory. The true flag tells Room to run the callable on its transaction
   * dispatcher, not the caller's thread.
   */
  @Override
  public Object saveItemKind(final PlnInputHistory item,
      final Continuation<? super Unit> $completion) {
    // All three save methods share this shape. The insert runs inside try, setTransactionSuccessful() is
    // reached only when insert() returns normally, and endTransaction() in finally runs on both success and exception.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          plnInputHistoryInsertionAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Saves one PostPaidHistory with the same transaction shape as saveItemKind.
   */
  @Override
  public Object saveItemType(final PostPaidHistory item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          postPaidHistoryInsertionAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Saves one PhoneInputHistory with the same transaction shape as saveItemKind.
   */
  @Override
  public Object saveItemRecord(final PhoneInputHistory item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          phoneInputHistoryInsertionAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns every phone entry, newest updatedAt first, or an empty list when the table is empty.
   * The false flag runs the read without a transaction, and cancelling the calling coroutine
   * triggers the cancellation signal.
   */
  @Override
  public Object getAllRecords(final Continuation<? super List<PhoneInputHistory>> $completion) {
    final String _sql = "SELECT * FROM PhoneInputHistory ORDER BY updatedAt DESC";
    // The query has no placeholders, so zero arguments are reserved. Each call acquires its own
    // statement, and the finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PhoneInputHistory>>() {
      @Override
      public List<PhoneInputHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the loop. A missing column throws at
          // this point instead of giving wrong values per row.
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPhoneDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_dialCode");
          final int _cursorIndexOfPhoneNationalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_nationalNumber");
          final int _cursorIndexOfPhoneCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_countryCode");
          // The list is sized to the row count up front. For example, 3 rows give a list of
          // capacity 3 that is filled in query order.
          final List<PhoneInputHistory> _result = new ArrayList<PhoneInputHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhoneInputHistory _item;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final PhoneNumber _tmpPhone;
            final int _tmpDialCode;
            _tmpDialCode = _cursor.getInt(_cursorIndexOfPhoneDialCode);
            final long _tmpNationalNumber;
            _tmpNationalNumber = _cursor.getLong(_cursorIndexOfPhoneNationalNumber);
            final String _tmpCountryCode;
            // The country code is the only column read here with a null check. The dial code,
            // national number and timestamp are read as primitives.
            if (_cursor.isNull(_cursorIndexOfPhoneCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
            }
            // Each row builds a new PhoneNumber from the three phone columns and wraps it with its
            // timestamp.
            _tmpPhone = new PhoneNumber(_tmpDialCode,_tmpNationalNumber,_tmpCountryCode);
            _item = new PhoneInputHistory(_tmpPhone,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping a row throws. This
          // one-shot statement is not used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every PlnInputHistory, newest first, or an empty list when the table is empty.
   */
  @Override
  public Object getAllKinds(final Continuation<? super List<PlnInputHistory>> $completion) {
    final String _sql = "SELECT * FROM PlnInputHistory ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PlnInputHistory>>() {
      @Override
      public List<PlnInputHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<PlnInputHistory> _result = new ArrayList<PlnInputHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlnInputHistory _item;
            final String _tmpInput;
            // A NULL input column becomes a null input string in the entity.
            if (_cursor.isNull(_cursorIndexOfInput)) {
              _tmpInput = null;
            } else {
              _tmpInput = _cursor.getString(_cursorIndexOfInput);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new PlnInputHistory(_tmpInput,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in getAllRecords, both the cursor and this call's statement are freed in finally.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits the PostPaidHistory rows for one itemId, newest first, and emits again after each change
   * to that table.
   */
  @Override
  public Flow<List<PostPaidHistory>> observeByItemId(final String itemId) {
    // In SQLite `==` is the same as `=`. A null itemId binds NULL, which no comparison matches, so
    // the Flow then emits empty lists.
    final String _sql = "SELECT * FROM PostPaidHistory WHERE itemId == ? ORDER BY updatedAt DESC";
    // The argument is bound once here, before the Flow exists, so every re-run of the query uses
    // the same itemId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    // Room's invalidation tracker watches the tables named in this array. Any write to
    // PostPaidHistory re-runs the callable and emits a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[] {"PostPaidHistory"}, new Callable<List<PostPaidHistory>>() {
      @Override
      public List<PostPaidHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up again on every emission because each re-run opens a new cursor.
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<PostPaidHistory> _result = new ArrayList<PostPaidHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PostPaidHistory _item;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Constructor arguments follow the column order: value, itemId, variantId, updatedAt.
            _item = new PostPaidHistory(_tmpValue,_tmpItemId,_tmpVariantId,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission. The statement must stay bound and open,
          // because the Flow reuses it on the next change.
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
