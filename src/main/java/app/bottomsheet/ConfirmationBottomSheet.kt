/*
 * Shows a confirmation sheet whose image, texts and button labels travel in the fragment
 * arguments, while the click and dismiss callbacks are held only in constructor fields. Callers
 * configure a Builder inside create, which turns its texts and image into a Bundle and passes its
 * lambdas to the private constructor. onViewCreated reads that Bundle back and shows or hides each
 * view depending on whether its value is present. Each button runs its callback and then dismisses
 * the sheet, which reaches onDismiss and the dismiss listener.
 */
package app.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.parseHtmlWithBullets
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.BottomSheetConfirmationBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class ConfirmationBottomSheet private constructor(
    private var positiveClick: () -> Unit,
    private var negativeClick: () -> Unit,
    private var dismissListener: () -> Unit,
) : BottomSheetDialogFragment() {
    /**
     * This no-argument form is used when the system recreates the fragment, and its empty lambdas
     * are why a restored sheet closes itself.
     */
    constructor() : this({}, {}, {})

    private val binding: BottomSheetConfirmationBinding by viewBinding(BottomSheetConfirmationBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_confirmation, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system has no callbacks, so it is closed instead of shown.
        if (savedInstanceState != null) return@with dismiss()
        val bundle = requireArguments()

        // The Builder stores a missing image as 0, so only a positive resource id shows the image;
        // for example, image = null is stored as 0 and the image view is hidden.
        bundle.getInt("image").takeIf { it > 0 }?.let {
            imageView.show()
            imageView.setImageResource(it)
        } ?: imageView.hide()

        // The "title" value goes into the subtitle view and "content" into the title view; a blank
        // value, such as the Builder's default empty title, leaves the layout's own text.
        bundle.getString("title")?.takeIf { it.isNotBlank() }?.let { subtitle.text = it }

        bundle.getString("content")?.takeIf { it.isNotBlank() }?.let { title.text = parseHtmlWithBullets(it) }

        // Without a non-blank label the button is hidden and never gets a listener.
        bundle.getString("positive_text")?.takeIf { it.isNotBlank() }?.let {
            bPositive.setOnClickListener {
                positiveClick()
                dismiss()
            }
            bPositive.text = it
        } ?: bPositive.hide()

        bundle.getString("negative_text")?.takeIf { it.isNotBlank() }?.let {
            bNegative.text = it
            bNegative.setOnClickListener {
                negativeClick()
                dismiss()
            }
        } ?: bNegative.hide()

    }

    class Builder {
        var title: String = ""
        var image: Int? = null
        var content: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var positiveClick: () -> Unit = {}
        val negativeClick: () -> Unit = {}
        var dismissClick: () -> Unit = {}
        val cancelable: Boolean = true

        /**
         * Only the texts and image go into the Bundle, under the keys onViewCreated reads; the
         * callbacks are not bundled and stay in the fragment's fields.
         */
        fun toBundle(): Bundle {
            return Bundle().apply {
                putString("title", title)
                putInt("image", image ?: 0)
                putString("content", content)
                putString("positive_text", positiveText)
                putString("negative_text", negativeText)
            }
        }
    }

    companion object {
        /**
         * Applies the caller's block to a fresh Builder, then hands its lambdas to the constructor
         * and its values to arguments and isCancelable.
         */
        fun create(builder: Builder.() -> Unit): ConfirmationBottomSheet {
            val config = Builder().apply(builder)

            return ConfirmationBottomSheet(
                config.positiveClick,
                config.negativeClick,
                config.dismissClick,
            ).apply {
                arguments = config.toBundle()
                isCancelable = config.cancelable
            }
        }
    }
}
