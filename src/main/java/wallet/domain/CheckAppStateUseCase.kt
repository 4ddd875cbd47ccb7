/*
 * Decides the app's starting state from stored preferences, the cached merchant info and the local
 * database. It reads the saved token and app version, overwrites the stored version, and then
 * branches. Without a token, it picks onboarding, email login or another login. With a token, it
 * loads the user and the single-card flag.
 */
package wallet.domain

import android.content.SharedPreferences
import app.carddetail.GlobalRepo
import app.ui2.LoginMethodHelper
import app.login.usecase.OtpLoginUseCase
import app.settings.PrefKey
import appstate.AppStateResult
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase

class CheckAppStateUseCase(
    private val application: TadaApp,
    private val appDb: AppDatabase,
    private val otpLoginUseCase: OtpLoginUseCase,
    private val globalRepo: GlobalRepo,
) {

    private val preferences: SharedPreferences = application.sharedPref

    suspend fun execute(): AppStateResult {
        val token = preferences.getString(PrefKey.TokenJWT.toString(), null)
        val hasToken = !token.isNullOrBlank()
        // This is read before the write below, so it holds the value stored on the previous run,
        // and 0 means no version was stored.
        val lastSavedVersion =
            preferences.getInt(PrefKey.APP_VERSION.toString(), 0)

    // store the current app version
    preferences.edit()
    .putInt(PrefKey.APP_VERSION.toString(), 12)
    .apply()

        return if (lastSavedVersion != 0 &&
            lastSavedVersion < 0 &&
            hasToken
        ) {
            AppStateResult.Done
        } else {
            if(!hasToken) {
                val isOnBoardingSeen =
                    application.sharedPref.getBoolean(PrefKey.IS_ONBOARD.toString(), false)
                val response = globalRepo.getMerchantInfoCache()
                // Saves the resolved login type to preferences as a side effect. A missing
                // merchant cache leaves isEmailLogin false.
                val isEmailLogin = response?.let {
                    val loginType = LoginMethodHelper.Default.getLoginMethodType(it.config?.defaultLogin)
                    application.sharedPref.edit()
                        .putString(PrefKey.LOGIN_BY.toString(), loginType).apply()
                    loginType == "email"
                } == true
                // Onboarding comes before the login type, so a merchant using email login still
                // sees onboarding first.
                if (!isOnBoardingSeen)
                    AppStateResult.Onboarding
                else if (isEmailLogin)
                    AppStateResult.EmailLogin

                else {
                    AppStateResult.OtherLogin
                }

            } else {
                val user = appDb.getRewardDao().getUser()
                val isSingleMember = otpLoginUseCase.checkIsSingleCard()
                AppStateResult.LoggedIn(user, isSingleMember)
            }
        }
    }
}
