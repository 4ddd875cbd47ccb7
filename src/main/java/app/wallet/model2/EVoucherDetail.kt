/*
 * Holds one e-voucher's display-ready details as an immutable value with hand-written equals,
 * hashCode and toString. Nested enums and sealed classes describe its lifecycle status, how its
 * codes are exposed, which usage guide applies, an optional discount and the redemption channels;
 * VoucherMapper builds all of these from a network response. Equality and hashing go through every
 * field in declaration order, and the nested Discount, Delivery and InStore supply their own
 * value-based versions.
 */
package app.wallet.model2

class EVoucherDetail(
    val id: String,
    val number: String,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val expiredDate: String?,
    val image: String?,
    val isReachDailyUsage: Boolean,
    val overview: String?,
    val termCondition: String?,
    val merchant: String?,
    val currency: String?,
    val rawStatus: String?,
    val status: VoucherStatus,
    val voucherType: VoucherType,
    val guide: GuideType?,
    val discount: Discount?,
    val redeemType: RedeemType
) {

    /**
     * Returns true when either the merchant or the program id has non-blank text; null, empty and
     * whitespace-only values all count as missing, so merchant = "  " with programId = "P1" still
     * gives true.
     */
    fun hasMerchantOrProgram(): Boolean {
        return !merchant.isNullOrBlank() || !programId.isNullOrBlank()
    }

    /**
     * Derived lifecycle state; the mapper picks one by precedence, while the backend's own status
     * string is kept separately in rawStatus.
     */
    enum class VoucherStatus {
        ACTIVE,
        USED,
        SUSPENDED,
        EXPIRED,
        INACTIVE
    }

    /**
     * Which usage guide to show; the mapper sets one only for used vouchers and leaves it null
     * otherwise.
     */
    enum class GuideType {
        INTERNAL,
        INTEGRATION,
        EXTERNAL,
        TOKOPEDIA,
        BLIBLI,
        TADA_KADO,
        TADA_KADO_DIGITAL,
        TADA_KADO_DUMMY
    }

    /**
     * Describes how a voucher's codes are exposed. usedAt and usedDate live on the base class so
     * callers can read them without casting; ExternalType and UrlType always pass null for usedAt.
     */
    sealed class VoucherType(val usedAt: String? = null, val usedDate: String? = null) {
        /**
         * codes defaults to an empty list but may be null; the mapper passes null for unused
         * vouchers, so null and empty are distinct states.
         */
        class ExternalType(
            val codes: List<String>? = emptyList(), usedDate: String? = null
        ) : VoucherType(null, usedDate)

        class IntegrationType(
            val codes: List<String>? = emptyList(),
            usedAt: String? = null,
            usedDate: String? = null,
        ) : VoucherType(usedAt, usedDate)

        /**
         * Holds a redirect url instead of codes; usedAt is never set for this type.
         */
        class UrlType(val url: String, usedDate: String?) : VoucherType(null, usedDate)

        class InternalType(
            val codes: List<String>? = emptyList(),
            usedAt: String? = null,
            usedDate: String? = null
        ) : VoucherType(usedAt, usedDate)
    }

    /**
     * Discount terms: amount is always present, minTransaction and maxDiscount are optional
     * bounds, and isPercent tells whether amount is a percentage or a fixed value.
     */
    class Discount(
        val amount: Double,
        val minTransaction: Double?,
        val maxDiscount: Double?,
        val isPercent: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Discount) return false

            // amount goes through compareTo rather than ==, so NaN equals itself and 0.0 differs
            // from -0.0, which agrees with Double.hashCode below.
            if (amount.compareTo(other.amount) != 0) return false
            if (minTransaction != other.minTransaction) return false
            if (maxDiscount != other.maxDiscount) return false
            return isPercent == other.isPercent
        }

        /**
         * Combines fields with the usual multiply-by-31 scheme; a null bound contributes 0 and
         * isPercent contributes 1 or 0.
         */
        override fun hashCode(): Int {
            var result = amount.hashCode()
            result = 31 * result + (minTransaction?.hashCode() ?: 0)
            result = 31 * result + (maxDiscount?.hashCode() ?: 0)
            result = 31 * result + (if (isPercent) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Discount(amount=$amount, minTransaction=$minTransaction, " +
                "maxDiscount=$maxDiscount, isPercent=$isPercent)"
        }
    }

    /**
     * Redemption channels. DefaultRedeem keeps optional Delivery and InStore objects, where null
     * means the channel is not offered, while IntegrationRedeem and ExternalRedeem keep plain
     * flags plus a source code string.
     */
    sealed class RedeemType {
        class DefaultRedeem(val delivery: Delivery?, val inStore: InStore?) : RedeemType()

        class IntegrationRedeem(
            val isDelivery: Boolean,
            val inStore: Boolean,
            val code: String,
        ) : RedeemType()

        class ExternalRedeem(
            val isDelivery: Boolean,
            val inStore: Boolean,
            val code: String
        ) : RedeemType()
    }

    /**
     * Delivery channel details; url may be null when delivery is offered through direct exchange
     * without a link.
     */
    class Delivery(val url: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Delivery) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Delivery(url=$url)"
        }
    }

    /**
     * In-store channel; hasExtraSales defaults to false and is the only field compared and hashed.
     */
    class InStore(val hasExtraSales: Boolean = false) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InStore) return false

            return hasExtraSales == other.hasExtraSales
        }

        override fun hashCode(): Int {
            return if (hasExtraSales) 1 else 0
        }

        override fun toString(): String {
            return "InStore(hasExtraSales=$hasExtraSales)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EVoucherDetail) return false

        if (id != other.id) return false
        if (number != other.number) return false
        if (name != other.name) return false
        if (programId != other.programId) return false
        if (programName != other.programName) return false
        if (expiredDate != other.expiredDate) return false
        if (image != other.image) return false
        if (isReachDailyUsage != other.isReachDailyUsage) return false
        if (overview != other.overview) return false
        if (termCondition != other.termCondition) return false
        if (merchant != other.merchant) return false
        if (currency != other.currency) return false
        if (rawStatus != other.rawStatus) return false
        if (status != other.status) return false
        if (voucherType != other.voucherType) return false
        if (guide != other.guide) return false
        if (discount != other.discount) return false
        return redeemType == other.redeemType
    }

    /**
     * Folds each field in the same order as equals, with 0 for null fields and 1 or 0 for the
     * boolean.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (programId?.hashCode() ?: 0)
        result = 31 * result + (programName?.hashCode() ?: 0)
        result = 31 * result + (expiredDate?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (if (isReachDailyUsage) 1 else 0)
        result = 31 * result + (overview?.hashCode() ?: 0)
        result = 31 * result + (termCondition?.hashCode() ?: 0)
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (rawStatus?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + voucherType.hashCode()
        result = 31 * result + (guide?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + redeemType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EVoucherDetail(" +
            "id=$id, " +
            "number=$number, " +
            "name=$name, " +
            "programId=$programId, " +
            "programName=$programName, " +
            "expiredDate=$expiredDate, " +
            "image=$image, " +
            "isReachDailyUsage=$isReachDailyUsage, " +
            "overview=$overview, " +
            "termCondition=$termCondition, " +
            "merchant=$merchant, " +
            "currency=$currency, " +
            "rawStatus=$rawStatus, " +
            "status=$status, " +
            "voucherType=$voucherType, " +
            "guide=$guide, " +
            "discount=$discount, " +
            "redeemType=$redeemType)"
    }


}
