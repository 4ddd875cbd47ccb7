/*
 * Models the ways a user can pay for a redemption as a sealed Parcelable hierarchy, and builds
 * lists of them from network responses. Balance-backed entries (in-app balances and wallets) share
 * their availability and mix-payment rules in BalancePaymentMethod. ExternalPayment covers gateway
 * and manual methods, and VoucherPayment is a fixed entry. The companion object turns a
 * RedeemInfoResponse plus card data into balance and wallet entries and a CheckKeyResponse into
 * gateway entries, sorting each list by position. It also supplies the rank, group, icon and label
 * lookups that those builders share. Each subclass writes and reads its Parcel fields by hand, so
 * the write order and the read order must stay identical.
 */
package com.eldarel.wallet.datasource.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.ui2.PriceFormatter
import app.ui2.trimEachWord
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.TadaCurrency
import kotlin.math.floor
import kotlinx.parcelize.parcelableCreator

/**
 * Root of the hierarchy. Every list builder below sorts by position, and each subclass decides
 * allowsMixPayment by its own rule: a program flag plus balance checks for balance entries, a
 * program flag minus the manual types for external ones, and never for vouchers.
 */
sealed class PaymentMethod: Parcelable {

    /**
     * Mutable UI state kept outside the data-class constructors, so it takes no part in equals,
     * hashCode or copy. No writeToParcel writes it, so it is back to false after a parcel round
     * trip.
     */
    var isSelected: Boolean = false

    abstract val title: String
    abstract val name: String
    abstract val isAvailable: Boolean
    abstract val paymentMethod: String?
    abstract val position: Int

    abstract fun allowsMixPayment(): Boolean

    /**
     * True only for an ExternalPayment whose channel name and paymentMethod both match these
     * literals; any other subclass, or a null channel, gives false.
     */
    fun isStripeCreditCard(): Boolean {
        return this is ExternalPayment && channel?.name == "stripe" && paymentMethod == "credit_card"
    }

    /**
     * In-app balance entry built by getBalancePaymentMethods. conversionRate is the balance's
     * point rate for point programs and 1.0 otherwise, and bill holds the price converted for
     * comparison with the balance.
     */
    data class BalancePayment(
        override val conversionRate: Double,
        override val paymentMethod: String?,
        override val name: String,
        override val title: String,
        override val position: Int,
        override val balance: Double,
        val balance2: RateValue2.Balance,
        override val image: String?,
        override val isPointProgram: Boolean,
        override val bill: RateValue2.Price,
        val programAllowMixPayment: Boolean
    ) : BalancePaymentMethod() {

        /**
         * Only the program flag is checked here; BalancePaymentMethod.allowsMixPayment adds the
         * balance conditions on top.
         */
        override fun isMixPaymentAllowed(): Boolean = programAllowMixPayment

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here must match createFromParcel exactly, since Parcel values carry no
         * names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(conversionRate)
            parcel.writeString(paymentMethod)
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeInt(position)
            parcel.writeDouble(balance)
            // balance2 and bill are written inline with no null marker, so createFromParcel reads
            // them back through parcelableCreator at the same positions.
            balance2.writeToParcel(parcel, flags)
            parcel.writeString(image)
            // Booleans travel as 0 or 1 ints and are read back as "not 0".
            parcel.writeInt(if (isPointProgram) 1 else 0)
            bill.writeToParcel(parcel, flags)
            parcel.writeInt(if (programAllowMixPayment) 1 else 0)
        }

        /**
         * Reads in the same order as writeToParcel. name and title use !!, so a parcel holding
         * null there throws on read.
         */
        companion object CREATOR : Creator<BalancePayment> {
            override fun createFromParcel(parcel: Parcel): BalancePayment {
                return BalancePayment(
                    conversionRate = parcel.readDouble(),
                    paymentMethod = parcel.readString(),
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    position = parcel.readInt(),
                    balance = parcel.readDouble(),
                    balance2 = parcelableCreator<RateValue2.Balance>().createFromParcel(parcel),
                    image = parcel.readString(),
                    isPointProgram = parcel.readInt() != 0,
                    bill = parcelableCreator<RateValue2.Price>().createFromParcel(parcel),
                    programAllowMixPayment = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BalancePayment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Hand-written toString with a shorter class prefix; it replaces the data-class one, so
         * new fields must be added here by hand.
         */
        override fun toString(): String {
            return "Balance(" +
                    "conversionRate=$conversionRate, " +
                    "paymentMethod=$paymentMethod, " +
                    "name=$name, " +
                    "title=$title, " +
                    "position=$position, " +
                    "balance=$balance, " +
                    "balance2=$balance2, " +
                    "image=$image, " +
                    "isPointProgram=$isPointProgram, " +
                    "bill=$bill, " +
                    "programAllowMixPayment=$programAllowMixPayment" +
                    ")"
        }

    }

    /**
     * Wallet balance entry built by buildWalletPayments. It adds the wallet id and the
     * redeem-minimum fields to the BalancePayment fields, and its point balance is not divided by
     * conversionRate in the base-class checks.
     */
    data class WalletPayment(
        override val conversionRate: Double,
        override val paymentMethod: String?,
        override val name: String,
        override val title: String,
        override val position: Int,
        override val balance: Double,
        val balance2: RateValue2.Balance,
        override val image: String?,
        override val isPointProgram: Boolean,
        override val bill: RateValue2.Price,
        val programAllowMixPayment: Boolean,
        val walletId: String?,
        val minimumPointToRedeem: TadaCurrency?,
        val isMinimumPointToRedeemMet: Boolean?,
    ) : BalancePaymentMethod() {

        /**
         * As with BalancePayment, only the program flag; the balance conditions come from the base
         * class.
         */
        override fun isMixPaymentAllowed(): Boolean = programAllowMixPayment

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same leading layout as BalancePayment, followed by the three wallet fields; both sides
         * of the parcel must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(conversionRate)
            parcel.writeString(paymentMethod)
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeInt(position)
            parcel.writeDouble(balance)
            balance2.writeToParcel(parcel, flags)
            parcel.writeString(image)
            parcel.writeInt(if (isPointProgram) 1 else 0)
            bill.writeToParcel(parcel, flags)
            parcel.writeInt(if (programAllowMixPayment) 1 else 0)
            parcel.writeString(walletId)
            // writeParcelable also records the class, and a null minimum is allowed;
            // createFromParcel restores it with readParcelable and this class's loader.
            parcel.writeParcelable(minimumPointToRedeem, flags)
            // A nullable Boolean needs two ints: a presence flag (0 means null), then the value as
            // 0 or 1. For example, false is written as 1, 0 and true as 1, 1.
            if (isMinimumPointToRedeemMet == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isMinimumPointToRedeemMet) 1 else 0)
            }
        }

        companion object CREATOR : Creator<WalletPayment> {
            /**
             * The last read mirrors the tri-state write: a first 0 gives null without a second
             * read, otherwise the next int decides true or false.
             */
            override fun createFromParcel(parcel: Parcel): WalletPayment {
                return WalletPayment(
                    conversionRate = parcel.readDouble(),
                    paymentMethod = parcel.readString(),
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    position = parcel.readInt(),
                    balance = parcel.readDouble(),
                    balance2 = parcelableCreator<RateValue2.Balance>().createFromParcel(parcel),
                    image = parcel.readString(),
                    isPointProgram = parcel.readInt() != 0,
                    bill = parcelableCreator<RateValue2.Price>().createFromParcel(parcel),
                    programAllowMixPayment = parcel.readInt() != 0,
                    walletId = parcel.readString(),
                    minimumPointToRedeem = parcel.readParcelable(WalletPayment::class.java.classLoader),
                    isMinimumPointToRedeemMet = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WalletPayment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Custom prefix as in BalancePayment; keep it in step with the constructor fields.
         */
        override fun toString(): String {
            return "Wallet(" +
                    "conversionRate=$conversionRate, " +
                    "paymentMethod=$paymentMethod, " +
                    "name=$name, " +
                    "title=$title, " +
                    "position=$position, " +
                    "balance=$balance, " +
                    "balance2=$balance2, " +
                    "image=$image, " +
                    "isPointProgram=$isPointProgram, " +
                    "bill=$bill, " +
                    "programAllowMixPayment=$programAllowMixPayment, " +
                    "walletId=$walletId, " +
                    "minimumPointToRedeem=$minimumPointToRedeem, " +
                    "isMinimumPointToRedeemMet=$isMinimumPointToRedeemMet" +
                    ")"
        }
    }

    /**
     * Gateway or manual payment entry. tags and channel code drive icon lookup, position drives
     * sort order, and errorMessage is set only by the manual cash-on-delivery entry in this code.
     */
    data class ExternalPayment(
        override val paymentMethod: String,
        override val isAvailable: Boolean,
        val channel: PaymentChannel?,
        override val name: String,
        override val title: String,
        override val position: Int,
        val tags: String?,
        val programAllowMixPayment: Boolean,
        val onlyForMixPayment: Boolean,
        val errorMessage: String?,
    ) : PaymentMethod() {

        fun getIconResource(): Int {
            // Icons are chosen by `tags`, falling back to the channel code when no tag is set.
            return PaymentMethod.getIconResource(type = paymentMethod, tags = tags ?: channel?.code)
        }

        /**
         * Manual cash-on-delivery and manual bank transfer never allow mixing, even when the
         * program flag does.
         */
        override fun allowsMixPayment(): Boolean {
            return programAllowMixPayment && paymentMethod != "manual_cod"
                    && paymentMethod != "manual_bank_transfer"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order must match createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paymentMethod)
            parcel.writeInt(if (isAvailable) 1 else 0)
            // A nullable nested object is written as a 1/0 presence flag followed by its own
            // fields, so the reader can skip the channel when the flag is 0.
            if (channel != null) {
                parcel.writeInt(1)
                channel.writeToParcel(parcel, flags)
            } else
                parcel.writeInt(0)
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeInt(position)
            parcel.writeString(tags)
            parcel.writeInt(if (programAllowMixPayment) 1 else 0)
            parcel.writeInt(if (onlyForMixPayment) 1 else 0)
            parcel.writeString(errorMessage)
        }

        /**
         * Gateway name plus an optional channel code; the code doubles as the icon tag when an
         * ExternalPayment has no tags.
         */
        data class PaymentChannel(val name: String, val code: String?) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(code)
            }

            companion object {

                /**
                 * Returns null for a null or blank name, so callers get no channel rather than one
                 * with an empty name.
                 */
                fun create(value: String?, code: String?): PaymentChannel? {
                    return if (value != null && value.isNotBlank()) {
                        PaymentChannel(name = value, code = code)
                    } else null
                }

                @JvmField
                val CREATOR: Creator<PaymentChannel> = object : Creator<PaymentChannel> {
                    override fun createFromParcel(parcel: Parcel): PaymentChannel {
                        return PaymentChannel(parcel.readString()!!, parcel.readString())
                    }

                    override fun newArray(size: Int): Array<PaymentChannel?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun toString(): String {
                return "Channel(" +
                        "name=$name, " +
                        "code=$code" +
                        ")"
            }
        }

        companion object CREATOR : Creator<ExternalPayment> {
            /**
             * Reads in write order; the channel presence int decides whether
             * PaymentChannel.CREATOR consumes the next two strings.
             */
            override fun createFromParcel(parcel: Parcel): ExternalPayment {
                return ExternalPayment(
                    paymentMethod = parcel.readString()!!,
                    isAvailable = parcel.readInt() != 0,
                    channel = if (parcel.readInt() == 0) null else PaymentChannel.CREATOR.createFromParcel(parcel),
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    position = parcel.readInt(),
                    tags = parcel.readString(),
                    programAllowMixPayment = parcel.readInt() != 0,
                    onlyForMixPayment = parcel.readInt() != 0,
                    errorMessage = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExternalPayment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Custom prefix; nested channel prints through PaymentChannel.toString.
         */
        override fun toString(): String {
            return "External(" +
                    "paymentMethod=$paymentMethod, " +
                    "isAvailable=$isAvailable, " +
                    "channel=$channel, " +
                    "name=$name, " +
                    "title=$title, " +
                    "position=$position, " +
                    "tags=$tags, " +
                    "programAllowMixPayment=$programAllowMixPayment, " +
                    "onlyForMixPayment=$onlyForMixPayment, " +
                    "errorMessage=$errorMessage" +
                    ")"
        }
    }

    /**
     * Fixed entry with constant fields, so no constructor data needs to be parceled; it is always
     * available and never allows mixing.
     */
    class VoucherPayment: PaymentMethod() {
        override val paymentMethod: String
            get() = "voucher"

        override val isAvailable: Boolean
            get() = true

        override val name: String
            get() = ""

        override val title: String
            get() = ""

        override val position: Int
            get() = 0

        override fun allowsMixPayment(): Boolean {
            return false
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one placeholder int that createFromParcel reads and discards; the two must stay
         * paired.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR: Creator<VoucherPayment> {
            override fun createFromParcel(parcel: Parcel): VoucherPayment {
                parcel.readInt()
                return VoucherPayment()
            }

            override fun newArray(size: Int): Array<VoucherPayment?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Shared rules for BalancePayment and WalletPayment. Subclasses supply the raw balance, the
     * converted bill and the program flag; availability, the mix decision and the display text are
     * derived here.
     */
    sealed class BalancePaymentMethod : PaymentMethod() {
        abstract val image: String?
        abstract val bill: RateValue2.Price
        abstract val isPointProgram: Boolean
        abstract val conversionRate: Double
        abstract val balance: Double

        /**
         * Per-subclass program permission, combined with the balance checks in allowsMixPayment.
         */
        protected abstract fun isMixPaymentAllowed(): Boolean

        /**
         * Mixing is offered only when the program allows it, the balance is short of the bill and
         * still positive. For example, with a balance of 50 against a bill whose ceiled value is
         * 120, the result is true.
         */
        override fun allowsMixPayment(): Boolean {
            return isMixPaymentAllowed() && !hasEnoughBalance() && balance > 0.0
        }

        /**
         * When mixing is allowed, any whole unit of balance is enough. Otherwise the balance must
         * cover the bill. Point programs compare a floored point count, while non-point entries
         * compare the raw balance.
         */
        override val isAvailable: Boolean
            get() {
                return if (allowsMixPayment()) {
                    floor(balance) > 0.0
                } else {
                    if (isPointProgram) {
                        // Wallet balances are already in points, so only BalancePayment divides by
                        // its rate. For example, a balance of 250 at rate 100 floors to 2 points,
                        // which covers a bill with ceiled value 2 but not 3.
                        val balanceAsPoints = balance / if (this is WalletPayment) 1.0 else conversionRate
                        bill.getCeiledValue() <= floor(balanceAsPoints)
                    } else bill.getCeiledValue() <= balance
                }
            }

        /**
         * Text shown for the balance: points for point programs, price format otherwise. Names
         * containing "stamps" always use formatPrice with 2, even in point programs.
         */
        fun getDisplayAmount(): String {
            var statement = balance
            // Only BalancePayment converts to points here; a WalletPayment shows its raw balance.
            // For example, a balance of 500 at rate 100 shows as 5.
            if (isPointProgram && this is BalancePayment) {
                statement = balance / conversionRate
            }
            val name = name
            val isStamps = name.contains("stamps", ignoreCase = true)
            val formatted =
                if (isPointProgram && !isStamps) PriceFormatter.instance.formatPoints(statement)
                else PriceFormatter.instance.formatPrice(statement, 2)
            return formatted
        }

        /**
         * Converts as in isAvailable (wallets use rate 1.0), floors, and compares with the ceiled
         * bill. For example, 250 at rate 100 gives 2, which is enough for a ceiled bill of 2.
         */
        fun hasEnoughBalance(): Boolean {
            return floor(balance / if (this is WalletPayment) 1.0 else conversionRate) >= bill.getCeiledValue()
        }
    }

    companion object {

        /**
         * Builds the balance and wallet entries for a card in one list. The two flags can drop
         * either group, and isWalletIdRequired is passed through to drop wallets that have no id.
         */
        fun getPaymentMethods(
            response: RedeemInfoResponse,
            price: Double,
            cardInfo: CardDetail,
            allowBalance: Boolean = true,
            allowWallet: Boolean = true,
            isWalletIdRequired: Boolean = false
        ): List<PaymentMethod> {
            // The card's mix-payment condition becomes the programAllowMixPayment flag on every
            // entry built here.
            val isMixPayment = cardInfo.conditions.allowMixPayment
            val paymentMethods = mutableListOf<PaymentMethod>()

            // in-app balance
            if (allowBalance) {
                paymentMethods.addAll(getBalancePaymentMethodsFor(response, isMixPayment, price, cardInfo))
            }
            // wallet balance
            if (allowWallet) {
                paymentMethods.addAll(getWalletPaymentMethods(response, isMixPayment, price, cardInfo, isWalletIdRequired))
            }
            // Every entry built here has position 0, and sortedWith is stable, so balances stay
            // ahead of wallets in their original order.
            return paymentMethods.sortedWith { a, b -> compareValues(a.position, b.position) }
        }

        /**
         * True when any allowed external payment's name, lowercased, is one of these gateways. A
         * null list or null names give false.
         */
        fun hasKnownGateway(externals: List<RedeemInfoResponse.AllowedExternalPayment>?): Boolean {
            val gateways = listOf(
                "midtrans",
                "galnoren",
                "stripe",
                "billplz"
            )
            return externals?.any { it.name?.lowercase() in gateways } ?: false
        }

        /**
         * One BalancePayment per allowed balance, all with position 0.
         */
        fun getBalancePaymentMethods(
            response: RedeemInfoResponse,
            programAllowMixPayment: Boolean,
            price: Double,
            pointProgramRate: Double,
            cardImage: String?
        ): List<BalancePayment> {
            val balanceList = mutableListOf<BalancePayment>()

            val allowedBalances = response.allowedBalance
            for (allowedBalance in allowedBalances) {
                val isPointProgram = allowedBalance.isPointProgram

                // conversionRate comes from each balance's own pointProgramRate, while bill is
                // converted with the pointProgramRate argument. Non-point balances use rate 1.0
                // and pass null to toRateValueOther.
                balanceList.add(
                    BalancePayment(
                        conversionRate = if (isPointProgram) allowedBalance.pointProgramRate else 1.0,
                        paymentMethod = "tada",
                        name = allowedBalance.balanceName,
                        title = "tada",
                        position = 0,
                        balance = allowedBalance.balance,
                        balance2 = allowedBalance.balance.toRateValue(allowedBalance.pointProgramRate),
                        image = cardImage,
                        isPointProgram = isPointProgram,
                        bill = price.toRateValueOther(if (isPointProgram) pointProgramRate else null),
                        programAllowMixPayment = programAllowMixPayment
                    )
                )
            }
            return balanceList
        }

        /**
         * Adapter that takes the point rate and image from the card.
         */
        fun getBalancePaymentMethodsFor(
            response: RedeemInfoResponse,
            allowMixPayment: Boolean,
            price: Double,
            card: CardDetail
        ): List<BalancePayment> {
            val rate = card.program.pointProgramRate
            return getBalancePaymentMethods(response = response, programAllowMixPayment = allowMixPayment, price = price, pointProgramRate = rate, cardImage = card.image)
        }

        /**
         * Adapter that takes the decimal digits and image from the card; decimal is null when the
         * card has no merchant.
         */
        fun getWalletPaymentMethods(
            response: RedeemInfoResponse,
            allowMixPayment: Boolean,
            price: Double,
            card: CardDetail,
            isWalletIdRequired: Boolean
        ): List<WalletPayment> {
            return buildWalletPayments(
                response = response,
                programAllowMixPayment = allowMixPayment,
                price = price,
                decimal = card.merchant?.decimalDigits,
                cardImage = card.image,
                isWalletIdRequired = isWalletIdRequired
            )
        }

        /**
         * One WalletPayment per allowed wallet. bill is converted with the wallet's own
         * conversion, a missing balance counts as 0.0, and a unitType of "point" in any case marks
         * a point program.
         */
        fun buildWalletPayments(
            response: RedeemInfoResponse,
            programAllowMixPayment: Boolean,
            price: Double,
            decimal: Int?,
            cardImage: String?,
            isWalletIdRequired: Boolean
        ): List<WalletPayment> {
            // The filter applies only when an id is required; then wallets with a null or blank
            // walletId are dropped.
            val allowedWallets = response.allowedWallet.filter { !isWalletIdRequired || it.walletId.isNullOrBlank().not() }
            return allowedWallets.map { allowed ->
                WalletPayment(
                    conversionRate = allowed.conversion,
                    paymentMethod = "tada",
                    name = allowed.wallet,
                    title = "tada",
                    position = 0,
                    balance = allowed.balance ?: 0.0,
                    balance2 = (allowed.balance ?: 0.0).toRateValue(1.0),
                    image = cardImage,
                    isPointProgram = allowed.unitType.equals("point",  true),
                    bill = price.toRateValueOther(allowed.conversion),
                    programAllowMixPayment = programAllowMixPayment,
                    walletId = allowed.walletId,
                    minimumPointToRedeem = run {
                        // A minimum is kept only when isMinimumPointToRedeemMet is exactly false
                        // and the minimum is above 0.0. True or null flags, and missing or zero
                        // minimums, all give null.
                        val minPoint = run {
                            val isMet = allowed.isMinimumPointToRedeemMet == false
                            if (isMet) {
                                allowed.minimumPointToRedeem?.takeIf { it > 0.0 }
                            } else null
                        }
                        // A name containing "stamps" wins over unitType, so a stamps wallet with
                        // unitType "point" still becomes a Stamp.
                        val isStamps = allowed.wallet.contains("stamps", true)
                        val isPoints = allowed.unitType.equals("point",  true)

                        // Stamp and Point use a rate of 1.0. Any other unit becomes a Balance that
                        // carries the wallet's conversion and the merchant's decimal digits.
                        if (minPoint == null) null else when {
                            isStamps -> {
                                TadaCurrency.Stamp(minPoint, TadaCurrency.Source.BALANCE, 1.0)
                            }
                            isPoints -> {
                                TadaCurrency.Point(minPoint, TadaCurrency.Source.BALANCE, 1.0)
                            }
                            else -> {
                                TadaCurrency.Balance(minPoint, TadaCurrency.Source.BALANCE, allowed.conversion, decimal)
                            }
                        }
                    },
                    isMinimumPointToRedeemMet = allowed.isMinimumPointToRedeemMet
                )
            }
        }

        /**
         * Builds the manual bank-transfer and cash-on-delivery entries. The list is empty when
         * hasDigital is true or when neither name is present in externals.
         */
        fun getManualPaymentMethods(
            context: Context,
            externals: List<RedeemInfoResponse.AllowedExternalPayment>?,
            hasDigital: Boolean,
            programAllowMixPayment: Boolean,
            onlyForMixPayment: Boolean,
        ): List<PaymentMethod> {
            val list = mutableListOf<PaymentMethod>()

            // For each manual type, only the first external whose name matches, ignoring case, is
            // used; duplicates add nothing.
            if (!hasDigital) {
                val manualBankTransfer = externals?.firstOrNull {
                    it.name.equals("manual_bank_transfer", true)
                }
                if (manualBankTransfer != null) {
                    list += ExternalPayment(
                        paymentMethod = "manual_bank_transfer",
                        isAvailable = true,
                        channel = null,
                        name = context.getString(2132018277),
                        title = toGroupName("bank_transfer"),
                        position = getGroupRank("manual_bank_transfer"),
                        tags = null,
                        programAllowMixPayment = programAllowMixPayment,
                        onlyForMixPayment = onlyForMixPayment,
                        errorMessage = null
                    )
                }

                // The backend name here is "cod" but the entry's paymentMethod is "manual_cod",
                // which is the value ExternalPayment.allowsMixPayment and getIconResource match.
                val manualCod = externals?.firstOrNull {
                    it.name.equals("cod", true)
                }
                if (manualCod != null) {
                    list += ExternalPayment(
                        paymentMethod = "manual_cod",
                        isAvailable = true,
                        channel = null,
                        name = context.getString(2132018323),
                        title = toGroupName("cod"),
                        position = getGroupRank("manual_cod"),
                        tags = null,
                        programAllowMixPayment = programAllowMixPayment,
                        onlyForMixPayment = onlyForMixPayment,
                        errorMessage = context.getString(2132017655)
                    )
                }
            }

            // getGroupRank gives the bank transfer 2 and manual_cod the default 10, so the bank
            // transfer always sorts first.
            list.sortWith { a, b -> compareValues(a.position, b.position) }
            return list
        }

        /**
         * Builds the gateway entries from a key-check response, sorted by position. A response
         * named with the first literal returns a single credit-card entry and skips the rest of
         * the mapping.
         */
        fun getExternalPaymentMethods(
            context: Context,
            response: CheckKeyResponse,
            programAllowMixPayment: Boolean,
            onlyForMixPayment: Boolean,
        ): List<PaymentMethod> {
            val list = mutableListOf<PaymentMethod>()

            // This branch returns early with a fixed position of 1 and a channel built from the
            // response name with no code.
            if (response.name == "stripe") {
                val channel = ExternalPayment.PaymentChannel.create(response.name, null)
                val description = context.getString(2132018670)
                return listOf(
                    ExternalPayment(
                        paymentMethod = "credit_card",
                        isAvailable = true,
                        channel = channel,
                        name = description,
                        title = description,
                        position = 1,
                        tags = null,
                        programAllowMixPayment = programAllowMixPayment,
                        onlyForMixPayment = onlyForMixPayment,
                        errorMessage = null
                    )
                )
            }

            // A null payment list is treated as empty. Credit cards are left out here and added by
            // the creditCard step below, and disabled entries are dropped, so every mapped entry
            // is available.
            val paymentList = response.listPayment ?: emptyList()
            val mapped = paymentList
                .filter { it.paymentType != "credit_card" && it.isEnabled == true }
                .map { payment ->
                    val group = payment.channelCategory.orEmpty()
                    // Bank transfers need a name, a response name and a channel code; any of them
                    // being null throws at the !!. The channel code is used both as the icon tag
                    // and as the channel code.
                    if (payment.paymentType == "bank_transfer") {
                        createBankTransfer(
                            title = toGroupName("bank_transfer"),
                            name = payment.name!!.stripGroupLabels(),
                            channel = response.name!!,
                            tag = payment.channelCode!!,
                            channelCode = payment.channelCode,
                            position = getGroupRank(group),
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment
                        )
                    } else {
                        // A null paymentType passes the filter but stops here with an
                        // IllegalStateException from error(). A payment's own channel name takes
                        // precedence over the response name.
                        val description = payment.name?.stripGroupLabels() ?: ""
                        val resolvedName = payment.channel ?: response.name
                        val channel = ExternalPayment.PaymentChannel.create(resolvedName, payment.channelCode)
                        ExternalPayment(
                            paymentMethod = payment.paymentType ?: error("undefined paymentType of ${payment.paymentType}"),
                            isAvailable = payment.isEnabled == true,
                            channel = channel,
                            name = if (payment.paymentType?.contains("qris") == true) context.getString(2132018680) else description,
                            title = toGroupName(group),
                            position = getGroupRank(group),
                            tags = null,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = null
                        )
                    }
                }
            // Positions come from the payment's channelCategory, and an empty or unknown category
            // ranks 10.
            list.addAll(mapped)

            // Galnoren gets an extra "other bank" transfer one rank past the highest mapped entry.
            // For example, a highest rank of 2 gives 3, which places it before any unranked
            // entries at 10.
            if (response.name == "galnoren") {
                list.add(
                    createBankTransfer(
                        title = toGroupName("bank_transfer"),
                        name = context.getString(2132018660),
                        channel = response.name ?: "",
                        tag = "other-bank",
                        channelCode = null,
                        position = mapped.maxOfOrNull { it.position }?.plus(1) ?: getGroupRank("bank_transfer"),
                        programAllowMixPayment = programAllowMixPayment,
                        onlyForMixPayment = onlyForMixPayment
                    )
                )
            }

            // For the named gateway, every enabled credit card becomes an entry tagged by its
            // channel code. Any other gateway gets at most one entry, from the first enabled card.
            val creditCard = when {
                response.name == "billplz" -> {
                    val items = paymentList
                        .filter { it.paymentType == "credit_card" && it.isEnabled == true }
                    items.map {
                        ExternalPayment(
                            paymentMethod = "credit_card",
                            isAvailable = true,
                            channel = ExternalPayment.PaymentChannel.create(it.channel ?: response.name, it.channelCode),
                            name = it.name?.stripGroupLabels() ?: "",
                            title = toGroupName("credit_card"),
                            position = getGroupRank(it.channelCategory ?: ""),
                            tags = it.channelCode,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = null
                        )
                    }
                }
                else -> {
                    // The single-card path needs a non-null response name and uses a shared string
                    // resource as its name. With tags null, the icon falls back to the channel
                    // code.
                    val cc = paymentList.firstOrNull {
                        it.paymentType == "credit_card" && it.isEnabled == true
                    }
                    if (cc != null && response.name != null) {
                        ExternalPayment(
                            paymentMethod = "credit_card",
                            isAvailable = true,
                            channel = ExternalPayment.PaymentChannel.create(cc.channel ?: response.name, cc.channelCode),
                            name = context.getString(2132018670),
                            title = toGroupName("credit_card"),
                            position = getGroupRank(cc.channelCategory ?: ""),
                            tags = null,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = null
                        ).let { listOf(it) }
                    } else null
                }
            }
            // A null result from the else branch adds nothing.
            creditCard?.let { list.addAll(it) }

            // Sorts in place and stably, so entries with equal rank keep their mapping order, and
            // the extra bank transfer and credit cards fall in by their ranks.
            list.sortWith { a, b -> compareValues(a.position, b.position) }
            return list
        }

        /**
         * Picks an Int resource id by payment type. For bank_transfer and credit_card the
         * lowercased tags choose among per-code ids, and any unknown tag or type falls back to a
         * default; a null tags value also takes the default.
         */
        fun getIconResource(type: String?, tags: String?): Int {
            return when (type) {
                "manual_cod" -> 2131231510
                "manual_bank_transfer" -> 2131231516
                "boost" -> 2131231509
                "gopay" -> 2131231514
                "alfamart" -> 2131231507
                "dana" -> 2131231512
                "qris" -> 2131231518
                "ovo" -> 2131231517
                "linkaja" -> 2131231471
                "grabpay" -> 2131231515
                "tng" -> 2131231520
                "bank_transfer" -> when (tags?.lowercase()) {
                    "bca" -> 2131231365
                    "bni" -> 2131231366
                    "bri" -> 2131231367
                    "mandiri" -> 2131231373
                    "permata" -> 2131231377
                    "mb2u0227" -> 2131231374
                    "pbb0233" -> 2131231378
                    "hsbc0223" -> 2131231370
                    "abmb0212" -> 2131231364
                    "rhb0218" -> 2131231380
                    "bmmb0341" -> 2131231375
                    "bkrm0602" -> 2131231379
                    "bimb0340" -> 2131231371
                    "kfh0346" -> 2131231372
                    "ocbc0229" -> 2131231376
                    "hlb0224" -> 2131231369
                    "bcbb0235" -> 2131231368
                    "other-bank" -> 2131231334
                    else -> 2131231508
                }
                "credit_card" -> when(tags?.lowercase()) {
                    "bp-2c2p1" -> 2131231513
                    "bp-sgp01" -> 2131231519
                    "bp-2c2pu" -> 2131231521
                    "bp-2c2pc" -> 2131231522
                    else -> 2131231511
                }
                else -> 2131231511
            }
        }

        /**
         * Returns a string resource for known methods. Any other method has its underscores
         * replaced by spaces and goes through trimEachWord, so "some_method" becomes "some method"
         * before trimming; null stays null.
         */
        fun getLabel(context: Context, method: String?): String? {
            return when(method) {
                "manual_cod" -> context.getString(2132018323)
                "manual_bank_transfer" -> context.getString(2132018277)
                "gopay" -> context.getString(2132018673)
                "dana" -> context.getString(2132018671)
                "qris" -> context.getString(2132018680)
                "ovo" -> context.getString(2132018678)
                "linkaja" -> context.getString(2132018674)
                "bank_transfer" -> context.getString(2132018669)
                "credit_card" -> context.getString(2132018670)
                else -> method?.replace("_", " ")?.trimEachWord()
            }
        }

        /**
         * Maps either a manual bank-transfer type or the "manual" channel to
         * "manual_bank_transfer", for example (null, "manual"); every other pair gives null.
         */
        fun resolveManualType(paymentType: String?, channel: String?): String? {
            return if (paymentType == "manual_bank_transfer" || channel == "manual") {
                "manual_bank_transfer"
            } else null
        }

        /**
         * Sort rank shared by the builders: e-wallets 1, bank-style transfers 2, credit cards 3,
         * and anything else, including "manual_cod" and "", is 10.
         */
        fun getGroupRank(group: String): Int = when (group) {
            "ewallet" -> 1
            "bank_transfer" -> 2
            "credit_card" -> 3
            "virtual_account", "manual_bank_transfer" -> 2
            "e-wallet" -> 1
            else -> 10 // push to bottom
        }

        /**
         * Collapses backend categories into four title keys. For example, "virtual_account"
         * becomes "bank_transfer", and unknown or empty values become "other".
         */
        fun toGroupName(title: String): String = when(title) {
            "credit_card" -> "credit_card"
            "bank_transfer", "manual_bank_transfer", "virtual_account" -> "bank_transfer"
            "ewallet", "e-wallet" -> "e_wallet"
            else -> "other"
        }

        /**
         * Removes category words from a display name and trims the result, for example "X
         * e-wallet" becomes "X". Matching is case-sensitive, so "E-Wallet" is left in place.
         */
        private fun String.stripGroupLabels(): String {
            return this
                .replace("e-wallet", "")
                .replace("virtual account", "")
                .replace("retail outlet", "")
                .trim()
        }

        /**
         * Shared constructor for bank-transfer entries: always available, with tags set so
         * getIconResource can pick a per-bank icon, and no channel when the channel name is blank.
         */
        private fun createBankTransfer(
            title: String,
            name: String,
            channel: String,
            tag: String,
            position: Int,
            channelCode: String?,
            programAllowMixPayment: Boolean,
            onlyForMixPayment: Boolean
        ): PaymentMethod {
            val channelObj = ExternalPayment.PaymentChannel.create(channel, channelCode)
            return ExternalPayment(
                paymentMethod = "bank_transfer",
                isAvailable = true,
                channel = channelObj,
                name = name,
                title = title,
                position = position,
                tags = tag,
                programAllowMixPayment = programAllowMixPayment,
                onlyForMixPayment = onlyForMixPayment,
                errorMessage = null
            )
        }
    }

}
