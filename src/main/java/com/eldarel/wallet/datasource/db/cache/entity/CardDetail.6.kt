package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity(tableName = CARD_DETAIL)
data class CardDetail(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "product_name")
    val productName: String?,

    @ColumnInfo(name = "product_code")
    val productCode: String?,

    @ColumnInfo(name = "user_id")
    val userId: Int,

    @ColumnInfo(name = "format")
    val format: String?,

    @ColumnInfo(name = "remaining_balance")
    val remainingBalance: Double?,

    @ColumnInfo(name = "remaining_point")
    val remainingPoints: Double?,

    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: String?,

    @ColumnInfo(name = "birth_date")
    val birthDate: String?,

    @ColumnInfo(name = "expired_at")
    val expiredAt: String?,

    @ColumnInfo(name = "available_at")
    val availableAt: String?,

    @ColumnInfo(name = "barcode")
    val barcode: String?,

    @ColumnInfo(name = "member_no")
    val memberNo: String?,

    @ColumnInfo(name = "skip_pin")
    val skipPin: String?,

    @ColumnInfo(name = "offline_mode_eligible")
    val offlineModeEligible: String?,

    @ColumnInfo(name = "country_code")
    val countryCode: String?,

    @ColumnInfo(name = "save_to_git")
    val saveToGit: String?,

    @ColumnInfo(name = "has_transaction")
    val hasTransaction: String?,

    @ColumnInfo(name = "fields")
    val fields: Map<String, String>?,

    @ColumnInfo(name = "past_fields")
    val pastFields: Map<String, String>?,

    @ColumnInfo(name = "template")
    @SerializedName("template_url")
    val template: String?,

    @ColumnInfo(name = "visibility")
    val visibility: String?,

    @ColumnInfo(name = "rates")
    val rates: List<Rates?>?,

    @ColumnInfo(name = "bene_fit_primary")
    @SerializedName("bene_fit_primary")
    val beneFitPrimary : String?,

    @ColumnInfo(name = "bene_fit_secondary")
    @SerializedName("bene_fit_secondary")
    val beneFitSecondary : String?,

    @ColumnInfo(name = "additional_benefit")
    @SerializedName("additional_benefit")
    val additionalBenefit: String?,

    @ColumnInfo(name = "is_favorite")
    @SerializedName("is_favorite")
    val isFavorite:Boolean?,

    @ColumnInfo(name = "card_subscription")
    @SerializedName("card_subscription")
    val cardSubscription : CardSubscription?,

    @ColumnInfo(name = "filterable_fields")
    @SerializedName("filterable_fields")
    val filterableFields : List<String>?,

    @ColumnInfo(name = "currency_code")
    @SerializedName("currency_code")
    val currencyCode: String?,

    @ColumnInfo(name = "exchange_rate")
    @SerializedName("exchange_rate")
    val exchangeRate: String?,

    @ColumnInfo(name = "show_full_barcode")
    @SerializedName("show_full_barcode")
    val showFullBarcode: String?,

    @ColumnInfo(name = "hasFakeID")
    val hasFakeID: String?

) {

    // Under kotlinx.serialization the JSON keys are the property names, and endAt and status have
    // no defaults, so a payload missing either fails to decode.
    @Serializable
    @Parcelize
    data class CardSubscription(
        val endAt: String,
        val status: String
    ) : Parcelable {

        @Serializable
        @Parcelize
        data class Payment(
            @SerialName("type")
            val type: String? = null,
            @SerialName("recurring")
            val isRecurring: Boolean? = false,
            @SerialName("masked_card_number")
            val maskedCardNumber: String? = null
        ) : Parcelable
    }

}
