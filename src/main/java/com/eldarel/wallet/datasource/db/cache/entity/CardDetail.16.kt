package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import app.ui2.DateTimeUtils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.concurrent.TimeUnit

data class CardDetail(

    @ColumnInfo(name = "card_id") val cardId: String,
    @ColumnInfo(name = "card_number") val cardNumber: String,
    @ColumnInfo(name = "card_level") val cardLevel: String,
    @SerializedName("program") @Embedded val cardProgram: Program,

    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "registered_at") val registeredAt: String,
    val expiredAt: String?,

    @ColumnInfo(name = "balance") val balance: Int,
    @ColumnInfo(name = "points") val points: Int,
    @ColumnInfo(name = "point_expires_at") val pointExpiredAt: String?,
    @ColumnInfo(name = "account_type") val accountType: String? = null,

    @ColumnInfo(name = "is_expiry_notification_on") val isExpiryNotificationOn: Boolean,
    @SerializedName("paid_membership_info") @Embedded val paidMembershipInfo: PaidMembershipInfo? = null,

    ) {

    @Serializable
    @Parcelize
    data class PaidMembershipInfo(
        val isPaidMembership: Boolean? = null,
        val name: String? = null,
        val expiredAt: String? = null,
        val color: String? = null,
        var expiryPopupShowed: Boolean? = null,
    ) : Parcelable {

        // True when the expiry lies within the next seven days.
        fun isAboutToExpire(): Boolean {
            // Window is [now, now + 7 days): a 3-day lead gives diff 259,200,000 ms, under
            // 604,800,000, so true; a past expiry gives a negative diff and false.
            val millis = DateTimeUtils.parseToMillis(expiredAt)
            val current = System.currentTimeMillis()
            val diff = millis - current
            val sevenDaysMillis = TimeUnit.DAYS.toMillis(7)
            return diff >= 0 && diff < sevenDaysMillis
        }

        fun isExpired(): Boolean {
            val millis = DateTimeUtils.parseToMillis(expiredAt)
            val current = System.currentTimeMillis()
            // Strict comparison, so at the exact expiry instant this is still false while
            // isAboutToExpire is true; the two checks never both return true.
            return current > millis
        }
    }

    @Serializable
    data class Program(
        val programId: String?,
        val name: String?,
        val isBalanceHide: Boolean,
        val isConvertReward: Boolean,
        val cardProgramProfile: CardProgramProfile?,
        val giftcardRule: GiftCardRule?,
        val distributors: List<Distributor>,
        val activeDistribution: List<Distributor>,
        val pointProgramRate: Double,
        val balanceExpiryType: String?,
        val isAllowShop: Boolean,
        val type: String?,
        val buyCatalogId: String? = null,
        val allowRegisterOther: Boolean,
    )

    @Serializable
    data class CardProgramProfile(
        @ColumnInfo(name = "banner_url") @SerializedName("banner_url") val bannerUrl: String?,
        @ColumnInfo(name = "logo_url") @SerializedName("logo_url") val logoUrl: String?,
        @ColumnInfo(name = "app_banner_url") @SerializedName("app_banner_url") val appBannerUrl: String?,
        @ColumnInfo(name = "horizontal_logo_url") @SerializedName("horizontal_logo_url") val logoHorizontal: String? = null,
        @ColumnInfo(name = "app_bw_banner_url") @SerializedName("app_bw_banner_url") val appBwBannerUrl: String?,
        @ColumnInfo(name = "text_color") @SerializedName("text_color") val textColor: String?,
        @ColumnInfo(name = "background_color") @SerializedName("background_color") val backgroundColor: String?,
    )

    @Serializable
    data class GiftCardRule(
        @ColumnInfo(name = "is_publish") @SerializedName("is_publish") val isPublish: Boolean,
        @ColumnInfo(name = "is_allow2others") @SerializedName("is_allow2others") val isAllow2Others: Boolean,
        @ColumnInfo(name = "is_value_selectable") @SerializedName("is_value_selectable") val isValueSelectable: Boolean,
        @ColumnInfo(name = "is_stock") @SerializedName("is_stock") val isStock: Boolean,
        @ColumnInfo(name = "stock_balance") @SerializedName("stock_balance") val stockBalance: Long,
        @ColumnInfo(name = "min_balance") @SerializedName("min_balance") val minBalance: Long,
        @ColumnInfo(name = "max_balance") @SerializedName("max_balance") val maxBalance: Long,
    )

    @Serializable
    @Parcelize
    data class Distributor(
        val id: String,
        val distributor: String,
    ) : Parcelable
}
