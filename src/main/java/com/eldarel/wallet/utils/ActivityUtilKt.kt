/*
 * Collects extension helpers that fragments, activities and contexts use to open other screens and
 * apps and to get their results back. The Fragment helpers that call registerForActivityResult
 * return a launcher built on an anonymous contract. In that contract, createIntent builds the
 * outgoing Intent and parseResult turns the result code and Intent into the callback's value. As
 * with any such registration, each helper must be called while the fragment is being created,
 * before it is started. The camera helpers keep the photo URI in shared preferences between those
 * two calls, and the URL helpers all end in Context.openUrl, some after rewriting the scheme. The
 * rest handle back-press confirmation, permission requests, saved-state ViewModel factories and
 * fragment results sent to two managers.
 */
package com.eldarel.wallet.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.StringRes
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult as setParentFragmentResult
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.soywiz.klock.DateTime
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import app.ui2.Analytics
import app.ui2.CameraResponse
import app.ui2.RequestFacebook
import app.ui2.ResponseResult
import app.ui2.showExitConfirmationDialog
import app.dialog.ConfirmationDialogFragment
import java.io.File
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AppSettingsDialog
import app.settings.PrefKey

/**
 * Launching with a RequestFacebook sends input.content as plain text to one fixed app package; the
 * callback gets the result code together with the extras kept from the launch.
 */
fun Fragment.shareToFacebook(cb: ActivityResultCallback<ResponseResult<Bundle?>>) =
    this.registerForActivityResult(
        object : ActivityResultContract<RequestFacebook, ResponseResult<Bundle?>>() {
            // Holds the launch extras until parseResult, because the returned Intent is not read.
            // Only non-null extras overwrite it, so a later launch with null extras reports the
            // previous launch's extras.
            private var savedExtras: Bundle? = null

            override fun createIntent(context: Context, input: RequestFacebook): Intent {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, input.content)
                intent.type = "text/plain"
                // Setting the package sends the share straight to that one app instead of letting
                // the system offer a chooser.
                intent.`package` = "com.facebook.katana"
                if (input.extras != null) savedExtras = input.extras
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ResponseResult<Bundle?> {
                // Every result code, cancel included, is passed through, so the callback has to
                // check it.
                return ResponseResult(resultCode, savedExtras)
            }
        },
        cb
    )

/**
 * Both buttons cancel the pending load through the handler; only the positive button also goes
 * back.
 */
fun Fragment.showSslErrorDialog(
    view: WebView?,
    handler: SslErrorHandler?,
    error: SslError?
) {
    ConfirmationDialogFragment.create {
        setTitle(getString(R.string.error_ssl_untrusted_title))
        setContent(getString(R.string.ssl_error_content))
        setPositiveText(getString(R.string.ok))
        setPositiveCallback { _ ->
            handler?.cancel()
            onBackPressed()
        }
        setNegativeText(getString(R.string.back))
        setNegativeCallback { _ ->
            handler?.cancel()
        }
    }.show(childFragmentManager, "ssl-dialog")
}

/**
 * Forwards to the activity version with the fragment's lifecycle, so the back callback lives only
 * while the fragment is started; nothing happens if the fragment has no activity.
 */
fun Fragment.applyBackPressedConfirmationPopup(
    customOnConfirmAction: (() -> Unit)? = null,
    customLogicToShowPopup: (() -> Boolean)? = null
) {
    activity?.let { activity ->
        activity.applyBackPressedConfirmationPopup(
            lifecycle,
            customOnConfirmAction,
            customLogicToShowPopup
        )
    }
}

fun FragmentActivity.applyBackPressedConfirmationPopup(
    customLifecycle: Lifecycle?,
    customOnConfirmAction: (() -> Unit)?,
    customLogicToShowPopup: (() -> Boolean)?
) {
    (customLifecycle ?: lifecycle).addObserver(object : LifecycleEventObserver {
        // Holds the callback added at the latest ON_START so that ON_STOP can remove it; a new one
        // is added at every start, so back presses are not intercepted while stopped.
        private var backCallback: OnBackPressedCallback? = null
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    backCallback = onBackPressedDispatcher.addCallback {
                        // A null check function counts as true, so the dialog shows by default and
                        // only an explicit false skips it.
                        if (customLogicToShowPopup?.invoke() != false) {
                            showExitConfirmationDialog(supportFragmentManager) {
                                // The callback removes itself before re-dispatching; otherwise
                                // onBackPressed would reach this same callback and show the dialog
                                // again.
                                this@addCallback.remove()
                                it.dismiss()
                                // invoke returns Unit, which is non-null, so run executes only
                                // when no confirm action was given, and the back press then goes
                                // on to the next callback or the activity's default.
                                customOnConfirmAction?.invoke() ?: run {
                                    onBackPressedDispatcher.onBackPressed()
                                }
                            }
                        } else {
                            // Stays removed until the next ON_START, so later back presses in this
                            // started period skip the check.
                            remove()
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    backCallback?.remove()
                }
                else -> Unit
            }
        }
    })
}

/**
 * ACTION_SENDTO with a bare mailto: URI goes only to apps that handle mailto:, and an empty
 * subject or text is left out of the Intent rather than sent as an empty extra.
 */
fun Context.sendEmail(email: String, subject: String = "", text: String = "") {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (subject.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (text.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, text)
    this.startActivity(intent)
}

/**
 * Creates an empty JPEG file in the cache directory, named from the current time down to the
 * second; on any exception it prints the stack trace and returns null. Two calls within the same
 * second get the same name, and createNewFile then leaves the existing file in place, which is
 * returned.
 */
fun Context.createImageFile(): File? {
    try {
        val now = DateTime.now()
        val imageFileName = now.format("ddMMyyHHmmss")
        val storageDir: File = cacheDir
        val image = File(storageDir, "$imageFileName.jpeg")
        image.createNewFile()
        return image
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Launching with a target file gives the camera a content URI for it, and the callback gets that
 * URI on RESULT_OK and null otherwise. getUriForFile throws if the file is outside the paths
 * served by the authority packageName.ImageFileProvider.
 */
fun Fragment.openCamera(cb: ActivityResultCallback<Uri?>) =
    this.registerForActivityResult(
        object : ActivityResultContract<File, Uri?>() {
            private var pendingUri: Uri? = null
            override fun createIntent(context: Context, input: File): Intent {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val uri = FileProvider.getUriForFile(
                    requireActivity(),
                    "${requireActivity().packageName}.ImageFileProvider",
                    input
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // Kept both in memory and in shared preferences; parseResult falls back to the
                // stored copy when pendingUri is null, as in a contract object that did not make
                // the launch.
                pendingUri = uri
                (requireContext().applicationContext as TadaApp).sharedPref.edit()
                    .putString(PrefKey.TEMPORARY_TAKE_PICTURE_URI.toString(), uri.toString()).apply()
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                // The elvis belongs to the else branch, so a failed result gives null even when a
                // URI is stored.
                return if (resultCode != Activity.RESULT_OK) null else pendingUri
                    ?: (requireContext().applicationContext as TadaApp).sharedPref
                        .getString(PrefKey.TEMPORARY_TAKE_PICTURE_URI.toString(), null)?.toUri()
            }
        },
        cb
    )

/**
 * Unlike openCamera, this reads the URI only from shared preferences and wraps it in
 * CameraResponse; on RESULT_OK with nothing stored, the response holds a null URI.
 */
fun Fragment.openCamera2(cb: ActivityResultCallback<CameraResponse?>) =
    this.registerForActivityResult(
        object : ActivityResultContract<File, CameraResponse?>() {
            override fun createIntent(context: Context, input: File): Intent {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val uri = FileProvider.getUriForFile(
                    requireActivity(),
                    "${requireActivity().packageName}.ImageFileProvider",
                    input
                )
                (requireContext().applicationContext as TadaApp).sharedPref.edit().apply {
                    putString(PrefKey.TEMPORARY_TAKE_PICTURE_URI.toString(), uri.toString())
                    // Inside this block apply() is the editor's own method, which writes
                    // asynchronously; the Kotlin scope function of the same name would need a
                    // block.
                    apply()
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): CameraResponse? {
                val uriString =
                    (requireContext().applicationContext as TadaApp).sharedPref.getString(PrefKey.TEMPORARY_TAKE_PICTURE_URI.toString(), null)
                return if (resultCode != Activity.RESULT_OK) null else CameraResponse(uriString?.toUri())
            }
        },
        cb
    )

fun Context.openExternalUrl(url: String, title: String? = null) {
    val urlWithoutWebSchema = url
        .replace("https://", "external://")
        .replace("http://", "external://")
    this.openUrl(urlWithoutWebSchema, title)
}

/**
 * Same rewrite as the Context version, but through requireContext, so the fragment must be
 * attached.
 */
fun Fragment.openExternalUrl(url: String, title: String? = null) {
    val urlWithoutWebSchema = url
        .replace("https://", "external://")
        .replace("http://", "external://")
    this.requireContext().openUrl(urlWithoutWebSchema, title)
}

/**
 * The Int input is not read; the callback gets the chosen document's URI, or null on cancel or
 * when there is no result Intent.
 */
fun Fragment.pickDocument(cb: ActivityResultCallback<Uri?>) =
    this.registerForActivityResult(
        object : ActivityResultContract<Int, Uri?>() {
            private val mimeTypes = arrayOf(
                "image/*",
                "audio/*",
                "video/*",
                "text/*",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/pdf",
                "application/zip"
            )

            override fun createIntent(context: Context, input: Int): Intent {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return if (resultCode != Activity.RESULT_OK || intent == null) null else intent.data
            }
        },
        cb
    )

/**
 * Opens the media store image picker; if building that Intent throws, the failure is logged and an
 * empty Intent is launched instead.
 */
fun Fragment.pickImageFromGallery(cb: ActivityResultCallback<Uri?>) =

    this.registerForActivityResult(
        object : ActivityResultContract<Int, Uri?>() {

            override fun createIntent(context: Context, input: Int): Intent {

                var intent = Intent()
                try {
                    intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                } catch (e: Exception) {
                    Analytics.logEvent(
                        "fail_open_gallery",
                        e.localizedMessage ?: "Error by exception null"
                    )
                }
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                // Logged before the result code is checked, so cancelled picks are recorded too.
                CrashReporter.log("open gallery => gallery try to parse result")
                return if (resultCode != Activity.RESULT_OK || intent == null) {
                    null

                } else {
                    try {
                        intent.data

                    } catch (e: Exception) {
                        Analytics.logEvent(
                            "fail_open_gallery",
                            e.localizedMessage ?: "Error by exception null"
                        )
                        null
                    }
                }
            }
        },
        cb
    )

/**
 * Builds the voucher screen's Intent from the given Bundle and hands its result Intent to the
 * callback only on RESULT_OK, otherwise null.
 */
fun Fragment.launchVoucher(cb: ActivityResultCallback<Intent?>) =
    this.registerForActivityResult(
        object : ActivityResultContract<Bundle, Intent?>() {
            override fun createIntent(context: Context, input: Bundle): Intent {
                return VoucherActivity.createIntent(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
                if (resultCode != Activity.RESULT_OK) {
                    return null
                }
                return intent
            }
        },
        cb
    )

/**
 * The two custom schemes and any URL that URLUtil.isValidUrl accepts open in WebViewActivity;
 * anything else, such as a URI whose scheme URLUtil rejects, goes to ACTION_VIEW for another app
 * to handle.
 */
fun Context.openUrl(url: String, title: String?) {
    if (url.startsWith("internal://") || url.startsWith("external://") || URLUtil.isValidUrl(url)) {
        val intent = WebViewActivity.createIntent(this, url, title)
        this.startActivity(intent)
    } else {
        val websiteIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        this.startActivity(websiteIntent)
    }
}

fun Fragment.openUrl(url: String, title: String? = null) {
    this.requireContext().openUrl(url, title)
}

/**
 * The permissions to request are given when the returned launcher is launched. For example, two
 * permissions with one denied and marked don't ask again give the app settings dialog and then
 * onNotGranted; if it was denied normally, the toast shows instead, provided a message id was
 * given.
 */
fun Fragment.requestPermissions(
    permissions: List<String>,
    onGranted: () -> Unit,
    onNotGranted: (() -> Unit) ? = null,
    onNotGrantedMessage: Int? = null
) =
    this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // An empty result, as when the request is cancelled, counts as not granted.
        if (it.isEmpty() || !it.all { permissionGrant -> permissionGrant.value }) {
            // EasyPermissions counts a denied permission as permanent when the system will no
            // longer show its prompt, leaving the settings screen as the only way to grant it.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, it.filterValues { granted -> !granted }.keys.toList())) {
                AppSettingsDialog.Builder(this).build().show()
            } else {
                onNotGrantedMessage?.let { showToast(it) }
            }
            // Runs after either the settings dialog or the toast.
            onNotGranted?.invoke()
        } else {
            onGranted()
        }
    }

/**
 * The activity's intent extras become the default arguments, so the SavedStateHandle starts out
 * holding them.
 */
fun <T : ViewModel> AppCompatActivity.createActivityViewModelFactory(creator: (SavedStateHandle) -> T): AbstractSavedStateViewModelFactory =
    createSavedStateViewModelFactory(this.intent.extras, creator)

/**
 * The fragment's arguments become the defaults here.
 */
fun <T : ViewModel> Fragment.createFragmentViewModelFactory(creator: (SavedStateHandle) -> T): AbstractSavedStateViewModelFactory =
    createSavedStateViewModelFactory(this.arguments, creator)

private fun <TYPE : ViewModel> SavedStateRegistryOwner.createSavedStateViewModelFactory(
    savedInstanceState: Bundle?, creator: (SavedStateHandle) -> TYPE
): AbstractSavedStateViewModelFactory {
    // key and modelClass are not consulted: whatever class is requested, the creator's instance is
    // returned, cast unchecked to T.
    return object : AbstractSavedStateViewModelFactory(this, savedInstanceState) {

        override fun <T : ViewModel> create(
            key: String, modelClass: Class<T>, handle: SavedStateHandle
        ): T {
            return creator.invoke(handle) as T
        }
    }
}

fun Fragment.setFragmentResult(
    requestKey: String, bundle: Bundle
) {
    // This is the androidx function imported under another name; an unqualified setFragmentResult
    // here would resolve to this extension and call itself.
    this.setParentFragmentResult(requestKey, bundle)
    // Sent to the activity's manager as well when it is a different manager, so listeners on
    // either manager receive it.
    if (parentFragmentManager !== requireActivity().supportFragmentManager) {
        this.requireActivity().supportFragmentManager
            .setFragmentResult(requestKey, bundle)
    }
}

fun openLink(fragment: Fragment, url: String) = fragment.openUrl(url)

/**
 * Without JvmName, both openLink functions would compile to a static method taking a Fragment and
 * a String in the same file class, a clash the JVM rejects.
 */
@JvmName("openLinkFrom")
fun Fragment.openLink(url: String) = openUrl(url)

/**
 * Web links open in the in-app web view, whatever the page asks for.
 */
fun openInternalUrl(fragment: Fragment, url: String) = fragment.openUrl(
    url.replace("https://", "internal://")
        .replace("http://", "internal://")
)

/**
 * No scheme rewrite happens, so openUrl alone chooses between the web view and another app.
 */
fun openWebUrl(fragment: Fragment, url: String) = fragment.openUrl(url)

/**
 * Resolves to this file's setFragmentResult, so the result reaches both fragment managers.
 */
fun Fragment.sendFragmentResult(requestKey: String, bundle: Bundle) =
    setFragmentResult(requestKey, bundle)

/**
 * Leaves onNotGranted null, so a denial only shows the settings dialog or the message.
 */
fun Fragment.registerPermissionLauncher(
    permissions: List<String>,
    onGranted: () -> Unit,
    @StringRes deniedMessage: Int? = null
) = requestPermissions(permissions, onGranted, onNotGrantedMessage = deniedMessage)

/**
 * Back asks for confirmation only while isModified gives true.
 */
fun Fragment.confirmBackPressed(isModified: () -> Boolean) =
    applyBackPressedConfirmationPopup(customLogicToShowPopup = isModified)
