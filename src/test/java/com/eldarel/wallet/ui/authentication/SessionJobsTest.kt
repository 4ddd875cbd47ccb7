package com.eldarel.wallet.ui.authentication

import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.start.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionJobsTest {

    @Test
    fun `J04 a wrong OTP shows the attempts left and keeps the member on the OTP screen`() {
        val run = Jobs.start()
        run.perform(listOf("type:@etInput=81355550001", "tap:@continueButton", "type:@pinView=000000"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Wrong code. 2 attempts left") })
        assertTrue("on ${run.driver.top}", run.driver.top is AuthenticationActivity)
    }

    @Test
    fun `J06 signing out from the profile clears the session and returns to the login`() {
        val run = loggedIn()
        run.perform(listOf("tap:@iconShare", "tap:@btnSignOut", "tap:@button1"))
        assertTrue("on ${run.driver.top}", run.driver.top is AuthenticationActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Continue") })
    }

    @Test
    fun `J11 the member changes the PIN from the profile after entering the current one`() {
        val run = loggedIn()
        run.perform(listOf("tap:@iconShare", "tap:@btnChangePin", "type:@etInputPin=123456",
            "type:@etInputPin=123456", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is MainActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Congratulations") })
    }

    /** Dewi logs in: on a device the stand-in already knows, the login asks for the PIN without an OTP. */
    private fun loggedIn(): AppRun = Jobs.start().apply {
        perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62${Jobs.PHONE}}")
        perform("type:@etInputPin=123456")
        assertTrue("on ${driver.top}", driver.top is MainActivity)
    }
}
