/*
 * Builds the shared screen for redeeming an item. It has an input field, a list of balances, and a
 * total price with a submit button. An InputSelectViewModel drives it: typed text goes into
 * inputText. The view reacts to the redeem state, UI state, filtered items, input validity and
 * total price, each collected for the view's lifecycle. Subclasses supply the view model and can
 * build on the returned view.
 */
package app.redeem.input

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.catalog.ui.BalanceAdapter
import app.datasource.flow.collectIn
import app.ui.binding.FragmentInputSelectRedemptionBinding
import app.ui2.dpToPxInt
import app.ui2.setEnabledRecursive
import app.ui2.showStateForFragment
import app.merchant.api.Outcome
import app.wallet.catalog.ItemListUiState
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

/**
 * Use this for redeeming of an item
 */
abstract class SelectRedemptionFragment<T> : BaseFragment(2114453553) {
    /**
     * Each subclass supplies this. Every observer in onCreateView reads from it, so it must be
     * usable by the time the view is created.
     */
    abstract val baseViewModel: InputSelectViewModel<T>
    /**
     * Scoped to the activity, so the isBuy flag comes from the view model the hosting activity
     * holds.
     */
    val activityViewModel by viewModels<CatalogViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInputSelectRedemptionBinding.inflate(inflater, container, false)

        baseViewModel.redeemState.observe(viewLifecycleOwner) {
            // The spinner shows only while the redeem state is Idle; any other state hides it.
            if(it is InputSelectViewModel.State.Idle){
                binding.progressBar.show()
            }
            else {
                binding.progressBar.hide()
            }

            // Only the Loaded state carries the item detail, and its item name is passed to
            // initToolbar.
            if (it is InputSelectViewModel.State.Loaded) {
                val detail = it.itemDetail
                with(binding.root) {
                    initToolbar(detail.item.name)
                }
            }
        }

        val adapter = BalanceAdapter()
        with(binding.rvItems) {
            layoutManager = LinearLayoutManager(this@SelectRedemptionFragment.context)
            this.adapter = adapter

            DividerItemDecoration(this@SelectRedemptionFragment.context, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(binding.root.context, R.drawable.divider_1dp)?.apply {
                    DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), R.color.grey_divider))
                }.run {
                    // Insets the tinted divider 12 dp from the left and right, so the lines stop
                    // short of the list edges.
                    setDrawable(InsetDrawable(this, dpToPxInt(12), 0, dpToPxInt(12), 0))
                }
            }.run { addItemDecoration(this) }
        }
        binding.etInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // While the phone number dropdown is visible, edits are not pushed to the view
                // model, and inputText keeps its last value.
                if(binding.tvPhoneNumberDropdown.isVisible) return
                baseViewModel.inputText.value = s.toString()
            }
        })

        // A result state hides the total, summary and divider and disables the whole input layout.
        // Any other state shows them and enables input again.
        baseViewModel.uiState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            val isResult = state is ItemListUiState.ResultState
            binding.tvTotalLabel.isVisible = !isResult
            binding.tvTotalPrice.isVisible = !isResult
            binding.dividerTotal.isVisible = !isResult
            binding.layoutResult.isVisible = isResult && state !is ItemListUiState.IdleState
            binding.layoutSummary.isVisible = !isResult
            binding.layoutInput.setEnabledRecursive(!isResult)
            if (state is ItemListUiState.ResultState.EmptyState) {
                binding.tvResultMessage.setText(R.string.string_no_balance)
            }

            if(state is ItemListUiState.IdleState){
                binding.progressBar.show()
            }
            else {
                binding.progressBar.hide()

            }
            // Only a failed state whose networkState is an Outcome.Failure is shown to the user;
            // other failures change nothing here.
            if (state is ItemListUiState.ResultState.FailedState) {
                (state.networkState as? Outcome.Failure)?.let { showStateForFragment(it) }
            }
        }
        baseViewModel.filteredItems.collectIn(viewLifecycleOwner.lifecycleScope) {
            // A null list is skipped, so the items already shown stay on screen.
            val items = it ?: return@collectIn

            // animate the list change with a short transition
            AutoTransition().apply{
                duration = 100
            }.run {
                TransitionManager.beginDelayedTransition(binding.rvItems, this)
            }

            adapter.balances = items
            // The whole list is redrawn on each emission, and the 100 ms transition started just
            // before it animates the change.
            adapter.notifyDataSetChanged()
        }
        baseViewModel.isInputSatisfied.collectIn(viewLifecycleOwner.lifecycleScope){
            binding.btnSubmit.isEnabled = it
        }

        // isBuy is read once, when the view is created. A later change to it does not reach this
        // price flow until the view is rebuilt.
        baseViewModel.getTotalPrice(activityViewModel.isBuy).collectIn(viewLifecycleOwner.lifecycleScope){
            binding.tvTotalPrice.text = it
        }

        return binding.root
    }
}
