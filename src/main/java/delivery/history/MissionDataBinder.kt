/*
 * Connects a mission listing to the screen. The refresh state goes to MissionListObserver, the
 * load-more state to LoadingStateObserver and the paged list to RefreshEventObserver. Each is
 * observed with the fragment's view lifecycle owner, so observation stops when the view is
 * destroyed. A pull on the refresh layout calls refresh on the same listing.
 */
package delivery.history

import app.listing.Listing
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementAdapter
import app.ui.binding2.RefreshListBinding2
import mission.MissionItem

internal class MissionDataBinder(
    private val fragment: TargetAchievementHistoryListFragment,
    private val binding: RefreshListBinding2,
    private val adapter: TargetAchievementAdapter
) : (Listing<MissionItem<MissionListResponse.Data>, MissionListResponse>) -> Unit {
    override fun invoke(listing: Listing<MissionItem<MissionListResponse.Data>, MissionListResponse>) {
        bindMissionState(listing)
    }

    fun bindMissionState(listing: Listing<MissionItem<MissionListResponse.Data>, MissionListResponse>) {
        // viewLifecycleOwner throws if no view exists, so this must run after the fragment's view
        // is created.
        listing.refreshState.observe(fragment.viewLifecycleOwner, FunctionObserver(MissionListObserver(binding, fragment)))

        listing.loadMoreState.observe(fragment.viewLifecycleOwner, FunctionObserver(LoadingStateObserver(binding, fragment)))

        listing.pagedList.observe(fragment.viewLifecycleOwner, FunctionObserver(RefreshEventObserver(adapter)))

        // The refresh layout keeps one listener, so binding another listing replaces this one and
        // later pulls refresh only the newest listing.
        binding.refreshLayout.setOnRefreshListener { triggerRefresh(listing) }
    }

    private fun triggerRefresh(listing: Listing<MissionItem<MissionListResponse.Data>, MissionListResponse>) {
        listing.refresh()
    }
}
