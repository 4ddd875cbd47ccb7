/*
 * Room database implementation over four tables (CartItem, GarudaMilesMember, ShopVoucher,
 * BankAccount) at schema version 32. Three getters each lazily build and cache one data-access
 * object, passing this database to its constructor. createOpenHelper wraps a delegate in
 * RoomOpenHelper. That helper calls createAllTables on a new file, dropAllTables when it discards
 * the schema, onValidateSchema to compare live tables with the expected shape, and onOpen to
 * record the connection and start change tracking. The same four table names appear in
 * createAllTables, dropAllTables, createInvalidationTracker, onValidateSchema and clearAllTables,
 * so a table change must be made in every one of them.
 */
package com.eldarel.catalog.datasource.db;

import app.cart2.CartDataSource;
import app.cart2.CartItemDaoImpl;
import app.cart2.GarudaMilesMemberDao_Impl;
import app.cart2.ItemDataSource;
import app.cart2.ProgramItemRepository;
import app.cart2.ShopVoucherDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class CatalogDatabase_Impl extends CatalogDatabase {
    /**
     * Cached object for getCategoryDao. It is volatile so the unlocked first read in the getter
     * sees an instance fully built by another thread.
     */
    private volatile CartDataSource cartItemDao;

    /**
     * Cache for getCartItemDao, filled the same way.
     */
    private volatile ProgramItemRepository garudaMilesMemberDao;

    /**
     * Cache for getCatalogDao, filled the same way.
     */
    private volatile ItemDataSource shopVoucherDao;

    /**
     * Double-checked lazy creation. The fast path returns the cached object without locking.
     * Otherwise the lock on this database serializes creation, so concurrent first calls all
     * receive the same ShopVoucherDao_Impl instance.
     */
    @Override
    public ItemDataSource getCatalogDao() {
        if (shopVoucherDao != null) {
            return shopVoucherDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, because another thread may have created the object
                // between the unlocked read and acquiring the lock.
                if(shopVoucherDao == null) {
                    shopVoucherDao = new ShopVoucherDao_Impl(this);
                }
                return shopVoucherDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getCatalogDao, producing a CartItemDaoImpl held as a
     * CartDataSource.
     */
    @Override
    public CartDataSource getCategoryDao() {
        if (cartItemDao != null) {
            return cartItemDao;
        } else {
            synchronized(this) {
                if(cartItemDao == null) {
                    cartItemDao = new CartItemDaoImpl(this);
                }
                return cartItemDao;
            }
        }
    }

    /**
     * Same pattern again, producing a GarudaMilesMemberDao_Impl held as a ProgramItemRepository.
     */
    @Override
    public ProgramItemRepository getCartItemDao() {
        if (garudaMilesMemberDao != null) {
            return garudaMilesMemberDao;
        } else {
            synchronized(this) {
                if(garudaMilesMemberDao == null) {
                    garudaMilesMemberDao = new GarudaMilesMemberDao_Impl(this);
                }
                return garudaMilesMemberDao;
            }
        }
    }

    /**
     * Builds the tracker that reports writes on the listed tables to observers. Both maps are
     * empty because the schema created here has no shadow tables and no views.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These four names must match the tables created in createAllTables below.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CartItem","GarudaMilesMember","ShopVoucher","BankAccount");
    }

    /**
     * Builds the platform open helper. The delegate supplies the schema for version 32, and the
     * two hashes let RoomOpenHelper judge whether an existing file matches it.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Every schema step for this database runs through this delegate. The first hex literal
        // passed after it equals the value written to room_master_table in createAllTables; change both
        // together.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(32) {
            // Runs when the database file is new. IF NOT EXISTS keeps a repeated call from failing
            // on tables that are already present.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Rows are keyed by cardNumber, itemId, variantId and catalog_type together, so
                // one item variant appears once per card per catalog type. catalog_type becomes
                // 'rewardCatalog' when an insert omits it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CartItem` (`mId` TEXT, `cardNumber` TEXT NOT NULL, `itemId` TEXT NOT NULL, `itemName` TEXT, `variantId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT, `categoryType` TEXT NOT NULL, `storeId` TEXT, `itemIcon` TEXT, `variantName` TEXT, `singleVariant` INTEGER, `quantity` INTEGER NOT NULL, `fixedPrice` REAL, `customPrice` REAL, `convertedPrice` REAL, `allowedBalance` TEXT NOT NULL, `maxBuy` INTEGER, `weight` REAL, `catalog_type` TEXT NOT NULL DEFAULT 'rewardCatalog', `isDigital` INTEGER NOT NULL, `stock` TEXT, `shippingMethod` TEXT NOT NULL, `catalogCategoryId` TEXT NOT NULL, `catalogId` TEXT NOT NULL, `notes` TEXT, `itemType` TEXT, `gosendVendor` TEXT, `sicepatvendor` TEXT, `itemBrand` TEXT, PRIMARY KEY(`cardNumber`, `itemId`, `variantId`, `catalog_type`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GarudaMilesMember` (`programId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `id` TEXT NOT NULL, `awardMiles` REAL NOT NULL, `tierName` TEXT, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `number` TEXT, `status` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`programId`, `itemId`, `id`))");
                // Voucher rows are unique per pair of cardNumber and numeric id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopVoucher` (`cardNumber` TEXT NOT NULL, `id` INTEGER NOT NULL, `number` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `expiredAt` TEXT, `name` TEXT, `type` TEXT, `amount` REAL, `imageUrl` TEXT, `termCondition` TEXT, `maxDiscount` REAL, `minTransaction` REAL, PRIMARY KEY(`cardNumber`, `id`))");
                // BankAccount holds at most one row per userId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BankAccount` (`userId` TEXT NOT NULL, `bank` TEXT NOT NULL, `number` TEXT NOT NULL, `accountName` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single row uses the fixed id 42 with INSERT OR REPLACE, so running this
                // again overwrites the stored hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '871729cfa4efa66d169202368e8067cb')");
            }

            // Called when the schema must be discarded. Afterwards each registered callback
            // receives onDestructiveMigration with the same connection.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Drop order does not matter: every foreign-key set in onValidateSchema is empty, so no table
                // refers to another.
                _db.execSQL("DROP TABLE IF EXISTS `CartItem`");
                _db.execSQL("DROP TABLE IF EXISTS `GarudaMilesMember`");
                _db.execSQL("DROP TABLE IF EXISTS `ShopVoucher`");
                _db.execSQL("DROP TABLE IF EXISTS `BankAccount`");
                // mCallbacks may be null. Its entries run only after all four tables are gone.
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    // size is read once, so entries added during the loop are not visited; the
                    // same holds for the loops in onCreate and onOpen.
                    for (int _i = 0, _size = CatalogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file and only forwards the event to each
            // registered callback in list order.
            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CatalogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is assigned before internalInitInvalidationTracker and the list entries run, so it already holds _db when
                // they do.
                CatalogDatabase_Impl.this.mDatabase = _db;
                // Sets up the tracker from createInvalidationTracker on this connection before any
                // callback's onOpen runs.
                CatalogDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CatalogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing needs preparing before migrations run.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            	// After migrations, DBUtil drops any FTS content-sync triggers whose names follow
            	// Room's naming pattern.
            	DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table's expected shape with what TableInfo.read finds in the file, in
            // the order CartItem, GarudaMilesMember, ShopVoucher, BankAccount. The first mismatch
            // returns false with an Expected/Found message, and later tables are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Initial capacity 30 equals the CartItem column count.
                final HashMap<String, TableInfo.Column> _columnsCartItem = new HashMap<String, TableInfo.Column>(30);
                // Column arguments are name, SQL type, not-null flag, 1-based position in the
                // primary key (0 when outside it), default value text and a source marker. For
                // example, mId is a nullable TEXT column outside the key.
                _columnsCartItem.put("mId", new TableInfo.Column("mId", "TEXT", false, 0, null, 1));
                // cardNumber is not null and first in the key, matching PRIMARY KEY(cardNumber,
                // itemId, variantId, catalog_type) in createAllTables. itemId, variantId and
                // catalog_type follow as positions 2, 3 and 4.
                _columnsCartItem.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1, null, 1));
                _columnsCartItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 2, null, 1));
                _columnsCartItem.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 3, null, 1));
                // categoryId must be present but is not part of the key, so its position is 0.
                _columnsCartItem.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
                _columnsCartItem.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("categoryType", new TableInfo.Column("categoryType", "TEXT", true, 0, null, 1));
                _columnsCartItem.put("storeId", new TableInfo.Column("storeId", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("itemIcon", new TableInfo.Column("itemIcon", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("variantName", new TableInfo.Column("variantName", "TEXT", false, 0, null, 1));
                // singleVariant is a nullable INTEGER, so an absent value is stored as NULL rather
                // than 0.
                _columnsCartItem.put("singleVariant", new TableInfo.Column("singleVariant", "INTEGER", false, 0, null, 1));
                _columnsCartItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsCartItem.put("fixedPrice", new TableInfo.Column("fixedPrice", "REAL", false, 0, null, 1));
                _columnsCartItem.put("customPrice", new TableInfo.Column("customPrice", "REAL", false, 0, null, 1));
                _columnsCartItem.put("convertedPrice", new TableInfo.Column("convertedPrice", "REAL", false, 0, null, 1));
                _columnsCartItem.put("allowedBalance", new TableInfo.Column("allowedBalance", "TEXT", true, 0, null, 1));
                _columnsCartItem.put("maxBuy", new TableInfo.Column("maxBuy", "INTEGER", false, 0, null, 1));
                _columnsCartItem.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, 1));
                // The default keeps its quotes, matching the literal text in the CREATE statement,
                // so the comparison with the stored default succeeds.
                _columnsCartItem.put("catalog_type", new TableInfo.Column("catalog_type", "TEXT", true, 4, "'rewardCatalog'", 1));
                _columnsCartItem.put("isDigital", new TableInfo.Column("isDigital", "INTEGER", true, 0, null, 1));
                _columnsCartItem.put("stock", new TableInfo.Column("stock", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("shippingMethod", new TableInfo.Column("shippingMethod", "TEXT", true, 0, null, 1));
                _columnsCartItem.put("catalogCategoryId", new TableInfo.Column("catalogCategoryId", "TEXT", true, 0, null, 1));
                _columnsCartItem.put("catalogId", new TableInfo.Column("catalogId", "TEXT", true, 0, null, 1));
                _columnsCartItem.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("gosendVendor", new TableInfo.Column("gosendVendor", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("sicepatvendor", new TableInfo.Column("sicepatvendor", "TEXT", false, 0, null, 1));
                _columnsCartItem.put("itemBrand", new TableInfo.Column("itemBrand", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected, so an index or key present in the file
                // makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCartItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCartItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCartItem = new TableInfo("CartItem", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
                // Reads the live table's columns, foreign keys and indices from the open
                // connection.
                final TableInfo _existingCartItem = TableInfo.read(_db, "CartItem");
                // A changed type, nullability, default or key position made here or in
                // createAllTables, but not in both, makes this comparison fail and RoomOpenHelper
                // reject the file.
                if (! _infoCartItem.equals(_existingCartItem)) {
                    // The message names the table and its entity class and prints both TableInfo
                    // values, which shows exactly which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "CartItem(com.eldarel.catalog.datasource.db.entity.CartItem).\n"
                            + " Expected:\n" + _infoCartItem + "\n"
                            + " Found:\n" + _existingCartItem);
                }
                // GarudaMilesMember key order is programId, itemId, id.
                final HashMap<String, TableInfo.Column> _columnsGarudaMilesMember = new HashMap<String, TableInfo.Column>(12);
                _columnsGarudaMilesMember.put("programId", new TableInfo.Column("programId", "TEXT", true, 1, null, 1));
                _columnsGarudaMilesMember.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 2, null, 1));
                _columnsGarudaMilesMember.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, 1));
                _columnsGarudaMilesMember.put("awardMiles", new TableInfo.Column("awardMiles", "REAL", true, 0, null, 1));
                _columnsGarudaMilesMember.put("tierName", new TableInfo.Column("tierName", "TEXT", false, 0, null, 1));
                _columnsGarudaMilesMember.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                _columnsGarudaMilesMember.put("middleName", new TableInfo.Column("middleName", "TEXT", true, 0, null, 1));
                _columnsGarudaMilesMember.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                _columnsGarudaMilesMember.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columnsGarudaMilesMember.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                // Both timestamps are stored as INTEGER and must be present.
                _columnsGarudaMilesMember.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsGarudaMilesMember.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGarudaMilesMember = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGarudaMilesMember = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGarudaMilesMember = new TableInfo("GarudaMilesMember", _columnsGarudaMilesMember, _foreignKeysGarudaMilesMember, _indicesGarudaMilesMember);
                final TableInfo _existingGarudaMilesMember = TableInfo.read(_db, "GarudaMilesMember");
                if (! _infoGarudaMilesMember.equals(_existingGarudaMilesMember)) {
                    return new RoomOpenHelper.ValidationResult(false, "GarudaMilesMember(com.eldarel.catalog.datasource.db.entity.GarudaMilesMember).\n"
                            + " Expected:\n" + _infoGarudaMilesMember + "\n"
                            + " Found:\n" + _existingGarudaMilesMember);
                }
                final HashMap<String, TableInfo.Column> _columnsShopVoucher = new HashMap<String, TableInfo.Column>(12);
                _columnsShopVoucher.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1, null, 1));
                // id is the only INTEGER key column among the four tables. It pairs with
                // cardNumber at position 2.
                _columnsShopVoucher.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
                _columnsShopVoucher.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                _columnsShopVoucher.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsShopVoucher.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, 1));
                _columnsShopVoucher.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsShopVoucher.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsShopVoucher.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, 1));
                _columnsShopVoucher.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsShopVoucher.put("termCondition", new TableInfo.Column("termCondition", "TEXT", false, 0, null, 1));
                _columnsShopVoucher.put("maxDiscount", new TableInfo.Column("maxDiscount", "REAL", false, 0, null, 1));
                _columnsShopVoucher.put("minTransaction", new TableInfo.Column("minTransaction", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShopVoucher = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShopVoucher = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShopVoucher = new TableInfo("ShopVoucher", _columnsShopVoucher, _foreignKeysShopVoucher, _indicesShopVoucher);
                final TableInfo _existingShopVoucher = TableInfo.read(_db, "ShopVoucher");
                if (! _infoShopVoucher.equals(_existingShopVoucher)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShopVoucher(com.eldarel.catalog.datasource.db.entity.ShopVoucher).\n"
                            + " Expected:\n" + _infoShopVoucher + "\n"
                            + " Found:\n" + _existingShopVoucher);
                }
                // Every BankAccount column is not null, unlike any of the other three tables.
                final HashMap<String, TableInfo.Column> _columnsBankAccount = new HashMap<String, TableInfo.Column>(7);
                _columnsBankAccount.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsBankAccount.put("bank", new TableInfo.Column("bank", "TEXT", true, 0, null, 1));
                _columnsBankAccount.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                _columnsBankAccount.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
                _columnsBankAccount.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                _columnsBankAccount.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsBankAccount.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBankAccount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBankAccount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBankAccount = new TableInfo("BankAccount", _columnsBankAccount, _foreignKeysBankAccount, _indicesBankAccount);
                final TableInfo _existingBankAccount = TableInfo.read(_db, "BankAccount");
                if (! _infoBankAccount.equals(_existingBankAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "BankAccount(com.eldarel.catalog.datasource.db.entity.BankAccount).\n"
                            + " Expected:\n" + _infoBankAccount + "\n"
                            + " Found:\n" + _existingBankAccount);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "871729cfa4efa66d169202368e8067cb", "5872832287fce83469d062bc21c1778f");

        // Registers the RoomOpenHelper as the callback, so the platform's create, upgrade and open
        // events go through the delegate above. The database name comes from the configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build()
                ;
        // The factory chosen in the configuration builds the actual helper.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Deletes every row in all four tables in one transaction, then compacts the file. The schema
     * and room_master_table are left in place.
     */
    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, unless the database builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through this database rather than _db, so Room's own
            // transaction handling covers it.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CartItem`");
            _db.execSQL("DELETE FROM `GarudaMilesMember`");
            _db.execSQL("DELETE FROM `ShopVoucher`");
            _db.execSQL("DELETE FROM `BankAccount`");
            // If any DELETE throws, this line is skipped and endTransaction rolls back all four
            // deletes, so no table is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends. A FULL checkpoint copies the write-ahead log into
            // the main file. Only its side effect matters, so the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open on this connection, for example when clearAllTables is
            // called from within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No auto-migrations exist; the list is empty whatever specs are passed in.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * No auto-migration spec classes are required.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Keys are the same interface types the three getters return, each paired with its
     * implementation's converter list.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each data-access type to the converter classes listed for it.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CartDataSource.class, CartItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProgramItemRepository.class, GarudaMilesMemberDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ItemDataSource.class, ShopVoucherDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
