package app.login.state

import app.merchant.api.Outcome
import com.eldarel.wallet.ui.authentication.model.PreLoginArg

/**
 * What OtpLoginUseCase.requestOtp reports for one OTP request.
 */
sealed class OtpRequestState {
    object Loading : OtpRequestState()

    /** The OTP was sent (or a still active one is reused); data identifies the pending login. */
    class Success(val data: PreLoginArg) : OtpRequestState()

    /** The membership waits for the merchant's review; email is the address it was registered with. */
    class Registered(val email: String) : OtpRequestState()

    /** The member must go through the merchant's link first. */
    class Rejected(val url: String) : OtpRequestState()

    object Locked : OtpRequestState()
    object RateLimited : OtpRequestState()
    class Failed(val error: Outcome.Failure) : OtpRequestState()
}
