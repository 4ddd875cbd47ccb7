/*
 * Classifies the outcome of a receipt scan from the parsed result and the error text. A non-null
 * result always counts as VALID, whatever the message says. Otherwise the message is checked
 * against error codes and keywords in a fixed order, and the first match wins.
 */
package app.wallet.model2

/**
 * Maps scan errors to ReceiptStatus.
 */
object ReceiptStatusMapper {

    enum class ReceiptStatus {
        VALID, // valid receipt
        INVALID,
        INVALID_CARD, // not valid for this card
        EXPIRED, // receipt is expired
        SUSPENDED,
        USED, // already used
        INACTIVE
    }

    /**
     * A message containing both "expired" and "used" gives EXPIRED, because the expiry check comes
     * first. "Receipt already used" matches only the lowercase "used" check and gives USED.
     */
    fun mapStatus(errorMessage: String?, receipt: ScanToEarnResult?): ReceiptStatus {
        return when {
            receipt != null -> ReceiptStatus.VALID
            errorMessage.isNullOrBlank() -> ReceiptStatus.INVALID
            errorMessage.contains("100:27:3") -> ReceiptStatus.SUSPENDED
            errorMessage.contains("100:4:130") || errorMessage.lowercase().contains("expired") -> ReceiptStatus.EXPIRED
            errorMessage.contains("100:4:154") || errorMessage.lowercase().contains("used") -> ReceiptStatus.USED
            // Both phrases must appear, ignoring case.
            errorMessage.lowercase()
                .contains("not valid") && errorMessage.lowercase().contains("this card") -> ReceiptStatus.INVALID_CARD
            errorMessage.contains("100:27:4") -> ReceiptStatus.INACTIVE
            else -> ReceiptStatus.INVALID
        }
    }
}
