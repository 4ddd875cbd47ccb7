/*
 * Writes and observes NotificationBroadcast rows through Room. Three statement adapters are built
 * once in the constructor. The public write methods run them for insert, delete and update, each
 * inside its own transaction. Insert and update share one bind routine, so columns 1 to 7 are
 * bound the same way for both. The three read methods only build and bind a query and then hand it
 * to observe. Observe wraps the query in LiveData that reruns it whenever the table changes and
 * maps each cursor row back into a NotificationBroadcast.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.push.NotificationBroadcast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for AppDatabase's NotificationBroadcast table: the pushed
 * notifications kept for the in-app feed, in the order they arrived (the id grows with each row).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeepLinkDao_Impl implements DeepLinkDao {
  // Database handle shared by every adapter and query; the transactions and the invalidation
  // tracker that drives the LiveData results all come from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationBroadcast> __insertionAdapterOfNotificationBroadcast;

  private final EntityDeletionOrUpdateAdapter<NotificationBroadcast> __deletionAdapterOfNotificationBroadcast;

  private final EntityDeletionOrUpdateAdapter<NotificationBroadcast> __updateAdapterOfNotificationBroadcast;

  public DeepLinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationBroadcast = new EntityInsertionAdapter<NotificationBroadcast>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new notification gets the next id.
        return "INSERT OR REPLACE INTO `NotificationBroadcast` (`id`,`title`,`message`,`deeplink`,`isRead`,`type`,`jsonData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Binds all seven columns in the INSERT's order, so an entity id of 0 reaches nullif as 0
      // and the row is given a new id instead of replacing row 0.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationBroadcast entity) {
        bindColumns(statement, entity);
      }
    };
    // Delete matches on id alone: only parameter 1 is bound, so the other fields of the passed
    // entity are neither bound nor compared.
    this.__deletionAdapterOfNotificationBroadcast = new EntityDeletionOrUpdateAdapter<NotificationBroadcast>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `NotificationBroadcast` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationBroadcast entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfNotificationBroadcast = new EntityDeletionOrUpdateAdapter<NotificationBroadcast>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `NotificationBroadcast` SET `id` = ?,`title` = ?,`message` = ?,`deeplink` = ?,`isRead` = ?,`type` = ?,`jsonData` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationBroadcast entity) {
        bindColumns(statement, entity);
        // Parameter 8 is the WHERE id and reuses the entity's own id, so the row is found by the
        // same id it is set to. An entity whose id is not in the table changes no row.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Binds in the order id, title, message, deeplink, isRead, type, jsonData, which both the INSERT
  // and the UPDATE column lists follow. Changing either SQL list means changing this order too.
  // deeplink is bound directly with no null branch, so it must be non-null; title, message, type
  // and jsonData may be null.
  private static void bindColumns(final SupportSQLiteStatement statement,
      final NotificationBroadcast entity) {
    statement.bindLong(1, entity.getId());
    bindNullable(statement, 2, entity.getTitle());
    bindNullable(statement, 3, entity.getMessage());
    statement.bindString(4, entity.getDeeplink());
    // isRead is stored as 1 or 0, and observe reads any nonzero value back as true.
    statement.bindLong(5, entity.isRead() ? 1 : 0);
    bindNullable(statement, 6, entity.getType());
    bindNullable(statement, 7, entity.getJsonData());
  }

  // A null string is bound as SQL NULL rather than as text, so nullable columns come back as null
  // when read.
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final NotificationBroadcast data) {
    // Room check that throws if this blocking call is made from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationBroadcast.insert(data);
      // endTransaction in the finally block commits only if this line was reached. If insert
      // throws, the transaction ends without it and the row is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NotificationBroadcast> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row fails, none of the list is kept. An
      // empty list inserts nothing and just commits.
      __insertionAdapterOfNotificationBroadcast.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationBroadcast t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method discards. Deleting an id that
      // is not in the table does nothing and raises no error.
      __deletionAdapterOfNotificationBroadcast.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationBroadcast t) {
    __db.assertNotSuspendingTransaction();
    // Collects the number of rows changed: 1 when the entity's id exists in the table, 0 when it
    // does not.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfNotificationBroadcast.handle(t);
      __db.setTransactionSuccessful();
      // The count is returned from inside try, but endTransaction in finally still runs first, so
      // the change is committed before the caller sees the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<NotificationBroadcast>> observeAll() {
    // Ascending id order with no parameters, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationBroadcast ORDER BY id", 0);
    return observe(_statement);
  }

  @Override
  public LiveData<List<NotificationBroadcast>> observeByTypeAndDeepLink(final List<String> type,
      final String deepLinkIdentifier) {
    // The IN list is built at run time because its size depends on the caller's list. Example:
    // type = [a, b] gives "deeplink = ? AND type in (?,?)" with three slots. Slot 1 takes
    // deepLinkIdentifier and slots 2 and 3 take a and b.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NotificationBroadcast WHERE deeplink = ? AND type in (");
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id ASC");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + _inputSize);
    _statement.bindString(1, deepLinkIdentifier);
    // Type values start at slot 2 because slot 1 holds the deeplink.
    int _argIndex = 2;
    for (String _item : type) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return observe(_statement);
  }

  @Override
  public LiveData<List<NotificationBroadcast>> findByStatuses(final List<String> statuses,
      final String pattern) {
    // Slots are filled in the opposite order from observeByTypeAndDeepLink, because IN comes
    // before LIKE in this SQL. The statuses fill slots 1 to n and the pattern takes slot n+1; with
    // statuses [x, y] the pattern binds at 3. The pattern is bound as given, so any % or _
    // wildcards must already be in it.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NotificationBroadcast WHERE type IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND deeplink LIKE ?");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 1);
    int _argIndex = 1;
    for (String _item : statuses) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The loop has left _argIndex one past the last status, which is exactly the LIKE slot.
    _statement.bindString(_argIndex, pattern);
    return observe(_statement);
  }

  /**
   * The query runs again each time the NotificationBroadcast table changes while observed.
   */
  private LiveData<List<NotificationBroadcast>> observe(final RoomSQLiteQuery _statement) {
    // The false argument runs the query outside a transaction. The LiveData runs the callable when
    // it becomes active and again after each change to the named table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NotificationBroadcast"}, false, new Callable<List<NotificationBroadcast>>() {
      @Override
      public List<NotificationBroadcast> call() throws Exception {
        // The null argument means no cancellation signal, so a running query is not cancelled
        // early.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
          final List<NotificationBroadcast> _result = new ArrayList<NotificationBroadcast>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Arguments follow the NotificationBroadcast constructor's order. Nullable text
            // columns turn NULL into null, while id, deeplink and isRead are read directly.
            _result.add(new NotificationBroadcast(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),
                _cursor.getString(_cursorIndexOfDeeplink),
                _cursor.getInt(_cursorIndexOfIsRead) != 0,
                _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
                _cursor.isNull(_cursorIndexOfJsonData) ? null : _cursor.getString(_cursorIndexOfJsonData)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement must outlive single runs because every invalidation reruns it. It goes
        // back to Room's pool only when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Room calls this to learn which type converters the DAO needs; here the list is empty.
    return Collections.emptyList();
  }
}
