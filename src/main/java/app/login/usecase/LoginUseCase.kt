/*
 * Decides whether a user is logged in and tracks whether the account has exactly one card.
 * getLoggedInUser runs on the IO dispatcher: it reads the cached user, refreshes the single-card
 * state through checkIsSingleCard, and fetches the profile from the network only when no user is
 * cached. The caller's callback gets Loading first on the calling thread, then LoggedIn or
 * NotLoggedIn posted to the main dispatcher. clearLoginData removes the stored JWT and single-card
 * number whenever the profile cannot be obtained.
 */
package app.login.usecase

import androidx.core.content.edit
import app.card.mapper.toUserProfileModel
import app.carddetail.WalletListRepository
import app.login.state.LoginState
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.settings.PrefKey
import app.wallet.model2.ApiOutcome
import cardstore.CardPreferences
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class LoginUseCase(
    protected val application: TadaApp,
    protected val db: AppDatabase,
    protected val network: MerchantWalletApi,
    private val walletListRepository: WalletListRepository
) {

    suspend fun checkIsSingleCard(): String? {
        var cardNumber: String? = null
        val result = walletListRepository.getCardList(
            1, 2
        )
        // Only a Success result updates the has-cards flag and the stored number; any other
        // outcome leaves both untouched and returns null.
        if (result is ApiOutcome.Success) {
            val responseList = result.result
            application.setHasCards(responseList.isNotEmpty())
            // Only exactly one card stores its number, and zero or several cards clear it.
            if (responseList.size == 1) {
                cardNumber =
                    responseList.first().no
                CardPreferences.saveSingleCardNumber(cardNumber)
            } else {
                CardPreferences.saveSingleCardNumber(null)
            }
        }
        return cardNumber
    }

    fun clearLoginData(commit: Boolean = false) {
        val prefs = application.sharedPref
        // With commit true the edit is written synchronously; the default applies it
        // asynchronously. Putting a null string removes the token key.
        prefs.edit(commit) {
            putString(PrefKey.TokenJWT.toString(), null)
            CardPreferences.clearSingleCardNumber()
        }
    }

    // Uses the cached user when present, otherwise fetches the profile and stores it.
    fun getLoggedInUser(viewModelScope: CoroutineScope, callback: (LoginState) -> Unit) {
        callback(LoginState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            val cachedUser = db.getRewardDao().getUser()
            // This runs before the cache check, so the card list is fetched and the single-card
            // preference refreshed on every call, whether or not a user is cached.
            val mySingleCardNumber = checkIsSingleCard()
            if (cachedUser != null) {
                launch(Dispatchers.Main) {
                    callback(LoginState.LoggedIn(cachedUser, mySingleCardNumber))
                }
                // Leaves the IO coroutine after posting, so a cached user never triggers the
                // profile request.
                return@launch
            }

            // Outcomes other than Success and Failure fall into the empty else branch, which sends
            // no further callback after Loading.
            when (val result = stateNetworkCall {
                network.getUserProfile()
            }) {
                is Outcome.Success -> {
                    val user = result.value.data!!.toUserProfileModel()
                    db.getRewardDao().saveUser(user)
                    // The callback receives the user read back from the database, not the mapped
                    // object; if that read returns null, the session is cleared and NotLoggedIn is
                    // reported.
                    db.getRewardDao().getUser()?.let {
                        launch(Dispatchers.Main) {
                            callback(LoginState.LoggedIn(it, mySingleCardNumber))
                        }
                    } ?: run {
                        clearLoginData()
                        launch(Dispatchers.Main) {
                            callback(LoginState.NotLoggedIn)
                        }
                    }
                }

                is Outcome.Failure -> {
                    clearLoginData()
                    launch(Dispatchers.Main) {
                        callback(LoginState.NotLoggedIn)
                    }
                }

                else -> {}
            }
        }
    }
}
