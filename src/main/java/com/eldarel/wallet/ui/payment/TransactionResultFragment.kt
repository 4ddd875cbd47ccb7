/*
 * Shows the outcome of a payment, filling a success, in-process or failed layout from the view
 * model's result state along with date, merchant and amount. While the view exists the status bar
 * is transparent and the close button and scroll view are pushed down by its height. onDestroyView
 * restores a dark status bar in the surface color. Two view model flows drive the screen: loading
 * reveals a refresh button once it ends, and resultState swaps shimmer placeholders for content
 * and picks the layout. Close, back and the detail button finish the hosting activity, while try
 * again pops the back stack.
 */
package com.eldarel.wallet.ui.payment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentTransactionResultBinding
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.catalog.DateParser
import app.datasource.flow.collectIn
import app.ui2.DateTimeUtils
import app.ui2.PriceFormatter
import app.ui2.StatusBarHelper
import app.ui2.copyToClipboard
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import app.ui2.showErrorForFragment
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class TransactionResultFragment : TransactionResultFragmentBase(R.layout.fragment_transaction_result) {
    private val binding by viewBinding(FragmentTransactionResultBinding::bind)
    private val viewModel: TransactionResultViewModel by viewModels()

    /**
     * Kept so onDestroyView can remove it, because addCallback is called without a lifecycle owner
     * and the dispatcher would otherwise keep it after the view is gone, and a recreated view
     * would register a second one.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    companion object {
        /**
         * Stores the data under "ARG_DATA", so any reader of the arguments must use the same key.
         * bundleOf throws IllegalArgumentException if TransactionResultData is not a type a Bundle
         * can hold.
         */
        fun createArguments(data: TransactionResultData): Bundle {
            return bundleOf(
                "ARG_DATA" to data
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Draw behind a transparent status bar while this screen is shown
        StatusBarHelper.setDarkStatusBar(requireActivity().window, false)
        StatusBarHelper.applyStatusBar(
            set = true,
            window = requireActivity().window,
            statusBarColor = Color.TRANSPARENT
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Reverses the changes made in onCreateView before the view is torn down, so the screen
        // shown next gets a dark status bar in the surface color.
        StatusBarHelper.setDarkStatusBar(requireActivity().window, true)
        StatusBarHelper.applyStatusBar(
            set = false,
            window = requireActivity().window,
            statusBarColor = requireContext().getColorValue(R.color.surface)
        )
        backPressedCallback?.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Content is drawn behind the transparent status bar, so its height becomes the top margin
        // that keeps the close button and scroll view below it.
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        closeBtnWrapper.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = statusBarHeight
        }
        scrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = statusBarHeight
        }

        // Collected in the view lifecycle scope, so collection stops with the view. Only false
        // does anything: a later true leaves the refresh button visible, so once shown it stays.
        viewModel.loading.collectIn(viewLifecycleOwner.lifecycleScope) { isLoading ->
            if (!isLoading) {
                // The pending label becomes "total due" and loses its bottom margin once the
                // refresh button sits below it.
                tvTrxPending.setText(getString(R.string.total_due))
                tvTrxPending.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = 0
                }
                btRefreshTrx.show()
                btRefreshTrx.setOnClickListener {
                    viewModel.checkQrisTransaction()
                }
            }
        }

        // Only Loading shows the shimmer. Every other state, Error included, hides it and shows
        // the main content.
        viewModel.resultState.collectIn(viewLifecycleOwner.lifecycleScope) { requestState ->
            if (requestState is RequestState.Loading) {
                shimmerMainBg.show()
                shimmerContent.show()
                lytMainContent.hide()
            } else {
                shimmerMainBg.hide()
                shimmerContent.hide()
                lytMainContent.show()
            }

            // Three branches, with the failed layout as the catch-all for any result that is
            // neither success/accepted nor on process. Because the same views are reused on each
            // emission, each branch hides sections another branch shows.
            if (requestState is RequestState.Success<TransactionResultData>) {
                val result = requestState.data
                if (result.isSuccessOrAccepted()) {
                    subtitleText.setText(R.string.description_transaction_success)
                    placeholderView.setBackgroundResource(R.drawable.ic_background_transaction_result_success)
                    avatarImage.setImageResource(R.drawable.ic_success)

                    priceText.setText(getString(R.string.heading_success_title))
                    // A missing number shows "-", and tapping copies whatever text is shown, so
                    // "-" can be copied too.
                    badgeText.text = result.transactionNumber ?: "-"
                    badgeText.setOnClickListener {
                        val text = badgeText.text.toString()
                        text.copyToClipboard(requireContext())
                        showToast(getString(R.string.message_copy_success))
                    }
                    lytTrxPending.hide()
                    lytPaymentMethod.hide()
                    lytFooterMessage.hide()
                    lytTransactionNumber.show()
                } else if (result.isOnProcessed()) {
                    subtitleText.setText(getString(R.string.description_transaction_process))
                    placeholderView.setBackgroundResource(R.drawable.ic_background_transaction_result_process)
                    avatarImage.setImageResource(R.drawable.ic_process)
                    lytTransactionNumber.hide()

                    lytPaymentMethod.hide()
                    lytFooterMessage.hide()
                    btTryAgain.hide()
                    lytTrxPending.show()
                } else {
                    dividerTvDate.updateLayoutParams<LinearLayout.LayoutParams> {
                        bottomMargin = 16.dpToPxInt()
                    }
                    subtitleText.setText(R.string.description_transaction_failed)
                    placeholderView.setBackgroundResource(R.drawable.ic_background_transaction_result_failed)
                    avatarImage.setImageResource(R.drawable.ic_failed)

                    lytTrxPending.hide()
                    lytTransactionNumber.hide()
                    lytFooterMessage.show()
                    // The payment method row needs both a non-blank name and a non-null formatted
                    // amount. For example, a name with a null amount hides the row.
                    if (!result.paymentMethodName.isNullOrBlank() &&
                        result.paymentAmountFormatted != null) {
                        labelFive.text = result.paymentMethodName
                        labelSix.text = result.paymentAmountFormatted
                        lytPaymentMethod.show()
                    } else {
                        lytPaymentMethod.hide()
                    }
                    btTryAgain.show()

                    btTryAgain.setOnClickListener {
                        findNavController().popBackStack()
                    }
                }
                // A blank or null date shows "-". If parsing returns null or lacks unixMillis, the
                // expression is null and the label is left empty instead.
                labelOne.text = if (!result.date.isNullOrBlank()) {
                    val transactionDate = DateParser.parseDate(result.date)
                    transactionDate?.unixMillis?.let {
                        DateTimeUtils.formatTimestamp(
                            binding.root.context,
                            it, true
                        )
                    }
                } else {
                    "-"
                }
                labelFour.text = getString(R.string.merchant_name, result.merchantName ?: "-")
                // A null amount is formatted as 0.0 rather than hidden.
                labelEight.text = PriceFormatter.formatDecimal(result.amount ?: 0.toDouble())

                // The detail screen opens only when transactionId is non-null, but the activity is
                // finished either way.
                primaryButton.setOnClickListener {
                    result.transactionId?.let {
                        startActivity(
                            TrxDetailActivity.createTransactionIntent(
                                requireContext(), it
                            )
                        )
                    }
                    activity?.finish()
                }
            } else if (requestState is RequestState.Error) {
                // Content stays visible here because the error state is not Loading, so the error
                // is shown over the last content.
                this@TransactionResultFragment.showErrorForFragment(requestState.error)
            }
        }

        btClose.setOnClickListener {
            activity?.finish()
        }

        // Back finishes the whole activity instead of popping this fragment off the navigation
        // stack.
        backPressedCallback = activity?.onBackPressedDispatcher?.addCallback {
            activity?.finish()
        }
    }

}
