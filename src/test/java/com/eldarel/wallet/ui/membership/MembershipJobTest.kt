package com.eldarel.wallet.ui.membership

import android.Manifest
import android.content.Intent
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.pin.PinActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class MembershipJobTest {

    /** A member logs in (the stand-in skips the OTP for a device it already knows) and opens the open memberships. */
    private fun memberships(phone: String = Jobs.PHONE, extras: android.os.Bundle? = null): AppRun = Jobs.start().apply {
        perform(listOf("type:@etInput=$phone", "tap:@continueButton"))
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62$phone}")
        perform("type:@etInputPin=123456")
        launch(Intent(driver.top, PrireTraActivity::class.java).apply { extras?.let(::putExtras) })
    }

    private fun AppRun.shows(text: String) = assertTrue("\"$text\" in ${texts()}", texts().any { it.startsWith(text) })

    @Test
    fun `J27 a member browses the open memberships of a category`() {
        val run = memberships()
        run.shows("LIFESTYLE")
        run.perform(listOf("tap:FOOD & DRINK", "wait:5% back in points on every purchase"))
    }

    @Test
    fun `J28 memberships near me ask for the location, then list the programs near the member`() {
        val run = memberships()
        run.perform("wait:Error open empty membership title")

        shadowOf(run.driver.top!!.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        System.setProperty("device.location", "-6.2297,106.8090")
        try {
            run.launch(Intent(run.driver.top, PrireTraActivity::class.java))
            run.perform("wait:5% back in points on every purchase")
        } finally {
            System.clearProperty("device.location")
        }
    }

    @Test
    fun `J29 a member searches the open memberships by name`() {
        val run = memberships()
        run.perform(listOf("tap:@et_search", "type:@et_search=Plus"))
        run.shows("A free Americano every day")
    }

    @Test
    fun `J30 J32 a member opens a paid membership, joins it and pays its fee`() {
        val run = memberships("81311112222", PrireTraActivity.createDetailArguments("PRG-2"))
        run.perform(listOf("tap:Select plan", "tap:@btSubmit", "wait:GoPay", "tap:GoPay", "tap:@btnSubscribe"))
        assertTrue("on ${run.driver.top}", run.driver.top is WebViewActivity)

        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        val subscriptions = state.getJSONArray("subscriptions")
        val pending = (0 until subscriptions.length()).map { subscriptions.getJSONObject(it) }
            .single { it.getString("memberId") == "MBR-1002" }
        assertEquals("PRG-2" to "pending", pending.getString("programId") to pending.getString("status"))
    }
}
