/*
 * Builds a bottom sheet that lists label/value rows under a title, with optional divider lines.
 * createArgs packs a list of RowModel and an optional Options into a Bundle. onCreateView reads
 * both back from the required arguments. It then turns each row into two text views, a row layout
 * and possibly one divider, and appends them to the container in list order. The close button
 * navigates up through the NavController.
 */
package com.eldarel.wallet.ui.common

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import app.ui.binding2.TransactionSummaryBinding
import com.eldarel.wallet.ui.payment.PaymentRowFactory
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import app.ui2.toArrayList
import kotlinx.parcelize.Parcelize

class TransactionSummaryBottomSheet : BottomSheetDialogFragment(), PaymentRowFactory {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Payment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing list becomes an empty list, so the sheet then shows only the title and the
        // close button.
        val items = requireArguments().getParcelableArrayList<RowModel>(ARG_ROW_MODEL_LIST)
            ?: listOf()
        val options = requireArguments().getParcelable<Options>(ARG_OPTIONS)
        val binding = TransactionSummaryBinding.inflate(inflater, container, false)
        val context = requireContext()
        // With no Options, or a null title, the default intro title string is shown.
        binding.title.text = options?.title ?: getString(R.string.payment_intro_title)
        binding.closeButton.setOnClickListener(::closeSheet)
        // Every row and divider gets 16 dp on the left and right, while each row's own marginTop
        // and marginBottom give its vertical padding.
        val horizontalPadding = dpToPxInt(16)
        items.forEach { row ->
            val labelTextView = context.createTextView(
                text = row.label,
                textSize = row.textSize,
                typeFace = row.textStyle
            )
            val valueTextView = context.createTextView(
                text = row.value,
                textSize = row.textSize,
                typeFace = row.textStyle,
                gravity = Gravity.END
            )
            val card = context.buildRowLayout(
                tvLabel = labelTextView,
                tvValue = valueTextView,
                padding = Rect(
                    horizontalPadding,
                    row.marginTop,
                    horizontalPadding,
                    row.marginBottom
                )
            )
            // A row gets at most one divider. bottomDivider wins when both flags are set:
            // topDivider only gives line then card, and both flags give card then line.
            if (row.topDivider || row.bottomDivider) {
                val line = context.createLine(
                    requireContext().getColorValue(R.color.payment_references_border_color),
                    marginLeft = horizontalPadding,
                    marginRight = horizontalPadding
                )
                if (row.bottomDivider) {
                    binding.container.addView(card)
                    binding.container.addView(line)
                } else {
                    binding.container.addView(line)
                    binding.container.addView(card)
                }
            } else {
                binding.container.addView(card)
            }
        }
        return binding.root
    }

    /**
     * The view parameter is unused; it exists only so the function reference fits the click
     * listener signature.
     */
    private fun closeSheet(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Default margins are converted from 16 dp to pixels when a RowModel is built, so marginTop
     * and marginBottom always hold pixel values.
     */
    @Parcelize
    data class RowModel(
        val label: String,
        val value: String,
        val textSize: Float = 14f,
        val textStyle: Int = Typeface.NORMAL,
        val topDivider: Boolean = false,
        val bottomDivider: Boolean = false,
        var marginTop: Int = dpToPxInt(16),
        var marginBottom: Int = dpToPxInt(16)
    ) : Parcelable

    @Parcelize
    data class Options(
        val title: String? = null
    ) : Parcelable

    companion object {
        /**
         * The keys match those read in onCreateView. The list is converted to an ArrayList so it
         * can be stored as a parcelable list in the Bundle.
         */
        fun createArgs(
            rowModelList: List<RowModel>,
            options: Options? = null
        ): Bundle {
            return bundleOf(
                ARG_ROW_MODEL_LIST to rowModelList.toArrayList(),
                ARG_OPTIONS to options
            )
        }

        private const val ARG_ROW_MODEL_LIST: String = "ARG_ROW_MODEL_LIST"
        private const val ARG_OPTIONS = "ARG_OPTIONS"
    }
}
