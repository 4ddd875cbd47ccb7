/*
 * Small Android helpers used across screens: view-model creation tied to an activity or fragment,
 * unit conversion from the system display metrics, and colour and map-icon lookups. They also
 * cover clipboard and dialer access, passing navigation results between screens, and turning
 * failed network responses into an ErrorResponse. Many helpers come twice, as an extension and as
 * a plain function whose JvmName ends in Of, and the plain forms mostly just delegate.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.module.StorageModule
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import androidx.navigation.fragment.NavHostFragment

/**
 * Fragment Extensions
 * */

inline fun <reified VM : ViewModel> LifecycleOwner.lazyViewModel(
    crossinline vm: () -> VM
): Lazy<VM> = lazy { createViewModel(vm()) }

/**
 * Returns the view model scoped to this activity or fragment, created from the given instance.
 * */
fun <VM : ViewModel> LifecycleOwner.createViewModel(vm: VM): VM {
    // The factory hands back the given instance, but ViewModelProvider calls it only when no view
    // model of that class is stored for this owner yet; otherwise the stored one is returned and
    // the new instance goes unused. Any other owner throws IllegalStateException.
    return when (this) {
        is FragmentActivity -> ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return vm as T
            }
        }).get(vm.javaClass)
        is Fragment -> ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return vm as T
            }
        }).get(vm.javaClass)
        else -> error("undefined type")
    }
}

/**
 * Util Extensions
 * */

fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * Uses the system display metrics rather than a context's, so with a scaledDensity of 2.0, 14
 * becomes 28f.
 */
fun Int.spToPx(): Float = toFloat().run {
    val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
    this * scaledDensity
}

fun Float.dpToPx(): Float = run {
    val density = Resources.getSystem().displayMetrics.density
    this * density
}

/**
 * The product is truncated, not rounded: with a density of 1.5, 5 dp gives 7.5 and returns 7.
 */
fun Int.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(this, colorId)

fun Context.getColorValue(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/**
 * The conversions and colour lookups above in the forms other screens call: with the value or
 * the context as an argument, or as a property.
 */
val Int.dpToPxInt: Int get() = dpToPxInt()

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

fun dpToPx(dp: Int): Float = dp.toFloat().dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Float = dp.dpToPx()

/**
 * Despite its name, returns the truncated whole-pixel value, the same as dpToPxInt.
 */
val Int.dpToPx: Int get() = dpToPxInt()

@JvmName("spToPxOf")
fun spToPx(sp: Int): Float = sp.spToPx()

@JvmName("getColorValueOf")
fun getColorValue(context: Context, @ColorRes res: Int): Int = context.getColorValue(res)

@JvmName("getColorOf")
fun getColor(context: Context, @ColorRes colorId: Int): Int = context.getColor(colorId)

fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor =
    vectorToBitmapDescriptor(context, vectorResId)

/**
 * Draws the vector at its intrinsic size onto an ARGB_8888 bitmap for use as a map marker icon.
 * The resource must exist or the !! throws, and its intrinsic width and height must be positive
 * for createBitmap to succeed.
 */
fun vectorToBitmapDescriptor(context: Context, vectorResId: Int): BitmapDescriptor {
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)!!
    vectorDrawable.setBounds(
        0, 0, vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight
    )
    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    vectorDrawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun String.copyToClipboard(
    ctx: Context
) {
    val clipboard = ctx.getSystemService(
        Context.CLIPBOARD_SERVICE
    ) as ClipboardManager

    // The string serves as both the clip label and its text.
    val clip = ClipData.newPlainText(
        this, this
    )
    clipboard.setPrimaryClip(clip)
}

fun Context.getClipboardText(): String? {
    val clipboard = getSystemService(
        Context.CLIPBOARD_SERVICE
    ) as ClipboardManager

    // Reads only the first item of the primary clip, and returns null when there is no clip.
    return clipboard.primaryClip?.getItemAt(0)?.text?.toString()
}

/**
 * Reads from the current back-stack entry, so this screen sees the value a later destination
 * stored under the same key with setNavResult. Returns null if there is no current entry.
 */
fun <T> Fragment.getNavResult(key: String): MutableLiveData<T>? {
    val navController = NavHostFragment.findNavController(this)
    val backStack = navController.currentBackStackEntry
    return backStack?.savedStateHandle?.getLiveData<T>(key)
}

fun <T> Fragment.setNavResult(key: String, result: T) {
    val navController = NavHostFragment.findNavController(this)
    // Writes to the entry below the current one; when there is none, the result is dropped.
    val previousBackStack = navController.previousBackStackEntry
    previousBackStack?.savedStateHandle?.set(key, result)
}

/**
 * Catches Exception only, so Errors still propagate; a caught failure is printed and the call
 * returns normally.
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun CoroutineScope.launchMain(b: () -> Unit) {
    // The launched Job is not returned, so this block can be cancelled only through its scope.
    launch(Dispatchers.Main) { b() }
}

@SuppressLint("HardwareIds")
fun Context.getDeviceId(): String {
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * The form that takes the context as an argument: from API 34 the platform's own
 * Context.getDeviceId() member hides the extension above wherever it is called on a Context.
 */
@SuppressLint("HardwareIds")
@JvmName("getDeviceIdOf")
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

fun Context.dialPhone(number: String): Boolean {
    return try {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. If
        // no activity handles it, the exception is caught and false is returned.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Gives the length in bytes as a Double, or 0.0 for a missing file.
 */
fun File.getFileSize(): Double {
    if(!exists()) return 0.0
    return length().toDouble()
}

fun File.fileSize(): Double = getFileSize()

fun Response<*>.parseErrorResponse(): ErrorResponse {
    // Assuming the error body is in JSON format and can be
    // parsed into an ErrorResponse object
    val errorJson = this.errorBody()?.string()
    // The body is read into errorJson only once, because a ResponseBody can be consumed only once.
    // A null body makes the !! throw, which leads to the fallback.
    return try {
        StorageModule.jsonFormat.decodeFromString(ErrorResponse.serializer(), errorJson!!)
    } catch (e: Exception) {
        e.printStackTrace()
        // If parsing fails, return a default ErrorResponse object
        val newErrorResponse = ErrorResponse(
            message = try {
                // Falls back to the JSON "message" field. If that also fails, code() and message()
                // are joined with a space. The title is always code().
                org.json.JSONObject(errorJson!!).optString("message", "${code()} ${message()}")
            } catch (e: Exception) { "${code()} ${message()}" },
            title = this.code().toString(),
        )
        // For example, a 502 with a non-JSON body gives the message "502 Bad Gateway" and the
        // title "502".
        newErrorResponse
    }
}

@JvmName("parseErrorResponseOf")
fun parseErrorResponse(response: Response<*>): ErrorResponse = response.parseErrorResponse()

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("copyToClipboardOf")
fun copyToClipboard(text: String, ctx: Context) = text.copyToClipboard(ctx)

@JvmName("getClipboardTextOf")
fun getClipboardText(context: Context): String? = context.getClipboardText()

@JvmName("getNavResultOf")
fun <T> getNavResult(fragment: Fragment, key: String): MutableLiveData<T>? = fragment.getNavResult(key)

@JvmName("setNavResultOf")
fun <T> setNavResult(fragment: Fragment, key: String, result: T) = fragment.setNavResult(key, result)

@JvmName("dialPhoneOf")
fun dialPhone(context: Context, number: String): Boolean = context.dialPhone(number)
