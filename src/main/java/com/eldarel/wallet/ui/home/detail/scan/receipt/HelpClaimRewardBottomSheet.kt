/*
 * Shows a full-height bottom sheet whose back button closes it by navigating up in the navigation
 * graph. The sheet keeps no state of its own and builds a new view on each onCreateView.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding2.MainLayoutBinding
import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment

class HelpClaimRewardBottomSheet : FullHeightBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment adds the returned root itself.
        val binding = MainLayoutBinding.inflate(inflater, container, false)

        binding.backButton.setOnClickListener {
            onCloseClick()
        }

        return binding.root
    }

    private fun onCloseClick() {
        findNavController().navigateUp()
    }
}
