package app.login.state

import app.model.User

/**
 * What LoginUseCase.getLoggedInUser reports: the member once the profile is stored, with the
 * number of the single card when the member holds exactly one.
 */
sealed class LoginState {
    object Loading : LoginState()
    class LoggedIn(val user: User, val cardNumber: String?) : LoginState()
    object NotLoggedIn : LoginState()
}
