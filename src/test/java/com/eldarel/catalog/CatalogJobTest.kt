/*
 * End-to-end tests of the reward catalog: each flow starts from a logged-in seed member, steps
 * through screens with perform commands such as tap:, type:, wait: and back, then checks the texts
 * shown and, through the server's snapshot, what the order, card or buyback holds. The helpers
 * build on each other: card opens the points card, catalog adds its Redeem menu, and
 * voucherPaidWith orders a voucher and picks a payment method.
 */
package com.eldarel.catalog

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.awt.image.BufferedImage
import java.io.File
import java.util.Locale
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.closePopUp
import com.eldarel.catalog.ui.SelectCategoryBottomSheetFragment
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.catalog.ui.success.PurchaseSuccessActivity
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import com.eldarel.wallet.ui.payment.QrisPaymentFragment2
import app.ui2.AnalyticsTracker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The qualifiers fix a 360 by 780 dp xhdpi screen so layouts are the same on every run; the
 * application is created lazily, only once a test needs it.
 */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class CatalogJobTest {

    /** The seed member's points card, its detail open. */
    private fun card(): AppRun = Jobs.loggedIn().apply {
        // Opens the card's detail directly by intent with the card number extra, without
        // navigating from home.
        launch(
            Intent(RuntimeEnvironment.getApplication(), CardDetailActivity::class.java)
                .putExtra(CardDetailActivity.ARG_CARD_NUMBER, "8880000000001001")
        )
        // Runs after launch so whatever pop-up closePopUp handles is gone before the caller's
        // first step.
        closePopUp()
    }

    /** The card's Redeem menu: the reward catalog. */
    private fun catalog(run: AppRun = card()): AppRun = run.apply { perform(listOf("wait:Redeem", "tap:Redeem", "wait:Merchandise")) }

    /** Budi's card (his one card: the wallet opens it), whose 4,000 points pay for no item: the payment list offers its
     * points only with an outside payment. */
    private fun budiCatalog(): AppRun = catalog(Jobs.loggedIn("81311112222"))

    /** On the payment list: the points switched off and [method]'s row tapped (as the start names it). */
    private fun AppRun.payWith(method: String) = perform(listOf("wait:Points", "tap:Points", "tap:$method", "wait:Cart items"))

    /**
     * Reads the server's state through a reflected snapshot method, parses its string form as JSON
     * and returns the last entry of orders, taken as the order just placed; an empty orders array
     * makes getJSONObject(-1) throw.
     */
    private fun lastOrder(run: AppRun): JSONObject =
        JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("orders")
            .let { it.getJSONObject(it.length() - 1) }

    @Test
    fun `from the catalog's categories, an e-voucher redeemed for points is ordered, paid from the card and shows its result`() {
        val run = catalog()
        assertTrue("on ${run.driver.top}", run.driver.top is CatalogActivity)
        // the e-voucher's detail shows its terms
        run.perform(listOf("tap:Americano voucher", "wait:Buy now", "wait:Valid at all Kopi Kita stores for 30 days."))
        // the detail counts the cart's items (none yet)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("0 in your cart") })
        // Orders the voucher, confirms it with actionButton, waits for the payment list and opens
        // its items sheet.
        run.perform(listOf("tap:Buy now", "wait:Complete order", "tap:@actionButton", "wait:Points", "tap:See items"))
        // the items sheet names the payment's fee by its kind
        assertTrue(run.texts().toString(), run.texts().contains("Convenience Fee"))
        run.perform(listOf("back", "tap:Points", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is PaymentSuccessActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Completed") })
        // The snapshot is read here directly rather than through lastOrder because the card's
        // balance is checked too.
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        val order = state.getJSONArray("orders").let { it.getJSONObject(it.length() - 1) }
        assertEquals("paid", order.getString("paymentStatus"))
        // The voucher costs 15,000 points, so the card's first wallet is expected to end at
        // 235,000, meaning it held 250,000 before the order.
        assertEquals(15000.0, order.getDouble("paidPoints"), 0.0)
        val card = (0 until state.getJSONArray("cards").length()).map { state.getJSONArray("cards").getJSONObject(it) }
            .first { it.getString("no") == "8880000000001001" }
        assertEquals(235000.0, card.getJSONArray("wallets").getJSONObject(0).getDouble("amount"), 0.0)
    }

    /** Budi's order of an Americano voucher, to be paid by [method] on its confirmation screen. */
    private fun voucherPaidWith(method: String): AppRun = budiCatalog().apply {
        // Orders the voucher as the member whose 4,000 points cover no item, then payWith switches
        // the points off so the chosen method pays the whole total.
        perform(listOf("tap:Americano voucher", "wait:Buy now", "tap:Buy now", "wait:Complete order", "tap:@actionButton"))
        payWith(method)
    }

    @Test
    fun `a card payment is declined by Stripe on the confirmation screen, and the order stays unpaid`() {
        // The property is set before the payment screen opens and stays set for later tests in the
        // same JVM.
        System.setProperty("stripeProduction", "pk_test_stand_in")
        // (the card row's group header reads the same words)
        val run = voucherPaidWith("Credit card#2")
        // each amount of the confirmation has its label
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Total") } && run.texts().any { it.startsWith("Item fees") })
        // The typed card is expected to be declined: checkout stays on top, the latest toast
        // starts with the card's last four digits and the order stays unpaid.
        run.perform(listOf("type:@card_number_edit_text=4242 4242 4242 4242", "type:@expiry_date_edit_text=12/30",
            "type:@cvc_edit_text=123", "tap:@pay_button", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is CheckoutActivity)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Card ending 4242 was declined"))
        assertEquals("unpaid", lastOrder(run).getString("paymentStatus"))
    }

    @Test
    fun `a GoPay payment opens the gateway's page, and the order stays unpaid`() {
        val run = voucherPaidWith("GoPay")
        run.perform(listOf("tap:@pay_button", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is WebViewActivity)
        val order = lastOrder(run)
        // lastLoadedUrl is the address the app last asked this web view to load; first throws if
        // no WebView is on screen.
        val page = shadowOf(run.screen.views().filterIsInstance<WebView>().first()).lastLoadedUrl
        assertEquals(run.server.baseUrl() + "pay/" + order.getString("orderNumber") + "#gopay", page)
        assertEquals("unpaid", order.getString("paymentStatus"))
        assertEquals("gopay", order.getJSONArray("payments").getJSONObject(0).getString("type"))
    }

    @Test
    fun `the gateway page's intent link to the GoPay app starts it as a link from the web`() {
        val run = voucherPaidWith("GoPay")
        run.perform(listOf("tap:@pay_button", "type:@etInputPin=123456"))
        val web = run.screen.views().filterIsInstance<WebView>().first()
        // Calls the page client's URL hook directly with an intent: link naming an app package, as
        // a tap on the page would; the app must start that package with the browsable category,
        // which marks intents coming from the web.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "intent://pay?ref=1#Intent;scheme=gojek;package=com.gojek.app;end")
        // The intent is only peeked, not removed; if nothing was started it is null and reading
        // its package fails the test.
        val started = shadowOf(run.app).peekNextStartedActivity()
        assertEquals("com.gojek.app", started.`package`)
        assertTrue(started.toString(), started.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun `a QRIS payment beside the card's points shows the order's QR code for the rest, the order stays unpaid, and after a rotation its close button still closes it`() {
        // Budi's 4,000 points pay a part (left switched on), QRIS the rest
        val run = budiCatalog()
        // Unlike payWith, Points is not tapped here, and bContinue confirms the QRIS choice before
        // the items screen.
        run.perform(listOf("tap:Americano voucher", "wait:Buy now", "tap:Buy now", "wait:Complete order", "tap:@actionButton",
            "wait:Points", "tap:QRIS", "tap:@bContinue", "wait:Cart items", "tap:@pay_button", "type:@etInputPin=123456"))
        val sheet = (run.driver.top as FragmentActivity).supportFragmentManager.findFragmentByTag("qris_fragment")
        assertTrue("on ${run.driver.top}: $sheet", sheet is QrisPaymentFragment2 && sheet.isVisible)
        val order = lastOrder(run)
        assertEquals("unpaid", order.getString("paymentStatus"))
        // All 4,000 points count as paid while the order stays unpaid with the rest due. The
        // headline uses US grouping, so a due of 21000.0 would read Rp 21,000.
        assertEquals(4000.0, order.getDouble("paidPoints"), 0.0)
        // the sheet's headline is what its QR asks: the part of the order still due
        assertEquals("Rp %,d".format(Locale.US, order.getDouble("due").toLong()),
            sheet!!.requireView().findViewById<TextView>(com.eldarel.wallet.R.id.titleText).text.toString())
        // recreate rebuilds the activity as a rotation would and settle lets it finish; the menu
        // button must then still dismiss the restored sheet, whose tag lookup must come back null.
        run.driver.top!!.recreate()
        run.settle()
        run.perform("tap:@menuButton")
        val shown = (run.driver.top as FragmentActivity).supportFragmentManager.findFragmentByTag("qris_fragment")
        assertTrue("on ${run.driver.top}: $shown", shown == null)
    }

    @Test
    fun `goods paid by manual bank transfer end on the purchase result with the transfer instructions`() {
        val run = budiCatalog()
        // Picks the white tumbler, adds a new shipping address through the country, city, district
        // and sub-district pickers, saves it, waits for the delivery estimate and completes the
        // order.
        run.perform(listOf("tap:Merchandise", "wait:Tumbler", "tap:Tumbler 500 ml", "wait:Redeem product", "tap:White",
            "tap:Redeem product", "wait:Address", "tap:@gShippingInfo", "tap:@etCountry", "tap:Indonesia", "tap:@etCity",
            "tap:Jakarta Selatan", "tap:@etDistrict", "tap:Kebayoran Baru", "tap:@etSubDistrict", "tap:Senayan",
            "type:@inputAddress=Jl. Senayan No. 1", "type:@etZipCode=12190", "type:@inputType=Home", "tap:@btnSave",
            "wait:Arrives in", "tap:@actionButton"))
        run.payWith("Manual bank transfer")
        run.perform(listOf("tap:@pay_button", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is PurchaseSuccessActivity)
        val order = lastOrder(run)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith(order.getString("orderNumber")) })
        // Texts starting with web: hold web content; the first one is taken as the instructions,
        // and first throws if none is shown.
        val instructions = run.texts().first { it.startsWith("web:") }
        assertTrue(instructions, instructions.contains("to BCA account 5271234567 (PT Kopi Kita), quoting order " + order.getString("orderNumber")))
        assertEquals("unpaid", order.getString("paymentStatus"))
        assertEquals("manual_bank_transfer", order.getJSONArray("payments").getJSONObject(0).getString("type"))
        // charged as shown: the goods' shipping to the address's city is part of the total
        assertTrue(order.toString(), order.getDouble("total") > order.getDouble("subtotal"))
    }

    @Test
    fun `the category picker turns to the chosen category, an item's channel lists its stores by distance, and the item added to the cart is checked out from the cart`() {
        val run = catalog()
        // The location is set after the catalog opens and cleared in finally even if a step fails,
        // so other tests don't see it.
        System.setProperty("device.location", "-6.2000,106.8300")
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        try {
            // the sheet names the buyback category by its own name ("Sell points" on its tab)
            run.perform(listOf("tap:@categoryButton", "tap:Buy back", "wait:Buy back now", "tap:Merchandise", "wait:Tumbler",
                "tap:Tumbler 500 ml", "wait:White", "tap:@logoView", "tap:Kopi Kita", "wait:km"))
        } finally {
            System.clearProperty("device.location")
        }
        // With the device at -6.2000,106.8300, the nearest store is expected at 1.6 km.
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("1.6 km") })
        // Two backs leave the stores list for the item, which is added to the cart; the cart lists
        // it with its variant and weight and is checked out.
        run.perform(listOf("back", "back", "tap:White", "tap:@btAddCart", "back", "tap:@cartButton", "wait:White • 400 g",
            "tap:@confirmButton", "wait:Complete order"))
        assertTrue("on ${run.driver.top}", run.driver.top is CheckoutActivity)
    }

    @Test
    fun `the category sheet's list is told of categories that arrive after it opened`() {
        // The adapter is built from a new sheet with an empty click handler and no activity or
        // view, so only updateCategories' notification is tested.
        val adapter = SelectCategoryBottomSheetFragment().CategoryAdapter {}
        var changed = false
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changed = true }
        })
        // onChanged fires only for notifyDataSetChanged; a narrower notify such as an item insert
        // would leave changed false.
        adapter.updateCategories(listOf(CategoriesResponse(id = "CAT-1", name = "Merchandise", position = 0)), 0)
        assertTrue(changed)
    }

    @Test
    fun `a product's variant goes to checkout, a new shipping address is entered and its courier fee shows`() {
        val run = catalog()
        run.perform(listOf("tap:Merchandise", "wait:Tumbler", "tap:Tumbler 500 ml", "wait:Redeem product", "tap:White",
            "tap:Redeem product", "wait:Address", "tap:@gShippingInfo", "tap:@etCountry", "tap:Indonesia", "tap:@etCity",
            "tap:Jakarta Selatan", "tap:@etDistrict", "tap:Kebayoran Baru", "tap:@etSubDistrict", "tap:Senayan",
            "type:@inputAddress=Jl. Senayan No. 1", "type:@etZipCode=12190", "type:@inputType=Home", "tap:@btnSave",
            "wait:Arrives in"))
        assertTrue(run.texts().toString(), run.texts().any { it.contains("Jl. Senayan No. 1") } && run.texts().any { it.startsWith("Shipping (400 g)") })
    }

    @Test
    fun `a search finds items by name, filtered to a price and sorted lowest first`() {
        val run = catalog()
        // Opens sort and filter, picks the second option, types 20000 in the first price field,
        // applies it, then searches for 0.
        run.perform(listOf("tap:@sortFilterButton", "tap:@option_second", "type:@input_first=20000", "tap:@btn_primary",
            "wait:Merchandise", "type:@searchInput=0", "wait:Phone credit 10.000"))
        val texts = run.texts()
        assertTrue(texts.toString(), texts.none { it.startsWith("Tumbler") || it.startsWith("PLN token") })
        // The discount item must be found and come before the phone credit; if either is missing
        // its index is -1 and the assertion fails.
        assertTrue(texts.toString(), texts.indexOfFirst { it.startsWith("Shop discount 10.000") } in 0 until
            texts.indexOfFirst { it.startsWith("Phone credit 10.000") })
    }

    @Test
    fun `a shop order's checkout takes the member's best promo voucher off its total`() {
        val run = card()
        // Reaches a store's tumbler through the Shop tab and buys now; the wait for - Rp 10,000
        // means a discount was applied at checkout.
        run.perform(listOf("wait:Redeem", "tap:Shop", "wait:Kopi Kita Senopati", "tap:Kopi Kita Senopati", "wait:Merchandise",
            "tap:Merchandise", "wait:Tumbler", "tap:Tumbler 500 ml", "wait:White", "tap:White", "tap:@btBuyNow", "wait:- Rp 10,000"))
        val texts = run.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Shop discount 10.000") } && texts.any { it.startsWith("Rp 65,000") })
        run.perform("tap:@voucherSelector")
        run.perform("wait:Applied")
        // a promotion opens its own detail sheet, with its terms
        run.perform(listOf("tap:Two tumblers, 5.000 off", "wait:Minimum quantity 2"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Maximum discount Rp 5,000") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's PNG is read and saved again as a device does
    fun `points are sold back to a bank account with an ID card photo from the gallery, the PIN confirms it`() {
        val run = catalog()
        // Waits for 250,000, the balance the sale empties, then picks the bank from a list and
        // types the account details.
        run.perform(listOf("tap:Sell points", "wait:250,000", "tap:@bankNameEditText", "wait:BCA", "tap:BCA", "wait:Buy back now",
            "type:@accountNumberEditText=1234567890", "type:@accountNameEditText=DEWI LESTARI"))
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        // Writes a 320 by 200 RGB PNG into the target directory, which must exist or
        // createTempFile throws.
        val photo = File.createTempFile("ktp", ".png", File("target")).apply { ImageIO.write(BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", this) }
        // the gallery app answers the pick with the member's photo
        System.setProperty("device.gallery.image", photo.absolutePath)
        // The property is cleared in finally so no later gallery pick in the same JVM returns this
        // photo.
        try {
            run.perform(listOf("tap:@uploadIdCardImageView", "tap:Gallery"))
        } finally {
            System.clearProperty("device.gallery.image")
        }
        run.perform(listOf("tap:@buyBackNowButton", "wait:Confirm"))
        assertTrue(run.texts().toString(), run.texts().any { it.contains("by SMS within 3 working days") })
        run.perform(listOf("tap:@confirmButton", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is PaymentSuccessActivity)
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        val buyback = state.getJSONArray("buybacks").getJSONObject(0)
        // The buyback is the snapshot's first; its bank name and account number joined by a space
        // must match what was picked and typed.
        assertEquals("BCA 1234567890", buyback.getString("bankName") + " " + buyback.getString("accountNumber"))
        assertTrue(buyback.toString(), buyback.getString("imageUrl").contains("/buyback/"))
        val card = (0 until state.getJSONArray("cards").length()).map { state.getJSONArray("cards").getJSONObject(it) }
            .first { it.getString("no") == "8880000000001001" }
        // Selling the points empties the card's first wallet: 250,000 before, 0 after.
        assertEquals(0.0, card.getJSONArray("wallets").getJSONObject(0).getDouble("amount"), 0.0)
    }

    @Test
    fun `a galnoren gateway with no enabled transfer of its own still offers its other-bank transfer`() {
        // Builds the external methods for a key response that names only the gateway, with both
        // flags false, on a first-start app; exactly one method, the other-bank transfer, is
        // expected.
        val methods = PaymentMethod.getExternalPaymentMethods(Jobs.firstStart().app, CheckKeyResponse(name = "galnoren"), false, false)
        assertEquals(methods.toString(), 1, methods.size)
    }

    @Test
    fun `an ordered item with a picture is logged with its own brand`() {
        // The item's brand, set beside an image URL, must come out in the bundle as a one-element
        // list string.
        val item = CreateOrderResponse.OrderItem(brand = "Kopi Kita", imageUrl = "https://img.example/americano.png")
        val bundle = AnalyticsTracker.EventBundles.orderBundle(CreateOrderResponse(items = listOf(item)))
        assertEquals("[Kopi Kita]", bundle.getString("item_brand"))
    }
}
