package com.eldarel.catalog

import android.Manifest
import android.content.Intent
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.clickUnreachable
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class CatalogJobTest {

    /** The seed member's points card, its detail open. */
    private fun card(): AppRun = Jobs.loggedIn().apply {
        launch(
            Intent(RuntimeEnvironment.getApplication(), CardDetailActivity::class.java)
                .putExtra(CardDetailActivity.ARG_CARD_NUMBER, "8880000000001001")
        )
    }


    /** The card's Redeem menu: the reward catalog. */
    private fun catalog(): AppRun = card().apply { perform(listOf("wait:Redeem", "tap:Redeem", "wait:Merchandise")) }

    @Test
    fun `J40 J42 J45 J46 from the catalog's categories, an e-voucher redeemed for points is ordered, paid from the card and shows its result`() {
        val run = catalog()
        assertTrue("on ${run.driver.top}", run.driver.top is CatalogActivity)
        run.perform(listOf("tap:Americano voucher", "wait:Buy now", "tap:Buy now", "wait:Complete order",
            "tap:@actionButton", "wait:Points", "tap:Points", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is PaymentSuccessActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Completed") })
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        val order = state.getJSONArray("orders").let { it.getJSONObject(it.length() - 1) }
        assertEquals("paid", order.getString("paymentStatus"))
        assertEquals(15000.0, order.getDouble("paidPoints"), 0.0)
        val card = (0 until state.getJSONArray("cards").length()).map { state.getJSONArray("cards").getJSONObject(it) }
            .first { it.getString("no") == "8880000000001001" }
        assertEquals(235000.0, card.getJSONArray("wallets").getJSONObject(0).getDouble("amount"), 0.0)
    }

    @Test
    fun `J43 a product's variant goes to checkout, a new shipping address is entered and its courier fee shows`() {
        val run = catalog()
        run.perform(listOf("tap:Merchandise", "wait:Tumbler", "tap:Tumbler 500 ml", "wait:Redeem product", "tap:White",
            "tap:Redeem product", "wait:Address", "tap:@gShippingInfo", "tap:@etCountry", "tap:Indonesia", "tap:@etCity",
            "tap:Jakarta Selatan", "tap:@etDistrict", "tap:Kebayoran Baru", "tap:@etSubDistrict", "tap:Senayan",
            "type:@inputAddress=Jl. Senayan No. 1", "type:@etZipCode=12190", "type:@inputType=Home", "tap:@btnSave",
            "wait:Arrives in"))
        assertTrue(run.texts().toString(), run.texts().any { it.contains("Jl. Senayan No. 1") } && run.texts().any { it.startsWith("Shipping (400 g)") })
    }

    @Test
    fun `J41 a search finds items by name, filtered to a price and sorted lowest first`() {
        val run = catalog()
        run.perform(listOf("tap:@sortFilterButton", "tap:@option_second", "type:@input_first=20000", "tap:@btn_primary",
            "wait:Merchandise", "type:@searchInput=0", "wait:Phone credit 10.000"))
        val texts = run.texts()
        assertTrue(texts.toString(), texts.none { it.startsWith("Tumbler") || it.startsWith("PLN token") })
        assertTrue(texts.toString(), texts.indexOfFirst { it.startsWith("Shop discount 10.000") } in 0 until
            texts.indexOfFirst { it.startsWith("Phone credit 10.000") })
    }

    @Test
    fun `J44 a shop order's checkout takes the member's best promo voucher off its total`() {
        val run = card()
        run.perform(listOf("wait:Redeem", "tap:Shop", "wait:Kopi Kita Senopati", "tap:Kopi Kita Senopati", "wait:Merchandise",
            "tap:Merchandise", "wait:Tumbler", "tap:Tumbler 500 ml", "wait:White", "tap:White", "tap:@btBuyNow", "wait:- Rp 10,000"))
        val texts = run.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Shop discount 10.000") } && texts.any { it.startsWith("Rp 65,000") })
        run.clickUnreachable(R.id.voucherSelector)
        run.perform("wait:Applied")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's PNG is read and saved again as a device does
    fun `J53 points are sold back to a bank account with an ID card photo from the gallery, the PIN confirms it`() {
        val run = catalog()
        run.perform(listOf("tap:Sell points", "wait:250,000", "tap:@bankNameEditText", "wait:BCA", "tap:BCA", "wait:Buy back now",
            "type:@accountNumberEditText=1234567890", "type:@accountNameEditText=DEWI LESTARI"))
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        val photo = File.createTempFile("ktp", ".png", File("target")).apply { ImageIO.write(BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", this) }
        // the gallery app answers the pick with the member's photo
        System.setProperty("device.gallery.image", photo.absolutePath)
        try {
            run.perform(listOf("tap:@uploadIdCardImageView", "tap:@tvGallery"))
        } finally {
            System.clearProperty("device.gallery.image")
        }
        run.perform(listOf("tap:@buyBackNowButton", "wait:Confirm", "tap:@confirmButton", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is PaymentSuccessActivity)
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        val buyback = state.getJSONArray("buybacks").getJSONObject(0)
        assertEquals("BCA 1234567890", buyback.getString("bankName") + " " + buyback.getString("accountNumber"))
        assertTrue(buyback.toString(), buyback.getString("imageUrl").contains("/buyback/"))
        val card = (0 until state.getJSONArray("cards").length()).map { state.getJSONArray("cards").getJSONObject(it) }
            .first { it.getString("no") == "8880000000001001" }
        assertEquals(0.0, card.getJSONArray("wallets").getJSONObject(0).getDouble("amount"), 0.0)
    }
}
