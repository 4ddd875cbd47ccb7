package com.eldarel.wallet.start

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.QueuedWork
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.Selection
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.eldarel.wallet.common.FeatureSplits
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.security.KeyStore
import java.time.Duration
import java.util.Base64
import java.util.Properties
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import stubs.device.AndroidKeyStoreProvider
import stubs.device.DeviceSettings
import stubs.device.DeviceShadows
import stubs.device.DeviceStandIns
import stubs.device.StandInContacts
import stubs.device.StandInGallery
import stubs.server.WalletServer

/**
 * One run of the app as a device runs it, under Robolectric (the test class needs @LazyApplication(ON), so that the
 * Application is made here): the settings point the app at the server stand-in, the device stand-ins are installed
 * before Application.onCreate, the app's files, databases, preferences and keystore keys of earlier runs are put back,
 * then the Application from the manifest is created (attachBaseContext, onCreate, its DI graph) and activities are
 * started from intents, with the main looper run as the device runs it. User actions are applied to whatever screen
 * shows; after each one the screen is reported (texts, and a PNG when a screens folder is given). [save] keeps the
 * state for the next run.
 *
 * Actions, one per step, made as a person's finger makes them (touches dispatched to the window at the view's point on
 * screen: the view's own, or a dialog or popup over it, which takes a touch outside it; none while the system's
 * permission dialog shows; a view below the fold is scrolled into sight first): `tap:<text>` or `tap:@<id>` (at the
 * view's centre, or `tap:@<id>@80%,50%` at that point of it; `tap:<text>#2`: the second view showing it),
 * `press:<text or @id>` (a long press), `type:@<id>=<text>` (key
 * by key into the field with that id, or the first field inside it, after its old text is deleted), `pull[:<text or
 * @id>]` (pull to refresh), `swipe2:left` (two fingers; also right, up, down), `back`, `wait:<text>` (until the text
 * shows); what the device answers: `allow`, `deny` (the permission dialog), `fingerprint:match`,
 * `fingerprint:nomatch` (the biometric prompt), `push:<JSON object>` (an FCM message's data, handed to the app's
 * messaging service), `notification:<text>` (opens the notification that shows the text).
 * `${otp:<phone or e-mail>}` in a text is the OTP the server stand-in last issued to that contact.
 */
class AppRun(
    private val stateDir: File,
    private val screensDir: File?,
    val server: WalletServer,
    private val timeoutMs: Long = 30_000,
    /** the system's permission dialog takes the touches and back while it shows, as on a device (the start's) */
    private val modalPermissionDialog: Boolean = false,
) {
    lateinit var app: Application
        private set
    lateinit var driver: ActivityDriver
        private set
    lateinit var screen: Screen
        private set
    lateinit var device: DeviceApps
        private set
    private var step = 0
    private var toasts = 0
    private val notified = mutableSetOf<Notification>()
    private val log = StringBuilder()

    /** Creates the Application from the manifest, after the state of earlier runs is back in place. */
    fun createApplication(): Application {
        pointAppAt(server)
        // a window that wraps its content is as big as its views ask, as the device's window manager sizes it (Robolectric
        // gives it the display's size, and a dialog measured at that width was laid out narrower, its last lines cut off)
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        restoreKeys(File(stateDir, KEYSTORE))
        copyTree(File(stateDir, APP_DATA), dataDir())
        // (the monitor holds its callbacks weakly: this one captures nothing, so that it stays)
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { application, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                DeviceStandIns.install(application)
                FeatureSplits.install(application)
                phone(application)
            }
        }
        app = RuntimeEnvironment.getApplication()
        device = DeviceApps(app, File(stateDir, PERMISSIONS))
        driver = ActivityDriver(app, device)
        screen = Screen(driver)
        shadowOf(Looper.getMainLooper()).idle()
        println("[start] ${app.javaClass.name} created; injected: " + injectedFields(app))
        return app
    }

    /** The Application's @Inject fields, each of which the DI graph must have set. */
    private fun injectedFields(app: Application): String =
        generateSequence<Class<*>>(app.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .filter { it.isAnnotationPresent(javax.inject.Inject::class.java) }
            .joinToString { field ->
                field.isAccessible = true
                if (field.get(app) == null) fail("${field.name} of ${app.javaClass.simpleName} was not injected")
                "${field.name} (${field.type.simpleName})"
            }

    /** The launcher activity's intent, as the home screen sends it. */
    fun launcherIntent(): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun launch(intent: Intent = launcherIntent()) {
        driver.start(intent)
        settle()
        report("launch")
    }

    /** Applies the actions one after another, reporting the screen after each. */
    fun perform(actions: List<String>) {
        for (action in actions) perform(action)
    }

    fun perform(action: String) {
        try {
            when {
                modalPermissionDialog && device.asking != null && TOUCH.containsMatchIn(action) -> println("[start] the permission dialog takes the touch")
                action == "back" -> back()
                action == "allow" || action == "deny" -> device.answer(action == "allow")
                action.startsWith("tap:") -> tap(resolve(action.removePrefix("tap:")))
                action.startsWith("press:") -> tap(resolve(action.removePrefix("press:")),
                    ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100L)
                action.startsWith("type:") -> {
                    val (target, text) = action.removePrefix("type:").split("=", limit = 2)
                        .let { if (it.size == 2) it[0] to it[1] else fail("type needs @id=text: $action") }
                    type(target, resolve(text))
                }
                action == "pull" || action.startsWith("pull:") -> pull(resolve(action.removePrefix("pull").removePrefix(":")))
                action.startsWith("swipe2:") -> swipe2(action.removePrefix("swipe2:"))
                action == "fingerprint:match" || action == "fingerprint:nomatch" -> fingerprint(action.endsWith(":match"))
                action.startsWith("push:") -> push(action.removePrefix("push:"))
                action.startsWith("notification:") -> openNotification(resolve(action.removePrefix("notification:")))
                action.startsWith("wait:") -> waitFor(resolve(action.removePrefix("wait:")))
                else -> fail("unknown action: $action")
            }
            settle()
        } catch (e: Throwable) {
            report("$action (failed)")
            throw e
        }
        report(action)
    }

    /**
     * Runs the main looper (and the clock with it) until the screen stays the same for a while, and no call of the app to
     * a server is on its way nor other work of the app in the background ([working]): while one is, the user waits for
     * its answer (up to start.timeout), as for a screen that moves (up to [maxMs]).
     */
    fun settle(quietMs: Long = 600, maxMs: Long = 5_000) {
        val looper = shadowOf(Looper.getMainLooper())
        var lastTexts = emptyList<String>()
        val start = System.currentTimeMillis()
        var quietSince = start
        while (true) {
            val busy = !looper.isIdle
            looper.idle()
            screen.frame()
            val changed = driver.update()
            val texts = screen.texts()
            val now = System.currentTimeMillis()
            if (busy || changed || texts != lastTexts) quietSince = now
            lastTexts = texts
            val calling = DeviceShadows.OkHttpClientShadow.calling() || working()
            if (!calling && now - quietSince >= quietMs || now - start >= if (calling) timeoutMs else maxMs) return
            Thread.sleep(TICK_MS)
            looper.idleFor(Duration.ofMillis(TICK_MS))
        }
    }

    /**
     * Whether the app's background work is under way (the user sees it as a screen that waits): a worker of the
     * coroutines' Dispatchers.IO / Default or Room's disk thread is running a task, e.g. a login's database writes between
     * its calls, before the coroutine hands its result to the main thread.
     */
    private fun working(): Boolean = Thread.getAllStackTraces().any { (thread, stack) ->
        WORKERS.any { thread.name.startsWith(it) } && stack.none { "${it.className}.${it.methodName}" in IDLE }
    }

    fun waitFor(text: String) {
        val end = System.currentTimeMillis() + timeoutMs
        while (screen.texts().none { it.contains(text, ignoreCase = true) }) {
            if (System.currentTimeMillis() > end) fail("\"$text\" did not show within ${timeoutMs / 1000} s")
            settle(quietMs = 200, maxMs = 500)
        }
    }

    /** A finger's tap (held for [holdMs]: a long press) on the view, or at the point `@x%,y%` of it. */
    fun tap(target: String, holdMs: Long = 0) {
        val at = POINT.find(target)
        val name = if (at == null) target else target.substring(0, at.range.first)
        val view = reveal(name) ?: fail("nothing to tap: $name")
        val (window, points) = receiver(view.rootView,
            listOf(pointOf(view, at?.let { PointF(it.groupValues[1].toFloat() / 100, it.groupValues[2].toFloat() / 100) })))
        val down = SystemClock.uptimeMillis()
        fingers(window, down, true, points)
        if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        fingers(window, down, false, points)
    }

    /**
     * The window a finger at [points] of [window] touches, and the points in it: the topmost window on screen that holds
     * the first point, or is modal (a dialog's or a popup's window takes the touches outside it too).
     */
    private fun receiver(window: View, points: List<PointF>): Pair<View, List<PointF>> {
        val from = screen.origin(window)
        for (top in screen.windows().reversed()) {
            val at = screen.origin(top)
            val moved = points.map { PointF(it.x + from.x - at.x, it.y + from.y - at.y) }
            val flags = (top.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            if (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            val inside = moved[0].x >= 0 && moved[0].y >= 0 && moved[0].x < top.width && moved[0].y < top.height
            if (inside || flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0) return top to moved
        }
        return window to points
    }

    /** Types as a keyboard does: the field's text is deleted, then each character goes in at the cursor, one at a time. */
    fun type(target: String, text: String) {
        val view = reveal(target) ?: fail("no field: $target")
        val field = view as? EditText ?: firstField(view) ?: view as? TextView ?: fail("$target is no text field")
        field.requestFocus()
        if (field !is EditText) {
            field.text = text
            return
        }
        if (field.text.isNotEmpty()) field.text.clear()
        for (c in text) {
            val editable = field.text
            val (start, end) = Selection.getSelectionStart(editable) to Selection.getSelectionEnd(editable)
            editable.replace(minOf(start, end).coerceAtLeast(0), maxOf(start, end).coerceAtLeast(0), c.toString())
        }
    }

    /** A finger pulls down from the top of the view (or the middle of the top window) by 40 % of the window's height. */
    fun pull(target: String) {
        val view = if (target.isEmpty()) screen.windows().last() else reveal(target) ?: fail("nothing to pull: $target")
        drag(view.rootView, listOf(pointOf(view, PointF(0.5f, if (target.isEmpty()) 0.3f else 0.1f))), 0f, view.rootView.height * 0.4f)
    }

    /** Two fingers, one above the other, swipe across 60 % of the top window to the left, right, up or down. */
    fun swipe2(direction: String) {
        val window = screen.windows().last()
        val (dx, dy) = when (direction) {
            "left" -> -0.6f to 0f
            "right" -> 0.6f to 0f
            "up" -> 0f to -0.6f
            "down" -> 0f to 0.6f
            else -> fail("swipe2 goes left, right, up or down: $direction")
        }
        val x = window.width * (0.5f - dx / 2)
        val y = window.height * (0.45f - dy / 2)
        drag(window, listOf(PointF(x, y), PointF(x, y + window.height * 0.1f)), window.width * dx, window.height * dy)
    }

    /** A finger on the sensor of the biometric prompt that shows: one that is enrolled, or another one. */
    fun fingerprint(recognised: Boolean) {
        ShadowBiometricPrompt.getCurrentPrompt() ?: fail("no biometric prompt shows")
        if (recognised) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() else ShadowBiometricPrompt.failCurrentSessionOnce()
    }

    /**
     * An FCM message with the data of the JSON object, handed to the messaging service that the app's manifest names, on
     * a worker thread, as Google Play services hands it.
     */
    fun push(json: String) {
        val data = JSONObject(json)
        val message = RemoteMessage.Builder("stand-in@fcm.googleapis.com")
            .apply { data.keys().forEach { addData(it, data.get(it).toString()) } }.build()
        val service = app.packageManager.queryIntentServices(Intent(MESSAGING_EVENT).setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo ?: fail("no service of the app takes FCM messages")
        val instance = Robolectric.buildService(Class.forName(service.name).asSubclass(FirebaseMessagingService::class.java))
            .create().get()
        Thread { instance.onMessageReceived(message) }.apply { start(); join() }
    }

    /** Opens, from the notification shade, the notification that shows the text (its content intent). */
    fun openNotification(text: String) {
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = manager.activeNotifications.firstOrNull { describe(it.notification).contains(text, ignoreCase = true) }
            ?: fail("no notification shows \"$text\"")
        (shown.notification.contentIntent ?: fail("the notification opens nothing")).send()
        if (shown.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(shown.tag, shown.id)
    }

    fun back() {
        val window = screen.windows().last()
        val dialog = screen.dialogs().lastOrNull()
        when {
            modalPermissionDialog && device.asking != null -> device.answer(null)
            // a popup window (a menu) on top closes on back
            window !== driver.top?.window?.decorView && screen.dialogs().none { it.window?.decorView === window } ->
                for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            dialog != null -> dialog.onBackPressed()
            else -> (driver.top ?: fail("no activity")).onBackPressed()
        }
    }

    /** The visible texts now. */
    fun texts(): List<String> = screen.texts()

    /** The state for the next run: the app's data folder and the keystore's keys (the server keeps its own). */
    fun save() {
        QueuedWork.waitToFinish()
        val target = File(stateDir, APP_DATA)
        target.deleteRecursively()
        copyTree(dataDir(), target) { it.name != "cache" && it.name != "code_cache" }
        saveKeys(File(stateDir, KEYSTORE))
    }

    fun report(label: String) {
        step++
        val name = "%02d-%s".format(step, label.replace(Regex("[^A-Za-z0-9@._-]+"), "_").take(60))
        val windows = screen.windows()
        val where = (listOfNotNull(driver.top?.javaClass?.simpleName) + windows.drop(1).map { window ->
            (screen.dialogs().firstOrNull { it.window?.decorView === window } ?: window).javaClass.simpleName
        }).joinToString(" + ")
        val lines = mutableListOf("== $name  [$where]")
        screen.texts().forEach { lines += "  $it" }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            lines += "  toast: ${ShadowToast.getTextOfLatestToast()}"
        }
        for (shown in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications) {
            if (notified.add(shown)) lines += "  notification: ${describe(shown)}"
        }
        device.asking?.let { lines += "  permission dialog: ${it.joinToString()} (allow / deny)" }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { lines += "  biometric prompt: ${it.title} (fingerprint:match / nomatch)" }
        if (screensDir != null) {
            val png = File(screensDir, "$name.png")
            screen.png(png, device.asking)
            lines += "  ($png)"
        }
        lines.forEach { println(it) }
        log.append(lines.joinToString("\n", postfix = "\n"))
        screensDir?.let { File(it, "screens.txt").writeText(log.toString()) }
    }

    private fun resolve(text: String): String = OTP.replace(text) { m ->
        server.lastOtp(m.groupValues[1]) ?: fail("the server stand-in issued no OTP to ${m.groupValues[1]}")
    }

    /** The view showing the target, or with its id; `<target>#<n>`: the n-th of them (a text that ends so, if none). */
    private fun find(target: String): View? {
        val nth = NTH.find(target)
        if (nth != null) find(target.substring(0, nth.range.first), nth.groupValues[1].toInt())?.let { return it }
        return find(target, 1)
    }

    private fun find(target: String, n: Int): View? {
        val views = screen.views()
        if (target.startsWith("@")) {
            val id = target.removePrefix("@")
            return views.filter { Screen.idOf(it) == id }.getOrNull(n - 1)
        }
        return listOf<(View) -> Boolean>(
            { it is TextView && it.text?.toString()?.trim().equals(target, ignoreCase = true) },
            { it is EditText && it.text.isNullOrEmpty() && it.hint?.toString().equals(target, true) },
            { it.contentDescription?.toString().equals(target, ignoreCase = true) },
            { it is TextView && it.text?.toString()?.contains(target, ignoreCase = true) == true },
        ).firstNotNullOfOrNull { match -> views.filter(match).takeIf { it.isNotEmpty() } }?.getOrNull(n - 1)
    }

    /** The view showing the target; when none shows, the list or scroll view on top is scrolled down (as a finger
     * scrolls it) until one does. */
    private fun reveal(target: String): View? {
        repeat(SCROLLS) {
            find(target)?.let { return it }
            val list = screen.views().firstOrNull { it.canScrollVertically(1) } ?: return null
            if (list is AbsListView) list.scrollListBy(list.height * 2 / 3) else list.scrollBy(0, list.height * 2 / 3)
            settle(quietMs = 200)
        }
        return find(target)
    }

    /**
     * Where a finger touches the view, in its window: at the fractions [at] of it, or else at the middle of what shows of
     * it. A view whose point is out of sight is first brought into it, as scrolling does; one that stays out of sight
     * (below the fold of a screen that does not scroll, covered by its parent's bounds, or of no size) can't be touched.
     */
    private fun pointOf(view: View, at: PointF?): PointF {
        val shown = Rect()
        fun point(partly: Boolean): PointF? {
            val origin = IntArray(2).also { view.getLocationInWindow(it) }
            val fraction = at ?: PointF(0.5f, 0.5f)
            val point = PointF(origin[0] + (view.width - 1) * fraction.x, origin[1] + (view.height - 1) * fraction.y)
            if (!view.getGlobalVisibleRect(shown)) return null
            if (at == null && partly) point.set(shown.exactCenterX(), shown.exactCenterY())
            return point.takeIf { shown.contains(it.x.toInt(), it.y.toInt()) }
        }
        point(partly = false)?.let { return it }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        settle(quietMs = 200)
        val origin = IntArray(2).also { view.getLocationInWindow(it) }
        return point(partly = true) ?: fail("${Screen.idOf(view)?.let { "@$it" } ?: view.javaClass.simpleName} (${view.width}x" +
            "${view.height} px at ${origin[0]},${origin[1]} of a ${view.rootView.width}x${view.rootView.height} window) is out of " +
            "sight, and nothing scrolls it into sight")
    }

    /** The fingers at [points] of the window go down one after another (the first first), or up the other way round. */
    private fun fingers(window: View, downTime: Long, down: Boolean, points: List<PointF>) {
        for (i in if (down) points.indices else points.indices.reversed()) {
            val action = when {
                i == 0 -> if (down) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_UP
                down -> MotionEvent.ACTION_POINTER_DOWN or (i shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                else -> MotionEvent.ACTION_POINTER_UP or (i shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
            }
            window.dispatchTouchEvent(touch(downTime, action, points.take(i + 1)))
        }
    }

    /** The fingers go down at [points], move together by [dx], [dy] in ten steps of 16 ms, and go up. */
    private fun drag(on: View, at: List<PointF>, dx: Float, dy: Float) {
        val (window, points) = receiver(on, at)
        val down = SystemClock.uptimeMillis()
        fingers(window, down, true, points)
        var moved = points
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            moved = points.map { PointF(it.x + dx * step / 10, it.y + dy * step / 10) }
            window.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, moved))
        }
        fingers(window, down, false, moved)
    }

    private fun touch(downTime: Long, action: Int, points: List<PointF>): MotionEvent = MotionEvent.obtain(downTime,
        SystemClock.uptimeMillis(), action, points.size,
        Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
        Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].x; y = points[i].y; pressure = 1f; size = 1f } },
        0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)

    private fun describe(notification: Notification): String = listOfNotNull(
        notification.extras.getCharSequence(Notification.EXTRA_TITLE), notification.extras.getCharSequence(Notification.EXTRA_TEXT),
    ).joinToString(" / ")

    private fun firstField(view: View): EditText? =
        if (view is EditText) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstField(g.getChildAt(it)) } }

    private fun dataDir(): File =
        RuntimeEnvironment.getTempDirectory().createIfNotExists("$PACKAGE-dataDir").toFile()

    private fun restoreKeys(file: File) {
        AndroidKeyStoreProvider.install()
        if (!file.exists()) return
        val keys = Properties().apply { file.inputStream().use { load(it) } }
        val store = KeyStore.getInstance(KEYSTORE_TYPE).apply { load(null) }
        for (alias in keys.stringPropertyNames()) {
            val (algorithm, encoded) = keys.getProperty(alias).split(":", limit = 2)
            store.setKeyEntry(alias, SecretKeySpec(Base64.getDecoder().decode(encoded), algorithm), null, null)
        }
    }

    private fun saveKeys(file: File) {
        val store = KeyStore.getInstance(KEYSTORE_TYPE).apply { load(null) }
        val keys = Properties()
        for (alias in store.aliases()) {
            val key = store.getKey(alias, null) as? SecretKey ?: continue
            keys.setProperty(alias, key.algorithm + ":" + Base64.getEncoder().encodeToString(key.encoded))
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { keys.store(it, "keys of the device's keystore stand-in") }
    }

    private fun fail(message: String): Nothing = throw AssertionError(message)

    companion object {
        const val PACKAGE = "com.eldarel.wallet"
        const val APP_DATA = "app"
        const val KEYSTORE = "keystore.properties"
        const val KEYSTORE_TYPE = "AndroidKeyStore"
        const val PERMISSIONS = "permissions.properties"
        const val TICK_MS = 50L
        /** the app's worker threads (the coroutines' scheduler, Room's disk executor) and where they wait for a task */
        private val WORKERS = listOf("DefaultDispatcher-worker", "arch_disk_io")
        private val IDLE = setOf("kotlinx.coroutines.scheduling.CoroutineScheduler\$Worker.park",
            "kotlinx.coroutines.scheduling.CoroutineScheduler\$Worker.tryPark", "java.util.concurrent.ThreadPoolExecutor.getTask")
        const val SCROLLS = 20
        const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        private val OTP = Regex("""\$\{otp:([^}]+)}""")
        private val POINT = Regex("""@(\d+)%,(\d+)%$""")
        private val NTH = Regex("""#(\d+)$""")
        /** the actions a finger (or the keyboard) makes on the screen */
        private val TOUCH = Regex("^(tap|press|type|pull|swipe2)\\b")

        /**
         * What the phone is: in touch mode, with view animations that run as its frames are drawn (Screen.frame; in
         * Robolectric's legacy graphics, which draw no frames, Robolectric runs them), in its region (device.region, default the app's market, ID), with a fingerprint enrolled (unless device.fingerprint is
         * none), the contacts of the contacts stand-in and the gallery's images.
         */
        private fun phone(application: Application) {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
            ShadowView.setUseRealViewAnimations(Screen.drawsFrames())
            val region = (DeviceSettings.get(DeviceSettings.REGION) ?: "ID").lowercase()
            shadowOf(application.getSystemService(TelephonyManager::class.java)).apply {
                setNetworkCountryIso(region)
                setSimCountryIso(region)
            }
            Shadow.extract<ShadowBiometricManager>(application.getSystemService(BiometricManager::class.java))
                .setCanAuthenticate(DeviceSettings.get(DeviceSettings.FINGERPRINT) != "none")
            ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, StandInContacts().apply {
                attachInfo(application, ProviderInfo().apply { authority = ContactsContract.AUTHORITY })
            })
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, StandInGallery().apply {
                attachInfo(application, ProviderInfo().apply { authority = MediaStore.AUTHORITY })
            })
        }

        /** The settings that native-lib hands the app (NativeHandler): the server stand-in's address and credential. */
        fun pointAppAt(server: WalletServer) {
            System.setProperty("getBaseUrlProduction", server.baseUrl())
            System.setProperty("getNotifPreferencesBaseProduction", server.notificationPrefBase())
            System.setProperty("a", server.basicCredential())
            System.setProperty("getUserNotificationBasic", server.basicCredential())
            // the S3 stand-in (on the same server) takes any key pair
            System.setProperty("getAwsAccessKey", "stand-in")
            System.setProperty("getAwsSecretKey", "stand-in")
            // the card token call (RemoteDataModuleKt) goes to the server stand-in's v1/tokens
            System.setProperty("stripe.api.url", server.baseUrl())
        }

        fun copyTree(from: File, to: File, keep: (File) -> Boolean = { true }) {
            if (!from.isDirectory) return
            from.listFiles()?.filter(keep)?.forEach { f ->
                val t = File(to, f.name)
                if (f.isDirectory) copyTree(f, t, keep) else {
                    t.parentFile?.mkdirs()
                    f.copyTo(t, overwrite = true)
                }
            }
        }
    }
}
