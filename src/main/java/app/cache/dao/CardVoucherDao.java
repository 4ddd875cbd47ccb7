/*
 * Stores and reads wallet cards and vouchers in a Room-managed SQLite database, implementing
 * WalletDao. Inserts go through insertion adapters that replace conflicting rows. Archive-flag
 * updates and wallet-scoped deletes build "walletId IN (?,...)" statements sized to the id list.
 * Reads return paged DataSource factories that put active items first and then sort by index.
 * Blocking methods open their own transaction after Room checks that they are not inside a
 * suspending one, while suspending methods run their work through CoroutinesRoom.execute or
 * withTransaction. Card balances are stored as JSON text through the one shared currencyConverter.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card;
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher;
import com.eldarel.wallet.model.TadaCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One instance holds the database, two insertion adapters and two cached delete statements; each
 * other query method compiles its own statement on every call.
 */
public final class CardVoucherDao implements WalletDao {
  /**
   * Turns a card balance into the JSON string stored in the balance column and back again. The
   * same instance serves the Card bind method and the Card row conversion in getCardsPaged, so
   * writing and reading use one format.
   */
  private final TadaCurrency.TadaCurrencyConverter currencyConverter = new TadaCurrency.TadaCurrencyConverter();
  private final RoomDatabase database;
  /**
   * Each adapter keeps one compiled insert statement and reuses it across insert calls; the
   * voucher adapter below works the same way.
   */
  private final EntityInsertionAdapter<Card> insertionAdapterOfCard;
  private final EntityInsertionAdapter<Voucher> insertionAdapterOfVoucher;
  /**
   * Cached single-placeholder delete statements, acquired and released by deleteVouchersByArchived
   * and deleteCardsByArchived instead of being compiled on each call.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteVouchersByArchived;
  private final SharedSQLiteStatement preparedStmtOfDeleteCardsByArchived;

  /**
   * The adapters and shared statements are only bound to the given database here; each createQuery
   * runs when its statement is first needed, not in this constructor.
   */
  public CardVoucherDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfCard = new EntityInsertionAdapter<Card>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a card whose key already exists overwrite the stored row instead of
        // failing the insert. The 22 column names map by position to the 22 placeholders, so bind
        // must use parameter N for the Nth column listed here.
        return "INSERT OR REPLACE INTO `Card` (`index`,`id`,`walletId`,`number`,`archived`,`programType`,`isRegister`,`isProgramActive`,`isMerchantActive`,`expiredAt`,`status`,`hasExpiry`,`programName`,`balance`,`isBalanceHide`,`balanceName`,`cardIcon`,`image`,`brand`,`primaryColor`,`secondaryColor`,`isCardActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable text field binds NULL when absent. Booleans are stored as 1 or 0, and the
      // primitive index is bound directly with no null check.
      @Override
      public void bind(SupportSQLiteStatement statement, Card value) {
        statement.bindLong(1, value.getIndex());
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getWalletId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getWalletId());
        }
        if (value.getNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNumber());
        }
        // Stored as 1 for true and 0 for false, the same encoding the archived filters in this
        // class bind, so a card written here matches the "archived = ?" queries.
        statement.bindLong(5, value.getArchived() ? 1 : 0);
        if (value.getProgramType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProgramType());
        }
        statement.bindLong(7, value.isRegister() ? 1 : 0);
        statement.bindLong(8, value.isProgramActive() ? 1 : 0);
        statement.bindLong(9, value.isMerchantActive() ? 1 : 0);
        if (value.getExpiredAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getExpiredAt());
        }
        if (value.getStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getStatus());
        }
        statement.bindLong(12, value.getHasExpiry() ? 1 : 0);
        if (value.getProgramName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getProgramName());
        }
        // The balance is serialized before binding, and a null JSON result is stored as SQL NULL.
        // getCardsPaged throws when fromJson returns null for this column, so a row can only be
        // read back if fromJson accepts its stored value.
        final String _tmp = currencyConverter.toJson(value.getBalance());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        statement.bindLong(15, value.isBalanceHide() ? 1 : 0);
        if (value.getBalanceName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getBalanceName());
        }
        if (value.getCardIcon() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getCardIcon());
        }
        if (value.getImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getImage());
        }
        if (value.getBrand() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getBrand());
        }
        if (value.getPrimaryColor() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getPrimaryColor());
        }
        if (value.getSecondaryColor() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getSecondaryColor());
        }
        statement.bindLong(22, value.isCardActive() ? 1 : 0);
      }
    };
    // Voucher columns start with id rather than index, so positions here differ from the Card
    // adapter. The 18 columns match the 18 placeholders and the bind indexes below.
    this.insertionAdapterOfVoucher = new EntityInsertionAdapter<Voucher>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Voucher` (`id`,`walletId`,`index`,`masterId`,`number`,`merchantMId`,`expiredAt`,`usedAt`,`status`,`name`,`imageUrl`,`minTransaction`,`merchantName`,`totalEgift`,`archived`,`isReachLimitDailyUsage`,`globalStatus`,`isVoucherActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Voucher value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getWalletId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getWalletId());
        }
        statement.bindLong(3, value.getIndex());
        if (value.getMasterId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMasterId());
        }
        if (value.getNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getNumber());
        }
        if (value.getMerchantMId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMerchantMId());
        }
        if (value.getExpiredAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getExpiredAt());
        }
        if (value.getUsedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUsedAt());
        }
        if (value.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getStatus());
        }
        if (value.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getName());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getImageUrl());
        }
        // minTransaction is a boxed Double: null is stored as NULL, and any other value is stored
        // as a REAL and read back with getDouble.
        if (value.getMinTransaction() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, value.getMinTransaction());
        }
        if (value.getMerchantName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getMerchantName());
        }
        if (value.getTotalEgift() == null) {
          statement.bindNull(14);
        } else {
          // totalEgift is unboxed with intValue and stored as an integer; getVouchersPaged reads
          // it back with getInt.
          statement.bindLong(14, value.getTotalEgift().intValue());
        }
        statement.bindLong(15, value.isArchived() ? 1 : 0);
        statement.bindLong(16, value.isReachLimitDailyUsage() ? 1 : 0);
        if (value.getGlobalStatus() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getGlobalStatus());
        }
        statement.bindLong(18, value.isVoucherActive() ? 1 : 0);
      }
    };
    // The single placeholder takes the archived flag as 1 or 0, and the statement is compiled when
    // it is first acquired.
    this.preparedStmtOfDeleteVouchersByArchived = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM Voucher WHERE archived = ?";
      }
    };
    this.preparedStmtOfDeleteCardsByArchived = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM Card WHERE archived = ?";
      }
    };
  }

  /**
   * Removes cards of the given wallets whose archived flag equals archive. Cards in the same
   * wallets with the other flag value stay.
   */
  @Override
  public void deleteCardsBySelection(List<String> selection, boolean archive) {
    deleteSelection("Card", selection, archive);
  }

  /**
   * Same as deleteCardsBySelection but on the Voucher table. deleteSelection gets its table name
   * only from these two literals, never from a caller's argument.
   */
  @Override
  public void deleteVouchersBySelection(List<String> selection, boolean archive) {
    deleteSelection("Voucher", selection, archive);
  }

  /**
   * Deletes the rows of these wallets that have the given archived flag, in one transaction. The
   * ids bind after the flag, so for 2 ids the SQL is "DELETE FROM Card WHERE archived = ? AND
   * walletId IN (?,?)".
   */
  private void deleteSelection(String table, List<String> walletIds, boolean archived) {
    // Room checks that this blocking call is not made from within a suspending transaction; the
    // check runs before any SQL is built.
    database.assertNotSuspendingTransaction();
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("DELETE FROM ").append(table).append(" WHERE archived = ? AND walletId IN (");
    // Appends one "?" per id, separated by commas; with an empty list nothing is appended and the
    // clause reads "IN ()".
    StringUtil.appendPlaceholders(builder, walletIds.size());
    SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
    statement.bindLong(1, archived ? 1 : 0);
    // Ids start at parameter 2 because parameter 1 holds the flag. For ids ["a", null], the
    // statement gets 1 or 0 at 1, "a" at 2 and NULL at 3. A NULL inside IN never equals a stored
    // walletId, so that entry matches no row.
    int argIndex = 2;
    for (String walletId : walletIds) {
      if (walletId == null) {
        statement.bindNull(argIndex);
      } else {
        statement.bindString(argIndex, walletId);
      }
      argIndex++;
    }
    // The statement is compiled and bound before the transaction opens. setTransactionSuccessful
    // is reached only if the delete returns normally, so a thrown error leaves endTransaction to
    // close the transaction without committing it.
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns an empty list; the currency converter this class uses is created in its own field
   * instead of being supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the interface's default implementation inside a suspending transaction.
  @Override
  public Object archiveWallets(List<String> walletIds, boolean archived, Continuation<? super Unit> continuation) {
    // The block receives the continuation that withTransaction supplies, not the caller's, so the
    // default body runs and resumes inside the transaction. Passing CardVoucherDao.this makes that
    // body act on this DAO.
    return RoomDatabaseKt.withTransaction(database,
        (innerContinuation) -> WalletDao.DefaultImpls.archiveWallets(CardVoucherDao.this, walletIds, archived, innerContinuation),
        continuation);
  }

  /**
   * Sets the archived flag of every card in the given wallets, whatever its current value. For two
   * ids the SQL reads "UPDATE Card SET archived = ? WHERE walletId IN (?,?)", with the flag at
   * parameter 1 and the ids at 2 and 3.
   */
  @Override
  public void setCardsArchived(List<String> walletIds, boolean archived) {
    database.assertNotSuspendingTransaction();
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("UPDATE Card SET archived = ");
    builder.append("?");
    builder.append(" WHERE walletId IN (");
    StringUtil.appendPlaceholders(builder, walletIds.size());
    String sql = builder.append(")").toString();
    SupportSQLiteStatement statement = database.compileStatement(sql);
    statement.bindLong(1, archived ? 1 : 0);
    int argIndex = 2;
    for (String walletId : walletIds) {
      if (walletId == null) {
        statement.bindNull(argIndex);
      } else {
        statement.bindString(argIndex, walletId);
      }
      argIndex++;
    }
    // As in deleteSelection, the update commits only if executeUpdateDelete returns without
    // throwing; the row count it returns is not used.
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns a factory of page sources over all vouchers with the given flag. Active vouchers
   * (stored 1) come before inactive ones (stored 0), and each group is sorted by index ascending.
   * Vouchers that share both values have no fixed relative order.
   */
  @Override
  public DataSource.Factory<Integer, Voucher> getVouchersPaged(boolean archived) {
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one bound argument.
    RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Voucher WHERE archived = ? ORDER BY isVoucherActive DESC, `index` ASC", 1);
    // The flag is bound once here, and every data source the factory creates shares this one
    // query. The factory is therefore fixed to that archived value; call the method again to get
    // the other value.
    roomQuery.bindLong(1, archived ? 1 : 0);
    return new DataSource.Factory<Integer, Voucher>() {
      @Override
      public LimitOffsetDataSource<Voucher> create() {
        // Each source pages the query with limit and offset and is tied to the Voucher table. A
        // write to that table invalidates the source, and the pager then asks create() for a new
        // one.
        return new LimitOffsetDataSource<Voucher>(
            database,
            roomQuery,
            false,
            true, "Voucher") {
          @Override
          protected List<Voucher> convertRows(Cursor cursor) {
            // Columns are looked up by name once per cursor, and each lookup throws if the column
            // is missing. Renaming a Voucher column without changing these names fails when rows
            // are read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(cursor, "walletId");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(cursor, "masterId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfMerchantMId = CursorUtil.getColumnIndexOrThrow(cursor, "merchantMId");
            final int _cursorIndexOfExpiredAt = CursorUtil.getColumnIndexOrThrow(cursor, "expiredAt");
            final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(cursor, "usedAt");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfMinTransaction = CursorUtil.getColumnIndexOrThrow(cursor, "minTransaction");
            final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
            final int _cursorIndexOfTotalEgift = CursorUtil.getColumnIndexOrThrow(cursor, "totalEgift");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            final int _cursorIndexOfIsReachLimitDailyUsage = CursorUtil.getColumnIndexOrThrow(cursor, "isReachLimitDailyUsage");
            final int _cursorIndexOfGlobalStatus = CursorUtil.getColumnIndexOrThrow(cursor, "globalStatus");
            final int _cursorIndexOfIsVoucherActive = CursorUtil.getColumnIndexOrThrow(cursor, "isVoucherActive");
            // Sized to the number of rows in this page's cursor, so the list does not have to grow
            // while it fills.
            final List<Voucher> _result = new ArrayList<Voucher>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Voucher _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpWalletId;
              if (cursor.isNull(_cursorIndexOfWalletId)) {
                _tmpWalletId = null;
              } else {
                _tmpWalletId = cursor.getString(_cursorIndexOfWalletId);
              }
              final int _tmpIndex;
              // index is read with getInt and no null check, matching the primitive int that the
              // Voucher adapter always binds.
              _tmpIndex = cursor.getInt(_cursorIndexOfIndex);
              final String _tmpMasterId;
              if (cursor.isNull(_cursorIndexOfMasterId)) {
                _tmpMasterId = null;
              } else {
                _tmpMasterId = cursor.getString(_cursorIndexOfMasterId);
              }
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              final String _tmpMerchantMId;
              if (cursor.isNull(_cursorIndexOfMerchantMId)) {
                _tmpMerchantMId = null;
              } else {
                _tmpMerchantMId = cursor.getString(_cursorIndexOfMerchantMId);
              }
              final String _tmpExpiredAt;
              if (cursor.isNull(_cursorIndexOfExpiredAt)) {
                _tmpExpiredAt = null;
              } else {
                _tmpExpiredAt = cursor.getString(_cursorIndexOfExpiredAt);
              }
              final String _tmpUsedAt;
              if (cursor.isNull(_cursorIndexOfUsedAt)) {
                _tmpUsedAt = null;
              } else {
                _tmpUsedAt = cursor.getString(_cursorIndexOfUsedAt);
              }
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpImageUrl;
              if (cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
              }
              // Boxed, so a NULL column stays null instead of becoming 0.0.
              final Double _tmpMinTransaction;
              if (cursor.isNull(_cursorIndexOfMinTransaction)) {
                _tmpMinTransaction = null;
              } else {
                _tmpMinTransaction = cursor.getDouble(_cursorIndexOfMinTransaction);
              }
              final String _tmpMerchantName;
              if (cursor.isNull(_cursorIndexOfMerchantName)) {
                _tmpMerchantName = null;
              } else {
                _tmpMerchantName = cursor.getString(_cursorIndexOfMerchantName);
              }
              final Integer _tmpTotalEgift;
              if (cursor.isNull(_cursorIndexOfTotalEgift)) {
                _tmpTotalEgift = null;
              } else {
                _tmpTotalEgift = cursor.getInt(_cursorIndexOfTotalEgift);
              }
              final boolean _tmpArchived;
              // Any nonzero stored value reads as true, and the adapters only ever write 1 or 0.
              _tmpArchived = cursor.getInt(_cursorIndexOfArchived) != 0;
              final boolean _tmpIsReachLimitDailyUsage;
              _tmpIsReachLimitDailyUsage = cursor.getInt(_cursorIndexOfIsReachLimitDailyUsage) != 0;
              final String _tmpGlobalStatus;
              if (cursor.isNull(_cursorIndexOfGlobalStatus)) {
                _tmpGlobalStatus = null;
              } else {
                _tmpGlobalStatus = cursor.getString(_cursorIndexOfGlobalStatus);
              }
              final boolean _tmpIsVoucherActive;
              _tmpIsVoucherActive = cursor.getInt(_cursorIndexOfIsVoucherActive) != 0;
              // Arguments follow the column order of the Voucher insert statement. The constructor
              // must take them in this order, and swapping two fields of the same type would
              // compile but store them in each other's places.
              _item = new Voucher(_tmpId,_tmpWalletId,_tmpIndex,_tmpMasterId,_tmpNumber,_tmpMerchantMId,_tmpExpiredAt,_tmpUsedAt,_tmpStatus,_tmpName,_tmpImageUrl,_tmpMinTransaction,_tmpMerchantName,_tmpTotalEgift,_tmpArchived,_tmpIsReachLimitDailyUsage,_tmpGlobalStatus,_tmpIsVoucherActive);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same steps as setCardsArchived on the Voucher table: flag at parameter 1, wallet ids from
   * parameter 2, all run in one transaction.
   */
  @Override
  public void setVouchersArchived(List<String> walletIds, boolean archived) {
    database.assertNotSuspendingTransaction();
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("UPDATE Voucher SET archived = ");
    builder.append("?");
    builder.append(" WHERE walletId IN (");
    StringUtil.appendPlaceholders(builder, walletIds.size());
    String sql = builder.append(")").toString();
    SupportSQLiteStatement statement = database.compileStatement(sql);
    statement.bindLong(1, archived ? 1 : 0);
    int argIndex = 2;
    for (String walletId : walletIds) {
      if (walletId == null) {
        statement.bindNull(argIndex);
      } else {
        statement.bindString(argIndex, walletId);
      }
      argIndex++;
    }
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object deleteVouchersByIds(List<String> walletIds, Continuation<? super Unit> continuation) {
    // Passing true makes Room run the callable on its transaction dispatcher, or directly when the
    // database is already in a transaction, as inside withTransaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder builder = StringUtil.newStringBuilder();
        // No archived filter here, so every voucher of the listed wallets is deleted whatever its
        // flag. Parameters start at 1 because nothing comes before the ids; for ["w1", "w2"] the
        // SQL is "DELETE FROM Voucher WHERE walletId IN (?,?)".
        builder.append("DELETE FROM Voucher WHERE walletId IN (");
        StringUtil.appendPlaceholders(builder, walletIds.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        int argIndex = 1;
        for (String walletId : walletIds) {
          if (walletId == null) {
            statement.bindNull(argIndex);
          } else {
            statement.bindString(argIndex, walletId);
          }
          argIndex++;
        }
        // When this runs inside archiveWallets or deleteWalletByIds, this begin nests in the outer
        // transaction. Nothing is committed until the outer transaction ends. A failure here
        // without setTransactionSuccessful marks the whole outer transaction as failed.
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes every card of the listed wallets regardless of its archived flag, with ids bound from
   * parameter 1, exactly as deleteVouchersByIds does for vouchers.
   */
  @Override
  public Object deleteCardsByIds(List<String> walletIds, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM Card WHERE walletId IN (");
        StringUtil.appendPlaceholders(builder, walletIds.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        int argIndex = 1;
        for (String walletId : walletIds) {
          if (walletId == null) {
            statement.bindNull(argIndex);
          } else {
            statement.bindString(argIndex, walletId);
          }
          argIndex++;
        }
        // This begin nests inside any outer transaction the same way as in deleteVouchersByIds.
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the whole list in one transaction. If any row fails, setTransactionSuccessful is
   * skipped and none of the list is committed. An empty list opens and commits a transaction that
   * writes nothing.
   */
  @Override
  public void insertCards(List<Card> cards) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each card is bound with the adapter's bind and run as INSERT OR REPLACE, so a card with an
      // existing key replaces that row instead of failing.
      insertionAdapterOfCard.insert(cards);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a suspending transaction.
  @Override
  public Object deleteWalletByIds(List<String> walletIds, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(database,
        (innerContinuation) -> WalletDao.DefaultImpls.deleteWalletByIds(CardVoucherDao.this, walletIds, innerContinuation),
        continuation);
  }

  /**
   * Card version of getVouchersPaged: the flag is fixed when the factory is built, active cards
   * come first and then index ascending, and each source is tied to the Card table for
   * invalidation.
   */
  @Override
  public DataSource.Factory<Integer, Card> getCardsPaged(boolean archived) {
    RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE archived = ? ORDER BY isCardActive DESC, `index` ASC", 1);
    roomQuery.bindLong(1, archived ? 1 : 0);
    return new DataSource.Factory<Integer, Card>() {
      @Override
      public LimitOffsetDataSource<Card> create() {
        return new LimitOffsetDataSource<Card>(
            database,
            roomQuery,
            false,
            true, "Card") {
          @Override
          protected List<Card> convertRows(Cursor cursor) {
            // Lookups are by name, so the column order that SELECT * returns does not matter; a
            // missing column throws.
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(cursor, "walletId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(cursor, "programType");
            final int _cursorIndexOfIsRegister = CursorUtil.getColumnIndexOrThrow(cursor, "isRegister");
            final int _cursorIndexOfIsProgramActive = CursorUtil.getColumnIndexOrThrow(cursor, "isProgramActive");
            final int _cursorIndexOfIsMerchantActive = CursorUtil.getColumnIndexOrThrow(cursor, "isMerchantActive");
            final int _cursorIndexOfExpiredAt = CursorUtil.getColumnIndexOrThrow(cursor, "expiredAt");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfHasExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "hasExpiry");
            final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(cursor, "programName");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            final int _cursorIndexOfIsBalanceHide = CursorUtil.getColumnIndexOrThrow(cursor, "isBalanceHide");
            final int _cursorIndexOfBalanceName = CursorUtil.getColumnIndexOrThrow(cursor, "balanceName");
            final int _cursorIndexOfCardIcon = CursorUtil.getColumnIndexOrThrow(cursor, "cardIcon");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
            final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "primaryColor");
            final int _cursorIndexOfSecondaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryColor");
            final int _cursorIndexOfIsCardActive = CursorUtil.getColumnIndexOrThrow(cursor, "isCardActive");
            final List<Card> _result = new ArrayList<Card>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Card _item;
              final int _tmpIndex;
              _tmpIndex = cursor.getInt(_cursorIndexOfIndex);
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpWalletId;
              if (cursor.isNull(_cursorIndexOfWalletId)) {
                _tmpWalletId = null;
              } else {
                _tmpWalletId = cursor.getString(_cursorIndexOfWalletId);
              }
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              final boolean _tmpArchived;
              _tmpArchived = cursor.getInt(_cursorIndexOfArchived) != 0;
              final String _tmpProgramType;
              if (cursor.isNull(_cursorIndexOfProgramType)) {
                _tmpProgramType = null;
              } else {
                _tmpProgramType = cursor.getString(_cursorIndexOfProgramType);
              }
              final boolean _tmpIsRegister;
              _tmpIsRegister = cursor.getInt(_cursorIndexOfIsRegister) != 0;
              final boolean _tmpIsProgramActive;
              _tmpIsProgramActive = cursor.getInt(_cursorIndexOfIsProgramActive) != 0;
              final boolean _tmpIsMerchantActive;
              _tmpIsMerchantActive = cursor.getInt(_cursorIndexOfIsMerchantActive) != 0;
              final String _tmpExpiredAt;
              if (cursor.isNull(_cursorIndexOfExpiredAt)) {
                _tmpExpiredAt = null;
              } else {
                _tmpExpiredAt = cursor.getString(_cursorIndexOfExpiredAt);
              }
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              final boolean _tmpHasExpiry;
              _tmpHasExpiry = cursor.getInt(_cursorIndexOfHasExpiry) != 0;
              final String _tmpProgramName;
              if (cursor.isNull(_cursorIndexOfProgramName)) {
                _tmpProgramName = null;
              } else {
                _tmpProgramName = cursor.getString(_cursorIndexOfProgramName);
              }
              // The raw JSON text, or null when the column is NULL; it goes to fromJson in both
              // cases.
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfBalance)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfBalance);
              }
              final TadaCurrency _tmpBalance;
              _tmpBalance = currencyConverter.fromJson(_tmp);
              // A Card needs a balance, so a null from fromJson stops conversion with
              // IllegalStateException. The page load then fails instead of producing a Card
              // without a balance.
              if (_tmpBalance == null) {
                throw new IllegalStateException("Expected non-null com.eldarel.wallet.model.TadaCurrency, but it was null.");
              }
              final boolean _tmpIsBalanceHide;
              _tmpIsBalanceHide = cursor.getInt(_cursorIndexOfIsBalanceHide) != 0;
              final String _tmpBalanceName;
              if (cursor.isNull(_cursorIndexOfBalanceName)) {
                _tmpBalanceName = null;
              } else {
                _tmpBalanceName = cursor.getString(_cursorIndexOfBalanceName);
              }
              final String _tmpCardIcon;
              if (cursor.isNull(_cursorIndexOfCardIcon)) {
                _tmpCardIcon = null;
              } else {
                _tmpCardIcon = cursor.getString(_cursorIndexOfCardIcon);
              }
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpBrand;
              if (cursor.isNull(_cursorIndexOfBrand)) {
                _tmpBrand = null;
              } else {
                _tmpBrand = cursor.getString(_cursorIndexOfBrand);
              }
              final String _tmpPrimaryColor;
              if (cursor.isNull(_cursorIndexOfPrimaryColor)) {
                _tmpPrimaryColor = null;
              } else {
                _tmpPrimaryColor = cursor.getString(_cursorIndexOfPrimaryColor);
              }
              final String _tmpSecondaryColor;
              if (cursor.isNull(_cursorIndexOfSecondaryColor)) {
                _tmpSecondaryColor = null;
              } else {
                _tmpSecondaryColor = cursor.getString(_cursorIndexOfSecondaryColor);
              }
              final boolean _tmpIsCardActive;
              _tmpIsCardActive = cursor.getInt(_cursorIndexOfIsCardActive) != 0;
              // Arguments follow the column order of the Card insert statement. Two swapped
              // arguments of the same type would compile but put each value in the other's field.
              _item = new Card(_tmpIndex,_tmpId,_tmpWalletId,_tmpNumber,_tmpArchived,_tmpProgramType,_tmpIsRegister,_tmpIsProgramActive,_tmpIsMerchantActive,_tmpExpiredAt,_tmpStatus,_tmpHasExpiry,_tmpProgramName,_tmpBalance,_tmpIsBalanceHide,_tmpBalanceName,_tmpCardIcon,_tmpImage,_tmpBrand,_tmpPrimaryColor,_tmpSecondaryColor,_tmpIsCardActive);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Deletes every voucher whose archived flag equals the argument, across all wallets.
   */
  @Override
  public Object deleteVouchersByArchived(boolean archived, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached statement when it is free and a newly compiled one otherwise.
        // The release in finally frees the cached one even when the delete throws; without it,
        // later calls would find the cached statement still taken and compile a new one each time.
        SupportSQLiteStatement statement = preparedStmtOfDeleteVouchersByArchived.acquire();
        statement.bindLong(1, archived ? 1 : 0);
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          preparedStmtOfDeleteVouchersByArchived.release(statement);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every card with the given flag across all wallets, using the shared statement acquired
   * and released the same way as for vouchers.
   */
  @Override
  public Object deleteCardsByArchived(boolean archived, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        SupportSQLiteStatement statement = preparedStmtOfDeleteCardsByArchived.acquire();
        statement.bindLong(1, archived ? 1 : 0);
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          preparedStmtOfDeleteCardsByArchived.release(statement);
        }
      }
    }, continuation);
  }

  /**
   * Same all-or-nothing insert as insertCards, using INSERT OR REPLACE on the Voucher table.
   */
  @Override
  public void insertVouchers(List<Voucher> vouchers) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapterOfVoucher.insert(vouchers);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
