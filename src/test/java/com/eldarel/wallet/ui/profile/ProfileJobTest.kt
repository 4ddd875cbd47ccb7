/*
 * Exercises the profile area of a signed-in member: it shows the member's details, edits the name
 * with a camera photo, saves an address found through map search, opens the privacy policy, shows
 * the rating sheet, runs the hidden error test, and saves an image through ImageUploader. Most
 * tests start from loggedIn() and open the profile with @iconShare. Results are checked in the
 * server's JSON records through stored() and dewi(), in files under target, in the top activity,
 * or in the latest toast. The last test needs only a first start, with no login.
 */
package com.eldarel.wallet.ui.profile

import app.carddetail.ImageUploader
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.cameraSees
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.activities.WebViewActivity
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import com.eldarel.wallet.R
import com.willy.ratingbar.BaseRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileJobTest {

    /** Jobs.loggedIn, less the OTP step when the stand-in (shared by this JVM's tests) already knows the device. */
    private fun loggedIn() = Jobs.start().apply {
        perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
        if (texts().any { it.startsWith("Send via WhatsApp") }) perform("tap:Send via WhatsApp")
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62${Jobs.PHONE}}")
        perform("type:@etInputPin=123456")
        if (texts().any { it.startsWith("Maybe later") }) perform("tap:Maybe later")
    }

    /**
     * Returns the member record with id MBR-1001 from the server's "members" array. first throws
     * if no such record exists.
     */
    private fun dewi(run: com.eldarel.wallet.start.AppRun) =
        stored(run).getAsJsonArray("members").map { it.asJsonObject }.first { it["id"].asString == "MBR-1001" }

    /** What the stand-in stored (read through the sandbox's own Gson). */
    private fun stored(run: com.eldarel.wallet.start.AppRun) =
        com.google.gson.JsonParser.parseString(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).asJsonObject

    @Test
    fun `the profile shows the member's name and phone`() {
        val run = loggedIn()
        run.perform("tap:@iconShare")
        // Both the name and the phone must be among the profile's texts. On failure, all the texts
        // are printed.
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Dewi Lestari") } && run.texts().any { it.startsWith("+6281234567890") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is read and saved again as a device does
    fun `an edited name is saved on the server`() {
        val run = loggedIn()
        // the photo: a QR code taken with the camera app
        run.cameraSees("Dewi")
        run.perform(listOf("tap:@iconShare", "tap:Edit profile"))
        // the screen's own title alone heads it, without the app's label
        assertFalse(run.texts().toString(), run.texts().any { it.startsWith("Loyalty Wallet") })
        // The steps run in order: type the new name, tap the content area, take the photo with
        // @tvCamera, then save.
        run.perform(listOf("type:@address_input=Dewi Putri", "tap:@contentLayout", "tap:@tvCamera", "tap:@save_button"))
        assertEquals("Dewi Putri", dewi(run)["name"].asString)
        // the uploaded object holds the picture's dark and light pixels
        val name = dewi(run)["imageUrl"].asString.substringAfterLast('/')
        // Walks the whole target tree and reads the first file with that name. first throws if
        // none exists.
        val image = java.io.File("target").walk().first { it.name == name }.let { javax.imageio.ImageIO.read(it) }
        // Samples every fourth pixel in each direction. Masking with 0xFF keeps the low (blue)
        // byte, so opaque black gives 0 and opaque white gives 255.
        val pixels = (0 until image.width step 4).flatMap { x -> (0 until image.height step 4).map { y -> image.getRGB(x, y) and 0xFF } }
        // Needs at least one dark sample (<64) and one light sample (>192), so a blank or
        // single-colour upload fails.
        assertTrue(pixels.any { it < 64 } && pixels.any { it > 192 })
    }

    @Test
    fun `a new shipping address picked by region is saved on the server`() {
        val run = loggedIn()
        // Grants fine location up front, so "Use location" finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // the map, then its search: the result found for "Cikini" fills the postal code and the regions (geocoded by its place id)
        run.perform(listOf("tap:@iconShare", "tap:Shipping addresses", "tap:@fab", "tap:Use location", "tap:Search for an address",
            "type:@et_search=Cikini", "wait:Menteng", "tap:@label5", "wait:Save", "wait:Jakarta Pusat",
            "type:@inputAddress=Jl. Cikini Raya No. 1", "type:@inputType=Home", "tap:@btnSave"))
        val saved = stored(run).getAsJsonArray("addresses").map { it.asJsonObject }
        // The optional fields are read with ?., so a missing key gives null and fails the match
        // instead of throwing. The address only has to start with the typed line.
        assertTrue(saved.toString(), saved.any { it["address"].asString.startsWith("Jl. Cikini Raya No. 1") && it["zipcode"]?.asString == "10330" &&
            it["CityId"]?.asString == "3173" && it["AreaId"]?.asString == "3173001" })
    }

    @Test
    fun `the privacy policy opens in the app's web view`() {
        val run = loggedIn()
        run.perform(listOf("tap:@iconShare", "tap:Privacy policy"))
        assertTrue("on ${run.driver.top}", run.driver.top is WebViewActivity)
    }

    @Test
    fun `the third visit of the wallet home asks for a rating, which the server stores`() {
        val run = loggedIn()
        // Login lands on the wallet home once, and each back from the profile returns there again,
        // so the second back is the third visit.
        run.perform(listOf("tap:@iconShare", "back", "tap:@iconShare", "back"))
        val bar = run.screen.views().first { it.id == R.id.ratingBar } as BaseRatingBar
        // Child 3 is the fourth star. A down and up at its centre, in the bar's coordinates,
        // selects 4, which is what the final assertion expects.
        val star = bar.getChildAt(3)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, star.left + star.width / 2f, star.height / 2f, 0))
        }
        run.perform("tap:@rating_submit_button")
        val end = System.currentTimeMillis() + 30_000
        // The rating reaches the server asynchronously. The loop polls for up to 30 seconds,
        // settling each time for 200 ms of quiet or at most 500 ms, until "ratings" appears.
        while (!stored(run).has("ratings") && System.currentTimeMillis() < end) run.settle(quietMs = 200, maxMs = 500)
        val ratings = stored(run).getAsJsonArray("ratings").map { it.asJsonObject }
        assertTrue(ratings.toString(), ratings.any { it["userId"].asString == "MBR-1001" && it["star"].asInt == 4 })
    }

    @Test
    fun `the developer tools stay hidden and the error test asks the server for the code typed`() {
        val run = loggedIn()
        run.perform("tap:@iconShare")
        assertFalse(run.texts().toString(), run.texts().any { it.startsWith("Dev mode") || it.startsWith("Error test") })
        // The error-test button is hidden but still in the layout. It is found by id, and
        // performClick fires its listener even though it is not visible.
        val hidden = run.driver.top!!.findViewById<View>(R.id.bErrorTest)
        hidden.performClick()
        run.settle()
        run.perform(listOf("type:@textField=200", "tap:@submitButton"))
        run.settle()
        // The server's JSON answer for the typed code 200 is expected verbatim as the latest
        // toast.
        assertEquals("{\"success\":true,\"status\":200}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a picture saved without a size limit is kept`() {
        val app = Jobs.firstStart().app
        // Saves a 4x3 bitmap with no size limit. saved.file!! throws if no file came back.
        val saved = ImageUploader(app).saveImage(app, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))
        assertEquals(ImageUploader.SaveStatus.SAVE_SUCCESS, saved.status)
        assertTrue(saved.file!!.exists())
    }
}
