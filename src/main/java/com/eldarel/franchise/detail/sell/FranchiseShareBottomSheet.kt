/*
 * Shows a bottom sheet for sharing either one franchise item or the whole franchise, with its
 * texts chosen by whether an item id was passed in the arguments. The companion builders create
 * those arguments, and each channel button sends its target to shareVia. shareVia logs the tap,
 * asks the activity-scoped view model for a share message and observes the result. It shows the
 * loader while the request is pending, hands a success to FranchiseActivity for sharing, and
 * reports a failure before closing the sheet.
 */
package com.eldarel.franchise.detail.sell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.binding.ShareSheetBinding
import app.merchant.api.Outcome
import app.settings.LoadingDialogHelper
import app.ui2.AnalyticsTracker
import app.ui2.showErrorForFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.franchise.FranchiseActivity
import com.eldarel.franchise.FranchiseViewModel
import com.eldarel.franchise.R
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.utils.showToast
import share.ShareIntent

class FranchiseShareBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the sheet uses the same view model instance as that
     * activity.
     */
    private val viewModel by activityViewModels<FranchiseViewModel>()
    private val loader by lazy { LoadingDialogHelper().createDialog(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_ShareSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ShareSheetBinding.inflate(inflater, container, false)

        // Only createItemArgs sets this key, so its presence selects the item texts and its
        // absence the franchise texts.
        val itemId = arguments?.getString("ARG_ITEM_ID")
        val sheetTitleId = if (itemId != null) R.string.horizontal_sell_sheet_title_item
            else R.string.horizontal_sell_sheet_title_franchise
        binding.titleText.setText(sheetTitleId)
        val sheetSubtitleId = if (itemId != null) R.string.horizontal_sell_sheet_subtitle_item
            else R.string.horizontal_sell_sheet_subtitle_franchise
        binding.subtitleText.setText(sheetSubtitleId)
        // The buttons differ only in the target they pass, which becomes the analytics channel and
        // the ShareIntent destination.
        binding.fbButton.setOnClickListener { shareVia(ShareIntent.ShareTarget.FB) }
        binding.lineButton.setOnClickListener { shareVia(ShareIntent.ShareTarget.LINE) }
        binding.messengerButton.setOnClickListener { shareVia(ShareIntent.ShareTarget.MESSENGER) }
        binding.linkedInButton.setOnClickListener { shareVia(ShareIntent.ShareTarget.LINKEDIN) }
        binding.copyLinkButton.setOnClickListener { shareVia(ShareIntent.ShareTarget.COPYLINK) }
        binding.moreButton.setOnClickListener { shareVia(ShareIntent.ShareTarget.MORE) }
        return binding.root
    }

    private fun shareVia(target: ShareIntent.ShareTarget) {
        // requireArguments throws if the sheet has no arguments at all, while a missing ARG_ID
        // only shows a toast and stops.
        val ambassadorId = requireArguments().getString("ARG_ID")
        if (ambassadorId == null) {
            showToast("Unknown Franchise")
            return
        }
        val itemId = arguments?.getString("ARG_ITEM_ID")
        // The default covers a missing key, but arguments may still be null, hence orEmpty below.
        val itemName = arguments?.getString("ARG_ITEM_NAME", "")
        val isItemTarget = itemId != null
        // Logged on every tap, before the request and whatever its outcome.
        AnalyticsTracker.getInstance().logEvent(
            "click_sell_item_sharing",
            bundleOf(
                "channel" to target.title,
                "share_type" to if (isItemTarget) {
                    AnalyticsTracker.Scope.ItemTarget(itemName.orEmpty()).toString()
                } else {
                    AnalyticsTracker.Scope.AllItems.toString()
                }
            )
        )
        // Each tap adds a new observer tied to the view lifecycle, so it is removed when the view
        // is destroyed.
        viewModel.requestShareMessage(ambassadorId, itemId)
            .observe(viewLifecycleOwner) { result ->
                val state = result.state
                // The loader is visible only while the share link is being requested
                when (state) {
                    is Outcome.Idle -> showLoader()
                    else -> dismissLoader()
                }
                // The cast assumes the host is FranchiseActivity and throws ClassCastException
                // under any other activity.
                if (state is Outcome.Success) {
                    val share = state.value
                    val shareIntent = ShareIntent(
                        ambassadorId = ambassadorId,
                        message = share.message,
                        ambassadorCode = share.ambassadorCode,
                        shareWith = target,
                        link = share.ambassadorLink,
                    )
                    (activity as FranchiseActivity).shareItem(shareIntent, result.imagePath)
                }
                // The error is shown before dismiss, while the fragment is still attached.
                if (state is Outcome.Failure) {
                    showErrorForFragment(state)
                    dismiss()
                }
            }
    }

    /**
     * Dismissed here so the dialog does not stay open after the fragment is gone.
     */
    override fun onDestroy() {
        loader?.dismiss()
        super.onDestroy()
    }

    private fun showLoader() {
        loader?.show()
    }

    private fun dismissLoader() {
        loader?.dismiss()
    }

    companion object {
        /**
         * Carries the ambassador id as well, so shareVia finds ARG_ID for item shares too.
         */
        fun createItemArgs(item: ItemAmbassador): Bundle = bundleOf(
            "ARG_ID" to item.ambassadorId,
            "ARG_ITEM_ID" to item.id,
            "ARG_ITEM_NAME" to item.name
        )

        /**
         * Without ARG_ITEM_ID the sheet shows the franchise texts and logs the AllItems scope.
         */
        fun createAmbassadorArgs(ambassadorId: String): Bundle = bundleOf(
            "ARG_ID" to ambassadorId
        )
    }
}
