package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rows are keyed by the pair of id and brand_id, so the same card id can be stored once per brand.
 * Each of the two columns also gets its own index for lookups by either one alone.
 */
@Entity(
    primaryKeys = ["id", "brand_id"],
    tableName = "card_detail"
)
/**
 * Changing any column name here changes the table schema, so cached databases then need a Room
 * migration.
 */
data class CardDetail(
    @SerialName("id")
    @ColumnInfo(index = true, name = "id")
    val id: String,

    @SerialName("card_type")
    @ColumnInfo(name = "card_type")
    val cardType: CardType?,

    @SerialName("name")
    @ColumnInfo(name = "name")
    val name: String,

    @SerialName("logo")
    @ColumnInfo(name = "logo")
    val logo: String,

    @SerialName("external_logo")
    @ColumnInfo(name = "external_logo")
    val externalLogo: String,

    @SerialName("x_verify_svg")
    @ColumnInfo(name = "x_verify_svg")
    val xVerify: String,

    @SerialName("x_signature")
    @ColumnInfo(name = "x_signature")
    val xSignature: String,

    @SerialName("terms_and_policy_text")
    @ColumnInfo(name = "terms_and_policy_text")
    val termsAndPolicyText: String,

    @SerialName("brand_id")
    @ColumnInfo(index = true, name = "brand_id")
    val brandId: String,

    @SerialName("background")
    @ColumnInfo(name = "background")
    val background: String,

    @SerialName("menu")
    @Embedded
    val menu: Menu,

    @SerialName("is_external")
    @ColumnInfo(name = "is_external")
    val isExternal: Boolean,

    @SerialName("subscription_amount")
    @ColumnInfo(name = "subscription_amount")
    val subscriptionAmount: Int?,

    @SerialName("subscription_refreshed_period")
    @ColumnInfo(name = "subscription_refreshed_period")
    val subscriptionRefreshedPeriod: String?,

    @SerialName("subscription_status")
    @ColumnInfo(name = "subscription_status")
    val subscriptionStatus: SubscriptionStatus?,

    @SerialName("is_connected")
    @ColumnInfo(name = "is_connected")
    val isConnected: Boolean,

    @SerialName("checked")
    @ColumnInfo(name = "checked")
    val checked: Boolean?,

    @SerialName("is_secondary")
    @ColumnInfo(name = "is_secondary")
    val isSecondary: Boolean,
) {
    // Because it is embedded, Menu's fields are stored as columns of the card_detail row, not in a
    // table of their own.
    @Serializable
    @Parcelize
    data class Menu(
        @SerialName("id")
        val id: String,
    ) : Parcelable {

        // Singleton keys identifying the available card menu entries.
        @Keep
        @Parcelize
        @Serializable
        sealed class Key : Parcelable {

            @Keep
            @Parcelize
            @Serializable
            object SHOP : Key()

            @Keep
            @Parcelize
            @Serializable
            object SELL_ITEM : Key()

            @Keep
            @Parcelize
            @Serializable
            object REDEEM_MEAL : Key()

            @Keep
            @Parcelize
            @Serializable
            object REDEEM : Key()

            @Keep
            @Parcelize
            @Serializable
            object PRIVILEGE : Key()

            @Keep
            @Parcelize
            @Serializable
            object SCAN_TO_EARN : Key()

            @Keep
            @Parcelize
            @Serializable
            object SCAN_QRIS : Key()

            @Keep
            @Parcelize
            @Serializable
            object SUBSCRIPTION_INFO : Key()

            @Keep
            @Parcelize
            @Serializable
            object TRANSFER_POINT : Key()

            @Keep
            @Parcelize
            @Serializable
            object REFERRAL : Key()

            @Keep
            @Parcelize
            @Serializable
            object TARGET_ACHIEVEMENT : Key()
        }
    }
}
