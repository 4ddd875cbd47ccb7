package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Entity(tableName = "cards")
@Serializable
@Parcelize
data class CardDetail(
    @Transient
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    val uid: String? = null,
    val merchantId: String? = null,
    val storeId: String? = null,
    val externalId: String? = null,
    val externalCreatedAt: String? = null,
    val cardId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val fullName: String? = null,
    val bankName: String? = null,
    val logoUrl: String? = null,
    val uniqueNumberId: String? = null,
    val cardNo: String? = null,
    val bankCode: String? = null,
    val color: String? = null,
    val colorSecondary: String? = null,
    val pin: String? = null,
    val isActive: Boolean? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val pointType: String? = null,
    val nextPointExpire: String? = null,
    val points: Long? = null,
    val anyActiveSubscription: Boolean? = null,
    val lastCalculationSuccessAt: String? = null,
    val latestCalculationDate: String? = null,
    val lastActivatedDate: String? = null,
    val transactionId: String? = null,
    val serial: String? = null,
    val isPinRequired: Boolean? = null,
    val version: Int? = null,
    val source: String? = null,
    val debug: Debug? = null,
    val posCode: String? = null,
    val createdFromImportOnboard: Boolean? = null,
    val merchant: Merchant? = null,
    val pointExpiryInfo: PointExpiryInfo? = null,
    val user: User? = null,
    val store: Store? = null,
    val balance: Double? = null,
    var coordinate: Coordinate? = null,
    val category: Category? = null,
    val cardMetadata: CardMetadata? = null,
    val subscriptionPayment: SubscriptionPayment? = null,

    ) : Parcelable {
    @Parcelize
    @Serializable
    @Entity(tableName = "debug")
    data class Debug(
        @Transient
        @PrimaryKey(autoGenerate = true)
        var cameraId: Long = 0,
        val attempt: Int? = null,
        val sent_checksum: String? = null,
        val cardCheckSum: String? = null,
        val empty: Boolean? = null,
        val forceSend: Boolean? = null,
        val lastAttempt: String? = null,
        val cardNo: String? = null,
        val uniqueNumberId: String? = null,
        val barcodeValue: String? = null,
    ) : Parcelable


    // Equality covers the Room id and every field down to coordinate, but not category,
    // cardMetadata or subscriptionPayment. Two cards that differ only in those three are equal. A
    // card read from JSON has id 0, so it never equals the same card loaded from the table.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardDetail) return false

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (merchantId != other.merchantId) return false
        if (storeId != other.storeId) return false
        if (externalId != other.externalId) return false
        if (externalCreatedAt != other.externalCreatedAt) return false
        if (cardId != other.cardId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (fullName != other.fullName) return false
        if (bankName != other.bankName) return false
        if (logoUrl != other.logoUrl) return false
        if (uniqueNumberId != other.uniqueNumberId) return false
        if (cardNo != other.cardNo) return false
        if (bankCode != other.bankCode) return false
        if (color != other.color) return false
        if (colorSecondary != other.colorSecondary) return false
        if (pin != other.pin) return false
        if (isActive != other.isActive) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (pointType != other.pointType) return false
        if (nextPointExpire != other.nextPointExpire) return false
        if (points != other.points) return false
        if (anyActiveSubscription != other.anyActiveSubscription) return false
        if (lastCalculationSuccessAt != other.lastCalculationSuccessAt) return false
        if (latestCalculationDate != other.latestCalculationDate) return false
        if (lastActivatedDate != other.lastActivatedDate) return false
        if (transactionId != other.transactionId) return false
        if (serial != other.serial) return false
        if (isPinRequired != other.isPinRequired) return false
        if (version != other.version) return false
        if (source != other.source) return false
        if (debug != other.debug) return false
        if (posCode != other.posCode) return false
        if (createdFromImportOnboard != other.createdFromImportOnboard) return false
        if (merchant != other.merchant) return false
        if (pointExpiryInfo != other.pointExpiryInfo) return false
        if (user != other.user) return false
        if (store != other.store) return false
        if (balance != other.balance) return false
        if (coordinate != other.coordinate) return false
        return true
    }

    // This must hash exactly the fields equals compares, or equal cards could get different
    // hashes. id and coordinate are var, so changing either after the card is put into a HashSet
    // or used as a HashMap key loses it there.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (merchantId?.hashCode() ?: 0)
        result = 31 * result + (storeId?.hashCode() ?: 0)
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + (externalCreatedAt?.hashCode() ?: 0)
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (bankName?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (uniqueNumberId?.hashCode() ?: 0)
        result = 31 * result + (cardNo?.hashCode() ?: 0)
        result = 31 * result + (bankCode?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (colorSecondary?.hashCode() ?: 0)
        result = 31 * result + (pin?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (pointType?.hashCode() ?: 0)
        result = 31 * result + (nextPointExpire?.hashCode() ?: 0)
        result = 31 * result + (points?.hashCode() ?: 0)
        result = 31 * result + (anyActiveSubscription?.hashCode() ?: 0)
        result = 31 * result + (lastCalculationSuccessAt?.hashCode() ?: 0)
        result = 31 * result + (latestCalculationDate?.hashCode() ?: 0)
        result = 31 * result + (lastActivatedDate?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (serial?.hashCode() ?: 0)
        result = 31 * result + (isPinRequired?.hashCode() ?: 0)
        // An Int's hash is its own value, so version is added directly. Null adds 0, the same as a
        // version of 0.
        result = 31 * result + (version ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (debug?.hashCode() ?: 0)
        result = 31 * result + (posCode?.hashCode() ?: 0)
        result = 31 * result + (createdFromImportOnboard?.hashCode() ?: 0)
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (pointExpiryInfo?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (store?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (coordinate?.hashCode() ?: 0)
        return result
    }


    // Both fields are required in the serialized form, although their values may be null.
    @Serializable
    data class Subscription(
        val endAt: String?,
        val status: String?,
    )

    // Inside this class, Subscription and Debug mean the nested types below, not the CardDetail
    // ones. The nested Subscription is Parcelable, which @Parcelize needs for every property. The
    // top-level Subscription is not.
    @Parcelize
    @Serializable
    @TypeConverters(SubscriptionConverter::class)
    data class SubscriptionPayment(
        val _id: String? = null,
        val card: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val debug: Debug? = null,
        val isActive: Boolean? = null,
        val isExpired: Boolean? = null,
        val paidUntil: String? = null,
        val position: Int? = null,
        val stackedAt: String? = null,
        val status: String? = null,
        val subscription: Subscription? = null,
    ) : Parcelable {
        @Serializable
        @Parcelize
        data class Subscription(
            val _id: String? = null,
            val endAt: String? = null,
            val status: String? = null,
        ) : Parcelable

        /**
         * Unlike CardDetail.Debug, this Debug has no key column and adds lastStatus and serial.
         */
        @Serializable
        @Parcelize
        data class Debug(
            val empty: Boolean? = null,
            val forceSend: Boolean? = null,
            val sent_checksum: String? = null,
            val lastAttempt: String? = null,
            val lastStatus: String? = null,
            val serial: String? = null,
            val cardCheckSum: String? = null,
            val cardNo: String? = null,
            val uniqueNumberId: String? = null,
            val barcodeValue: String? = null,
        ) : Parcelable
    }

    // With no defaults, name, phone and email must all be present in the JSON, though each may be
    // null.
    @Serializable
    @Parcelize
    @TypeConverters(UserConverter::class)
    data class User(
        val name: String?,
        val phone: String?,
        val email: String?,
    ) : Parcelable

    @Serializable
    @Parcelize
    @TypeConverters(TaxConfigConverter::class)
    data class TaxConfig(
        val isActive: Boolean? = null,
        val absorbBy: String? = null,
        val percentage: Double? = null,
    ) : Parcelable {
        /**
         * The match ignores case, so "Customer" and "CUSTOMER" both give true. A null absorbBy
         * gives false. This getter has no backing field, so it is neither serialized nor
         * parcelled.
         */
        val isAbsorbedByCustomer: Boolean
            get() = absorbBy.equals("customer", true)
    }

}
