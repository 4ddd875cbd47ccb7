/*
 * Loads the user profile on the IO dispatcher. On success it records a contact restore with any
 * stored chat id, then registers the push notification id. saveFreshchatId persists that id. Both
 * jobs run in the ViewModel's scope.
 */
package com.eldarel.wallet.ui.home

import app.carddetail.ExternalRepo
import app.ui2.RestoreTracker
import app.wallet.model2.ApiOutcome
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallet.repo.UserRepo

class MainViewModel(
    private val application: TadaApp,
    private val userRepo: UserRepo,
    private val externalRepo: ExternalRepo,
) : ScopedViewModel() {

    fun getUserProfile() {
        scope.launch(Dispatchers.IO) {
            val result = userRepo.getUserProfile()
            // On failure the job returns silently, so neither tracking nor push registration
            // happens.
            if(result !is ApiOutcome.Success) { return@launch }
            val profile = result.result
            // A blank stored id is passed on as null.
            val restoredFreshChatId = externalRepo.getFreshchatId()?.takeIf { it.isNotBlank() }
            RestoreTracker.trackContactRestore(application, profile, restoredFreshChatId)
            userRepo.setPushNotificationId()
        }

    }

    fun saveFreshchatId(id: String) {
        scope.launch(Dispatchers.IO) {
            externalRepo.saveFreshchatId(id)
        }
    }
}
