/*
 * A bottom sheet that lets the user pick one of six share channels for a program or for a single
 * item in it. Each tap logs an analytics event. It then asks the activity-scoped MGLViewModel for
 * a share message and observes the result. While the result is Idle a loading dialog is shown. On
 * Success an intent is built and handed to MGLActivity.shareItem; on Failure the error state is
 * shown. Either way the sheet then closes. Callers fill the arguments with buildArgs for one item
 * or buildMaskedArgs for the whole program.
 */
package com.eldarel.mgl.detail.sell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.layout.binding.ScrollFormBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.common.model.network.response.LorbeNorShareResponse
import com.eldarel.mgl.MGLActivity
import com.eldarel.mgl.MGLViewModel
import com.eldarel.mgl.R
import app.settings.LoadingDialogHelper
import app.valsavel.LorbeNorItem
import app.valsavel.ShareIntent
import app.valsavel.ShareIntent.ShareTarget
import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment

class MGLShareBottomSheet : BottomSheetDialogFragment() {

    /**
     * Created lazily, so requireContext runs only once the fragment is attached.
     */
    private val loader by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_CustomBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScrollFormBinding.inflate(inflater, container, false)
        binding.section2.setOnClickListener {
            shareTo(ShareTarget.FB)
        }

        binding.section3.setOnClickListener {
            shareTo(ShareTarget.LINE)
        }

        binding.section5.setOnClickListener {
            shareTo(ShareTarget.MESSENGER)
        }

        binding.section4.setOnClickListener {
            shareTo(ShareTarget.LINKEDIN)
        }

        binding.section1.setOnClickListener {
            shareTo(ShareTarget.COPYLINK)
        }

        binding.section6.setOnClickListener {
            shareTo(ShareTarget.MORE)
        }

        return binding.root
    }

    private fun shareTo(target: ShareTarget) {
        // ARG_ID is required and the !! throws if it is absent; both builders in the companion set
        // it.
        val maskedProgramId = requireArguments().getString("ARG_ID")!!
        val maskedItemId = arguments?.getString("ARG_ITEM_ID")
        // The "" default applies only when the key is absent, as with buildMaskedArgs, and then
        // ARG_ITEM_ID is absent too.
        val itemTarget = arguments?.getString("ARG_ITEM_NAME", "")
        // A single item is shared when an item id was passed, otherwise the whole program
        val scope = if (maskedItemId != null) AnalyticsTracker.Scope.OfferTarget(itemTarget.orEmpty()) else AnalyticsTracker.Scope.AllOffers

        // Tapping LINE from an item sheet, for example, logs the LINE target's title and the
        // OfferTarget scope built from the item name.
        AnalyticsTracker.instanceLazy.logEvent("click_leads_sharing", bundleOf(
            "channel" to target.title,
            "share_type" to scope.toString()
        ))

        // Every tap makes a new request and attaches a new observer, tied to the view lifecycle so
        // it stops when the view is destroyed.
        viewModel.requestShareMessage(maskedProgramId, maskedItemId).observe(viewLifecycleOwner) { shareData ->
            if (shareData.state is Outcome.Idle) showLoader() else hideLoader()

            if (shareData.state is Outcome.Success) {
                // Assumes a successful result always carries a LorbeNorShareResponse; any
                // other type fails the cast.
                val response = shareData.state.value as LorbeNorShareResponse
                val shareMessage = ShareIntent(
                    maskedProgramId, response.data?.message, response.data?.ambassadorCode, target, response.data?.link
                )
                (activity as MGLActivity).shareItem(shareMessage, shareData.imagePath)
                dismiss()
            }
            if (shareData.state is Outcome.Failure) {
                showStateForFragment(shareData.state)
                dismiss()
            }
        }
    }

    private fun showLoader() {
        loader?.show()
    }

    private fun hideLoader() {
        loader?.dismiss()
    }

    companion object {
        /**
         * Passes the item's program, id and name, so the sheet shares that single item.
         */
        fun buildArgs(item: LorbeNorItem) = bundleOf(
            "ARG_ID" to item.maskedProgramId,
            "ARG_ITEM_ID" to item.id,
            "ARG_ITEM_NAME" to item.name
        )

        /**
         * Passes no item id, so shareTo treats the share as covering all offers.
         */
        fun buildMaskedArgs(maskedProgramId: String) = bundleOf(
            "ARG_ID" to maskedProgramId
        )
    }

    // Scoped to the hosting activity so the sheet shares its view model
    private val viewModel: MGLViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onDestroy() {
        // The loader is dismissed here so a dialog shown during a pending request does not outlive
        // the sheet.
        hideLoader()
        super.onDestroy()
    }
}
