/*
 * Exposes methods to a WebView's JavaScript. It reports the page height to heightListener, copies
 * text to the clipboard, and decrypts shared content with a remote-config key before opening the
 * share chooser. Height flows from injectHeightScript through the page's TADANativeFunction object
 * back to broadcastHeightJS.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.crypto.AesCipher
import app.logging.logError
import kotlinx.coroutines.CoroutineScope
import remoteconfig.RemoteConfigParser

class WebViewBridge(
    private val context: Context,
    private val lifecycleScope: CoroutineScope
) {
    var heightListener: ((newHeight: Float) -> Unit)? = null
    /**
     * The share config is parsed once, when the bridge is built.
     */
    private val shareConfig = RemoteConfigParser.parseWebViewShareConfig()
    private val shareHelper = AesCipher()

    fun injectHeightScript(webView: WebView) {
        webView.loadUrl("javascript:TADANativeFunction.broadcastHeightJS(document.body.scrollHeight)")
    }

    @JavascriptInterface
    fun broadcastHeightJS(height: Float) {
        // Converts CSS pixels to device pixels. For example, 200 at density 2.75 gives 550.
        val scaledHeight = height * context.resources.displayMetrics.density
        // Android runs JavaScript-interface calls on a background thread, so the listener is
        // called through launchMain.
        lifecycleScope.launchMain {
            heightListener?.invoke(scaledHeight)
        }
    }

    @JavascriptInterface
    fun copyToClipboard(text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text serves as both the clip label and its content.
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
    }

    @JavascriptInterface
    fun onShare(content: String?) {
        if (content == null) return
        var decryptedContent: String? = null
        try {
            // If decryption fails, the error is logged and nothing is shared.
            decryptedContent = shareHelper.decryptConfig(content, shareConfig)
        } catch (e: Exception) {
            e.printStackTrace()
            logError("Read javascript argument error - ${e.message}")
        }
        if (decryptedContent == null) {
            return
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        intent.putExtra(Intent.EXTRA_TEXT, decryptedContent)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }

    companion object
}
