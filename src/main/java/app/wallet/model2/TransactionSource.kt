/*
 * Enumerates ten kinds of transaction source, including UNKNOWN.
 */
package app.wallet.model2

enum class TransactionSource {
    TRX_FROM_OUTLET_STORE,
    TRX_WITH_DETAIL_INFO,
    REWARDS_ONLY,
    REWARDS_WITH_ADDITIONAL_DATA,
    TRX_LINKED_TO_OTHER,
    BUYBACK,
    QRIS_PAYMENT,
    PAID_MEMBERSHIP,
    TRANSFER_POINT,
    UNKNOWN,
}
