/*
 * Wraps MerchantWalletApi calls for card registration: activating and adding cards, checking
 * members by phone, identity-card OCR, pre-registration, customer-form upload and save, and paging
 * craftsman programs. Activation, add-card and the two customer-form calls return the raw Retrofit
 * Response. Activation, add-card and the two customer-form calls also pass the API both a
 * serialized copy and the request object. The member check, OCR and pre-registration run through
 * stateNetworkCall and turn Outcome.Success into ApiOutcome.Success and other outcomes into
 * ApiOutcome.Failure. The repository keeps no state between calls; only the paging flow shares a
 * state holder, with its sources.
 */
package app.carddetail

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.datasource.flow.Listing
import app.ui2.PhoneNumberUtils2
import app.ui2.serializeAddCard
import app.ui2.serializeCardActivation
import app.ui2.serializeCustomerForm
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.CheckExistingMemberRequest
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.OcrIdentityCardRequest
import com.eldarel.common.model.network.request.PreRegistrationSubmitRequest
import com.eldarel.common.model.network.request.RequestAddCard
import com.eldarel.common.model.network.request.RequestCardActivation
import com.eldarel.common.model.network.response.CheckExistingMemberResponse
import com.eldarel.common.model.network.response.CraftmanProgramResponse
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.common.model.network.response.PreRegistrationSubmitResponse
import com.eldarel.common.model.network.response.ResponseAddCard
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseGeneralV2
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.BaseComponent
import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.ResponseBody
import retrofit2.Response

class RegistrationRepo(private val network: MerchantWalletApi): BaseComponent() {

    /**
     * Returns the Retrofit response unmapped, so the caller must check the HTTP status and body
     * itself.
     */
    suspend fun activateCard(cardNumber: String, globalId: String?): Response<ResponseGeneralV2>{
        val requestCardActivation = RequestCardActivation(cardNumber, globalId)
        val rawRequest = requestCardActivation.serializeCardActivation()
        return network.activationCard(rawRequest, request = requestCardActivation)
    }

    suspend fun addCard(responseCardDetail: ResponseCardDetail, customerFormRequest: CustomerFormRequest, globalId: String?): Response<ResponseAddCard>{
        // The globalId is sent, trimmed, only when isNeedGlobalId is true and a globalId was given.
        // In every other case the field is null.
        val requestAddCard = RequestAddCard(
            cardNumber = responseCardDetail.no,
            globalId = if(responseCardDetail.isNeedGlobalId == true && globalId != null) globalId.trim() else null,
            customer = customerFormRequest,
            country = customerFormRequest.country
        )
        // Serialization runs after the globalId decision, so the serialized copy carries the same
        // trimmed or null globalId as the object.
        val rawRequest = requestAddCard.serializeAddCard()
        return network.addCard(rawRequest, addCard = requestAddCard)
    }

    /**
     * Only the data field of the ResponseV2 is returned on success, and it may be null.
     */
    suspend fun checkExistingMember(merchantId: String, msisdn: String): ApiOutcome<CheckExistingMemberResponse?> =
        when(val response: Outcome<ResponseV2<CheckExistingMemberResponse>> = stateNetworkCall {
            // The phone is normalized first; when normalizePhoneNumber returns null, the msisdn is
            // sent exactly as given.
            network.checkExistingMember(
                merchantId = merchantId,
                request = CheckExistingMemberRequest(
                    phone = PhoneNumberUtils2.normalizePhoneNumber(msisdn) ?: msisdn
                )
            )
        }) {
            is Outcome.Success -> ApiOutcome.Success(response.value.data)
            else -> ApiOutcome.Failure(response as Outcome.Failure)
        }

    fun craftmanProgramFlow(cardId: String, query: String?): Listing<CraftmanProgramResponse, ResponseV2<List<CraftmanProgramResponse>>>{
        // This starts as Idle. The same flow goes to every CraftmanProgramPagingSource the Pager
        // creates and is returned in the Listing, so callers observe the state passed into each
        // source.
        val networkState = MutableStateFlow<Outcome<ResponseV2<List<CraftmanProgramResponse>>?>>(Outcome.Idle)
        // Initial load equals page size, so the first request fetches 15 items like every later
        // page rather than a larger first batch.
        val flow = Pager(
            PagingConfig(
                pageSize = 15, initialLoadSize = 15
            )
        ){ CraftmanProgramPagingSource(network, cardId, query, networkState) }.flow

        return Listing(flow, networkState)
    }

    suspend fun ocrIdentityCard(request: OcrIdentityCardRequest): ApiOutcome<OcrIdentityCardResponse> =
        when(val response: Outcome<OcrIdentityCardResponse> = stateNetworkCall {
            network.ocrIdentityCard(request = request)
        }) {
            is Outcome.Success -> {
                // A successful call can still report a failed scan in its status
                if (response.value.status.equals("failed", ignoreCase = true)) {
                    // The status check ignores case, so "FAILED" or "Failed" also become a
                    // Failure; the server message is used, or "Unable to scan" when it is null.
                    ApiOutcome.Failure(Outcome.Failure.Message(response.value.message ?: "Unable to scan"))
                } else {
                    ApiOutcome.Success(response.value)
                }
            }
            else -> ApiOutcome.Failure(response as Outcome.Failure)
        }

    suspend fun preRegistrationSubmit(request: PreRegistrationSubmitRequest): ApiOutcome<PreRegistrationSubmitResponse> =
        when(val response: Outcome<PreRegistrationSubmitResponse> = stateNetworkCall {
            network.preRegistrationSubmit(request = request)
        }) {
            is Outcome.Success -> ApiOutcome.Success(response.value)
            else -> ApiOutcome.Failure(response as Outcome.Failure)
        }

    /**
     * Posts the customer form for the card given by cardAlias and returns the untyped
     * ResponseBody, so the caller parses it.
     */
    suspend fun uploadCustomerForm(cardAlias: String, customerFormRequest: CustomerFormRequest): Response<ResponseBody> =
        network.postRegistrationCustomer(
            customerFormRequest.serializeCustomerForm(),
            cardId = cardAlias,
            customerForm = customerFormRequest
        )

    /**
     * Same serialized form and cardId as the upload, but sent through the update endpoint with a
     * typed ResponseGeneralV2 result.
     */
    suspend fun saveCustomerForm(cardAlias: String, customerFormRequest: CustomerFormRequest): Response<ResponseGeneralV2> =
        network.updateRegistrationCustomer(
            customerFormRequest.serializeCustomerForm(),
            cardId = cardAlias,
            customerForm = customerFormRequest
        )
}
