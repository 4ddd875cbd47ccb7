package app.login.state

import app.merchant.api.Outcome
import app.model.User

/**
 * What OtpLoginUseCase.verifyOtp reports for one OTP.
 */
sealed class VerificationState {
    object Loading : VerificationState()

    /** The OTP was right and the session was not kept: token is the bearer for the caller's next request. */
    class Token(val token: String) : VerificationState()

    /** The member is logged in and stored. */
    class Completed(val isNewUser: Boolean, val user: User) : VerificationState()

    object NoUser : VerificationState()
    class Failed(val error: Outcome.Failure) : VerificationState()
}
