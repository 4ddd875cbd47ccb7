package com.eldarel.wallet.start

import android.content.Intent
import android.net.Uri
import com.eldarel.wallet.common.NativeLibTestRunner
import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.device.DeviceSettings
import stubs.server.WalletServer

/**
 * The app's start, run on demand (see README, "Start"): the server stand-in with its state in the state folder, the
 * app launched as the device launches it (or from the intent given), the actions applied one after another, each
 * screen reported, and the state kept for the next run.
 *
 * Settings (system properties): start.actions, start.state, start.screens, start.clean, start.link, start.activity,
 * start.extras, start.port, start.timeout.
 */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStart {

    @Test
    fun start() {
        assumeTrue(
            "the start runs on demand: -Dtest=AppStart",
            System.getProperty("test").orEmpty().contains("AppStart") || System.getProperty("start") != null,
        )
        val root = DeviceSettings.root()
        val state = path(root, setting("start.state") ?: "target/start")
        if (setting("start.clean") == "true") state.deleteRecursively()
        val screens = path(root, setting("start.screens") ?: File(state, "screens").path)
        screens.deleteRecursively()
        println("[start] state in $state, screens in $screens")

        val server = WalletServer.start(setting("start.port")?.toInt() ?: 0, File(state, "server").toPath())
        try {
            val run = AppRun(state, screens, server, (setting("start.timeout")?.toLong() ?: 30) * 1000, modalPermissionDialog = true)
            run.createApplication()
            try {
                run.launch(intent(run))
                run.perform(actions(setting("start.actions").orEmpty()))
            } finally {
                run.save()
            }
        } finally {
            server.stop()
        }
    }

    /** The launcher's intent, or a deep link (start.link), or an activity of the manifest with extras. */
    private fun intent(run: AppRun): Intent {
        setting("start.link")?.let { link ->
            return Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(run.app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val activity = setting("start.activity") ?: return run.launcherIntent()
        val intent = Intent().setClassName(run.app, if (activity.startsWith(".")) AppRun.PACKAGE + activity else activity)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // name=value (a string), name:int=1, name:long=1, name:bool=true; separated by commas
        setting("start.extras")?.split(',')?.filter { it.isNotBlank() }?.forEach { extra ->
            val (key, value) = extra.split('=', limit = 2).let { it[0].trim() to it.getOrElse(1) { "" } }
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    companion object {
        /** Actions separated by semicolons or new lines. */
        fun actions(text: String): List<String> = text.split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() }

        private fun setting(name: String): String? = System.getProperty(name)?.takeIf { it.isNotBlank() }

        private fun path(root: File, name: String): File = File(name).let { if (it.isAbsolute) it else File(root, name) }
    }
}
