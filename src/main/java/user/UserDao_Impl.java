/*
 * Implements UserDao over Room. One insertion adapter binds the 22 columns for both saveUser and
 * insert. The three reads share one query and one cursor converter. The suspend read releases its
 * statement after one run. The Flow and LiveData rerun the query whenever the User table is
 * invalidated, so they keep their statement until they are finalized.
 */
package user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for AppDatabase's User table. lastBankAccount is stored as the
 * lastBankAccount_ columns of the same row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // Built once per DAO; its SQL is compiled and the statement reused by every insert.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here sets the bind indexes 1 to 22 used in bind, so a column added here
        // must be bound at the matching index.
        return "INSERT OR REPLACE INTO `User` (`id`,`name`,`email`,`phone`,`birthday`,`occupation`,`city`,`address`,`confirmedAt`,`confirmationToken`,`imageUrl`,`sex`,`passcode`,`countryCode`,`unreadCount`,`language`,`lastBankAccount_bank`,`lastBankAccount_number`,`lastBankAccount_accountName`,`lastBankAccount_phone`,`lastBankAccount_email`,`lastBankAccount_imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final User entity) {
        // The id goes in with bindString, as a non-null value, while the other text columns go
        // through bindNullable.
        statement.bindString(1, entity.getId());
        bindNullable(statement, 2, entity.getName());
        bindNullable(statement, 3, entity.getEmail());
        bindNullable(statement, 4, entity.getPhone());
        bindNullable(statement, 5, entity.getBirthday());
        bindNullable(statement, 6, entity.getOccupation());
        bindNullable(statement, 7, entity.getCity());
        bindNullable(statement, 8, entity.getAddress());
        bindNullable(statement, 9, entity.getConfirmedAt());
        bindNullable(statement, 10, entity.getConfirmationToken());
        bindNullable(statement, 11, entity.getImageUrl());
        bindNullable(statement, 12, entity.getSex());
        bindNullable(statement, 13, entity.getPasscode());
        bindNullable(statement, 14, entity.getCountryCode());
        // unreadCount is a primitive int, bound as a long.
        statement.bindLong(15, entity.getUnreadCount());
        bindNullable(statement, 16, entity.getLanguage());
        final User.BankAccount _tmpLastBankAccount = entity.getLastBankAccount();
        if (_tmpLastBankAccount != null) {
          // A present bank account binds its six fields with bindString directly.
          statement.bindString(17, _tmpLastBankAccount.getBank());
          statement.bindString(18, _tmpLastBankAccount.getNumber());
          statement.bindString(19, _tmpLastBankAccount.getAccountName());
          statement.bindString(20, _tmpLastBankAccount.getPhone());
          statement.bindString(21, _tmpLastBankAccount.getEmail());
          statement.bindString(22, _tmpLastBankAccount.getImageUrl());
        } else {
          // No bank account leaves all six columns NULL, which reads back as null.
          for (int _i = 17; _i <= 22; _i++) {
            statement.bindNull(_i);
          }
        }
      }
    };
  }

  // Maps a null Java string to SQL NULL, since bindString takes only a non-null value.
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object saveUser(final User user, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction dispatcher, with the coroutine
    // suspended until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ending without setTransactionSuccessful, as when insert throws, rolls the write back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insert(final User user) {
    // Throws if called from inside a suspending Room transaction, where a blocking call on this
    // thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs on the caller's thread and blocks it until the commit.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getUser(final Continuation<? super User> $completion) {
    // Takes a pooled statement with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
    // Lets cancelling the coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives null. The query has no ORDER BY, so with several rows, which one
          // comes first is up to SQLite.
          return _cursor.moveToFirst() ? __entityCursorConverter_appModelUser(_cursor) : null;
        } finally {
          _cursor.close();
          // Released after its single run, which returns it to the pool.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<User> observeUser() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
    // Reruns the callable each time the User table is invalidated and emits the new result,
    // including null once the table is empty.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"User"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_appModelUser(_cursor) : null;
        } finally {
          // Only the cursor is closed per run, because the statement is needed by the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the callable is collected, not after one run, because
        // every rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<User> getUserLiveData() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
    // The query runs while the LiveData has active observers and again after each invalidation of
    // User.
    return __db.getInvalidationTracker().createLiveData(new String[] {"User"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_appModelUser(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the row under the cursor. The bank account is built only when any of its columns holds a
   * value.
   */
  private static User __entityCursorConverter_appModelUser(@NonNull final Cursor _cursor) {
    // Columns are found by name, and getColumnIndexOrThrow throws if the table lacks one.
    final int _cursorIndexOfBank = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBankAccount_bank");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBankAccount_number");
    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBankAccount_accountName");
    final int _cursorIndexOfBankPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBankAccount_phone");
    final int _cursorIndexOfBankEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBankAccount_email");
    final int _cursorIndexOfBankImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBankAccount_imageUrl");
    final User.BankAccount _tmpLastBankAccount;
    // The bank account is null only when all six columns are NULL. For example, a row with only
    // lastBankAccount_bank set still yields a BankAccount, whose other five fields come from
    // getString on NULL columns.
    if (!(_cursor.isNull(_cursorIndexOfBank) && _cursor.isNull(_cursorIndexOfNumber)
        && _cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfBankPhone)
        && _cursor.isNull(_cursorIndexOfBankEmail) && _cursor.isNull(_cursorIndexOfBankImageUrl))) {
      _tmpLastBankAccount = new User.BankAccount(_cursor.getString(_cursorIndexOfBank),
          _cursor.getString(_cursorIndexOfNumber), _cursor.getString(_cursorIndexOfAccountName),
          _cursor.getString(_cursorIndexOfBankPhone), _cursor.getString(_cursorIndexOfBankEmail),
          _cursor.getString(_cursorIndexOfBankImageUrl));
    } else {
      _tmpLastBankAccount = null;
    }
    // The arguments must follow the order of User's constructor parameters, which is not the
    // column order in the insert.
    return new User(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        getNullableString(_cursor, "name"),
        getNullableString(_cursor, "email"),
        getNullableString(_cursor, "phone"),
        getNullableString(_cursor, "birthday"),
        getNullableString(_cursor, "occupation"),
        getNullableString(_cursor, "city"),
        getNullableString(_cursor, "address"),
        getNullableString(_cursor, "confirmedAt"),
        getNullableString(_cursor, "confirmationToken"),
        getNullableString(_cursor, "imageUrl"),
        getNullableString(_cursor, "sex"),
        getNullableString(_cursor, "passcode"),
        getNullableString(_cursor, "countryCode"),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount")),
        getNullableString(_cursor, "language"),
        _tmpLastBankAccount);
  }

  private static String getNullableString(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // NULL is checked first, so a missing value comes back as null.
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The User table needs no type converters.
    return Collections.emptyList();
  }
}
