/*
 * Reads the cached PrireTra rows as a Kotlin Flow ordered by the index column. getCategoryFlow
 * acquires one query, and CoroutinesRoom.createFlow reruns its callable whenever the PrireTra
 * table changes. Each run maps every cursor row, column by column, into a PrireTra. Nothing in
 * this class writes to the table.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.PrireTra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for the PrireTra table (cached open memberships).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenMembershipDaoImpl implements OpenMembershipDao {
  // Database that the flow queries; its invalidation tracker decides when the flow emits again.
  private final RoomDatabase __db;

  public OpenMembershipDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<PrireTra>> getCategoryFlow() {
    // index is quoted with backticks because INDEX is an SQL keyword.
    final String _sql = "SELECT * FROM PrireTra ORDER BY `index` ASC";
    // One statement serves every emission of the flow, so it is not released after a query but
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each query outside a transaction. Only changes to the tables named
    // in this array trigger a new emission; writes to other tables do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PrireTra"}, new Callable<List<PrireTra>>() {
      @Override
      @NonNull
      public List<PrireTra> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so the table's column order does not
          // matter. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
          final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
          final int _cursorIndexOfSubscriptionPriceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPriceTag");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfCustomerBenefit = CursorUtil.getColumnIndexOrThrow(_cursor, "customerBenefit");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<PrireTra> _result = new ArrayList<PrireTra>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PrireTra _item;
            final String _tmpId;
            // id, categoryId and categoryName are read with no NULL check, unlike the nullable
            // text columns handled below.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpIsLocked;
            // Booleans are stored as integers; any nonzero value reads as true.
            _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            final boolean _tmpIsSubscription;
            _tmpIsSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0;
            final String _tmpMerchantName;
            if (_cursor.isNull(_cursorIndexOfMerchantName)) {
              _tmpMerchantName = null;
            } else {
              _tmpMerchantName = _cursor.getString(_cursorIndexOfMerchantName);
            }
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final String _tmpProgramName;
            if (_cursor.isNull(_cursorIndexOfProgramName)) {
              _tmpProgramName = null;
            } else {
              _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
            }
            final String _tmpSubscriptionPriceTag;
            if (_cursor.isNull(_cursorIndexOfSubscriptionPriceTag)) {
              _tmpSubscriptionPriceTag = null;
            } else {
              _tmpSubscriptionPriceTag = _cursor.getString(_cursorIndexOfSubscriptionPriceTag);
            }
            // registered is a nullable Boolean, so NULL stays null instead of becoming false. That
            // keeps three states through a round trip: true, false and unknown.
            final Boolean _tmpRegistered;
            if (_cursor.isNull(_cursorIndexOfRegistered)) {
              _tmpRegistered = null;
            } else {
              _tmpRegistered = _cursor.getInt(_cursorIndexOfRegistered) != 0;
            }
            final int _tmpIndex;
            // index is read as a plain int; it is the value the query sorts by.
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpCustomerBenefit;
            if (_cursor.isNull(_cursorIndexOfCustomerBenefit)) {
              _tmpCustomerBenefit = null;
            } else {
              _tmpCustomerBenefit = _cursor.getString(_cursorIndexOfCustomerBenefit);
            }
            // distance is a nullable Double, so a missing distance stays null rather than reading
            // as 0.0.
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            // The fifteen arguments are positional and must match the PrireTra constructor's
            // parameter order whenever a column is added, removed or moved.
            _item = new PrireTra(_tmpId,_tmpCountryCode,_tmpCategoryId,_tmpCategoryName,_tmpIconUrl,_tmpIsLocked,_tmpIsSubscription,_tmpMerchantName,_tmpProgramId,_tmpProgramName,_tmpSubscriptionPriceTag,_tmpRegistered,_tmpIndex,_tmpCustomerBenefit,_tmpDistance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here, not after each run, keeps the statement usable for every re-run of the
        // flow.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
