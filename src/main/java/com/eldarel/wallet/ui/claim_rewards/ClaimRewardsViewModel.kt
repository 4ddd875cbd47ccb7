/*
 * Manages the form for claiming card rewards and sends the claim through the reward repository.
 * getPurchaseLocation loads the location list into the locations flow. The user's choices fill
 * three mutable flows, which isInputValid combines into one flag. claimRewards checks that flag,
 * reports Loading, runs the request on the IO dispatcher and passes the result to the callback on
 * Main.
 */
package com.eldarel.wallet.ui.claim_rewards

import androidx.lifecycle.SavedStateHandle
import app.carddetail.RewardRepo
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import cardstore.CardMenuStore
import com.eldarel.common.model.network.request.ClaimRewardsRequest
import com.eldarel.common.model.network.response.ClaimRewardsResponse
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ClaimRewardsViewModel(
    savedStateHandle: SavedStateHandle,
    private val rewardRepo: RewardRepo,
    private val appUIPref: CardMenuStore
): ScopedViewModel() {

    /**
     * A missing argument becomes an empty string, which both requests reject before reaching the
     * repository.
     */
    val cardId: String = savedStateHandle["ARG_CARD_ID"] ?: ""


    val locations: MutableStateFlow<List<PurchaseLocation>> = MutableStateFlow(listOf())

    val selectedLocation: MutableStateFlow<PurchaseLocation?> = MutableStateFlow(null)
    val recipient: MutableStateFlow<String?> = MutableStateFlow(null)
    val extraInfo: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * With WhileSubscribed the value stays false until something collects this flow, and
     * claimRewards reads that value directly. An Alfamart location with recipient "x" and blank
     * extra info gives false, while any other location with the same input gives true.
     */
    val isInputValid: StateFlow<Boolean> = combine(
        selectedLocation,
        recipient,
        extraInfo,
    ) { location, recipient, extraInfo ->
        val hasLocation = location != null

        // Extra info is only required for retail locations
        hasLocation &&
                !recipient.isNullOrBlank() &&
                !(location is PurchaseLocation.Alfamart && (extraInfo.isNullOrBlank()))

    }.stateIn(scope, SharingStarted.WhileSubscribed(), false)


    fun claimRewards(callback: (RequestState<ClaimRewardsResponse>) -> Unit) {
        // Rejected input gets only the error callback, never Loading.
        if (cardId.isBlank() || !isInputValid.value)
            return callback(RequestState.Error(
                Outcome.Failure.Message("Invalid claim rewards request")
            ))


        callback(RequestState.Loading)

        // The valid flag above required a location and a non-blank recipient.
        val location = selectedLocation.value!!
        val recipient = this.recipient.value!!
        // Only Alfamart sends extra info as the code; every other location sends null, even if the
        // field has text.
        val extra = if (location is PurchaseLocation.Alfamart) extraInfo.value!!
        else null

        scope.launch(Dispatchers.IO) {
            val response = rewardRepo.claimRewards(
                cardId,
                ClaimRewardsRequest(
                    location = location.storeName,
                    transactionNo = recipient,
                    code = extra
                )
            )

            launch(Dispatchers.Main) {
                // Any outcome that is not Success is cast to Failure to read its error.
                when (response) {
                    is ApiOutcome.Success -> callback(RequestState.Success(response.result))
                    else -> callback(RequestState.Error((response as ApiOutcome.Failure).error))
                }
            }
        }
    }

    /**
     * Reads the store again on each access instead of caching the flag.
     */
    val isUiEnabled: Boolean get() = appUIPref.isClaimRewardsWelcomeShowed()


    fun getPurchaseLocation(callback: (RequestState<List<PurchaseLocation>>) -> Unit) {
        if (cardId.isBlank())
            return callback(RequestState.Error(
                Outcome.Failure.Message("Invalid card id")
            ))


        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val response = rewardRepo.getPurchaseLocation(cardId)

            launch(Dispatchers.Main) {
                when (response) {
                    is ApiOutcome.Success -> {
                        // The list is stored first, so the callback gets the same list the flow
                        // now holds.
                        locations.value = response.result
                        callback(RequestState.Success(locations.value))
                    }
                    else -> callback(RequestState.Error((response as ApiOutcome.Failure).error))
                }
            }
        }
    }


}
