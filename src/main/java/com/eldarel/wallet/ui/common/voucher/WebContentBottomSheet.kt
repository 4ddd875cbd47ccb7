/*
 * Shows a title and a block of HTML, both passed in the fragment arguments, in a full-height
 * bottom sheet. newArguments builds those arguments. The fields read them lazily and fall back to
 * an empty string. onCreateView inflates the layout, and the viewBinding delegate binds to that
 * view in onViewCreated. There the close icon is wired, the title is set, and the WebView is
 * configured so that tapped links go to openInternalUrl instead of loading inside the sheet. Only
 * after that is the content loaded.
 */
package com.eldarel.wallet.ui.common.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment
import com.eldarel.wallet.databinding.BottomSheetWebContentBinding
import com.eldarel.wallet.utils.openInternalUrl
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.loadHtmlContent

class WebContentBottomSheet : FullHeightBottomSheetDialogFragment(
) {
    companion object {
        /**
         * A null title is stored as null and becomes "" when read back, because getString with a
         * default also replaces explicit nulls.
         */
        fun newArguments(content: String, title: String?): Bundle {
            return bundleOf(
                "content" to content,
                "title" to title,
            )
        }
    }

    private val title: String by lazy { arguments?.getString("title", "") ?: "" }
    private val content: String by lazy { arguments?.getString("content", "") ?: "" }
    /**
     * Valid only between onCreateView and view destruction, since it binds to the fragment's view.
     */
    private val binding by viewBinding(BottomSheetWebContentBinding::bind)

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return BottomSheetWebContentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            iconView.setOnClickListener(::onCloseClicked)
            titleText.text = title

            val webView = webView
            webView.settings.allowFileAccess = false
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView.webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from navigating, so the HTML stays shown while
                // the URL is handled outside the sheet.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    openInternalUrl(this@WebContentBottomSheet, url)
                    return true
                }
            }

            loadHtmlContent(webView, content)
        }
    }
}
