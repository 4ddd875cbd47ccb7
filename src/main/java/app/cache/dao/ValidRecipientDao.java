/*
 * Saves, deletes and looks up ValidRecipient rows, each identified by a card number and a
 * recipient type, in the ValidRecipient table. The list of recipient values is stored as one JSON
 * text column, using a single Converters instance both when writing and when reading. All three
 * operations are suspend-style: each passes a Callable to CoroutinesRoom and returns its result or
 * the suspension marker. Save and delete run with inTransaction true and also open their own
 * transaction, while getRecipient reads without one and returns only the first matching row.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.ValidRecipient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.json2.Converters;

public final class ValidRecipientDao implements RecipientDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ValidRecipient> insertAdapter;
    /**
     * Used in both directions: list to JSON in the insert binding, and JSON to list in
     * getRecipient.
     */
    private final Converters recipientConverter = new Converters();
    private final SharedSQLiteStatement deleteStatement;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ValidRecipientDao(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE replaces a conflicting existing row instead of failing, so saving the
        // same recipient again overwrites it.
        this.insertAdapter = new EntityInsertionAdapter<ValidRecipient>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ValidRecipient` (`cardNumber`,`recipientType`,`recipientValues`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ValidRecipient entity) {
                if (entity.getCardNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCardNumber());
                }
                if (entity.getRecipientType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRecipientType());
                }
                // The value list is serialised to JSON text; if the converter returns null, the
                // column is set to NULL.
                String stringListToJson = getRecipientConverter(ValidRecipientDao.this).stringListToJson(entity.getRecipientValues());
                if (stringListToJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, stringListToJson);
                }
            }
        };
        // One compiled DELETE is shared across calls. Each call must acquire it and release it
        // afterwards, or the next call compiles a fresh statement.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ValidRecipient WHERE cardNumber = ? AND recipientType = ?";
            }
        };
    }

    @Override
    public Object deleteRecipient(final String cardNumber, final String recipientType, Continuation<? super Unit> continuation) {
        // Passing true tells CoroutinesRoom that the work writes to the database inside a
        // transaction.
        Object result = CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = getDeleteStatement(ValidRecipientDao.this).acquire();
                String str = cardNumber;
                // A null card number or type is bound as NULL, which matches no row under "=", so
                // the delete then removes nothing.
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                String str2 = recipientType;
                if (str2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str2);
                }
                getDatabase(ValidRecipientDao.this).beginTransaction();
                try {
                    // The count of deleted rows is dropped, so deleting a recipient that is not
                    // stored still completes normally.
                    stmt.executeUpdateDelete();
                    getDatabase(ValidRecipientDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDatabase(ValidRecipientDao.this).endTransaction();
                    // Releasing after endTransaction, in finally, hands the shared statement back
                    // even when the delete throws.
                    getDeleteStatement(ValidRecipientDao.this).release(stmt);
                }
            }
        }, continuation);
        return result;
    }

    @Override
    public Object saveRecipient(final ValidRecipient recipient, Continuation<? super Unit> continuation) {
        Object result = CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                getDatabase(ValidRecipientDao.this).beginTransaction();
                try {
                    // The insert adapter runs its statement inside this transaction, so a failure
                    // rolls it back when endTransaction runs without a success mark.
                    getInsertAdapter(ValidRecipientDao.this).insert(recipient);
                    getDatabase(ValidRecipientDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDatabase(ValidRecipientDao.this).endTransaction();
                }
            }
        }, continuation);
        return result;
    }

    @Override
    public Object getRecipient(final String cardNumber, final String recipientType, Continuation<? super ValidRecipient> continuation) {
        final String _sql = "SELECT * FROM ValidRecipient WHERE cardNumber = ? AND recipientType = ?";
        // The query is borrowed from a pool with two argument slots. Both are bound here, on the
        // calling thread, before the Callable runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (cardNumber == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cardNumber);
        }
        if (recipientType == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, recipientType);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A read-only run (inTransaction false) with a cancellation signal, so cancelling the
        // coroutine can stop the query.
        Object result = CoroutinesRoom.Companion.execute(this.database, false, _cancellationSignal, new Callable<ValidRecipient>() {
            @Override
            public ValidRecipient call() throws Exception {
                ValidRecipient _result = null;
                Cursor _cursor = DBUtil.query(getDatabase(ValidRecipientDao.this), _statement, false, null);
                try {
                    int idxCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                    int idxRecipientType = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientType");
                    int idxRecipientValues = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientValues");
                    // Only the first row is read. With no match the method returns null, and with
                    // several matches the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        String tmpCardNumber = _cursor.isNull(idxCardNumber) ? null : _cursor.getString(idxCardNumber);
                        String tmpRecipientType = _cursor.isNull(idxRecipientType) ? null : _cursor.getString(idxRecipientType);
                        String _tmp = _cursor.isNull(idxRecipientValues) ? null : _cursor.getString(idxRecipientValues);
                        // The stored JSON, or null for a NULL column, is parsed back into the
                        // value list.
                        List<String> tmpRecipientValues = getRecipientConverter(ValidRecipientDao.this).stringListFromJson(_tmp);
                        _result = new ValidRecipient(tmpCardNumber, tmpRecipientType, tmpRecipientValues);
                    }
                } finally {
                    _cursor.close();
                    // The pooled query is released in finally together with the cursor, whether or
                    // not building the result throws.
                    _statement.release();
                }
                return _result;
            }
        }, continuation);
        return result;
    }

    /**
     * Static accessors that let the anonymous Callables and adapters reach this DAO's private
     * fields.
     */
    static RoomDatabase getDatabase(ValidRecipientDao dao) {
        return dao.database;
    }

    static Converters getRecipientConverter(ValidRecipientDao dao) {
        return dao.recipientConverter;
    }

    static EntityInsertionAdapter<ValidRecipient> getInsertAdapter(ValidRecipientDao dao) {
        return dao.insertAdapter;
    }

    static SharedSQLiteStatement getDeleteStatement(ValidRecipientDao dao) {
        return dao.deleteStatement;
    }
}
