package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.MediatorLiveData
import app.account.GarudaMilesMember

/**
 * Keeps the current selection if it is still in the list,
 * otherwise selects the most recently updated member.
 */
internal class LatestItemSelector(
    private val liveData: MediatorLiveData<GarudaMilesMember>
) : Function1<List<GarudaMilesMember>?, Unit> {

    override fun invoke(members: List<GarudaMilesMember>?) {
        // A null list leaves the current selection unchanged.
        if (members == null) return
        // With a current selection, only a member with the same number is kept. If none matches,
        // null is posted and no latest member is picked on this call.
        liveData.value?.let { current ->
            val selected = members.firstOrNull { it.number == current.number }
            liveData.postValue(selected)
            return
        }

        // An empty list gives null, which clears the selection.
        val latestItem = members.maxByOrNull { it.updatedAt }

        liveData.postValue(latestItem)
    }
}
