/*
 * Deletes the account through the user repository and then logs out locally, reporting progress
 * through a callback. Loading is sent at once on the calling thread, and the repository and logout
 * calls run on the IO dispatcher inside the view model's scope. The final state comes back on the
 * main thread.
 */
package com.eldarel.wallet.ui.profile.delete_account

import com.eldarel.wallet.base.ScopedViewModel
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.merchant.api.Outcome
import app.ui.policy.PolicyRenderer
import wallet.repo.UserRepo
import usecase.LogoutUseCase

class DeleteAccountViewModel(
    private val userRepo: UserRepo,
    private val logoutUseCase: LogoutUseCase
) : ScopedViewModel(), PolicyRenderer {

    fun deleteAccount(callback: (RequestState<Boolean>) -> Unit) {
        // The caller sees Loading before any network work begins.
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            // Any outcome other than Success is a Failure.
            val result: RequestState<Boolean> = when (val outcome = userRepo.deleteAccount()) {
                is ApiOutcome.Success -> {
                    val res = logoutUseCase.logout()
                    // The server deletion may succeed while local data clearing fails; that case
                    // is still reported as an Error, using a fixed message when logout gives none.
                    if (res.isDataClear) {
                        RequestState.Success(true)
                    } else {
                        RequestState.Error(Outcome.Failure.Message(res.message ?: "error when clear data"))
                    }
                }
                is ApiOutcome.Failure -> RequestState.Error(outcome.error)
            }
            // Deliver the result on the main thread
            launch(Dispatchers.Main) { callback(result) }
        }
    }
}
