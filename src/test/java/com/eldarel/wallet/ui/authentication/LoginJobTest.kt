/*
 * Runs the login job through Jobs.loggedIn and checks that it ends with MainActivity as the
 * driver's top activity; a failure message names whatever activity is on top instead.
 */
package com.eldarel.wallet.ui.authentication

import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginJobTest {

    @Test
    fun `a member logs in with phone number, OTP and PIN and reaches the wallet`() {
        val run = Jobs.loggedIn()
        assertTrue("on ${run.driver.top}", run.driver.top is MainActivity)
    }
}
