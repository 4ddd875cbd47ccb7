/*
 * Reads the merchant and card ids from saved navigation arguments, keeps eagerly started state
 * flows of the card details and the current user, and checks a phone number against existing
 * members of that merchant. checkCraftmanNumber reports through a callback: it sends an immediate
 * Error when the merchant id is missing, and otherwise sends Loading, then Success or Error once
 * the repository call on the IO dispatcher returns and the result is handed back on the main
 * dispatcher.
 */
package com.eldarel.wallet.ui.pre_registration

import wallet.repo.UserRepo
import androidx.lifecycle.SavedStateHandle
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import app.card.mapper.toPreRegistrationList
import app.merchant.api.Outcome
import app.carddetail.CardRepo
import app.carddetail.RegistrationRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState

class InputCraftmanPhoneNumberViewModel(
    savedStateHandle: SavedStateHandle,
    private val cardRepo: CardRepo,
    userRepo: UserRepo,
    private val registrationRepo: RegistrationRepo
) : ScopedViewModel() {

    /**
     * Either id may be null when the argument was not passed; checkCraftmanNumber tests
     * merchantId, and cardDetailFlow tests cardId.
     */
    val merchantId = savedStateHandle.get<String>("ARG_MERCHANT_ID")
    val cardId = savedStateHandle.get<String>("ARG_CARD_ID")

    /**
     * Starts with null and, when cardId is null or blank, stays null, because emptyFlow never
     * emits; Eagerly starts collecting as soon as the ViewModel is created.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cardDetailFlow = flowOf(cardId)
        .flatMapLatest {
            // Without a card id there is nothing to observe
            if (it.isNullOrBlank()) emptyFlow()
            else cardRepo.observeCardById(it)
        }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Holds null until the repository emits the first user.
     */
    val userState = userRepo.observeUser()
        .stateIn(scope, SharingStarted.Eagerly, null)

    fun checkCraftmanNumber(
        phoneNumber: PhoneNumber,
        callback: (RequestState<List<ProgramModel>>) -> Unit
    ) {
        if (merchantId.isNullOrBlank()) {
            callback(RequestState.Error(Outcome.Failure.Message("Invalid merchant")))
        } else {
            // Loading is sent synchronously, before the coroutine starts, so the caller always
            // sees it before the result.
            callback(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                val response = registrationRepo.checkExistingMember(merchantId, phoneNumber.format)
                // Deliver the result on the main thread
                withContext(Dispatchers.Main) {
                    when (response) {
                        is ApiOutcome.Success -> {
                            // A null result becomes an empty list rather than an error.
                            callback(RequestState.Success(response.result?.toPreRegistrationList().orEmpty()))
                        }
                        else -> {
                            // Any outcome other than Success is sent as an Error carrying the
                            // failure's error.
                            callback(RequestState.Error((response as ApiOutcome.Failure).error))
                        }
                    }
                }
            }
        }
    }
}
