/*
 * Runs the PLN top-up screen, where the user types a meter number, picks a price variant from a
 * two-column grid, reviews an order summary and then starts checkout. The view model's redeemState
 * controls the loading view and fills the variant list. Its typedInput controls the error text and
 * whether Continue and the grid are enabled. Continue calls getInquiryAndFee and opens
 * OrderSummaryBottomSheet. When that sheet posts a true result, the meter number is saved to
 * history and createCheckoutItem hands the checkout to CatalogActivity.
 */
package com.eldarel.catalog.ui.item.redeem.pln

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import databinding.PlnRedemptionBinding
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.item.OrderSummaryBottomSheet
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.showToast
import app.detail.ItemDetailRequest
import app.catalog.di.injectPlnRedemptionFragment
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.KeyboardHelper
import app.ui2.getNavResult
import app.ui2.setEnabledRecursive
import app.ui2.showErrorForFragment
import kotlinx.coroutines.launch
import app.wallet.model2.RequestState
import app.redeem.input.InputSelectViewModel
import app.redeem.input.SelectRedemptionFragment
import app.wallet.catalog.ItemListUiState
import app.catalog.variant.VariantPriceAdapter

class PlnRedemptionFragment :
    SelectRedemptionFragment<PlnRedemptionViewModel.InputState>() {

    /**
     * Set by injectPlnRedemptionFragment in onCreate, and it must be set before baseViewModel is
     * first read, or the lateinit access throws.
     */
    lateinit var plnRedemptionViewModelFactory: PlnRedemptionViewModel.Factory

    override val baseViewModel by viewModels<PlnRedemptionViewModel> {
        // The arguments must hold an ItemDetailRequest under this key, or the !! throws when the
        // view model is first created.
        val arg = requireArguments().getParcelable<ItemDetailRequest>("arg_item_detail_req")!!
        createFragmentViewModelFactory {
            plnRedemptionViewModelFactory.create(arg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, and baseViewModel is only read later in onCreateView, so the
        // factory is ready by then.
        injectPlnRedemptionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the view that the superclass inflates, so that layout must match
        // PlnRedemptionBinding.
        val binding = PlnRedemptionBinding.bind(
            super.onCreateView(inflater, container, savedInstanceState)
        )

        // The dial code and phone book controls do not apply to a meter number, so they are hidden
        // and only Continue is shown.
        binding.tvDialCode.hide()
        binding.dialCodeSeparator.hide()
        binding.bPhoneBook.hide()
        binding.phoneBookSeparator.hide()
        binding.btnContinue.show()

        binding.tvTitle.text = getString(R.string.title_top_up_pln)
        binding.tvInputLabel.setText(R.string.meter_number)
        binding.etInputText.hint = getString(R.string.input_number_hint)
        // Adds to any existing filters instead of replacing them, which caps input at 14
        // characters.
        binding.etInputText.filters += InputFilter.LengthFilter(14)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)

        // Read once when the view is created and reused for adapter pricing.
        val isShop = activityViewModel.isBuy
        val listAdapter = VariantPriceAdapter()
        binding.recyclerView.adapter = listAdapter

        baseViewModel.redeemState.observe(viewLifecycleOwner) { state ->
            if (state is InputSelectViewModel.State.Idle) {
                // Only the Idle state shows the loader, and every other state hides it.
                binding.loadingView.show()
            } else {
                binding.loadingView.hide()
            }

            if (state is InputSelectViewModel.State.Loaded) {
                AnalyticsTracker.getInstance().logViewEvent(
                    "Pln Detail",
                    AnalyticsTracker.EventBundles.itemDetailBundle(state.itemDetail)
                )

                val list = state.itemDetail.variants.orEmpty()
                // Read when Loaded arrives; if cardDetails or its conditions is still null, the !!
                // throws.
                val detailRes = baseViewModel.cardDetails.value
                listAdapter.setData(
                    list,
                    detailRes?.conditions!!,
                    isShop,
                    if (isShop) detailRes.merchant?.currencySymbol else null
                )
                val recyclerView = binding.recyclerView
                // ResultState disables the grid and SuccessState enables it. The change is posted
                // so it runs after the adapter's new rows are laid out.
                when (state.uiState) {
                    is ItemListUiState.ResultState -> recyclerView.post {
                        recyclerView.setEnabledRecursive(false)
                    }
                    is ItemListUiState.SuccessState -> recyclerView.post {
                        recyclerView.setEnabledRecursive(true)
                    }
                    else -> {}
                }

                val selectionTracker = listAdapter.selectionTracker
                selectionTracker.addObserver(
                    object : SelectionTracker.SelectionObserver<String>() {
                        override fun onSelectionChanged() {
                            super.onSelectionChanged()
                            // Takes the first selected id. If nothing is selected or no variant
                            // matches, selectedVariant becomes null.
                            val selectedId = selectionTracker.selection.firstOrNull()
                            val variant = list.firstOrNull { it.id == selectedId }
                            KeyboardHelper.hideKeyboard(activity)
                            baseViewModel.selectedVariant.value = variant
                        }
                    }
                )

                AnalyticsTracker.getInstance().logEvent(
                    "view_item_detail",
                    AnalyticsTracker.EventBundles.itemDetailBundle(state.itemDetail)
                )
            }
        }

        baseViewModel.typedInput.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            val isPlnInputEmpty = state is PlnRedemptionViewModel.InputState.EMPTY
            // Only EMPTY shows the minimum-length message and disables Continue and the grid.
            // Every other state, including invalid ones, leaves them enabled.
            binding.tvError.text =
                if (isPlnInputEmpty) getString(R.string.input_number_min, 11) else null
            binding.tvError.setVisibilityIf { isPlnInputEmpty }
            binding.btnContinue.isEnabled = !isPlnInputEmpty
            // Posted so that rows bound later also get the enabled flag.
            binding.recyclerView.post { binding.recyclerView.setEnabledRecursive(!isPlnInputEmpty) }
        }

        binding.btnContinue.setOnClickListener {
            onContinueClick(it)
        }

        // Display last input
        lifecycleScope.launch {
            // Skips prefilling when typedInput already holds a value, so input kept by the view
            // model is not overwritten when the view is recreated.
            if (baseViewModel.typedInput.value != null) return@launch
            val history = baseViewModel.getInputHistory()
            if (history.isNotEmpty()) {
                // The first history entry fills the field, and all entries become the dropdown
                // suggestions.
                binding.etInputText.setText(history[0].input)
                binding.etInputText.setAdapter(
                    ArrayAdapter(
                        binding.etInputText.context,
                        R.layout.item_dropdown,
                        history.map { it.input }
                    )
                )
            }
        }

        // The order summary sheet sets this result. Checkout starts only on true, and only when
        // typedInput is Valid with a non-null validInput.
        getNavResult<Boolean>("NAV_RESULT_CLICK_CONTINUE_BUTTON")?.observe(viewLifecycleOwner) { result ->
            if (result) {
                val successState = baseViewModel.typedInput.value
                if (successState is PlnRedemptionViewModel.InputState.Valid) {
                    val phoneNumber = successState.validInput
                    if (phoneNumber != null) {
                        loader?.show()
                        // The input is saved before the checkout request, so it stays in history
                        // even if checkout fails.
                        baseViewModel.addInputHistory(PlnInputHistory(phoneNumber))
                        baseViewModel.createCheckoutItem(
                            activityViewModel.catalogType
                        ) { checkout, card ->

                            loader?.dismiss()

                            // The loader is already dismissed on both paths. A null checkout only
                            // shows a toast and does not navigate.
                            if (checkout == null) {
                                showToast(R.string.label_something_went_wrong)
                                return@createCheckoutItem
                            }

                            (requireActivity() as CatalogActivity)
                                .startCheckout(
                                    checkout,
                                    card.customCheckoutField == null,
                                    phoneNumber
                                )
                        }
                    }
                }
            }
        }

        return binding.root
    }

    private fun onContinueClick(view: View) {
        // The callback may fire more than once. Loading shows the loader and any other state hides
        // it.
        baseViewModel.getInquiryAndFee { state ->
            if (state is RequestState.Loading) loader?.show() else loader?.hide()
            if (state is RequestState.Success) {
                // cardDetails is read again here because the summary needs its conditions, program
                // rate and merchant.
                val cardDetail = baseViewModel.cardDetails.value
                if (cardDetail == null) {
                    showToast(R.string.label_something_went_wrong)
                    return@getInquiryAndFee
                }

                // The triple holds the inquiry response, the fee list and the variant price, in
                // that order.
                val inquiryRes = state.data.first
                val fees = state.data.second
                val price = state.data.third

                // Builds a label-to-value map from only the fields present. The insertion-ordered
                // map keeps meter, name and capacity in that order. Tariff and power are joined
                // only when both exist, e.g. "R1" and "1300" give "R1 / 1300". The map is null
                // when the inquiry has no additionalData.
                val additionalData = inquiryRes.data?.additionalData?.let {
                    val ret = mutableMapOf<String, String>()
                    if (it.meterNumber != null) {
                        ret[getString(R.string.meter_number)] = it.meterNumber!!
                    }
                    if (it.name != null) {
                        ret[getString(R.string.name)] = it.name!!
                    }
                    if (it.tarif != null && it.daya != null) {
                        ret[getString(R.string.power_pln_label_capacity)] = "${it.tarif!!} / ${it.daya!!}"
                    }
                    ret
                }

                // cardDetail.merchant must be non-null here, because the currency format is forced
                // with !! before the sheet is built.
                navigate(
                    R.id.orderSummaryBottomSheet,
                    OrderSummaryBottomSheet.newInstance(
                        price,
                        isShop = activityViewModel.isBuy,
                        isPointProgram = cardDetail.conditions.isPointProgram,
                        isStamps = cardDetail.conditions.isStamps,
                        conversionRate = cardDetail.program.pointProgramRate,
                        merchantCurrency = cardDetail.merchant?.getCurrencyFormat()!!,
                        extraInfo = additionalData,
                        options = OrderSummaryBottomSheet.Options(
                            title = getString(R.string.label_order_summary)
                        ),
                        fee = fees
                    )
                )
            } else if (state is RequestState.Error) {
                // The error is shown by the shared fragment handler, and no navigation happens.
                showErrorForFragment(state.error)
            }
        }
    }

    companion object
}
