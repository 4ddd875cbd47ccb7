/*
 * Shows one perk category's perks in a two-column grid inside a refresh layout, using the view
 * model of the parent PrivilegeCategoryFragment. loadPerks yields the paged list and its refresh
 * and load-more states. The paged list is combined with the member's level info, so each emission
 * switches between the empty state and the grid and updates the adapter's lock styling. Tapping a
 * perk opens PerkDetailActivity for a result, and an OK result asks the view model to reload the
 * card detail.
 */
package app.ui.perk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import app.ui2.showStateForFragment
import app.merchant.api.Outcome
import app.util.livedata.combineTwo
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryFragment
import com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryViewModel
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.RefreshListBinding3
import decoration.GridSpacingItemDecoration

class PerkCategoryFragment() :
    BaseFragment(R.layout.refresh_list) {

    /**
     * The category's id travels in the arguments, so a page the system recreates through the
     * no-arg constructor still loads its category.
     */
    constructor(category: PerksCategoryResponse) : this() {
        arguments = bundleOf(ARG_CATEGORY_ID to category.id)
    }

    // Shares the view model of the parent category fragment
    val viewModel: PrivilegeCategoryViewModel by viewModels(
        ownerProducer = { parentFragment as PrivilegeCategoryFragment }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        RefreshListBinding3.inflate(inflater, container, false).apply {
            // The refresh gesture is disabled, yet the loading indicator is still driven through
            // isRefreshing below.
            root.isEnabled = false

            val adapter = PerkAdapter { perk, levelInfo ->
                startActivityForResult(
                    Intent(
                        requireContext(), PerkDetailActivity::class.java
                    ).apply {
                        // Read at tap time, so the card id is null if the card detail has not
                        // loaded yet.
                        val cardId = viewModel.cardDetail.value?.id
                        val args = PerkDetailActivity.buildArguments(
                            perkId = perk.id,
                            cardId = cardId,
                            level = levelInfo
                        )
                        putExtras(args)
                    }, PRIVILEGE_FRAGMENT_REQUEST_CODE
                )
            }
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 2,
                    spacing = 6.dpToPxInt(),
                    includeEdge = true,
                    reverseLayout = false,
                    vertical = true
                )
            )
            recyclerView.adapter = adapter

            // requireArguments throws when no arguments were set, and the !! fails when the id is
            // absent. A null result from loadPerks skips every observer and the refresh.
            viewModel.loadPerks(requireArguments().getString(ARG_CATEGORY_ID)!!)?.apply {
                // Each emission carries both values. setLevelInfo runs before submitList, so the
                // new rows bind against the current level info.
                pagedList.combineTwo(viewModel.levelInfo) { data, info ->
                    data to info
                }.observe(viewLifecycleOwner) { (data, levelInfo) ->
                    if (data?.isEmpty() == true) {
                        emptyStateLayout.show()
                        recyclerView.hide()
                    } else {
                        emptyStateLayout.hide()
                        recyclerView.show()
                    }

                    adapter.setLevelInfo(levelInfo)
                    adapter.submitList(data)
                }

                refreshState.observe(viewLifecycleOwner) {
                    // Idle shows the spinner and any other outcome hides it. Only Failure also
                    // shows an error state.
                    root.isRefreshing = it is Outcome.Idle
                    if (it is Outcome.Failure)
                        showStateForFragment(it)
                }

                loadMoreState.observe(viewLifecycleOwner) {
                    // Load-more writes the same flag, so whichever state arrives last from either
                    // source decides the spinner.
                    root.isRefreshing = it is Outcome.Idle
                    if (it is Outcome.Failure)
                        showStateForFragment(it)
                }

                refresh()
            }
        }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val cardDetail = viewModel.cardDetail.value
        AnalyticsTracker.instanceLazy.logEvent(
            "view_privileges_list",
            AnalyticsTracker.Params.cardBundle(cardDetail)
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // After an OK result from the detail screen, the reloaded card detail also supplies the
        // cardId read on the next tap.
        if (resultCode == Activity.RESULT_OK && requestCode == PRIVILEGE_FRAGMENT_REQUEST_CODE) {
            viewModel.requestCardDetail()
        }
    }

    companion object {
        private const val PRIVILEGE_FRAGMENT_REQUEST_CODE = 321
        private const val ARG_CATEGORY_ID = "category_id"
    }
}
