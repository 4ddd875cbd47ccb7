package app.wallet.model2

// What a transaction-history entry is, which decides how its detail screen is laid out.
enum class TransactionKind {
    REWARDS_ONLY,
    REWARDS_WITH_ADDITIONAL_DATA,
    TRANSFER_POINT,
    PAID_MEMBERSHIP,
    TRX_LINKED_TO_OTHER,
    TRX_FROM_OUTLET_STORE,
    TRX_WITH_DETAIL_INFO,
    QRIS_PAYMENT,
    BUYBACK,
    UNKNOWN
}
