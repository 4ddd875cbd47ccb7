/*
 * Runs a LinkedIn OAuth 2.0 authorization-code sign-in inside a WebView and hands the resulting
 * code back to the activity that started it. onCreate loads the authorization URL and installs
 * AuthWebViewClient. That URL carries the client ID, the redirect URI, a random state for this
 * instance and the requested scopes. The client inspects each navigation, and once the redirect
 * URI arrives with a matching state and a non-blank code, finishWithCode returns RESULT_OK with
 * the code under "LINKEDIN_CODE" and closes the screen.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldarel.wallet.base.BaseActivity
import app.ui.binding2.WebViewBinding
import java.util.UUID

class OAuth2Activity : BaseActivity() {

    companion object {
        /**
         * Used twice: sent as redirect_uri in the request and parsed by isRedirectUri to recognise
         * the callback, so both must stay the same value.
         */
        private const val REDIRECT_URI = "https://redirect.wallet.example/linkedIn"
        private const val CLIENT_ID = ""
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebViewBinding.inflate(layoutInflater)
    }

    /**
     * Fresh for each activity instance and sent as the state parameter; a callback whose state
     * differs is ignored, including one answering a request made by an earlier instance.
     */
    private val authState: String = UUID.randomUUID().toString()

    /**
     * Scheme and authority are compared case-insensitively and the path exactly, while query and
     * fragment are ignored, so a callback carrying code and state still matches.
     */
    private fun isRedirectUri(uri: Uri): Boolean {
        val expected = Uri.parse(REDIRECT_URI)
        return uri.scheme.equals(expected.scheme, ignoreCase = true) &&
            uri.authority.equals(expected.authority, ignoreCase = true) &&
            uri.path == expected.path
    }

    private fun buildAuthUrl(): String {
        return Uri.Builder()
            .scheme("https")
            .authority("www.linkedin.com")
            .appendPath("oauth")
            .appendPath("v2")
            .appendPath("authorization")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("state", authState)
            .appendQueryParameter("scope", "openid email profile w_member_social")
            .build()
            .toString()
    }

    private fun finishWithCode(code: String) {
        val intent = Intent().apply { putExtra("LINKEDIN_CODE", code) }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = binding
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = "Authorization"

        binding.webView.loadUrl(buildAuthUrl())
        binding.webView.webViewClient = AuthWebViewClient()
    }

    private inner class AuthWebViewClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Every branch returns false, so the WebView keeps loading each URL itself; only a
         * redirect with matching state and a non-blank code ends the activity.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            val uri = url?.let { Uri.parse(it) }
            if (uri != null && isRedirectUri(uri)) {
                if (uri.getQueryParameter("state") != authState) {
                    return false
                }
                uri.getQueryParameter("code")?.let { code ->
                    if (code.isNotBlank()) finishWithCode(code)
                }
                return false
            }
            return false
        }
    }
}
