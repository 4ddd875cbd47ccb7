package com.eldarel.wallet.ui.claim_rewards

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bottomsheet.OptionPickerSheet
import com.eldarel.wallet.R
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.cameraSees
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.services.firebase.FcmService
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Claims, scans and payments, transfers, and the history that shows them. */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryJobTest {

    /** Dewi on her Kopi Kita Rewards card's detail. */
    private fun cardDetail(): AppRun = Jobs.loggedIn().apply {
        perform(listOf("wait:Kopi Kita Rewards", "tap:Kopi Kita Rewards", "wait:Pay at cashier"))
        closePopUp()
    }

    /** The stand-in's state, read through its text (its Gson types belong to another class loader). */
    private fun AppRun.state() = JSONObject(server.javaClass.getMethod("snapshot").invoke(server).toString())

    private fun AppRun.points(cardId: String): Double {
        val cards = state().getJSONArray("cards")
        return (0 until cards.length()).map { cards.getJSONObject(it) }.first { it.getString("id") == cardId }
            .getJSONArray("wallets").getJSONObject(0).getDouble("amount")
    }

    @After
    fun noCamera() {
        System.clearProperty("device.camera.image")
    }

    @Test
    fun `a member claims points for an outside purchase and opens the claim's detail`() {
        val run = cardDetail()
        run.perform(listOf("tap:More", "tap:Claim points", "tap:@closeButton", "type:@etTransactionNumber=INV/20240601/5001", "type:@etTotalPaymentOrUniqueCode=150000", "tap:@submitButton"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("You received 7,500 points") })

        val trxs = run.state().getJSONArray("transactions")
        val trx = (0 until trxs.length()).map { trxs.getJSONObject(it) }.last { it.optString("cardId") == "CRD-1001" }
        run.launch(TrxDetailActivity.createTransactionIntent(run.driver.top!!, trx.getString("id")))
        assertTrue(run.texts().toString(), run.texts().any { it.contains(trx.getString("no")) })

        // a birthday gift's e-voucher detail names its voucher
        repeat(3) { if (run.texts().none { it.startsWith("More") }) run.perform("back") }
        run.perform(listOf("tap:More", "tap:History", "wait:E-voucher", "tap:E-voucher", "wait:EG1003118807", "tap:EG1003118807", "wait:Birthday reward"))
        assertTrue("on ${run.driver.top}", run.driver.top is TrxDetailActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Shop discount 10.000") })
        // a gift from no store offers no store to chat with or call
        assertTrue(run.texts().toString(), run.texts().none { it.contains("the store", ignoreCase = true) })
    }

    @Test
    fun `a picker of purchase locations given as a plain list shows them`() {
        val run = Jobs.start()
        val locations = listOf(OptionPickerSheet.OptionItem(label = "Kopi Kita Kemang"), OptionPickerSheet.OptionItem(label = "Kopi Kita Senopati"))
        OptionPickerSheet.newInstance(OptionPickerSheet.PickerOptions(title = "Purchase location"), locations) {}
            .show((run.driver.top as FragmentActivity).supportFragmentManager, "locations")
        run.settle()
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Kopi Kita Senopati") })
    }

    @Test
    fun `a member pays at a cashier by scanning its terminal code, and the card's history shows the payment`() {
        val run = cardDetail()
        run.cameraSees("TRM-1")
        run.perform(listOf("tap:Pay at cashier", "wait:Kopi Kita Senopati", "type:@etAmount=50000", "tap:250,000 Pts", "tap:@save_button"))
        run.perform("type:@etInputPin=123456")
        assertEquals(200000.0, run.points("CRD-1001"), 0.0)

        System.clearProperty("device.camera.image")
        repeat(3) { if (run.texts().none { it.startsWith("More") }) run.perform("back") }
        run.perform(listOf("tap:More", "tap:History", "wait:Paid at Kopi Kita Senopati"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("-50,000 Pts") })
    }

    @Test
    fun `a member links the QRIS account, scans a QRIS code and pays, confirmed with the PIN`() {
        val run = cardDetail()
        run.cameraSees(qris())
        run.perform(listOf("tap:Scan QRIS", "tap:@closeButton", "tap:@actionButton", "wait:Warung Sate Pak Budi"))
        run.perform("type:@etCustomAmount=25000")
        // Continue waits for the fee, which the screen asks for when the amount field loses the focus: a tap beside it
        run.perform("tap:Warung Sate Pak Budi")
        val next = run.screen.views().first { it.id == R.id.btnContinue }
        repeat(20) { if (!next.isEnabled) run.settle() }
        run.perform(listOf("tap:@btnContinue", "wait:Points"))
        // the pay-with row's name and balance read dark on the white page
        val row = run.screen.views().first { it.id == R.id.message && (it as TextView).text == "Points" }.parent as View
        listOf(R.id.message, R.id.name).forEach { assertNotEquals(Color.WHITE, row.findViewById<TextView>(it).currentTextColor) }
        run.perform(listOf("tap:Points", "tap:@submitButton"))
        run.perform("type:@etInputPin=123456")
        // the amount and the admin fee of 1,000
        assertEquals(224000.0, run.points("CRD-1001"), 0.0)
    }

    /** A static QRIS code of a merchant (EMV tags, CRC-16/CCITT last). */
    private fun qris(): String {
        fun tag(t: String, v: String) = t + "%02d".format(v.length) + v
        val body = tag("00", "01") + tag("01", "11") + tag("26", tag("00", "ID.CO.QRIS.WWW") + tag("01", "936000140000000011")) +
            tag("52", "5812") + tag("53", "360") + tag("58", "ID") + tag("59", "Warung Sate Pak Budi") + tag("60", "Jakarta") + "6304"
        var crc = 0xFFFF
        for (b in body.toByteArray()) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            crc = crc and 0xFFFF
        }
        return body + "%04X".format(crc)
    }

    @Test
    fun `a member sees the card's open order, opens it and tracks its shipment`() {
        val run = cardDetail()
        run.perform(listOf("wait:House blend beans 250 g", "tap:House blend beans 250 g", "wait:AWB4471902385"))
        // the shipment's track button (the order's item row has a hidden one of the same id)
        run.screen.views().last { it.id == R.id.actionButton5 }.performClick()
        run.perform("wait:Picked up by the courier")
        assertTrue(run.texts().toString(), run.texts().first { it.endsWith("@grid_card_subtitle") }.startsWith("Delivered"))
        // back from the tracking returns to the order, whose fee rows put each name beside its value
        run.perform("back")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("AWB4471902385") })
        val fees = run.screen.views().filter { it.id == R.id.value_text && it.isShown }
        assertTrue(fees.isNotEmpty())
        fees.forEach { assertEquals(it.top, (it.parent as View).findViewById<View>(R.id.tvName).top) }
    }

    @Test
    fun `a store-rating push opens the purchase at the store, and the member rates the store`() {
        val run = Jobs.loggedIn()
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").addData("com.urbanairship.push.ALERT", "How was your visit?")
            .addData("StoreRating", """{"transactionId": 1002}""").build()
        val service = Robolectric.setupService(FcmService::class.java)
        Thread { service.onMessageReceived(push) }.apply { start(); join() }
        // the detail's rating row, then the third of the sheet's five stars: the sheet and the detail name it alike
        run.perform(listOf("wait:Kopi Kita Senopati", "tap:Rate this store", "tap:@ratingBar@50%,50%", "wait:Okay",
            "type:@nameInput2=Friendly barista", "tap:@actionButton2", "wait:Friendly barista"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Okay") })
        val trxs = run.state().getJSONArray("transactions")
        val rating = (0 until trxs.length()).map { trxs.getJSONObject(it) }.single { it.getString("id") == "TRX-1002" }.getJSONObject("rating")
        assertEquals(3, rating.getInt("rate"))
        assertEquals("Friendly barista", rating.getString("description"))

        // a voucher used at the store: its e-voucher transaction's detail rates the store as well
        run.launch(TrxDetailActivity.createEvoucherIntent(run.driver.top!!, "EGH-1005", null))
        run.perform("wait:604218")
        // its rating row, tapped on its stars, opens the sheet; the sheet's fourth star
        run.perform(listOf("tap:@ratingBar@50%,50%", "wait:How was your visit?", "tap:@ratingBar@70%,50%", "tap:@actionButton2"))
        val history = run.state().getJSONArray("egiftHistory")
        assertEquals(4, (0 until history.length()).map { history.getJSONObject(it) }.single { it.getString("id") == "EGH-1005" }.getJSONObject("rating").getInt("rate"))
        // the detail, shown again with its rating, lists the voucher once
        run.perform("wait:Excellent")
        assertEquals(run.texts().toString(), 1, run.texts().count { it.startsWith("Voucher number") })
    }

    @Test
    fun `a member scans a receipt's code and earns its points`() {
        val run = cardDetail()
        run.cameraSees("RCPT-0001")
        run.perform(listOf("tap:Scan to earn", "wait:You received"))
        assertTrue(run.points("CRD-1001") > 250000.0)
    }

    @Test
    fun `a member scans another member's card and transfers points to it, confirmed with the PIN`() {
        val run = cardDetail()
        // the scan screen says what it is for and leaves the phone field room for the typed number
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        run.perform("tap:Transfer points")
        assertTrue(run.texts().toString(), "Transfer points  @titleText" in run.texts())
        val field = run.screen.views().first { it.id == R.id.etInput } as TextView
        // before any touch the field's row is drawn light on the dark page
        assertTrue((field.parent as View).background != null)
        run.perform("type:@etInput=81311112222")
        assertTrue("${field.height}", field.isShown && field.height >= field.lineHeight)
        run.perform("back")
        run.cameraSees("8880000000001004")
        // Transfer is enabled once the amount the friend receives is known
        run.perform(listOf("tap:Transfer points", "wait:8880 0000 0000 1004", "type:@etAmount=1000", "wait:1,000 Pts", "tap:@bTransfer"))
        run.perform("type:@etInputPin=123456")
        assertEquals(5000.0, run.points("CRD-1004"), 0.0)
        // the success page's row: the recipient's image beside its texts
        val title = run.screen.views().first { it.id == R.id.third_text && it.isShown } as TextView
        assertTrue(run.texts().toString(), title.text.startsWith("Transfer to"))
        val image = (title.parent.parent as View).findViewById<View>(R.id.image)
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }
        assertTrue("${at(image).toList()} ${at(title).toList()}", image.isShown && at(image)[0] + image.width <= at(title)[0] && at(image)[1] <= at(title)[1] + title.height && at(title)[1] <= at(image)[1] + image.height)
        // the transfer's detail puts the wallet's name on the total's line, beside its value
        run.perform(listOf("tap:View transaction detail", "wait:Transferred to"))
        val (name, total) = listOf(R.id.text1, R.id.text11).map { id -> run.screen.views().first { it.id == id } as TextView }
        assertEquals(at(total)[1] + total.baseline, at(name)[1] + name.baseline)
    }

    @Test
    fun `the card's history lists the missions again when its last tab, Mission, is opened a second time`() {
        val run = cardDetail()
        run.perform(listOf("tap:More", "tap:History", "wait:Purchase at Kopi Kita Senopati", "tap:Mission", "wait:Monthly spend",
            "tap:Card", "wait:Purchase at Kopi Kita Senopati", "tap:Mission", "wait:Monthly spend"))
    }

    /**
     * The app goes to the background (its activity paused, its state saved, stopped) while [seconds] pass, and comes
     * back; returns what was thrown on the main thread meanwhile (a crash on a device).
     */
    private fun AppRun.inBackground(seconds: Long): List<Throwable> {
        val activity = driver.topController!!
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            activity.windowFocusChanged(false).pause().saveInstanceState(Bundle()).stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            activity.restart().resume().windowFocusChanged(true)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        settle()
        return crashes
    }

    @Test
    fun `a receipt's points pop-up that closes itself while the app is in the background closes on its return, without a crash`() {
        val run = cardDetail()
        run.cameraSees("RCPT-0001")
        run.perform(listOf("tap:Scan to earn", "wait:You received"))
        assertEquals(emptyList<Throwable>(), run.inBackground(4))
        // back on the card's detail, as when it closes in sight
        assertTrue(run.texts().toString(), run.texts().none { it.startsWith("You received") } && run.texts().any { it.startsWith("Pay at cashier") })
    }
}
