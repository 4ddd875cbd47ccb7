/*
 * Room database implementation for a local cache of twenty tables. It creates, drops and checks
 * every table against one fixed schema, and registers the tables so writes raise change
 * notifications. It can also wipe all rows on demand, and it hands out one lazily built DAO per
 * accessor. createOpenHelper wraps a RoomOpenHelper delegate around the SQLite helper factory
 * taken from the configuration, so create, destructive drop, open and post-migration checks all
 * pass through the delegate's callbacks. The same table list appears in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, and a new table
 * must be added to all five. DAO getters use this database object as their shared lock and keep
 * each DAO in a volatile field.
 */
package com.eldarel.wallet.datasource.db.cache;

import app.cache.dao.CardDao;
import app.cache.dao.CardDetailDao;
import app.cache.dao.CardDetailDaoImpl;
import app.cache.dao.CardDetailStore;
import app.cache.dao.CardDetailStoreImpl;
import app.cache.dao.CardHistoryDao;
import app.cache.dao.CardItemDao;
import app.cache.dao.CardVoucherDao;
import app.cache.dao.HistoryDao;
import app.cache.dao.InAppNotificationDaoImpl;
import app.cache.dao.ItemDao;
import app.cache.dao.LogDao;
import app.cache.dao.NotificationDao_Impl;
import app.cache.dao.OpenMembershipDao;
import app.cache.dao.OpenMembershipDaoImpl;
import app.cache.dao.OpenedMissionDao;
import app.cache.dao.PagingCacheDao;
import app.cache.dao.ConverterSource;
import app.cache.dao.ReadOnlyMarker;
import app.cache.dao.RecentSearchDao;
import app.cache.dao.RecipientDao;
import app.cache.dao.ResponseCacheDaoImpl;
import app.cache.dao.SearchAddressDaoImpl;
import app.cache.dao.SettingDao;
import app.cache.dao.ShippingAddressDao;
import app.cache.dao.ShippingAddressDaoImpl;
import app.cache.dao.ValidRecipientDao;
import app.cache.dao.WalletDao;
import app.cache.dao.CardNumberDao;
import app.cache.dao.CardNumberDaoImpl;
import app.perk.cache.PerkDao;
import app.perk.cache.PerkDaoImpl;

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

/**
 * Concrete CacheDatabase that Room's runtime calls into. The base class asks it once for an open
 * helper and an invalidation tracker. Each abstract DAO accessor is implemented here by returning
 * a cached instance, built on first use. Schema-checking code and the converter map are also
 * supplied here, so the class is the single place that describes the on-disk layout.
 */
@SuppressWarnings("unchecked")
public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * Holds the PagingCacheDao that pagingCacheDao() builds as a NotificationDao_Impl, and stays
     * null until that first call. The field is volatile so the write made inside the synchronized
     * block is seen by the unlocked first read in the getter, which the double-checked pattern
     * depends on.
     */
    private volatile PagingCacheDao perkDao;
    /**
     * Holds the PerkDao returned by perkDao(), built as a PerkDaoImpl on first use. Read it only
     * through that getter, because a direct read can still see null.
     */
    private volatile PerkDao recentSearchDao;
    /**
     * Holds the SettingDao returned by settingDao(), built as a ResponseCacheDaoImpl on first use
     * and reused afterwards.
     */
    private volatile SettingDao searchAddressDao;
    /**
     * Holds the LogDao returned by logDao(), built as a SearchAddressDaoImpl on first use and
     * reused afterwards.
     */
    private volatile LogDao referralDao;
    /**
     * Holds the CardDao returned by recentSearchDao(), built as a RecentSearchDao on first use and
     * reused afterwards.
     */
    private volatile CardDao voucherDao;
    /**
     * Holds the ShippingAddressDao returned by shippingAddressDao(), built as a
     * ShippingAddressDaoImpl on first use.
     */
    private volatile ShippingAddressDao shippingDao;
    /**
     * Holds the RecipientDao returned by recipientDao(), built as a ValidRecipientDao on first
     * use.
     */
    private volatile RecipientDao responseCacheDao;
    /**
     * Holds the CardDetailStore returned by cardDetailStore(), built as a CardDetailStoreImpl on
     * first use.
     */
    private volatile CardDetailStore cardDao;
    /**
     * Holds the CardDetailDao returned by cardDetailDao(), built as a CardDetailDaoImpl on first
     * use.
     */
    private volatile CardDetailDao cardDetailDao;
    /**
     * Holds the CardNumberDao returned by cardNumberDao(), built as a CardNumberDaoImpl on first
     * use.
     */
    private volatile CardNumberDao notificationDao;
    /**
     * Holds the CardItemDao returned by cardItemDao(), built as an InAppNotificationDaoImpl on
     * first use.
     */
    private volatile CardItemDao expiredSubscriptionDao;
    /**
     * Holds the ItemDao returned by itemDao(), built as a HistoryDao on first use.
     */
    private volatile ItemDao memberDao;
    /**
     * Holds the WalletDao returned by walletDao(), built as a CardVoucherDao on first use.
     */
    private volatile WalletDao missionDao;
    /**
     * Holds the CardHistoryDao returned by cardHistoryDao(), built as an OpenedMissionDao on first
     * use.
     */
    private volatile CardHistoryDao phoneHistoryDao;
    /**
     * Holds the OpenMembershipDao returned by cacheEntryDao(), built as an OpenMembershipDaoImpl
     * on first use.
     */
    private volatile OpenMembershipDao walletDao;

    /**
     * Called by the Room base class while it initialises from the builder's configuration, and
     * returns the helper that actually opens the SQLite file. The delegate is passed to
     * RoomOpenHelper together with an identity hash and a legacy hash. On open, RoomOpenHelper
     * compares the hash stored in room_master_table with these two and fails with an integrity
     * error if neither matches, which catches a schema change made without a version bump.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 131 is the schema version given to the delegate. RoomOpenHelper uses it as the SQLite
        // user version, so opening a file that records a lower version starts the upgrade path,
        // and a higher version takes the downgrade handling chosen in the configuration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(131) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // PrireTra is keyed by id alone. categoryId, categoryName, isLocked,
                // isSubscription and index are NOT NULL, and the other columns accept null. index
                // is back-quoted here and in every later statement because INDEX is an SQL
                // keyword, and without the quotes the statement would not parse.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PrireTra` (`id` TEXT NOT NULL, `countryCode` TEXT, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `iconUrl` TEXT, `isLocked` INTEGER NOT NULL, `isSubscription` INTEGER NOT NULL, `merchantName` TEXT, `programId` TEXT, `programName` TEXT, `subscriptionPriceTag` TEXT, `registered` INTEGER, `index` INTEGER NOT NULL, `customerBenefit` TEXT, `distance` REAL, PRIMARY KEY(`id`))");
                // Nested address parts are flattened into prefixed columns (country_, province_,
                // city_, district_, subDistrict_), and deeper nesting repeats the prefixes, as in
                // subDistrict_district_city_province_country_code. Only id is NOT NULL, and all 76
                // other columns accept null. countryId is INTEGER while the prefixed country_id is
                // TEXT, so they are two distinct columns with different types.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShippingAddress` (`id` TEXT NOT NULL, `address` TEXT, `addressType` TEXT, `city` TEXT, `cityId` TEXT, `areaId` TEXT, `suburbId` TEXT, `provinceId` TEXT, `countryId` INTEGER, `defaultAddress` INTEGER, `isSelected` INTEGER, `phone` TEXT, `recipientName` TEXT, `zipcode` TEXT, `email` TEXT, `latitude` REAL, `longitude` REAL, `country_id` TEXT, `country_name` TEXT, `country_code` TEXT, `country_isActive` INTEGER, `province_id` TEXT, `province_name` TEXT, `province_countryId` TEXT, `province_country_id` TEXT, `province_country_name` TEXT, `province_country_code` TEXT, `province_country_isActive` INTEGER, `city_id` TEXT, `city_name` TEXT, `city_province_id` TEXT, `city_province_name` TEXT, `city_province_countryId` TEXT, `city_province_country_id` TEXT, `city_province_country_name` TEXT, `city_province_country_code` TEXT, `city_province_country_isActive` INTEGER, `city_country_id` TEXT, `city_country_name` TEXT, `city_country_code` TEXT, `city_country_isActive` INTEGER, `district_id` TEXT, `district_name` TEXT, `district_isActive` INTEGER, `district_city_id` TEXT, `district_city_name` TEXT, `district_city_province_id` TEXT, `district_city_province_name` TEXT, `district_city_province_countryId` TEXT, `district_city_province_country_id` TEXT, `district_city_province_country_name` TEXT, `district_city_province_country_code` TEXT, `district_city_province_country_isActive` INTEGER, `district_city_country_id` TEXT, `district_city_country_name` TEXT, `district_city_country_code` TEXT, `district_city_country_isActive` INTEGER, `subDistrict_id` TEXT, `subDistrict_name` TEXT, `subDistrict_isActive` INTEGER, `subDistrict_postCode` TEXT, `subDistrict_district_id` TEXT, `subDistrict_district_name` TEXT, `subDistrict_district_isActive` INTEGER, `subDistrict_district_city_id` TEXT, `subDistrict_district_city_name` TEXT, `subDistrict_district_city_province_id` TEXT, `subDistrict_district_city_province_name` TEXT, `subDistrict_district_city_province_countryId` TEXT, `subDistrict_district_city_province_country_id` TEXT, `subDistrict_district_city_province_country_name` TEXT, `subDistrict_district_city_province_country_code` TEXT, `subDistrict_district_city_province_country_isActive` INTEGER, `subDistrict_district_city_country_id` TEXT, `subDistrict_district_city_country_name` TEXT, `subDistrict_district_city_country_code` TEXT, `subDistrict_district_city_country_isActive` INTEGER, PRIMARY KEY(`id`))");
                // City uses the same flattened layout, with province_ and country_ groups. It has
                // 13 columns and only id is NOT NULL, so a city row can be stored with its nested
                // parts entirely absent.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` TEXT NOT NULL, `name` TEXT, `province_id` TEXT, `province_name` TEXT, `province_countryId` TEXT, `province_country_id` TEXT, `province_country_name` TEXT, `province_country_code` TEXT, `province_country_isActive` INTEGER, `country_id` TEXT, `country_name` TEXT, `country_code` TEXT, `country_isActive` INTEGER, PRIMARY KEY(`id`))");
                // All four Country columns are NOT NULL, unlike the country_ groups flattened into
                // other tables, where every column accepts null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Voucher is keyed by id. walletId may be null here, whereas Card requires it.
                // masterId, number and merchantMId are required text, and archived,
                // isReachLimitDailyUsage and isVoucherActive are required integers, so an insert
                // without any of them fails the constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Voucher` (`id` TEXT NOT NULL, `walletId` TEXT, `index` INTEGER NOT NULL, `masterId` TEXT NOT NULL, `number` TEXT NOT NULL, `merchantMId` TEXT NOT NULL, `expiredAt` TEXT, `usedAt` TEXT, `status` TEXT, `name` TEXT, `imageUrl` TEXT, `minTransaction` REAL, `merchantName` TEXT, `totalEgift` INTEGER, `archived` INTEGER NOT NULL, `isReachLimitDailyUsage` INTEGER NOT NULL, `globalStatus` TEXT, `isVoucherActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // index is declared first, but id is the primary key. walletId, number and balance
                // are required text. Flags such as isCardActive are INTEGER because SQLite has no
                // boolean type, so true and false are stored as 1 and 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`index` INTEGER NOT NULL, `id` TEXT NOT NULL, `walletId` TEXT NOT NULL, `number` TEXT NOT NULL, `archived` INTEGER NOT NULL, `programType` TEXT, `isRegister` INTEGER NOT NULL, `isProgramActive` INTEGER NOT NULL, `isMerchantActive` INTEGER NOT NULL, `expiredAt` TEXT, `status` TEXT, `hasExpiry` INTEGER NOT NULL, `programName` TEXT, `balance` TEXT NOT NULL, `isBalanceHide` INTEGER NOT NULL, `balanceName` TEXT, `cardIcon` TEXT, `image` TEXT, `brand` TEXT, `primaryColor` TEXT, `secondaryColor` TEXT, `isCardActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // CardDetail is the widest table, with 95 columns. Nested parts are flattened
                // under the user_, card_, conditions_, cardSubscription_, referral_, buyback_,
                // delivery_, foodOrder_, customField_, shippingRule_, paidMembershipInfo_ and
                // taxConfig_ prefixes. Every conditions_ flag and delivery_isActive are NOT NULL,
                // while the other prefixed columns accept null. balances, program and ambassador
                // are single required TEXT columns, so any structured value must be turned into
                // text before it is stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CardDetail` (`id` TEXT NOT NULL, `walletId` TEXT, `number` TEXT NOT NULL, `displayNumber` TEXT NOT NULL, `image` TEXT, `expiredAt` TEXT, `iconUrl` TEXT, `balances` TEXT NOT NULL, `loyalty` TEXT, `ambassador` TEXT NOT NULL, `programId` TEXT, `program` TEXT NOT NULL, `merchant` TEXT, `banner` TEXT, `stores` TEXT, `missionCycle` TEXT, `lorbeNor` TEXT, `menus` TEXT, `orderHistoryUrl` TEXT, `hasQrisExchange` INTEGER, `featureEligibilityList` TEXT, `user_name` TEXT, `user_phone` TEXT, `user_email` TEXT, `card_no` TEXT, `card_maskedId` TEXT, `card_distributionId` TEXT, `card_group` TEXT, `card_pin` TEXT, `card_hasExpiry` INTEGER, `conditions_isSuspended` INTEGER NOT NULL, `conditions_isDeactivated` INTEGER NOT NULL, `conditions_isChatAllowed` INTEGER NOT NULL, `conditions_isActive` INTEGER NOT NULL, `conditions_isRedeemAllowed` INTEGER NOT NULL, `conditions_isTransactionAllowed` INTEGER NOT NULL, `conditions_isPayAllowed` INTEGER NOT NULL, `conditions_isScanToEarnAllowed` INTEGER NOT NULL, `conditions_isAvailableForOnlineRedemption` INTEGER NOT NULL, `conditions_isPointProgram` INTEGER NOT NULL, `conditions_isStamps` INTEGER NOT NULL, `conditions_isShopAllowed` INTEGER NOT NULL, `conditions_isFixedAddress` INTEGER NOT NULL, `conditions_isExtTransactionAllowed` INTEGER NOT NULL, `conditions_allowMixPayment` INTEGER NOT NULL, `conditions_enableChannelIncentive` INTEGER NOT NULL, `conditions_showActivityMission` INTEGER NOT NULL, `conditions_showScanQris` INTEGER NOT NULL, `conditions_showTransferPoint` INTEGER NOT NULL, `conditions_showProminentScanToEarn` INTEGER NOT NULL, `cardSubscription_subscriptionNo` TEXT, `cardSubscription_startAt` TEXT, `cardSubscription_endAt` TEXT, `cardSubscription_status` TEXT, `cardSubscription_source` TEXT, `cardSubscription_isDailyReward` INTEGER, `cardSubscription_payment` TEXT, `cardSubscription_subscriptionProgram` TEXT, `cardSubscription_dailyRewards` TEXT, `referral_userPerkId` TEXT, `referral_sms` TEXT, `referral_link` TEXT, `referral_expiredDate` TEXT, `referral_referralLink` TEXT, `referral_referralCaption` TEXT, `referral_brand` TEXT, `referral_description` TEXT, `referral_image` TEXT, `referral_surveyQuestion` TEXT, `referral_perkType` TEXT, `referral_programName` TEXT, `referral_rewardName` TEXT, `buyback_buybackAbsorbBy` TEXT, `buyback_chargeRate` REAL, `buyback_feePct` REAL, `buyback_categoryName` TEXT, `buyback_configs` TEXT, `delivery_isActive` INTEGER NOT NULL, `delivery_deliveryCode` TEXT, `delivery_deliveryUrl` TEXT, `foodOrder_isActive` INTEGER, `foodOrder_url` TEXT, `customField_isActive` INTEGER, `customField_field` TEXT, `shippingRule_absorber` TEXT, `shippingRule_unit` TEXT, `shippingRule_value` REAL, `paidMembershipInfo_isPaidMembership` INTEGER, `paidMembershipInfo_name` TEXT, `paidMembershipInfo_expiredAt` TEXT, `paidMembershipInfo_color` TEXT, `paidMembershipInfo_expiryPopupShowed` INTEGER, `taxConfig_isActive` INTEGER, `taxConfig_absorbBy` TEXT, `taxConfig_percentage` REAL, PRIMARY KEY(`id`))");
                // Unique index on programId. Two rows cannot share a non-null programId, but
                // SQLite treats NULLs as distinct in a unique index, so several rows whose
                // programId is null can coexist.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardDetail_programId` ON `CardDetail` (`programId`)");
                // number is NOT NULL, so every row takes part in this uniqueness check, and
                // inserting a second row with an existing number hits the constraint.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardDetail_number` ON `CardDetail` (`number`)");
                // This unique index sits on the same column as the primary key. It must stay as
                // declared, because onValidateSchema expects exactly these three index names and
                // would report a mismatch if one were dropped.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardDetail_id` ON `CardDetail` (`id`)");
                // Notification is keyed by id. userId, isRead and page are required integers, so
                // each stored notification carries a page value and a read flag of 0 or 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `type` TEXT, `title` TEXT, `body` TEXT, `iconUrl` TEXT, `merchantId` TEXT, `brand` TEXT, `contentUrl` TEXT, `userId` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `createdAt` TEXT, `page` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // cardId is NOT NULL, so every perk row is tied to a card. page is NOT NULL here
                // as it is in Notification. The key is (id, categoryId): a perk is listed under each
                // category tab that loads it, the "All perks" tab included.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Perk` (`id` TEXT NOT NULL, `cardId` TEXT NOT NULL, `categoryId` TEXT, `expiredDate` TEXT, `imageUrl` TEXT, `isUserEligible` INTEGER, `levels` TEXT, `name` TEXT, `surveyType` TEXT, `type` TEXT, `page` INTEGER NOT NULL, PRIMARY KEY(`id`, `categoryId`))");
                // ReferralCount stores one row per (programId, cardProgramId) pair, where
                // programId is TEXT and cardProgramId is INTEGER. The four counters failed,
                // pending, purchase and register are all required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralCount` (`programId` TEXT NOT NULL, `cardProgramId` INTEGER NOT NULL, `failed` INTEGER NOT NULL, `pending` INTEGER NOT NULL, `purchase` INTEGER NOT NULL, `register` INTEGER NOT NULL, PRIMARY KEY(`programId`, `cardProgramId`))");
                // A single id column that is also the key, so any id is stored at most once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearch` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The key spans the three phone_ parts in the order dial code, national number,
                // country code, so an identical number is kept once. updatedAt lies outside the
                // key. dialCode and nationalNumber are INTEGER, so a leading zero is not part of
                // the stored value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneInputHistory` (`updatedAt` INTEGER NOT NULL, `phone_dialCode` INTEGER NOT NULL, `phone_nationalNumber` INTEGER NOT NULL, `phone_countryCode` TEXT NOT NULL, PRIMARY KEY(`phone_dialCode`, `phone_nationalNumber`, `phone_countryCode`))");
                // PlnInputHistory is keyed by the input text itself. updatedAt is required, and
                // each distinct input occupies one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlnInputHistory` (`input` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`input`))");
                // A single-column table in which number is both the stored value and the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ExpiredSubscription` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
                // The key is (value, itemId), and variantId is outside it. So a row with value A
                // and item X can exist only once, whatever variant it names. updatedAt is
                // required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PostPaidHistory` (`value` TEXT NOT NULL, `itemId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`value`, `itemId`))");
                // SearchAddress is keyed by id. placeName and address are required, while
                // createdAt is a nullable INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchAddress` (`id` TEXT NOT NULL, `placeName` TEXT NOT NULL, `address` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`id`))");
                // OpenedMissionAct stores one row per (cardNumber, missionId) pair. updatedAt is
                // required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OpenedMissionAct` (`cardNumber` TEXT NOT NULL, `missionId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`cardNumber`, `missionId`))");
                // InAppNotification is keyed by id, and all 14 other columns may be null,
                // including the showCount and firstShowTime counters and the two metadata_ columns
                // of a nested part.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InAppNotification` (`id` TEXT NOT NULL, `displayTime` INTEGER, `displayType` TEXT, `displayUnit` TEXT, `imageUrl` TEXT, `merchantId` TEXT, `redirect` TEXT, `cardId` TEXT, `position` INTEGER, `showCount` INTEGER, `firstShowTime` INTEGER, `showSessionId` TEXT, `dismissSessionId` TEXT, `metadata_externalLink` TEXT, `metadata_privilegeId` TEXT, PRIMARY KEY(`id`))");
                // Key-value layout: id is the key and content is nullable text, so a key can be
                // stored with no content.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseCache` (`id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
                // ValidRecipient stores one row per cardNumber. recipientType and recipientValues
                // may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ValidRecipient` (`cardNumber` TEXT NOT NULL, `recipientType` TEXT, `recipientValues` TEXT, PRIMARY KEY(`cardNumber`))");
                // Room's bookkeeping table. It is in none of the table lists in this class, so it
                // survives dropAllTables and clearAllTables and is not tracked for changes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under a fixed id, so running
                // createAllTables again overwrites the stored hash rather than adding a row. The
                // hash written here must equal the identity hash passed to RoomOpenHelper below,
                // or the next open reports an integrity failure.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3600a2ed723bf35400cfc1cf50491bef')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `PrireTra`");
                _db.execSQL("DROP TABLE IF EXISTS `ShippingAddress`");
                _db.execSQL("DROP TABLE IF EXISTS `City`");
                _db.execSQL("DROP TABLE IF EXISTS `Country`");
                _db.execSQL("DROP TABLE IF EXISTS `Voucher`");
                _db.execSQL("DROP TABLE IF EXISTS `Card`");
                _db.execSQL("DROP TABLE IF EXISTS `CardDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                _db.execSQL("DROP TABLE IF EXISTS `Perk`");
                _db.execSQL("DROP TABLE IF EXISTS `ReferralCount`");
                _db.execSQL("DROP TABLE IF EXISTS `RecentSearch`");
                _db.execSQL("DROP TABLE IF EXISTS `PhoneInputHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `PlnInputHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `ExpiredSubscription`");
                _db.execSQL("DROP TABLE IF EXISTS `PostPaidHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchAddress`");
                _db.execSQL("DROP TABLE IF EXISTS `OpenedMissionAct`");
                _db.execSQL("DROP TABLE IF EXISTS `InAppNotification`");
                _db.execSQL("DROP TABLE IF EXISTS `ResponseCache`");
                _db.execSQL("DROP TABLE IF EXISTS `ValidRecipient`");
                // mCallbacks comes from the builder and is null when no callbacks were added,
                // hence the check. Callbacks are notified in the order they were registered.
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
                // Stores the open connection in the base class, which later transactions and
                // queries use.
                mDatabase = _db;
                // Installs the invalidation tracker's temporary table and triggers on this
                // connection. Running it before the callbacks means their writes are already
                // recorded for observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected PrireTra columns. Each Column gives the name, declared type, not-null
                // flag, 1-based primary-key position (0 when outside the key), default value (none
                // here) and origin. The 15 entries mirror the CREATE statement, and the map's size
                // argument is only an initial capacity.
                final HashMap<String, TableInfo.Column> _columnsPrireTra = new HashMap<String, TableInfo.Column>(15);
                _columnsPrireTra.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("isSubscription", new TableInfo.Column("isSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("subscriptionPriceTag", new TableInfo.Column("subscriptionPriceTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("registered", new TableInfo.Column("registered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("customerBenefit", new TableInfo.Column("customerBenefit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrireTra.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // PrireTra declares no foreign keys and no indices, so the live table must have
                // none either for equals to succeed.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrireTra = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrireTra = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrireTra = new TableInfo("PrireTra", _columnsPrireTra, _foreignKeysPrireTra, _indicesPrireTra);
                final TableInfo _existingPrireTra = TableInfo.read(_db, "PrireTra");
                // On mismatch, the message names the table and its entity class and prints both
                // descriptions, which is the text a maintainer sees when the open fails.
                if (!_infoPrireTra.equals(_existingPrireTra)) {
                    return new RoomOpenHelper.ValidationResult(false, "PrireTra(com.eldarel.wallet.datasource.db.app.entity.PrireTra).\n"
                            + " Expected:\n" + _infoPrireTra + "\n"
                            + " Found:\n" + _existingPrireTra);
                }
                // Expected ShippingAddress columns, 77 entries, one per CREATE column. Only id is
                // not-null, and it holds key position 1.
                final HashMap<String, TableInfo.Column> _columnsShippingAddress = new HashMap<String, TableInfo.Column>(77);
                _columnsShippingAddress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("addressType", new TableInfo.Column("addressType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("areaId", new TableInfo.Column("areaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("suburbId", new TableInfo.Column("suburbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("provinceId", new TableInfo.Column("provinceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // countryId must stay INTEGER, while country_id below stays TEXT. Changing either
                // type in only one of the two places breaks validation.
                _columnsShippingAddress.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("defaultAddress", new TableInfo.Column("defaultAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // From here the columns come from nested parts, listed with the same prefixes as
                // the CREATE statement. HashMap order plays no part in the comparison.
                _columnsShippingAddress.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("country_isActive", new TableInfo.Column("country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("province_id", new TableInfo.Column("province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("province_name", new TableInfo.Column("province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("province_countryId", new TableInfo.Column("province_countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("province_country_id", new TableInfo.Column("province_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("province_country_name", new TableInfo.Column("province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("province_country_code", new TableInfo.Column("province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("province_country_isActive", new TableInfo.Column("province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_province_id", new TableInfo.Column("city_province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_province_name", new TableInfo.Column("city_province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_province_countryId", new TableInfo.Column("city_province_countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_province_country_id", new TableInfo.Column("city_province_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_province_country_name", new TableInfo.Column("city_province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_province_country_code", new TableInfo.Column("city_province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_province_country_isActive", new TableInfo.Column("city_province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_country_id", new TableInfo.Column("city_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_country_name", new TableInfo.Column("city_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_country_code", new TableInfo.Column("city_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("city_country_isActive", new TableInfo.Column("city_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_name", new TableInfo.Column("district_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_isActive", new TableInfo.Column("district_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_id", new TableInfo.Column("district_city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_name", new TableInfo.Column("district_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_province_id", new TableInfo.Column("district_city_province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_province_name", new TableInfo.Column("district_city_province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_province_countryId", new TableInfo.Column("district_city_province_countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_province_country_id", new TableInfo.Column("district_city_province_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_province_country_name", new TableInfo.Column("district_city_province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_province_country_code", new TableInfo.Column("district_city_province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_province_country_isActive", new TableInfo.Column("district_city_province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_country_id", new TableInfo.Column("district_city_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_country_name", new TableInfo.Column("district_city_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_country_code", new TableInfo.Column("district_city_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("district_city_country_isActive", new TableInfo.Column("district_city_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The subDistrict_ level adds postCode, which no other nested level in this table
                // carries.
                _columnsShippingAddress.put("subDistrict_id", new TableInfo.Column("subDistrict_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_name", new TableInfo.Column("subDistrict_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_isActive", new TableInfo.Column("subDistrict_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_postCode", new TableInfo.Column("subDistrict_postCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_id", new TableInfo.Column("subDistrict_district_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_name", new TableInfo.Column("subDistrict_district_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_isActive", new TableInfo.Column("subDistrict_district_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_id", new TableInfo.Column("subDistrict_district_city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_name", new TableInfo.Column("subDistrict_district_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_province_id", new TableInfo.Column("subDistrict_district_city_province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_province_name", new TableInfo.Column("subDistrict_district_city_province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_province_countryId", new TableInfo.Column("subDistrict_district_city_province_countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_province_country_id", new TableInfo.Column("subDistrict_district_city_province_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_province_country_name", new TableInfo.Column("subDistrict_district_city_province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_province_country_code", new TableInfo.Column("subDistrict_district_city_province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_province_country_isActive", new TableInfo.Column("subDistrict_district_city_province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_country_id", new TableInfo.Column("subDistrict_district_city_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_country_name", new TableInfo.Column("subDistrict_district_city_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_country_code", new TableInfo.Column("subDistrict_district_city_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShippingAddress.put("subDistrict_district_city_country_isActive", new TableInfo.Column("subDistrict_district_city_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShippingAddress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShippingAddress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShippingAddress = new TableInfo("ShippingAddress", _columnsShippingAddress, _foreignKeysShippingAddress, _indicesShippingAddress);
                final TableInfo _existingShippingAddress = TableInfo.read(_db, "ShippingAddress");
                if (!_infoShippingAddress.equals(_existingShippingAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShippingAddress(com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress).\n"
                            + " Expected:\n" + _infoShippingAddress + "\n"
                            + " Found:\n" + _existingShippingAddress);
                }
                // Expected City columns, 13 entries. The province_ and country_ groups match the
                // groups under the same prefixes in ShippingAddress.
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(13);
                _columnsCity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("province_id", new TableInfo.Column("province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("province_name", new TableInfo.Column("province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("province_countryId", new TableInfo.Column("province_countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("province_country_id", new TableInfo.Column("province_country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("province_country_name", new TableInfo.Column("province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("province_country_code", new TableInfo.Column("province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("province_country_isActive", new TableInfo.Column("province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("country_isActive", new TableInfo.Column("country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCity = new TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity);
                final TableInfo _existingCity = TableInfo.read(_db, "City");
                if (!_infoCity.equals(_existingCity)) {
                    return new RoomOpenHelper.ValidationResult(false, "City(com.eldarel.wallet.datasource.db.cache.entity.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                // All four Country columns are expected not-null, matching the NOT NULL
                // declarations in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(4);
                _columnsCountry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountry.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                final TableInfo _existingCountry = TableInfo.read(_db, "Country");
                if (!_infoCountry.equals(_existingCountry)) {
                    return new RoomOpenHelper.ValidationResult(false, "Country(com.eldarel.wallet.datasource.db.cache.entity.Country).\n"
                            + " Expected:\n" + _infoCountry + "\n"
                            + " Found:\n" + _existingCountry);
                }
                // Expected Voucher columns, 18 entries. Besides id, the not-null ones are index,
                // masterId, number, merchantMId, archived, isReachLimitDailyUsage and
                // isVoucherActive.
                final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(18);
                _columnsVoucher.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("walletId", new TableInfo.Column("walletId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("masterId", new TableInfo.Column("masterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("merchantMId", new TableInfo.Column("merchantMId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("usedAt", new TableInfo.Column("usedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // minTransaction is a nullable REAL, so a voucher without a minimum stores NULL
                // rather than 0.
                _columnsVoucher.put("minTransaction", new TableInfo.Column("minTransaction", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("totalEgift", new TableInfo.Column("totalEgift", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("isReachLimitDailyUsage", new TableInfo.Column("isReachLimitDailyUsage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("globalStatus", new TableInfo.Column("globalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoucher.put("isVoucherActive", new TableInfo.Column("isVoucherActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVoucher = new TableInfo("Voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
                final TableInfo _existingVoucher = TableInfo.read(_db, "Voucher");
                if (!_infoVoucher.equals(_existingVoucher)) {
                    return new RoomOpenHelper.ValidationResult(false, "Voucher(com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher).\n"
                            + " Expected:\n" + _infoVoucher + "\n"
                            + " Found:\n" + _existingVoucher);
                }
                // Expected Card columns, 22 entries. index is listed first but has key position 0,
                // since only id, at position 1, is in the key.
                final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(22);
                _columnsCard.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("walletId", new TableInfo.Column("walletId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("programType", new TableInfo.Column("programType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("isRegister", new TableInfo.Column("isRegister", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("isProgramActive", new TableInfo.Column("isProgramActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("isMerchantActive", new TableInfo.Column("isMerchantActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("hasExpiry", new TableInfo.Column("hasExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // balance is expected as not-null TEXT, so the stored balance is a string and can
                // never be absent.
                _columnsCard.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("isBalanceHide", new TableInfo.Column("isBalanceHide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("balanceName", new TableInfo.Column("balanceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("cardIcon", new TableInfo.Column("cardIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("primaryColor", new TableInfo.Column("primaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("secondaryColor", new TableInfo.Column("secondaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCard.put("isCardActive", new TableInfo.Column("isCardActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
                final TableInfo _existingCard = TableInfo.read(_db, "Card");
                if (!_infoCard.equals(_existingCard)) {
                    return new RoomOpenHelper.ValidationResult(false, "Card(com.eldarel.wallet.datasource.db.cache.entity.wallet.Card).\n"
                            + " Expected:\n" + _infoCard + "\n"
                            + " Found:\n" + _existingCard);
                }
                // Expected CardDetail columns, 95 entries. Unlike every other table here,
                // CardDetail also has a non-empty index set, built below.
                final HashMap<String, TableInfo.Column> _columnsCardDetail = new HashMap<String, TableInfo.Column>(95);
                _columnsCardDetail.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("walletId", new TableInfo.Column("walletId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("displayNumber", new TableInfo.Column("displayNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("balances", new TableInfo.Column("balances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("loyalty", new TableInfo.Column("loyalty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("ambassador", new TableInfo.Column("ambassador", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("program", new TableInfo.Column("program", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("merchant", new TableInfo.Column("merchant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("stores", new TableInfo.Column("stores", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("missionCycle", new TableInfo.Column("missionCycle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("lorbeNor", new TableInfo.Column("lorbeNor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("menus", new TableInfo.Column("menus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("orderHistoryUrl", new TableInfo.Column("orderHistoryUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("hasQrisExchange", new TableInfo.Column("hasQrisExchange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("featureEligibilityList", new TableInfo.Column("featureEligibilityList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("user_email", new TableInfo.Column("user_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("card_no", new TableInfo.Column("card_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("card_maskedId", new TableInfo.Column("card_maskedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("card_distributionId", new TableInfo.Column("card_distributionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("card_group", new TableInfo.Column("card_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("card_pin", new TableInfo.Column("card_pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("card_hasExpiry", new TableInfo.Column("card_hasExpiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Each conditions_ flag is expected not-null, matching the CREATE statement. A
                // nullable flag added to that group must drop NOT NULL in both places.
                _columnsCardDetail.put("conditions_isSuspended", new TableInfo.Column("conditions_isSuspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isDeactivated", new TableInfo.Column("conditions_isDeactivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isChatAllowed", new TableInfo.Column("conditions_isChatAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isActive", new TableInfo.Column("conditions_isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isRedeemAllowed", new TableInfo.Column("conditions_isRedeemAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isTransactionAllowed", new TableInfo.Column("conditions_isTransactionAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isPayAllowed", new TableInfo.Column("conditions_isPayAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isScanToEarnAllowed", new TableInfo.Column("conditions_isScanToEarnAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isAvailableForOnlineRedemption", new TableInfo.Column("conditions_isAvailableForOnlineRedemption", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isPointProgram", new TableInfo.Column("conditions_isPointProgram", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isStamps", new TableInfo.Column("conditions_isStamps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isShopAllowed", new TableInfo.Column("conditions_isShopAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isFixedAddress", new TableInfo.Column("conditions_isFixedAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_isExtTransactionAllowed", new TableInfo.Column("conditions_isExtTransactionAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_allowMixPayment", new TableInfo.Column("conditions_allowMixPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_enableChannelIncentive", new TableInfo.Column("conditions_enableChannelIncentive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_showActivityMission", new TableInfo.Column("conditions_showActivityMission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_showScanQris", new TableInfo.Column("conditions_showScanQris", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_showTransferPoint", new TableInfo.Column("conditions_showTransferPoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("conditions_showProminentScanToEarn", new TableInfo.Column("conditions_showProminentScanToEarn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_subscriptionNo", new TableInfo.Column("cardSubscription_subscriptionNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_startAt", new TableInfo.Column("cardSubscription_startAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_endAt", new TableInfo.Column("cardSubscription_endAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_status", new TableInfo.Column("cardSubscription_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_source", new TableInfo.Column("cardSubscription_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_isDailyReward", new TableInfo.Column("cardSubscription_isDailyReward", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_payment", new TableInfo.Column("cardSubscription_payment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_subscriptionProgram", new TableInfo.Column("cardSubscription_subscriptionProgram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("cardSubscription_dailyRewards", new TableInfo.Column("cardSubscription_dailyRewards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_userPerkId", new TableInfo.Column("referral_userPerkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_sms", new TableInfo.Column("referral_sms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_link", new TableInfo.Column("referral_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_expiredDate", new TableInfo.Column("referral_expiredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_referralLink", new TableInfo.Column("referral_referralLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_referralCaption", new TableInfo.Column("referral_referralCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_brand", new TableInfo.Column("referral_brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_description", new TableInfo.Column("referral_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_image", new TableInfo.Column("referral_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_surveyQuestion", new TableInfo.Column("referral_surveyQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_perkType", new TableInfo.Column("referral_perkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_programName", new TableInfo.Column("referral_programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("referral_rewardName", new TableInfo.Column("referral_rewardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("buyback_buybackAbsorbBy", new TableInfo.Column("buyback_buybackAbsorbBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("buyback_chargeRate", new TableInfo.Column("buyback_chargeRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("buyback_feePct", new TableInfo.Column("buyback_feePct", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("buyback_categoryName", new TableInfo.Column("buyback_categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("buyback_configs", new TableInfo.Column("buyback_configs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // delivery_isActive is expected not-null, while the other delivery_ columns and
                // every foodOrder_ column may be null.
                _columnsCardDetail.put("delivery_isActive", new TableInfo.Column("delivery_isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("delivery_deliveryCode", new TableInfo.Column("delivery_deliveryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("delivery_deliveryUrl", new TableInfo.Column("delivery_deliveryUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("foodOrder_isActive", new TableInfo.Column("foodOrder_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("foodOrder_url", new TableInfo.Column("foodOrder_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("customField_isActive", new TableInfo.Column("customField_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("customField_field", new TableInfo.Column("customField_field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("shippingRule_absorber", new TableInfo.Column("shippingRule_absorber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("shippingRule_unit", new TableInfo.Column("shippingRule_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("shippingRule_value", new TableInfo.Column("shippingRule_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("paidMembershipInfo_isPaidMembership", new TableInfo.Column("paidMembershipInfo_isPaidMembership", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("paidMembershipInfo_name", new TableInfo.Column("paidMembershipInfo_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("paidMembershipInfo_expiredAt", new TableInfo.Column("paidMembershipInfo_expiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("paidMembershipInfo_color", new TableInfo.Column("paidMembershipInfo_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("paidMembershipInfo_expiryPopupShowed", new TableInfo.Column("paidMembershipInfo_expiryPopupShowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("taxConfig_isActive", new TableInfo.Column("taxConfig_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("taxConfig_absorbBy", new TableInfo.Column("taxConfig_absorbBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardDetail.put("taxConfig_percentage", new TableInfo.Column("taxConfig_percentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCardDetail = new HashSet<TableInfo.ForeignKey>(0);
                // Three expected indices. Each Index gives a name, a unique flag, a column list
                // and matching sort orders, and all of them must equal what TableInfo.read finds
                // on the table.
                final HashSet<TableInfo.Index> _indicesCardDetail = new HashSet<TableInfo.Index>(3);
                // ASC is the order SQLite records for a column given without an explicit order,
                // which is why the CREATE INDEX statements can omit it and still match.
                _indicesCardDetail.add(new TableInfo.Index("index_CardDetail_programId", true, Arrays.asList("programId"), Arrays.asList("ASC")));
                _indicesCardDetail.add(new TableInfo.Index("index_CardDetail_number", true, Arrays.asList("number"), Arrays.asList("ASC")));
                _indicesCardDetail.add(new TableInfo.Index("index_CardDetail_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoCardDetail = new TableInfo("CardDetail", _columnsCardDetail, _foreignKeysCardDetail, _indicesCardDetail);
                final TableInfo _existingCardDetail = TableInfo.read(_db, "CardDetail");
                if (!_infoCardDetail.equals(_existingCardDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "CardDetail(com.eldarel.wallet.datasource.db.cache.entity.CardDetail).\n"
                            + " Expected:\n" + _infoCardDetail + "\n"
                            + " Found:\n" + _existingCardDetail);
                }
                // Expected Notification columns, 12 entries. Besides id, userId, isRead and page
                // are the not-null ones.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(12);
                _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("merchantId", new TableInfo.Column("merchantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(com.eldarel.wallet.datasource.db.cache.entity.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // Expected Perk columns, 11 entries. The key is id at position 1 and categoryId at
                // position 2, in the same order as PRIMARY KEY(id, categoryId), and the positions
                // must follow that order for the check to pass.
                final HashMap<String, TableInfo.Column> _columnsPerk = new HashMap<String, TableInfo.Column>(11);
                _columnsPerk.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("expiredDate", new TableInfo.Column("expiredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("isUserEligible", new TableInfo.Column("isUserEligible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("levels", new TableInfo.Column("levels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("surveyType", new TableInfo.Column("surveyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerk.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPerk = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPerk = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPerk = new TableInfo("Perk", _columnsPerk, _foreignKeysPerk, _indicesPerk);
                final TableInfo _existingPerk = TableInfo.read(_db, "Perk");
                if (!_infoPerk.equals(_existingPerk)) {
                    return new RoomOpenHelper.ValidationResult(false, "Perk(com.eldarel.wallet.datasource.db.cache.entity.Perk).\n"
                            + " Expected:\n" + _infoPerk + "\n"
                            + " Found:\n" + _existingPerk);
                }
                // Key positions 1 and 2 follow PRIMARY KEY(programId, cardProgramId), and all six
                // ReferralCount columns are expected not-null.
                final HashMap<String, TableInfo.Column> _columnsReferralCount = new HashMap<String, TableInfo.Column>(6);
                _columnsReferralCount.put("programId", new TableInfo.Column("programId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReferralCount.put("cardProgramId", new TableInfo.Column("cardProgramId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReferralCount.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReferralCount.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReferralCount.put("purchase", new TableInfo.Column("purchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReferralCount.put("register", new TableInfo.Column("register", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReferralCount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReferralCount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReferralCount = new TableInfo("ReferralCount", _columnsReferralCount, _foreignKeysReferralCount, _indicesReferralCount);
                final TableInfo _existingReferralCount = TableInfo.read(_db, "ReferralCount");
                if (!_infoReferralCount.equals(_existingReferralCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReferralCount(com.eldarel.wallet.datasource.db.cache.entity.ReferralCount).\n"
                            + " Expected:\n" + _infoReferralCount + "\n"
                            + " Found:\n" + _existingReferralCount);
                }
                // RecentSearch has one column, which is both not-null and the entire key.
                final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(1);
                _columnsRecentSearch.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentSearch = new TableInfo("RecentSearch", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
                final TableInfo _existingRecentSearch = TableInfo.read(_db, "RecentSearch");
                if (!_infoRecentSearch.equals(_existingRecentSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecentSearch(com.eldarel.wallet.datasource.db.cache.entity.RecentSearch).\n"
                            + " Expected:\n" + _infoRecentSearch + "\n"
                            + " Found:\n" + _existingRecentSearch);
                }
                // updatedAt is inserted first but has position 0. The key order (dialCode,
                // nationalNumber, countryCode) comes from positions 1 to 3, not from insertion
                // order.
                final HashMap<String, TableInfo.Column> _columnsPhoneInputHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsPhoneInputHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneInputHistory.put("phone_dialCode", new TableInfo.Column("phone_dialCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneInputHistory.put("phone_nationalNumber", new TableInfo.Column("phone_nationalNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneInputHistory.put("phone_countryCode", new TableInfo.Column("phone_countryCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneInputHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPhoneInputHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPhoneInputHistory = new TableInfo("PhoneInputHistory", _columnsPhoneInputHistory, _foreignKeysPhoneInputHistory, _indicesPhoneInputHistory);
                final TableInfo _existingPhoneInputHistory = TableInfo.read(_db, "PhoneInputHistory");
                if (!_infoPhoneInputHistory.equals(_existingPhoneInputHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PhoneInputHistory(com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory).\n"
                            + " Expected:\n" + _infoPhoneInputHistory + "\n"
                            + " Found:\n" + _existingPhoneInputHistory);
                }
                // PlnInputHistory: input is the only key column, and both columns are expected
                // not-null.
                final HashMap<String, TableInfo.Column> _columnsPlnInputHistory = new HashMap<String, TableInfo.Column>(2);
                _columnsPlnInputHistory.put("input", new TableInfo.Column("input", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlnInputHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlnInputHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlnInputHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlnInputHistory = new TableInfo("PlnInputHistory", _columnsPlnInputHistory, _foreignKeysPlnInputHistory, _indicesPlnInputHistory);
                final TableInfo _existingPlnInputHistory = TableInfo.read(_db, "PlnInputHistory");
                if (!_infoPlnInputHistory.equals(_existingPlnInputHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlnInputHistory(com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory).\n"
                            + " Expected:\n" + _infoPlnInputHistory + "\n"
                            + " Found:\n" + _existingPlnInputHistory);
                }
                // ExpiredSubscription expects only number, as key position 1 and not-null.
                final HashMap<String, TableInfo.Column> _columnsExpiredSubscription = new HashMap<String, TableInfo.Column>(1);
                _columnsExpiredSubscription.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExpiredSubscription = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExpiredSubscription = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExpiredSubscription = new TableInfo("ExpiredSubscription", _columnsExpiredSubscription, _foreignKeysExpiredSubscription, _indicesExpiredSubscription);
                final TableInfo _existingExpiredSubscription = TableInfo.read(_db, "ExpiredSubscription");
                if (!_infoExpiredSubscription.equals(_existingExpiredSubscription)) {
                    return new RoomOpenHelper.ValidationResult(false, "ExpiredSubscription(com.eldarel.wallet.datasource.db.cache.entity.ExpiredSubscription).\n"
                            + " Expected:\n" + _infoExpiredSubscription + "\n"
                            + " Found:\n" + _existingExpiredSubscription);
                }
                // PostPaidHistory: value and itemId are key positions 1 and 2. variantId and
                // updatedAt are not-null but outside the key.
                final HashMap<String, TableInfo.Column> _columnsPostPaidHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsPostPaidHistory.put("value", new TableInfo.Column("value", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostPaidHistory.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostPaidHistory.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostPaidHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostPaidHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostPaidHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostPaidHistory = new TableInfo("PostPaidHistory", _columnsPostPaidHistory, _foreignKeysPostPaidHistory, _indicesPostPaidHistory);
                final TableInfo _existingPostPaidHistory = TableInfo.read(_db, "PostPaidHistory");
                if (!_infoPostPaidHistory.equals(_existingPostPaidHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PostPaidHistory(com.eldarel.wallet.datasource.db.cache.entity.PostPaidHistory).\n"
                            + " Expected:\n" + _infoPostPaidHistory + "\n"
                            + " Found:\n" + _existingPostPaidHistory);
                }
                // SearchAddress: placeName and address are expected not-null, and createdAt is a
                // nullable INTEGER.
                final HashMap<String, TableInfo.Column> _columnsSearchAddress = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchAddress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchAddress.put("placeName", new TableInfo.Column("placeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchAddress.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchAddress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchAddress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchAddress = new TableInfo("SearchAddress", _columnsSearchAddress, _foreignKeysSearchAddress, _indicesSearchAddress);
                final TableInfo _existingSearchAddress = TableInfo.read(_db, "SearchAddress");
                if (!_infoSearchAddress.equals(_existingSearchAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchAddress(com.eldarel.wallet.datasource.db.cache.entity.SearchAddress).\n"
                            + " Expected:\n" + _infoSearchAddress + "\n"
                            + " Found:\n" + _existingSearchAddress);
                }
                // OpenedMissionAct: cardNumber and missionId hold key positions 1 and 2, and
                // updatedAt is not-null outside the key.
                final HashMap<String, TableInfo.Column> _columnsOpenedMissionAct = new HashMap<String, TableInfo.Column>(3);
                _columnsOpenedMissionAct.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpenedMissionAct.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpenedMissionAct.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpenedMissionAct = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOpenedMissionAct = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOpenedMissionAct = new TableInfo("OpenedMissionAct", _columnsOpenedMissionAct, _foreignKeysOpenedMissionAct, _indicesOpenedMissionAct);
                final TableInfo _existingOpenedMissionAct = TableInfo.read(_db, "OpenedMissionAct");
                if (!_infoOpenedMissionAct.equals(_existingOpenedMissionAct)) {
                    return new RoomOpenHelper.ValidationResult(false, "OpenedMissionAct(com.eldarel.wallet.datasource.db.cache.entity.OpenedMissionAct).\n"
                            + " Expected:\n" + _infoOpenedMissionAct + "\n"
                            + " Found:\n" + _existingOpenedMissionAct);
                }
                // Expected InAppNotification columns, 15 entries, all nullable except id.
                // displayTime, position, showCount and firstShowTime are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsInAppNotification = new HashMap<String, TableInfo.Column>(15);
                _columnsInAppNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("displayUnit", new TableInfo.Column("displayUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("merchantId", new TableInfo.Column("merchantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("redirect", new TableInfo.Column("redirect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("showCount", new TableInfo.Column("showCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("firstShowTime", new TableInfo.Column("firstShowTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("showSessionId", new TableInfo.Column("showSessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("dismissSessionId", new TableInfo.Column("dismissSessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("metadata_externalLink", new TableInfo.Column("metadata_externalLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInAppNotification.put("metadata_privilegeId", new TableInfo.Column("metadata_privilegeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInAppNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInAppNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInAppNotification = new TableInfo("InAppNotification", _columnsInAppNotification, _foreignKeysInAppNotification, _indicesInAppNotification);
                final TableInfo _existingInAppNotification = TableInfo.read(_db, "InAppNotification");
                if (!_infoInAppNotification.equals(_existingInAppNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "InAppNotification(com.eldarel.wallet.datasource.db.cache.entity.InAppNotification).\n"
                            + " Expected:\n" + _infoInAppNotification + "\n"
                            + " Found:\n" + _existingInAppNotification);
                }
                // ResponseCache: id is the not-null key and content is nullable text.
                final HashMap<String, TableInfo.Column> _columnsResponseCache = new HashMap<String, TableInfo.Column>(2);
                _columnsResponseCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResponseCache.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResponseCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResponseCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResponseCache = new TableInfo("ResponseCache", _columnsResponseCache, _foreignKeysResponseCache, _indicesResponseCache);
                final TableInfo _existingResponseCache = TableInfo.read(_db, "ResponseCache");
                if (!_infoResponseCache.equals(_existingResponseCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "ResponseCache(com.eldarel.wallet.datasource.db.cache.entity.ResponseCache).\n"
                            + " Expected:\n" + _infoResponseCache + "\n"
                            + " Found:\n" + _existingResponseCache);
                }
                // ValidRecipient: cardNumber is the key, and both recipient columns are nullable
                // text.
                final HashMap<String, TableInfo.Column> _columnsValidRecipient = new HashMap<String, TableInfo.Column>(3);
                _columnsValidRecipient.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValidRecipient.put("recipientType", new TableInfo.Column("recipientType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValidRecipient.put("recipientValues", new TableInfo.Column("recipientValues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysValidRecipient = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesValidRecipient = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoValidRecipient = new TableInfo("ValidRecipient", _columnsValidRecipient, _foreignKeysValidRecipient, _indicesValidRecipient);
                final TableInfo _existingValidRecipient = TableInfo.read(_db, "ValidRecipient");
                if (!_infoValidRecipient.equals(_existingValidRecipient)) {
                    return new RoomOpenHelper.ValidationResult(false, "ValidRecipient(com.eldarel.wallet.datasource.db.cache.entity.ValidRecipient).\n"
                            + " Expected:\n" + _infoValidRecipient + "\n"
                            + " Found:\n" + _existingValidRecipient);
                }
                // Reached only when all twenty tables match, and a valid result needs no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3600a2ed723bf35400cfc1cf50491bef", "25d2c19a575f408c2fce53064313e548");
        // The name may be null, in which case the helper opens an in-memory database. The callback
        // is the RoomOpenHelper built above, so every create, upgrade and open event reaches the
        // delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the concrete SQLite helper is whatever the
        // builder supplied, the framework helper by default.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PrireTra","ShippingAddress","City","Country","Voucher","Card","CardDetail","Notification","Perk","ReferralCount","RecentSearch","PhoneInputHistory","PlnInputHistory","ExpiredSubscription","PostPaidHistory","SearchAddress","OpenedMissionAct","InAppNotification","ResponseCache","ValidRecipient");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through the base class rather than on _db directly, so
            // Room's transaction handling and its change tracking apply to these deletes.
            super.beginTransaction();
            // Delete order does not matter because no table declares a foreign key. If any DELETE
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back every
            // delete made so far.
            _db.execSQL("DELETE FROM `PrireTra`");
            _db.execSQL("DELETE FROM `ShippingAddress`");
            _db.execSQL("DELETE FROM `City`");
            _db.execSQL("DELETE FROM `Country`");
            _db.execSQL("DELETE FROM `Voucher`");
            _db.execSQL("DELETE FROM `Card`");
            _db.execSQL("DELETE FROM `CardDetail`");
            _db.execSQL("DELETE FROM `Notification`");
            _db.execSQL("DELETE FROM `Perk`");
            _db.execSQL("DELETE FROM `ReferralCount`");
            _db.execSQL("DELETE FROM `RecentSearch`");
            _db.execSQL("DELETE FROM `PhoneInputHistory`");
            _db.execSQL("DELETE FROM `PlnInputHistory`");
            _db.execSQL("DELETE FROM `ExpiredSubscription`");
            _db.execSQL("DELETE FROM `PostPaidHistory`");
            _db.execSQL("DELETE FROM `SearchAddress`");
            _db.execSQL("DELETE FROM `OpenedMissionAct`");
            _db.execSQL("DELETE FROM `InAppNotification`");
            _db.execSQL("DELETE FROM `ResponseCache`");
            _db.execSQL("DELETE FROM `ValidRecipient`");
            // Marks the transaction for commit, and it is the last step of the try block.
            super.setTransactionSuccessful();
        } finally {
            // Runs after a failed delete as well, so the transaction is always closed. The
            // checkpoint and VACUUM below also run in that case.
            super.endTransaction();
            // Flush the WAL and reclaim the freed space once no transaction is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When clearAllTables was called within an
            // outer transaction that is still open, it is skipped and the freed pages stay in the
            // file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PerkDao.class, PerkDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CardDetailStore.class, CardDetailStoreImpl.getRequiredConverters());
        _typeConvertersMap.put(CardDetailDao.class, CardDetailDaoImpl.getRequiredConverters());
        // The pairing follows the getters, not the names. If a getter builds a different class,
        // its entry here must change too, or the converters that class needs are not checked.
        _typeConvertersMap.put(PagingCacheDao.class, NotificationDao_Impl.getRequiredConverters());
        // ReadOnlyMarker has no accessor in this class, but its converter list is still
        // registered, with ConverterSource supplying it.
        _typeConvertersMap.put(ReadOnlyMarker.class, ConverterSource.getRequiredConverters());
        _typeConvertersMap.put(ShippingAddressDao.class, ShippingAddressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CardNumberDao.class, CardNumberDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OpenMembershipDao.class, OpenMembershipDaoImpl.getRequiredConverters());
        // CardDao's converters come from RecentSearchDao, the class that recentSearchDao() returns
        // as a CardDao.
        _typeConvertersMap.put(CardDao.class, RecentSearchDao.getRequiredConverters());
        _typeConvertersMap.put(ItemDao.class, HistoryDao.getRequiredConverters());
        _typeConvertersMap.put(CardHistoryDao.class, OpenedMissionDao.getRequiredConverters());
        _typeConvertersMap.put(LogDao.class, SearchAddressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SettingDao.class, ResponseCacheDaoImpl.getRequiredConverters());
        // CardItemDao's converters come from InAppNotificationDaoImpl, the class cardItemDao()
        // builds.
        _typeConvertersMap.put(CardItemDao.class, InAppNotificationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecipientDao.class, ValidRecipientDao.getRequiredConverters());
        _typeConvertersMap.put(WalletDao.class, CardVoucherDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PagingCacheDao pagingCacheDao() {
        if (perkDao != null) {
            return perkDao;
        } else {
            synchronized(this) {
                // This second check is needed because another thread may have built the DAO
                // between the unlocked read and acquiring the lock. Without it, two instances
                // could be created and one would be lost.
                if(perkDao == null) {
                    perkDao = new NotificationDao_Impl(this);
                }
                return perkDao;
            }
        }
    }

    @Override
    public ShippingAddressDao shippingAddressDao() {
        if (shippingDao != null) {
            return shippingDao;
        } else {
            synchronized(this) {
                if(shippingDao == null) {
                    shippingDao = new ShippingAddressDaoImpl(this);
                }
                return shippingDao;
            }
        }
    }

    @Override
    public WalletDao walletDao() {
        if (missionDao != null) {
            return missionDao;
        } else {
            synchronized(this) {
                if(missionDao == null) {
                    missionDao = new CardVoucherDao(this);
                }
                return missionDao;
            }
        }
    }

    @Override
    public ItemDao itemDao() {
        if (memberDao != null) {
            return memberDao;
        } else {
            synchronized(this) {
                if(memberDao == null) {
                    memberDao = new HistoryDao(this);
                }
                return memberDao;
            }
        }
    }

    @Override
    public PerkDao perkDao() {
        if (recentSearchDao != null) {
            return recentSearchDao;
        } else {
            synchronized(this) {
                if(recentSearchDao == null) {
                    recentSearchDao = new PerkDaoImpl(this);
                }
                return recentSearchDao;
            }
        }
    }

    @Override
    public CardDetailStore cardDetailStore() {
        if (cardDao != null) {
            return cardDao;
        } else {
            synchronized(this) {
                if(cardDao == null) {
                    cardDao = new CardDetailStoreImpl(this);
                }
                return cardDao;
            }
        }
    }

    @Override
    public RecipientDao recipientDao() {
        if (responseCacheDao != null) {
            return responseCacheDao;
        } else {
            synchronized(this) {
                if(responseCacheDao == null) {
                    responseCacheDao = new ValidRecipientDao(this);
                }
                return responseCacheDao;
            }
        }
    }

    @Override
    public SettingDao settingDao() {
        if (searchAddressDao != null) {
            return searchAddressDao;
        } else {
            synchronized(this) {
                if(searchAddressDao == null) {
                    searchAddressDao = new ResponseCacheDaoImpl(this);
                }
                return searchAddressDao;
            }
        }
    }

    @Override
    public CardDetailDao cardDetailDao() {
        if (cardDetailDao != null) {
            return cardDetailDao;
        } else {
            synchronized(this) {
                if(cardDetailDao == null) {
                    cardDetailDao = new CardDetailDaoImpl(this);
                }
                return cardDetailDao;
            }
        }
    }

    @Override
    public CardItemDao cardItemDao() {
        if (expiredSubscriptionDao != null) {
            return expiredSubscriptionDao;
        } else {
            synchronized(this) {
                if(expiredSubscriptionDao == null) {
                    expiredSubscriptionDao = new InAppNotificationDaoImpl(this);
                }
                return expiredSubscriptionDao;
            }
        }
    }

    @Override
    public CardNumberDao cardNumberDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new CardNumberDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }

    @Override
    public CardHistoryDao cardHistoryDao() {
        if (phoneHistoryDao != null) {
            return phoneHistoryDao;
        } else {
            synchronized(this) {
                if(phoneHistoryDao == null) {
                    phoneHistoryDao = new OpenedMissionDao(this);
                }
                return phoneHistoryDao;
            }
        }
    }

    @Override
    public LogDao logDao() {
        if (referralDao != null) {
            return referralDao;
        } else {
            synchronized(this) {
                if(referralDao == null) {
                    referralDao = new SearchAddressDaoImpl(this);
                }
                return referralDao;
            }
        }
    }

    @Override
    public CardDao recentSearchDao() {
        if (voucherDao != null) {
            return voucherDao;
        } else {
            synchronized(this) {
                if(voucherDao == null) {
                    voucherDao = new RecentSearchDao(this);
                }
                return voucherDao;
            }
        }
    }

    @Override
    public OpenMembershipDao cacheEntryDao() {
        if (walletDao != null) {
            return walletDao;
        } else {
            synchronized(this) {
                if(walletDao == null) {
                    walletDao = new OpenMembershipDaoImpl(this);
                }
                return walletDao;
            }
        }
    }
}
