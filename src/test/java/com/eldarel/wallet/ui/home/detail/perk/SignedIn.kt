package com.eldarel.wallet.ui.home.detail.perk

import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.start.AppRun

/**
 * Jobs.loggedIn() for any test of the JVM: after the first login the phone number goes straight to the PIN (no
 * OTP), so the OTP step is taken only when the app asks for it.
 */
fun signedIn(): AppRun = Jobs.start().apply {
    perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
    if (driver.top?.javaClass?.simpleName != "PinActivity") perform("type:@pinView=\${otp:62${Jobs.PHONE}}")
    perform("type:@etInputPin=123456")
}
