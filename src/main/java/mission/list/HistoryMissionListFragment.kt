/*
 * Shows the completed missions as a paged, pull-to-refresh list, using a view model shared with
 * the host activity. Tapping a mission opens its detail screen, passing the view model's cardId.
 * The adapter's load state decides both when the empty-state header is visible and when the
 * refresh spinner shows. Paged data and generic screen states come from two separate view-model
 * flows, both collected for the lifetime of the view.
 */
package mission.list

import adapters.MissionActivityAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.datasource.flow.collectIn
import app.ui2.showGenericStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.common.model.network.response.MissionActivityListResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesViewModel
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionDetailFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.databinding.FragmentRecyclerViewBinding
import app.ui.binding2.HeaderBinding
import kotlinx.coroutines.launch

class HistoryMissionListFragment : BaseFragment(R.layout.fragment_recycler_view) {

    private val binding by viewBinding(FragmentRecyclerViewBinding::bind)
    /**
     * Scoped to the activity, so this fragment sees the same view model instance and cardId as
     * other fragments of that activity.
     */
    private val missionViewModel: MissionActivitiesViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh header is added to the empty-state layout each time the view is created.
        binding.emptyStateLayout.addView(HeaderBinding.inflate(layoutInflater).root)
        val adapter = MissionActivityAdapter { mission: MissionActivityListResponse ->
            mission.id?.let {
                navigate(
                    R.id.mission_detail,
                    MissionDetailFragment.buildArgs(
                        cardId = missionViewModel.cardId,
                        missionId = it
                    )
                )
            }
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh(adapter)
        }
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                binding.emptyStateLayout.show()
            } else {
                binding.emptyStateLayout.hide()
            }

            //update swipe refresh state
            binding.swipeRefresh.isRefreshing = (loadState.source.refresh is LoadState.Loading)
        }
        missionViewModel.completedMissionState.collectIn(viewLifecycleOwner.lifecycleScope) {
            // Null states are skipped.
            it?.let { state -> showGenericStateForFragment(state) }
        }
        missionViewModel.pagedCompletedMission.collectIn(viewLifecycleOwner.lifecycleScope) {
            // submitData suspends while the given PagingData is in use, so running it in its own
            // coroutine keeps the collector free to take the next value.
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.submitData(it)
            }
        }
    }
    private fun onRefresh(adapter: MissionActivityAdapter) {
        adapter.refresh()
    }
}
