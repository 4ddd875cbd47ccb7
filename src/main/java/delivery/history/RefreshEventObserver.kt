package delivery.history

import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementAdapter
import mission.MissionItem
import s1.X_2

internal class RefreshEventObserver(
    private val adapter: TargetAchievementAdapter
) : (X_2<MissionItem<MissionListResponse.Data>>?) -> Unit {
    override fun invoke(items: X_2<MissionItem<MissionListResponse.Data>>?) {
        handleRefreshEvent(items)
    }

    fun handleRefreshEvent(it: X_2<MissionItem<MissionListResponse.Data>>?) {
        // A null value is skipped, so the adapter is only ever handed non-null values.
        if (it == null)
            return

        adapter.f(it)
    }
}
