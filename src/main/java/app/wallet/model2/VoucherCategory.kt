/*
 * Fixed set of six voucher category constants.
 */
package app.wallet.model2

enum class VoucherCategory {
    GENERATED,
    REWARDS,
    REWARDS_WITH_REF_ID,
    USED,
    INACTIVE_VOUCHER,
    UNKNOWN
}
