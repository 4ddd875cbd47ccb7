package com.eldarel.wallet.common

import android.Manifest
import android.os.Looper
import app.dialog.InAppNotificationDialog
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.perma.PermaDatabase
import com.eldarel.wallet.start.AppRun
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import stubs.server.WalletServer

/**
 * A job's run from the app's start: a server stand-in of its own (fresh from the seed, so that one job's OTPs, devices
 * and orders don't change another's), a fresh device, the app launched from its launcher.
 */
object Jobs {
    /** The seed member Dewi (PIN 123456). */
    const val PHONE = "81234567890"

    private var server: WalletServer? = null
    private var last: AppRun? = null

    /** A fresh device's start, past the one-time onboarding pages. */
    fun start(): AppRun = firstStart().apply { perform("tap:@buttonAction") }

    fun firstStart(): AppRun {
        Files.createDirectories(Path.of("target"))
        // on the same port each time: the app's singletons keep the base URL for the JVM, as for a process
        val port = server?.port() ?: 0
        server?.stop()
        val fresh = WalletServer.start(port, Files.createTempDirectory(Path.of("target"), "server-data"))
        server = fresh
        // the previous run's process ends: its process-wide databases go (a new device opens its own) and, once the
        // new Application is made, its screens (which would call the new server with their old token, and a 401
        // logs the member out)
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        for (db in listOf(CacheDatabase::class.java, CatalogDatabase::class.java, PermaDatabase::class.java)) {
            db.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        val run = AppRun(Files.createTempDirectory(Path.of("target"), "job").toFile(), null, fresh)
        run.createApplication()
        // (a window the previous run left mid-layout fails its teardown: its traversal's barrier went with that looper)
        last?.driver?.let { runCatching { it.finishAll(); shadowOf(Looper.getMainLooper()).idle() } }
        last = run
        run.launch()
        return run
    }

    /**
     * Logs a member in as a person does: the phone number, the way the OTP comes (WhatsApp, where the app offers a
     * choice), the OTP the stand-in sent, the PIN; the biometric ask that follows is put off.
     */
    fun loggedIn(phone: String = PHONE, pin: String = "123456"): AppRun = start().apply {
        perform(listOf("type:@etInput=$phone", "tap:@continueButton"))
        if (texts().any { it.startsWith("Send via WhatsApp") }) perform("tap:Send via WhatsApp")
        perform(listOf("type:@pinView=\${otp:62$phone}", "type:@etInputPin=$pin"))
        // a member of one card lands on its detail: Budi's Kopi Kita Rewards card's pop-up comes over the biometric ask
        if (driver.top is CardDetailActivity) closePopUp()
        if (texts().any { it.startsWith("Maybe later") }) perform("tap:Maybe later")
    }
}

/** The camera (allowed) sees a QR code of [text]. */
fun AppRun.cameraSees(text: String) {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    val file = File.createTempFile("qrcode", ".png", File("target"))
    ImageIO.write(image, "png", file)
    System.setProperty("device.camera.image", file.absolutePath)
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
}

/**
 * The pop-up a PRG-1 card's detail shows at its first opening in a session (IAN-1), closed as a member closes it: once
 * its image is in, its Close. Returns the pop-up.
 */
fun AppRun.closePopUp(): InAppNotificationDialog {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        val popup = screen.dialogs().filterIsInstance<InAppNotificationDialog>().firstOrNull { it.hasImage() }
        if (popup != null) return popup.also { perform("tap:@ivClose") }
        if (System.currentTimeMillis() > end) throw AssertionError("no pop-up with its image over ${driver.top}: ${texts()}")
        settle(quietMs = 200, maxMs = 500)
    }
}
