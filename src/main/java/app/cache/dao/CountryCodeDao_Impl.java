/*
 * Keeps country codes for each source in one table and reads them back, with the source enum
 * stored as its constant name. Insert, delete, both counts and getBySource are blocking calls that
 * assert they are not inside a suspending transaction. observeBySource instead returns a Flow that
 * Room re-runs on its own dispatcher. Both list reads share __readCountryCodes, and every bind and
 * read of source goes through the two enum converters at the end, so stored names and enum
 * constants must stay in step.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.CountryCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for the CountryCode table of PermaDatabase. The key is (code,
 * source), so each source keeps its own copy of a code.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryCodeDao_Impl implements CountryCodeDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE replaces a row that collides on the table's key instead of failing, so
  // reloading a source overwrites existing entries.
  private final EntityInsertionAdapter<CountryCode> __insertionAdapterOfCountryCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySource;

  public CountryCodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryCode = new EntityInsertionAdapter<CountryCode>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CountryCode` (`code`,`name`,`dial_code`,`source`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CountryCode entity) {
        // code, name and dial_code may be null and are then bound as SQL NULL. Source gets no such
        // check, and a null source makes the switch in the converter throw NullPointerException.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDial_code() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDial_code());
        }
        statement.bindString(4, __CountryCode_Source_enumToString(entity.getSource()));
      }
    };
    this.__preparedStmtOfDeleteBySource = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CountryCode WHERE source = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CountryCode> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so one failing row rolls back the whole list, and
      // an empty list commits nothing.
      __insertionAdapterOfCountryCode.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySource(final CountryCode.Source source) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySource.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, __CountryCode_Source_enumToString(source));
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its shared slot only after the transaction has ended, even when
      // the delete throws.
      __preparedStmtOfDeleteBySource.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM CountryCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields one row, so the zero branch covers only a cursor
      // with no rows at all.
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

  @Override
  public int countBySource(final CountryCode.Source source) {
    final String _sql = "SELECT COUNT(*) FROM CountryCode WHERE source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same name mapping as insert is used, so for MERCHANT only rows stored with the text
    // MERCHANT are counted.
    _statement.bindString(_argIndex, __CountryCode_Source_enumToString(source));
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

  // Re-queries whenever the CountryCode table changes; the list is ordered by code.
  @Override
  public Flow<List<CountryCode>> observeBySource(final CountryCode.Source source) {
    final String _sql = "SELECT * FROM CountryCode WHERE source = ? ORDER BY code ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __CountryCode_Source_enumToString(source));
    // Unlike the blocking reads, the bound statement is kept for the life of the Flow and reused
    // by each re-query, so it is not released after a run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CountryCode"}, new Callable<List<CountryCode>>() {
      @Override
      @NonNull
      public List<CountryCode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCountryCodes(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable itself is garbage-collected, since the
        // Flow may query again at any time.
        _statement.release();
      }
    });
  }

  @Override
  public List<CountryCode> getBySource(final CountryCode.Source source) {
    final String _sql = "SELECT * FROM CountryCode WHERE source = ? ORDER BY code ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __CountryCode_Source_enumToString(source));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readCountryCodes(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A fresh cursor sits before its first row, so moveToNext visits every row. Column indexes are
  // looked up once per cursor, and an empty result gives an empty list.
  private List<CountryCode> __readCountryCodes(final Cursor _cursor) {
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_code");
    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
    final List<CountryCode> _result = new ArrayList<CountryCode>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final CountryCode _item;
      final String _tmpCode;
      _tmpCode = _cursor.getString(_cursorIndexOfCode);
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpDial_code;
      _tmpDial_code = _cursor.getString(_cursorIndexOfDialCode);
      final CountryCode.Source _tmpSource;
      // An unknown source text throws IllegalArgumentException and a null one
      // NullPointerException, failing the whole read.
      _tmpSource = __CountryCode_Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
      _item = new CountryCode(_tmpCode,_tmpName,_tmpDial_code,_tmpSource);
      _result.add(_item);
    }
    return _result;
  }

  // Stores each constant by its exact name; for example, ASSET becomes ASSET. The default branch
  // is reached only by a constant not listed here.
  private String __CountryCode_Source_enumToString(@NonNull final CountryCode.Source _value) {
    switch (_value) {
      case UNDEFINED: return "UNDEFINED";
      case ASSET: return "ASSET";
      case MERCHANT: return "MERCHANT";
      case REMOTE_CONFIG: return "REMOTE_CONFIG";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private CountryCode.Source __CountryCode_Source_stringToEnum(@NonNull final String _value) {
    // Matching is case-sensitive, so the text asset is not mapped and throws.
    switch (_value) {
      case "UNDEFINED": return CountryCode.Source.UNDEFINED;
      case "ASSET": return CountryCode.Source.ASSET;
      case "MERCHANT": return CountryCode.Source.MERCHANT;
      case "REMOTE_CONFIG": return CountryCode.Source.REMOTE_CONFIG;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list because the enum is converted by the private methods here, not by a
  // registered converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
