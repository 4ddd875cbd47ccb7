/*
 * Narrows the repository's notification stream for a card and display type to what may be shown
 * now. The session is reloaded on each emission, and a notification passes only if all four checks
 * hold.
 */
package usecase

import app.carddetail.InAppNotificationRepo
import app.carddetail.SessionStore
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification.DisplayUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetInAppNotificationUseCase(
    private val inAppNotificationRepo: InAppNotificationRepo,
    private val sessionRepo: SessionStore
) {
    fun execute(cardId: String?, displayType: InAppNotification.DisplayType): Flow<List<InAppNotification>> =
        inAppNotificationRepo.observeInAppNotifications(cardId, displayType)
            .map { notifications ->
                val sessionId = sessionRepo.loadSession()?.userId
                notifications.filter { notification ->
                    val withinDisplayPeriod = notification.firstShowTime == null || notification.displayUnit == DisplayUnit.EVERYTIME || notification.isSameDisplayPeriod() == true
                    val withinDisplayLimit = notification.displayUnit == DisplayUnit.EVERYTIME || notification.canShowAgain()
                    // Hides notifications already shown in this session; with no session, none are
                    // hidden here.
                    val differentSession = sessionId == null || notification.showSessionId != sessionId
                    // With no session, any stored dismissal differs from null, so claimed
                    // notifications pass.
                    val notClaimed = notification.dismissSessionId == null || notification.dismissSessionId != sessionId

                    withinDisplayPeriod && withinDisplayLimit && differentSession && notClaimed
                }
            }
}
