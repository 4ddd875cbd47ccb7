/*
 * Stores Perk records in the SQLite table `Perk` through Room and reads them back. Writes go
 * through prepared statements whose placeholders are bound field by field in a fixed column order.
 * Bulk inserts replace conflicting rows, and rows for a card and category pair are deleted through
 * a suspend call. Reads for the same pair come back as a paged, table-observing data source. One
 * Converters instance turns the levels list into JSON on write and parses it back on read, so both
 * directions share its format.
 */
package app.perk.cache;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json2.Converters;

import com.eldarel.common.model.network.response.PerkLevelResponse;
import com.eldarel.wallet.datasource.db.cache.entity.Perk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class PerkDaoImpl implements PerkDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so a row that hits a uniqueness constraint is overwritten instead of
   * aborting the batch.
   */
  private final EntityInsertionAdapter<Perk> __insertionAdapterOfPerk;

  private final EntityDeletionOrUpdateAdapter<Perk> __deletionAdapterOfPerk;

  /**
   * Uses UPDATE OR ABORT, so a constraint conflict fails the statement instead of replacing
   * anything.
   */
  private final EntityDeletionOrUpdateAdapter<Perk> __updateAdapterOfPerk;

  /**
   * A single compiled statement reused across calls; each use must acquire it and then release it,
   * as deleteByCardAndCategory does.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * The same instance serializes levels in both bind methods and parses them in convertRows, so
   * stored JSON always round-trips through one converter.
   */
  private final Converters __perkLevelsConverter = new Converters();

  /**
   * Only builds statement holders here; no SQL runs until a DAO method is called.
   */
  public PerkDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfPerk = new EntityInsertionAdapter<Perk>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 11 follow this column list, and bind below must use exactly
        // this order.
        return "INSERT OR REPLACE INTO `Perk` (`id`,`cardId`,`categoryId`,`expiredDate`,`imageUrl`,`isUserEligible`,`levels`,`name`,`surveyType`,`type`,`page`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Perk value) {
        // Each nullable field is checked first because bindString does not take null; a null field
        // becomes SQL NULL instead.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getCardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCardId());
        }
        if (value.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategoryId());
        }
        if (value.getExpiredDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getExpiredDate());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        final Integer _tmp;
        // Keeps three states: null becomes NULL, true becomes 1 and false becomes 0, so a Perk
        // with isUserEligible = false stores 0.
        _tmp = value.isUserEligible() == null ? null : (value.isUserEligible() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final String _tmp_1;
        // Levels are stored as one JSON text column; if the converter returns null, the column is
        // NULL.
        _tmp_1 = __perkLevelsConverter.perkLevelsToJson(value.getLevels());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getSurveyType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSurveyType());
        }
        if (value.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getType());
        }
        // Page is a primitive int, so it is bound directly and is never NULL.
        statement.bindLong(11, value.getPage());
      }
    };
    this.__deletionAdapterOfPerk = new EntityDeletionOrUpdateAdapter<Perk>(__db) {
      @Override
      public String createQuery() {
        // A Perk with a null id binds NULL, and `id = NULL` is never true in SQL, so nothing is
        // deleted.
        return "DELETE FROM `Perk` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Perk value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPerk = new EntityDeletionOrUpdateAdapter<Perk>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder, in the WHERE clause, selects the row to change; the first
        // eleven supply the new values.
        return "UPDATE OR ABORT `Perk` SET `id` = ?,`cardId` = ?,`categoryId` = ?,`expiredDate` = ?,`imageUrl` = ?,`isUserEligible` = ?,`levels` = ?,`name` = ?,`surveyType` = ?,`type` = ?,`page` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Perk value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getCardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCardId());
        }
        if (value.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategoryId());
        }
        if (value.getExpiredDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getExpiredDate());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        final Integer _tmp;
        _tmp = value.isUserEligible() == null ? null : (value.isUserEligible() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __perkLevelsConverter.perkLevelsToJson(value.getLevels());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getSurveyType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSurveyType());
        }
        if (value.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getType());
        }
        statement.bindLong(11, value.getPage());
        // The WHERE id comes from the same getter as the SET id, so the row is located by its
        // current id and the id itself cannot be changed through this adapter.
        if (value.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both values are bound at execution time; a null for either binds NULL and so matches no
        // row.
        final String _query = "DELETE FROM Perk WHERE cardId = ? AND categoryId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the Converters instance is created directly in a field rather
   * than supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertPerks(final List<Perk> perks) {
    // Rejects calls made from inside a coroutine-based transaction, which this blocking write
    // could not join.
    database.assertNotSuspendingTransaction();
    // Writes the whole list in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    database.beginTransaction();
    try {
      __insertionAdapterOfPerk.insert(perks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object deleteByCardAndCategory(final String cardId, final String categoryId,
      final Continuation<? super Integer> $completion) {
    // The `true` flag runs the callable on Room's transaction executor. The Object returned
    // follows Kotlin's suspend convention, and the Integer is delivered through $completion.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Placeholders are bound before the transaction starts; only the execution itself is
        // inside it.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        if (cardId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardId);
        }
        _argIndex = 2;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, categoryId);
        }
        database.beginTransaction();
        try {
          // Yields the number of rows removed; for example, three matching perks give 3, and no
          // match gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Released in finally so the shared statement is returned even when the delete throws;
          // otherwise later calls could not reuse it.
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public DataSource.Factory<Integer, Perk> loadPerksByCardAndCategory(final String cardId,
      final String categoryId) {
    // DESC puts 1 (eligible) before 0 and, in SQLite, NULL last. The query sets no order among
    // rows with equal values.
    final String _sql = "SELECT * FROM Perk WHERE cardId = ? AND categoryId = ? ORDER BY `isUserEligible` DESC";
    // The statement is bound once here and captured by the factory, so every DataSource it creates
    // reuses these two arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Each create() builds a new data source over the same bound query, which paging needs after
    // an invalidation.
    return new DataSource.Factory<Integer, Perk>() {
      @Override
      public LimitOffsetDataSource<Perk> create() {
        // Loads rows in LIMIT/OFFSET pages and watches the "Perk" table, so inserts or deletes
        // there invalidate the source and paging reloads.
        return new LimitOffsetDataSource<Perk>(database, _statement, false, true, "Perk") {
          @Override
          protected List<Perk> convertRows(Cursor cursor) {
            // Columns are looked up by name once per page, so their position in `SELECT *` does
            // not matter; a missing column throws instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(cursor, "expiredDate");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfIsUserEligible = CursorUtil.getColumnIndexOrThrow(cursor, "isUserEligible");
            final int _cursorIndexOfLevels = CursorUtil.getColumnIndexOrThrow(cursor, "levels");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfSurveyType = CursorUtil.getColumnIndexOrThrow(cursor, "surveyType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            // Sizes the list to the page's row count so it does not grow while filling.
            final List<Perk> _result = new ArrayList<Perk>(cursor.getCount());
            // Walks the cursor from its start position; each row becomes exactly one Perk, in
            // query order.
            while(cursor.moveToNext()) {
              final Perk _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpCardId;
              if (cursor.isNull(_cursorIndexOfCardId)) {
                _tmpCardId = null;
              } else {
                _tmpCardId = cursor.getString(_cursorIndexOfCardId);
              }
              final String _tmpCategoryId;
              if (cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpExpiredDate;
              if (cursor.isNull(_cursorIndexOfExpiredDate)) {
                _tmpExpiredDate = null;
              } else {
                _tmpExpiredDate = cursor.getString(_cursorIndexOfExpiredDate);
              }
              final String _tmpImageUrl;
              if (cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
              }
              final Boolean _tmpIsUserEligible;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsUserEligible)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsUserEligible);
              }
              // Reverses the write mapping: NULL gives null, 0 gives false, and any other value,
              // such as 2, gives true.
              _tmpIsUserEligible = _tmp == null ? null : _tmp != 0;
              final List<PerkLevelResponse> _tmpLevels;
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfLevels)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfLevels);
              }
              // Null JSON text is passed to the converter as well, so the levels value for a NULL
              // column depends on what perkLevelsFromJson returns for null.
              _tmpLevels = __perkLevelsConverter.perkLevelsFromJson(_tmp_1);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpSurveyType;
              if (cursor.isNull(_cursorIndexOfSurveyType)) {
                _tmpSurveyType = null;
              } else {
                _tmpSurveyType = cursor.getString(_cursorIndexOfSurveyType);
              }
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              final int _tmpPage;
              // Read without a null check, matching the writes here, which always bind page as a
              // non-null int.
              _tmpPage = cursor.getInt(_cursorIndexOfPage);
              // Constructor arguments follow the column order used in the insert statement.
              _item = new Perk(_tmpId,_tmpCardId,_tmpCategoryId,_tmpExpiredDate,_tmpImageUrl,_tmpIsUserEligible,_tmpLevels,_tmpName,_tmpSurveyType,_tmpType,_tmpPage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
