/*
 * Runs card-detail writes and lookups as Kotlin suspend calls. Each method hands a Callable to
 * CoroutinesRoom.execute, which runs it on Room's executor and resumes the caller with the result.
 * Inserts and lookups reuse the row code of the CardDetailDaoImpl held in __rows, while deletes
 * use a statement kept here. The writes pass true to execute so Room wraps them in a transaction;
 * the lookup passes false.
 */
package app.cache.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores card details in CacheDatabase's CardDetail table by card number, with the row layout of
 * CardDetailDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDetailStoreImpl implements CardDetailStore {
  private final RoomDatabase __db;

  private final CardDetailDaoImpl __rows;

  // Built once per store. Acquire returns the cached statement when it is free, so every acquire
  // must be paired with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCardDetail;

  public CardDetailStoreImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__rows = new CardDetailDaoImpl(__db);
    this.__preparedStmtOfDeleteCardDetail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM CardDetail WHERE number = ?";
      }
    };
  }

  @Override
  public Object insertCardDetail(final CardDetail cardDetail, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __rows.insert(cardDetail);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object findCardDetail(final String number, final Continuation<? super CardDetail> $completion) {
    // The query is acquired and bound before the coroutine starts and released in the callable's
    // finally, so it goes back to Room's pool whether queryFirst returns or throws.
    final RoomSQLiteQuery _statement = CardDetailDaoImpl.byNumber(number);
    return CoroutinesRoom.execute(__db, false, new Callable<CardDetail>() {
      @Override
      public CardDetail call() throws Exception {
        try {
          return __rows.queryFirst(_statement);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCardDetail(final String number, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardDetail.acquire();
        _stmt.bindString(1, number);
        try {
          // This inner transaction nests in the one execute opened. Without
          // setTransactionSuccessful, endTransaction rolls the delete back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteCardDetail.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
