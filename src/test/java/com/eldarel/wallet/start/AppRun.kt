package com.eldarel.wallet.start

import android.app.Application
import android.app.QueuedWork
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.eldarel.wallet.common.FeatureSplits
import java.io.File
import java.security.KeyStore
import java.time.Duration
import java.util.Base64
import java.util.Properties
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.device.AndroidKeyStoreProvider
import stubs.device.DeviceStandIns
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
 * Actions, one per step: `tap:<text>` or `tap:@<id>` (a view with that text, or id; its clickable parent is clicked),
 * `type:@<id>=<text>` (into the field with that id, or the first field inside it), `back`, `wait:<text>` (until the
 * text shows). `${otp:<phone or e-mail>}` in a text is the OTP the server stand-in last issued to that contact.
 */
class AppRun(
    private val stateDir: File,
    private val screensDir: File?,
    val server: WalletServer,
    private val timeoutMs: Long = 30_000,
) {
    lateinit var app: Application
        private set
    lateinit var driver: ActivityDriver
        private set
    lateinit var screen: Screen
        private set
    private var step = 0
    private var toasts = 0
    private val log = StringBuilder()

    /** Creates the Application from the manifest, after the state of earlier runs is back in place. */
    fun createApplication(): Application {
        pointAppAt(server)
        restoreKeys(File(stateDir, KEYSTORE))
        copyTree(File(stateDir, APP_DATA), dataDir())
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { application, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                DeviceStandIns.install(application)
                FeatureSplits.install(application)
            }
        }
        app = RuntimeEnvironment.getApplication()
        driver = ActivityDriver(app)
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
                action == "back" -> back()
                action.startsWith("tap:") -> tap(resolve(action.removePrefix("tap:")))
                action.startsWith("type:") -> {
                    val (target, text) = action.removePrefix("type:").split("=", limit = 2)
                        .let { if (it.size == 2) it[0] to it[1] else fail("type needs @id=text: $action") }
                    type(target, resolve(text))
                }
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

    /** Runs the main looper (and the clock with it) until the screen stays the same for a while. */
    fun settle(quietMs: Long = 600, maxMs: Long = 5_000) {
        val looper = shadowOf(Looper.getMainLooper())
        var lastTexts = emptyList<String>()
        val start = System.currentTimeMillis()
        var quietSince = start
        while (true) {
            val busy = !looper.isIdle
            looper.idle()
            val changed = driver.update()
            val texts = screen.texts()
            val now = System.currentTimeMillis()
            if (busy || changed || texts != lastTexts) quietSince = now
            lastTexts = texts
            if (now - quietSince >= quietMs || now - start >= maxMs) return
            Thread.sleep(TICK_MS)
            looper.idleFor(Duration.ofMillis(TICK_MS))
        }
    }

    fun waitFor(text: String) {
        val end = System.currentTimeMillis() + timeoutMs
        while (screen.texts().none { it.contains(text, ignoreCase = true) }) {
            if (System.currentTimeMillis() > end) fail("\"$text\" did not show within ${timeoutMs / 1000} s")
            settle(quietMs = 200, maxMs = 500)
        }
    }

    fun tap(target: String) {
        val view = find(target) ?: fail("nothing to tap: $target")
        val clickable = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        // A list row is tapped as the device taps it: the list's item click, which a plain click on the list lacks.
        val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is android.widget.AdapterView<*> }
        if (row != null && !row.isClickable) {
            val list = row.parent as android.widget.AdapterView<*>
            val position = list.getPositionForView(row)
            list.performItemClick(row, position, list.getItemIdAtPosition(position))
            return
        }
        clickable.performClick()
    }

    fun type(target: String, text: String) {
        val view = find(target) ?: fail("no field: $target")
        val field = view as? EditText ?: firstField(view) ?: view as? TextView ?: fail("$target is no text field")
        field.requestFocus()
        field.setText(text)
    }

    fun back() {
        val dialog = screen.dialogs().lastOrNull()
        if (dialog != null) dialog.onBackPressed() else (driver.top ?: fail("no activity")).onBackPressed()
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
        val where = (listOfNotNull(driver.top?.javaClass?.simpleName) +
            screen.dialogs().map { it.javaClass.simpleName }).joinToString(" + ")
        val lines = mutableListOf("== $name  [$where]")
        screen.texts().forEach { lines += "  $it" }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            lines += "  toast: ${ShadowToast.getTextOfLatestToast()}"
        }
        if (screensDir != null) {
            val png = File(screensDir, "$name.png")
            screen.png(png)
            lines += "  ($png)"
        }
        lines.forEach { println(it) }
        log.append(lines.joinToString("\n", postfix = "\n"))
        screensDir?.let { File(it, "screens.txt").writeText(log.toString()) }
    }

    private fun resolve(text: String): String = OTP.replace(text) { m ->
        server.lastOtp(m.groupValues[1]) ?: fail("the server stand-in issued no OTP to ${m.groupValues[1]}")
    }

    private fun find(target: String): View? {
        val views = screen.views()
        if (target.startsWith("@")) {
            val id = target.removePrefix("@")
            return views.firstOrNull { Screen.idOf(it) == id }
        }
        val texts = views.filterIsInstance<TextView>()
        return texts.firstOrNull { it.text?.toString()?.trim().equals(target, ignoreCase = true) }
            ?: texts.firstOrNull { it is EditText && it.text.isNullOrEmpty() && it.hint?.toString().equals(target, true) }
            ?: views.firstOrNull { it.contentDescription?.toString().equals(target, ignoreCase = true) }
            ?: texts.firstOrNull { it.text?.toString()?.contains(target, ignoreCase = true) == true }
    }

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
        const val TICK_MS = 50L
        private val OTP = Regex("""\$\{otp:([^}]+)}""")

        /** The settings that native-lib hands the app (NativeHandler): the server stand-in's address and credential. */
        fun pointAppAt(server: WalletServer) {
            System.setProperty("getBaseUrlProduction", server.baseUrl())
            System.setProperty("getNotifPreferencesBaseProduction", server.notificationPrefBase())
            System.setProperty("a", server.basicCredential())
            System.setProperty("getUserNotificationBasic", server.basicCredential())
            // the S3 stand-in (on the same server) takes any key pair
            System.setProperty("getAwsAccessKey", "stand-in")
            System.setProperty("getAwsSecretKey", "stand-in")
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
