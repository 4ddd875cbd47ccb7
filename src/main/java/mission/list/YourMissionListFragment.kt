/*
 * Shows a paged list of active missions from a view model shared with the host activity, and opens
 * a mission's detail screen when one is tapped. Paged data flows from pagedActiveMission into the
 * adapter. The adapter's load-state listener drives both the empty-state header and the
 * swipe-refresh spinner, while pull-to-refresh asks the adapter to reload. A separate state flow
 * feeds a generic state display.
 */
package mission.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentRecyclerViewBinding
import app.ui.binding2.HeaderBinding
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionDetailFragment
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesViewModel
import com.eldarel.wallet.utils.gone
import com.eldarel.wallet.utils.show
import app.datasource.flow.collectIn
import app.ui2.showGenericStateForFragment
import kotlinx.coroutines.launch
import mission.list.adapter.MissionAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
class YourMissionListFragment : BaseFragment(R.layout.fragment_recycler_view) {

    private val binding by viewBinding(FragmentRecyclerViewBinding::bind)

    /**
     * Scoped to the activity, so the same instance, including its cardId, outlives this fragment's
     * view.
     */
    val viewModel: MissionActivitiesViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = binding.run {
        super.onViewCreated(view, savedInstanceState)
        val headerBinding = HeaderBinding.inflate(layoutInflater)
        emptyStateLayout.addView(headerBinding.root)

        val missionAdapter = MissionAdapter {
            // A mission without an id is ignored, because the detail arguments need one.
            val missionId = it.id ?: return@MissionAdapter
            val bundle = MissionDetailFragment.buildArgs(viewModel.cardId, missionId)
            navigate(R.id.action_to_mission_detail, bundle)
        }
        recyclerView.adapter = missionAdapter
        swipeRefresh.setOnRefreshListener {
            missionAdapter.refresh()
        }

        // The empty state shows only when the source is not loading, appending has reached its end
        // and no items exist, for example an empty first page.
        missionAdapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached &&
                missionAdapter.itemCount < 1
            )
                emptyStateLayout.show()
            else emptyStateLayout.gone()

            // The spinner follows only the source refresh, so it stops once a reload finishes or
            // fails.
            swipeRefresh.isRefreshing = loadState.source.refresh is LoadState.Loading
        }

        viewModel.activeMissionState.collectIn(viewLifecycleOwner.lifecycleScope) {
            // A null state is skipped and leaves the display unchanged.
            if (it == null) return@collectIn
            showGenericStateForFragment(it)
        }

        viewModel.pagedActiveMission.collectIn(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Each emission replaces the adapter's current paged data.
                missionAdapter.submitData(it.first, it.second)
            }
        }
    }
}
