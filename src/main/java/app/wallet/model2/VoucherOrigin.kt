/*
 * Four voucher origin constants, UNKNOWN among them.
 */
package app.wallet.model2

enum class VoucherOrigin {
    INTERNAL,
    EXTERNAL,
    INTEGRATION,
    UNKNOWN
}
