/*
 * A banner that slides open to show a message and can close itself after a timeout. showToast sets
 * the colours, icon and text for the chosen style, expands the layout and, unless told to stay
 * open, starts a coroutine on the main thread that collapses it later. The field job holds that
 * pending collapse, so each new toast cancels the previous timer. Tapping the close icon collapses
 * the banner at once, and detaching from the window cancels any pending collapse.
 */
package com.eldarel.wallet.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.setVisibilityIf
import app.ui.binding2.IconLabelItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.cachapa.expandablelayout.ExpandableLayout
import app.ui2.getColorValue
import kotlin.coroutines.CoroutineContext

class AppToastView : ExpandableLayout, CoroutineScope {
    /**
     * SupervisorJob keeps the scope alive when a child job is cancelled, and Dispatchers.Main lets
     * collapse() run on the UI thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    private val binding: IconLabelItemBinding
    /**
     * The auto-collapse coroutine from the latest showToast call, or null if none has been
     * started.
     */
    private var job: Job? = null

    constructor(context: Context) : super(context) {
        binding = IconLabelItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.icon.setOnClickListener {
            onCloseClicked(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = IconLabelItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.icon.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        // This sets the layout's animation duration, and the value stays set for later expand and
        // collapse calls.
        duration = 300
        collapse()
    }

    enum class ToastStyle {
        SUCCESS,
        INFORMATIONAL,
        ERROR
    }

    fun showToast(
        message: String,
        icon: Drawable? = null,
        style: ToastStyle,
        collapseDuration: Long = 2000
    ) {
        // Suppose toast A uses 2000 ms and toast B is shown 1500 ms later; without this cancel,
        // A's timer would collapse B after only 500 ms.
        job?.cancel()

        binding.root.setBackgroundColor(
            getColorValue(
                context,
                when (style) {
                    ToastStyle.SUCCESS -> R.color.colorLightGreen
                    ToastStyle.INFORMATIONAL -> R.color.colorLightGray2
                    else -> R.color.colorParagraph
                }
            )
        )

        binding.ivIcon.setImageDrawable(icon)
        // The leading image is hidden when no drawable is passed.
        binding.ivIcon.setVisibilityIf { icon != null }

        val color = getColorValue(
            context,
            when (style) {
                ToastStyle.SUCCESS -> R.color.colorSuccess
                ToastStyle.INFORMATIONAL -> R.color.colorLightGraySecond
                else -> R.color.colorGray63
            }
        )
        binding.label.setTextColor(color)
        // The close icon gets the same tint as the text.
        binding.icon.imageTintList = ColorStateList.valueOf(color)

        binding.label.text = message

        expand()

        // A duration of -1 keeps the toast open until it is closed
        if (collapseDuration != -1L) {
            job = launch {
                delay(collapseDuration)

                // Skips collapse() if the view is no longer attached when the delay ends.
                if (!isAttachedToWindow) {
                    return@launch
                }

                collapse()
            }
        }
    }

    fun showError(message: String, icon: Drawable? = null) {
        showToast(message, icon, ToastStyle.ERROR)
    }

    /**
     * The icon has no default here, so callers must pass one or null.
     */
    fun showSuccess(message: String, icon: Drawable?) {
        showToast(message, icon, ToastStyle.SUCCESS)
    }

    override fun onDetachedFromWindow() {
        // Cancelling the scope's children stops any pending collapse; the scope stays usable
        // after the view is attached again.
        coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Runs the block with the binding as receiver, so callers can change the inflated views
     * directly.
     */
    fun withBinding(block: IconLabelItemBinding.() -> Unit) = block.invoke(binding)
}
