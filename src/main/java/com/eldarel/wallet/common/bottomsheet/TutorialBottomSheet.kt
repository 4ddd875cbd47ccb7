/*
 * Shows a full-height bottom sheet listing tutorial steps passed as fragment arguments. Callers
 * build those arguments with createArgs. onCreateView inflates binding, and onViewCreated, which
 * relies on it, reads the list back and adds one image-and-text row per item to container.
 */
package com.eldarel.wallet.common.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.ImageTextItemBinding2
import databinding.TutorialBottomSheetBinding
import kotlinx.parcelize.Parcelize

class TutorialBottomSheet : FullHeightBottomSheetDialogFragment() {
    companion object {
        /**
         * Copies the list into an ArrayList and stores it under the key that onViewCreated reads
         * back.
         */
        fun createArgs(tutorialList: List<TutorialItem>) = bundleOf(
            "ARG_TUTORIAL_LIST" to ArrayList(tutorialList),
        )
    }
    private lateinit var binding: TutorialBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  TutorialBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when there are no arguments or no list, and then no rows are added.
        val tutorialItems = arguments?.getParcelableArrayList<TutorialItem>("ARG_TUTORIAL_LIST")

        with(binding) {
            backButton.setOnClickListener { findNavController().popBackStack() }
            // Clears container first so it ends up holding only the rows built below.
            container.removeAllViews()
            tutorialItems?.forEach { item ->
                val itemView = ImageTextItemBinding2.inflate(layoutInflater)
                itemView.label.text = getString(item.text)
                itemView.icon.apply {
                    // A null image hides the icon; otherwise the icon is shown and Glide loads the
                    // resource id into it.
                    when (item.image) {
                        null -> hide()

                        else -> {
                            show()
                            Glide.with(this).load(item.image).into(this)
                        }
                    }
                }
                container.addView(itemView.root)
            }
        }
    }

    /**
     * Both fields are resource ids: text goes through getString and image through Glide.
     */
    @Parcelize
    data class TutorialItem(val image: Int?, val text: Int) : Parcelable
}
