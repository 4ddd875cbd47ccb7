/*
 * Shows a full-height bottom sheet that lists the numbered steps for one purchase location.
 * Callers pass the location through createArguments, and onViewCreated reads it back. If the
 * location is missing, the sheet shows an error toast and dismisses. Otherwise it sets the title
 * from the location label and inflates one row per instruction step into the header layout.
 */
package com.eldarel.wallet.ui.claim_rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.eldarel.wallet.R
import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment
import app.ui.binding2.ToolbarHeaderBinding
import app.ui.binding2.ItemRowBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
class ClaimRewardsInstructionFragment : FullHeightBottomSheetDialogFragment() {

    /**
     * The delegate binds the root that onCreateView inflated, so both must use the same binding
     * class.
     */
    private val binding by viewBinding(ToolbarHeaderBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return ToolbarHeaderBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the arguments lack the key, as when the sheet was opened without
        // createArguments.
        val purchaseLocation = requireArguments().getParcelable<PurchaseLocation>(ARG_PURCHASE_LOCATION)
        if (purchaseLocation == null) {
            showToast(this, R.string.message_error_something_went_wrong)
            dismiss()
            return
        }

        binding.iconView.setOnClickListener {
            dismiss()
        }
        // A null label leaves the title empty.
        binding.titleText.setText(purchaseLocation.label)

        // Generate and add instruction rows
        val instructions = ClaimRewardsInstruction.instructionsFor(purchaseLocation)
        // Clears any children the layout brings so only generated rows appear.
        binding.headerLayout.removeAllViews()
        instructions.forEachIndexed { index, instruction ->
            val rowBinding = ItemRowBinding.inflate(layoutInflater).also {
                // Numbering is one-based: index 0 shows "1", so the Shopee sheet shows 1 to 4.
                it.subtitleView.text = (index + 1).toString()
                instruction.text.let { text ->
                    when (text) {
                        null -> it.titleView.hide()
                        else -> {
                            // Views are shown or hidden explicitly in both branches, so each row's
                            // state never depends on the layout defaults.
                            it.titleView.show()
                            it.titleView.text = getString(text)
                        }
                    }
                }
                instruction.image.let { image ->
                    when (image) {
                        null -> it.imageView.hide()
                        else -> {
                            it.imageView.show()
                            Glide.with(it.imageView).load(image).into(it.imageView)
                        }
                    }
                }
            }
            binding.headerLayout.addView(rowBinding.root)
        }
    }

    companion object {

        private const val ARG_PURCHASE_LOCATION = "ARG_PURCHASE_LOCATION"

        /**
         * This is the only way to supply the location, since the argument key is private.
         */
        fun createArguments(purchaseLocation: PurchaseLocation): Bundle {
            return bundleOf(
                ARG_PURCHASE_LOCATION to purchaseLocation
            )
        }
    }
}
