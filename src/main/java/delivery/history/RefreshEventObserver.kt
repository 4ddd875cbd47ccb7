/*
 * Passes each non-null paged list of mission items to the adapter through its f method. Null lists
 * are dropped without touching the adapter.
 */
package delivery.history

import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementAdapter
import mission.MissionItem
import androidx.paging.PagedList

internal class RefreshEventObserver(
    private val adapter: TargetAchievementAdapter
) : (PagedList<MissionItem<MissionListResponse.Data>>?) -> Unit {
    override fun invoke(items: PagedList<MissionItem<MissionListResponse.Data>>?) {
        handleRefreshEvent(items)
    }

    fun handleRefreshEvent(it: PagedList<MissionItem<MissionListResponse.Data>>?) {
        if (it == null)
            return

        adapter.f(it)
    }
}
