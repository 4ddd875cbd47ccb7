/*
 * Shows the form's description as HTML inside a bottom sheet. The description comes from the
 * DetailFormViewModel held in the payment graph's store, so the sheet renders the form detail
 * already loaded there. onCreateView wires the back arrow to navigate up. It then installs a
 * WebViewClient that swaps the progress bar for the web view when the page finishes, and only
 * after that loads the HTML.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openLink
import com.eldarel.wallet.utils.show
import databinding.WebPageBinding
import app.ui2.loadHtmlContent

class PointExchangeDescriptionBottomSheet : BottomSheetDialogFragment() {

    // The form created the view model in the payment graph's store; this sheet shares it.
    private val viewModel by navGraphViewModels<DetailFormViewModel>(R.id.payment_graph)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebPageBinding.inflate(inflater, container, false)

        binding.arrowBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // A null description loads empty content instead of throwing.
        val htmlContent = viewModel.getFormDetail().description.orEmpty()

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.hide()
                binding.webView.show()
            }

            // Returning true keeps links out of this web view; each tapped URL goes to openLink
            // instead.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                openLink(url)
                return true
            }
        }
        binding.webView.loadHtmlContent(htmlContent)
        binding.webView.settings.allowFileAccess = false
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        return binding.root
    }
}
