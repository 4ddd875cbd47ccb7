/*
 * Stores a CardDetail as one flat row and rebuilds it from any SELECT * row of the table. Writes
 * run through insert, whose insertion adapter hands each entity to bindCardDetail; reads run
 * through queryFirst, which maps only the first cursor row with
 * __entityCursorConverter_CardDetail. byNumber and the inline id query build statements for three
 * read styles: a one-shot suspend call, a Flow and a LiveData, and the latter two re-run
 * queryFirst whenever the CardDetail table is invalidated. queryString serves the single-column id
 * and programId lookups. bindCardDetail and the cursor converter must agree column by column,
 * since one writes what the other reads.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json2.Converters;
import com.eldarel.common.model.app.Referral;
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail;
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for CacheDatabase's CardDetail table. The nested parts of a card
 * detail are stored as prefixed columns of the same row (user_, card_, conditions_, ...), and the
 * lists and nested objects as JSON text through the app's converters. A nullable part comes back
 * null when all of its columns are NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDetailDaoImpl implements CardDetailDao {
  // The database that every statement, transaction and invalidation observer in this class runs
  // against.
  private final RoomDatabase __db;

  // Shared by every read and write; each toJson call in bindCardDetail has its fromJson partner in
  // the cursor converter.
  private final Converters __converters = new Converters();

  // Encodes the delivery URL on write and decodes it on read, so the two calls must stay paired.
  private final CardDetail.DeliveryOrder.UrlCodec __urlCodec = new CardDetail.DeliveryOrder.UrlCodec();

  // Built once in the constructor and reused for every insert; it owns the INSERT text and its
  // binding step.
  private final EntityInsertionAdapter<CardDetail> __insertionAdapterOfCardDetail;

  public CardDetailDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter needs the database to compile its statement, so it is created after __db is set.
    this.__insertionAdapterOfCardDetail = new EntityInsertionAdapter<CardDetail>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // 95 columns and as many placeholders, bound in this order by bindCardDetail.
        return "INSERT OR REPLACE INTO `CardDetail` (`id`,`walletId`,`number`,`displayNumber`,`image`,`expiredAt`,`iconUrl`,`balances`,`loyalty`,`ambassador`,`programId`,`program`,`merchant`,`banner`,`stores`,`missionCycle`,`lorbeNor`,`menus`,`orderHistoryUrl`,`hasQrisExchange`,`featureEligibilityList`,`user_name`,`user_phone`,`user_email`,`card_no`,`card_maskedId`,`card_distributionId`,`card_group`,`card_pin`,`card_hasExpiry`,`conditions_isSuspended`,`conditions_isDeactivated`,`conditions_isChatAllowed`,`conditions_isActive`,`conditions_isRedeemAllowed`,`conditions_isTransactionAllowed`,`conditions_isPayAllowed`,`conditions_isScanToEarnAllowed`,`conditions_isAvailableForOnlineRedemption`,`conditions_isPointProgram`,`conditions_isStamps`,`conditions_isShopAllowed`,`conditions_isFixedAddress`,`conditions_isExtTransactionAllowed`,`conditions_allowMixPayment`,`conditions_enableChannelIncentive`,`conditions_showActivityMission`,`conditions_showScanQris`,`conditions_showTransferPoint`,`conditions_showProminentScanToEarn`,`cardSubscription_subscriptionNo`,`cardSubscription_startAt`,`cardSubscription_endAt`,`cardSubscription_status`,`cardSubscription_source`,`cardSubscription_isDailyReward`,`cardSubscription_payment`,`cardSubscription_subscriptionProgram`,`cardSubscription_dailyRewards`,`referral_userPerkId`,`referral_sms`,`referral_link`,`referral_expiredDate`,`referral_referralLink`,`referral_referralCaption`,`referral_brand`,`referral_description`,`referral_image`,`referral_surveyQuestion`,`referral_perkType`,`referral_programName`,`referral_rewardName`,`buyback_buybackAbsorbBy`,`buyback_chargeRate`,`buyback_feePct`,`buyback_categoryName`,`buyback_configs`,`delivery_isActive`,`delivery_deliveryCode`,`delivery_deliveryUrl`,`foodOrder_isActive`,`foodOrder_url`,`customField_isActive`,`customField_field`,`shippingRule_absorber`,`shippingRule_unit`,`shippingRule_value`,`paidMembershipInfo_isPaidMembership`,`paidMembershipInfo_name`,`paidMembershipInfo_expiredAt`,`paidMembershipInfo_color`,`paidMembershipInfo_expiryPopupShowed`,`taxConfig_isActive`,`taxConfig_absorbBy`,`taxConfig_percentage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Delegates, so every placeholder is filled by one method whose index order mirrors the
      // column list.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CardDetail entity) {
        bindCardDetail(statement, entity);
      }
    };
  }

  // Fills the placeholders 1 to 95 by position, fetching the nested parts once up front. For a
  // nullable part, each of its columns is bound NULL when the part is absent, which anyNotNull
  // later reads back as a null part. card, conditions and deliveryOrder must be non-null here,
  // since they are read without a guard.
  private void bindCardDetail(final SupportSQLiteStatement statement, final CardDetail e) {
    final CardDetail.User u = e.getUser();
    final CardDetail.Card k = e.getCard();
    final CardDetail.Condition c = e.getConditions();
    final CardDetail.CardSubscription cs = e.getCardSubscription();
    final Referral rf = e.getReferral();
    final CardDetail.Buyback bb = e.getBuyback();
    final CardDetail.DeliveryOrder d = e.getDeliveryOrder();
    final CardDetail.FoodOrder fo = e.getFoodOrder();
    final CardDetail.CustomCheckoutField cf = e.getCustomCheckoutField();
    final CardDetail.ShippingRule sr = e.getShippingRule();
    final CardDetail.PaidMembershipInfo pm = e.getPaidMembershipInfo();
    final CardDetail.TaxConfig tc = e.getTaxConfig();
    // Indexes are 1-based and follow the column order of createQuery, so adding a column means
    // shifting every later index.
    bindString(statement, 1, e.getId());
    bindString(statement, 2, e.getWalletId());
    bindString(statement, 3, e.getNumber());
    bindString(statement, 4, e.getDisplayNumber());
    bindString(statement, 5, e.getImage());
    bindString(statement, 6, e.getExpiredAt());
    bindString(statement, 7, e.getIconUrl());
    // A list or object column holds the converter's JSON text; bindString stores NULL when the
    // converter returns null.
    bindString(statement, 8, __converters.balancesToJson(e.getBalances()));
    bindString(statement, 9, __converters.loyaltyToJson(e.getLoyalty()));
    bindString(statement, 10, __converters.ambassadorsToJson(e.getAmbassador()));
    bindString(statement, 11, e.getProgramId());
    bindString(statement, 12, __converters.programToJson(e.getProgram()));
    bindString(statement, 13, __converters.merchantToJson(e.getMerchant()));
    bindString(statement, 14, __converters.bannersToJson(e.getBanner()));
    bindString(statement, 15, __converters.cardStoresToJson(e.getStores()));
    bindString(statement, 16, Cycle.CycleListConverter.INSTANCE.toJson(e.getMissionCycle()));
    bindString(statement, 17, CardDetail.LorbeNor.LorbeNorConverter.INSTANCE.toJson(e.getLorbeNor()));
    bindString(statement, 18, CardDetail.Menu.MenuListConverter.INSTANCE.toJson(e.getMenus()));
    bindString(statement, 19, e.getOrderHistoryUrl());
    // Booleans are stored as 1 or 0, or as NULL when the Boolean is null.
    bindBoolean(statement, 20, e.getHasQrisExchange());
    bindString(statement, 21, CardDetail.FeatureEligibility.FeatureEligibilityConverter.INSTANCE.toJson(e.getFeatureEligibilityList()));
    // With no user, columns 22 to 24 are NULL. A user whose name, phone and email are all null is
    // stored the same way and reads back as a null user.
    bindString(statement, 22, u == null ? null : u.getName());
    bindString(statement, 23, u == null ? null : u.getPhone());
    bindString(statement, 24, u == null ? null : u.getEmail());
    bindString(statement, 25, k.getNo());
    bindString(statement, 26, k.getMaskedId());
    bindString(statement, 27, k.getDistributionId());
    bindString(statement, 28, k.getGroup());
    bindString(statement, 29, k.getPin());
    bindBoolean(statement, 30, k.getHasExpiry());
    // These flags are read back with boolOrFalse, so a NULL in any column from 31 to 50 comes back
    // as false.
    bindBoolean(statement, 31, c.isSuspended());
    bindBoolean(statement, 32, c.isDeactivated());
    bindBoolean(statement, 33, c.isChatAllowed());
    bindBoolean(statement, 34, c.isActive());
    bindBoolean(statement, 35, c.isRedeemAllowed());
    bindBoolean(statement, 36, c.isTransactionAllowed());
    bindBoolean(statement, 37, c.isPayAllowed());
    bindBoolean(statement, 38, c.isScanToEarnAllowed());
    bindBoolean(statement, 39, c.isAvailableForOnlineRedemption());
    bindBoolean(statement, 40, c.isPointProgram());
    bindBoolean(statement, 41, c.isStamps());
    bindBoolean(statement, 42, c.isShopAllowed());
    bindBoolean(statement, 43, c.isFixedAddress());
    bindBoolean(statement, 44, c.isExtTransactionAllowed());
    bindBoolean(statement, 45, c.getAllowMixPayment());
    bindBoolean(statement, 46, c.getEnableChannelIncentive());
    bindBoolean(statement, 47, c.getShowActivityMission());
    bindBoolean(statement, 48, c.getShowScanQris());
    bindBoolean(statement, 49, c.getShowTransferPoint());
    bindBoolean(statement, 50, c.getShowProminentScanToEarn());
    bindString(statement, 51, cs == null ? null : cs.getSubscriptionNo());
    bindString(statement, 52, cs == null ? null : cs.getStartAt());
    bindString(statement, 53, cs == null ? null : cs.getEndAt());
    bindString(statement, 54, cs == null ? null : cs.getStatus());
    bindString(statement, 55, cs == null ? null : cs.getSource());
    // When a subscription exists, its isDailyReward flag is read back with boolOrFalse, so a
    // stored NULL becomes false.
    bindBoolean(statement, 56, cs == null ? null : cs.isDailyReward());
    bindString(statement, 57, cs == null ? null : __converters.cardPaymentToJson(cs.getPayment()));
    bindString(statement, 58, cs == null ? null : __converters.subscriptionProgramToJson(cs.getSubscriptionProgram()));
    bindString(statement, 59, cs == null ? null : __converters.dailyRewardsToJson(cs.getDailyRewards()));
    bindString(statement, 60, rf == null ? null : rf.getUserPerkId());
    bindString(statement, 61, rf == null ? null : __converters.perkTypeToJson(rf.getSms()));
    bindString(statement, 62, rf == null ? null : __converters.perkTypeToJson(rf.getLink()));
    bindString(statement, 63, rf == null ? null : rf.getExpiredDate());
    bindString(statement, 64, rf == null ? null : rf.getReferralLink());
    bindString(statement, 65, rf == null ? null : rf.getReferralCaption());
    bindString(statement, 66, rf == null ? null : rf.getBrand());
    bindString(statement, 67, rf == null ? null : rf.getDescription());
    bindString(statement, 68, rf == null ? null : rf.getImage());
    bindString(statement, 69, rf == null ? null : __converters.surveyQuestionsToJson(rf.getSurveyQuestion()));
    bindString(statement, 70, rf == null ? null : rf.getPerkType());
    bindString(statement, 71, rf == null ? null : rf.getProgramName());
    bindString(statement, 72, rf == null ? null : rf.getRewardName());
    bindString(statement, 73, bb == null ? null : bb.getBuybackAbsorbBy());
    // Buyback rates are read back with dblOrZero, so a NULL rate in a present buyback becomes 0.0.
    bindDouble(statement, 74, bb == null ? null : bb.getChargeRate());
    bindDouble(statement, 75, bb == null ? null : bb.getFeePct());
    bindString(statement, 76, bb == null ? null : bb.getCategoryName());
    bindString(statement, 77, bb == null ? null : __converters.buybackConfigsToJson(bb.getConfigs()));
    // The delivery order has no null guard and is rebuilt on every read, whatever its columns
    // hold.
    bindBoolean(statement, 78, d.isActive());
    bindString(statement, 79, d.getDeliveryCode());
    bindString(statement, 80, __urlCodec.encode(d.getDeliveryUrl()));
    bindBoolean(statement, 81, fo == null ? null : fo.isActive());
    bindString(statement, 82, fo == null ? null : fo.getUrl());
    bindBoolean(statement, 83, cf == null ? null : cf.isActive());
    bindString(statement, 84, cf == null ? null : __converters.stringListToJson(cf.getField()));
    bindString(statement, 85, sr == null ? null : sr.getAbsorber());
    bindString(statement, 86, sr == null ? null : sr.getUnit());
    bindDouble(statement, 87, sr == null ? null : sr.getValue());
    bindBoolean(statement, 88, pm == null ? null : pm.isPaidMembership());
    bindString(statement, 89, pm == null ? null : pm.getName());
    bindString(statement, 90, pm == null ? null : pm.getExpiredAt());
    bindString(statement, 91, pm == null ? null : pm.getColor());
    bindBoolean(statement, 92, pm == null ? null : pm.getExpiryPopupShowed());
    bindBoolean(statement, 93, tc == null ? null : tc.isActive());
    bindString(statement, 94, tc == null ? null : tc.getAbsorbBy());
    bindDouble(statement, 95, tc == null ? null : tc.getPercentage());
  }

  /**
   * Written in one transaction, replacing any row with the same id, number or programId.
   */
  void insert(final CardDetail cardDetail) {
    // The insert runs inside its own transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardDetail.insert(cardDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the first row the query returns, or null when there is none.
   */
  CardDetail queryFirst(final RoomSQLiteQuery _statement) {
    // Uses no cancellation signal and no transaction; the caller keeps ownership of the statement
    // and must release it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is mapped, and further matches are ignored. The cursor is closed even
      // when mapping throws.
      return _cursor.moveToFirst() ? __entityCursorConverter_CardDetail(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  // Acquires a pooled statement with the number bound; each caller releases it once it has
  // finished running it.
  static RoomSQLiteQuery byNumber(final String number) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CardDetail WHERE number = ?", 1);
    _statement.bindString(1, number);
    return _statement;
  }

  @Override
  public Flow<CardDetail> observeByNumber(final String number) {
    // The statement stays acquired for the life of the Flow, since it is re-run on every table
    // change.
    return observe(byNumber(number));
  }

  @Override
  public Object getByNumber(final String number, final Continuation<? super CardDetail> $completion) {
    final RoomSQLiteQuery _statement = byNumber(number);
    // Lets coroutine cancellation stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CardDetail>() {
      @Override
      public CardDetail call() throws Exception {
        try {
          // This is a one-shot read: the statement is released right after it, whether the query
          // succeeds or throws.
          return queryFirst(_statement);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<CardDetail> observeByCardId(final String cardId) {
    // Same shape as byNumber, but matched on the id column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CardDetail WHERE id = ?", 1);
    _statement.bindString(1, cardId);
    return observe(_statement);
  }

  @Override
  public LiveData<CardDetail> liveByNumber(final String number) {
    final RoomSQLiteQuery _statement = byNumber(number);
    // The LiveData re-runs the callable whenever CardDetail is invalidated while it is observed;
    // false means no transaction wraps the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CardDetail"}, false, new Callable<CardDetail>() {
      @Override
      public CardDetail call() throws Exception {
        return queryFirst(_statement);
      }

      // Every re-run reuses the statement, so it is released only when the callable itself is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getCardIdByNumber(final String number, final Continuation<? super String> $completion) {
    // Returns null when no row has this number or when its id column is NULL.
    return queryString("SELECT id FROM CardDetail WHERE number = ?", number, $completion);
  }

  @Override
  public Object getProgramId(final String number, final Continuation<? super String> $completion) {
    return queryString("SELECT programId FROM CardDetail WHERE number = ?", number, $completion);
  }

  // Runs a one-column query bound to the number on Room's coroutine executor and returns the first
  // row's first column.
  private Object queryString(final String _sql, final String number, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, number);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst fails on an empty result, and isNull catches a NULL value. Both give null,
          // so an absent card and an absent programId look the same to callers.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          // The cursor and the statement are both freed in finally, including when the read fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits the row (or null) and again each time the CardDetail table changes.
   */
  private Flow<CardDetail> observe(final RoomSQLiteQuery _statement) {
    // createFlow emits queryFirst's result on collection and again after each invalidation of the
    // CardDetail table, including changes to other rows.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CardDetail"}, new Callable<CardDetail>() {
      @Override
      public CardDetail call() throws Exception {
        return queryFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Rebuilds a CardDetail from the cursor's current row. It finds every column by name, so it
  // works with any column order the SELECT returns, but it throws IllegalArgumentException if a
  // column is absent.
  private CardDetail __entityCursorConverter_CardDetail(@NonNull final Cursor cursor) {
    final CardDetail.User user = anyNotNull(cursor, "user_") ? new CardDetail.User(str(cursor, "user_name"), str(cursor, "user_phone"), str(cursor, "user_email")) : null;
    // The card part is always built, even when all its columns are NULL; hasExpiry may then be
    // null.
    final CardDetail.Card card = new CardDetail.Card(str(cursor, "card_no"), str(cursor, "card_maskedId"), str(cursor, "card_distributionId"), str(cursor, "card_group"), str(cursor, "card_pin"), bool(cursor, "card_hasExpiry"));
    // Every condition flag uses boolOrFalse, so the conditions object is never null and none of
    // its flags is null.
    final CardDetail.Condition conditions = new CardDetail.Condition(boolOrFalse(cursor, "conditions_isSuspended"),
        boolOrFalse(cursor, "conditions_isDeactivated"),
        boolOrFalse(cursor, "conditions_isChatAllowed"),
        boolOrFalse(cursor, "conditions_isActive"),
        boolOrFalse(cursor, "conditions_isRedeemAllowed"),
        boolOrFalse(cursor, "conditions_isTransactionAllowed"),
        boolOrFalse(cursor, "conditions_isPayAllowed"),
        boolOrFalse(cursor, "conditions_isScanToEarnAllowed"),
        boolOrFalse(cursor, "conditions_isAvailableForOnlineRedemption"),
        boolOrFalse(cursor, "conditions_isPointProgram"),
        boolOrFalse(cursor, "conditions_isStamps"),
        boolOrFalse(cursor, "conditions_isShopAllowed"),
        boolOrFalse(cursor, "conditions_isFixedAddress"),
        boolOrFalse(cursor, "conditions_isExtTransactionAllowed"),
        boolOrFalse(cursor, "conditions_allowMixPayment"),
        boolOrFalse(cursor, "conditions_enableChannelIncentive"),
        boolOrFalse(cursor, "conditions_showActivityMission"),
        boolOrFalse(cursor, "conditions_showScanQris"),
        boolOrFalse(cursor, "conditions_showTransferPoint"),
        boolOrFalse(cursor, "conditions_showProminentScanToEarn"));
    // Nullable parts go through anyNotNull first. A row whose cardSubscription_ columns are all
    // NULL gives a null subscription, while one non-NULL column is enough to build it, with the
    // other columns read as null or false.
    final CardDetail.CardSubscription cardSubscription = anyNotNull(cursor, "cardSubscription_") ? new CardDetail.CardSubscription(
        str(cursor, "cardSubscription_subscriptionNo"), str(cursor, "cardSubscription_startAt"), str(cursor, "cardSubscription_endAt"), str(cursor, "cardSubscription_status"), str(cursor, "cardSubscription_source"), boolOrFalse(cursor, "cardSubscription_isDailyReward"), __converters.cardPaymentFromJson(str(cursor, "cardSubscription_payment")), __converters.subscriptionProgramFromJson(str(cursor, "cardSubscription_subscriptionProgram")), __converters.dailyRewardsFromJson(str(cursor, "cardSubscription_dailyRewards"))) : null;
    final Referral referral = anyNotNull(cursor, "referral_") ? new Referral(
        str(cursor, "referral_userPerkId"), __converters.perkTypeFromJson(str(cursor, "referral_sms")), __converters.perkTypeFromJson(str(cursor, "referral_link")), str(cursor, "referral_expiredDate"), str(cursor, "referral_referralLink"), str(cursor, "referral_referralCaption"), str(cursor, "referral_brand"), str(cursor, "referral_description"), str(cursor, "referral_image"), __converters.surveyQuestionsFromJson(str(cursor, "referral_surveyQuestion")), str(cursor, "referral_perkType"), str(cursor, "referral_programName"), str(cursor, "referral_rewardName")) : null;
    final CardDetail.Buyback buyback = anyNotNull(cursor, "buyback_") ? new CardDetail.Buyback(
        str(cursor, "buyback_buybackAbsorbBy"), dblOrZero(cursor, "buyback_chargeRate"), dblOrZero(cursor, "buyback_feePct"), str(cursor, "buyback_categoryName"), __converters.buybackConfigsFromJson(str(cursor, "buyback_configs"))) : null;
    // Like card, the delivery order is built whatever its columns hold; decode receives null when
    // the URL column is NULL.
    final CardDetail.DeliveryOrder deliveryOrder = new CardDetail.DeliveryOrder(boolOrFalse(cursor, "delivery_isActive"), str(cursor, "delivery_deliveryCode"), __urlCodec.decode(str(cursor, "delivery_deliveryUrl")));
    final CardDetail.FoodOrder foodOrder = anyNotNull(cursor, "foodOrder_") ? new CardDetail.FoodOrder(boolOrFalse(cursor, "foodOrder_isActive"), str(cursor, "foodOrder_url")) : null;
    final CardDetail.CustomCheckoutField customCheckoutField = anyNotNull(cursor, "customField_") ? new CardDetail.CustomCheckoutField(boolOrFalse(cursor, "customField_isActive"), __converters.stringListFromJson(str(cursor, "customField_field"))) : null;
    // Shipping and tax numbers use dbl, so a NULL value stays null here, unlike the buyback rates.
    final CardDetail.ShippingRule shippingRule = anyNotNull(cursor, "shippingRule_") ? new CardDetail.ShippingRule(str(cursor, "shippingRule_absorber"), str(cursor, "shippingRule_unit"), dbl(cursor, "shippingRule_value")) : null;
    final CardDetail.PaidMembershipInfo paidMembershipInfo = anyNotNull(cursor, "paidMembershipInfo_") ? new CardDetail.PaidMembershipInfo(
        bool(cursor, "paidMembershipInfo_isPaidMembership"), str(cursor, "paidMembershipInfo_name"), str(cursor, "paidMembershipInfo_expiredAt"), str(cursor, "paidMembershipInfo_color"), bool(cursor, "paidMembershipInfo_expiryPopupShowed")) : null;
    final CardDetail.TaxConfig taxConfig = anyNotNull(cursor, "taxConfig_") ? new CardDetail.TaxConfig(bool(cursor, "taxConfig_isActive"), str(cursor, "taxConfig_absorbBy"), dbl(cursor, "taxConfig_percentage")) : null;
    // The constructor takes its arguments in its own order, not the column order, and each value
    // must land in its matching parameter.
    return new CardDetail(str(cursor, "id"), str(cursor, "walletId"), str(cursor, "number"), str(cursor, "displayNumber"),
        str(cursor, "image"), str(cursor, "expiredAt"), str(cursor, "iconUrl"), user, card,
        __converters.balancesFromJson(str(cursor, "balances")), __converters.loyaltyFromJson(str(cursor, "loyalty")), conditions,
        __converters.ambassadorsFromJson(str(cursor, "ambassador")), str(cursor, "programId"),
        __converters.programFromJson(str(cursor, "program")), cardSubscription, referral,
        __converters.merchantFromJson(str(cursor, "merchant")), buyback, deliveryOrder,
        __converters.bannersFromJson(str(cursor, "banner")), __converters.cardStoresFromJson(str(cursor, "stores")), foodOrder,
        customCheckoutField, Cycle.CycleListConverter.INSTANCE.fromJson(str(cursor, "missionCycle")),
        CardDetail.LorbeNor.LorbeNorConverter.INSTANCE.fromJson(str(cursor, "lorbeNor")),
        CardDetail.Menu.MenuListConverter.INSTANCE.fromJson(str(cursor, "menus")), str(cursor, "orderHistoryUrl"),
        bool(cursor, "hasQrisExchange"), shippingRule, paidMembershipInfo, taxConfig,
        CardDetail.FeatureEligibility.FeatureEligibilityConverter.INSTANCE.fromJson(str(cursor, "featureEligibilityList")));
  }

  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    // A null value becomes SQL NULL rather than text; the boolean and double binders below follow
    // the same null-in, NULL-out rule.
    if (value == null) statement.bindNull(index); else statement.bindString(index, value);
  }

  private static void bindBoolean(final SupportSQLiteStatement statement, final int index, final Boolean value) {
    if (value == null) statement.bindNull(index); else statement.bindLong(index, value ? 1 : 0);
  }

  private static void bindDouble(final SupportSQLiteStatement statement, final int index, final Double value) {
    if (value == null) statement.bindNull(index); else statement.bindDouble(index, value);
  }

  private static String str(final Cursor cursor, final String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static Boolean bool(final Cursor cursor, final String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    // Any non-zero integer reads as true and NULL reads as null; for example, 1 gives true and 0
    // gives false.
    return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
  }

  private static boolean boolOrFalse(final Cursor cursor, final String column) {
    // There is no null check, so a NULL column reads through getInt as 0, and therefore as false.
    return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
  }

  private static Double dbl(final Cursor cursor, final String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getDouble(index);
  }

  private static double dblOrZero(final Cursor cursor, final String column) {
    // Same as dbl without the null check, so a NULL column reads as 0.0.
    return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
  }

  /**
   * True when any column whose name starts with the prefix holds a value.
   */
  private static boolean anyNotNull(final Cursor cursor, final String prefix) {
    // Scans the names that SELECT * returned. A row with no column under the prefix, or with every
    // such column NULL, gives false.
    final String[] names = cursor.getColumnNames();
    for (int i = 0; i < names.length; i++) {
      // This is a plain prefix match, so one part's prefix must not also begin another part's
      // column names, or that part's values would count too.
      if (names[i].startsWith(prefix) && !cursor.isNull(i)) return true;
    }
    return false;
  }

  // No converters are needed from the database's registry, because every converter used here is
  // created in a field or reached through an INSTANCE object.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
