/*
 * Extension helpers for Android views, text fields, buttons and dialogs. Two text-field features
 * are built on TextWatchers. One rewrites the field with thousands grouping on each change. The
 * other shows a clear icon at the end while the field has text, and a touch listener catches taps
 * on that icon. Other helpers debounce clicks, enable or disable a view tree with greyed-out
 * images, style buttons, request window insets once the view is attached, and show an app-missing
 * dialog or a progress dialog. The later functions are aliases or receiver-as-argument forms that
 * delegate to the earlier ones.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ProgressDialog
import java.text.DecimalFormatSymbols

/**
 * Returns a watcher that reformats the whole text on every change. It keeps the formatted result
 * in lastText and puts the cursor at the end.
 */
fun EditText.createThousandsTextWatcher(): TextWatcher {
    return object : TextWatcher {
        private var lastText: String = ""
        /**
         * Both separators come from DecimalFormatSymbols for the default locale. They are read
         * once, when the watcher is created.
         */
        private val decimalSeparator = "${DecimalFormatSymbols().decimalSeparator}"
        private val groupingSeparator = "${DecimalFormatSymbols().groupingSeparator}"

        override fun beforeTextChanged(value: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(value: CharSequence, start: Int, before: Int, count: Int) {
            if (value.toString() != "" || value.toString() != "null") {
                // The listener is taken off before setText and added back afterwards. Without
                // this, setText would call onTextChanged again and recurse.
                removeTextChangedListener(this)
                // Inside brackets the regex is a character class. It removes every single $,
                // space, R, p, P, t and s, and the grouping separator, wherever they appear. For
                // example, "Rp 1,234" with a comma separator becomes "1234".
                val replaceable = String.format("[$ Rp Pts %s]", groupingSeparator)

                val query = value.toString().replace(replaceable.toRegex(), "")

                lastText = if (query.isNotEmpty()) {
                    // A number is formatted with the pattern #,###.##, so 12345 becomes 12,345
                    // when the format groups with a comma. Text that does not parse as a number is
                    // kept as it was after stripping.
                    val doubleValue = query.toDoubleOrNull()
                    lastText = doubleValue?.let { createDecimalFormat("#,###.##").format(it) } ?: query

                    // add characters ".(comma) allowed
                    val lastChar = value.toString().substring(value.toString().length - 1)
                    // The check uses the raw typed text, not the stripped text. A trailing comma
                    // leads to a dot after the formatted value.
                    if (lastChar.endsWith(Character.toString(','), true)) {
                        "$lastText."
                    } else {
                        lastText
                    }
                } else {
                    query
                }
                setText(lastText)
                // setText moves the cursor to the start, so it is put back at the end of the new
                // text.
                setSelection(lastText.length)
                addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(value: Editable) {

        }
    }
}

/**
 * Runs action at most once per delay window. For example, with delay 1000, a click at 5000 ms
 * runs, a click at 5600 is ignored, and a click at 6100 runs again.
 */
fun View.setDebouncedClickListener(delay: Long = 1_000L, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < delay) return // Ignore the click if it happens too soon

            action() // Execute the action (callback)
            // The time is taken after action returns, so the window starts when the action ends,
            // not when the click came in.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Builds an android.resource URI from the app's package name and the numeric resource id.
 */
fun Context.drawableUri(@DrawableRes drawableRes: Int): Uri {
    return Uri.parse("android.resource://${packageName}/${drawableRes}")
}

/**
 * setEnabled returns Unit, and let only chains the call. Children are visited only when the
 * receiver is a ViewGroup.
 */
fun View.setEnabledRecursive(enabled: Boolean) = setEnabled(enabled).let {
    (this as? ViewGroup)?.setChildrenEnabled(enabled)
}

/**
 * Walks the whole tree by recursion and sets isEnabled on each child. Images get a saturation-0
 * colour filter when disabled, which shows them in grey, and the filter is cleared when enabled.
 * The ViewGroup branch is tested first, so it wins for any view that matches both branches.
 */
fun ViewGroup.setChildrenEnabled(enabled: Boolean) {
    for (i in 0..<childCount) {
        val child = getChildAt(i)
        child.isEnabled = enabled
        when (child) {
            is ViewGroup ->  child.setChildrenEnabled(enabled)
            is ImageView ->  child.colorFilter = if (enabled) null
                else ColorMatrix().apply {
                    setSaturation(0f) } .let(::ColorMatrixColorFilter
                )
        }
    }
}

/**
 * The fill is always white and the color argument only sets the stroke. A 1000f radius rounds the
 * short sides fully for ordinary view heights.
 */
fun createRoundedBackground(color: Int, strokeWidth: Int): Drawable {
    return GradientDrawable()
        .apply {
            setColor(Color.WHITE)
            cornerRadius = 1000f
            setStroke(strokeWidth, color)
        }
}

fun EditText.addClearButton(
    onTextChange: ((Editable?) -> Unit)?
) {
    // The !! throws if the drawable cannot be loaded.
    val clearDrawable = ContextCompat.getDrawable(
        context,
        app.base.R.drawable.ic_clear
    )!!
    setupClearButton(clearDrawable, onTextChange)
}

fun EditText.setupClearButton(
    clearDrawable: Drawable,
    onTextChange: ((Editable?) -> Unit)?
) {
    // Adds 4dp of space on the right side of the icon.
    val insetDrawable = InsetDrawable(
        clearDrawable,
        0, 0, dpToPxInt(4), 0
    )

    // Keeps the start, top and bottom drawables as they are. The end drawable is set only while
    // the text is non-empty.
    val updateIcon = {
        val (l, t, _, b) = compoundDrawablesRelative
        val right = if (!text.isNullOrEmpty()) insetDrawable else null

        setCompoundDrawablesRelativeWithIntrinsicBounds(l, t, right, b)
    }

    // Sets the first icon state before any text change happens.
    updateIcon()

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            onTextChange?.invoke(text)
            // The callback gets every change, but the icon is left as it was while the field is
            // disabled.
            if (!isEnabled) return
            updateIcon()
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(text: CharSequence?, start: Int, count: Int, added: Int) = Unit
    })

    // Clearing the text fires afterTextChanged, which then hides the icon.
    onRightDrawableClicked {
        it.text?.clear()
        it.requestFocus()
    }
}

@SuppressLint("ClickableViewAccessibility")
private fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    setOnTouchListener { v, event ->
        var result = false
        if (v is EditText) {
            // A touch counts as on the icon when x lies inside the right padding area. For
            // example, with width 600 and totalPaddingRight 80, that means x ≥ 520.
            if (event.x >= v.width - v.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                // Every event in that area is consumed, so the field never handles it. The click
                // fires only on ACTION_UP.
                result = true
            }

        }
        result
    }
}

/**
 * Only changes text colour and background tint. White text on green_100 means enabled, and
 * green_100 text on green_10 means disabled. It does not change isEnabled.
 */
fun Button.setButtonStyle(enabled: Boolean) {
    if (enabled) {
        setTextColor(ContextCompat.getColor(context, app.base.R.color.white_100))
        backgroundTintList =
            ContextCompat.getColorStateList(context, app.base.R.color.green_100)
    } else {
        setTextColor(ContextCompat.getColor(context, app.base.R.color.green_100))
        backgroundTintList =
            ContextCompat.getColorStateList(context, app.base.R.color.green_10)
    }
}

/**
 * If the view is not yet attached, the request is delayed until attachment.
 */
fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) requestApplyInsets() else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the insets are requested only on the first
                // attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }
            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Each call adds another watcher, so the field should be set up once.
 */
fun EditText.addThousandsSeparator() {
    val textWatcher = createThousandsTextWatcher()

    addTextChangedListener(textWatcher)
}

/**
 * The buttons are wired before the view is set and the dialog is shown. Both buttons dismiss the
 * dialog.
 */
fun Activity.showDialogDownloadSocialMedia(appName: String, appPackageName: String) {
    val alertDialog = AlertDialog.Builder(this)
        .setCancelable(true)
        .create()
    val dialogView = LayoutInflater.from(this)
        .inflate(app.base.R.layout.dialog_error_app_not_installed, null)
    val tvContent = dialogView.findViewById<TextView>(app.base.R.id.textView_dialog_description)
    // opps_your_apps_is_missing is a format string, and appName fills its placeholder.
    val content = String.format(getString(R.string.opps_your_apps_is_missing), appName)
    tvContent.text = content

    val btnOk = dialogView.findViewById<Button>(app.base.R.id.button_dialog_ok)
    btnOk.setOnClickListener {
        alertDialog.dismiss()
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
                )
            )
        }
    }
    val btnCancel = dialogView.findViewById<Button>(app.base.R.id.button_dialog_cancel)
    btnCancel.setOnClickListener {
        alertDialog.dismiss()
    }
    alertDialog.setView(dialogView)
    alertDialog.show()
}

fun Fragment.showAppMissingDialogFragment(appName: String, appPackageName: String) {
    // The !! throws if the fragment is not attached to an activity.
    activity!!.showDialogDownloadSocialMedia(appName, appPackageName)
}

/**
 * Does nothing for a null activity. runOnUiThread runs show() at once when already on the UI
 * thread, and otherwise posts it.
 */
fun showProgressDialog(context: Activity?) {
    val dialog = context?.let { ProgressDialog(it, null) }

    dialog?.let { dlg ->
        context?.runOnUiThread {
            dlg.show()
        }
    }
}

fun showProgressDialogFragment(context: Fragment?) {
    showProgressDialog(context?.activity)
}

/**
 * The debounced click above under the names other screens call it by.
 */
fun View.setOnSafeClickListener(action: () -> Unit) = setDebouncedClickListener(action = action)

/**
 * Uses the default 1000 ms delay, the same as setOnSafeClickListener.
 */
fun View.setOnClickDebounced(action: () -> Unit) = setDebouncedClickListener(action = action)

/**
 * Enables or disables the list and every row it currently shows.
 */
fun RecyclerView.setRecyclerEnabled(enabled: Boolean) = setEnabledRecursive(enabled)

/**
 * Same dialog as showDialogDownloadSocialMedia.
 */
fun Activity.showAppMissingDialog(appName: String, appPackage: String) =
    showDialogDownloadSocialMedia(appName, appPackage)

/**
 * The clear button above, for fields that report each change.
 */
fun EditText.onTextChangedWithIcon(clearDrawable: Drawable, onTextChange: (Editable?) -> Unit) =
    setupClearButton(clearDrawable, onTextChange)

/**
 * Same clear-button setup as onTextChangedWithIcon.
 */
fun EditText.setupAmountEditText(clearIcon: Drawable, onTextChange: (Editable?) -> Unit) =
    setupClearButton(clearIcon, onTextChange)

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("addThousandsSeparatorOf")
fun addThousandsSeparator(editText: EditText) = editText.addThousandsSeparator()

/**
 * On the JVM, each of these top-level functions has the same signature as its extension
 * counterpart. The JvmName values give them distinct names so that both can compile.
 */
@JvmName("drawableUriOf")
fun drawableUri(context: Context, @DrawableRes drawableRes: Int): Uri = context.drawableUri(drawableRes)

@JvmName("showAppMissingDialogFragmentOf")
fun showAppMissingDialogFragment(fragment: Fragment, appName: String, appPackageName: String) =
    fragment.showAppMissingDialogFragment(appName, appPackageName)
