/*
 * Stores, reads and deletes in-app notification rows in a single Room table, `InAppNotification`,
 * through the `CardItemDao` interface. Writes go through one insert adapter or one of two shared
 * delete statements, and each write runs inside its own database transaction. Reads come in two
 * forms. Blocking getters return a list or a single row. Flow observers re-run the same query each
 * time the table changes. Every read maps a cursor row to an `InAppNotification` the same way:
 * nullable columns become null fields, enum columns pass through private string converters, and
 * the two metadata columns become one nested `Metadata` object.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method shares the single `__db` handle. The adapter and the two delete statements are
 * built once and reused on every call, so no method compiles its write SQL again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppNotificationDaoImpl implements CardItemDao {
  // This handle is used for transactions, cursor queries and Flow creation. It also owns the
  // adapter and statements created in the constructor, so all of them act on one database.
  private final RoomDatabase __db;

  // Holds the 15-column INSERT OR REPLACE statement and the bind logic below. Both `insertAll` and
  // `insertItem` use it, so a change to the column list or to the binding affects both.
  private final EntityInsertionAdapter<InAppNotification> __insertionAdapterOfInAppNotification;

  // Reusable `DELETE ... WHERE displayType = ?` statement. `deleteByDisplayType` acquires it,
  // binds it and releases it on each call, so two overlapping calls cannot share one bound
  // argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDisplayType;

  // Reusable `DELETE ... WHERE cardId = ?` statement. `deleteByCardId` acquires it and releases it
  // in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCardId;

  // Only wires the adapter and the two statements to `__db` and gives each its SQL text. No query
  // runs here; the statements are used only when a DAO method acquires them.
  public InAppNotificationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppNotification = new EntityInsertionAdapter<InAppNotification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a new row that breaks a uniqueness constraint replaces the existing row
        // instead of failing, so inserting the same key twice keeps the later values. The
        // placeholders are positional: column N here must match `bind` index N below, for example
        // `cardId` is the 8th column and index 8.
        return "INSERT OR REPLACE INTO `InAppNotification` (`id`,`displayTime`,`displayType`,`displayUnit`,`imageUrl`,`merchantId`,`redirect`,`cardId`,`position`,`showCount`,`firstShowTime`,`showSessionId`,`dismissSessionId`,`metadata_externalLink`,`metadata_privilegeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 15 placeholders from one entity. Each nullable field binds SQL NULL or its
      // value. Enum fields are stored as their constant names through the private converters, so
      // the text written here must match what `stringToEnum` accepts when reading back.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InAppNotification entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDisplayTime() == null) {
          statement.bindNull(2);
        } else {
          // `displayTime` is bound as a long but read back with `getInt`, so a stored value
          // outside the int range would not survive a round trip intact.
          statement.bindLong(2, entity.getDisplayTime());
        }
        if (entity.getDisplayType() == null) {
          statement.bindNull(3);
        } else {
          // The enum is turned into its name, for example `CARD_LIST`. The delete and select
          // methods bind the same text, which is why rows written here match their WHERE clauses.
          statement.bindString(3, __InAppNotification_DisplayType_enumToString(entity.getDisplayType()));
        }
        if (entity.getDisplayUnit() == null) {
          statement.bindNull(4);
        } else {
          // Stores the `DisplayUnit` name, for example `WEEK`. A constant without a case in the
          // converter throws `IllegalArgumentException`, which escapes the insert call and rolls
          // back the transaction around it.
          statement.bindString(4, __InAppNotification_DisplayUnit_enumToString(entity.getDisplayUnit()));
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageUrl());
        }
        if (entity.getMerchantId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMerchantId());
        }
        if (entity.getRedirect() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRedirect());
        }
        if (entity.getCardId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCardId());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(9);
        } else {
          // The read queries sort by this column, so it sets the order of every list returned from
          // this table.
          statement.bindLong(9, entity.getPosition());
        }
        if (entity.getShowCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getShowCount());
        }
        if (entity.getFirstShowTime() == null) {
          statement.bindNull(11);
        } else {
          // `firstShowTime` is a `Long`, bound and read as a 64-bit value, unlike the int-sized
          // counters around it.
          statement.bindLong(11, entity.getFirstShowTime());
        }
        if (entity.getShowSessionId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getShowSessionId());
        }
        if (entity.getDismissSessionId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDismissSessionId());
        }
        // Embedded metadata is stored in two flattened columns
        final InAppNotification.Metadata _tmpMetadata = entity.getMetadata();
        // When `Metadata` exists but both of its fields are null, both columns are stored as NULL.
        // The readers then return a null `Metadata`, so that case does not round-trip as a
        // non-null object.
        if (_tmpMetadata != null) {
          if (_tmpMetadata.getExternalLink() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpMetadata.getExternalLink());
          }
          if (_tmpMetadata.getPrivilegeId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpMetadata.getPrivilegeId());
          }
        } else {
          // A null `Metadata` writes NULL into both flattened columns, the same as a `Metadata`
          // whose two fields are null.
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // Binding a null type gives `displayType = NULL`, which SQL never treats as true, so that call
    // deletes no rows.
    this.__preparedStmtOfDeleteByDisplayType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM InAppNotification WHERE displayType = ?";
        return _query;
      }
    };
    // As with the display-type delete, a null card id matches no rows, because `cardId = NULL` is
    // never true.
    this.__preparedStmtOfDeleteByCardId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM InAppNotification WHERE cardId = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so an exception on any item rolls back the items
  // already written. An empty list commits an empty transaction. The first call is Room's check
  // that this blocking method is not used inside a suspending transaction.
  @Override
  public void insertAll(final List<InAppNotification> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the shared INSERT once per item in list order. If two items share a key,
      // the later item replaces the earlier one.
      __insertionAdapterOfInAppNotification.insert(items);
      // Marks the transaction for commit. If an exception skips this step, `endTransaction` in the
      // finally block rolls back every insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a cold Flow. Each collection runs the query, and the query runs again whenever Room
  // reports a change to the `InAppNotification` table, so the collector gets the full list again
  // after any insert or delete through this DAO.
  @Override
  public Flow<List<InAppNotification>> observeByDisplayType(
      final InAppNotification.DisplayType type) {
    // Rows come back in ascending `position` order. SQLite puts NULL positions first in ascending
    // order, so unpositioned rows lead the list.
    final String _sql = "SELECT * FROM InAppNotification i WHERE i.displayType = ? ORDER BY position";
    // The statement is acquired here with one argument slot and bound once. It is not released at
    // the end of this method because the Flow below keeps using it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `type` binds NULL. Because `displayType = NULL` matches nothing, the Flow then emits
    // only empty lists.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __InAppNotification_DisplayType_enumToString(type));
    }
    // `false` means the query is not wrapped in a transaction. The table-name array tells Room
    // which table's invalidations trigger a re-run of the Callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"InAppNotification"}, new Callable<List<InAppNotification>>() {
      @Override
      @NonNull
      public List<InAppNotification> call() throws Exception {
        // Runs the already-bound statement again on each emission. The cursor is closed in the
        // finally block below, even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than assumed from the
          // `SELECT *` order. A missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTime");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDisplayUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUnit");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
          final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "showCount");
          final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
          final int _cursorIndexOfShowSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "showSessionId");
          final int _cursorIndexOfDismissSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissSessionId");
          final int _cursorIndexOfMetadataExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_externalLink");
          final int _cursorIndexOfMetadataPrivilegeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_privilegeId");
          // The list is pre-sized to the cursor's row count, so a table with no matching rows
          // yields an empty, non-null list.
          final List<InAppNotification> _result = new ArrayList<InAppNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InAppNotification _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpDisplayTime;
            if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
              _tmpDisplayTime = null;
            } else {
              _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
            }
            final InAppNotification.DisplayType _tmpDisplayType;
            // This line has no `isNull` check. A NULL column comes back from `getString` as null
            // and the converter returns null, but text with no matching constant throws and fails
            // this emission of the Flow.
            _tmpDisplayType = __InAppNotification_DisplayType_stringToEnum(_cursor.getString(_cursorIndexOfDisplayType));
            final InAppNotification.DisplayUnit _tmpDisplayUnit;
            // The same rule as `displayType`: NULL becomes a null `DisplayUnit`, and text other
            // than the five names throws.
            _tmpDisplayUnit = __InAppNotification_DisplayUnit_stringToEnum(_cursor.getString(_cursorIndexOfDisplayUnit));
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMerchantId;
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _tmpMerchantId = null;
            } else {
              _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
            }
            final String _tmpRedirect;
            if (_cursor.isNull(_cursorIndexOfRedirect)) {
              _tmpRedirect = null;
            } else {
              _tmpRedirect = _cursor.getString(_cursorIndexOfRedirect);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final Integer _tmpShowCount;
            if (_cursor.isNull(_cursorIndexOfShowCount)) {
              _tmpShowCount = null;
            } else {
              _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
            }
            final Long _tmpFirstShowTime;
            if (_cursor.isNull(_cursorIndexOfFirstShowTime)) {
              _tmpFirstShowTime = null;
            } else {
              _tmpFirstShowTime = _cursor.getLong(_cursorIndexOfFirstShowTime);
            }
            final String _tmpShowSessionId;
            if (_cursor.isNull(_cursorIndexOfShowSessionId)) {
              _tmpShowSessionId = null;
            } else {
              _tmpShowSessionId = _cursor.getString(_cursorIndexOfShowSessionId);
            }
            final String _tmpDismissSessionId;
            if (_cursor.isNull(_cursorIndexOfDismissSessionId)) {
              _tmpDismissSessionId = null;
            } else {
              _tmpDismissSessionId = _cursor.getString(_cursorIndexOfDismissSessionId);
            }
            // Metadata is null only when both of its columns are null
            final InAppNotification.Metadata _tmpMetadata;
            if (!(_cursor.isNull(_cursorIndexOfMetadataExternalLink) && _cursor.isNull(_cursorIndexOfMetadataPrivilegeId))) {
              final String _tmpExternalLink;
              if (_cursor.isNull(_cursorIndexOfMetadataExternalLink)) {
                _tmpExternalLink = null;
              } else {
                _tmpExternalLink = _cursor.getString(_cursorIndexOfMetadataExternalLink);
              }
              final String _tmpPrivilegeId;
              if (_cursor.isNull(_cursorIndexOfMetadataPrivilegeId)) {
                _tmpPrivilegeId = null;
              } else {
                _tmpPrivilegeId = _cursor.getString(_cursorIndexOfMetadataPrivilegeId);
              }
              _tmpMetadata = new InAppNotification.Metadata(_tmpExternalLink,_tmpPrivilegeId);
            } else {
              _tmpMetadata = null;
            }
            // The constructor's argument order is not the column order. `Metadata` is passed
            // ninth, between `cardId` and `position`, so when columns are added both this call and
            // the bind indexes need checking.
            _item = new InAppNotification(_tmpId,_tmpDisplayTime,_tmpDisplayType,_tmpDisplayUnit,_tmpImageUrl,_tmpMerchantId,_tmpRedirect,_tmpCardId,_tmpMetadata,_tmpPosition,_tmpShowCount,_tmpFirstShowTime,_tmpShowSessionId,_tmpDismissSessionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Because the Flow can re-run the query any number of times, the pooled statement cannot be
      // released after one run. It is returned to the pool only when this Callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every row whose `displayType` equals the given enum's name, in its own transaction.
  // The number of deleted rows is not returned.
  @Override
  public void deleteByDisplayType(final InAppNotification.DisplayType type) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and it is released after
    // the transaction ends, in the same finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDisplayType.acquire();
    int _argIndex = 1;
    // A null type binds NULL, so the delete matches no rows and leaves the table unchanged.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __InAppNotification_DisplayType_enumToString(type));
    }
    __db.beginTransaction();
    try {
      // The affected-row count from `executeUpdateDelete` is discarded. Callers cannot tell
      // whether anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement in the finally block frees it even when the delete throws, so
      // later calls can reuse it.
      __preparedStmtOfDeleteByDisplayType.release(_stmt);
    }
  }

  // Observes the rows for one card, ordered by `position`. It works like `observeByDisplayType`
  // but binds the raw card id string with no conversion.
  @Override
  public Flow<List<InAppNotification>> observeByCardId(final String cardId) {
    final String _sql = "SELECT * FROM InAppNotification i WHERE i.cardId = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `cardId` binds NULL. Since `cardId = NULL` never matches, the Flow emits empty lists,
    // even for rows whose `cardId` column is NULL.
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"InAppNotification"}, new Callable<List<InAppNotification>>() {
      @Override
      @NonNull
      public List<InAppNotification> call() throws Exception {
        // Re-runs the bound card-id query on each table change. The cursor is closed after every
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTime");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfDisplayUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUnit");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
          final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "showCount");
          final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
          final int _cursorIndexOfShowSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "showSessionId");
          final int _cursorIndexOfDismissSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissSessionId");
          final int _cursorIndexOfMetadataExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_externalLink");
          final int _cursorIndexOfMetadataPrivilegeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_privilegeId");
          final List<InAppNotification> _result = new ArrayList<InAppNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InAppNotification _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpDisplayTime;
            if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
              _tmpDisplayTime = null;
            } else {
              _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
            }
            final InAppNotification.DisplayType _tmpDisplayType;
            // Stored enum text is converted back by exact name, so text outside the known
            // constants makes this emission throw.
            _tmpDisplayType = __InAppNotification_DisplayType_stringToEnum(_cursor.getString(_cursorIndexOfDisplayType));
            final InAppNotification.DisplayUnit _tmpDisplayUnit;
            _tmpDisplayUnit = __InAppNotification_DisplayUnit_stringToEnum(_cursor.getString(_cursorIndexOfDisplayUnit));
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMerchantId;
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _tmpMerchantId = null;
            } else {
              _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
            }
            final String _tmpRedirect;
            if (_cursor.isNull(_cursorIndexOfRedirect)) {
              _tmpRedirect = null;
            } else {
              _tmpRedirect = _cursor.getString(_cursorIndexOfRedirect);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final Integer _tmpShowCount;
            if (_cursor.isNull(_cursorIndexOfShowCount)) {
              _tmpShowCount = null;
            } else {
              _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
            }
            final Long _tmpFirstShowTime;
            if (_cursor.isNull(_cursorIndexOfFirstShowTime)) {
              _tmpFirstShowTime = null;
            } else {
              _tmpFirstShowTime = _cursor.getLong(_cursorIndexOfFirstShowTime);
            }
            final String _tmpShowSessionId;
            if (_cursor.isNull(_cursorIndexOfShowSessionId)) {
              _tmpShowSessionId = null;
            } else {
              _tmpShowSessionId = _cursor.getString(_cursorIndexOfShowSessionId);
            }
            final String _tmpDismissSessionId;
            if (_cursor.isNull(_cursorIndexOfDismissSessionId)) {
              _tmpDismissSessionId = null;
            } else {
              _tmpDismissSessionId = _cursor.getString(_cursorIndexOfDismissSessionId);
            }
            final InAppNotification.Metadata _tmpMetadata;
            // Reading back, a row whose two metadata columns are both NULL gets a null `Metadata`.
            // If either column has a value, a `Metadata` is built and the other field may be null.
            if (!(_cursor.isNull(_cursorIndexOfMetadataExternalLink) && _cursor.isNull(_cursorIndexOfMetadataPrivilegeId))) {
              final String _tmpExternalLink;
              if (_cursor.isNull(_cursorIndexOfMetadataExternalLink)) {
                _tmpExternalLink = null;
              } else {
                _tmpExternalLink = _cursor.getString(_cursorIndexOfMetadataExternalLink);
              }
              final String _tmpPrivilegeId;
              if (_cursor.isNull(_cursorIndexOfMetadataPrivilegeId)) {
                _tmpPrivilegeId = null;
              } else {
                _tmpPrivilegeId = _cursor.getString(_cursorIndexOfMetadataPrivilegeId);
              }
              _tmpMetadata = new InAppNotification.Metadata(_tmpExternalLink,_tmpPrivilegeId);
            } else {
              _tmpMetadata = null;
            }
            // Arguments follow the entity constructor's order, with `Metadata` ninth, not the
            // column order used by `bind`.
            _item = new InAppNotification(_tmpId,_tmpDisplayTime,_tmpDisplayType,_tmpDisplayUnit,_tmpImageUrl,_tmpMerchantId,_tmpRedirect,_tmpCardId,_tmpMetadata,_tmpPosition,_tmpShowCount,_tmpFirstShowTime,_tmpShowSessionId,_tmpDismissSessionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is garbage collected, because the
      // Flow may use it again for every invalidation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes all rows for one card id in a single transaction. A null id deletes nothing.
  @Override
  public void deleteByCardId(final String cardId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call only. The finally block below hands it back
    // whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCardId.acquire();
    int _argIndex = 1;
    if (cardId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cardId);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count from `executeUpdateDelete` is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCardId.release(_stmt);
    }
  }

  // A one-shot blocking version of `observeByCardId` with the same query. It returns a snapshot
  // list ordered by `position`, empty when no row matches or when `cardId` is null.
  @Override
  public List<InAppNotification> getByCardId(final String cardId) {
    final String _sql = "SELECT * FROM InAppNotification i WHERE i.cardId = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    // The suspending-transaction check runs after binding but before the query. A misuse therefore
    // fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTime");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDisplayUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUnit");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "showCount");
      final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
      final int _cursorIndexOfShowSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "showSessionId");
      final int _cursorIndexOfDismissSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissSessionId");
      final int _cursorIndexOfMetadataExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_externalLink");
      final int _cursorIndexOfMetadataPrivilegeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_privilegeId");
      // The list is sized from the cursor count, so an empty result gives an empty list, never
      // null.
      final List<InAppNotification> _result = new ArrayList<InAppNotification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InAppNotification _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        }
        final InAppNotification.DisplayType _tmpDisplayType;
        // A NULL `displayType` column becomes a null field here. Unknown text throws out of this
        // method, and the finally block still closes the cursor and releases the statement.
        _tmpDisplayType = __InAppNotification_DisplayType_stringToEnum(_cursor.getString(_cursorIndexOfDisplayType));
        final InAppNotification.DisplayUnit _tmpDisplayUnit;
        _tmpDisplayUnit = __InAppNotification_DisplayUnit_stringToEnum(_cursor.getString(_cursorIndexOfDisplayUnit));
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
        }
        final String _tmpRedirect;
        if (_cursor.isNull(_cursorIndexOfRedirect)) {
          _tmpRedirect = null;
        } else {
          _tmpRedirect = _cursor.getString(_cursorIndexOfRedirect);
        }
        final String _tmpCardId;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Integer _tmpShowCount;
        if (_cursor.isNull(_cursorIndexOfShowCount)) {
          _tmpShowCount = null;
        } else {
          _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
        }
        final Long _tmpFirstShowTime;
        if (_cursor.isNull(_cursorIndexOfFirstShowTime)) {
          _tmpFirstShowTime = null;
        } else {
          _tmpFirstShowTime = _cursor.getLong(_cursorIndexOfFirstShowTime);
        }
        final String _tmpShowSessionId;
        if (_cursor.isNull(_cursorIndexOfShowSessionId)) {
          _tmpShowSessionId = null;
        } else {
          _tmpShowSessionId = _cursor.getString(_cursorIndexOfShowSessionId);
        }
        final String _tmpDismissSessionId;
        if (_cursor.isNull(_cursorIndexOfDismissSessionId)) {
          _tmpDismissSessionId = null;
        } else {
          _tmpDismissSessionId = _cursor.getString(_cursorIndexOfDismissSessionId);
        }
        final InAppNotification.Metadata _tmpMetadata;
        if (!(_cursor.isNull(_cursorIndexOfMetadataExternalLink) && _cursor.isNull(_cursorIndexOfMetadataPrivilegeId))) {
          final String _tmpExternalLink;
          if (_cursor.isNull(_cursorIndexOfMetadataExternalLink)) {
            _tmpExternalLink = null;
          } else {
            _tmpExternalLink = _cursor.getString(_cursorIndexOfMetadataExternalLink);
          }
          final String _tmpPrivilegeId;
          if (_cursor.isNull(_cursorIndexOfMetadataPrivilegeId)) {
            _tmpPrivilegeId = null;
          } else {
            _tmpPrivilegeId = _cursor.getString(_cursorIndexOfMetadataPrivilegeId);
          }
          _tmpMetadata = new InAppNotification.Metadata(_tmpExternalLink,_tmpPrivilegeId);
        } else {
          _tmpMetadata = null;
        }
        // `Metadata` is passed ninth, matching the entity constructor's argument order.
        _item = new InAppNotification(_tmpId,_tmpDisplayTime,_tmpDisplayType,_tmpDisplayUnit,_tmpImageUrl,_tmpMerchantId,_tmpRedirect,_tmpCardId,_tmpMetadata,_tmpPosition,_tmpShowCount,_tmpFirstShowTime,_tmpShowSessionId,_tmpDismissSessionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow methods, this method releases the statement right away, because the query
      // runs exactly once.
      _statement.release();
    }
  }

  // A blocking snapshot of rows with the given display type, sorted by `position`. A null type
  // matches nothing and returns an empty list.
  @Override
  public List<InAppNotification> getByDisplayType(final InAppNotification.DisplayType type) {
    final String _sql = "SELECT * FROM InAppNotification i WHERE i.displayType = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The bound text must be the same name that `bind` wrote. For example, `CARD_DETAIL` matches
      // only rows inserted with that constant.
      _statement.bindString(_argIndex, __InAppNotification_DisplayType_enumToString(type));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTime");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDisplayUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUnit");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "showCount");
      final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
      final int _cursorIndexOfShowSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "showSessionId");
      final int _cursorIndexOfDismissSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissSessionId");
      final int _cursorIndexOfMetadataExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_externalLink");
      final int _cursorIndexOfMetadataPrivilegeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_privilegeId");
      final List<InAppNotification> _result = new ArrayList<InAppNotification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InAppNotification _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        }
        final InAppNotification.DisplayType _tmpDisplayType;
        // Converts stored text back to the enum. Text that is not exactly one of the two names
        // throws `IllegalArgumentException`.
        _tmpDisplayType = __InAppNotification_DisplayType_stringToEnum(_cursor.getString(_cursorIndexOfDisplayType));
        final InAppNotification.DisplayUnit _tmpDisplayUnit;
        _tmpDisplayUnit = __InAppNotification_DisplayUnit_stringToEnum(_cursor.getString(_cursorIndexOfDisplayUnit));
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
        }
        final String _tmpRedirect;
        if (_cursor.isNull(_cursorIndexOfRedirect)) {
          _tmpRedirect = null;
        } else {
          _tmpRedirect = _cursor.getString(_cursorIndexOfRedirect);
        }
        final String _tmpCardId;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Integer _tmpShowCount;
        if (_cursor.isNull(_cursorIndexOfShowCount)) {
          _tmpShowCount = null;
        } else {
          _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
        }
        final Long _tmpFirstShowTime;
        if (_cursor.isNull(_cursorIndexOfFirstShowTime)) {
          _tmpFirstShowTime = null;
        } else {
          _tmpFirstShowTime = _cursor.getLong(_cursorIndexOfFirstShowTime);
        }
        final String _tmpShowSessionId;
        if (_cursor.isNull(_cursorIndexOfShowSessionId)) {
          _tmpShowSessionId = null;
        } else {
          _tmpShowSessionId = _cursor.getString(_cursorIndexOfShowSessionId);
        }
        final String _tmpDismissSessionId;
        if (_cursor.isNull(_cursorIndexOfDismissSessionId)) {
          _tmpDismissSessionId = null;
        } else {
          _tmpDismissSessionId = _cursor.getString(_cursorIndexOfDismissSessionId);
        }
        final InAppNotification.Metadata _tmpMetadata;
        if (!(_cursor.isNull(_cursorIndexOfMetadataExternalLink) && _cursor.isNull(_cursorIndexOfMetadataPrivilegeId))) {
          final String _tmpExternalLink;
          if (_cursor.isNull(_cursorIndexOfMetadataExternalLink)) {
            _tmpExternalLink = null;
          } else {
            _tmpExternalLink = _cursor.getString(_cursorIndexOfMetadataExternalLink);
          }
          final String _tmpPrivilegeId;
          if (_cursor.isNull(_cursorIndexOfMetadataPrivilegeId)) {
            _tmpPrivilegeId = null;
          } else {
            _tmpPrivilegeId = _cursor.getString(_cursorIndexOfMetadataPrivilegeId);
          }
          _tmpMetadata = new InAppNotification.Metadata(_tmpExternalLink,_tmpPrivilegeId);
        } else {
          _tmpMetadata = null;
        }
        // Builds the entity using the same argument order as the other readers, with `Metadata`
        // ninth.
        _item = new InAppNotification(_tmpId,_tmpDisplayTime,_tmpDisplayType,_tmpDisplayUnit,_tmpImageUrl,_tmpMerchantId,_tmpRedirect,_tmpCardId,_tmpMetadata,_tmpPosition,_tmpShowCount,_tmpFirstShowTime,_tmpShowSessionId,_tmpDismissSessionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, and both steps run on success and
      // on failure.
      _statement.release();
    }
  }

  // Looks up one notification by id and returns null when no row matches or when `id` is null.
  @Override
  public InAppNotification getById(final String id) {
    // The query has no ORDER BY or LIMIT. If several rows could share an id, which one is returned
    // depends on SQLite's row order.
    final String _sql = "SELECT * FROM InAppNotification i WHERE i.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTime");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfDisplayUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUnit");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "showCount");
      final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
      final int _cursorIndexOfShowSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "showSessionId");
      final int _cursorIndexOfDismissSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissSessionId");
      final int _cursorIndexOfMetadataExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_externalLink");
      final int _cursorIndexOfMetadataPrivilegeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_privilegeId");
      // `_result` stays null unless the cursor has a first row. Only that row is mapped; any
      // further rows are ignored.
      final InAppNotification _result;
      // `moveToFirst` returns false on an empty cursor, which selects the null branch below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        }
        final InAppNotification.DisplayType _tmpDisplayType;
        // A NULL column maps to a null enum. Unknown text throws, so a corrupt row surfaces as an
        // exception, not as null.
        _tmpDisplayType = __InAppNotification_DisplayType_stringToEnum(_cursor.getString(_cursorIndexOfDisplayType));
        final InAppNotification.DisplayUnit _tmpDisplayUnit;
        _tmpDisplayUnit = __InAppNotification_DisplayUnit_stringToEnum(_cursor.getString(_cursorIndexOfDisplayUnit));
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
        }
        final String _tmpRedirect;
        if (_cursor.isNull(_cursorIndexOfRedirect)) {
          _tmpRedirect = null;
        } else {
          _tmpRedirect = _cursor.getString(_cursorIndexOfRedirect);
        }
        final String _tmpCardId;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Integer _tmpShowCount;
        if (_cursor.isNull(_cursorIndexOfShowCount)) {
          _tmpShowCount = null;
        } else {
          _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
        }
        final Long _tmpFirstShowTime;
        if (_cursor.isNull(_cursorIndexOfFirstShowTime)) {
          _tmpFirstShowTime = null;
        } else {
          _tmpFirstShowTime = _cursor.getLong(_cursorIndexOfFirstShowTime);
        }
        final String _tmpShowSessionId;
        if (_cursor.isNull(_cursorIndexOfShowSessionId)) {
          _tmpShowSessionId = null;
        } else {
          _tmpShowSessionId = _cursor.getString(_cursorIndexOfShowSessionId);
        }
        final String _tmpDismissSessionId;
        if (_cursor.isNull(_cursorIndexOfDismissSessionId)) {
          _tmpDismissSessionId = null;
        } else {
          _tmpDismissSessionId = _cursor.getString(_cursorIndexOfDismissSessionId);
        }
        final InAppNotification.Metadata _tmpMetadata;
        if (!(_cursor.isNull(_cursorIndexOfMetadataExternalLink) && _cursor.isNull(_cursorIndexOfMetadataPrivilegeId))) {
          final String _tmpExternalLink;
          if (_cursor.isNull(_cursorIndexOfMetadataExternalLink)) {
            _tmpExternalLink = null;
          } else {
            _tmpExternalLink = _cursor.getString(_cursorIndexOfMetadataExternalLink);
          }
          final String _tmpPrivilegeId;
          if (_cursor.isNull(_cursorIndexOfMetadataPrivilegeId)) {
            _tmpPrivilegeId = null;
          } else {
            _tmpPrivilegeId = _cursor.getString(_cursorIndexOfMetadataPrivilegeId);
          }
          _tmpMetadata = new InAppNotification.Metadata(_tmpExternalLink,_tmpPrivilegeId);
        } else {
          _tmpMetadata = null;
        }
        _result = new InAppNotification(_tmpId,_tmpDisplayTime,_tmpDisplayType,_tmpDisplayUnit,_tmpImageUrl,_tmpMerchantId,_tmpRedirect,_tmpCardId,_tmpMetadata,_tmpPosition,_tmpShowCount,_tmpFirstShowTime,_tmpShowSessionId,_tmpDismissSessionId);
      } else {
        // No matching row gives null, not an exception, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, whether or not a row was found.
      _statement.release();
    }
  }

  // Inserts or replaces one notification in its own transaction. This is the single-item form of
  // `insertAll`, with the same replace-on-conflict behaviour.
  @Override
  public void insertItem(final InAppNotification item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same adapter as `insertAll`, so a row with an existing key is replaced, not
      // duplicated.
      __insertionAdapterOfInAppNotification.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Turns a `DisplayType` into the text used in the `displayType` column and in the WHERE
  // arguments. Null stays null; any constant without a case here throws
  // `IllegalArgumentException`.
  private String __InAppNotification_DisplayType_enumToString(
      @Nullable final InAppNotification.DisplayType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case CARD_LIST: return "CARD_LIST";
        case CARD_DETAIL: return "CARD_DETAIL";
        // Reached only for a constant not listed above. Adding a constant to `DisplayType` without
        // a case here makes its inserts and lookups throw.
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // The reverse of the method above, used when reading rows. The switch on strings is
  // case-sensitive, so `card_list` throws while `CARD_LIST` maps to the enum.
  private InAppNotification.DisplayType __InAppNotification_DisplayType_stringToEnum(
      @Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "CARD_LIST": return InAppNotification.DisplayType.CARD_LIST;
        case "CARD_DETAIL": return InAppNotification.DisplayType.CARD_DETAIL;
        // A stored value with no matching case, including text written under a renamed constant,
        // throws and fails the whole read that hit it.
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Maps each of the five listed `DisplayUnit` constants to its exact name. Null passes through as
  // null for nullable columns.
  private String __InAppNotification_DisplayUnit_enumToString(
      @Nullable final InAppNotification.DisplayUnit _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case EVERYTIME: return "EVERYTIME";
        case DAY: return "DAY";
        case WEEK: return "WEEK";
        case MONTH: return "MONTH";
        case YEAR: return "YEAR";
        // A `DisplayUnit` constant without a case here makes `bind` throw, which rolls back the
        // insert transaction that called it.
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // The case-sensitive reverse mapping for `displayUnit`. For example, `DAY` becomes
  // `DisplayUnit.DAY`, while `day` throws.
  private InAppNotification.DisplayUnit __InAppNotification_DisplayUnit_stringToEnum(
      @Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "EVERYTIME": return InAppNotification.DisplayUnit.EVERYTIME;
        case "DAY": return InAppNotification.DisplayUnit.DAY;
        case "WEEK": return InAppNotification.DisplayUnit.WEEK;
        case "MONTH": return InAppNotification.DisplayUnit.MONTH;
        case "YEAR": return InAppNotification.DisplayUnit.YEAR;
        // Any stored text other than the five names throws, so that row cannot be read through any
        // query in this class.
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Returns an empty list. This class needs no external type converter classes, because the
  // private methods above convert its enums.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
