/*
 * Holds the payment options to offer and an optional count of decimal digits.
 */
package checkout.payment

import com.eldarel.wallet.datasource.model.PaymentMethod

class PaymentConfig(
    val payments: List<Option>,
    val decimalDigits: Int?,
) {
    /**
     * Each option is plain text or a PaymentMethod model, with an id and a mix-only flag.
     */
    sealed class Option(val id: Int, val showOnlyForMix: Boolean) {
        class TextOption(id: Int, val value: String, showOnlyForMix: Boolean) :
            Option(id, showOnlyForMix)

        class ModelOption(id: Int, val value: PaymentMethod, showOnlyForMix: Boolean) :
            Option(id, showOnlyForMix)
    }
}
