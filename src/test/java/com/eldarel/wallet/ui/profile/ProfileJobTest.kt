package com.eldarel.wallet.ui.profile

import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileJobTest {

    /** Jobs.loggedIn, less the OTP step when the stand-in (shared by this JVM's tests) already knows the device. */
    private fun loggedIn() = Jobs.start().apply {
        perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62${Jobs.PHONE}}")
        perform("type:@etInputPin=123456")
    }

    private fun dewi(run: com.eldarel.wallet.start.AppRun) =
        stored(run).getAsJsonArray("members").map { it.asJsonObject }.first { it["id"].asString == "MBR-1001" }

    /** What the stand-in stored (read through the sandbox's own Gson). */
    private fun stored(run: com.eldarel.wallet.start.AppRun) =
        com.google.gson.JsonParser.parseString(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).asJsonObject

    @Test
    fun `J82 the profile shows the member's name and phone`() {
        val run = loggedIn()
        run.perform("tap:@iconShare")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Dewi Lestari") } && run.texts().any { it.startsWith("+6281234567890") })
    }

    @Test
    fun `J83 an edited name is saved on the server`() {
        val run = loggedIn()
        run.perform(listOf("tap:@iconShare", "tap:Edit profile", "type:@address_input=Dewi Putri", "tap:@save_button"))
        assertEquals("Dewi Putri", dewi(run)["name"].asString)
    }

    @Test
    fun `J84 a new shipping address picked by region is saved on the server`() {
        val run = loggedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        run.perform(listOf("tap:@iconShare", "tap:Shipping addresses", "tap:@fab",
            "tap:@etCountry", "tap:Indonesia", "tap:@etCity", "tap:Jakarta Selatan", "tap:@etDistrict", "tap:Kebayoran Baru",
            "tap:@etSubDistrict", "tap:Senayan", "type:@inputAddress=Jl. Senayan No. 1", "type:@etZipCode=12190",
            "type:@inputType=Home", "tap:@btnSave"))
        val saved = stored(run).getAsJsonArray("addresses").map { it.asJsonObject }
        assertTrue(saved.toString(), saved.any { it["address"].asString.startsWith("Jl. Senayan No. 1") })
    }

    @Test
    fun `J85 the privacy policy opens in the app's web view`() {
        val run = loggedIn()
        run.perform(listOf("tap:@iconShare", "tap:Privacy policy"))
        assertTrue("on ${run.driver.top}", run.driver.top is WebViewActivity)
    }
}
