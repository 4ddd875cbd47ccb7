/*
 * Builds the wallets shown for a card from a card-detail response and an optional loyalty
 * response, and formats their balances, type labels and expiry dates. createWallets adds at most
 * one wallet for the card's own balance, either a stamp or a point wallet, then appends one stamp
 * or unit wallet per accepted loyalty entry through buildLoyaltyWallets. Each wallet pairs a
 * Balance with an optional Expiry, which is either one date or a list of dated batches where the
 * nearest unexpired batch supplies the date. Expired checks compare against the local current time
 * each time they are read.
 */
package com.eldarel.wallet.datasource.model

import com.soywiz.klock.DateTimeTz
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardLoyalty
import app.catalog.DateParser
import app.ui2.PriceFormatter
import java.text.NumberFormat

sealed class Wallet(
    val name: String,
    val balance: RateValue2.Balance,
    val expiry: Expiry?
) {

    /**
     * Computed once at construction; this stays consistent because expiry is a val.
     */
    val hasExpiry: Boolean = expiry != null
    val hasExpiryBatches: Boolean
        get() = hasExpiry && expiry is Expiry.BatchExpiry

    /**
     * Uses the default locale's number format, so a floored value of 1234.5 shows as "1,234.5"
     * under an English locale.
     */
    open fun formatBalance(): String = NumberFormat.getNumberInstance().format(balance.getFlooredValue())

    val typeLabel: String?
        get() {
            // The stamp check comes first, so a StampWallet is labelled "Stamp" whatever else
            // holds.
            val isStamp = this is StampWallet
            // A unit type of "point" counts in any letter case, and a null unitType is not a
            // point.
            val isPoint = when (this) {
                is PointWallet -> this.isPointProgram
                is UnitWallet -> this.unitType.equals("point", ignoreCase = true)
                else -> false
            }
            return when {
                isStamp -> "Stamp"
                isPoint -> "Pts"
                else -> null
            }
        }

    /**
     * False when there is no expiry or no resolved date; otherwise true once the date is at or
     * before now.
     */
    val isExpired: Boolean
        get() = expiry?.expiresAt?.let { it <= DateTimeTz.nowLocal() } ?: false

    sealed class Expiry {
        class SingleExpiry(private val nearestExpiredDate: DateTimeTz) : Expiry() {
            override val expiresAt: DateTimeTz
                get() = nearestExpiredDate
        }

        class BatchExpiry(list: List<Pair<RateValue2.Balance, String>>) : Expiry() {

            // Batches ordered by their expiry date text
            val batches: List<Batch> = list.sortedBy { it.second }.mapNotNull {
                // Entries whose date text fails to parse are dropped after sorting, so batches can
                // be shorter than the input or empty.
                DateParser.parseDateTime(it.second)?.let { date -> Batch(it.first, date) }
            }

            // First batch not yet expired, otherwise the last one
            private val nearestBatch: Batch? = batches.firstOrNull { !it.isExpired } ?: batches.lastOrNull()
            /**
             * With no batches, nearestBatch and expiresAt are null and formattedBalance formats
             * 0.0.
             */
            private val nearestAmount = nearestBatch?.amount
            /**
             * The nearest batch and this text are fixed at construction, so a batch that expires
             * later does not move them forward.
             */
            val formattedBalance: String = NumberFormat.getNumberInstance().format(nearestAmount?.getFlooredValue() ?: 0.0)

            override val expiresAt: DateTimeTz?
                get() = nearestBatch?.expiredAt

            class Batch(
                val amount: RateValue2.Balance,
                val expiredAt: DateTimeTz,
            ) {
                fun formatAmount(): String = NumberFormat.getNumberInstance().format(amount.getFlooredValue())
                /**
                 * Re-evaluated against the current local time on each read.
                 */
                val isExpired: Boolean
                    get() = expiredAt <= DateTimeTz.nowLocal()
            }
        }

        fun getHasExpiry(): String? {
            // Returns null when there is no date to show, for example a BatchExpiry with no parsed
            // batches.
            return expiresAt?.format("dd MMM YYYY")
        }

        abstract val expiresAt: DateTimeTz?
    }

    class StampWallet(name: String, balance: RateValue2.Balance, expiry: Expiry?) : Wallet(name, balance, expiry) {
        override fun formatBalance(): String {
            return super.formatBalance()
        }
    }
    class UnitWallet(name: String, balance: RateValue2.Balance, expiry: Expiry?, val unitType: String?) : Wallet(name, balance, expiry) {
        override fun formatBalance(): String {
            // Point units are floored and formatted as a whole number by PriceFormatter; any other
            // unit, including null, uses the default format.
            return if (unitType.equals("point", ignoreCase = true)) {
                PriceFormatter.formatWhole(Math.floor(balance.getFlooredValue()))
            } else {
                super.formatBalance()
            }
        }
    }
    class PointWallet(name: String, balance: RateValue2.Balance, expiry: Expiry?, val isPointProgram: Boolean) : Wallet(name, balance, expiry) {
        override fun formatBalance(): String {
            return if (isPointProgram) {
                // Point programs format the floored balance as a whole number; other programs use
                // the default format.
                PriceFormatter.formatWhole(Math.floor(balance.getFlooredValue()))
            } else {
                super.formatBalance()
            }
        }
    }

    companion object {
        fun createWallets(
            cd: ResponseCardDetail,
            cardLoyalty: ResponseCardLoyalty?
        ): List<Wallet> {
            val wallets = mutableListOf<Wallet>()

            val balanceResponse = cd.balance
            val program = cd.cardProgram
            val currency = cd.currency
            val digit = currency?.decimalDigits

            // A null isBalanceHide counts as not hidden. The card wallet also needs a balance
            // response and, below, a non-null name without ':'.
            if (program.isBalanceHide != true && balanceResponse != null) {
                val walletName = balanceResponse.name
                if (walletName != null && !walletName.contains(":")) {
                    val isPointProgram = program.isPointProgram
                    // Point programs convert with their own rate, while all other programs use
                    // 1.0.
                    val rate = if (isPointProgram) program.pointProgramRate else 1.0
                    val isMultiple = program.balanceExpiryType.equals("multiple", ignoreCase = true)
                    // This date from the card's balance is used only in the non-multiple branch,
                    // when balanceList is empty and hasExpiry is true.
                    val singleExpiry = cd.balance?.expiredDate?.let { DateParser.parseDateTime(it) }?.let {
                        Expiry.SingleExpiry(it)
                    }
                    val amount = balanceResponse.availableBalance
                    val expiry = when {
                        isMultiple -> {
                            // Entries whose available balance is missing or not above 0.0 are
                            // dropped, and so are entries without an expiry date. If nothing
                            // remains, the wallet gets no expiry at all.
                            val balanceList = cd.balanceList
                                ?.filter { (it.balance?.availableBalance ?: 0.0) > 0.0 }
                                ?.mapNotNull { data ->
                                    data.balance?.expiredDate?.let { expiryDate ->
                                        RateValue2.Balance(data.balance?.availableBalance ?: 0.0, rate, digit) to expiryDate
                                    }
                                }
                            if (!balanceList.isNullOrEmpty()) Expiry.BatchExpiry(balanceList) else null
                        }
                        else -> {
                            when {
                                !cd.balanceList.isNullOrEmpty() -> {
                                    // The last entry with a non-blank date wins; if none exists or
                                    // it fails to parse, expiry is null with no fallback to
                                    // singleExpiry.
                                    cd.balanceList!!.lastOrNull { !it.balance?.expiredDate.isNullOrBlank() }?.balance?.expiredDate?.let { DateParser.parseDateTime(it) }
                                        ?.let { Expiry.SingleExpiry(it) }
                                }

                                cd.hasExpiry == true -> singleExpiry
                                else -> null
                            }
                        }
                    }
                    val name = balanceResponse.name ?: ""
                    val wallet = when {
                        // A name containing "stamps" in any case gives a StampWallet; otherwise a
                        // PointWallet is built with the same Balance.
                        name.contains("stamps", ignoreCase = true) -> StampWallet(name = name, balance = RateValue2.Balance(amount, rate, digit), expiry = expiry)
                        else -> PointWallet(name = name, balance = RateValue2.Balance(amount, rate, digit), expiry = expiry, isPointProgram = isPointProgram)
                    }
                    wallets.add(wallet)
                }
            }

            // Loyalty wallets are appended after the card wallet, so the card wallet, when
            // present, is always first.
            if (cardLoyalty?.wallets != null) {
                wallets.addAll(buildLoyaltyWallets(cardLoyalty, digit))
            }
            return wallets
        }

        private fun buildLoyaltyWallets(
            cardLoyalty: ResponseCardLoyalty?,
            digit: Int?
        ): List<Wallet> {
            // A null name is kept, because the safe call yields null rather than true, and that
            // wallet gets the name "".
            return cardLoyalty?.wallets?.mapNotNull {  walletResponse ->
                if (walletResponse.name?.contains(":") != true) {
                    // A missing amount is treated as 0.0, and every loyalty balance uses a rate of
                    // 1.0.
                    val amount = walletResponse.amount ?: 0.0
                    val walletName = walletResponse.name ?: ""
                    // The "layer" prefix test is case-sensitive; matching wallets build batches
                    // from entries with a positive amount and a date.
                    val isCategoryWallet = walletResponse.walletType?.startsWith("layer") == true
                    val expiry = when {
                        isCategoryWallet -> {
                            val balanceList = walletResponse.balanceList
                                .filter { it.amount > 0.0 }
                                .mapNotNull { balance ->
                                    balance.expiredAt?.let { expiredAt ->
                                        RateValue2.Balance(balance.amount, 1.0, digit) to expiredAt
                                    }
                                }
                            if (balanceList.isNotEmpty()) Expiry.BatchExpiry(balanceList) else null
                        }

                        // Other wallets get an expiry only when the amount is positive and the
                        // date parses. Zero, negative or missing amounts get none.
                        amount > 0.0 -> {
                            walletResponse.expiredDate?.let { DateParser.parseDateTime(it) }?.let { expiryDate ->
                                Expiry.SingleExpiry(expiryDate)
                            }

                        }

                        else -> null
                    }

                    val wallet = when {

                        // Names containing "stamps" in any case become StampWallets; all others
                        // become UnitWallets carrying the response's unitType.
                        walletName.contains("stamps", ignoreCase = true) -> StampWallet(walletName, RateValue2.Balance(amount, 1.0, digit), expiry)
                        else -> UnitWallet(walletName, RateValue2.Balance(amount, 1.0, digit), expiry,  walletResponse.unitType)
                    }
                    wallet
                } else null
            } ?: emptyList()
        }
    }
}
