/*
 * Room implementation of PermaDatabase at schema version 3, with two tables: FreshchatId, keyed by
 * userId, and CountryCode, keyed by the pair code and source. createOpenHelper gives Room a
 * delegate that creates, drops, validates and opens the schema, and Room calls it as the database
 * file is created, migrated or opened. onOpen stores the live database and starts the invalidation
 * tracker, which watches both tables for the DAOs. Each DAO getter builds its implementation
 * lazily, once, on this database instance. clearAllTables empties both tables in one transaction.
 */
package com.eldarel.wallet.datasource.db.perma;

import app.cache.dao.CountryCodeDao;
import app.cache.dao.CountryCodeDao_Impl;
import app.cache.dao.UserDao;
import app.cache.dao.UserDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PermaDatabase_Impl extends PermaDatabase {
  /**
   * Volatile so the double-checked locking in freshchatIdDao hands other threads a fully built
   * instance.
   */
  private volatile UserDao freshchatIdDao;

  private volatile CountryCodeDao countryCodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 is the schema version. RoomOpenHelper compares the hash strings after the delegate
    // with the one stored in room_master_table to detect a schema that changed without a version
    // bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FreshchatId` (`userId` TEXT NOT NULL, `restoreId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryCode` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `dial_code` TEXT NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`code`, `source`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must match a hash given to RoomOpenHelper below or
        // opening fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '806c11f96dd6b853046c754c0febfd44')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping both tables loses all their rows, and registered callbacks hear of it only
        // after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `FreshchatId`");
        _db.execSQL("DROP TABLE IF EXISTS `CountryCode`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker is initialised and before callbacks run, so both already see the
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps and removes any FTS sync triggers Room created.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFreshchatId = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the column's position in the primary key, with 0 meaning not part
        // of it. userId is 1 as the only key column.
        _columnsFreshchatId.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreshchatId.put("restoreId", new TableInfo.Column("restoreId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreshchatId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreshchatId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreshchatId = new TableInfo("FreshchatId", _columnsFreshchatId, _foreignKeysFreshchatId, _indicesFreshchatId);
        final TableInfo _existingFreshchatId = TableInfo.read(_db, "FreshchatId");
        // TableInfo equality covers columns, foreign keys and indices, so any difference fails
        // validation, such as a missing column or a wrong key position.
        if (!_infoFreshchatId.equals(_existingFreshchatId)) {
          return new RoomOpenHelper.ValidationResult(false, "FreshchatId(com.eldarel.wallet.datasource.db.perma.entity.FreshchatId).\n"
                  + " Expected:\n" + _infoFreshchatId + "\n"
                  + " Found:\n" + _existingFreshchatId);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryCode = new HashMap<String, TableInfo.Column>(4);
        // code is 1 and source is 2, matching PRIMARY KEY(`code`, `source`). The pair is unique,
        // not code alone, so one code may appear once per source.
        _columnsCountryCode.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryCode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryCode.put("dial_code", new TableInfo.Column("dial_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryCode.put("source", new TableInfo.Column("source", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryCode = new TableInfo("CountryCode", _columnsCountryCode, _foreignKeysCountryCode, _indicesCountryCode);
        final TableInfo _existingCountryCode = TableInfo.read(_db, "CountryCode");
        if (!_infoCountryCode.equals(_existingCountryCode)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryCode(com.eldarel.wallet.datasource.db.cache.entity.CountryCode).\n"
                  + " Expected:\n" + _infoCountryCode + "\n"
                  + " Found:\n" + _existingCountryCode);
        }
        // Reached only when both tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "806c11f96dd6b853046c754c0febfd44", "6631a611937f36a58c3055ef12f471e0");
    // config.name names the database file, and the factory from the Room configuration then builds
    // the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the two
    // named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FreshchatId","CountryCode");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread, before any write begins.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      _db.execSQL("DELETE FROM `FreshchatId`");
      _db.execSQL("DELETE FROM `CountryCode`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure. The checkpoint and VACUUM follow it to reclaim
      // space left by deleted rows.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the converter classes its implementation asks for.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryCodeDao.class, CountryCodeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // The set is empty, so no auto-migration specs are required.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The list is empty, so no auto-migrations are registered.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public UserDao freshchatIdDao() {
    // After the first build, this fast path skips locking. The synchronized re-check ensures that
    // two threads racing on first use still share one instance.
    if (freshchatIdDao != null) {
      return freshchatIdDao;
    } else {
      synchronized(this) {
        if(freshchatIdDao == null) {
          freshchatIdDao = new UserDao_Impl(this);
        }
        return freshchatIdDao;
      }
    }
  }

  @Override
  public CountryCodeDao countryCodeDao() {
    // Uses the same double-checked pattern as freshchatIdDao, locking on this database.
    if (countryCodeDao != null) {
      return countryCodeDao;
    } else {
      synchronized(this) {
        if(countryCodeDao == null) {
          countryCodeDao = new CountryCodeDao_Impl(this);
        }
        return countryCodeDao;
      }
    }
  }
}
