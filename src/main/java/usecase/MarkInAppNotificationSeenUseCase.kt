/*
 * Counts at most one display per session. The first call in a session bumps the show count,
 * remembers the session, sets the first-show time once, and writes the record back.
 */
package usecase

import app.carddetail.InAppNotificationRepo
import app.carddetail.SessionStore

class MarkInAppNotificationSeenUseCase(
    private val inAppNotificationRepo: InAppNotificationRepo,
    private val sessionRepo: SessionStore
) {
    fun markSeen(inAppNotificationId: String) {
        val inAppNotification = inAppNotificationRepo.notificationDao.getById(inAppNotificationId) ?: return
        val sessionId: String? = sessionRepo.loadSession()?.userId

        // Repeat calls in the same session, including repeated calls with no session (null equals
        // null), change nothing.
        if (inAppNotification.showSessionId == sessionId) return

        val newShowCount = (inAppNotification.showCount ?: 0) + 1
        inAppNotification.showCount = newShowCount
        inAppNotification.showSessionId = sessionId
        if (inAppNotification.firstShowTime == null) {
            inAppNotification.firstShowTime = System.currentTimeMillis()
        }
        inAppNotificationRepo.notificationDao.insertItem(inAppNotification)
    }
}
