/*
 * Web view client for the voucher detail page. 250 ms after a page finishes, it asks the bridge to
 * inject its height script if the fragment is still resumed. Every link goes to openExternalUrl.
 */
package com.eldarel.catalog.ui.item.egift

import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldarel.wallet.utils.openExternalUrl
import app.ui2.WebViewBridge

class BridgeWebViewClient(
    private val fragment: VoucherRedeemDetailFragment,
    private val bridge: WebViewBridge,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.postDelayed({
            if (fragment.isResumed) {
                bridge.injectHeightScript(view)
            }
        }, 250L)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        fragment.openExternalUrl(url)
        // Returning true stops the web view from loading the URL itself.
        return true
    }
}
