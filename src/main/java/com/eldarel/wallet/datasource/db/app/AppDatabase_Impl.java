/*
 * Builds and opens the app's SQLite database through Room. createOpenHelper wraps a delegate in a
 * RoomOpenHelper. On a first open the delegate creates the four tables and stores the identity
 * hash, and on a destructive migration it drops them. It also checks three of the tables against
 * their expected columns. On each open it keeps the database handle and starts the invalidation
 * tracker, which watches the same four tables. clearAllTables empties all four in one transaction
 * and then compacts the file, and the three accessor methods share one lock on this instance.
 */
package com.eldarel.wallet.datasource.db.app;

import app.cache.dao.DeepLinkDao;
import app.cache.dao.DeepLinkDao_Impl;
import app.model.ShownBanner;
import app.model.ShownBanner_BannerRepository_Impl;
import user.UserDao;
import user.UserDao_Impl;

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

/**
 * Room database with the NotificationBroadcast, User, ShownBanner and
 * TrackInAppNotificationEventQueue tables at schema version 13, the shapes that Migration7To8 to
 * Migration12To13 leave. Each DAO is created on first use and then reused for the life of this
 * instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so that a DAO published under the lock is seen fully built by threads that read it
   * without the lock in the getters below.
   */
  private volatile ShownBanner.BannerRepository bannerRepository;

  private volatile DeepLinkDao deepLinkDao;

  private volatile UserDao userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 13 is compared with the version stored in the file. The first string after the
    // delegate is the identity hash that createAllTables writes into room_master_table, and the
    // second is a legacy hash. Room checks the stored hash on open to detect a schema that changed
    // without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement harmless when the table is already there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationBroadcast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `deeplink` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `type` TEXT, `jsonData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `phone` TEXT, `birthday` TEXT, `occupation` TEXT, `city` TEXT, `address` TEXT, `confirmedAt` TEXT, `confirmationToken` TEXT, `imageUrl` TEXT, `sex` TEXT, `passcode` TEXT, `countryCode` TEXT, `unreadCount` INTEGER NOT NULL, `language` TEXT, `lastBankAccount_bank` TEXT, `lastBankAccount_number` TEXT, `lastBankAccount_accountName` TEXT, `lastBankAccount_phone` TEXT, `lastBankAccount_email` TEXT, `lastBankAccount_imageUrl` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShownBanner` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackInAppNotificationEventQueue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT NOT NULL, `inAppId` TEXT NOT NULL, `cardId` TEXT)");
        // Room's own bookkeeping table; the row written below holds the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keep this hash equal to the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ec5143696c2f05484e1c1938d618048')");
      }

      // Runs when Room falls back to a destructive migration; after the four tables are dropped,
      // each registered callback's onDestructiveMigration is called in list order.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `NotificationBroadcast`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `ShownBanner`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackInAppNotificationEventQueue`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only forwards the creation event to the registered callbacks; the tables themselves come
        // from createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker set up before the callbacks run, so a callback that
        // queries or observes in onOpen finds both ready.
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
        // Drops Room's FTS sync triggers before migrations run; onPostMigrate restores nothing,
        // and this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Validates NotificationBroadcast, User and ShownBanner in that order and returns the first
      // mismatch. A null from validate means that table matches and the next one is checked. The
      // final true result lets the open continue.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNotificationBroadcast = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, affinity, not-null flag, position in the primary key (0
        // when not part of it), default value and origin. id is the only primary-key column and is
        // NOT NULL, as declared in createAllTables.
        _columnsNotificationBroadcast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBroadcast.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBroadcast.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBroadcast.put("deeplink", new TableInfo.Column("deeplink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBroadcast.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBroadcast.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBroadcast.put("jsonData", new TableInfo.Column("jsonData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _notificationBroadcast = validate(_db, "NotificationBroadcast", "app.push.NotificationBroadcast", _columnsNotificationBroadcast);
        if (_notificationBroadcast != null) return _notificationBroadcast;
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(22);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // These 20 names are nullable TEXT columns outside the key; with id and unreadCount they
        // make the 22 columns created for User, matching the map's initial capacity.
        for (String _name : new String[] {"name", "email", "phone", "birthday", "occupation", "city", "address",
            "confirmedAt", "confirmationToken", "imageUrl", "sex", "passcode", "countryCode", "language",
            "lastBankAccount_bank", "lastBankAccount_number", "lastBankAccount_accountName",
            "lastBankAccount_phone", "lastBankAccount_email", "lastBankAccount_imageUrl"}) {
          _columnsUser.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // Besides id, unreadCount is the only NOT NULL column of User, as in its CREATE statement.
        _columnsUser.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _user = validate(_db, "User", "app.model.User", _columnsUser);
        if (_user != null) return _user;
        final HashMap<String, TableInfo.Column> _columnsShownBanner = new HashMap<String, TableInfo.Column>(1);
        _columnsShownBanner.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _shownBanner = validate(_db, "ShownBanner", "app.model.ShownBanner", _columnsShownBanner);
        if (_shownBanner != null) return _shownBanner;
        // TrackInAppNotificationEventQueue has no entity class, so only its presence is created,
        // not validated.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7ec5143696c2f05484e1c1938d618048", "c3fea013a605500c72dc8352b8617b9c");
    // config.name is passed through as the file name; the open callback above creates, migrates
    // and validates that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from the builder's configuration decides which SQLite implementation opens
    // the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Compares the table in the file with the expected columns; null when they match.
   */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table,
      String entity, HashMap<String, TableInfo.Column> columns) {
    // The expected shape has no foreign keys and no indices.
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    // Reads the table's current columns, keys and indices from the open database.
    final TableInfo _existing = TableInfo.read(_db, table);
    if (_info.equals(_existing)) return null;
    // Example: a User table without `language` yields "User(app.model.User)." followed by the
    // expected and the found descriptions; Room puts this text in the error it raises for the
    // mismatch.
    return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
        + " Expected:\n" + _info + "\n"
        + " Found:\n" + _existing);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so changes are
    // tracked on the four named tables alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationBroadcast", "User", "ShownBanner", "TrackInAppNotificationEventQueue");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or roll back together, since setTransactionSuccessful is
      // reached only after the last one succeeds.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotificationBroadcast`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `ShownBanner`");
      _db.execSQL("DELETE FROM `TrackInAppNotificationEventQueue`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Moves the write-ahead log into the main file so that the following VACUUM can reclaim the
      // freed pages; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converters its implementation declares, so Room can check
    // them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShownBanner.BannerRepository.class, ShownBanner_BannerRepository_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeepLinkDao.class, DeepLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty, because no auto-migrations are declared.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked locking: later calls are served by the unlocked volatile read. The check
   * repeated under the lock keeps two racing first calls from creating two
   * ShownBanner_BannerRepository_Impl instances.
   */
  @Override
  public ShownBanner.BannerRepository getNotificationDao() {
    if (bannerRepository != null) {
      return bannerRepository;
    } else {
      synchronized(this) {
        if(bannerRepository == null) {
          bannerRepository = new ShownBanner_BannerRepository_Impl(this);
        }
        return bannerRepository;
      }
    }
  }

  /**
   * Same pattern, returning a single DeepLinkDao_Impl for this database.
   */
  @Override
  public DeepLinkDao getUserDao() {
    if (deepLinkDao != null) {
      return deepLinkDao;
    } else {
      synchronized(this) {
        if(deepLinkDao == null) {
          deepLinkDao = new DeepLinkDao_Impl(this);
        }
        return deepLinkDao;
      }
    }
  }

  /**
   * Same pattern, returning a single UserDao_Impl for this database.
   */
  @Override
  public UserDao getRewardDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }
}
