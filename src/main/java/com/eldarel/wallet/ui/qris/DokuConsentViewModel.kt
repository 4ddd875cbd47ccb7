/*
 * Backs a consent screen that links a card's account for QRIS payments. It reads the card number
 * from saved state and keeps that card's details in an eagerly started state flow. For each card
 * emitted, it derives a display name and contact pair. When asked, it sends a link request on the
 * IO dispatcher and reports Loading, then Success or Error, through a callback on the main
 * dispatcher.
 */
package com.eldarel.wallet.ui.qris

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.merchant.api.Outcome
import app.carddetail.CardRepo
import app.carddetail.QrisRepo
import com.eldarel.common.model.network.request.QrisLinkAccountRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.ui.policy.PolicyRenderer
import wallet.repo.UserRepo

class DokuConsentViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepo,
    private val qrisRepository: QrisRepo,
    cardRepo: CardRepo
) : ScopedViewModel(), PolicyRenderer {
    /**
     * A missing argument becomes an empty string and is still passed to observeCardFlow.
     */
    private val cardNumberArg = savedStateHandle.get<String>("ARG_CARD_NUMBER").orEmpty()

    /**
     * Eagerly starts collecting at construction; the value stays null until the repository emits,
     * and linkAccount treats that null as invalid.
     */
    private val cardFlow = cardRepo.observeCardFlow(cardNumberArg)
        .stateIn(scope, SharingStarted.Eagerly, null)

    val cardDetail get() = cardFlow

    /**
     * filterNotNull drops the initial null, so labels appear only once a card exists; each
     * collector of this flow runs its own collection of the card flow.
     */
    val consentLabels: Flow<Pair<String, String>> =
        ConsentLabelFlow(cardFlow.filterNotNull(), context, userRepository)

    fun linkAccount(result: (RequestState<Unit>) -> Unit) {
        // The request uses the card's maskedId, not cardNumberArg.
        val cardNumber = cardFlow.value?.card?.maskedId

        // A missing card or blank id is reported synchronously as Error, and Loading is never
        // sent.
        if (cardNumber.isNullOrBlank()) {
            result(RequestState.Error(Outcome.Failure.Message("Invalid card id")))
            return
        }

        // Loading is delivered on the caller's thread, before the request starts.
        result(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            val outcome = qrisRepository.linkAccount(QrisLinkAccountRequest(cardNumber))
            // Launched as a child of the IO coroutine so the callback runs on the main thread.
            launch(Dispatchers.Main) {
                if (outcome is ApiOutcome.Success) {
                    result(RequestState.Success(Unit))
                } else {
                    // Any outcome other than Success is handled as a Failure and its error is
                    // passed on.
                    result(RequestState.Error((outcome as ApiOutcome.Failure).error))
                }
            }
        }
    }

    /**
     * Maps each CardDetail from source to a name and contact pair by wrapping the downstream
     * collector.
     */
    private class ConsentLabelFlow(
        private val source: Flow<CardDetail>,
        private val context: Context,
        private val userRepository: UserRepo
    ) : Flow<Pair<String, String>> {

        override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
            source.collect(ConsentLabelCollector(collector, context, userRepository))
        }

        private class ConsentLabelCollector(
            private val collector: FlowCollector<Pair<String, String>>,
            private val context: Context,
            private val userRepository: UserRepo
        ) : FlowCollector<CardDetail> {

            override suspend fun emit(value: CardDetail) {
                // Requires the context to be the TadaApp instance, or the cast throws.
                val loginType = (context as TadaApp).getLoginType()

                val loyaltyCustomer = value.loyalty?.customer
                val user = value.user

                // Each label prefers the loyalty customer, then the card user, then the stored profile.
                val profileUser = userRepository.getStoredUser()
                // For example, a blank loyalty name and a user name of Ana give Ana; if all three
                // are null or blank, the result is "-".
                val name = listOf(loyaltyCustomer?.name, user?.name, profileUser?.name)
                    .firstOrNull { !it.isNullOrBlank() }
                    ?: "-"

                // Only the login type "email" selects emails; any other value selects phone
                // numbers.
                val contact = if (loginType == "email") {
                    listOf(loyaltyCustomer?.email, user?.email, profileUser?.email)
                        .firstOrNull { !it.isNullOrBlank() }
                } else {
                    listOf(loyaltyCustomer?.phone, user?.phone, profileUser?.phone)
                        .firstOrNull { !it.isNullOrBlank() }
                } ?: "-"

                // Emits one pair per card update from source.
                collector.emit(name to contact)
            }
        }
    }
}
