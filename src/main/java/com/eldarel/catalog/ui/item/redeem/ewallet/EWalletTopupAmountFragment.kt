/*
 * Runs the e-wallet top-up screen, where the user either picks a fixed-amount variant from a grid
 * or types a custom amount, and then either goes to checkout or first reviews fees in an
 * order-summary sheet. The arguments built by newInstance reach the view model through the
 * injected factory, and onViewCreated shows or hides each section from the view model's fields
 * before collecting its flows. Picking a variant clears the custom amount, and focusing the custom
 * field clears the variant selection, so only one choice is active at a time. Continue asks the
 * view model for fees; empty fees go straight to submitCheckout, otherwise the order summary is
 * shown and its continue result comes back through the nav result observed in onViewCreated.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet

import app.catalog.variant.VariantPriceAdapter
import android.content.res.ColorStateList
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.catalog.ui.BalanceAdapter
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentEwalletTopupAmountBinding
import com.eldarel.catalog.ui.item.OrderSummaryBottomSheet
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountViewModel.AmountState
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.catalog.di.injectEWalletTopupAmountFragment
import app.datasource.flow.collectIn
import javax.inject.Inject
import kotlinx.coroutines.flow.take
import app.wallet.model2.RequestState
import app.ui2.KeyboardHelper
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import app.ui2.addThousandsSeparator
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import app.ui2.getNavResult
import app.ui2.setupAmountEditText
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
class EWalletTopupAmountFragment : BaseFragment(R.layout.fragment_ewallet_topup_amount) {

    companion object {
        /**
         * Returns an argument Bundle, not a fragment instance. The whole bundle is later handed to
         * the view-model factory through requireArguments, so these keys are the contract between
         * caller and view model. Nullable parameters are stored as null entries.
         */
        fun newInstance(
            item: ItemDetail,
            phoneNumber: String,
            customerName: String?,
            minTopup: Double?,
            topupLimit: Double?,
            canTopup: Boolean?,
        ) = bundleOf(
            "arg_item" to item,
            "arg_phone_number" to phoneNumber,
            "arg_e_wallet_customer_name" to customerName,
            "arg_e_wallet_min_topup" to minTopup,
            "arg_e_wallet_topup_limit" to topupLimit,
            "arg_e_wallet_can_topup" to canTopup
        )
    }

    private val binding by viewBinding(FragmentEwalletTopupAmountBinding::bind)
    private val catalogViewModel: CatalogViewModel by activityViewModels()
    /**
     * The view model is created lazily on first access. Its factory reads the injected field, so
     * the view model must not be touched before injection runs in onCreate.
     */
    private val eWalletViewModel: EWalletTopupAmountViewModel by viewModels {
        createFragmentViewModelFactory {
            eWalletTopupAmountViewModelFactory.create(requireArguments())
        }
    }

    @Inject
    lateinit var eWalletTopupAmountViewModelFactory: EWalletTopupAmountViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, where the view model is first read, so the factory field is
        // set by then.
        injectEWalletTopupAmountFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = eWalletViewModel.itemDetail
        val code = item.code

        binding.backButton.setOnClickListener(::handleBackClick)

        binding.countText.text = code

        val balanceAdapter = BalanceAdapter()
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = balanceAdapter

        // Tints the divider drawable and insets it 12dp on the left and right, so row separators
        // do not reach the list edges.
        binding.listView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                val dividerDrawable = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.divider
                )

                dividerDrawable?.let {
                    DrawableCompat.setTint(
                        it,
                        ContextCompat.getColor(requireContext(), R.color.gray_llll)
                    )
                }

                setDrawable(
                    InsetDrawable(
                        dividerDrawable,
                        12.dpToPxInt(),
                        0,
                        12.dpToPxInt(),
                        0,
                    )
                )
            }
        )

        // The first substring match wins and the match ignores case, so a code such as "ShopeePay"
        // picks the shopee message. A null code or a code with no match gives 0, which means there
        // is no resource and the info box is hidden.
        val emptyMessage = when {
            code?.contains("gopay", ignoreCase = true) == true -> R.string.empty_item_ewallet_gopay
            code?.contains("ovo", ignoreCase = true) == true -> R.string.empty_item_ewallet_ovo
            code?.contains("dana", ignoreCase = true) == true -> R.string.empty_item_ewallet_dana
            code?.contains("shopee", ignoreCase = true) == true -> R.string.empty_item_ewallet_shopee
            code?.contains("linkaja", ignoreCase = true) == true -> R.string.empty_item_ewallet_linkaja
            else -> 0
        }

        if (emptyMessage == 0) {
            binding.lytInfo.hide()
        } else {
            binding.totalText.setText(emptyMessage)
            binding.lytInfo.show()
        }

        // A blank name such as "  " counts as missing, so the phone number is shown instead.
        val customerName = eWalletViewModel.customerName
        if (!customerName.isNullOrBlank()) {
            binding.subtitleText.text = eWalletViewModel.customerName
        } else {
            binding.subtitleText.text = eWalletViewModel.phoneNumber
        }

        // A topupLimit of -1.0 skips this caption, and the same value also skips the
        // min-over-limit check near the end of onViewCreated. The formatted template is parsed as
        // HTML, so the string resource may carry markup.
        if (eWalletViewModel.canTopup && eWalletViewModel.topupLimit != -1.0) {
            val captionTemplate = getString(R.string.label_remaining_topup_limit)
            val formattedLimit = NumberFormatter.formatDecimal(eWalletViewModel.topupLimit)
            binding.tvEWalletRemainingTopup.text = HtmlCompat.fromHtml(
                String.format(captionTemplate, formattedLimit),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.tvEWalletRemainingTopup.show()
        }

        binding.ivEWalletImage.loadUrl(
            url = eWalletViewModel.item.imageUrl,
            errorDrawableRes = R.drawable.bg_f5f5f5
        )

        val variants = eWalletViewModel.variants
        val hasVariants = variants.isNotEmpty()
        val hasDefaultVariant = eWalletViewModel.defaultVariant != null
        // The fixed-amount grid is shown only when top-up is allowed and at least one variant
        // exists. It is laid out in two columns.
        if (eWalletViewModel.canTopup && hasVariants) {
            binding.lytFixedAmount.show()

            val isBuy = catalogViewModel.isBuy

            binding.historyList.layoutManager =
                GridLayoutManager(context, 2)
            with(VariantPriceAdapter()) {
                binding.historyList.adapter = this

                // Only the first selected key is used, and it is mapped back to a variant by id.
                // When the selection becomes empty, data is null and Continue is disabled. On a
                // real selection the custom text is cleared and focus moves to chipLayout, which
                // runs the focus-loss branch of onCustomAmountFocusChanged.
                selectionTracker.addObserver(object :
                    SelectionTracker.SelectionObserver<String>() {
                    override fun onSelectionChanged() {
                        super.onSelectionChanged()

                        val selected = selectionTracker.selection
                        val variantId = selected.firstOrNull()

                        val data = variants.find { it.id == variantId }
                        eWalletViewModel.selectedVariant = data

                        binding.actionButton.isEnabled = data != null
                        if (data != null) {
                            binding.etCustomAmount.setText("")
                            KeyboardHelper.hideKeyboard(activity)
                            binding.chipLayout.requestFocus()
                        }
                    }
                })

                // Emissions whose list is null are ignored. A currency symbol is passed only in
                // buy mode; otherwise null is sent.
                eWalletViewModel.variantsWithCard
                    .collectIn(viewLifecycleOwner.lifecycleScope) { pair ->
                        if (pair?.first == null) return@collectIn

                        val detail = pair.second
                        setData(
                            list = pair.first,
                            conditions = detail.conditions,
                            isShop = isBuy,
                            currency = if (isBuy) detail.merchant?.currencySymbol else null,
                            decimal = detail.merchant?.decimalDigits,
                            eWalletTopupLimit = eWalletViewModel.topupLimit,
                            eWalletMinTopup = eWalletViewModel.minAmount,
                        )
                    }
            }
        } else {
            binding.lytFixedAmount.hide()
        }

        // The custom-amount section depends on a default variant existing. Its label says "or"
        // only when the fixed grid is also shown, and the hint shows the minimum amount.
        if (eWalletViewModel.canTopup && hasDefaultVariant) {
            binding.lytCustomAmount.show()

            binding.dateText.text = if (hasVariants) {
                getString(R.string.label_or_custom_amount)
            } else {
                getString(R.string.label_custom_amount)
            }

            binding.etCustomAmount.hint =
                NumberFormatter.formatDecimal(eWalletViewModel.minAmount)
            binding.etCustomAmount.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onCustomAmountFocusChanged(hasVariants, v, hasFocus)
            }
            binding.etCustomAmount.addThousandsSeparator()
            binding.etCustomAmount.setupAmountEditText(
                clearIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_clear_medium)!!
            ) {
                // Every text change is pushed as a string into amountInput, and the view model
                // turns it into the state collected below.
                eWalletViewModel.amountInput.value = it.toString()
            }
            binding.etCustomAmount.setOnEditorActionListener(::onCustomAmountEditorAction)

            // Starts the field in the neutral, non-error style.
            updateErrorState(false)
        } else {
            binding.lytCustomAmount.hide()
        }

        // Shows the error layout when top-up is not allowed, or when there is neither a variant
        // nor a default variant to offer. It also hides the info box and the Continue bar, even if
        // they were shown above.
        if (
            !eWalletViewModel.canTopup ||
            (!hasVariants && !hasDefaultVariant)
        ) {
            binding.lytInfo.hide()
            binding.lytButtonContinue.hide()
            binding.lytError.show()
        }

        binding.actionButton.setOnClickListener(::onContinueClick)

        // The separator follows availability. The adapter is refreshed, with a 100 ms fade, only
        // for a non-empty list, so a null or empty emission leaves the previous balances in place.
        eWalletViewModel.topupOptions.collectIn(viewLifecycleOwner.lifecycleScope) { data ->
            val isOptionsAvailable = data?.isNotEmpty() == true

            binding.separator.isVisible = isOptionsAvailable

            if (isOptionsAvailable) {
                val transition = Fade().apply {
                    duration = 100L
                }
                TransitionManager.beginDelayedTransition(
                    binding.listView,
                    transition
                )

                balanceAdapter.balances = data!!
                balanceAdapter.notifyDataSetChanged()
            }
        }

        // Continue stays disabled while no variant is selected, unless the state is Valid. Valid
        // enables it even without a variant, because it comes from the custom amount.
        eWalletViewModel.state.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            if (eWalletViewModel.selectedVariant == null) {
                binding.actionButton.isEnabled = false
            }

            when (state) {
                AmountState.Empty -> {
                    updateErrorState(isError = false)
                }

                AmountState.Invalid -> {
                    updateErrorState(isError = true)
                }

                AmountState.Valid -> {
                    updateErrorState(isError = false)

                    binding.actionButton.isEnabled = true
                }
            }
        }
        // The order-summary sheet reports its continue click here; only a true result starts
        // checkout.
        getNavResult<Boolean>(this, "NAV_RESULT_CLICK_CONTINUE_BUTTON")?.observe(viewLifecycleOwner) {
            if (it) {
                submitCheckout()
            }
        }

        // Continue starts disabled until a variant is picked or the amount state becomes Valid.
        binding.actionButton.isEnabled = false

        // If the minimum exceeds a real limit, for example a minimum of 10000 with a limit of
        // 5000, no amount can be valid. The field is disabled and a permanent error is shown,
        // tinted gray because the field is disabled.
        if (
            eWalletViewModel.topupLimit != -1.0 &&
            eWalletViewModel.minAmount > eWalletViewModel.topupLimit
        ) {
            binding.etCustomAmount.isEnabled = false

            val message = getString(
                R.string.message_insufficient_amount_topup,
                PriceFormatter.formatPlain(eWalletViewModel.topupLimit),
                PriceFormatter.formatPlain(eWalletViewModel.minAmount)
            )
            updateErrorState(
                isError = true,
                errorMessage = message
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * On focus gain, the null argument applies the focused style. The variant selection is
     * cleared, which also drives the selection observer, and Continue is disabled until the amount
     * state turns Valid. On focus loss, the error style is kept only while the view model reports
     * the input as invalid.
     */
    private fun onCustomAmountFocusChanged(
        hasVariants: Boolean,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            updateErrorState()

            if (hasVariants) {
                val adapter = binding.historyList.adapter as VariantPriceAdapter
                adapter.selectionTracker.clearSelection()

                eWalletViewModel.selectedVariant = null
            }

            binding.actionButton.isEnabled = false

            // Scrolls 400 ms later through a posted callback on filterLayout.
            binding.filterLayout.postDelayed(::scrollToCustomAmount, 400)
        } else {
            with(eWalletViewModel) {
                if (!isInvalid()) {
                    updateErrorState(false)
                }
            }
        }
    }

    private fun scrollToCustomAmount() {
        // Guards against the delayed callback running after the fragment has stopped being
        // resumed.
        if (!isResumed) return

        // Scrolling by the chipLayout height moves the content above the custom field out of view.
        val scrollAmount = binding.chipLayout.height
        binding.scrollView.scrollTo(0, scrollAmount)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCustomAmountEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Moving focus to chipLayout makes the field lose focus, which applies the focus-loss
        // styling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(activity)
            binding.chipLayout.requestFocus()
        }

        // Returning false leaves the editor action unconsumed, so default handling still runs.
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContinueClick(view: View) {
        // The loader is shown only for Loading and hidden for every other state, before the result
        // is handled.
        eWalletViewModel.getFee { state ->
            when (state) {
                is RequestState.Loading -> {
                    loader?.show()
                }

                else -> {
                    loader?.hide()
                }
            }
            when (state) {
                is RequestState.Success -> {
                    // Takes only the first card-detail emission and collects it in the fragment's
                    // lifecycleScope, not the view's. A null card aborts with a toast.
                    eWalletViewModel.cardDetailFlow.take(1).collectIn(lifecycleScope) { card ->
                        if (card == null) {
                            showToast(R.string.message_system_busy)
                            return@collectIn
                        }

                        // The Success data is a pair: first holds the fee list and second holds
                        // the price passed to the order summary.
                        val fees = state.data.first.data
                        val price = state.data.second

                        // With no fees there is nothing to review, so checkout starts directly.
                        // Otherwise the summary needs the merchant's currency format and aborts
                        // with a toast if it is missing.
                        if (fees.isEmpty()) {
                            submitCheckout()
                        } else {
                            val currencyFormat = card.merchant?.getCurrencyFormat()
                            if (currencyFormat == null) {
                                showToast(R.string.message_system_busy)
                                return@collectIn
                            }
                            navigate(
                                R.id.action_any_to_order_summary,
                                OrderSummaryBottomSheet.newInstance(
                                    price,
                                    catalogViewModel.isBuy,
                                    card.conditions.isPointProgram,
                                    card.conditions.isStamps,
                                    card.program.pointProgramRate,
                                    currencyFormat,
                                    fees
                                )
                            )
                        }
                    }
                }

                is RequestState.Error -> {
                    // Error states are shown through showStateForFragment.
                    showStateForFragment(state.error)
                }

                else -> {}
            }
        }
    }

    /**
     * isError selects one of three styles. Null means "style by focus": a focused field gets the
     * dark-stroke background, and an unfocused one falls through to the neutral style. True gives
     * red text and a red-stroke background, and false gives secondary text with the primary tint.
     */
    private fun updateErrorState(
        isError: Boolean? = null,
        errorMessage: String? = null
    ) {
        when (isError) {
            null -> {
                if (binding.etCustomAmount.hasFocus()) {
                    binding.filterLayout.setBackgroundResource(
                        R.drawable.bg_e7e7e7_stroke_6c6c6c_radius_10dp_bottom_left_0dp_top_left_0dp
                    )
                    binding.filterLayout.backgroundTintList = null
                } else {
                    updateErrorState(false)
                }

                // Returns before the message update; the unfocused path still sets the message
                // through the recursive call.
                return
            }

            true -> {
                binding.emptyText.setTextColor(
                    requireContext().getColorValue(R.color.red_l)
                )
                binding.filterLayout.setBackgroundResource(
                    R.drawable.bg_fff5f5_stroke_fcc3ce_radius_10dp_bottom_left_0dp_top_left_0dp
                )
                // A disabled field, as in the min-over-limit case, gets a gray tint over the error
                // background.
                binding.filterLayout.backgroundTintList = if (binding.etCustomAmount.isEnabled) {
                    null
                } else {
                    ColorStateList.valueOf(requireContext().getColorValue(R.color.gray_lll))
                }
            }

            else -> {
                binding.emptyText.setTextColor(
                    requireContext().getColorValue(R.color.text_secondary)
                )
                binding.filterLayout.setBackgroundResource(
                    R.drawable.bg_fafafa_stroke_e7e7e7_radius_10dp_bottom_left_0dp_top_left_0dp
                )
                binding.filterLayout.backgroundTintList = requireContext()
                    .getColorStateList(R.color.primary_base)
            }
        }

        // An explicit message wins. Next, the range message is shown when the minimum is
        // non-negative and the limit is positive. Otherwise the minimum-only message is shown; for
        // example, a limit of -1.0 fails the limit > 0 test and so gets the minimum-only message.
        if (!errorMessage.isNullOrBlank()) {
            binding.emptyText.text = errorMessage
        } else if (eWalletViewModel.minAmount >= 0 && eWalletViewModel.topupLimit > 0) {
            binding.emptyText.text = getString(
                R.string.message_invalid_amount_topup,
                NumberFormatter.formatDecimal(eWalletViewModel.minAmount),
                NumberFormatter.formatDecimal(eWalletViewModel.topupLimit)
            )
        } else {
            binding.emptyText.text = getString(
                R.string.message_empty_amount_topup,
                NumberFormatter.formatDecimal(eWalletViewModel.minAmount)
            )
        }
    }

    /**
     * Builds the checkout item for the current catalog type and hands it to CatalogActivity. A
     * null item shows a toast, and the loader is dismissed on both paths.
     */
    private fun submitCheckout() {
        loader?.show()

        eWalletViewModel.createCheckoutItem(catalogViewModel.catalogType) { item, card ->
            if (item == null) {
                showToast(R.string.message_system_busy)

                loader?.dismiss()
                return@createCheckoutItem
            }

            (requireActivity() as CatalogActivity).startCheckout(
                item,
                toPayment = card.customCheckoutField == null,
                targetNumber = eWalletViewModel.phoneNumber,
            )

            loader?.dismiss()
        }
    }
}
