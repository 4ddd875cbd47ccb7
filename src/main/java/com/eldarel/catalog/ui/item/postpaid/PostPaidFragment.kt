package com.eldarel.catalog.ui.item.postpaid

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.catalog.di.injectPostPaidFragment
import app.datasource.flow.collectIn
import app.detail.ItemDetailRequest
import app.merchant.api.Outcome
import app.ui.binding.FragmentInputSelectRedemptionBinding
import app.ui2.setEnabledRecursive
import app.ui2.showStateForFragment
import app.wallet.catalog.ItemListUiState
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

/**
 * A postpaid bill (electricity, phone, water, health insurance): the customer number is entered,
 * the bill is looked up with its fees and shown in BillInfoBottomSheet, which starts the payment.
 */
class PostPaidFragment : BaseFragment(R.layout.fragment_input_select_redemption) {

    /**
     * Set by PostPaidFragmentInjector in onCreate, before the view model is first read.
     */
    lateinit var viewModelFactory: PostPaidViewModel.Factory

    private val catalogViewModel by activityViewModels<CatalogViewModel>()

    /**
     * Scoped to the catalog graph, so BillInfoBottomSheet reads the same bill input and variant.
     * The arguments written by newArguments are the saved-state defaults it reads its request from.
     */
    private val viewModel by navGraphViewModels<PostPaidViewModel>(R.id.catalog_nav_xml) {
        createFragmentViewModelFactory { viewModelFactory.create(it, catalogViewModel) }
    }

    private val binding by viewBinding(FragmentInputSelectRedemptionBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPostPaidFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A customer number, not a phone number: the dial code and the recipient list stay hidden.
        binding.tvDialCode.hide()
        binding.dialCodeSeparator.hide()
        binding.tvPhoneNumberDropdown.hide()
        binding.etInputText.hint = getString(R.string.input_number_hint)
        binding.etInputText.setText(viewModel.inputValue.value)
        binding.etInputText.doAfterTextChanged { viewModel.inputValue.value = it?.toString().orEmpty() }
        binding.btnSubmit.show()
        binding.btnSubmit.setOnClickListener { checkBill() }

        viewModel.itemDetailState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            binding.progressBar.isVisible = state is Outcome.Idle
            when (state) {
                is Outcome.Success -> view.initToolbar(state.value.data.item.name)
                is Outcome.Failure -> showStateForFragment(state)
                else -> Unit
            }
        }

        // Without a balance to pay with, the form stays disabled.
        viewModel.processState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            binding.layoutInput.setEnabledRecursive(state is ItemListUiState.SuccessState)
            binding.btnSubmit.isEnabled = state is ItemListUiState.SuccessState
        }
    }

    private fun checkBill() {
        viewModel.checkBill { state ->
            if (state is RequestState.Loading) loader?.show() else loader?.dismiss()
            when (state) {
                is RequestState.Success -> {
                    val item = (viewModel.itemDetailState.value as? Outcome.Success)?.value?.data
                        ?: return@checkBill
                    findNavController().navigate(
                        R.id.billInfoBottomSheet,
                        BillInfoBottomSheet.createArguments(item, state.data.first, state.data.second)
                    )
                }
                is RequestState.Error -> showStateForFragment(state.error)
                else -> Unit
            }
        }
    }

    companion object PostPaidCombiner {
        /**
         * The key is the one PostPaidViewModel reads from its saved state.
         */
        fun newArguments(itemDetailRequest: ItemDetailRequest): Bundle =
            bundleOf("arg_item_request" to itemDetailRequest)
    }
}
