/*
 * Records a dismissal by stamping one notification with the current session's user id, which the
 * display filter later compares against.
 */
package usecase

import app.carddetail.InAppNotificationRepo
import app.carddetail.SessionStore

class ClaimInAppNotificationUseCase(
    private val inAppNotificationRepo: InAppNotificationRepo,
    private val sessionRepo: SessionStore
) {
    fun claim(inAppNotificationId: String) {
        val inAppNotification = inAppNotificationRepo.notificationDao.getById(inAppNotificationId) ?: return
        // With no matching notification or no stored session, the call returns and nothing is
        // written.
        val sessionId: String = sessionRepo.loadSession()?.userId ?: return

        inAppNotification.dismissSessionId = sessionId
        inAppNotificationRepo.notificationDao.insertItem(inAppNotification)
    }
}
