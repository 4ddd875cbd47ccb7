/*
 * Routes URLs met by a WebView to the right handler. Each navigation and each history update
 * passes through handleUrl. That method either launches an Intent through the
 * WebNavigationListener, opens the URL in an external browser, or returns null so the stock
 * WebViewClient behaviour applies. SSL errors are not decided here; they are handed to the
 * listener together with the SslErrorHandler.
 */
package com.eldarel.wallet.ui.common.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.openExternalUrl

open class DeepLinkWebViewClient(
    private val activity: Activity,
    private val listener: WebNavigationListener
) : WebViewClient() {

    /**
     * Callbacks supplied by the host. startIntent receives every Intent built here, and exceptions
     * it throws are caught by the callers in this class.
     */
    interface WebNavigationListener {
        fun startIntent(intent: Intent)
        fun onSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?)
    }

    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean
    ) {
        // Non-blank URLs that only show up as history updates are also routed through handleUrl.
        // Its result is ignored, and in that case the super call is skipped.
        if (!url.isNullOrBlank()) {
            handleUrl(url)
        } else {
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    /**
     * The decision to proceed or cancel belongs entirely to the listener.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        listener.onSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A non-null result is returned as is, where true means the load was taken over and false
        // means the WebView loads the URL itself. Only null defers to the default.
        return handleUrl(url) ?: super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleUrl(url) ?: super.shouldOverrideUrlLoading(view, request)
    }

    private fun handleUrl(url: String): Boolean? {
        val handled: Boolean?

        val urlLowerCase = url.lowercase()
        val isBillPlz = url.contains("billplz.com/bills/")
        // The host keyword is matched case-insensitively, but "payment" is matched against the URL
        // exactly as given.
        val isGalnoren = url.contains("payment") && urlLowerCase.contains("galnoren")

        when {
            url.startsWith("whatsapp") -> {
                handled = openWhatsApp(url)
            }
            url.startsWith("intent://") -> {
                handled = launchIntentUri(url)
            }
            url.startsWith("gojek://") -> {
                handled = launchViewIntent(url)
            }
            isGalnoren || isBillPlz -> {
                handled = openInBrowser(url)
            }
            else -> {
                val deeplinkSchema = activity.getString(R.string.deeplink_schema)
                // The app's own scheme and http/https links stay in the WebView. Any other scheme,
                // such as tel: or mailto:, is tried as an ACTION_VIEW intent.
                handled = if (url.startsWith(deeplinkSchema) || url.startsWith("http")) {
                    // Left to the default WebView handling
                    null
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        listener.startIntent(intent)
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed launch here yields null rather than false, so default handling
                        // still gets a turn.
                        null
                    }
                }
            }
        }
        return handled
    }

    private fun openInBrowser(url: String): Boolean{
        // Success is reported unconditionally, so the WebView never loads these pages itself.
        activity.openExternalUrl(url = url)
        return true
    }

    private fun launchViewIntent(url: String): Boolean = try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        listener.startIntent(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    private fun launchIntentUri(url: String): Boolean = try {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            component = null
            selector = null
        }
        listener.startIntent(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    @Suppress("SameParameterValue")
    private fun openWhatsApp(inputUrl: String): Boolean {
        var url = inputUrl
        val pm = activity.packageManager
        val sendIntent = Intent(Intent.ACTION_VIEW)
        return try {
            // A URL carrying a phone is rewritten to the https send URL. Everything after "phone="
            // (6 characters) is kept, so for "...phone=60123" the phone part is "60123".
            if (url.contains("phone")) {
                val phone = url.substring(url.indexOf("phone=") + 6)
                url = "https://api.whatsapp.com/send?phone=$phone"
            }
            sendIntent.setPackage("com.whatsapp")
            sendIntent.data = Uri.parse(url)
            // The intent is pinned to one package. If nothing resolves, false is returned and the
            // WebView loads the URL itself.
            val resolved = sendIntent.resolveActivity(pm)
            if (resolved != null) {
                listener.startIntent(sendIntent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
