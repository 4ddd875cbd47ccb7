package com.eldarel.wallet.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import java.io.File
import java.util.Properties
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceSettings
import stubs.device.StandInContacts
import stubs.device.StandInGallery

/**
 * The device's own apps that answer the app's intents: the system's permission dialog, the gallery, the camera app and
 * the contacts picker. The permission dialog waits for the user's [answer] (or answers every request as the setting
 * start.permissions says: allow or deny); as the platform does, it answers at once what is granted already, what the
 * manifest does not ask for, and what the user denied twice (the second denial is "don't ask again"). What the user
 * answered is kept in [file] for the next run, as the device keeps it. The gallery hands back the image of the setting
 * device.gallery.image (StandInGallery's content URI), the camera app takes the photo of device.camera.image, the
 * contacts picker the contact of device.contact (StandInContacts); without it, the user backs out.
 */
class DeviceApps(private val app: Application, private val file: File) {
    private class Request(val caller: Activity, val intent: Intent, val asked: List<String>)

    /** permission -> granted, denied (once) or never (denied twice: don't ask again) */
    private val answers = Properties()
    /** the dialogs of the requests not answered yet, the latest on top (an earlier one shows again once it is answered) */
    private val pending = ArrayDeque<Request>()

    init {
        if (file.exists()) file.inputStream().use { answers.load(it) }
        for (permission in answers.stringPropertyNames()) remember(permission, answers.getProperty(permission))
    }

    /** The permissions the dialog on screen asks for, or null when none shows. */
    val asking: List<String>? get() = top()?.asked

    /** The dialog on top; one whose activity is gone went with it. */
    private fun top(): Request? {
        while (pending.lastOrNull()?.caller?.isDestroyed == true) pending.removeLast()
        return pending.lastOrNull()
    }

    /** Answers the intent as the device's app for it does; false when the device has none. */
    fun handle(intent: Intent, caller: Activity?): Boolean {
        if (caller == null) return false
        when {
            intent.action == REQUEST_PERMISSIONS -> ask(caller, intent)
            (intent.action == Intent.ACTION_PICK || intent.action == Intent.ACTION_GET_CONTENT) &&
                (intent.type?.startsWith("image/") == true || intent.data == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) -> {
                reply(caller, intent, StandInGallery.picked())
            }
            intent.action == MediaStore.ACTION_IMAGE_CAPTURE -> capture(caller, intent)
            intent.action == Intent.ACTION_PICK && (intent.data?.authority == ContactsContract.AUTHORITY ||
                intent.type == ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE) -> reply(caller, intent, StandInContacts.picked())
            else -> return false
        }
        return true
    }

    /** The user's answer to the permission dialog on screen: allow, or deny (back dismisses it: denied, not counted). */
    fun answer(allow: Boolean?) {
        val request = top() ?: throw AssertionError("no permission dialog shows")
        pending.removeLast()
        for (permission in request.asked) {
            val now = when {
                allow == true -> GRANTED
                allow == null -> answers.getProperty(permission) ?: continue
                answers.getProperty(permission) == DENIED -> NEVER
                else -> DENIED
            }
            answers.setProperty(permission, now)
            remember(permission, now)
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { answers.store(it, "the user's answers to the app's permission requests") }
        result(request)
    }

    private fun ask(caller: Activity, intent: Intent) {
        val names = intent.getStringArrayExtra(NAMES).orEmpty()
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val asked = names.filter {
            it in declared && app.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED && answers.getProperty(it) != NEVER
        }
        val request = Request(caller, intent, asked)
        val setting = System.getProperty("start.permissions")
        when {
            asked.isEmpty() -> result(request)
            setting == "allow" || setting == "deny" -> {
                pending.addLast(request)
                answer(setting == "allow")
            }
            else -> pending.addLast(request)
        }
    }

    /** Grants or denies the permission as answered; after one denial the app may show its rationale, not after two. */
    private fun remember(permission: String, answer: String) {
        if (answer == GRANTED) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, answer == DENIED)
    }

    private fun result(request: Request) {
        val names = request.intent.getStringArrayExtra(NAMES).orEmpty()
        val results = names.map { app.checkSelfPermission(it) }.toIntArray()
        shadowOf(request.caller).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(NAMES, names).putExtra(RESULTS, results))
    }

    /**
     * The camera app: the photo (the image of device.camera.image) goes to the intent's EXTRA_OUTPUT, or comes back as
     * a thumbnail when it names none; with no image set, the user backs out.
     */
    private fun capture(caller: Activity, intent: Intent) {
        val image = DeviceSettings.file(DeviceSettings.CAMERA_IMAGE)
        @Suppress("DEPRECATION") val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val data = when {
            image == null -> return shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null)
            output != null -> null.also { app.contentResolver.openOutputStream(output)!!.use { out -> image.inputStream().use { it.copyTo(out) } } }
            else -> Intent().putExtra("data", BitmapFactory.decodeFile(image.path).let { Bitmap.createScaledBitmap(it, 160, 160 * it.height / it.width, true) })
        }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, data)
    }

    private fun reply(caller: Activity, intent: Intent, picked: Uri?) {
        if (picked == null) shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null)
        else shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    private companion object {
        const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        const val GRANTED = "granted"
        const val DENIED = "denied"
        const val NEVER = "never"
    }
}
