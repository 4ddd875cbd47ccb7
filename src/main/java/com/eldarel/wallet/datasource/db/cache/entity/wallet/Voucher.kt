/*
 * Voucher holds the fields of one wallet voucher and can move between components as a Parcelable
 * or be turned into other formats through kotlinx serialization. Status checks are worked out from
 * the status and globalStatus strings and from the expiry date string, and isActive combines three
 * of them. writeToParcel and createFromParcel must keep the same field order and the same presence
 * flags, or reading a parcel shifts every later field. equals, hashCode and toString all cover the
 * same eighteen constructor fields.
 */
package com.eldarel.wallet.datasource.db.cache.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import app.catalog.DateParser
import app.catalog.isBeforeNow
import kotlinx.serialization.Serializable

@Serializable
class Voucher(
    val id: String,
    private val walletId: String?,
    private val index: Int,
    private val masterId: String,
    private val number: String,
    private val merchantMId: String,
    private val expiredAt: String? = null,
    private val usedAt: String? = null,
    private val status: String? = null,
    private val name: String? = null,
    private val imageUrl: String? = null,
    private val minTransaction: Double? = null,
    private val merchantName: String? = null,
    private val totalEgift: Int? = null,
    private val archived: Boolean,
    private val isReachLimitDailyUsage: Boolean,
    private val globalStatus: String? = null,
    private val isVoucherActive: Boolean = true
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = object : Parcelable.Creator<Voucher> {
            // Reads fields in the exact order writeToParcel writes them. The four non-null strings
            // use !!, so a null in those slots throws NullPointerException. For minTransaction and
            // totalEgift, an int flag comes first: 0 means null and no value follows. For the
            // booleans, any non-zero int reads as true.
            override fun createFromParcel(source: Parcel): Voucher {
                return Voucher(
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readDouble(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    source.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size, which Parcel fills when it reads a
            // typed array.
            override fun newArray(size: Int): Array<Voucher?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Derived from the status; serialized, but left out of equals, hashCode, toString and the parcel.
    val isUsed: Boolean = status?.equals("used", ignoreCase = true) ?: false

    fun isArchived(): Boolean = archived

    fun getExpiredAt(): String? = expiredAt

    fun getGlobalStatus(): String? = globalStatus

    fun getImageUrl(): String ? = imageUrl

    override fun describeContents() = 0

    fun getIndex(): Int = index

    fun getMasterId(): String = masterId

    fun getMerchantMId(): String = merchantMId

    fun getMerchantName(): String? = merchantName

    fun getMinTransaction(): Double? = minTransaction

    fun getName(): String? = name

    fun getNumber(): String = number

    fun getStatus(): String? = status

    fun getTotalEgift(): Int? = totalEgift

    fun getUsedAt(): String? = usedAt

    fun getWalletId(): String? = walletId

    /**
     * True only when the voucher is neither deactivated, nor suspended, nor past its expiry date.
     * For example, status "Suspended" gives false even when expiredAt is in the future. The
     * isUsed, archived and isVoucherActive values play no part in this check.
     */
    fun isActive(): Boolean {
        return !isDeactivated() && !isSuspended() && !isExpired()
    }

    /**
     * Both matches ignore case, so status "DEACTIVATED" or globalStatus "Inactive" each give true.
     * Kotlin's nullable equals returns false for a null receiver when the argument is not null, so
     * a null status and a null globalStatus count as not deactivated.
     */
    fun isDeactivated(): Boolean = status.equals("deactivated", ignoreCase = true) || globalStatus.equals(
        "inactive", ignoreCase = true)

    /**
     * A missing expiredAt, or a string that DateParser.parseDate returns null for, gives false, so
     * a voucher with an unreadable date is never treated as expired. Otherwise the result comes
     * from isBeforeNow on the parsed date.
     */
    fun isExpired(): Boolean = (expiredAt)?.let { DateParser.parseDate(it)?.isBeforeNow() } ?: false

    fun isReachLimitDailyUsage(): Boolean = isReachLimitDailyUsage

    /**
     * A null status gives false, and the match ignores case.
     */
    fun isSuspended(): Boolean = status.equals("suspended", ignoreCase = true)

    fun isVoucherActive() : Boolean = isVoucherActive

    /**
     * The order here is the wire format that createFromParcel depends on. A nullable number is
     * written as flag 1 followed by its value, or as flag 0 alone. For example, minTransaction
     * 50000.0 writes 1 and then 50000.0, and a null totalEgift writes only 0. Booleans are written
     * as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(walletId)
        dest.writeInt(index)
        dest.writeString(masterId)
        dest.writeString(number)
        dest.writeString(merchantMId)
        dest.writeString(expiredAt)
        dest.writeString(usedAt)
        dest.writeString(status)
        dest.writeString(name)
        dest.writeString(imageUrl)
        if (minTransaction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minTransaction)
        }
        dest.writeString(merchantName)
        if (totalEgift == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalEgift)
        }
        dest.writeInt(if (archived) 1 else 0)
        dest.writeInt(if (isReachLimitDailyUsage) 1 else 0)
        dest.writeString(globalStatus)
        dest.writeInt(if (isVoucherActive) 1 else 0)
    }

    /**
     * Two vouchers with the same id are still unequal if any other constructor field differs, such
     * as status or expiredAt.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Voucher

        if (id != other.id) return false
        if (walletId != other.walletId) return false
        if (index != other.index) return false
        if (masterId != other.masterId) return false
        if (number != other.number) return false
        if (merchantMId != other.merchantMId) return false
        if (expiredAt != other.expiredAt) return false
        if (usedAt != other.usedAt) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (minTransaction != other.minTransaction) return false
        if (merchantName != other.merchantName) return false
        if (totalEgift != other.totalEgift) return false
        if (archived != other.archived) return false
        if (isReachLimitDailyUsage != other.isReachLimitDailyUsage) return false
        if (globalStatus != other.globalStatus) return false
        if (isVoucherActive != other.isVoucherActive) return false

        return true
    }

    /**
     * Folds the same fields that equals compares, multiplying by 31 at each step, so equal
     * vouchers always hash the same. A null field adds 0, and a boolean adds 1 for true and 0 for
     * false.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (walletId?.hashCode() ?: 0)
        result = 31 * result + index
        result = 31 * result + masterId.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + merchantMId.hashCode()
        result = 31 * result + (expiredAt?.hashCode() ?: 0)
        result = 31 * result + (usedAt?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (minTransaction?.hashCode() ?: 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + (totalEgift?.hashCode() ?: 0)
        result = 31 * result + (if (archived) 1 else 0)
        result = 31 * result + (if (isReachLimitDailyUsage) 1 else 0)
        result = 31 * result + (globalStatus?.hashCode() ?: 0)
        result = 31 * result + (if (isVoucherActive) 1 else 0)
        return result
    }

    /**
     * Lists every constructor field in declaration order, including number and imageUrl as they
     * are stored.
     */
    override fun toString(): String {
        return "Voucher(id=$id, walletId=$walletId, index=$index, masterId=$masterId, number=$number, merchantMId=$merchantMId, expiredAt=$expiredAt, usedAt=$usedAt, status=$status, name=$name, imageUrl=$imageUrl, minTransaction=$minTransaction, merchantName=$merchantName, totalEgift=$totalEgift, archived=$archived, isReachLimitDailyUsage=$isReachLimitDailyUsage, globalStatus=$globalStatus, isVoucherActive=$isVoucherActive)"
    }
}
