/*
 * Runs transfer-point lookups through the merchant wallet API and turns each response into an
 * ApiOutcome. Every request is wrapped in stateNetworkCall. An Outcome.Success becomes
 * ApiOutcome.Success carrying the response's data. Any other result is cast to Outcome.Failure and
 * wrapped in ApiOutcome.Failure.
 */
package app.carddetail

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.wallet.model2.ApiOutcome
import app.wallet.model2.toTransferPoint
import com.eldarel.common.model.network.request.RequestTransferConversion
import com.eldarel.common.model.network.request.RequestTransferPointRecipient
import com.eldarel.common.model.network.response.ResponseTransferConversion
import com.eldarel.common.model.network.response.ResponseTransferPointRecipient
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.model.TransferPoint

class TransferPointRepo constructor(private val network: MerchantWalletApi) : BaseComponent() {

    suspend fun getReceiveAmount(
        sender: RequestTransferConversion.Sender,
        recipient: RequestTransferConversion.Recipient,
        amount: Double
    ): ApiOutcome<ResponseTransferConversion> {
        val conversion = RequestTransferConversion(sender, recipient, amount)
        return when (val result = stateNetworkCall { network.getTransferPointConversion(body = conversion) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun getRecipient(request: RecipientRequest): ApiOutcome<List<ResponseTransferPointRecipient>> {
        // Only the sealed subtype selects the identifier type. The value string is sent unchanged,
        // so a card number and a phone number differ only by the subtype that wraps them.
        val type = when (request) {
            is RecipientRequest.PhoneRecipientRequest -> RequestTransferPointRecipient.IdentifierType.PHONE_NUMBER.value
            is RecipientRequest.CardRecipientRequest -> RequestTransferPointRecipient.IdentifierType.CARD_NUMBER.value
        }

        val recipient = RequestTransferPointRecipient(
            type,
            request.value,
            request.senderSettingId
        )
        return when (val result = stateNetworkCall { network.getTransferPointRecipient(body = recipient) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun getSenderWallet(walletId: String, cardNumber: String): ApiOutcome<List<TransferPoint>> {
        return when (val result = stateNetworkCall { network.getTransferPointSender(cardId = walletId) }) {
            is Outcome.Success -> {
                ApiOutcome.Success(
                    result.value.data.filter {
                        !it.id.isNullOrBlank()
                    }.map {
                        // Each mapped item gets the caller's cardNumber, not a value from the
                        // response.
                        it.toTransferPoint(cardNumber)
                    }
                )
            }
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    /**
     * value holds the card number or the phone number, depending on the subtype; senderSettingId
     * is passed into the request unchanged.
     */
    sealed class RecipientRequest(val value: String, val senderSettingId: String) {
        class CardRecipientRequest(cardNumber: String, senderSettingId: String) :
            RecipientRequest(cardNumber, senderSettingId)
        class PhoneRecipientRequest(phoneNumber: String, senderSettingId: String) :
            RecipientRequest(phoneNumber, senderSettingId)
    }
}
