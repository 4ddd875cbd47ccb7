/*
 * Shows the receipt after a subscription payment from a PaymentData parcel that createArguments
 * stores and paymentData reads back under the same key. onCreateView inflates the layout itself,
 * fits the header under the status bar, wires the done and copy clicks, fills the details and
 * posts a spacer resize. Each onStart logs a view event, and the done click ends the host activity
 * with RESULT_OK.
 */
package com.eldarel.wallet.ui.payment

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.SubscriptionSuccessBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui2.AnalyticsTracker
import app.ui2.DateTimeUtils
import app.ui2.NumberFormatter
import app.ui2.copyToClipboard
import app.ui2.dpToPxInt
import kotlinx.parcelize.Parcelize

class SubscriptionPaymentSuccessFragment : BaseFragment(R.layout.subscription_success) {

    /**
     * amount is the only non-null field, so analytics and the total always have a number.
     */
    @Parcelize
    data class PaymentData(
        val programName: String?,
        val merchantName: String?,
        val paymentDate: String?,
        val nextBill: String?,
        val amount: Double,
        val paymentMethod: String?,
        val transactionId: String?
    ) : Parcelable

    companion object {
        fun createArguments(
            data: PaymentData
        ) = bundleOf(
            "data-payment" to data
        )

        private fun onDoneClick(
            fragment: SubscriptionPaymentSuccessFragment,
            view: View
        ) = with(fragment) {
            // Both calls do nothing when the fragment has no activity.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        private fun onCopyClick(
            fragment: SubscriptionPaymentSuccessFragment,
            view: View
        ) = with(fragment) {
            // A null id skips both the copy and the toast.
            val id = paymentData.transactionId ?: return@with
            id.copyToClipboard(view.context)
            showToast(R.string.copied)
        }

        private fun SubscriptionSuccessBinding.bindDetails(fragment: SubscriptionPaymentSuccessFragment) = with(fragment) {
            subscriptionName.text = paymentData.programName
            // The startedDate view receives nextBill.
            startedDate.text = paymentData.nextBill
            paymentDate.text = DateTimeUtils.formatDate(requireContext(), paymentData.paymentDate)
            paymentTotal.text = NumberFormatter.formatAmount(paymentData.amount)
            trxId.text = paymentData.transactionId
            paymentMethod.text = paymentData.paymentMethod
            val merchantName = paymentData.merchantName
            // Null or blank names hide both label and value; show is called in the other branch so
            // the row reappears if it was hidden.
            if (merchantName.isNullOrBlank()) {
                tvMerchantName.hide()
                tvLabelMerchantName.hide()
            } else {
                tvMerchantName.show()
                tvLabelMerchantName.show()
                tvMerchantName.text = merchantName
            }
        }

        private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The cast in updateLayoutParams requires the header's params to be
            // MarginLayoutParams; only the top margin is replaced by the status bar inset.
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            return insets.consumeSystemWindowInsets()
        }

        private fun SubscriptionSuccessBinding.adjustSpacerHeight() {
            // main.bottom is known only after layout, hence the post in onCreateView; example:
            // bottom 800 px at density 2 adds 32 px for 832.
            val newH = main.bottom.plus(16.dpToPxInt())
            spacer.layoutParams.height = newH
            spacer.requestLayout()
        }
    }

    private val paymentData: PaymentData by lazy {
        // Throws when the arguments or the parcel are missing, so the fragment must be created
        // with createArguments.
        requireArguments().getParcelable("data-payment")!!
    }

    private val analyticsParams: Bundle by lazy {
        val params = Bundle()
        // program_name is left out when null or blank; payment_amount is always sent.
        if (!paymentData.programName.isNullOrBlank()) {
            params.putString("program_name", paymentData.programName)
        }
        params.putDouble("payment_amount", paymentData.amount)
        params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SubscriptionSuccessBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.header) { v, insets ->
            applyTopInset(v, insets)
        }
        binding.content.post {
            binding.adjustSpacerHeight()
        }
        binding.header.setOnClickListener {
            onDoneClick(this@SubscriptionPaymentSuccessFragment, it)
        }
        binding.trxIdButton.setOnClickListener {
            onCopyClick(this@SubscriptionPaymentSuccessFragment, it)
        }
        binding.bindDetails(this)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs the event again.
        AnalyticsTracker.get().logViewEvent("Payment Success", analyticsParams)
    }
}
