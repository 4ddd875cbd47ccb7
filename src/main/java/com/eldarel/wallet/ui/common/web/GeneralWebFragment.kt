/*
 * Hosts a full-screen WebView for the URL in the arguments, with back and reload controls, an
 * optional title and a native JavaScript bridge. onViewCreated checks the URL, and setupWebView
 * configures the view and attaches both lazily built clients before loading. The web client
 * decides whether the bridge is exposed on each main-frame navigation by comparing hosts with the
 * starting URL. It also hides the app bar for domains flagged in remote config. The chrome client
 * sends permission requests and activity launches back through this fragment, and their results
 * are forwarded to it from onActivityResult and onRequestPermissionsResult.
 */
package com.eldarel.wallet.ui.common.web

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentGeneralWebBinding
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.showMessage
import com.eldarel.wallet.utils.showSslErrorDialog
import remoteconfig.RemoteConfigParser
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.WebViewBridge

class GeneralWebFragment : BaseFragment(R.layout.fragment_general_web) {
    companion object {
        /**
         * A blank or null title is left out, so the title text keeps its layout value.
         */
        fun newArguments(url: String, title: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            if (!title.isNullOrBlank()) {
                bundle.putString("title", title)
            }
            return bundle
        }
    }

    private fun requestPermissionsList(
        permission: List<String>,
        requestCode: Int
    ) {
        requestPermissions(permission.toTypedArray(), requestCode)
    }

    /**
     * A missing URL becomes "", which makes onViewCreated show an error and finish the activity.
     */
    private val url: String by lazy { arguments?.getString("url") ?: "" }
    private val binding by viewBinding(FragmentGeneralWebBinding::bind)
    /**
     * Created once and reused, so adding and removing it across navigations always refers to the
     * same object.
     */
    private val bridge by lazy { WebViewBridge(requireContext(), lifecycleScope) }

    private fun updateBridge(view: WebView?, target: String?) {
        val webView = view ?: return
        val host = Uri.parse(url).host
        if (host != null && host.equals(Uri.parse(target ?: "").host, ignoreCase = true)) {
            webView.addJavascriptInterface(bridge, "TADANativeFunction")
        } else {
            webView.removeJavascriptInterface("TADANativeFunction")
        }
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onReloadClicked(v: View) {
        // The loading state is cleared again by onProgress when progress reaches 100.
        binding.webView.reload()
        binding.button.showLoading()
    }

    /**
     * Lazy because it needs requireActivity, so it must be first used after the fragment is
     * attached.
     */
    private val chromeClient by lazy {
        WebViewChromeClient(
            requireActivity(),
            object : WebViewChromeClient.WebChromeListener {
                override fun requestPermissions(
                    permissions: List<String>,
                    requestCode: Int
                ) {
                    requestPermissionsList(permissions, requestCode)
                }

                override fun startActivityForResult(
                    intent: Intent,
                    requestCode: Int,
                    defaultErrorMessage: String
                ) {
                    try {
                        this@GeneralWebFragment.startActivityForResult(intent, requestCode)
                    } catch (e: Exception) {
                        // Falls back to a generic message when the supplied text is blank.
                        Toast.makeText(
                            requireActivity(),
                            if (defaultErrorMessage.isNullOrBlank()) {
                                "Something went wrong"
                            } else {
                                defaultErrorMessage
                            },
                            Toast.LENGTH_SHORT
                        ).show()
                        e.printStackTrace()
                    }
                }

                override fun onProgress(view: WebView?, newProgress: Int) {
                    // Only full progress restores the button. The try/catch means a failure
                    // touching the binding is logged instead of crashing.
                    if (newProgress == 100) {
                        try {
                            binding.button.showButton()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    private val webClient by lazy {
        object : DeepLinkWebViewClient(
            requireActivity(),
            object : DeepLinkWebViewClient.WebNavigationListener {
                override fun onSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    this@GeneralWebFragment.showSslErrorDialog(view, handler, error)
                }

                override fun startIntent(intent: Intent) {
                    startActivity(intent)
                }
            },
        ) {
            // Read once per client instance. If remote config yields nothing, default settings are
            // used.
            private val settings = RemoteConfigParser.parseWebViewSetting() ?: WebViewSetting()

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The bridge is re-evaluated only for main-frame navigations the base client did
                // not take over, so sub-frame loads leave it unchanged.
                val handled = super.shouldOverrideUrlLoading(view, request)
                if (!handled && request.isForMainFrame) {
                    updateBridge(view, request.url?.toString())
                }
                return handled
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Also covers loads that never reach shouldOverrideUrlLoading, such as the initial
                // loadUrl.
                updateBridge(view, url)

                // The app bar is visible unless the settings mark the page's domain as disabled.
                binding.appBarLayout.setVisibilityIf {
                    !settings.isDomainDisabled(url)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {

        binding.textView1.setOnClickListener { onBackClicked(it) }

        binding.button.showLoading()
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = true
        // Both clients are set before loadUrl, so the first page already goes through them.
        binding.webView.webViewClient = webClient
        binding.webView.webChromeClient = chromeClient
        val settings = binding.webView.settings

        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.pluginState = WebSettings.PluginState.ON
        settings.mediaPlaybackRequiresUserGesture = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.domStorageEnabled = true // Enable DOM storage
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = true
        settings.allowContentAccess = true // Enable access to content URIs

        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.databaseEnabled = true // Enable storage

        // Set up geolocation support
        settings.setGeolocationEnabled(true)
        // A null context gives a null path.
        settings.setGeolocationDatabasePath(context?.cacheDir?.absolutePath)

        // Added up front for the first load. onPageStarted then removes it if the page host
        // differs from the starting URL's host.
        binding.webView.addJavascriptInterface(
            bridge,
            "TADANativeFunction"
        )

        binding.webView.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded for every request code; the chrome client decides whether the result is its
        // own.
        chromeClient.onFileChooserResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 8) {
            for (i in permissions.indices) {
                val granted = grantResults[i]
                val permission = permissions[i]
                if (granted == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
                }
            }
        }

        // Forwarded for every request code, after the check above.
        chromeClient.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A blank URL shows an error and closes the whole activity, not just this fragment.
        if (url.isNotBlank()) {
            setupWebView(url)
        } else {
            showMessage(this, resources.getString(R.string.something_went_wrong))
            requireActivity().finish()
        }

        // Only a non-blank title reaches the arguments, so the text is set only when one was
        // given.
        arguments?.getString("title")?.let {
            binding.textView2.text = it
        }

        binding.button.setOnClick(::onReloadClicked)
    }
}
