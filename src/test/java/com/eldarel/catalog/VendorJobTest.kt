package com.eldarel.catalog

import android.content.Intent
import app.ui2.PointExchangeCalculator
import org.robolectric.RuntimeEnvironment
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.start.Screen
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class VendorJobTest {

    /** The seed member's points card, its Redeem menu, then the item of a category of the reward catalog. */
    private fun item(category: String, item: String): AppRun = Jobs.loggedIn().apply {
        launch(
            Intent(RuntimeEnvironment.getApplication(), CardDetailActivity::class.java)
                .putExtra(CardDetailActivity.ARG_CARD_NUMBER, "8880000000001001")
        )
        closePopUp()
        perform(listOf("wait:Redeem", "tap:Redeem", "wait:Merchandise", "tap:$category", "wait:$item", "tap:$item"))
    }

    @Test
    fun `phone credit offers the member's own number and the operator's credit, and a data package is bought for a typed number`() {
        val run = item("Phone credit", "Phone credit 10.000")
        run.waitFor("081234567890")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("10.000") })
        // the package sheet's Redeem is enabled once the number has one of the operator's prefixes
        run.perform(listOf("back", "wait:Telkomsel data package", "tap:Telkomsel data package", "wait:Enter the number",
            "type:@etInput=81377001122", "wait:Select data package", "tap:12 GB, 30 days", "wait:52,000", "tap:Redeem",
            "wait:53,000 Pts", "tap:Points", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is PaymentSuccessActivity)
        val order = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("orders")
            .let { it.getJSONObject(it.length() - 1) }
        assertEquals("paid", order.getString("paymentStatus"))
        assertEquals(53000.0, order.getDouble("paidPoints"), 0.0)
        val line = order.getJSONArray("items").getJSONObject(0)
        assertEquals("VAR-14", line.getString("variantId"))
        assertEquals("081377001122", line.getString("phone"))
    }

    @Test
    fun `a PLN token's meter number is looked up and summed up before checkout`() {
        val run = item("Electricity", "PLN token 20.000")
        // the token's tile is chosen by a tap (the grid selects on touch)
        run.perform(listOf("wait:Meter number", "type:@et_input_text=512345678901", "wait:20.000", "tap:20.000", "tap:@btnContinue",
            "wait:BUDI SANTOSO"))
    }

    @Test
    fun `a postpaid bill is looked up by its customer number`() {
        val run = item("Electricity", "PLN postpaid bill")
        run.perform(listOf("wait:Submit", "type:@et_input_text=532100000001", "tap:@btnSubmit", "wait:Rp 125,000"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("532100000001") })
        // the bill's provider, not the program
        assertTrue(run.texts().toString(), run.texts().contains("PLN"))
    }

    @Test
    fun `an e-wallet top-up finds the account of the member's number`() {
        val run = item("E-wallet", "GoPay top-up")
        // a number with no account: the not-found dialog shows its OK whole (its window as big as its views ask), OK closes it
        run.perform(listOf("wait:081234567890", "type:@etInput=81377001122", "tap:@actionButton", "wait:account not found"))
        val ok = run.screen.views().first { Screen.idOf(it) == "bNegative" }
        assertEquals(ok.height, android.graphics.Rect().also { ok.getGlobalVisibleRect(it) }.height())
        run.perform(listOf("tap:OK", "type:@etInput=81234567890", "tap:@actionButton", "wait:DEWI LESTARI"))
    }

    @Test
    fun `a subscription package's variant opens its detail and is redeemed for the member's number in the member's country`() {
        val run = item("Packages", "Streaming package 30 days")
        // the member's number under the dial code of the profile's country
        run.perform(listOf("wait:81234567890"))
        assertTrue(run.texts().toString(), run.texts().contains("+62  @dialCode"))
        run.perform(listOf("tap:30 days", "wait:25,000"))
        // the detail's price shows on screen above Redeem
        val price = run.screen.views().first { Screen.idOf(it) == "screenTitleView" }
        assertTrue(android.graphics.Rect().let { price.getGlobalVisibleRect(it) && it.height() == price.height })
        run.perform(listOf("tap:Redeem", "wait:Order summary", "tap:Points", "type:@etInputPin=123456"))
        val order = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("orders")
            .let { it.getJSONObject(it.length() - 1) }
        assertEquals("ID", order.getJSONArray("items").getJSONObject(0).getString("countryCode"))
    }

    @Test
    fun `points to airline miles checks the member's miles number, then its fee and the PIN complete the exchange, and the card shows the points left`() {
        val run = item("Airline miles", "Exchange points for miles")
        run.perform("wait:Exchange points for miles")
        run.perform("tap:@sectionFourLayout")
        run.perform(listOf("type:@etInput=GA123456789", "tap:@actionButton", "wait:GA ID. GA123456789",
            "type:@etAmount=15000", "tap:@actionButton", "wait:points each"))
        // an amount off the exchange's multiples is confirmed at the multiple below it
        assertTrue(run.texts().toString(), run.texts().any {
            it.startsWith("Exchange points for miles: exchange 10,000 points for 100 Miles, at 100 points each?") })
        run.perform("tap:Yes")
        // the fee's summary shows, and the sheet's button no longer spins
        assertTrue(run.texts().toString(), run.screen.views().any { Screen.idOf(it) == "footerText" } &&
            run.screen.views().none { Screen.idOf(it) == "loadingBar" })
        run.perform(listOf("tap:@button", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is PaymentSuccessActivity)
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        assertEquals(1300.0, state.getJSONArray("partnerMembers").getJSONObject(0).getDouble("awardmiles"), 0.0)
        // the catalog closed with RESULT_OK: the card shows its balance less the 10,000 points
        run.perform(listOf("back", "wait:240,000"))
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
    }

    @Test
    fun `an exchange rounded up to the minimum's multiple deducts the points of the brand points it gives`() {
        // a price of 3 at a rate of 2, at least 15: 6 brand points for 9 points, as 2 for 3 at the same rate
        val result = PointExchangeCalculator.calculatePointExchange(conversionRate = 2.0, realPrice = 3.0, minPrice = 15.0)
        assertEquals(6.0, result.brandPointEarned, 0.0)
        assertEquals(9.0, result.pointDeducted, 0.0)
    }
}
