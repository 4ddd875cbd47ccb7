/*
 * Lets the user pick a craftman program for a card. A paged list comes from the view model's
 * paging flow and is filtered by the search field, whose text is pushed into the view model's
 * query. Tapping an item opens receipt scanning for that item's number. Outcomes from the view
 * model's response flow are shown as they arrive. The Continue button instead moves on to phone
 * number entry, and it needs a non-blank merchant id.
 */
package com.eldarel.wallet.ui.pre_registration

import adapter.ProgressLoadStateAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import app.ui.binding2.FragmentSelectCraftmanBinding
import com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptFragment
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.datasource.flow.collectIn
import app.ui2.SoftKeyboard
import helpers.onTextChanged
import app.ui2.showOutcomeForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
@AndroidEntryPoint
class SelectCraftmanFragment :
    InjectableSelectCraftmanFragmentBase(R.layout.fragment_select_craftman) {

    private val binding by viewBinding(FragmentSelectCraftmanBinding::bind)
    private val viewModel: SelectCraftmanViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a card id the screen cannot proceed, so it is left at once; a blank or
        // whitespace-only id counts as missing.
        if (viewModel.cardId.isBlank()) {
            showToast(R.string.error_something_went_wrong)
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnBack.setOnClickListener(::onBackClick)

            // Each tapped item passes its own number, not the view model's card id, as the card
            // argument to receipt scanning.
            val adapter = ProgramAdapter { item ->
                navigate(R.id.scan_receipt, ScanReceiptFragment.createCardArgs(item.number))
            }

            rvProgram.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // The RecyclerView gets the combined adapter with a load-state footer, not the
                // bare ProgramAdapter.
                setAdapter(adapter.withLoadStateFooter(ProgressLoadStateAdapter()))
            }

            etSearch.onTextChanged { text -> viewModel.searchQuery.value = text.toString() }
            etSearch.setOnEditorActionListener(::onEditorAction)
            btnContinue.setOnClickListener(::onContinueClick)

            // The loader only follows the initial load, not search results
            adapter.addLoadStateListener { loadStates ->
                if (viewModel.searchQuery.value.isNullOrBlank()) {
                    // For example, typing "ab" makes the query non-blank, so later refreshes leave
                    // the loader as it is; clearing the field lets the next refresh drive it
                    // again.
                    when (loadStates.source.refresh) {
                        is LoadState.Loading -> loader?.show()
                        else -> loader?.dismiss()
                    }
                }
            }

            // Both flows are collected in the view lifecycle scope, which is cancelled when the
            // view is destroyed.
            viewModel.craftmanProgramPagingData.collectIn(viewLifecycleOwner.lifecycleScope) { it ->
                adapter.submitData(it)
            }

            viewModel.craftmanResponseFlow.collectIn(viewLifecycleOwner.lifecycleScope) { result ->
                if (result != null) {
                    this@SelectCraftmanFragment.showOutcomeForFragment(result)
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SoftKeyboard.hideKeyboard(activity)
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the keyboard is hidden.
        return false
    }

    private fun onContinueClick(view: View) {
        val cardId = viewModel.cardId
        val merchantId = viewModel.merchantId

        // A null, empty or blank merchant id leads to the error toast, and the screen stays put.
        if (!merchantId.isNullOrBlank()) {
            navigate(
                R.id.input_craftman_phone_number,
                InputCraftmanPhoneNumberFragment.createArguments(cardId, merchantId)
            )
        } else {
            showToast(R.string.error_something_went_wrong)
        }
    }

    companion object {

        private const val ARG_CARD_ID = "ARG_CARD_ID"
        private const val ARG_MERCHANT_ID = "ARG_MERCHANT_ID"

        /**
         * The merchant id may be null and is stored under its own key beside the card id.
         */
        fun buildArgs(cardId: String, merchantId: String?): Bundle {
            return bundleOf(ARG_CARD_ID to cardId, ARG_MERCHANT_ID to merchantId)
        }
    }
}
