/*
 * Saves and looks up BankAccount rows for Room. insert writes one account in a blocking
 * transaction and replaces any row with the same userId. getItemById reads an account back as a
 * suspend call that yields the account or null. Both use the database held from the constructor.
 */
package app.cart2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.BankAccount;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation behind CatalogDatabase.getCatalogDao(): the BankAccount table,
 * keyed by userId, so a user keeps one account, replaced on every save.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopVoucherDao_Impl implements ItemDataSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BankAccount> __insertionAdapterOfBankAccount;

  public ShopVoucherDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankAccount = new EntityInsertionAdapter<BankAccount>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a second insert for the same userId overwrites the stored account
        // instead of failing.
        return "INSERT OR REPLACE INTO `BankAccount` (`userId`,`bank`,`number`,`accountName`,`phone`,`email`,`imageUrl`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BankAccount entity) {
        // All seven fields go to bindString with no null check, in the column order of the INSERT
        // above.
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getBank());
        statement.bindString(3, entity.getNumber());
        statement.bindString(4, entity.getAccountName());
        statement.bindString(5, entity.getPhone());
        statement.bindString(6, entity.getEmail());
        statement.bindString(7, entity.getImageUrl());
      }
    };
  }

  @Override
  public void insert(final BankAccount item) {
    // This blocking write must not run inside a coroutine-based transaction. The finally block
    // rolls the insert back if it throws before setTransactionSuccessful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBankAccount.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getItemById(final String id, final Continuation<? super BankAccount> $completion) {
    // The id argument is matched against the userId column.
    final String _sql = "SELECT * FROM BankAccount WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BankAccount>() {
      @Override
      public BankAccount call() throws Exception {
        // The cancellation signal is passed to the query, so cancelling the calling coroutine can
        // interrupt a running query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // An empty result yields null; when there are rows, only the first is read.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Column indexes are looked up by name for this one row, and a missing column throws.
          return new BankAccount(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bank")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "number")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accountName")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "phone")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "email")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")));
        } finally {
          _cursor.close();
          // The statement is released after each call, so every lookup acquires a fresh one.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every BankAccount column is a plain String.
    return Collections.emptyList();
  }
}
