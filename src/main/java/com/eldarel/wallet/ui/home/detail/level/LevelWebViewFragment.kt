/*
 * Shows an HTML body, optionally headed by a centred image, in a WebView, and sends every link the
 * user follows to openUrl instead of loading it in place. newInstance stores the body and image
 * URL under "body" and "imgurl", and onViewCreated reads them back under the same keys, so both
 * must change together. loadContent puts the image markup first and the body after it, skipping
 * either when null or blank, then passes the result to loadHtmlContent.
 */
package com.eldarel.wallet.ui.home.detail.level

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldarel.wallet.R
import databinding.FragmentLevelWebViewBinding
import app.ui2.loadHtmlContent
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.openUrl
import by.kirich1409.viewbindingdelegate.viewBinding
/**
 * The private constructor means instances come only from newInstance, which sets the arguments
 * read below.
 */
class LevelWebViewFragment private constructor() : BaseFragment(R.layout.fragment_level_web_view) {
  private val binding by viewBinding(FragmentLevelWebViewBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(binding.webView) {
      settings.allowFileAccess = true
      scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

      webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
          view: WebView,
          url: String,
        ): Boolean {
          openUrl(url)
          // Returning true stops the WebView navigating itself, so the built content stays on
          // screen.
          return true
        }
      }
    }

    val imgUrl = arguments?.getString("imgurl")
    val body = arguments?.getString("body")

    loadContent(binding.webView, body, imgUrl)
  }

  private fun loadContent(
    webView: WebView,
    data: String?,
    img: String?,
  ) {
    val newBodyBuilder = StringBuilder()

    // With both parts blank the WebView is given an empty string.
    if (!img.isNullOrBlank()) {
      newBodyBuilder.append("<center>")
      newBodyBuilder.append("<img src=\"$img\" style='border-radius: 5%;'/>")
      newBodyBuilder.append("</center>")
    }

    if (!data.isNullOrBlank()) {
      newBodyBuilder.append(data)
    }

    val newBody = newBodyBuilder.toString()

    webView.loadHtmlContent(newBody)
  }

  companion object {
    fun newInstance(
      body: String?,
      imgUrl: String?,
    ): LevelWebViewFragment {
      val fragment = LevelWebViewFragment()

      val args =
        Bundle().apply {
          putString("body", body)
          putString("imgurl", imgUrl)
        }

      fragment.arguments = args

      return fragment
    }
  }
}
