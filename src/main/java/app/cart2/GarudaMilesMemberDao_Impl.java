/*
 * Maps GarudaMilesMember objects to rows of the GarudaMilesMember table and back for Room. Three
 * adapters built in the constructor hold the insert, delete and update SQL. The blocking write
 * methods run those adapters inside a transaction on the shared database. Reads come as a one-shot
 * suspend lookup, a LiveData for one program item and a Flow over the whole table. All three reads
 * turn rows into objects through __readMembers, so a column change must be made in the SQL, the
 * bind methods and that reader together.
 */
package app.cart2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.GarudaMilesMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for the GarudaMilesMember table of CatalogDatabase. The key is
 * (programId, itemId, id), so one miles member is kept per exchange item of a program.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GarudaMilesMemberDao_Impl implements ProgramItemRepository {
  // All adapters and queries in this class run against this database, and its invalidation tracker
  // drives the LiveData and Flow re-queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GarudaMilesMember> __insertionAdapterOfGarudaMilesMember;

  private final EntityDeletionOrUpdateAdapter<GarudaMilesMember> __deletionAdapterOfGarudaMilesMember;

  private final EntityDeletionOrUpdateAdapter<GarudaMilesMember> __updateAdapterOfGarudaMilesMember;

  public GarudaMilesMemberDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGarudaMilesMember = new EntityInsertionAdapter<GarudaMilesMember>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means an insert whose (programId, itemId, id) already exists overwrites that
        // row instead of failing, so insert also works as an upsert.
        return "INSERT OR REPLACE INTO `GarudaMilesMember` (`programId`,`itemId`,`id`,`awardMiles`,`tierName`,`firstName`,`middleName`,`lastName`,`number`,`status`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders follow the column list above: 1 to 3 are the key, 4 is the double awardMiles,
      // and 11 and 12 are the long timestamps. Only tierName (5) and number (9) are null-checked;
      // the other strings go straight to bindString.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GarudaMilesMember entity) {
        statement.bindString(1, entity.getProgramId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getId());
        statement.bindDouble(4, entity.getAwardMiles());
        if (entity.getTierName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTierName());
        }
        statement.bindString(6, entity.getFirstName());
        statement.bindString(7, entity.getMiddleName());
        statement.bindString(8, entity.getLastName());
        if (entity.getNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNumber());
        }
        statement.bindString(10, entity.getStatus());
        statement.bindLong(11, entity.getUpdatedAt());
        statement.bindLong(12, entity.getCreatedAt());
      }
    };
    this.__deletionAdapterOfGarudaMilesMember = new EntityDeletionOrUpdateAdapter<GarudaMilesMember>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `GarudaMilesMember` WHERE `programId` = ? AND `itemId` = ? AND `id` = ?";
      }

      // Only the three key values are bound, so a row is deleted when its key matches the
      // entity's, whatever its other fields hold.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GarudaMilesMember entity) {
        statement.bindString(1, entity.getProgramId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getId());
      }
    };
    this.__updateAdapterOfGarudaMilesMember = new EntityDeletionOrUpdateAdapter<GarudaMilesMember>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint failure end this statement with an exception instead of
        // skipping or replacing rows.
        return "UPDATE OR ABORT `GarudaMilesMember` SET `programId` = ?,`itemId` = ?,`id` = ?,`awardMiles` = ?,`tierName` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`number` = ?,`status` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `programId` = ? AND `itemId` = ? AND `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GarudaMilesMember entity) {
        statement.bindString(1, entity.getProgramId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getId());
        statement.bindDouble(4, entity.getAwardMiles());
        if (entity.getTierName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTierName());
        }
        statement.bindString(6, entity.getFirstName());
        statement.bindString(7, entity.getMiddleName());
        statement.bindString(8, entity.getLastName());
        if (entity.getNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNumber());
        }
        statement.bindString(10, entity.getStatus());
        statement.bindLong(11, entity.getUpdatedAt());
        statement.bindLong(12, entity.getCreatedAt());
        // Slots 13 to 15 fill the WHERE clause from the same entity's key, so the update finds the
        // row by the key it already has, and slots 1 to 3 write those same values back. For an
        // entity keyed (p1, i1, m1), only that row changes; if no such row exists, nothing
        // changes.
        statement.bindString(13, entity.getProgramId());
        statement.bindString(14, entity.getItemId());
        statement.bindString(15, entity.getId());
      }
    };
  }

  @Override
  public void insert(final GarudaMilesMember data) {
    // Room checks that this blocking write is not called inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGarudaMilesMember.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. If the adapter throws, the
      // write is rolled back and the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends GarudaMilesMember> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure on any element also rolls back the
      // elements inserted before it. An empty list commits with no rows written.
      __insertionAdapterOfGarudaMilesMember.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GarudaMilesMember t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped. Deleting an entity with no matching row
      // changes nothing and raises no error.
      __deletionAdapterOfGarudaMilesMember.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GarudaMilesMember t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total becomes the number of rows the UPDATE changed: 1 when the key exists, 0 when it
      // does not. It is returned before the finally block commits.
      _total += __updateAdapterOfGarudaMilesMember.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getProgramItem(final String programId, final String itemId,
      final Continuation<? super GarudaMilesMember> $completion) {
    // Of all members for the program item, only the one with the largest updatedAt is returned. If
    // there are none, the result is null.
    final String _sql = "SELECT * FROM GarudaMilesMember WHERE programId = ? AND itemId = ? ORDER BY updatedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, programId);
    _statement.bindString(2, itemId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The caller suspends until the Callable's result resumes $completion, and false means no
    // transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GarudaMilesMember>() {
      @Override
      public GarudaMilesMember call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GarudaMilesMember> _list = __readMembers(_cursor);
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
          // The statement is released after its single run, so each getProgramItem call acquires
          // and binds its own.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<GarudaMilesMember>> observeProgramItem(final String programId,
      final String itemId) {
    final String _sql = "SELECT * FROM GarudaMilesMember WHERE programId = ? AND itemId = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, programId);
    _statement.bindString(2, itemId);
    // The LiveData re-runs the Callable when any row of the table changes, not only rows of this
    // program item. Each run emits the full matching list newest first, or an empty list when
    // nothing matches.
    return __db.getInvalidationTracker().createLiveData(new String[] {"GarudaMilesMember"}, false, new Callable<List<GarudaMilesMember>>() {
      @Override
      public List<GarudaMilesMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readMembers(_cursor);
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is garbage-collected, because every
        // invalidation reuses it.
        _statement.release();
      }
    });
  }

  // Re-queries whenever the GarudaMilesMember table changes; the latest update comes first.
  @Override
  public Flow<List<GarudaMilesMember>> observeMembers() {
    final String _sql = "SELECT * FROM GarudaMilesMember ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"GarudaMilesMember"}, new Callable<List<GarudaMilesMember>>() {
      @Override
      @NonNull
      public List<GarudaMilesMember> call() throws Exception {
        // This uses the same re-query pattern as observeProgramItem but with no bound arguments,
        // so members of every program are read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readMembers(_cursor);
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

  // Column indexes are looked up once per cursor before the loop, and getColumnIndexOrThrow throws
  // if a column is missing. Rows are read in cursor order, so the caller's ORDER BY decides list
  // order, and an empty cursor gives an empty list. Only tierName and number are checked with
  // isNull.
  private List<GarudaMilesMember> __readMembers(final Cursor _cursor) {
    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAwardMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "awardMiles");
    final int _cursorIndexOfTierName = CursorUtil.getColumnIndexOrThrow(_cursor, "tierName");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    // The list is sized from getCount so it does not need to grow while rows are added.
    final List<GarudaMilesMember> _result = new ArrayList<GarudaMilesMember>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new GarudaMilesMember(
          _cursor.getString(_cursorIndexOfProgramId),
          _cursor.getString(_cursorIndexOfItemId),
          _cursor.getString(_cursorIndexOfId),
          _cursor.getDouble(_cursorIndexOfAwardMiles),
          _cursor.isNull(_cursorIndexOfTierName) ? null : _cursor.getString(_cursorIndexOfTierName),
          _cursor.getString(_cursorIndexOfFirstName),
          _cursor.getString(_cursorIndexOfMiddleName),
          _cursor.getString(_cursorIndexOfLastName),
          _cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber),
          _cursor.getString(_cursorIndexOfStatus),
          _cursor.getLong(_cursorIndexOfUpdatedAt),
          _cursor.getLong(_cursorIndexOfCreatedAt)));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to a String, double or long.
    return Collections.emptyList();
  }
}
