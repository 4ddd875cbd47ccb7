/*
 * Recomputes the email state whenever the card detail emits. The new detail goes to
 * CheckoutViewModel.updateEmail with the current user, the view model's email override and the
 * fixed emailRequired flag. The result is written into emailObserver.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import app.model.User
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class CardDetailObserver(
    private val userLiveData: LiveData<User?>,
    private val viewModel: CheckoutViewModel,
    private val emailObserver: MediatorLiveData<CheckoutViewModel.EmailState>,
    private val emailRequired: Boolean,
) : (CardDetail?) -> Unit {
    override fun invoke(it: CardDetail?) {
        CheckoutViewModel.updateEmail(
            emailObserver,
            viewModel,
            emailRequired,
            userLiveData.value,
            viewModel.getEmailOverride().value,
            it
        )
    }
}
