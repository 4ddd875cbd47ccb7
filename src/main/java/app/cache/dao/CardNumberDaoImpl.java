/*
 * Reads and writes the ExpiredSubscription table, whose rows hold one number column, as Kotlin
 * suspend calls. Each write method wraps one adapter call in a Runnable and passes it to write,
 * which runs it in a transaction through CoroutinesRoom.execute. findByNumber runs a read query
 * with a cancellation signal. The three adapters are built once in the constructor and reused by
 * every call.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.CardDetailEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for CacheDatabase's ExpiredSubscription table: the numbers of
 * the cards whose expired subscription was already shown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardNumberDaoImpl implements CardNumberDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE makes inserting an already stored number replace its row instead of failing,
  // so repeated inserts of one card are harmless.
  private final EntityInsertionAdapter<CardDetailEntity> __insertionAdapterOfCardDetailEntity;

  private final EntityDeletionOrUpdateAdapter<CardDetailEntity> __deletionAdapterOfCardDetailEntity;

  private final EntityDeletionOrUpdateAdapter<CardDetailEntity> __updateAdapterOfCardDetailEntity;

  public CardNumberDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardDetailEntity = new EntityInsertionAdapter<CardDetailEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ExpiredSubscription` (`number`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CardDetailEntity entity) {
        statement.bindString(1, entity.getNumber());
      }
    };
    // Deletes match on number only; a number not in the table deletes nothing and raises no error.
    this.__deletionAdapterOfCardDetailEntity = new EntityDeletionOrUpdateAdapter<CardDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ExpiredSubscription` WHERE `number` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CardDetailEntity entity) {
        statement.bindString(1, entity.getNumber());
      }
    };
    this.__updateAdapterOfCardDetailEntity = new EntityDeletionOrUpdateAdapter<CardDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ExpiredSubscription` SET `number` = ? WHERE `number` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CardDetailEntity entity) {
        // Both placeholders get the same number, so the update finds the row by number and writes
        // that same value back. The key itself never changes, and OR ABORT aborts the statement on
        // a constraint conflict.
        statement.bindString(1, entity.getNumber());
        statement.bindString(2, entity.getNumber());
      }
    };
  }

  @Override
  public Object findByNumber(final String number, final Continuation<? super CardDetailEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExpiredSubscription WHERE number = ?", 1);
    _statement.bindString(1, number);
    // The signal lets Room cancel the running query when the caller's coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CardDetailEntity>() {
      @Override
      public CardDetailEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result has no number column, rather than reading a wrong index.
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          // Only the first row is read; with no match the caller receives null.
          return _cursor.moveToFirst() ? new CardDetailEntity(_cursor.getString(_cursorIndexOfNumber)) : null;
        } finally {
          _cursor.close();
          // Closing the cursor and releasing the statement in finally returns both even when
          // reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCardNumber(final CardDetailEntity data, final Continuation<? super Unit> $completion) {
    return write(new Runnable() {
      @Override
      public void run() {
        __insertionAdapterOfCardDetailEntity.insert(data);
      }
    }, $completion);
  }

  @Override
  public Object updateCardNumber(final CardDetailEntity data, final Continuation<? super Unit> $completion) {
    return write(new Runnable() {
      @Override
      public void run() {
        __updateAdapterOfCardDetailEntity.handle(data);
      }
    }, $completion);
  }

  @Override
  public Object deleteCardNumber(final CardDetailEntity data, final Continuation<? super Unit> $completion) {
    return write(new Runnable() {
      @Override
      public void run() {
        __deletionAdapterOfCardDetailEntity.handle(data);
      }
    }, $completion);
  }

  /**
   * Runs the write in its own transaction on Room's write executor.
   */
  private Object write(final Runnable action, final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable inside its own transaction, so the begin below
    // nests in it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          action.run();
          // If action throws, this line is skipped and endTransaction rolls the write back before
          // the exception reaches the caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // No type converters are used, because the only column is a plain string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
