/*
 * Signs the user out by clearing the stored JWT and single card number, wiping user data,
 * shown-notification records and the cached auth token, and resetting contact-restore tracking.
 * Any exception is caught and reported in the result rather than thrown.
 */
package usecase

import android.content.Context
import androidx.core.content.edit
import app.merchant.api.AuthHeaderInterceptor
import app.model.User
import app.settings.PrefKey
import app.ui2.RestoreTracker
import cardstore.CardPreferences
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import wallet.repo.UserRepo

class LogoutUseCase(
    context: Context,
    private val userRepo: UserRepo,
    private val appDatabase: AppDatabase,
    private val authInterceptor: AuthHeaderInterceptor
) {
    /**
     * The cast throws at construction if the context is not a TadaApp.
     */
    private val application = context as TadaApp

    data class LogoutResult(
        val isDataClear: Boolean,
        val loggedOutUser: User?,
        val message: String?
    )

    suspend fun logout(): LogoutResult {
        return try {
            val prefs = application.sharedPref
            prefs.edit {
                putString(PrefKey.TokenJWT.toString(), null)
                CardPreferences.clearSingleCardNumber()
            }

            // Read before reset so the result can report who was signed out.
            val preLogoutUser = userRepo.getStoredUser()

            userRepo.reset()
            appDatabase.getNotificationDao().clearShown()
            authInterceptor.clearCachedToken()
            RestoreTracker.trackContactRestore(application, null)

            LogoutResult(
                isDataClear = true,
                loggedOutUser = preLogoutUser,
                message = null
            )
        } catch (io: Exception) {
            io.printStackTrace()
            // Steps that ran before the exception stay applied, so isDataClear false does not mean
            // nothing was cleared.
            LogoutResult(
                isDataClear = false,
                loggedOutUser = null,
                message = io.message
            )
        }
    }
}
