package mission.list.adapter

import adapters.MissionActivityAdapter
import androidx.paging.PagingData
import com.eldarel.common.model.network.response.MissionActivityListResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardMission

/**
 * The member's running missions: a mission the member has not opened yet on this card (none of the
 * stored opened missions names it) carries the "new" mark.
 */
class MissionAdapter(onClick: (MissionActivityListResponse) -> Unit) : MissionActivityAdapter(onClick) {
    private var opened: Set<String> = emptySet()

    override fun isNew(item: MissionActivityListResponse): Boolean =
        item.activityMission?.id !in opened && item.id !in opened

    suspend fun submitData(data: PagingData<MissionActivityListResponse>, openedMissions: List<CardMission>) {
        opened = openedMissions.map { it.missionId }.toSet()
        submitData(data)
    }
}
