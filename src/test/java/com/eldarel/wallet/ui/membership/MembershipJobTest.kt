package com.eldarel.wallet.ui.membership

import android.content.Intent
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.ui.pin.PinActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class MembershipJobTest {

    /** A member logs in (on a device of its own, so the seed members' default device stays new to the stand-in). */
    private fun loggedIn(phone: String = Jobs.PHONE): AppRun = System.setProperty("device.id", "membership-${System.nanoTime()}").let { Jobs.start() }.apply {
        perform(listOf("type:@etInput=$phone", "tap:@continueButton"))
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62$phone}")
        perform("type:@etInputPin=123456")
    }

    /** A member logs in and opens the open memberships. */
    private fun memberships(phone: String = Jobs.PHONE, extras: android.os.Bundle? = null): AppRun = loggedIn(phone).apply {
        launch(Intent(driver.top, PrireTraActivity::class.java).apply { extras?.let(::putExtras) })
    }

    @After
    fun knownDevice() {
        System.clearProperty("device.id")
    }

    private fun AppRun.shows(text: String) = assertTrue("\"$text\" in ${texts()}", texts().any { it.startsWith(text) })

    @Test
    fun `J27 a member sees the membership categories of the server`() {
        val run = memberships()
        run.perform("wait:FOOD & DRINK")
        run.shows("LIFESTYLE")
    }

    @Test
    fun `J29 a member searches the open memberships by name`() {
        val run = memberships()
        run.perform(listOf("tap:@et_search", "type:@et_search=Plus"))
        run.shows("A free Americano every day")
    }

    @Test
    fun `J30 J32 a member opens a paid membership, fills its form and reaches its payment`() {
        val run = memberships("81311112222", PrireTraActivity.createDetailArguments("PRG-2"))
        run.perform(listOf("tap:Select plan", "wait:Upgrade membership", "tap:@btSubmit", "wait:GoPay"))
        assertTrue("on ${run.driver.top}", run.driver.top is SubscriptionPaymentActivity)
        run.shows("Kopi Kita Plus")
        run.shows("Rp 50000 / month")
    }

    @Test
    fun `J33 a member sees the subscription status of a card and its detail`() {
        val run = loggedIn()
        run.perform(listOf("tap:Kopi Kita Plus", "wait:Active until 01 Jun 2030", "tap:Your subscription", "wait:**** 4242"))
        run.shows("One free Americano a day")
    }
}
