/*
 * Stores recent-search ids in the RecentSearch table and reads back the Card rows whose id appears
 * there. Insert, insert-all, delete and update are blocking calls, and each runs its adapter's
 * statement inside its own transaction on the shared database. getAllCards is the only
 * asynchronous path: it hands a Callable to CoroutinesRoom, which runs it and delivers the list
 * through the continuation. The one TadaCurrency converter turns each card's stored balance text
 * into an object as rows are read.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.RecentSearchEntity;
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card;
import com.eldarel.wallet.model.TadaCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class RecentSearchDao implements CardDao {
    /**
     * One converter instance is reused for every row read in getAllCards, where it parses the
     * balance column.
     */
    private final TadaCurrency.TadaCurrencyConverter currencyConverter = new TadaCurrency.TadaCurrencyConverter();
    private final EntityDeletionOrUpdateAdapter<RecentSearchEntity> deleteAdapter;
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RecentSearchEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<RecentSearchEntity> updateAdapter;

    /**
     * Returns an empty immutable list, so this class names no converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public RecentSearchDao(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means that if the new id conflicts with a constraint on an existing
        // row, the old row is replaced instead of the insert failing.
        this.insertAdapter = new EntityInsertionAdapter<RecentSearchEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RecentSearch` (`id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearchEntity entity) {
                // A null id is bound as SQL NULL rather than passed to bindString.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        // Rows are matched on id alone; a NULL id matches no row, because NULL = NULL is not true
        // in SQL.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RecentSearchEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `RecentSearch` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearchEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        // UPDATE OR ABORT undoes the statement's changes if it breaks a constraint. Because the id
        // is written back onto itself, the stored value does not change, and the returned count
        // only shows whether a row with that id exists.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecentSearchEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `RecentSearch` SET `id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearchEntity entity) {
                // The id is both the new value and the key of the row to update.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
            }
        };
    }

    @Override
    public void insert(RecentSearchEntity recentSearch) {
        // Throws if this blocking call is made while a suspending transaction is open, so the
        // write cannot end up outside that transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(recentSearch);
            // The transaction is marked successful only after the insert returns; if the insert
            // throws, endTransaction in the finally block rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends RecentSearchEntity> recentSearches) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes into one transaction: if any element fails, none of the rows are
            // kept. An empty list commits with nothing written.
            this.insertAdapter.insert(recentSearches);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(RecentSearchEntity recentSearch) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows deleted, and that count is dropped here, so
            // deleting an id that is not stored succeeds silently.
            this.deleteAdapter.handle(recentSearch);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(RecentSearchEntity recentSearch) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count is the number of rows that matched: 1 for a stored id, 0 for an unknown or
            // null id.
            final int updated = this.updateAdapter.handle(recentSearch);
            this.database.setTransactionSuccessful();
            // Returning from inside try still runs the finally block, so endTransaction always
            // follows the commit mark.
            return updated;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getAllCards(Continuation<? super List<Card>> continuation) {
        // Takes no bind arguments. The subquery restricts the Card rows to ids present in
        // RecentSearch, and no ORDER BY is given, so the row order is not fixed. The query object
        // is borrowed from a pool and is given back in the finally block.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE id IN (SELECT `id` FROM RecentSearch)", 0);
        // The signal lets a cancelled coroutine stop the query.
        final CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        Callable<List<Card>> callable = new Callable<List<Card>>() {
            @Override
            public List<Card> call() throws Exception {
                // The Callable reaches the private database through the static accessor below.
                Cursor query = DBUtil.query(getDatabase(RecentSearchDao.this), acquire, false, null);
                List<Card> arrayList;
                try {
                    // Columns are found by name, so the column order from SELECT * does not
                    // matter; a missing column throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "index");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "walletId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "number");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "archived");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "programType");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isRegister");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isProgramActive");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isMerchantActive");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "expiredAt");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "hasExpiry");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "programName");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "balance");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isBalanceHide");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "balanceName");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "cardIcon");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "brand");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "primaryColor");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "secondaryColor");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "isCardActive");
                    // The list is sized to the cursor's row count, so it does not grow while rows
                    // are added.
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        int index = query.getInt(columnIndexOrThrow);
                        String id = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String walletId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String number = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        // Booleans are stored as integers: any nonzero value reads as true, so 2
                        // gives true and 0 gives false.
                        boolean archived = query.getInt(columnIndexOrThrow5) != 0;
                        String programType = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        boolean isRegister = query.getInt(columnIndexOrThrow7) != 0;
                        boolean isProgramActive = query.getInt(columnIndexOrThrow8) != 0;
                        boolean isMerchantActive = query.getInt(columnIndexOrThrow9) != 0;
                        String expiredAt = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        String status = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        boolean hasExpiry = query.getInt(columnIndexOrThrow12) != 0;
                        String programName = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                        String balance = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                        // The balance text, which may be null, is parsed by the converter. A null
                        // result throws IllegalStateException, which aborts the whole read rather
                        // than skipping the row.
                        TadaCurrency tadaCurrency = getCurrencyConverter(RecentSearchDao.this).fromJson(balance);
                        if (tadaCurrency == null) {
                            throw new IllegalStateException("Expected non-null com.eldarel.wallet.model.TadaCurrency, but it was null.");
                        }
                        boolean isBalanceHide = query.getInt(columnIndexOrThrow15) != 0;
                        String balanceName = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String cardIcon = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        String image = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                        String brand = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        String primaryColor = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        String secondaryColor = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
                        // This flag is kept as an int here and turned into a boolean only when the
                        // Card is built.
                        int isCardActive = query.getInt(columnIndexOrThrow22);
                        arrayList.add(new Card(index, id, walletId, number, archived, programType, isRegister, isProgramActive,
                                isMerchantActive, expiredAt, status, hasExpiry, programName, tadaCurrency, isBalanceHide,
                                balanceName, cardIcon, image, brand, primaryColor, secondaryColor, isCardActive != 0));
                    }
                } finally {
                    // Closing the cursor and releasing the pooled query in finally happens even
                    // when a row throws, such as on a null balance.
                    query.close();
                    acquire.release();
                }
                return arrayList;
            }
        };
        // inTransaction is false, so no transaction wraps the read. The returned Object is either
        // the list or Kotlin's suspension marker, with the list then delivered through the
        // continuation.
        return CoroutinesRoom.Companion.execute(this.database, false, createCancellationSignal, callable, continuation);
    }

    /**
     * Gives the anonymous Callable access to the private converter.
     */
    static TadaCurrency.TadaCurrencyConverter getCurrencyConverter(RecentSearchDao dao) {
        return dao.currencyConverter;
    }

    /**
     * Gives the anonymous Callable access to the private database.
     */
    static RoomDatabase getDatabase(RecentSearchDao dao) {
        return dao.database;
    }
}
