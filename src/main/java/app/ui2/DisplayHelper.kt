/*
 * Turns raw strings from server responses and remote config into what screens show: string,
 * drawable and color resource ids, enum values, fallback URLs and contact text. All members live
 * on the single stateless DisplayHelper object, which is also reached through alias properties and
 * through the LoginMethodHelper class at the end. Transaction keys go through parseTransactionType
 * into a TransactionType, and the badge, icon, title, spend and reward methods then read that
 * type. Order statuses go through getStatusData, which builds an ordered list of progress steps
 * and calls getStatusStringRes to find the active step. Lookups that match nothing fall back to 0,
 * null, a built-in value or an UNKNOWN enum value.
 */
package app.ui2

import android.content.Context
import app.wallet.model2.Distributor
import app.wallet.model2.TransactionType
import app.wallet.model2.VoucherOrigin
import com.eldarel.common.model.network.response.ReferralHistoryResponse
import remoteconfig.RemoteConfigParser
import java.util.Locale

/**
 * The object holds no fields of its own, so results depend only on the arguments and, for the URL
 * and payment-name methods, on whatever RemoteConfigParser returns at the moment of the call.
 */
object DisplayHelper {

    /**
     * This object under the names other screens reach it by.
     */
    val instance: DisplayHelper get() = this
    /**
     * Each alias getter returns the same singleton, so calls made through any of these names
     * behave exactly like direct calls on DisplayHelper.
     */
    val StatusHelper: DisplayHelper get() = this
    val TransactionHistory: DisplayHelper get() = this
    val Sign: DisplayHelper get() = this

    // ── App language ──────────────────────────────────────────────────────────

    fun getAppLanguage(): String? {
        // Both "id" and "in" map to "id" because older Java locales report Indonesian as "in". Any
        // other device language returns null, not a default, so callers must handle null.
        val localeToLang = mapOf("en" to "en", "id" to "id", "in" to "id")
        return localeToLang[Locale.getDefault().language]
    }

    // ── Source type parsing ───────────────────────────────────────────────────

    fun parseSourceType(sourceType: String): VoucherOrigin {
        // Matching is exact and case-sensitive, so "external" or " External" becomes
        // VoucherOrigin.UNKNOWN.
        return when (sourceType) {
            "External" -> VoucherOrigin.EXTERNAL
            "Internal" -> VoucherOrigin.INTERNAL
            "Integration" -> VoucherOrigin.INTEGRATION
            else -> VoucherOrigin.UNKNOWN
        }
    }

    // ── Decryption ────────────────────────────────────────────────────────────

    fun decryptConstant(): String {
        // A new Decryptor is built and the fixed input is decrypted again on every call, and
        // nothing is cached here. Callers that need the value often pay that cost each time.
        return Decryptor().decrypt("Y8X31k511T+HWupBrRASc6IC5vLTg3KGhZ79G0biIdNYLb051mtNLdQ4x/DUf9lG")
    }

    // ── URLs from remote config ──────────────────────────────────────────────

    fun getTermsOfUseUrl(): String {
        // There are two fallback levels. A missing config or a null field gives the first built-in
        // address. An empty string from config gives the second built-in address. A blank but
        // non-empty value such as a single space is returned as it is.
        val url = RemoteConfigParser.parseAppConfig()?.termsConditionUrl
            ?: "https://www.partner.example/a-w/terms-of-use"
        return url.ifEmpty { "https://www.loyalty.example/page/terms-and-conditions-app" }
    }

    /**
     * Follows the same two-level fallback as getTermsOfUseUrl: a null config or field gives the
     * first built-in address, and an empty string gives the second.
     */
    fun getPrivacyPolicyUrl(): String {
        val url = RemoteConfigParser.parseAppConfig()?.privacyPolicyUrl
            ?: "https://www.partner.example/a-w/privacy-notice"
        return url.ifEmpty { "https://www.loyalty.example/page/privacy-policy-app" }
    }

    // ── Shipment label ────────────────────────────────────────────────────────

    fun getShipmentLabel(context: Context, method: String): String {
        // The key is lowercased before matching, so "JNE" and "jne" both reach the same resource.
        // Nine known keys map to string resources. Any other key becomes readable text: for
        // example "same_day_x" becomes "same day x" and is then passed through capitalizeWords.
        // The orEmpty turns a null from that call into "".
        return when (method.lowercase()) {
            "grab_instant" -> context.getString(R.string.grab_instant)
            "gosend_instant" -> context.getString(R.string.gosend_instant)
            "gosend_same_day" -> context.getString(R.string.gosend_same_day)
            "jne" -> context.getString(R.string.jne)
            "jnt" -> context.getString(R.string.jnt)
            "sap" -> context.getString(R.string.sap)
            "tiki" -> context.getString(R.string.tiki)
            "si_cepat" -> context.getString(R.string.si_cepat)
            "wahana" -> context.getString(R.string.wahana)
            else -> method.replace("_", " ").lowercase().capitalizeWords().orEmpty()
        }
    }

    // ── Payment type ──────────────────────────────────────────────────────────

    fun getPaymentTypeStringRes(paymentType: String): Int {
        // Matching is case-sensitive. An unmatched type returns 0, which is not a valid resource
        // id, so callers must check for 0 before passing the result to getString.
        return when (paymentType) {
            "gopay" -> R.string.gopay
            "credit_card" -> R.string.debitkredit
            "dana" -> R.string.dana
            "ovo" -> R.string.ovo
            "bank_transfer" -> R.string.transferbank
            else -> 0
        }
    }

    // ── Payment name (remote config override) ────────────────────────────────

    fun resolvePaymentName(type: String): String {
        // The raw type is the default name. The loop never stops early, so when several config
        // entries share the type, the last one with a non-blank name wins. For example, entries
        // (gopay, "A") and (gopay, "B") give "B". A null config or a null payments list leaves the
        // raw type unchanged.
        var name = type
        RemoteConfigParser.parsePaymentSubscription()?.payments?.forEach { p ->
            if (type == p.type && !p.name.isNullOrBlank()) name = p.name!!
        }
        return name
    }

    // ── Language check ────────────────────────────────────────────────────────

    fun isIndonesianLanguage(language: String): Boolean {
        // Three spellings are accepted, and case is ignored: "ID", "indonesia" and "Ind" all
        // return true. Surrounding whitespace is not trimmed.
        return language.equals("id", ignoreCase = true) ||
                language.equals("Indonesia", ignoreCase = true) ||
                language.equals("ind", ignoreCase = true)
    }

    // ── Brand / distributor helpers ───────────────────────────────────────────

    fun isTadaBrand(brand: String?): Boolean {
        // A null, empty or blank brand is never treated as a match.
        if (brand.isNullOrBlank()) return false
        // Each call builds the list again and compares it against the brand, ignoring case. Brand
        // values with extra characters, such as "TADA " with a trailing space, do not match.
        return listOf("TADA.id", "TADA", "holdr", "Giftcard Indonesia", "TADAapp", "Web")
            .any { brand.equals(it, ignoreCase = true) }
    }

    /**
     * Gives the same answer as isTadaBrand for every input.
     */
    fun isInternalBrand(brand: String?): Boolean = isTadaBrand(brand)

    // Returns a new entry only when the id is not yet in the list; null otherwise.
    fun findOrCreateSellPoint(
        id: String?,
        address: String?,
        brand: String?,
        buyers: List<Distributor>,
    ): Distributor? {
        // A brand recognized by isTadaBrand never yields a new entry, whatever the id.
        if (isTadaBrand(brand)) return null
        // The ids are compared with ==, so a null id matches an existing entry whose id is also
        // null and then gives null.
        val existing = buyers.find { id == it.id }
        return if (existing == null) Distributor(id = id, brand = brand, address = address) else null
    }

    // ── Transaction type resolvers ────────────────────────────────────────────

    fun getTypeBadgeRes(type: TransactionType): Int = when (type) {
        // Seventeen reward-like types share the reward badge, including LEVEL_UP_REWARDS and
        // SCAN_QR_EGIFT_REWARD. Types not listed here, such as GENERATED or SELL_POINT, fall to
        // the logo.
        TransactionType.REWARDS, TransactionType.REFERRAL_REWARDS,
        TransactionType.PRIVILEGES_REWARDS, TransactionType.MISSION_ACTIVITY_REWARDS,
        TransactionType.SELLING_REWARDS, TransactionType.SHARING_OFFER_REWARDS,
        TransactionType.REVIEW_REWARDS, TransactionType.COMPLIMENTARY,
        TransactionType.REDEMPTION_REWARDS, TransactionType.TOPUP_REWARDS,
        TransactionType.SUBSCRIPTION_REWARDS, TransactionType.BIRTHDAY_REWARDS,
        TransactionType.SIGNUP_REWARDS, TransactionType.LEVEL_REWARDS,
        TransactionType.LEVEL_UP_REWARDS, TransactionType.SHOP_REWARDS,
        TransactionType.SCAN_QR_EGIFT_REWARD -> R.drawable.my_point_transaction_type_reward

        TransactionType.PURCHASE -> R.drawable.my_point_transaction_type_purchase
        TransactionType.REDEMPTION -> R.drawable.my_point_transaction_type_redeem
        TransactionType.QRIS -> R.drawable.my_point_transaction_type_qris
        TransactionType.TOPUP -> R.drawable.my_point_transaction_type_topup
        TransactionType.ADJUSTMENT -> R.drawable.my_point_transaction_type_adj
        TransactionType.EXPIRED -> R.drawable.my_point_transaction_type_exp
        TransactionType.VOID -> R.drawable.my_point_transaction_type_void
        TransactionType.LEVEL_UPGRADE, TransactionType.LEVEL_DOWNGRADE,
        TransactionType.LEVEL_STAY -> R.drawable.my_point_transaction_type_level

        else -> R.drawable.ic_tada_logo
    }

    fun getTypeIconRes(type: TransactionType): Int = when (type) {
        // Unlike getTypeBadgeRes, this reward group leaves out LEVEL_UP_REWARDS and
        // SCAN_QR_EGIFT_REWARD, so those two get the logo icon. It also adds icons for GENERATED,
        // PAID_MEMBERSHIP, TRANSFER_POINT and RECEIVE_POINT.
        TransactionType.REWARDS, TransactionType.REFERRAL_REWARDS,
        TransactionType.PRIVILEGES_REWARDS, TransactionType.MISSION_ACTIVITY_REWARDS,
        TransactionType.SELLING_REWARDS, TransactionType.SHARING_OFFER_REWARDS,
        TransactionType.REVIEW_REWARDS, TransactionType.COMPLIMENTARY,
        TransactionType.REDEMPTION_REWARDS, TransactionType.TOPUP_REWARDS,
        TransactionType.SUBSCRIPTION_REWARDS, TransactionType.BIRTHDAY_REWARDS,
        TransactionType.SIGNUP_REWARDS, TransactionType.LEVEL_REWARDS,
        TransactionType.SHOP_REWARDS -> R.drawable.my_point_transaction_type_reward

        TransactionType.PURCHASE -> R.drawable.my_point_transaction_type_purchase
        TransactionType.REDEMPTION -> R.drawable.my_point_transaction_type_redeem
        TransactionType.QRIS -> R.drawable.my_point_transaction_type_qris
        TransactionType.TOPUP -> R.drawable.my_point_transaction_type_topup
        TransactionType.ADJUSTMENT -> R.drawable.my_point_transaction_type_adj
        TransactionType.EXPIRED -> R.drawable.my_point_transaction_type_exp
        TransactionType.VOID -> R.drawable.my_point_transaction_type_void
        TransactionType.LEVEL_UPGRADE,
        TransactionType.LEVEL_DOWNGRADE,
        TransactionType.LEVEL_STAY -> R.drawable.my_point_transaction_type_level

        TransactionType.GENERATED -> R.drawable.my_point_transaction_type_generated
        TransactionType.PAID_MEMBERSHIP -> R.drawable.my_point_transaction_type_paid_membership
        TransactionType.TRANSFER_POINT -> R.drawable.my_point_transaction_type_transfer_point
        TransactionType.RECEIVE_POINT -> R.drawable.my_point_transaction_type_receive_point
        else -> R.drawable.ic_tada_logo
    }

    /**
     * Each listed type has its own title string. Any other type, UNKNOWN among them, returns 0,
     * and callers must check for 0 before resolving it.
     */
    fun getTypeTitleRes(type: TransactionType): Int = when (type) {
        TransactionType.PURCHASE -> R.string.menu_purchase_label
        TransactionType.REDEMPTION -> R.string.redemption_label
        TransactionType.SELL_POINT -> R.string.sell_point_label
        TransactionType.QRIS -> R.string.facilitator_qris_label
        TransactionType.TOPUP -> R.string.menu_topup_label
        TransactionType.REWARDS -> R.string.menu_rewards_label
        TransactionType.REFERRAL_REWARDS -> R.string.commission_referral_rewards_label
        TransactionType.PRIVILEGES_REWARDS -> R.string.perks_rewards_wallet
        TransactionType.MISSION_ACTIVITY_REWARDS -> R.string.commission_mission_activity_rewards_label
        TransactionType.SELLING_REWARDS -> R.string.commission_selling_rewards_label
        TransactionType.SHARING_OFFER_REWARDS -> R.string.commission_lead_generation_rewards_label
        TransactionType.REVIEW_REWARDS -> R.string.commission_review_rewards_label
        TransactionType.COMPLIMENTARY -> R.string.complimentary_balance_label
        TransactionType.REDEMPTION_REWARDS -> R.string.cash_reward_redemption_label
        TransactionType.TOPUP_REWARDS -> R.string.rewards_topup_label
        TransactionType.SUBSCRIPTION_REWARDS -> R.string.egift_subscription_label
        TransactionType.BIRTHDAY_REWARDS -> R.string.birthday_reward_label
        TransactionType.SIGNUP_REWARDS -> R.string.signup_rewards_label
        TransactionType.LEVEL_REWARDS -> R.string.commission_label
        TransactionType.SHOP_REWARDS -> R.string.shop_rewards_label
        TransactionType.ADJUSTMENT -> R.string.menu_adjustment_label
        TransactionType.VOID -> R.string.pos_void_trx_title
        TransactionType.EXPIRED -> R.string.expired_title
        TransactionType.SUSPENDED -> R.string.suspended_title
        TransactionType.USED -> R.string.status_used_voucher_title
        TransactionType.CANCELLED -> R.string.canceled_egift
        TransactionType.GENERATED -> R.string.generated_egift_title
        TransactionType.SUBSCRIPTION -> R.string.history_subscription
        TransactionType.DEACTIVATION -> R.string.deactivated_voucher
        TransactionType.ACTIVATION -> R.string.label_success_activation_egift
        TransactionType.UNSUSPEND -> R.string.unsuspended_egift_title
        TransactionType.LEVEL_UPGRADE -> R.string.level_upgrade
        TransactionType.LEVEL_DOWNGRADE -> R.string.level_downgrade
        TransactionType.LEVEL_STAY -> R.string.level_stay
        TransactionType.SCAN_QR_EGIFT_REWARD -> R.string.status_waiting_approval_ack
        TransactionType.LEVEL_UP_REWARDS -> R.string.level_up_rewards_label
        TransactionType.PAID_MEMBERSHIP -> R.string.paid_membership_label
        TransactionType.TRANSFER_POINT -> R.string.tf_point_sending
        TransactionType.RECEIVE_POINT -> R.string.receive_point_label

        else -> 0
    }

    fun getStatusLabelRes(status: String): Int {
        // The status is lowercased first, so "Completed" and "COMPLETED" match, but surrounding
        // spaces are not trimmed. Unlike getStatusStringRes, this method ignores payment context,
        // so "new" always gives status_new and "pending" always gives status_unpaid.
        return when (status.lowercase()) {
            "canceled" -> R.string.status_canceled
            "new" -> R.string.status_new
            "on process",
            "on_process",
            "order taken",
            "order ready" -> R.string.status_on_process

            "onprocessed" -> R.string.status_onprocessed

            "on_delivery",
            "on delivery",
            "on courier",
            "partially delivered" -> R.string.status_on_delivery

            "completed" -> R.string.status_completed
            "expired" -> R.string.status_expired
            "pending" -> R.string.status_unpaid
            "unpaid" -> R.string.status_unpaid
            "failed" -> R.string.status_failed
            "waiting for approval" -> R.string.status_waiting_approval
            "payment success" -> R.string.status_payment_success
            "returned" -> R.string.status_returned
            "accepted" -> R.string.status_accepted
            "declined" -> R.string.status_declined
            "decline" -> R.string.status_decline
            else -> 0
        }
    }

    /**
     * Uses the same lowercased status table as getStatusLabelRes, except that "new" and "pending"
     * depend on who handles the order. getStatusData calls it to pick the label of the active
     * step.
     */
    fun getStatusStringRes(
        status: String,
        isExternal: Boolean,
        paymentType: String? = null,
        isSellPoint: Boolean = false,
    ): Int {
        // For "new", an external order shows unpaid unless its paymentType is exactly
        // "manual_cod". An internal order always shows new.
        return when (status.lowercase()) {
            "canceled" -> R.string.status_canceled
            "new" -> if (!isExternal || paymentType == "manual_cod") R.string.status_new
            else R.string.status_unpaid

            "on process",
            "order taken",
            "order ready",
            "on_process" -> R.string.status_on_process

            "onprocessed" -> R.string.status_onprocessed

            "on_delivery",
            "on delivery",
            "on courier",
            "partially delivered" -> R.string.status_on_delivery

            "completed" -> R.string.status_completed
            "expired" -> R.string.status_expired
            "pending" ->
                when {
                    // The branches are checked in order, so isExternal takes priority over
                    // isSellPoint. Pending shows unpaid for an external order, pending for an
                    // internal one, and waiting for approval for an internal sell point.
                    isExternal -> R.string.status_unpaid
                    !isSellPoint -> R.string.status_pending
                    else -> R.string.status_waiting_approval
                }

            "unpaid" -> R.string.status_unpaid
            "failed" -> R.string.status_failed
            "waiting for approval" -> R.string.status_waiting_approval
            "payment success" -> R.string.status_payment_success
            "returned" -> R.string.status_returned
            "accepted" -> R.string.status_accepted
            "declined" -> R.string.status_declined
            "decline" -> R.string.status_decline
            else -> 0
        }
    }

    fun getStatusData(
        status: String,
        isExternal: Boolean,
        paymentType: String? = null,
        isSellPoint: Boolean = false,
    ): StatusData? {
        // Statuses are checked here exactly as given, with no lowercasing, so "Completed" returns
        // null even though getStatusStringRes would accept it. "canceled", "expired", "returned"
        // and "declined" also return null.
        val trackedStatuses = listOf(
            "accepted",
            "new",
            "waiting for approval",
            "on process",
            "onprocessed",
            "on_process",
            "order taken",
            "order ready",
            "on_delivery",
            "on delivery",
            "partially delivered",
            "on courier",
            "payment success",
            "pending",
            "unpaid",
            "failed",
            "completed"
        )
        if (status in trackedStatuses) {
            // Only these four delivery statuses add the delivery step to the step list.
            val isOnDelivery = status in listOf(
                "on_delivery",
                "on delivery",
                "partially delivered",
                "on courier"
            )
            // The first step or steps depend on the payment type and the order kind. The two
            // manual payment types are checked before isExternal, so an external order paid by
            // manual bank transfer starts with [unpaid] only, not with [unpaid, payment success].
            val dataHeader = when {
                paymentType == "manual_bank_transfer" -> mutableListOf(R.string.status_unpaid)
                paymentType == "manual_cod" -> mutableListOf(R.string.status_new)
                isExternal -> mutableListOf(R.string.status_unpaid, R.string.status_payment_success)
                isSellPoint -> mutableListOf(R.string.status_waiting_approval)
                else -> mutableListOf(R.string.status_new)
            }

            // The approval step is added only while the order is actually waiting. It is not added
            // twice for a sell point, whose list already starts with it. For example, an external
            // order at "waiting for approval" gets [unpaid, payment success, waiting approval, on
            // process, completed].
            if (status == "waiting for approval" && R.string.status_waiting_approval !in dataHeader) {
                dataHeader.add(R.string.status_waiting_approval)
            }
            // Every step list then continues with on process. The last step is failed or
            // completed, never both, so a failed internal order gets [new, on process, failed].
            dataHeader.add(R.string.status_on_process)
            if (isOnDelivery) {
                dataHeader.add(R.string.status_on_delivery)
            }
            if (status == "failed") {
                dataHeader.add(R.string.status_failed)
            } else {
                dataHeader.add(R.string.status_completed)
            }

            // The color follows the raw status only. Delivery statuses are not listed here and
            // take the else branch, which gives white.
            val color: Int = when (status) {
                "completed" -> R.color.colorGrayLighter
                "failed" -> R.color.red
                "accepted",
                "pending",
                "payment success",
                "new" -> R.color.confirmPurchaseColor

                "on process",
                "onprocessed",
                "on_process",
                "order taken",
                "order ready",
                "unpaid",
                "waiting for approval" -> R.color.colorPrimary

                else -> R.color.white
            }

            // isSellPoint is passed here, so a non-external sell-point "pending" resolves to
            // status_waiting_approval, matching the header's first step. activeAt is
            // -1 whenever the resolved string is not one of the header steps.
            val activeStringRes = getStatusStringRes(status, isExternal, paymentType, isSellPoint)
            // indexOf returns the first match. For a sell point at "waiting for approval", the
            // header is [waiting_approval, on_process, completed] and activeAt
            // is 0.
            val indexData = dataHeader.indexOf(activeStringRes)
            // Worked example: an external order "on delivery" with no paymentType gets the steps
            // [unpaid, payment success, on process, on delivery, completed]. The active label is
            // status_on_delivery, so activeAt is 3 and the color is white.
            return StatusData(
                dataRes = dataHeader,
                colorRes = color,
                activeAt = indexData,
                stringRes = activeStringRes
            )
        } else {
            // Returning null tells the caller to show no progress steps for this status.
            return null
        }
    }

    /**
     * Behaves exactly as getStatusData, with the same defaults.
     */
    fun getOrderStatus(
        status: String,
        isExternal: Boolean,
        paymentType: String? = null,
        isSellPoint: Boolean = false,
    ): StatusData? = getStatusData(status, isExternal, paymentType, isSellPoint)

    /**
     * dataRes holds the step labels in display order. colorRes is a color resource id. activeAt is
     * an index into dataRes, or -1 when the active label is not one of the steps, for example an
     * internal "pending" order. stringRes is the label from getStatusStringRes.
     */
    data class StatusData(
        val dataRes: List<Int>,
        val colorRes: Int,
        val activeAt: Int,
        val stringRes: Int,
    )

    /**
     * Any text other than a bare "+" or "-", including "" and " +", gives 0, so an amount
     * multiplied by the result becomes zero.
     */
    fun getSignMultiplier(sign: String): Int = when (sign) {
        "+" -> 1
        "-" -> -1
        else -> 0
    }

    /**
     * Keys match exactly and case-sensitively, and a null type matches no branch and becomes
     * UNKNOWN. Many server keys collapse into one type: for example "return", "void", "reverse"
     * and "rollbackBalance" all give VOID, while "rewardVoid" gives REWARDS. Only "BuyBack" is
     * capitalized, so "buyBack" becomes UNKNOWN.
     */
    fun parseTransactionType(type: String?): TransactionType = when (type) {
        "pointTransferReceive", "receivePoint" -> TransactionType.RECEIVE_POINT
        "transferPoint" -> TransactionType.TRANSFER_POINT
        "paidMembership" -> TransactionType.PAID_MEMBERSHIP
        "cashierIncentive" -> TransactionType.REWARDS
        "reward", "rewards" -> TransactionType.REWARDS

        // Signup, referral, wallet
        "signupRewards", "signUpRewards" -> TransactionType.SIGNUP_REWARDS
        "referralRewards",
        "commissionReferralEgift",
        "commissionReferralBalance",
        "commissionReferralWallet",
        "commissionWallet",
        "commissionReferralSubscription",
        "commissionBalance",
        "rsCommissionBalance",
        "commissionReferral",
        "rsCommissionWallet",
        "rsCommissionSubscription",
        "rsCommissionEgift" -> TransactionType.REFERRAL_REWARDS

        "commissionLorbeNorWallet",
        "commissionLorbeNorEgift",
        "commissionLorbeNorBalance",
        "sharingOfferRewards" -> TransactionType.SHARING_OFFER_REWARDS

        "rewardVoid" -> TransactionType.REWARDS

        "commissionSelling",
        "sellingRewards",
        "commissionAmbasadorWallet",
        "commissionAmbasadorBalance",
        "commissionAmbasadorEgift" -> TransactionType.SELLING_REWARDS

        "reviewRewardsWallet",
        "reviewRewardsBalance" -> TransactionType.REVIEW_REWARDS

        "commissionMissionActivityBalance",
        "commissionMissionActivityEgift",
        "commissionMissionActivityWallet",
        "missionActivityRewards" -> TransactionType.MISSION_ACTIVITY_REWARDS

        "perksRewardWallet",
        "privilegesRewards",
        "perksRewardBalance",
        "perksRewardEgift" -> TransactionType.PRIVILEGES_REWARDS

        "merchantFreeRewards",
        "transferBalance",
        "receiveBalance",
        "blastPoint",
        "rewardsAdvocateEgift",
        "commissionEgift",
        "dynamicRewardEgift" -> TransactionType.REWARDS

        "scanQrEgiftRewards" -> TransactionType.SCAN_QR_EGIFT_REWARD
        "shopRewards" -> TransactionType.SHOP_REWARDS

        // Levels
        "levelUpgrade" -> TransactionType.LEVEL_UPGRADE
        "levelDowngrade" -> TransactionType.LEVEL_DOWNGRADE
        "levelStay" -> TransactionType.LEVEL_STAY
        "levelRewards" -> TransactionType.LEVEL_REWARDS
        "levelUpRewards" -> TransactionType.LEVEL_UP_REWARDS

        // POS & general ops
        "return" -> TransactionType.VOID
        "void", "reverse", "rollbackBalance" -> TransactionType.VOID
        "redemption", "fullBalanceRedeem", "pointRedemption", "pointRewardRedemption",
        "cashRewardRedemption",
        "egiftRedemption",
        "walletRedemption" -> TransactionType.REDEMPTION

        "redemptionRewards",
        "walletCashRewardsRedemption",
        "walletPointRewardsRedemption" -> TransactionType.REDEMPTION_REWARDS

        "used" -> TransactionType.USED
        "migration",
        "walletMigration",
        "integrationAdjustmentBalance",
        "adjustment",
        "adjustmentWalletTopup",
        "amendmentTopup",
        "adjustmentWalletRedeem",
        "renewalAdjustment",
        "adjustmentExperience",
        "amendmentSubscriptionNew",
        "amendmentSubscriptionRenewal",
        "adjustmentChangeLevel",
        "integrationAdjustmentWallet",
        "subtractPoint",
        "adjustmentBalanceRedeem",
        "adjusmentBalanceTopup",
        "boost",
        "amendmentRedeem" -> TransactionType.ADJUSTMENT

        "subscriptionNew", "subscription", "subscriptionRenewal" -> TransactionType.SUBSCRIPTION
        "subscriptionCancel" -> TransactionType.CANCELLED
        "subscriptionRewards", "subscriptionReward", "egiftSubscription",
        "commissionSubscription" -> TransactionType.SUBSCRIPTION_REWARDS
        "activated", "activation" -> TransactionType.ACTIVATION
        "generated",
        "voucher",
        "egiftGeneration",
        "egiftPackageGeneration",
        "egiftDashboardGeneration",
        "egroupDashboardGeneration",
        "e-voucherGenerated" -> TransactionType.GENERATED

        "expired", "expiredEgift" -> TransactionType.EXPIRED
        "suspend", "holdBalance", "suspended" -> TransactionType.SUSPENDED
        "unsuspend" -> TransactionType.UNSUSPEND
        "deactivation" -> TransactionType.DEACTIVATION
        "birthdayRewards", "birthdayReward", "earlyBirthday" -> TransactionType.BIRTHDAY_REWARDS

        "sellPoint", "BuyBack" -> TransactionType.SELL_POINT

        "complimentary",
        "complimentaryTopupBalance",
        "complimentaryTopupWallet" -> TransactionType.COMPLIMENTARY

        // Topup / POS / Payments
        "topup",
        "walletTopup",
        "topupPoint" -> TransactionType.TOPUP

        "topupRewards",
        "rewardsTopup" -> TransactionType.TOPUP_REWARDS

        "purchase",
        "bankTransfer",
        "ovo",
        "dana",
        "linkaja",
        "qris",
        "gopay",
        "alfamart",
        "creditCard" -> TransactionType.PURCHASE

        "manualBankTransfer",
        "manualCod" -> TransactionType.PURCHASE

        "qrisPayment", "qrisExchange" -> TransactionType.QRIS
        else -> TransactionType.UNKNOWN
    }

    /**
     * Behaves exactly as parseTransactionType.
     */
    fun getTransactionType(type: String?): TransactionType = parseTransactionType(type)

    /**
     * Works on the raw key, not on a TransactionType. That lets keys such as "level" and
     * "levelUpdate", which parseTransactionType maps to UNKNOWN, still be recognized. Thirteen
     * keys return false. Every other string returns true, including "" and unknown keys.
     */
    fun isNonTransactionType(type: String): Boolean = when (type) {
        "deactivation" -> false
        "subscriptionCancel" -> false
        "activation" -> false
        "activated" -> false
        "levelStay" -> false
        "levelDowngrade" -> false
        "levelUpgrade" -> false
        "level" -> false
        "suspended" -> false
        "suspend" -> false
        "unsuspended" -> false
        "levelUpdate" -> false
        "expiredEgift" -> false
        else -> true
    }

    /**
     * Returns false only for the seventeen reward-like types. Every other type, UNKNOWN included,
     * counts as true.
     */
    fun isSpendType(type: TransactionType): Boolean = when (type) {
        TransactionType.REWARDS,
        TransactionType.REFERRAL_REWARDS,
        TransactionType.PRIVILEGES_REWARDS,
        TransactionType.MISSION_ACTIVITY_REWARDS,
        TransactionType.SELLING_REWARDS,
        TransactionType.SHARING_OFFER_REWARDS,
        TransactionType.REVIEW_REWARDS,
        TransactionType.COMPLIMENTARY,
        TransactionType.REDEMPTION_REWARDS,
        TransactionType.TOPUP_REWARDS,
        TransactionType.SUBSCRIPTION_REWARDS,
        TransactionType.BIRTHDAY_REWARDS,
        TransactionType.SIGNUP_REWARDS,
        TransactionType.LEVEL_REWARDS,
        TransactionType.LEVEL_UP_REWARDS,
        TransactionType.SHOP_REWARDS,
        TransactionType.SCAN_QR_EGIFT_REWARD -> false

        else -> true
    }

    /**
     * The name wins when it has any non-blank text. Otherwise the email is used only when loginBy
     * is exactly "email", and any other loginBy value falls to the phone. The result can still be
     * null when the chosen field is null.
     */
    fun getReferralContact(referral: ReferralHistoryResponse, loginBy: String): String? {
        return if (!referral.name.isNullOrBlank()) {
            referral.name
        } else if (loginBy == "email") {
            referral.email
        } else {
            referral.phone
        }
    }

    /**
     * This set has fifteen types, two fewer than the false set of isSpendType. As a result,
     * LEVEL_UP_REWARDS and SCAN_QR_EGIFT_REWARD make both isRewardType and isSpendType return
     * false.
     */
    fun isRewardType(type: TransactionType): Boolean = when (type) {
        TransactionType.REWARDS,
        TransactionType.REFERRAL_REWARDS,
        TransactionType.PRIVILEGES_REWARDS,
        TransactionType.MISSION_ACTIVITY_REWARDS,
        TransactionType.SELLING_REWARDS,
        TransactionType.SHARING_OFFER_REWARDS,
        TransactionType.REVIEW_REWARDS,
        TransactionType.COMPLIMENTARY,
        TransactionType.REDEMPTION_REWARDS,
        TransactionType.TOPUP_REWARDS,
        TransactionType.SUBSCRIPTION_REWARDS,
        TransactionType.BIRTHDAY_REWARDS,
        TransactionType.SIGNUP_REWARDS,
        TransactionType.LEVEL_REWARDS,
        TransactionType.SHOP_REWARDS -> true

        else -> false
    }

    object LoginMethodHelper {
        /**
         * Only the exact lowercase "email" keeps the email method. "Email", "" and any other value
         * give "phone".
         */
        fun getLoginMethodType(value: String): String = when (value) {
            "email" -> "email"
            else -> "phone"
        }
    }
}

/**
 * The login-method mapping under the name the app and its use cases call, on either holder.
 */
class LoginMethodHelper {
    /**
     * The companion is named Default, so callers can use LoginMethodHelper.getLoginMethodType or
     * LoginMethodHelper.Default.getLoginMethodType. A null value becomes "" and therefore "phone".
     */
    companion object Default {
        fun getLoginMethodType(value: String?): String =
            DisplayHelper.LoginMethodHelper.getLoginMethodType(value.orEmpty())
    }

    object Holder {
        /**
         * Delegates to Default, so null and every non-"email" value also give "phone" here.
         */
        fun getLoginMethodType(value: String?): String = Default.getLoginMethodType(value)
    }
}
