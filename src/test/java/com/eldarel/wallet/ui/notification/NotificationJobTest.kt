/*
 * Checks how a signed-in member gets notifications: a push handed straight to the FCM service, the
 * in-app inbox, and the notification preference screen. Each test first runs loggedIn() to reach
 * the signed-in app, then drives it through AppRun's perform scripts. A test passes on either what
 * Robolectric's NotificationManager shadow holds or what the server recorded. The server's records
 * are read as JSON through stored().
 */
package com.eldarel.wallet.ui.notification

import android.app.Notification
import android.app.NotificationManager
import com.eldarel.wallet.R
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.common.closePopUp
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.services.firebase.FcmService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationJobTest {

    /** Jobs.loggedIn, less the OTP step when the stand-in (shared by this JVM's tests) already knows the device. */
    private fun loggedIn() = Jobs.start().apply {
        perform(listOf("type:@etInput=${Jobs.PHONE}", "tap:@continueButton"))
        // The WhatsApp choice appears only on some runs, so it is tapped only when its text is on
        // screen.
        if (texts().any { it.startsWith("Send via WhatsApp") }) perform("tap:Send via WhatsApp")
        // The escaped dollar keeps the ${otp:...} text literal in the string handed to perform,
        // and only Jobs.PHONE is filled in. The step runs only while PinActivity is not yet on
        // top.
        if (driver.top !is PinActivity) perform("type:@pinView=\${otp:62${Jobs.PHONE}}")
        perform("type:@etInputPin=123456")
        // This prompt is optional too, so it is dismissed only when it appears.
        if (texts().any { it.startsWith("Maybe later") }) perform("tap:Maybe later")
    }

    /**
     * Keeps the snapshot's "notifications" entries whose memberId is MBR-1001. The call throws if
     * the snapshot has no such array.
     */
    private fun memberNotifications(run: com.eldarel.wallet.start.AppRun) =
        stored(run).getAsJsonArray("notifications").map { it.asJsonObject }.filter { it["memberId"].asString == "MBR-1001" }

    /** What the stand-in stored (read through the sandbox's own Gson). */
    private fun stored(run: com.eldarel.wallet.start.AppRun) =
        com.google.gson.JsonParser.parseString(run.server.javaClass.getMethod("snapshot").invoke(run.server).toString()).asJsonObject

    @Test
    fun `a push handed to the app's FCM service shows as a notification`() {
        val run = loggedIn()
        // The data keys carry the alert, title and modal texts. The test expects the ALERT value
        // to become the shown notification's text.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("com.urbanairship.push.ALERT", "You reached Gold")
            .addData("com.urbanairship.title", "Level up")
            .addData("LevelUpModalMessage", "Welcome to Gold")
            .build()
        // setupService builds the service and runs its onCreate, so onMessageReceived sees a
        // created service.
        val service = Robolectric.setupService(FcmService::class.java)
        // FCM hands a message to the service on a worker thread, as here.
        Thread { service.onMessageReceived(message) }.apply { start(); join() }
        // Lets the main-looper work that the service posted run before the notification manager is
        // read.
        run.settle()

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications
        // Exactly one notification is expected, so any other notification posted during login
        // would fail this count.
        assertEquals(1, shown.size)
        assertEquals("You reached Gold", shown[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun `the inbox lists the member's notifications and opening one marks it read`() {
        val run = loggedIn()
        // From the home screen reached by login, the @iconBack view leads to the list checked
        // below.
        run.perform("tap:@iconBack")
        // The screen's texts are the failure message, so a miss shows what was listed instead.
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Vouchers for you") })

        run.perform("tap:Vouchers for you")
        // Reads the read flag back from the server's records, so it checks that the server
        // received the mark. first throws if NTF-1002 is absent.
        assertTrue(memberNotifications(run).first { it["id"].asString == "NTF-1002" }["isRead"].asBoolean)
    }

    @Test
    fun `a chosen notification preference is saved on the preferences server`() {
        val run = loggedIn()
        // Each tap waits for its text first. "250,000" is the text that marks the card's screen as
        // loaded.
        run.perform(listOf("wait:Kopi Kita Rewards", "tap:Kopi Kita Rewards", "wait:250,000"))
        // A pop-up covers the card screen, and it must be closed before @bNotification can be
        // tapped.
        run.closePopUp()
        run.perform("tap:@bNotification")
        // Leaving with back comes after the choice. The saved record is then read straight from
        // the server.
        run.perform(listOf("wait:WEEKLY", "tap:WEEKLY", "back"))
        val prefs = stored(run).getAsJsonArray("notificationPrefs").map { it.asJsonObject }.first { it["customerId"].asString == "MBR-1001" }
        // Picking the WEEKLY label is expected to store MAX_1_PER_WEEK as the email value for
        // customer MBR-1001.
        assertEquals("MAX_1_PER_WEEK", prefs["email"].asString)
    }

}
