package com.eldarel.wallet.common

import com.eldarel.wallet.start.AppRun
import java.nio.file.Files
import java.nio.file.Path

/** A job's run from the app's start: the server stand-in, a fresh device, the app launched from its launcher. */
object Jobs {
    /** The seed member Dewi (PIN 123456). */
    const val PHONE = "81234567890"

    fun start(): AppRun {
        Files.createDirectories(Path.of("target"))
        val run = AppRun(Files.createTempDirectory(Path.of("target"), "job").toFile(), null, StandInServer.start())
        run.createApplication()
        run.launch()
        return run
    }

    /** Logs a member in as a person does: the phone number, the OTP the stand-in sent, the PIN. */
    fun loggedIn(phone: String = PHONE, pin: String = "123456"): AppRun = start().apply {
        perform(listOf("type:@etInput=$phone", "tap:@continueButton", "type:@pinView=\${otp:62$phone}", "type:@etInputPin=$pin"))
    }
}
