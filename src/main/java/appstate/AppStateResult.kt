package appstate

import app.model.User

/**
 * Where the app goes from the splash, as CheckAppStateUseCase decides it.
 */
sealed class AppStateResult {
    /** A session of an app version that must sign in again. */
    object Done : AppStateResult()
    object EmailLogin : AppStateResult()
    object OtherLogin : AppStateResult()

    /** A first start: the onboarding pages come before the login. */
    object Onboarding : AppStateResult()

    /** cardNumber is the member's only card, when there is exactly one. */
    class LoggedIn(val user: User?, val cardNumber: String?) : AppStateResult()
}
