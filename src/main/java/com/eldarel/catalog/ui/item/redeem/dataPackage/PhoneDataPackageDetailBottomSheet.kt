/*
 * Bottom sheet that shows one data-package variant taken from its arguments: its name, its price,
 * an HTML description in a WebView and a purchase button. The sheet must be opened with arguments
 * from createArguments, because onCreateView reads the Variant under ARG_VARIANT. The button is
 * enabled only while the shared view model reports a valid phone number. On purchase it records
 * the selected phone in history, asks the view model for a checkout item, and hands the result to
 * CatalogActivity.startCheckout, with the loader dialog covering the asynchronous call.
 */
package com.eldarel.catalog.ui.item.redeem.dataPackage

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.datasource.flow.collectIn
import app.redeem.phone.PhoneDataPackageViewModel
import app.search3.SearchItem
import app.settings.LoadingDialogHelper
import app.ui.binding.WebProgressBinding
import app.ui2.NumberFormatter
import app.ui2.loadHtmlContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast

class PhoneDataPackageDetailBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the R.id.itemRedeemNav nav graph, where PhoneDataPackageRedemptionFragment made it, so the
     * phone selection and validity are shared with the other screens in that graph.
     */
    private val viewModel by navGraphViewModels<PhoneDataPackageViewModel>(R.id.itemRedeemNav)
    /**
     * Built on first use; requireContext means this needs the fragment to be attached.
     */
    val loader by lazy { LoadingDialogHelper().createDialog(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebProgressBinding.inflate(inflater, container, false)

        // Throws if the argument is missing or is not a SearchItem.Variant.
        val arg = requireArguments().getParcelable<Parcelable>(ARG_VARIANT)!! as SearchItem.Variant
        val variant = arg.variant

        binding.icon.setOnClickListener { v -> navigateBack(v) }
        binding.button.setOnClickListener { v -> onPurchaseClicked(variant, v) }

        // The button follows every validity update, and collection is bound to the fragment's
        // lifecycleScope.
        viewModel.phoneInputValidity.collectIn(lifecycleScope) {
            binding.button.isEnabled = it is PhoneNumber.Validity.Valid
        }

        binding.message.text = variant.name

        // This uses the same price rule as the list rows: pointPrice only for point programs,
        // falling back to price, and 0.0 when both are null.
        val price = if (arg.isPointProgram) variant.pointPrice ?: variant.price else variant.price
        binding.subtitle.text = NumberFormatter.formatDecimal(price ?: 0.0)

        // The progress bar stays until the description finishes loading; then the WebView is
        // shown.
        binding.wvDescription.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.hide()
                binding.wvDescription.show()
            }

            // Returning true keeps tapped links out of the WebView and opens them through openUrl
            // instead.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                openUrl(url)
                return true
            }
        }
        binding.wvDescription.loadHtmlContent(variant.description)
        binding.wvDescription.settings.allowFileAccess = true
        binding.wvDescription.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

        return binding.root
    }

    private fun onPurchaseClicked(variant: ItemDetail.Variant, view: View) {
        // With no phone selected, the method returns before the loader appears, so the tap does
        // nothing.
        val phone = viewModel.selectedPhone.value ?: return
        loader?.show()

        // The phone is saved to history before the checkout result is known, so it is kept even if
        // checkout creation fails.
        viewModel.addInputHistory(PhoneInputHistory(phone))
        // Checkout starts only when both item and detail arrive; the flag passed along is true
        // when detail has no customCheckoutField. The loader is dismissed on either path.
        viewModel.createCheckoutItem(variant) { item, detail ->
            if (item != null && detail != null) {
                (requireActivity() as CatalogActivity).startCheckout(item, detail.customCheckoutField == null, phone.localFormat)
                loader?.dismiss()
            } else {
                showToast(R.string.error_general)
                loader?.dismiss()
            }
        }
    }

    /**
     * navigateUp closes the sheet and returns to the previous destination.
     */
    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    companion object {
        private const val ARG_VARIANT = "arg-variant"
        /**
         * Wraps the variant under the key that onCreateView reads back.
         */
        fun createArguments(variant: SearchItem.Variant): Bundle {
            return bundleOf(
                ARG_VARIANT to variant
            )
        }
    }
}
