package com.eldarel.wallet.ui.authentication

import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.pre_registration.PreRegistrationActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A class of its own: the new member stays the app's stored user for the rest of the JVM. */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewMemberJobTest {

    @Test
    fun `J08 a phone the server doesn't know signs up by OTP, creates a PIN and reaches the pre-registration`() {
        val run = Jobs.start()
        run.perform(listOf("type:@etInput=81355550002", "tap:@continueButton", "tap:Send via WhatsApp", "type:@pinView=\${otp:6281355550002}",
            "type:@etInputPin=246810", "type:@etInputPin=246810"))
        val members = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("members")
        assertTrue((0 until members.length()).map { members.getJSONObject(it) }.single { it.optString("phone").endsWith("81355550002") }.has("pinHash"))
        assertTrue("on ${run.driver.top}", run.driver.top is PreRegistrationActivity)
    }
}
