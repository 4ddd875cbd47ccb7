/*
 * Opens the mission activities screen for a notification, as a dialog callback. It resolves the
 * notification's deeplink into a target and navigates only when that target is a challenge query.
 * It passes the query's card, mission and task ids, plus the current card detail's merchant
 * country.
 */
package com.eldarel.wallet.ui.home.detail

import app.deeplink.DeeplinkParser
import app.dialog.ConfirmationDialogFragment
import app.push.NotificationBroadcast
import app.ui2.DeepLinkFactory
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesActivity

class MissionNavigator(val notification: NotificationBroadcast, val fragment: CardDetailFragment) :
    Function1<ConfirmationDialogFragment, Unit> {

    private fun openMissionActivities(dialog: ConfirmationDialogFragment) {
        val deeplink = notification.deeplink
        val target = DeepLinkFactory.buildDeepLink(fragment.requireContext(), deeplink)
        // Any other target type does nothing, so the callback is a no-op for non-challenge links.
        if (target is DeeplinkParser.DeeplinkTarget.Query.ChallengeQuery) {
            val cardId = target.cardId
            val missionId = target.missionId
            val taskId = target.taskId
            // This is null when the card detail or its merchant is not loaded yet, and is passed
            // on as null.
            val merchantCountry = fragment.getViewModelOf()
                .cardDetailRepo.cardDetail.value?.merchant?.countryName

            fragment.navigate(
                R.id.NEA_MissionActivities,
                MissionActivitiesActivity.buildArgs(cardId, merchantCountry, missionId = missionId, taskId = taskId))
        }
    }

    override fun invoke(dialog: ConfirmationDialogFragment) {
        openMissionActivities(dialog)
    }
}
