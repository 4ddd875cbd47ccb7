/*
 * Holds one transaction entry. Only id, name and type are required; the remaining fields, covering
 * amount, reference numbers, merchant details and currency formatting, default to null.
 */
package app.wallet.model2

import java.math.RoundingMode

data class TransactionList(
    val id: String,
    val amount: Double? = null,
    val amountType: String? = null,
    val name: String,
    val time: String? = null,
    val date: String? = null,
    val transactionType: String? = null,
    val trxType: TransactionType = TransactionType.UNKNOWN,
    val type: TransactionKind,
    val status: String? = null,
    val imgUrl: String? = null,
    val info: TransactionInfo? = null,
    val sign: String? = null,
    val orderNumber: String? = null,
    val cardNo: String? = null,
    val trxNo: String? = null,
    val approvalCode: String? = null,
    val programName: String? = null,
    val location: String? = null,
    val merchantName: String? = null,
    val merchantImage: String? = null,
    val decimalDigit: Int? = null,
    val quantity: Int? = null,
    val roundingMode: RoundingMode? = null,
    val currency: String? = null,
    val currencySymbol: String? = null,
) {

    /**
     * The info is either a whole-number quantity or a nullable text. Because the class is sealed,
     * a when over it needs only these two branches.
     */
    sealed class TransactionInfo {
        class QuantityInfo(val quantity: Int) : TransactionInfo()
        class TextInfo(val text: String?) : TransactionInfo()
    }

    /**
     * Identifies the kind either by a numeric id or by a string name. Code that reads it must
     * handle both subclasses.
     */
    sealed class TransactionKind {
        class IdKind(val id: Int) : TransactionKind()
        class NamedKind(val type: String) : TransactionKind()
    }
}
