/*
 * Shows a searchable membership list nested inside a PrireTraHomeFragment, reading state from a
 * view model scoped to the hosting PrireTraActivity so that both share one instance. onViewCreated
 * builds a list adapter whose click callbacks open the detail screen, then observes the view
 * model's UI state. Each state change sets which of the start-search group, empty group, progress
 * bar and list are visible. A loaded state carries a listing whose paged list, refresh state and
 * load-more state are observed separately to fill the adapter, toggle the empty group and drive
 * the progress bar.
 */
package com.eldarel.wallet.ui.membership

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.databinding.FragmentPriretraSearchBinding
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import app.ui2.showNetworkGenericForFragment
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
class PrireTraSearchFragment : BaseFragment(R.layout.fragment_priretra_search) {
    // Shared with the hosting activity
    val viewModel by viewModels<PrireTraViewModel>(
        ownerProducer = { requireActivity() as PrireTraActivity }
    )
    /**
     * Resolved lazily, on the first click. Throws if the parent is not an
     * PrireTraHomeFragment, so this fragment must stay nested in that one.
     */
    val navController: NavController by lazy {
        (parentFragment as PrireTraHomeFragment).findNavController()
    }

    private val binding by viewBinding(FragmentPriretraSearchBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a local captured by both click lambdas and the observers below. Both
        // callbacks hide the keyboard and navigate with the clicked item's id, passing false for a
        // row tap and true for a call-to-action tap; the call-to-action's second argument is
        // ignored.
        val adapter = MembershipListAdapter(
                itemClick = { clickedPrireTra ->
                    hideKeyboard()
                    navController.navigateIfNotCurrent(
                        R.id.prireTraDetailFragment,
                        PrireTraDetailFragment.newArguments(clickedPrireTra.id, false)
                    )
                },
                ctaClick = { clickedPrireTra, _ ->
                    hideKeyboard()
                    navController.navigateIfNotCurrent(
                        R.id.prireTraDetailFragment,
                        PrireTraDetailFragment.newArguments(clickedPrireTra.id, true)
                    )
                }
            )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }
        val uiState = viewModel.getPrireTraList()
        // pbLoadMore is set here from the state type and again by the load-more observer, so
        // whichever runs last decides its visibility.
        uiState.observe(viewLifecycleOwner, { state ->
            binding.pbLoadMore.setVisibilityIf {
                state is PrireTraViewModel.MembershipUiState.LoadingState
            }
            // Only the idle state hides the empty group; other states leave it as the last
            // successful refresh set it.
            if (state is PrireTraViewModel.MembershipUiState.IdleState) {
                binding.groupStartSearch.show()
                binding.groupEmptyState.hide()
            } else {
                binding.groupStartSearch.hide()
            }
            if (state is PrireTraViewModel.MembershipUiState.LoadedState) {
                val listing = state.result
                listing.pagedList.observe(viewLifecycleOwner) { data ->
                    adapter.submitList(data)
                }
                listing.refreshState.observe(viewLifecycleOwner) { networkResult ->
                    showNetworkGenericForFragment(networkResult)
                    if (networkResult is Outcome.Success) {
                        // The empty state shows only after a successful refresh whose page has no
                        // data.
                        val isEmpty = networkResult.value.data.isEmpty()
                        binding.groupEmptyState.setVisibilityIf { isEmpty }
                    }
                }
                listing.loadMoreState.observe(viewLifecycleOwner) {
                    // Outcome.Idle shows the bar and any other outcome hides it, then every
                    // outcome is also passed to showNetworkGenericForFragment.
                    if (it is Outcome.Idle) {
                        binding.pbLoadMore.show()
                    } else {
                        binding.pbLoadMore.hide()
                    }
                    showNetworkGenericForFragment(it)
                }

                // The list is visible only while the state is loaded; for example, a LoadingState
                // hides the list and shows pbLoadMore instead.
                binding.recyclerView.show()
            } else {
                binding.recyclerView.hide()
            }
        })
    }
}
