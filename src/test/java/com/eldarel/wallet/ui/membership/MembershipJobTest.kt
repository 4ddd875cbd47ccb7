package com.eldarel.wallet.ui.membership

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.eldarel.wallet.R
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.pin.PinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class MembershipJobTest {

    /** A member logs in (on a device of its own, so the seed members' default device stays new to the stand-in). */
    private fun loggedIn(phone: String = Jobs.PHONE): AppRun = System.setProperty("device.id", "membership-${System.nanoTime()}").let { Jobs.start() }.apply {
        perform(listOf("type:@etInput=$phone", "tap:@continueButton"))
        if (texts().any { it.startsWith("Send via WhatsApp") }) perform("tap:Send via WhatsApp")
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62$phone}")
        perform("type:@etInputPin=123456")
        // Budi's one card opens, its pop-up over the biometric ask
        if (driver.top is CardDetailActivity) closePopUp()
        if (texts().any { it.startsWith("Maybe later") }) perform("tap:Maybe later")
    }

    /** A member logs in and opens the open memberships. */
    private fun memberships(phone: String = Jobs.PHONE, extras: android.os.Bundle? = null): AppRun = loggedIn(phone).apply {
        launch(Intent(driver.top, PrireTraActivity::class.java).apply { extras?.let(::putExtras) })
    }

    @After
    fun knownDevice() {
        System.clearProperty("device.id")
        System.clearProperty("stripe.api.url")
        System.clearProperty("device.location")
    }

    private fun AppRun.shows(text: String) = assertTrue("\"$text\" in ${texts()}", texts().any { it.startsWith(text) })

    @Test
    fun `a member sees the membership categories of the server`() {
        val run = memberships()
        run.perform("wait:FOOD & DRINK")
        run.shows("LIFESTYLE")
    }

    @Test
    fun `a member who allows the location sees the open memberships near them, nearest first`() {
        System.setProperty("device.location", "-6.2000,106.8300")
        val run = loggedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // a person's tap puts the screen in touch mode, and its first frame is drawn before the network answers (the
        // stand-in answers under its lock, held here for a while), so the search field, enabled by the answer, takes no
        // focus of itself
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val held = CountDownLatch(1)
        thread { synchronized(run.server) { held.countDown(); Thread.sleep(2_000) } }
        held.await()
        run.perform("tap:@contentLayout")
        run.perform("wait:km")
        run.shows("5% back in points on every purchase")
        run.shows("1.6 km")
    }

    @Test
    fun `a member searches the open memberships by name, and Cancel closes the search after a result's detail`() {
        val run = memberships()
        run.perform(listOf("tap:@et_search", "type:@et_search=Plus"))
        run.shows("A free Americano every day")
        run.perform(listOf("tap:A free Americano every day", "wait:Go to card", "back", "tap:Cancel"))
        run.shows("FOOD & DRINK")
        assertFalse(run.texts().toString(), run.texts().contains("Plus"))
    }

    @Test
    fun `a member joins a paid membership through its form, its fees and the payment gateway, which leaves it unpaid`() {
        val run = memberships("81311112222", PrireTraActivity.createDetailArguments("PRG-2"))
        // the detail shows its plan's action whole on first sight, before any scrolling
        run.perform("wait:Select plan")
        val action = run.driver.top!!.findViewById<View>(R.id.actionButton)
        val seen = Rect()
        assertTrue("$seen", action.getGlobalVisibleRect(seen) && seen.height() == action.height)
        run.perform(listOf("tap:Select plan", "wait:Upgrade membership"))
        run.perform("tap:@btSubmit")
        run.perform("wait:GoPay")
        assertTrue("on ${run.driver.top}", run.driver.top is SubscriptionPaymentActivity)
        run.shows("Kopi Kita Plus")
        run.shows("Rp 50000 / month")
        // GoPay's fees before the payment: the plan's price, the gateway's admin fee and their total
        run.perform(listOf("tap:GoPay", "wait:Admin fee"))
        run.shows("Rp 2,000")
        run.shows("Rp 52,000")
        run.perform("back")
        // the card form opens over the payment choices: a typed card reaches Pay, is tokenized by the card service's
        // stand-in and the subscription's bill opens on the gateway's page
        System.setProperty("stripe.api.url", run.server.baseUrl())
        run.perform(listOf("tap:Credit card", "type:@etCardNumber=4000000000000002", "type:@etExpiryMonth=07",
            "type:@etExpiryYear=31", "type:@etCVV=123", "tap:@btnProcess", "tap:Process"))
        assertTrue("on ${run.driver.top}", run.driver.top is WebViewActivity)
        run.perform("back")
        assertTrue("on ${run.driver.top}", run.driver.top !is SubscriptionPaymentActivity && run.driver.top !is PrireTraActivity)
        val subs = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("subscriptions")
        val sub = subs.getJSONObject(subs.length() - 1)
        assertEquals("pending", sub.getString("status"))
        assertEquals(52500.0, sub.getDouble("amount"), 0.0)
    }

    @Test
    fun `a membership's detail shows the stores of the distributor that takes its cards`() {
        val run = memberships(extras = PrireTraActivity.createDetailArguments("PRG-1"))
        run.perform("wait:Kopi Kita Dago")
        run.shows("Kopi Kita Senopati")
        run.shows("Jl. Cikini Raya No. 5, Jakarta Pusat")
    }

    @Test
    fun `a membership whose cards two distributors take lists them, and the one picked shows its own stores`() {
        val run = memberships(extras = PrireTraActivity.createDetailArguments("PRG-2"))
        run.perform("wait:Nusantara Coffee Supply")
        run.perform("tap:Nusantara Coffee Supply")
        run.perform("wait:Nusantara Braga")
        assertFalse(run.texts().toString(), run.texts().any { it.startsWith("Kopi Kita Senopati") })
        // a search that finds none of its stores says so
        run.perform(listOf("type:@searchEditText=zzz", "wait:No stores found"))
        // the member holds this card: the detail's "Go to card" opens it
        run.perform(listOf("back", "tap:Go to card"))
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
    }

    @Test
    fun `a member sees the subscription status of a card and its detail`() {
        val run = loggedIn()
        run.perform(listOf("tap:Kopi Kita Plus", "wait:Active until 01 Jun 2030", "tap:Your subscription", "wait:**** 4242"))
        run.shows("One free Americano a day")
        run.shows("Rp 50000 / month")
        run.shows("01 Jun 2024 - 01 Jun 2030")
    }
}
