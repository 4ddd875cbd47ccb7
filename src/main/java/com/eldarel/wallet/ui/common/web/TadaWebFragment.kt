/*
 * Shows a web page in a WebView, taking the address from the "url-web" argument, and watches the
 * page's navigations for links that UrlHelper classifies as referral or register links. When such
 * a link appears, its code is passed to the view model's scanReferral. The resulting states then
 * drive the loader, the navigation to card detail or the error display. The navigating flag is
 * shared between the WebViewClient and submitCardCode, so only the first such link is submitted.
 * The JavaScript bridge is attached during setup, then added or removed on each overridden load by
 * comparing that load's host with the starting URL's host.
 */
package com.eldarel.wallet.ui.common.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import app.ui.binding2.WebPageBinding3
import com.eldarel.wallet.ui.home.add_card.AddCardViewModel
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import app.wallet.model2.RequestState
import app.ui2.UrlHelper
import app.ui2.WebViewBridge
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
class TadaWebFragment : WebHiltFragment(R.layout.fragment_tada_web) {

    /**
     * Read lazily from the fragment arguments, and null when the argument is absent.
     */
    private val url by lazy { arguments?.getString("url-web") }
    private val binding by viewBinding(WebPageBinding3::bind)
    /**
     * Lazy so that requireContext runs only once the fragment is attached; the same instance is
     * given to the WebView at setup and on each same-host navigation.
     */
    private val bridge by lazy { WebViewBridge(requireContext(), lifecycleScope) }
    private val viewModel: AddCardViewModel by viewModels()

    // Set once a card code has been submitted, so later URL loads are not handled again
    private var navigating = false
    fun isNavigating() = navigating

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // The page is loaded from view creation, so a recreated view loads the starting URL again.
        setupWebView(url)
        titleText.setOnClickListener { onBackClick(it) }
        loadingButton.setOnClick { onRefreshClick(it) }
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(
            mView: WebView?,
            newProgress: Int,
        ) = with(binding) {
            super.onProgressChanged(mView, newProgress)
            // A progress of 100 is treated as the page being finished; the try/catch keeps any
            // exception from showButton out of the WebView callback and logs it instead.
            if (newProgress == 100) {
                try {
                    loadingButton.showButton()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private inner class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean {
            // Once a code has been submitted the flag stays true for the life of this fragment, so
            // later links still load but are not parsed again.
            if (!isNavigating()) {
                parseAndHandleUrl(url)
            }
            // Only pages of the site the screen opened get the native bridge.
            if (Uri.parse(url).host.equals(Uri.parse(this@TadaWebFragment.url.orEmpty()).host, ignoreCase = true)) {
                view.addJavascriptInterface(bridge, "TADANativeFunction")
            } else {
                view.removeJavascriptInterface("TADANativeFunction")
            }
            // Returning false lets the WebView load every URL itself, including one whose code has
            // just been submitted.
            return false
        }
    }

    private fun parseAndHandleUrl(url: String) {
        // Referral and register links are handled the same way, and every other link type is
        // ignored.
        when (val linkType = UrlHelper.classifyLink(url)) {
            is UrlHelper.LinkType.ReferralLink -> {
                submitCardCode(linkType.code)
            }
            is UrlHelper.LinkType.RegisterLink -> {
                submitCardCode(linkType.code)
            }
            else -> Unit
        }
    }

    private fun openCardDetail(cardNumber: String) {
        navigate(
            R.id.action_go_to_detail,
            CardDetailActivity.createArguments(cardNumber),
        )
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onRefreshClick(v: View) {
        // Reloading does not reset navigating, so a reloaded page that contains a code link is not
        // submitted again.
        binding.webView.reload()
        binding.loadingButton.showLoading()
    }

    private fun submitCardCode(code: String) {
        // Set before the request starts, so the override client stops parsing links while the
        // request is still in flight.
        navigating = true
        // The callback can fire more than once. Loading shows the loader, and any other state
        // dismisses it; after that, Success opens card detail with the returned data and Error
        // shows the error. The loader is nullable, so these calls are skipped when it is absent.
        viewModel.scanReferral(code) {
            when (it) {
                is RequestState.Loading -> loader?.show()
                else -> {
                    loader?.dismiss()

                    if (it is RequestState.Success) {
                        openCardDetail(it.data)
                    } else if (it is RequestState.Error) {
                        showStateForFragment(this, it.error)
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String?) = with(binding) {
        // The loading state stays visible until ProgressChromeClient reports 100.
        loadingButton.showLoading()
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.webViewClient = UrlOverrideClient()
        webView.webChromeClient = ProgressChromeClient()
        with(webView.settings) {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            pluginState = WebSettings.PluginState.ON
            mediaPlaybackRequiresUserGesture = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
        }

        // The first page gets the bridge here, because shouldOverrideUrlLoading is not called for
        // loads started with loadUrl.
        webView.addJavascriptInterface(
            bridge,
            "TADANativeFunction",
        )
        webView.loadUrl(url ?: "")
    }

    companion object
}
