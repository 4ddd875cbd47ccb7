/*
 * Persists Notification rows and serves them to paging. Every synchronous method checks that it is
 * not inside a suspending transaction, opens a transaction, runs one adapter or shared statement,
 * marks success and ends the transaction in finally, so each call commits as a unit or not at all.
 * Insert, delete and update go through per-entity adapters. clear, deleteById and deleteAll run
 * one of three fixed SQL statements that are built once and reused through acquire and release.
 * getPagingSource hands out a factory whose sources read the Notification table page by page and
 * convert each cursor page into Notification objects.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NotificationDao_Impl implements PagingCacheDao {
  /**
   * The database used by every adapter, shared statement and paging source in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes all twelve columns and replaces any row that conflicts on a uniqueness constraint.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Deletes by id only; the other fields of the entity passed in are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  /**
   * Rewrites all twelve columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  /**
   * Runs a DELETE with no WHERE clause, so it empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Its query sets isRead = 1 on the one row whose id matches the bound argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  /**
   * Its query sets isRead = 1 on every row and deletes nothing.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // The bind positions 1 to 12 in bind() must follow this column order exactly.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`type`,`title`,`body`,`iconUrl`,`merchantId`,`brand`,`contentUrl`,`userId`,`isRead`,`createdAt`,`page`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification entity) {
        // Each nullable text field binds SQL NULL when the getter returns null; the paging reader
        // maps NULL back to null.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getBody());
        }
        if (entity.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getIconUrl());
        }
        if (entity.getMerchantId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getMerchantId());
        }
        if (entity.getBrand() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getBrand());
        }
        if (entity.getContentUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getContentUrl());
        }
        // userId and page are primitive ints and are always bound as numbers.
        stmt.bindLong(9, entity.getUserId());
        // SQLite has no boolean type, so isRead is stored as 1 or 0. convertRows reads any nonzero
        // value back as true.
        final int _tmp = entity.isRead() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (entity.getCreatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getCreatedAt());
        }
        stmt.bindLong(12, entity.getPage());
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, which `id = ?` never matches, so nothing is deleted.
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and throws. update() then
        // ends its transaction without marking success.
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`type` = ?,`title` = ?,`body` = ?,`iconUrl` = ?,`merchantId` = ?,`brand` = ?,`contentUrl` = ?,`userId` = ?,`isRead` = ?,`createdAt` = ?,`page` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getBody());
        }
        if (entity.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getIconUrl());
        }
        if (entity.getMerchantId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getMerchantId());
        }
        if (entity.getBrand() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getBrand());
        }
        if (entity.getContentUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getContentUrl());
        }
        stmt.bindLong(9, entity.getUserId());
        final int _tmp = entity.isRead() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (entity.getCreatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getCreatedAt());
        }
        stmt.bindLong(12, entity.getPage());
        // Position 13 feeds the WHERE clause from the same getter as position 1. For id "n1" this
        // runs SET id = 'n1' ... WHERE id = 'n1', so the key never changes.
        if (entity.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getId());
        }
      }
    };
    // Fixed query with no arguments. SharedSQLiteStatement compiles it once and lends it out
    // through acquire().
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Notification";
      }
    };
    // The one placeholder is bound by deleteById before each use.
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Notification SET isRead = 1 WHERE id = ?";
      }
    };
    // Fixed query with no arguments; deleteAll runs it.
    this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Notification SET isRead = 1";
      }
    };
  }

  /**
   * Returns an empty list because every Notification column maps straight to a string or number
   * with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes every Notification row, synchronously on the calling thread.
   */
  @Override
  public void clear() {
    // Room rejects this blocking call if the thread is inside a coroutine-based transaction, where
    // it could deadlock.
    this.__db.assertNotSuspendingTransaction();
    // The statement taken from acquire() is passed back to release() in finally, after
    // endTransaction(). It is therefore handed back whether the update succeeds or throws.
    // setTransactionSuccessful() is reached only when executeUpdateDelete() returns.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Runs the shared statement whose query sets isRead = 1 on the row with this id. No row is
   * removed, and an id that matches nothing changes zero rows without error.
   */
  @Override
  public void deleteById(final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
    // A null id binds NULL. Because `id = NULL` is never true in SQLite, no row is updated.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder after the transaction ends, so the next
      // caller can reuse the same compiled query.
      __preparedStmtOfMarkAsRead.release(_stmt);
    }
  }

  /**
   * Inserts one notification, replacing a row that conflicts on a uniqueness constraint.
   */
  @Override
  public void insert(final Notification data) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the entity's id. handle() returns the affected row count, which is
   * dropped here.
   */
  @Override
  public void delete(final Notification t) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotification.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed: 1 when a row with that id exists, 0 when none does.
   */
  @Override
  public int update(final Notification t) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adapters return their affected-row count, which is summed into _total. With a single
      // entity it is the count for that row.
      _total += __updateAdapterOfNotification.handle(t);
      __db.setTransactionSuccessful();
      // The return value is computed before finally runs, so endTransaction() still commits after
      // it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the list in one transaction. An empty list inserts nothing and commits an empty
   * transaction.
   */
  @Override
  public void insertAll(final List<? extends Notification> notifications) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes to insert() inside one try, so setTransactionSuccessful() is reached
      // only if that call returns for the entire list.
      __insertionAdapterOfNotification.insert(notifications);
      // If any element fails, this line is skipped and endTransaction() rolls back the rows
      // already inserted from the list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the shared statement that sets isRead = 1 on every row; no row is deleted.
   */
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsRead.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllAsRead.release(_stmt);
    }
  }

  /**
   * Gives the paging library a factory over every Notification row. The query has no ORDER BY, so
   * page order is whatever SQLite returns.
   */
  @Override
  public DataSource.Factory<Integer, Notification> getPagingSource() {
    final String _sql = "SELECT * FROM Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create() call creates a new source, and all of them share the one _statement built above.
    return new DataSource.Factory<Integer, Notification>() {
      @Override
      public LimitOffsetDataSource<Notification> create() {
        // The false argument reads without a transaction. The true argument registers the table
        // observer right away, so any write to Notification invalidates the source and paging
        // builds a new one through create().
        return new LimitOffsetDataSource<Notification>(__db, _statement, false, true, "Notification") {
          @Override
          protected List<Notification> convertRows(final Cursor _cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            // The list is sized to this page's row count. For example, a 20-row page fills a list
            // of capacity 20.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Notification _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBody;
              if (_cursor.isNull(_cursorIndexOfBody)) {
                _tmpBody = null;
              } else {
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
              }
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              }
              final String _tmpMerchantId;
              if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                _tmpMerchantId = null;
              } else {
                _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
              }
              final String _tmpBrand;
              if (_cursor.isNull(_cursorIndexOfBrand)) {
                _tmpBrand = null;
              } else {
                _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              }
              final String _tmpContentUrl;
              if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                _tmpContentUrl = null;
              } else {
                _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
              }
              final int _tmpUserId;
              // userId is read as a primitive int with no null check, matching how it is bound.
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              // Any nonzero stored value counts as read. For example, 1 gives true and 0 gives
              // false.
              _tmpIsRead = _tmp != 0;
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final int _tmpPage;
              // page is read as a primitive int, the same as it is stored.
              _tmpPage = _cursor.getInt(_cursorIndexOfPage);
              // Constructor arguments must keep the column order used by the insertion adapter.
              _item = new Notification(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpIconUrl,_tmpMerchantId,_tmpBrand,_tmpContentUrl,_tmpUserId,_tmpIsRead,_tmpCreatedAt,_tmpPage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
