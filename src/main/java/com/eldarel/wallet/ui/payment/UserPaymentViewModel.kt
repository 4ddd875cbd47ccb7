/*
 * Exposes the repository's user as a StateFlow that starts at null and begins collecting in the
 * view model's scope at the first subscriber.
 */
package com.eldarel.wallet.ui.payment

import app.model.User
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import wallet.repo.UserRepo

class UserPaymentViewModel(
    userRepo: UserRepo
) : ScopedViewModel() {
    val user: StateFlow<User?> = userRepo.observeUser()
        .stateIn(scope, SharingStarted.Lazily, null)
}
