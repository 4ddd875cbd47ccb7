package com.eldarel.franchise

import android.Manifest
import android.widget.GridView
import android.widget.TextView
import app.di.module.CardDetailRoute
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.start.Screen
import com.eldarel.wallet.ui.pre_registration.PreRegistrationActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The card's franchise section opens FranchiseActivity by its route (the card detail itself is HOME's); lead offers and scan to earn from the card's menu. */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class FranchiseJobTest {

    @Test
    fun `an ambassador sees the program's items and shares one, the share is counted`() {
        val run = Jobs.loggedIn()
        run.launch(CardDetailRoute.FranchiseRoute.buildIntent(run.app, "8880000000001001", "Dewi Lestari"))
        run.perform(listOf("wait:Americano voucher", "tap:Americano voucher"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Valid at all Kopi Kita stores") })
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Stock: 100") })
        run.perform(listOf("back", "tap:@closeIcon", "tap:Copy link"))
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        assertEquals(1, state.getJSONArray("ambassadorCodes").getJSONObject(0).getInt("shared"))
        // a completed sale's reward is labelled as a selling reward
        run.launch(CardDetailRoute.FranchiseRoute.buildIntent(run.app, "8880000000001001", "Dewi Lestari"))
        run.perform(listOf("wait:Americano voucher", "tap:@btnSellerName", "wait:Completed", "tap:Completed", "wait:Rina Kusuma"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Selling rewards") })
    }

    /** The card's "More" sheet, scrolled to its last entries as a person scrolls it. */
    private fun AppRun.openCardMenu() {
        perform(listOf("wait:Kopi Kita Rewards", "tap:Kopi Kita Rewards", "wait:250,000"))
        closePopUp()
        perform("tap:More")
        screen.views().filterIsInstance<GridView>().first().let { it.setSelection(it.count - 1) }
        settle()
    }

    @Test
    fun `a member opens the card's lead offer from its menu, sees its items and shares the offer, the lead link is stored`() {
        val run = Jobs.loggedIn()
        run.openCardMenu()
        // the history's pending lead shows without the tab's empty words
        run.perform(listOf("tap:Cafe leads", "wait:Bean supply partnership", "tap:@firstIcon", "wait:Ruang Seduh"))
        assertTrue(run.texts().toString(), run.texts().none { it.startsWith("No pending leads") })
        run.perform(listOf("back", "wait:Bean supply partnership", "tap:@thirdButton"))
        val state = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        assertEquals("LGP-1", state.getJSONArray("leadCodes").getJSONObject(0).getString("programId"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's PNG is encoded and read back as a device does
    fun `a craftsman's KTP photo is uploaded and read, its fields pre-fill the pre-registration form, which registers the craftsman`() {
        val run = Jobs.loggedIn()
        val photo = File.createTempFile("ktp", ".png", File("target"))
        ImageIO.write(BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB), "png", photo)
        System.setProperty("device.camera.image", photo.absolutePath)
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        try {
            run.perform(listOf("wait:Kopi Kita Plus", "tap:Kopi Kita Plus", "wait:Scan to earn", "tap:Scan to earn", "tap:@btnContinue",
                "type:@phoneInput=81377776666", "tap:@btnSubmit", "tap:Capture", "tap:@bTakePicture"))
            // the photo is saved behind a loader: once it is taken its button goes, and then it is continued with
            val end = System.currentTimeMillis() + 30_000
            while (run.texts().any { it.startsWith("Take picture") } && System.currentTimeMillis() < end) run.settle(quietMs = 200, maxMs = 500)
            run.perform(listOf("tap:@bContinue", "wait:RUDI HARTONO"))
            // the phone row is headed by its question alone
            assertTrue(run.texts().toString(), run.texts().none { it.startsWith("Payment") })
            run.perform("tap:@bRegister")
        } finally {
            System.clearProperty("device.camera.image")
        }
        // the photo went to the stand-in's S3, whose reader read the seed's sample card into the form that registered it
        val members = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("members")
        assertTrue(members.toString(), (0 until members.length()).any { members.getJSONObject(it).optString("name") == "RUDI HARTONO" })
    }

    @Test
    fun `scan to earn at a pre-registration merchant asks for the partner, a phone no member has goes to the craftsman's pre-registration`() {
        val run = Jobs.loggedIn()
        run.perform(listOf("wait:Kopi Kita Plus", "tap:Kopi Kita Plus", "wait:Scan to earn", "tap:Scan to earn", "wait:081311112222"))
        // the partner's card reads its balance once (the card's main wallet is that balance)
        assertEquals(listOf("4,000 Points"), run.screen.views().filter { Screen.idOf(it) == "tvBalance" }.map { (it as TextView).text.toString() })
        run.perform(listOf("tap:@btnContinue", "type:@phoneInput=81377776666", "tap:@btnSubmit"))
        assertTrue("on ${run.driver.top}", run.driver.top is PreRegistrationActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Capture") })
    }
}
