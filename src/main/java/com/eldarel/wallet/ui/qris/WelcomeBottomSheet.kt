/*
 * Shows a bottom sheet that the user cannot dismiss, with a title, a description and three
 * illustrated steps chosen by a SheetType read from its arguments. Callers build those arguments
 * with createArgs. onViewCreated expands and locks the sheet, closes with an error toast if the
 * type is missing, fills the content container from the chosen step list and wires the close
 * button. It then asks SheetViewModel to record in CardMenuStore that this welcome has been shown,
 * so the flag is written when the sheet is displayed, not when it is closed.
 */
package com.eldarel.wallet.ui.qris

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.ui2.dpToPxInt
import cardstore.CardMenuStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.databinding.BottomSheetWelcomeBinding
import com.eldarel.wallet.databinding.TutorialItemBinding
import com.eldarel.wallet.utils.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

@AndroidEntryPoint
class WelcomeBottomSheet : HiltWelcomeBottomSheet() {

    /**
     * Binds to the root returned by onCreateView rather than inflating a new one, so the binding
     * is valid only once the view exists.
     */
    private val binding by viewBinding(BottomSheetWelcomeBinding::bind)

    private val viewModel: SheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return BottomSheetWelcomeBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null when the dialog is not a BottomSheetDialog; the behaviour
        // settings are then skipped, but isCancelable still applies.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val sheet = bottomSheetDialog?.behavior
        sheet?.let {
            // Expanded, not hideable and not draggable together keep the sheet fully open against
            // swipes; with isCancelable false, the close button is the only way to dismiss it.
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.isHideable = false
            it.isDraggable = false
        }

        isCancelable = false

        // A missing key or a value of another type gives null, and the sheet closes before any
        // flag is recorded.
        val type = requireArguments().getSerializable(ARG_TYPE_KEY) as? SheetType
        if (type == null) {
            showToast(this, R.string.default_error_message)
            dismiss()
            return
        }

        // This when is exhaustive over SheetType, so a new type needs a branch here and in
        // markShown.
        val contents = when (type) {
            SheetType.SCAN_QRIS -> {
                binding.title.text = getString(R.string.welcome_sheet_title_scan_qris)
                binding.description.text = getString(R.string.welcome_sheet_subtitle_scan_qris)
                listOf(
                    MainContentModel(
                        R.drawable.image_step_1_scan_qris,
                        getString(R.string.scan_qris_tutorial_1)
                    ),
                    MainContentModel(
                        R.drawable.image_step_2_scan_qris,
                        getString(R.string.scan_qris_tutorial_2)
                    ),
                    MainContentModel(
                        R.drawable.image_step_3_scan_qris,
                        getString(R.string.scan_qris_tutorial_3)
                    )
                )
            }
            SheetType.CLAIM_REWARDS -> {
                binding.title.text = getString(R.string.welcome_sheet_title_claim_rewards)
                binding.description.text = getString(R.string.welcome_sheet_subtitle_claim_rewards)
                listOf(
                    MainContentModel(
                        R.drawable.image_step_1_claim_rewards,
                        getString(R.string.claim_rewards_tutorial_1)
                    ),
                    MainContentModel(
                        R.drawable.image_step_2_claim_rewards,
                        getString(R.string.claim_rewards_tutorial_2)
                    ),
                    MainContentModel(
                        R.drawable.image_step_3_claim_rewards,
                        getString(R.string.claim_rewards_tutorial_3)
                    )
                )
            }
        }

        binding.contentContainer.run {
            // Cleared first so that running onViewCreated again, as after view recreation, does
            // not add the steps twice.
            removeAllViews()

            contents.forEachIndexed { _, item ->
                val itemBinding = TutorialItemBinding.inflate(layoutInflater)

                itemBinding.tutorialImage.setImageResource(item.image)
                itemBinding.tutorialText.text = item.text

                binding.contentContainer.addView(itemBinding.root, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // Each step gets a 24 dp top margin, converted to pixels for the current
                    // screen density.
                    topMargin = 24.dpToPxInt()
                })
            }
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        viewModel.markShown(type)
    }

    @HiltViewModel
    class SheetViewModel @Inject constructor(
            private val appUIPref: CardMenuStore
    ) : ScopedViewModel() {
        /**
         * Sets only the flag that matches the given type, and always to true; nothing here resets
         * it.
         */
        fun markShown(type: SheetType) {
            when (type) {
                SheetType.SCAN_QRIS -> appUIPref.setScanQrisWelcomeShowed(true)
                SheetType.CLAIM_REWARDS -> appUIPref.setClaimRewardsWelcomeShowed(true)
            }
        }
    }

    enum class SheetType {
        SCAN_QRIS,
        CLAIM_REWARDS
    }

    @Parcelize
    data class MainContentModel(
            val image: Int,
            val text: String,
    ) : Parcelable

    companion object {
        private const val ARG_TYPE_KEY = "ARG_TYPE"

        /**
         * bundleOf stores the enum as a Serializable, which is how onViewCreated reads it back
         * under the same key.
         */
        fun createArgs(type: SheetType): Bundle {
            return bundleOf(ARG_TYPE_KEY to type)
        }
    }
}
