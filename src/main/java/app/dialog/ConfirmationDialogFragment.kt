/*
 * Builds and shows a confirmation DialogFragment from a builder lambda. create and createWithTitle
 * run the lambda on a ConfirmationDialogBuilder, hand its three callbacks to the private
 * constructor, write its other values into the arguments Bundle and set contentSpanned and
 * cancelability on the fragment. onViewCreated reads that Bundle back and sets up the icon and
 * background, title, content, buttons, optional full width, an auto-close countdown and the button
 * style. A button tap runs its callback with the fragment and then dismisses, and every dismissal
 * runs the dismiss callback through onDismiss. toBundle and onViewCreated share the companion's
 * keys, so a new option needs both sides.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import app.ui2.parseHtmlWithBullets
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import databinding.DialogConfirmationBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only create or createWithTitle build this with its callbacks; the no-arg constructor is for the
 * system's recreation. Texts and layout options travel in the arguments Bundle, while the callbacks
 * and contentSpanned are held in fields.
 */
class ConfirmationDialogFragment private constructor(
    private val onPositiveCallback: (ConfirmationDialogFragment) -> Unit,
    private val onNegativeCallback: (ConfirmationDialogFragment) -> Unit,
    private val onDismissCallback: () -> Unit
) : DialogFragment() {
    constructor() : this({}, {}, {})

    private val binding by viewBinding(DialogConfirmationBinding::bind)
    /**
     * Being a field, it is not restored after recreation; onViewCreated dismisses a recreated
     * dialog before it would read this.
     */
    private var contentSpanned: Spanned? = null

    /**
     * The callback runs while the dialog is still showing; dismiss then leads to onDismiss, so a
     * positive tap calls the positive callback first and the dismiss callback second.
     */
    private fun onPositiveClicked(v: View) {
        onPositiveCallback(this)
        dismiss()
    }

    private fun onNegativeClicked(v: View) {
        onNegativeCallback(this)
        dismiss()
    }

    /**
     * Every instance is shown under the same tag, whatever manager is passed.
     */
    fun showDialog(childFragmentManager: FragmentManager) {
        this.show(childFragmentManager, DIALOG_TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_confirmation, container, false)
        // DialogFragment creates its dialog before onCreateView, so the window is normally there;
        // a transparent window background leaves only the layout's own backgrounds drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    /**
     * Runs after button taps, auto-close, cancelling by back press or outside tap when cancelable,
     * and the self-dismissal of a recreated dialog, whose callback does nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has no callbacks, so it is closed instead of shown.
        if (savedInstanceState != null) return dismiss()

        val args = requireArguments()

        // getInt yields 0 for a missing key, and toBundle writes 0 when no icon was set, so only a
        // positive resource id shows the icon.
        val icon = args.getInt(ARGUMENT_ICON)

        // The background of contentLayout also follows the icon: one drawable with an icon,
        // another without.
        if (icon > 0) {
            binding.contentLayout.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.rounded_content_background
            )
            binding.iconDialog.show()
            binding.iconDialog.setImageResource(icon)
        } else {
            binding.contentLayout.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.rounded_inside_content_background
            )
            binding.iconDialog.hide()
        }

        // The builder's default title is an empty string, so a dialog made with create and no
        // setTitle hides the title view.
        val title = args.getString(ARGUMENT_TITLE)
        if (!title.isNullOrBlank()) {
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.hide()
        }

        // Spanned content takes precedence over the HTML content string
        val content = args.getString(ARGUMENT_CONTENT)
        // When both are blank the subtitle keeps whatever text the layout gives it.
        if (!contentSpanned.isNullOrBlank()) {
            binding.subtitleText.text = contentSpanned
        } else if (!content.isNullOrBlank()) {
            binding.subtitleText.text = content.parseHtmlWithBullets()
        }

        val positiveText = args.getString(ARGUMENT_POSITIVE_TEXT)
        // Click listeners are attached only to buttons that get text; a hidden button never gets
        // one.
        if (!positiveText.isNullOrBlank()) {
            binding.bPositive.setOnClickListener { onPositiveClicked(it) }
            binding.bPositive.text = positiveText
        } else {
            binding.bPositive.hide()
        }

        val negativeText = args.getString(ARGUMENT_NEGATIVE_TEXT)
        if (!negativeText.isNullOrBlank()) {
            binding.bNegative.text = negativeText
            binding.bNegative.setOnClickListener { onNegativeClicked(it) }
        } else {
            binding.bNegative.hide()
        }

        // Width is the whole screen width from the system display metrics minus widthMargin on
        // each side, in pixels: a 1080 px screen with a 48 px margin gives 984 px. Height still
        // wraps the content.
        val forceFullWidth = args.getBoolean(ARGUMENT_FORCE_FULL_WIDTH)
        if (forceFullWidth) {
            val widthMargin = args.getInt(ARGUMENT_WIDTH_MARGIN)
            dialog?.window?.setLayout(
                (Resources.getSystem().displayMetrics.widthPixels - 2 * widthMargin),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Counts down once per second, then closes the dialog
        var autoCloseDuration = args.getLong(ARGUMENT_AUTO_CLOSE_DURATION)
        // The duration is in milliseconds, and 0 or below (the builder default is -1) disables the
        // countdown. 3000 shows "3s", "2s" and "1s" one second apart and dismisses after 3 s. 2500
        // shows "2s", "1s" and "0s" and also dismisses after 3 s. In the background the dismissal
        // waits until the fragment is started again. The coroutine stops if the fragment's
        // lifecycle is destroyed first.
        if (autoCloseDuration > 0) {
            binding.tvAutoClose.show()
            lifecycleScope.launch {
                // The loop counts down this local copy; the Bundle keeps the original value.
                while (autoCloseDuration > 0) {
                    val durationSec = (autoCloseDuration / 1000).toString() + "s"
                    binding.tvAutoClose.text = getString(R.string.auto_close_duration, durationSec)
                    delay(1000)
                    autoCloseDuration -= 1000
                }
                withStarted { dismiss() }
            }
        }

        // The builder default is 1, which, like any value other than 2, 3 or 4, keeps the buttons
        // as the layout defines them.
        val buttonStyle = args.getInt(ARGUMENT_BUTTON_STYLE)
        when (buttonStyle) {
            // Styles 2 and 3 differ only in the divider, which style 2 shows; both use a 16 sp
            // subtitle, 46 dp tall buttons and no text auto-sizing.
            2,
            3 -> {
                if (buttonStyle == 2) {
                    binding.dividerButton.show()
                }
                binding.subtitleText.setTextSize(16f)
                binding.bNegative.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = 46.dpToPxInt()
                }
                binding.bPositive.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = 46.dpToPxInt()
                }
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.bNegative,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.bPositive,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
            }
            // Setting both widths to 0 lets the constraints size them, so the two buttons, chained
            // to each other and to the parent edges, share the row with a 16 dp gap; constraints
            // not set here keep their values from the layout.
            4 -> {
                // Buttons side by side, negative on the left
                binding.subtitleText.setTextSize(16f)
                // Only this style recolours the negative button's text.
                binding.bNegative.setTextColor(requireContext().getColorValue(R.color.cardinalRed700))
                binding.bNegative.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = 0
                    height = 46.dpToPxInt()
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = binding.bPositive.id
                    horizontalBias = 0.5f
                    marginEnd = 16.dpToPxInt()
                }
                binding.bPositive.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = 0
                    height = 46.dpToPxInt()
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToEnd = binding.bNegative.id
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalBias = 0.5f
                }
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.bNegative,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.bPositive,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
            }
        }
    }

    companion object {
        private const val DIALOG_TAG = "confirmation"
        private const val ARGUMENT_ICON = "icon"
        private const val ARGUMENT_TITLE = "title"
        private const val ARGUMENT_CONTENT = "content"
        private const val ARGUMENT_POSITIVE_TEXT = "positive_text"
        private const val ARGUMENT_NEGATIVE_TEXT = "negative_text"
        private const val ARGUMENT_FORCE_FULL_WIDTH = "force_full_width"
        private const val ARGUMENT_WIDTH_MARGIN = "width_margin"
        private const val ARGUMENT_BUTTON_STYLE = "button_style"
        private const val ARGUMENT_AUTO_CLOSE_DURATION = "auto_close_duration"

        /**
         * The lambda runs before anything is read from the builder, so all its setter calls take
         * effect; callbacks go into the constructor, the rest into arguments and fields.
         */
        fun create(builder: ConfirmationDialogBuilder.() -> Unit): ConfirmationDialogFragment {
            val dialogBuilder = ConfirmationDialogBuilder()
            dialogBuilder.builder()
            val dialog =
                ConfirmationDialogFragment(
                    dialogBuilder.getPositiveCallback(),
                    dialogBuilder.getNegativeCallback(),
                    dialogBuilder.getOnDismissCallback()
                )
            dialog.arguments = dialogBuilder.toBundle()
            dialog.contentSpanned = dialogBuilder.getContentSpanned()
            dialog.isCancelable = dialogBuilder.isCancelable()
            return dialog
        }

        /**
         * The title is set before the lambda runs, so a setTitle call inside the lambda replaces
         * it.
         */
        fun createWithTitle(
            title: String,
            builder: ConfirmationDialogBuilder.() -> Unit
        ): ConfirmationDialogFragment {
            val dialogBuilder = ConfirmationDialogBuilder()
            dialogBuilder.setTitle(title)
            dialogBuilder.builder()
            val dialog =
                ConfirmationDialogFragment(
                    dialogBuilder.getPositiveCallback(),
                    dialogBuilder.getNegativeCallback(),
                    dialogBuilder.getOnDismissCallback()
                )
            dialog.arguments = dialogBuilder.toBundle()
            dialog.contentSpanned = dialogBuilder.getContentSpanned()
            dialog.isCancelable = dialogBuilder.isCancelable()
            return dialog
        }
    }

    /**
     * Collects the dialog's options; setters written with apply return the builder and can be
     * chained, while the others return Unit and are called one by one inside the lambda.
     */
    class ConfirmationDialogBuilder {
        private var iconRes: Int? = null
        private var title: String = ""
        /**
         * Initialised from iconRes while that is still null, so it starts as null too; the two are
         * set separately afterwards.
         */
        private var icon: Int? = iconRes
        private var cancelable: Boolean = true
        private var content: String? = null
        private var contentSpanned: Spanned? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var forceFullWidth: Boolean = false
        /**
         * Converted once when the builder is made; setWidthMargin stores its argument as given,
         * with no conversion.
         */
        private var widthMargin = 24.dpToPxInt()
        private var buttonStyle = 1
        /**
         * Any value of 0 or below turns the countdown off.
         */
        private var autoCloseDuration: Long = -1L
        private var positiveCallback: (ConfirmationDialogFragment) -> Unit = {}
        private var negativeCallback: (ConfirmationDialogFragment) -> Unit = {}
        private var onDismissCallback: () -> Unit = {}

        /**
         * Only values that fit a Bundle go here; callbacks, contentSpanned and cancelable are
         * handed to the fragment by create and createWithTitle.
         */
        fun toBundle(): Bundle {
            return Bundle().apply {
                putString(ARGUMENT_TITLE, title)
                // icon wins over iconRes: setIcon(a) with setIconRes(b) stores a, only
                // setIconRes(b) stores b, and neither stores 0, which hides the icon.
                putInt(ARGUMENT_ICON, icon ?: iconRes ?: 0)
                putString(ARGUMENT_CONTENT, content)
                putString(ARGUMENT_POSITIVE_TEXT, positiveText)
                putString(ARGUMENT_NEGATIVE_TEXT, negativeText)
                putBoolean(ARGUMENT_FORCE_FULL_WIDTH, forceFullWidth)
                putInt(ARGUMENT_WIDTH_MARGIN, widthMargin)
                putInt(ARGUMENT_BUTTON_STYLE, buttonStyle)
                putLong(ARGUMENT_AUTO_CLOSE_DURATION, autoCloseDuration)
            }
        }

        fun isCancelable(): Boolean {
            return cancelable
        }

        /**
         * Read once by create or createWithTitle and applied through the fragment's isCancelable.
         */
        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun setIconRes(iconRes: Int?) = apply {
            this.iconRes = iconRes
        }

        fun getOnDismissCallback(): () -> Unit {
            return onDismissCallback
        }

        fun setOnDismissCallback(onDismissCallback: () -> Unit) {
            this.onDismissCallback = onDismissCallback
        }

        fun setContentSpanned(contentSpanned: Spanned?) {
            this.contentSpanned = contentSpanned
        }

        fun setIcon(icon: Int?) {
            this.icon = icon
        }

        fun getNegativeCallback(): (ConfirmationDialogFragment) -> Unit {
            return negativeCallback
        }

        fun getPositiveCallback(): (ConfirmationDialogFragment) -> Unit {
            return positiveCallback
        }

        fun setPositiveCallback(positiveCallback: (ConfirmationDialogFragment) -> Unit) {
            this.positiveCallback = positiveCallback
        }

        fun setNegativeCallback(negativeCallback: (ConfirmationDialogFragment) -> Unit) {
            this.negativeCallback = negativeCallback
        }

        /**
         * The same callbacks under the other names callers use; they return the builder for chaining.
         */
        fun setPositiveCallbackRaw(positiveCallback: (ConfirmationDialogFragment) -> Unit) = apply {
            this.positiveCallback = positiveCallback
        }

        fun setNegativeCallbackRaw(negativeCallback: (ConfirmationDialogFragment) -> Unit) = apply {
            this.negativeCallback = negativeCallback
        }

        /**
         * Writes the same field as setPositiveCallback and setPositiveCallbackRaw, so the last of
         * these calls wins.
         */
        fun onPositiveClick(function: (ConfirmationDialogFragment) -> Unit) {
            positiveCallback = function
        }

        fun onNegativeClick(function: (ConfirmationDialogFragment) -> Unit) {
            negativeCallback = function
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun getContentSpanned(): Spanned? {
            return contentSpanned
        }

        /**
         * Content set here is only used when no non-blank contentSpanned is given.
         */
        fun setContent(content: String?) {
            this.content = content
        }

        fun setPositiveText(positiveText: String?) = apply {
            this.positiveText = positiveText
        }

        fun setNegativeText(negativeText: String?) = apply {
            this.negativeText = negativeText
        }

        fun setForceFullWidth(forceFullWidth: Boolean) {
            this.forceFullWidth = forceFullWidth
        }

        fun setWidthMargin(widthMargin: Int) {
            this.widthMargin = widthMargin
        }

        fun setButtonStyle(buttonStyle: Int) {
            this.buttonStyle = buttonStyle
        }

        fun setAutoCloseDuration(autoCloseDuration: Long) {
            this.autoCloseDuration = autoCloseDuration
        }
    }
}
