/*
 * Shows the result of an order paid by manual transfer. It reads the order response from a view
 * model it shares with the host activity, and fills in the order number, the base amount, the
 * unique-code fee, the total, the item count and HTML payment instructions. The WebView is set up
 * before the observer starts, so each instruction page that loads reports its content height back
 * through the "MyApp" bridge to resize. The buttons copy the order number, open a summary sheet,
 * dial or share using the store name, or open the transaction detail and finish the activity.
 */
package com.eldarel.catalog.ui.success

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import com.eldarel.catalog.R
import com.eldarel.wallet.R.string as AppString
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.shareText
import com.eldarel.wallet.utils.showToast
import databinding.FragmentSuccessManualTransferBinding
import app.ui2.PriceFormatter
import app.ui2.dialPhone
import app.ui2.loadHtmlContent
import by.kirich1409.viewbindingdelegate.viewBinding
import checkout.CreateOrderViewModel

class ManualTransferFragment : BaseFragment(R.layout.detail_screen) {
    private val binding by viewBinding(FragmentSuccessManualTransferBinding::bind)

    // Shared with the hosting activity
    private val viewModel by viewModels<CreateOrderViewModel>(ownerProducer = { requireActivity() })

    /**
     * JavaScript has to be on because onPageFinished injects a script that measures the page. Link
     * clicks are sent out of the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.wvInstruction.apply {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            webChromeClient = WebChromeClient()

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            setBackgroundColor(Color.TRANSPARENT)

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // After every page load, this measures the body height and passes it to the
                    // fragment's resize through the bridge registered below.
                    val js = "javascript:MyApp.resize(document.body.getBoundingClientRect().height)"
                    binding.wvInstruction.loadUrl(js)
                    super.onPageFinished(view, url)
                }

                // Returning true stops the WebView from navigating, so every clicked link goes
                // only through openUrl.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    this@ManualTransferFragment.openUrl(url)
                    return true
                }
            }

            // Exposes this fragment to page scripts under the name used in the injected script
            // above.
            addJavascriptInterface(this@ManualTransferFragment, "MyApp")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        // A null response, or one with no payment, returns early and leaves the views as they
        // were.
        viewModel.orderResponse.observe(viewLifecycleOwner) { data ->
            data ?: return@observe

            val payment = data.payments?.firstOrNull() ?: return@observe
            val paymentAmount = payment.amount ?: 0.0
            // A missing fee list or a missing UNIQUE_CODE entry counts as 0.
            val uniqueCodeAmount = data.fees?.find { it.code == "UNIQUE_CODE" }?.amount ?: 0.0

            binding.titleView.setContent(data.orderNumber)
            // The view model's currency wins over the payment's, while the merchant's decimal
            // setting wins over the view model's.
            val currencyCode = viewModel.currencyCode ?: payment.currencyCode
            val decimalPlaces = data.merchant?.currency?.decimal ?: viewModel.decimalDigits

            // Example: a payment of 150123 with a unique code of 123 shows 150000 here, 123 in
            // hintView and 150123 as the total. A code of 0 hides groupTwo.
            binding.labelTwo.text = PriceFormatter.formatWithRounding(price = paymentAmount - uniqueCodeAmount, prefix = currencyCode, decimal = decimalPlaces)

            binding.hintView.text = PriceFormatter.formatWithRounding(price = uniqueCodeAmount, prefix = currencyCode, decimal = decimalPlaces)
            binding.groupTwo.isGone = uniqueCodeAmount == 0.0

            binding.labelThree.text = PriceFormatter.formatWithRounding(price = paymentAmount, prefix = currencyCode, decimal = decimalPlaces)

            // Each new response reloads the instructions, which runs onPageFinished and so resizes
            // the view again.
            binding.wvInstruction.apply {
                loadHtmlContent(data.instruction)
                reload()
            }

            binding.button2.setOnClickListener {
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Tracking Number", data.orderNumber)
                clipboard.setPrimaryClip(clip)
                showToast(getString(AppString.message_copied_to_clipboard))
            }

            // The count is the sum of item quantities. A null item list shows 1, and an empty list
            // gives 0.
            binding.textOne.text = String.format(
                getString(AppString.desc_payment_total),
                data.items?.sumOf { item -> item.quantity } ?: 1
            )

            binding.textOne.setOnClickListener {
                OrderSuccessSheet.newInstance()
                    .show(childFragmentManager, "bottomSheet")
            }

            // Shared by button1 and the back button. With no order number nothing happens;
            // otherwise the detail screen starts and this activity finishes.
            val openTransactionDetailListener = View.OnClickListener {
                val orderNumber = data.orderNumber ?: return@OnClickListener
                startActivity(
                    TrxDetailActivity.createOrderIntent(
                        requireContext(),
                        orderNumber
                    )
                )
                activity?.finish()
            }
            binding.button1.setOnClickListener(openTransactionDetailListener)
            binding.backButton.setOnClickListener(openTransactionDetailListener)

            val storeName = data.store?.name
            // The group is hidden for a null or blank name, but the click handlers below return
            // early only on null.
            binding.groupOne.isGone = storeName.isNullOrBlank()
            binding.iconOne.setOnClickListener {
                storeName ?: return@setOnClickListener
                activity?.dialPhone(storeName)
            }

            binding.iconTwo.setOnClickListener {
                storeName ?: return@setOnClickListener
                activity?.shareText(storeName)
            }
        }
    }

    // Called by the page script to fit the WebView to its content height
    @JavascriptInterface
    fun resize(height: Float) =
        activity?.runOnUiThread {
            // The bridge call arrives off the UI thread, so the resize is posted to it. It is
            // skipped if the fragment's view is gone, since the binding cannot be used then.
            if (view == null) return@runOnUiThread
            // Width becomes the full screen width. Example: a reported height of 400 at density
            // 2.0 gives 800 + 56 = 856 px.
            binding.wvInstruction.layoutParams = LinearLayout.LayoutParams(
                resources.displayMetrics.widthPixels,
                (height * resources.displayMetrics.density).toInt() + 56
            )
        }
}
