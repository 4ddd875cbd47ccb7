/*
 * Shows a card's order-history web page in a WebView with pull-to-refresh. When the view is
 * created, the URL is read from the activity-scoped card detail, stored in a small view model and
 * loaded. A refresh reloads the stored URL. A shared loading LiveData drives the refresh spinner:
 * loadPage sets it true, the client's onPageFinished sets it false, and onViewCreated observes it
 * to update the SwipeRefreshLayout.
 */
package delivery.history

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.net.http.SslError
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentDeliveryHistoryBinding
import app.ui2.createViewModel
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.ui.common.web.DeepLinkWebViewClient
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.utils.showSslErrorDialog
import by.kirich1409.viewbindingdelegate.viewBinding
class DeliveryHistoryFragment : BaseFragment(R.layout.fragment_delivery_history) {

    /**
     * Scoped to the hosting activity, so this reads the card detail that the activity's other
     * screens already loaded rather than fetching it again.
     */
    private val cardDetailViewModel: CardDetailViewModel by activityViewModels()

    private val binding by viewBinding(vbFactory = FragmentDeliveryHistoryBinding::bind)
    /**
     * Lazy because requireActivity() needs an attached fragment; it is first touched in
     * configureWebView during onViewCreated.
     */
    private val webViewClient: DeliveryWebViewClient by lazy {
        DeliveryWebViewClient(this, requireActivity(), WebViewCallbacks(this))
    }

    /**
     * Holds the URL and loading flag that loadPage, DeliveryWebViewClient and the spinner observer
     * all share.
     */
    val webViewModel: WebPageViewModel by lazy { createViewModel(WebPageViewModel()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            // Runs before any loadUrl, so the first page already goes through the client and these
            // settings.
            configureWebView()

            // If the card detail or its URL is null, nothing is stored or loaded and the spinner
            // stays at its initial false.
            val url = cardDetailViewModel.cardDetailModel.value?.cardDetail?.orderHistoryUrl

            url?.let { orderHistoryUrl ->
                webViewModel.setUrl(orderHistoryUrl)
                loadPage()
            }

            // A refresh reloads the URL stored in webViewModel; it does not re-read the card
            // detail.
            swipeRefresh.setOnRefreshListener {
                loadPage()
            }

            // Tied to viewLifecycleOwner so the observer stops when the view is destroyed.
            webViewModel.getLoading().observe(viewLifecycleOwner) { isRefreshing ->
                swipeRefresh.isRefreshing = isRefreshing
            }
        }
    }

    private fun loadPage() {
        val url = webViewModel.getUrl()
        // With no URL, no page will finish, so the flag is cleared here or the spinner would keep
        // spinning after a pull.
        if (url.isNullOrEmpty()) {
            webViewModel.getLoading().postValue(false)
            return
        }
        binding.webView.loadUrl(url)
        webViewModel.getLoading().postValue(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(): WebSettings = binding.run {
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        // Refers to the fragment's lazy client, so this line is what creates it.
        webView.webViewClient = webViewClient
        webView.webChromeClient = WebChromeClient()

        webView.settings.apply {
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
            // File and content-provider URLs stay blocked even though JavaScript and DOM storage
            // are on.
            allowFileAccess = false
            allowContentAccess = false
            databaseEnabled = true
        }
    }

    /**
     * Adds one thing to the deep-link client: clearing the loading flag when a page finishes.
     */
    class DeliveryWebViewClient(
        private val fragment: DeliveryHistoryFragment,
        activity: FragmentActivity,
        listener: DeepLinkWebViewClient.WebNavigationListener
    ) : DeepLinkWebViewClient(activity, listener) {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // postValue can be called from any thread; this ends the spinner that loadPage
            // started.
            fragment.webViewModel.getLoading().postValue(false)
        }
    }

    /**
     * Forwards SSL errors and outgoing intents from the deep-link client to this fragment.
     */
    class WebViewCallbacks(private val fragment: DeliveryHistoryFragment) : DeepLinkWebViewClient.WebNavigationListener {
        override fun onSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            fragment.showSslErrorDialog(view, handler, error)
        }

        override fun startIntent(intent: Intent) {
            fragment.startActivity(intent)
        }
    }

    class WebPageViewModel : ScopedViewModel() {
        private var url: String? = null
        /**
         * Starts false so the spinner stays hidden until loadPage begins a load.
         */
        private val loading: MutableLiveData<Boolean> = MutableLiveData(false)

        fun getUrl() = url

        fun setUrl(url: String?) {
            this.url = url
        }

        fun getLoading() = loading
    }
}
