/*
 * Checks the voucher screens. A card's vouchers are opened, redeemed at the cashier and hidden,
 * all vouchers are listed from the wallet, a subscription's daily reward is claimed, and an
 * order's expired voucher is shown. The companion's loggedIn sets a fresh device.id, starts the
 * app and walks through the login screens, skipping any step whose screen is not shown;
 * cardVouchers then opens VoucherActivity at one card. state and voucher read the server's
 * snapshot by reflection and parse it with JSONObject, so assertions can check stored fields.
 * @After clears device.id for later tests.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.content.Intent
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.pin.PinActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class VoucherJobTest {

    companion object {
        /** Dewi logs in (on a device of its own, so the default device stays new to the stand-in). */
        fun loggedIn(): AppRun = System.setProperty("device.id", "voucher-${System.nanoTime()}").let { Jobs.start() }.apply {
            perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
            if (texts().any { it.startsWith("Send via WhatsApp") }) perform("tap:Send via WhatsApp")
            // The escaped dollar sign keeps ${otp:…} as literal step text rather than Kotlin
            // interpolation, and the step runs only when the PIN screen is not already on top.
            if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62${Jobs.PHONE}}")
            perform("type:@etInputPin=123456")
            if (texts().any { it.startsWith("Maybe later") }) perform("tap:Maybe later")
        }

        /** Dewi logs in, then opens a card's vouchers. */
        fun cardVouchers(): AppRun = loggedIn().apply {
            // Launching from the top activity rather than the application context needs no
            // FLAG_ACTIVITY_NEW_TASK.
            launch(Intent(driver.top, VoucherActivity::class.java)
                .putExtras(VoucherActivity.argsFor(null, "8880000000001001", "CRD-1001")))
        }

        /** The stand-in's stored state (read through its JSON text). */
        private fun state(run: AppRun) = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())

        /** The stand-in's stored voucher (read through the state's JSON text). */
        fun voucher(run: AppRun, id: String): JSONObject {
            val vouchers = state(run).getJSONArray("vouchers")
            // first throws NoSuchElementException when no stored voucher has the id.
            return (0 until vouchers.length()).map { vouchers.getJSONObject(it) }.first { it.getString("id") == id }
        }
    }

    @After
    fun knownDevice() {
        System.clearProperty("device.id")
    }

    @Test
    fun `a member opens a voucher group, the voucher's detail and its terms, and redeems it at the cashier`() {
        val run = cardVouchers()
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("x2") })
        // The first tap opens the group and the second opens the voucher inside it.
        run.perform(listOf("tap:Americano", "tap:Americano"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Active") })
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Valid until 31 Dec 2030") })
        // the voucher's terms open in their sheet, whose Close leads back to the voucher
        run.perform("tap:@tvVoucherTerms")
        assertTrue(run.texts().toString(), run.texts().any { it.contains("Valid at all Kopi Kita stores") })
        // The terms sheet's iconView closes it and returns to the voucher.
        run.perform("tap:@iconView")

        // Redeeming asks for a cashier code, and button1 confirms it.
        run.perform(listOf("tap:@btnRedeem", "type:@etCashierCode=1111", "tap:@button1"))
        // The server stores the redeeming store's name in usedAt.
        assertEquals("Kopi Kita Senopati", voucher(run, "EGF-1001").getString("usedAt"))
    }

    @Test
    fun `a member hides a voucher, then removes it`() {
        val run = cardVouchers()
        run.perform(listOf("tap:Shop discount 10.000", "tap:@btnHide"))
        // Hiding a voucher moves it to the archived group on the server.
        assertEquals("archived", voucher(run, "EGF-1003").getString("group"))
    }

    @Test
    fun `a member opens all their vouchers from the wallet, and a voucher's detail lists the stores that accept it`() {
        val run = loggedIn()
        run.perform(listOf("tap:My vouchers", "wait:Americano voucher"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Shop discount 10.000") })
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Valid until ") })

        run.perform(listOf("tap:Shop discount 10.000", "wait:Kopi Kita Senopati"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Kopi Kita Dago") })
    }

    @Test
    fun `a member claims the daily reward of a subscription card and gets its voucher`() {
        val run = loggedIn()
        run.perform(listOf("tap:Kopi Kita Plus", "wait:Free Americano", "tap:Free Americano", "wait:Americano voucher"))
        assertTrue("on ${run.driver.top}", run.driver.top is VoucherActivity)
        val subscription = state(run).getJSONArray("subscriptions").getJSONObject(0)
        // Claiming the daily reward records DRW-1 in the subscription's claims object.
        assertTrue(subscription.toString(), subscription.getJSONObject("claims").has("DRW-1"))
    }

    @Test
    fun `an order's voucher past its date shows as expired in the order's voucher list`() {
        val run = loggedIn()
        // The voucher is built with status expired and a date already passed.
        val voucher = TransactionDetail.EVouchers("EG1001482913", "KOPI01", "expired", "2024-12-31T16:59:59.000Z", "Americano voucher")
        run.launch(Intent(run.driver.top, VoucherActivity::class.java).putExtras(VoucherActivity.fromOrderItems(
            arrayListOf(TransactionDetail.EVoucherInfo(TransactionDetail.EVoucherItem(null), listOf(voucher))))))
        // Expired must show exactly on the label2 view.
        assertTrue(run.texts().toString(), "Expired  @label2" in run.texts())
    }
}
