/*
 * Extension helpers for Android screens. They cover view visibility, tint and grayscale, blurred
 * text, keyboard control, toasts and snackbars, clickable spans, opening other apps and the Play
 * Store, and image loading through Glide. Most helpers delegate to one another. Fragment forms
 * reach the host activity or context and do nothing, returning null, when the fragment is
 * detached. @JvmName wrappers give Java callers plain static entry points. Every toast and message
 * alias ends in Context.showToast(String). The Glide loaders share one order: set the model, error
 * drawable and disk cache, pick a crop, let the caller's conf adjust the builder, then start the
 * load into the view.
 */
package com.eldarel.wallet.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.view.AppToastView
import app.ui2.showDownloadAppsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.cachapa.expandablelayout.ExpandableLayout
import java.net.URLEncoder
import kotlin.math.max

/**
 * SRC_IN keeps the drawable's alpha shape but fills it with primary_disabled, so the drawable's
 * own colours no longer show.
 */
fun ImageView.setTintedImageResource(imgRes: Int) {
    setImageResource(imgRes)
    setColorFilter(ContextCompat.getColor(context, R.color.primary_disabled), PorterDuff.Mode.SRC_IN)
}

/**
 * Passing true makes the field unable to take focus by key or touch, and false lets it take focus
 * again. The input type is set either way, TYPE_NULL unless given.
 */
fun EditText.setEditableWithInputType(value: Boolean, inputType: Int = InputType.TYPE_NULL) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    setInputType(inputType)
}

/**
 * Does nothing while the dialog or its window is null, for example before the dialog is created.
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint statusBarColor.
 */
fun DialogFragment.setDialogStatusBarColor(@ColorRes colorRes: Int) {
    dialog?.window?.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(context, colorRes)
    }
}

/**
 * Puts an AppToastView on top of the activity's content frame. The view is removed when its
 * ExpandableLayout reports COLLAPSED or when owner reaches ON_STOP, whichever comes first. Nothing
 * is shown if the content frame is missing, and with a null owner only the collapse path removes
 * it.
 */
fun Activity.showToast(style: AppToastView.ToastStyle, message: String, owner: LifecycleOwner?) {
    val activityRoot = findViewById<FrameLayout>(android.R.id.content) ?: return
    val appToast = AppToastView(this)
    appToast.apply {
        setOrientation(ExpandableLayout.VERTICAL)
        // Sets the ExpandableLayout animation length to 1000 ms.
        setDuration(1000)
        // The listener fires on each animation update, but only the COLLAPSED state removes the
        // view, so it stays while expanding or expanded.
        setOnExpansionUpdateListener { expansionFraction: Float, state: Int ->
            removeToastOnCollapse(activityRoot, appToast, expansionFraction, state)
        }
        // The view is attached before showToast runs at the end, so it is already in the layout
        // when it starts to show.
        activityRoot.addView(appToast)
        owner?.run {
            lifecycle?.addObserver(
                object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_STOP) {
                            // Removing the observer inside its own callback stops it firing on
                            // later events. If the collapse already removed the view, removeView
                            // finds no such child and does nothing.
                            lifecycle.removeObserver(this)
                            activityRoot.removeView(appToast)
                        }
                    }
                }
            )
        }
    }
    appToast.showToast(message, null, style)
}

/**
 * Only state decides; expansionFraction is not read.
 */
private fun removeToastOnCollapse(activityRoot: FrameLayout, appToastView: AppToastView, expansionFraction: Float, state: Int) {
    if (state == ExpandableLayout.State.COLLAPSED) {
        activityRoot.removeView(appToastView)
    }
}

/**
 * Uses LENGTH_LONG unless indefinite is true. An indefinite snackbar without cancelable stays
 * until the returned Snackbar is dismissed in code. With cancelable, a Dismiss action closes it on
 * tap.
 */
fun Activity.showSnackbar(
    message: String,
    indefinite: Boolean = false,
    cancelable: Boolean = false
): Snackbar {
    val snackbar = Snackbar.make(
        findViewById(android.R.id.content),
        message,
        if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
    )
    if (cancelable) {
        snackbar.setAction(R.string.dismiss) {
            snackbar.dismiss()
        }
    }
    // snackbar_text is the Material library id of the message TextView inside the snackbar layout.
    val textview = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    textview.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    snackbar.show()
    return snackbar
}

/**
 * Returns null and shows nothing when the fragment has no activity.
 */
fun Fragment.showSnackbar(
    @StringRes resString: Int,
    indefinite: Boolean = false,
    cancelable: Boolean = false
): Snackbar? {
    return activity?.showSnackbar(getString(resString), indefinite, cancelable)
}

fun Fragment.showSnackbar(
    message: String,
    indefinite: Boolean = false,
    cancelable: Boolean = false
): Snackbar? {
    return activity?.showSnackbar(message, indefinite, cancelable)
}

fun Fragment.toggleKeyboard() = activity?.let { it.toggleSoftKeyboard() }

/**
 * The safe cast makes this a no-op if the service is not an InputMethodManager. The toggle hides
 * the keyboard if it is shown and shows it otherwise.
 */
fun Activity.toggleSoftKeyboard() {
    val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
    (systemService as? InputMethodManager)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * The intent is bound to appPackageName, so the link opens only in that app and never in a
 * browser. If the app is missing or disabled, the download dialog is shown with nameApp instead.
 */
private fun Activity.openExternalApp(nameApp:String, url:String,appPackageName:String) {
    if (isPackageEnabled(appPackageName)) {
        startActivity(Intent().apply {
            action = Intent.ACTION_VIEW
            setPackage(appPackageName)
            this.data = Uri.parse(url)
        })
    } else {
        showDownloadAppsDialog(this, nameApp, appPackageName)
    }
}
fun Activity.openWhatsApp(phone:String, content:String? = null) {
    openExternalApp(
        nameApp = "Whatsapp",
        url = "https://api.whatsapp.com/send?phone=$phone${
            if (content.isNullOrBlank()) "" else {
                "&text=${URLEncoder.encode(content, "UTF-8")}"
            }
        }",
        appPackageName = "com.whatsapp"
    )
}

/**
 * A touch counts as a hit when x is at or past width minus total right padding, which covers the
 * end drawable and its padding. For example, width 300 with total right padding 48 hits from x
 * 252. Hits are consumed for every action, but onClicked runs only on ACTION_UP. Other touches
 * return false, so the field handles them normally.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setOnEndDrawableClickListener(onClicked : (EditText) -> Unit) {
    this.setOnTouchListener { view, event ->
        if(view is EditText) {
            if (event.x >= view.width - view.getTotalPaddingRight()) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                true
                } else false
        } else false
    }
}

/**
 * Returns null when the fragment has no context.
 */
@Suppress("DEPRECATION")
fun Fragment.showToast(@StringRes resString: Int) = context?.showToast(resString)

fun Context.showToast(@StringRes resString: Int) {
    showToast(getString(resString))
}

fun Fragment.showToast(message: String) = context?.showToast(message)

/**
 * Every toast and message wrapper in this file ends here, with a short system Toast.
 */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Retrieve Fragment => HostActivity
 */

fun Fragment.hideKeyboard() = activity?.let { it.hideKeyboard() }

fun Activity.hideKeyboard() {
    // Without a focused view, a fresh view still supplies a window token
    val view = currentFocus ?: View(this)
    // This is a hard cast, so a service of another type throws here, unlike the safe cast in
    // toggleSoftKeyboard.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Retrieve Fragment => HostActivity
 */

fun Fragment.onBackPressed() = activity?.onBackPressed()

/**
 * The layer switches to software because BlurMaskFilter is drawn only without hardware
 * acceleration. The radius is a third of textSize but at least 10 px. For example, textSize 42
 * gives 14, while textSize 24 gives 8, which is raised to 10.
 */
fun TextView.applyBlur() {
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    var radius = textSize / 3
    radius = max(radius, 10f)
    val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    paint.maskFilter = filter
}

/**
 * Only the mask filter is cleared; the software layer set by applyBlur stays.
 */
fun TextView.removeBlur() {
    paint.maskFilter = null
}

/**
 * Spans only the first occurrence of clickable and returns the same Spannable for chaining; text
 * without it comes back unchanged. For example, "Read terms" with clickable "terms" spans 5 to 10.
 * Taps reach onClick only if the TextView has a movement method such as LinkMovementMethod.
 */
fun Spannable.setClickableSpan(
    clickable: String,
    isUnderlined: Boolean = true,
    isBold: Boolean = false,
    color: Int? = null,
    onClick: () -> Unit
) = apply {
    if (contains(clickable)) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link colour and underline first, then the lines below replace
                // bold, colour when given, and underline.
                super.updateDrawState(ds)
                ds.isFakeBoldText = isBold
                color?.let { ds.color = it }
                ds.isUnderlineText = isUnderlined
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
        setSpan(clickableSpan, indexOf(clickable), indexOf(clickable) + clickable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Gives null for empty text, non-digits or values outside Int range, such as "2147483648".
 */
fun Editable.parseIntOrNull(): Int? {
    return toString().toIntOrNull()
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * GONE also frees the layout space, unlike invisible().
 */
fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * The predicate runs once, at call time, so later changes are not tracked. false gives GONE, not
 * INVISIBLE.
 */
fun View.setVisibilityIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

/**
 * Saturation 0 renders the image in gray. false clears any colour filter, including the tint from
 * setTintedImageResource.
 */
fun ImageView.setGrayscale(set: Boolean) {
    if (set) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        colorFilter = ColorMatrixColorFilter(matrix)
    } else
        colorFilter = null
}

/**
 * DiskCacheStrategy.ALL caches both the fetched data and the transformed result. The crop is
 * circle when isRound and center otherwise.
 */
fun ImageView.loadUrl(
    url: String?,
    isRound: Boolean = false,
    @DrawableRes errorDrawableRes: Int = R.drawable.ic_img_placeholder,
    conf: (RequestBuilder<Drawable>.() -> Unit)? = null
) {
    val glide = Glide.with(context)
        .load(url)
        .error(errorDrawableRes)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    glide.apply(if (isRound) RequestOptions.circleCropTransform() else RequestOptions.centerCropTransform())
    // conf runs after the crop and before into(), so options it sets on the same builder can
    // replace the crop or error drawable.
    conf?.invoke(glide)
    glide.into(this)
}

/**
 * Same steps as loadUrl, with a Uri as the model.
 */
fun ImageView.loadUri(
    uri: Uri,
    isRound: Boolean = false,
    @DrawableRes errorDrawableRes: Int = R.drawable.ic_img_placeholder,
    conf: (RequestBuilder<Drawable>.() -> Unit)? = null
) {
    val glide = Glide.with(context)
        .load(uri)
        .error(errorDrawableRes)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    glide.apply(if (isRound) RequestOptions.circleCropTransform() else RequestOptions.centerCropTransform())
    conf?.invoke(glide)
    glide.into(this)
}

/**
 * Same steps as loadUrl, with an in-memory Bitmap as the model.
 */
fun ImageView.loadBitmap(
    source: Bitmap?,
    isRound: Boolean = false,
    @DrawableRes errorDrawableRes: Int = R.drawable.ic_img_placeholder,
    conf: (RequestBuilder<Drawable>.() -> Unit)? = null
) {
    val glide = Glide.with(context)
        .load(source)
        .error(errorDrawableRes)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    glide.apply(if (isRound) RequestOptions.circleCropTransform() else RequestOptions.centerCropTransform())
    conf?.invoke(glide)
    glide.into(this)
}

/**
 * No error drawable or cache strategy is set here. On failure doElse runs, and returning true
 * tells Glide the failure is handled, so Glide does not touch the view. Returning false on success
 * lets Glide show the image.
 */
fun ImageView.loadUrlOrElse(uri: String?, doElse: () -> Unit) {
    Glide.with(context)
        .load(uri)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                doElse()
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .into(this)
}

/**
 * radius is in pixels and is the only transform, with no center or circle crop.
 */
fun ImageView.loadRoundedUrl(
    url: String?,
    radius: Int,
    @DrawableRes errorDrawableRes: Int = R.drawable.ic_img_placeholder

) {
    Glide.with(context)
        .load(url)
        .error(errorDrawableRes)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(RoundedCorners(radius)).into(this)
}

/**
 * Tries the https store link first. If no activity handles it, it retries with the market scheme.
 * If that also fails, the ActivityNotFoundException reaches the caller.
 */
fun Fragment.openAppInPlayStore() {
    val appPackageName = "com.example.partnerapp"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    }
}

fun Activity.openAppInPlayStore() {
    val appPackageName = "com.example.partnerapp"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    }
}

/**
 * Returns true once Glide decodes the image, even if the result is not a BitmapDrawable and bitmap
 * is null. Any exception shows a toast and returns false.
 */
suspend fun isImageValid(context: Context, uri: Uri): Boolean =
    withContext(Dispatchers.Default) {
        try {
            val future = Glide.with(context)
                .load(uri) // String, File, Uri, Byte[], etc.
                .submit()
            // future.get() blocks until Glide finishes, so it runs on the IO dispatcher. A failed
            // load makes it throw, which lands in the catch.
            val bitmap = (withContext(Dispatchers.IO) {
                future.get()
            } as? BitmapDrawable)?.bitmap
            // Only decoding success matters, so the request is cleared right away and the cached
            // bitmap stays usable.
            Glide.with(context).clear(future)
            true
        } catch (e: Exception) {
            // The toast must be shown on the main thread, so control switches there before
            // returning false.
            withContext(Dispatchers.Main) { context.showToast(R.string.image_is_not_valid) }
            e.printStackTrace()
            false
        }
    }

/**
 * An extension compiles to a static method with the receiver as its first parameter. Without the
 * rename, this would share the JVM signature of isImageValid(Context, Uri).
 */
@JvmName("isImageValidOn")
suspend fun Context.isImageValid(uri: Uri): Boolean = isImageValid(this, uri)

/**
 * Returns true only when the package is installed and its application is enabled. An unknown
 * package throws NameNotFoundException, which gives false.
 */
fun Context.isPackageEnabled(
    packagename: String
): Boolean {
    val pm: PackageManager? = packageManager
    return if (pm != null) {
        try {
            pm.getPackageInfo(packagename, 0)
            val ai = pm.getApplicationInfo(packagename, 0)
            ai.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    } else false
}

/**
 * Renamed for the same reason as isImageValidOn, since Context.isPackageEnabled(String) has the
 * same JVM signature.
 */
@JvmName("isPackageEnabledOf")
fun isPackageEnabled(context: Context, packagename: String) = context.isPackageEnabled(packagename)

/**
 * All four wrappers share the JVM name showToastOf. Their parameter types keep them apart, while
 * the rename keeps them apart from the matching extensions.
 */
@JvmName("showToastOf")
fun showToast(context: Context, message: String) = context.showToast(message)

@JvmName("showToastOf")
fun showToast(context: Context, @StringRes resString: Int) = context.showToast(resString)

@JvmName("showToastOf")
fun showToast(fragment: Fragment, message: String) = fragment.showToast(message)

@JvmName("showToastOf")
fun showToast(fragment: Fragment, @StringRes resString: Int) = fragment.showToast(resString)

/**
 * A null message shows nothing.
 */
fun Fragment.showMessage(message: String?) {
    message?.let { showToast(it) }
}

fun Fragment.showMessage(@StringRes resString: Int) = showToast(resString)

fun showMessage(context: Context, message: String) = context.showToast(message)

/**
 * Renamed because Fragment.showMessage(String?) has the same JVM signature. The Context form above
 * needs no rename, since it has no matching extension.
 */
@JvmName("showMessageOf")
fun showMessage(fragment: Fragment, message: String) = fragment.showToast(message)

fun Fragment.showMessageRes(@StringRes resString: Int) = showToast(resString)

fun Fragment.showToastRes(@StringRes resString: Int) = showToast(resString)

/**
 * Shows the same short toast as showMessage, and a null message shows nothing.
 */
fun Fragment.showErrorMessage(message: String?) = showMessage(message)

fun showErrorMessage(fragment: Fragment, @StringRes resString: Int) = fragment.showToast(resString)

fun showFragmentMessage(fragment: Fragment, message: String?) = fragment.showMessage(message)

fun Activity.showActivityMessage(message: String) = showToast(message)

/**
 * conf runs on the request before the load starts, as with loadUri.
 */
fun ImageView.loadImage(uri: Uri, conf: (RequestBuilder<Drawable>.() -> Unit)? = null) =
    loadUri(uri, conf = conf)

/**
 * Without onError a failed load shows the placeholder; with it, onError handles the failure.
 */
fun ImageView.loadImage(url: String?, onError: (() -> Unit)? = null) {
    if (onError == null) loadUrl(url) else loadUrlOrElse(url, onError)
}

/**
 * round is the corner radius in pixels.
 */
fun ImageView.loadImage(url: String?, round: Int) = loadRoundedUrl(url, round)

/**
 * Java-friendly form with no onError, so a failed load shows the placeholder.
 */
fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

/**
 * A positive round gives corners of that radius in px; 0 loads the image as it is.
 */
fun ImageView.loadImageUrl(url: String?, round: Int = 0) {
    if (round > 0) loadRoundedUrl(url, round) else loadUrl(url)
}
