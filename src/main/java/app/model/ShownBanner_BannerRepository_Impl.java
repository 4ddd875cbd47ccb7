/*
 * Stores and reads the ids of banners already shown, in the ShownBanner table. Each method is a
 * suspend call that runs its SQL through CoroutinesRoom.execute and completes the continuation
 * with the result. The insert adapter and the delete statement are built once in the constructor
 * and reused by every call. The select query is acquired fresh on each fetch and released after
 * reading.
 */
package app.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for AppDatabase's ShownBanner table: the ids of the banners
 * already shown once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShownBanner_BannerRepository_Impl implements ShownBanner.BannerRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShownBanner> __insertionAdapterOfShownBanner;

  private final SharedSQLiteStatement __preparedStmtOfClearShown;

  public ShownBanner_BannerRepository_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShownBanner = new EntityInsertionAdapter<ShownBanner>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes marking the same id twice keep a single row instead of failing on the
        // key.
        return "INSERT OR REPLACE INTO `ShownBanner` (`id`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ShownBanner entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__preparedStmtOfClearShown = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement has no WHERE clause, so it deletes every row.
        return "DELETE FROM ShownBanner";
      }
    };
  }

  @Override
  public Object fetchShownBanner(final String id, final Continuation<? super ShownBanner> $completion) {
    // A pooled query is acquired with one argument slot, which the id fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShownBanner WHERE id = ?", 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction, and the cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShownBanner>() {
      @Override
      public ShownBanner call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Only the first row is read, and no matching row yields null: after markShown("promo"),
          // fetching "promo" returns a ShownBanner, while an unmarked id returns null.
          return _cursor.moveToFirst() ? new ShownBanner(_cursor.getString(_cursorIndexOfId)) : null;
        } finally {
          _cursor.close();
          // The query goes back to Room's pool even when reading throws, because the release is in
          // the finally block.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object markShown(final ShownBanner banner, final Continuation<? super Unit> $completion) {
    // true makes Room run this block as a write within a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A null banner writes nothing.
        if (banner == null) return Unit.INSTANCE;
        __db.beginTransaction();
        try {
          __insertionAdapterOfShownBanner.insert(banner);
          // The transaction is marked successful only after the insert returns. If the insert
          // throws, endTransaction rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearShown(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken for this call and returned in the outer finally, so a
        // later clearShown can reuse it even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearShown.acquire();
        try {
          __db.beginTransaction();
          try {
            // After this, every banner counts as not yet shown.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearShown.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This repository needs no type converters.
    return Collections.emptyList();
  }
}
