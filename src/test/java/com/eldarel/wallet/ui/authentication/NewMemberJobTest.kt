package com.eldarel.wallet.ui.authentication

import android.Manifest
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.pre_registration.PreRegistrationActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** A class of its own: the new member stays the app's stored user for the rest of the JVM. */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewMemberJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ID card's photo is encoded and read back as a device does
    fun `a phone the server doesn't know signs up by OTP, creates a PIN and pre-registers with its ID card, which leaves it on its new card`() {
        val run = Jobs.start()
        // The PIN is typed twice, to create and to confirm it; the backslash keeps Kotlin from
        // interpolating, so the literal ${otp:...} placeholder, with the number's 62 prefix,
        // reaches perform unexpanded.
        run.perform(listOf("type:@etInput=81355550002", "tap:@continueButton", "tap:Send via WhatsApp", "type:@pinView=\${otp:6281355550002}",
            "type:@etInputPin=246810", "type:@etInputPin=246810"))
        fun state() = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString())
        val members = state().getJSONArray("members")
        // single fails when no member, or more than one, has a phone ending in the number typed.
        val member = (0 until members.length()).map { members.getJSONObject(it) }.single { it.optString("phone").endsWith("81355550002") }
        assertTrue(member.has("pinHash"))
        assertTrue("on ${run.driver.top}", run.driver.top is PreRegistrationActivity)

        val photo = File.createTempFile("ktp", ".png", File("target"))
        ImageIO.write(BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB), "png", photo)
        System.setProperty("device.camera.image", photo.absolutePath)
        // Granted beforehand, so the permission request is answered at once and no dialog waits
        // between Capture and the camera.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        try {
            run.perform(listOf("tap:Capture", "tap:@bTakePicture", "wait:Continue", "tap:@bContinue", "wait:RUDI HARTONO"))
        } finally {
            // Cleared in finally, whether or not the actions succeeded, so later tests in the same
            // JVM find no camera image set.
            System.clearProperty("device.camera.image")
        }
        run.perform("tap:@bRegister")
        val cards = state().getJSONArray("cards")
        // The card is matched by the id of the member read before registering; single fails unless
        // there is exactly one.
        val card = (0 until cards.length()).map { cards.getJSONObject(it) }.single { it.optString("memberId") == member.getString("id") }
        assertEquals("RUDI HARTONO", card.getJSONObject("customer").getString("name"))
        // the member's one card is its landing (the wallet list opens a single card and closes), its menu in reach
        run.perform("wait:Scan to earn")
        assertTrue("on ${run.driver.top}", run.driver.top is CardDetailActivity)
    }

    @Test
    fun `a new member on the ID card screen who cancels the logout stays on it, and who confirms it is back at the login`() {
        val run = Jobs.start()
        run.perform(listOf("type:@etInput=81355550003", "tap:@continueButton", "tap:Send via WhatsApp", "type:@pinView=\${otp:6281355550003}",
            "type:@etInputPin=246810", "type:@etInputPin=246810", "tap:@bLogout", "tap:Cancel"))
        assertTrue("on ${run.driver.top}", run.driver.top is PreRegistrationActivity)
        run.perform(listOf("tap:@bLogout", "tap:Confirm"))
        assertTrue("on ${run.driver.top}", run.driver.top is AuthenticationActivity)
    }
}
