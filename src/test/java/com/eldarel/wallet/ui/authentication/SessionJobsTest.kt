package com.eldarel.wallet.ui.authentication

import android.graphics.Color
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.eldarel.wallet.R
import com.google.android.play.core.install.model.AppUpdateType
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.start.AppRun
import java.nio.file.Path
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import stubs.device.DeviceShadows
import stubs.device.StandInSms
import stubs.server.WalletServer

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionJobsTest {

    @Test
    fun `a first start shows the onboarding pages, then the login, and the next start the login alone`() {
        // The first page's text must show right after firstStart; tapping buttonAction reaches the
        // login, and launching the same run again must show the login with no onboarding text.
        val run = Jobs.firstStart()
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("All your cards in one wallet") })
        run.perform("tap:@buttonAction")
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Continue") })
        run.launch()
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Continue") } && run.texts().none { it.startsWith("On board") })
    }

    @Test
    fun `below the minimum version the app asks the member to update`() {
        // Minimum and latest are both 13 here, against 12 and 13 in the next test, so only the
        // minimum separates the forced update from the flexible one; the white-label entry repeats
        // the same numbers.
        val version = """{"minimum_version": 13, "latest_version": 13, "white_labels": [{"id": "com.eldarel.mitraphilips", "minimum_version": 13, "latest_version": 13}]}"""
        // Set before the run starts and cleared in finally, so later tests in the same JVM run
        // without these values.
        System.setProperty("firebase.remoteconfig.values", JSONObject().put("android_version", version).toString())
        try {
            val run = loggedIn()
            assertTrue(run.texts().toString(), run.texts().any { it.startsWith("A new version of") })
        } finally {
            System.clearProperty("firebase.remoteconfig.values")
        }
    }

    @Test
    fun `an update Play offers opens its flexible update flow`() {
        val version = """{"minimum_version": 12, "latest_version": 13, "white_labels": [{"id": "com.eldarel.mitraphilips", "minimum_version": 12, "latest_version": 13}]}"""
        System.setProperty("firebase.remoteconfig.values", JSONObject().put("android_version", version).toString())
        DeviceShadows.AppUpdateManagerFactoryShadow.offerUpdate(13, AppUpdateType.FLEXIBLE)
        try {
            Jobs.start()
            val play = DeviceShadows.AppUpdateManagerFactoryShadow.manager()
            assertTrue(play.isConfirmationDialogVisible)
            assertFalse(play.isImmediateFlowVisible)
        } finally {
            System.clearProperty("firebase.remoteconfig.values")
        }
    }

    @Test
    fun `a wrong OTP shows the attempts left and keeps the member on the OTP screen`() {
        val run = Jobs.start()
        // 000000 is typed as a wrong code; the screen must then report 2 attempts left and stay on
        // AuthenticationActivity.
        run.perform(listOf("type:@etInput=81355550001", "tap:@continueButton", "tap:Send via WhatsApp", "type:@pinView=000000"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Wrong code. 2 attempts left") })
        assertTrue("on ${run.driver.top}", run.driver.top is AuthenticationActivity)
    }

    @Test
    fun `the OTP the SMS Retriever hands over fills the OTP screen and logs in`() {
        val run = Jobs.start()
        run.perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton", "tap:Send via SMS"))
        StandInSms.deliver(run.app, "<#> ${run.server.lastOtp("62${Jobs.PHONE}")} is your code")
        run.perform("wait:Confirm your PIN")
        assertTrue("on ${run.driver.top}", run.driver.top is PinActivity)
    }

    @Test
    fun `where the merchant signs in by e-mail, a member logs in with e-mail, OTP and PIN`() {
        val run = Jobs.start()
        // the merchant's setting, changed in the stand-in's state (its classes are not the test's)
        val state = run.server.javaClass.getDeclaredField("state").apply { isAccessible = true }.get(run.server)
        val root = state.javaClass.getDeclaredField("root").apply { isAccessible = true }.get(state)
        val merchant = root.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(root, "merchant")
        merchant.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(merchant, "defaultLogin", "email")
        // The launch follows the change; the actions then use the e-mail field and secondaryButton
        // in place of the phone field and continueButton.
        run.launch()
        run.perform(listOf("type:@etInputEmail=dewi@example.com", "tap:@secondaryButton",
            "type:@pinView=\${otp:dewi@example.com}", "type:@etInputPin=123456"))
        assertTrue("on ${run.driver.top}", run.driver.top is MainActivity)
    }

    @Test
    fun `signing out from the profile clears the session and returns to the login`() {
        val run = loggedIn()
        // Profile, sign out, then button1 to confirm the sign-out dialog; the login's Continue
        // must show afterwards.
        run.perform(listOf("tap:@iconShare", "tap:@btnSignOut", "tap:@button1"))
        assertTrue("on ${run.driver.top}", run.driver.top is AuthenticationActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Continue") })
    }

    @Test
    fun `a member deletes the account from the profile and is back on the login`() {
        val run = loggedIn()
        run.perform(listOf("tap:@iconShare", "tap:@cityText", "tap:@btDeleteAccount", "tap:@bPositive"))
        assertTrue("on ${run.driver.top}", run.driver.top is AuthenticationActivity)
        // member still finds MBR-1001 after the deletion, so the account is kept with a deleted
        // flag rather than removed.
        assertTrue(member(run, "MBR-1001").getBoolean("deleted"))
    }

    @Test
    fun `back on a known device the login asks only for the PIN, and three wrong PINs lock the member out`() {
        val run = loggedIn()
        run.perform(listOf("tap:@iconShare", "tap:@btnSignOut", "tap:@button1", "type:@etInput=${Jobs.PHONE}", "tap:@continueButton",
            "type:@etInputPin=111111"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Wrong PIN") })
        run.perform(listOf("type:@etInputPin=111111", "type:@etInputPin=111111"))
        assertTrue(member(run, "MBR-1001").has("lockedUntil"))
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Locked") })
        assertFalse(run.driver.top!!.findViewById<View>(R.id.ivClose).isShown)
        // the lock's one help control opens the support chat (no WhatsApp on this device: the app offers it)
        assertFalse(run.driver.top!!.findViewById<View>(R.id.btnContactUs).isShown)
        run.perform("tap:@btnHelp")
        assertTrue(run.texts().toString(), run.texts().any { it.contains("Whatsapp") })
        run.perform("back")
        // the app and the stand-in start again on the state they left: the lock holds against the right PIN
        val port = run.server.port()
        val state = run.server.javaClass.getDeclaredField("state").apply { isAccessible = true }.get(run.server)
        val data = state.javaClass.getDeclaredMethod("dataDir").apply { isAccessible = true }.invoke(state) as Path
        run.server.stop()
        val again = WalletServer.start(port, data)
        try {
            run.driver.finishAll()
            run.launch()
            // views lists only shown views, so each step runs only where the login still asks for
            // the phone or the PIN; in either case the lock's timer must show.
            if (run.screen.views().any { it.id == R.id.etInput }) run.perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
            if (run.screen.views().any { it.id == R.id.etInputPin }) run.perform("type:@etInputPin=123456")
            assertTrue(run.texts().toString(), run.driver.top!!.findViewById<View>(R.id.tvTimer)?.isShown == true)
            // After the restart, help is hidden and contact-us shows, the reverse of the first
            // lock screen, and contact-us leads to the same WhatsApp offer.
            assertFalse(run.driver.top!!.findViewById<View>(R.id.btnHelp).isShown)
            run.perform("tap:@btnContactUs")
            assertTrue(run.texts().toString(), run.texts().any { it.contains("Whatsapp") })
        } finally {
            again.stop()
        }
    }

    @Test
    fun `the member changes the PIN from the profile after entering the current one`() {
        val run = loggedIn()
        // Current PIN, new PIN, then only two digits of the confirmation, so the colour of the PIN
        // text is checked while it is still being typed.
        run.perform(listOf("tap:@iconShare", "tap:@btnChangePin", "type:@etInputPin=123456", "type:@etInputPin=123456", "type:@etInputPin=12"))
        // the PIN typed again reads dark on the white screen
        assertTrue(Color.luminance(run.driver.top!!.findViewById<TextView>(R.id.etInputPin).currentTextColor) < 0.2f)
        run.perform("type:@etInputPin=123456")
        assertTrue("on ${run.driver.top}", run.driver.top is MainActivity)
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Congratulations") })
    }

    @Test
    fun `a member who forgot the PIN resets it by OTP and logs in with the new one`() {
        val run = Jobs.start()
        run.perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton", "tap:Send via WhatsApp",
            "type:@pinView=\${otp:62${Jobs.PHONE}}"))
        run.perform("tap:@lytForgotPin")
        // After forgot PIN, a fresh WhatsApp OTP and the new PIN 246810, typed twice, must lead to
        // MainActivity.
        run.perform(listOf("tap:@bWhatsapp", "type:@pinView=\${otp:62${Jobs.PHONE}}", "type:@etInputPin=246810", "type:@etInputPin=246810"))
        assertTrue("on ${run.driver.top}", run.driver.top is MainActivity)
    }

    @Test
    fun `the member turns biometric unlock on with the PIN and a fingerprint, and off again`() {
        val run = Jobs.start()
        // Robolectric's biometric manager reports that it can authenticate before the login
        // starts, so the app finds biometrics available.
        Shadow.extract<ShadowBiometricManager>(run.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        run.perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton", "tap:Send via WhatsApp", "type:@pinView=\${otp:62${Jobs.PHONE}}",
            "type:@etInputPin=123456"))
        // "Yes sure" on the ask after the login opens the settings with the switch
        run.perform(listOf("tap:Yes sure", "tap:@switchBiometric", "type:@etInputPin=123456", "fingerprint:match"))
        val switch = run.driver.top!!.findViewById<CompoundButton>(R.id.switchBiometric)
        assertTrue("on ${run.driver.top}", switch.isChecked)
        // The switch read before stays the same view; one more tap must leave it unchecked, with
        // no PIN or fingerprint asked.
        run.perform("tap:@switchBiometric")
        assertFalse(switch.isChecked)
    }

    /** Dewi logs in: on a device the stand-in already knows, the login asks for the PIN without an OTP. */
    private fun loggedIn(): AppRun = Jobs.start().apply {
        perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
        if (texts().any { it.startsWith("Send via WhatsApp") }) perform("tap:Send via WhatsApp")
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62${Jobs.PHONE}}")
        perform("type:@etInputPin=123456")
        if (texts().any { it.startsWith("Maybe later") }) perform("tap:Maybe later")
        assertTrue("on ${driver.top}", driver.top is MainActivity)
    }

    private fun member(run: AppRun, id: String): JSONObject {
        val members = JSONObject(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).getJSONArray("members")
        return (0 until members.length()).map { members.getJSONObject(it) }.first { it.getString("id") == id }
    }

}
