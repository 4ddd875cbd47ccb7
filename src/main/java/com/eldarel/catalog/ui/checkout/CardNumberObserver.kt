/*
 * Recomputes the email state when a string source emits. The string takes the argument slot that
 * CardDetailObserver fills from getEmailOverride(). The card detail comes from cardDetailFlow's
 * current value, and updateEmail writes the result into emailObserver.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import app.model.User

class CardNumberObserver(
    private val userLiveData: LiveData<User?>,
    private val viewModel: CheckoutViewModel,
    private val emailObserver: MediatorLiveData<CheckoutViewModel.EmailState>,
    private val emailRequired: Boolean,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        CheckoutViewModel.updateEmail(
            emailObserver,
            viewModel,
            emailRequired,
            userLiveData.value,
            value,
            viewModel.cardDetailFlow.value
        )
    }
}
