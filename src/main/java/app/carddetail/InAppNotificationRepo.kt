/*
 * Fetches in-app notifications from the merchant wallet API and replaces the cached copies for one
 * scope with them. The scope is the card id for CARD_DETAIL and the display type for every other
 * type. Each server item is merged with its cached row, so display and dismissal tracking carry
 * over until the display period changes or the session differs. observeInAppNotifications reads
 * the same scope keys, so its flow reflects what fetchInAppNotifications last stored.
 */
package app.carddetail

import androidx.room.withTransaction
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification.DisplayType
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification.DisplayUnit
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.card.mapper.toInAppNotification
import app.wallet.model2.ApiOutcome

class InAppNotificationRepo(
    private val appDatabase: AppDatabase,
    private val cacheDatabase: CacheDatabase,
    private val retrofitService: MerchantWalletApi,
) : BaseComponent() {

    /**
     * A getter, so the DAO is taken from cacheDatabase on every access rather than held in a
     * field.
     */
    val notificationDao get() = cacheDatabase.cardItemDao()

    suspend fun fetchInAppNotifications(
        currentSessionId: String?,
        cardId: String?,
        displayType: DisplayType,
    ): ApiOutcome<List<InAppNotification>> {
        // Rejected before any network call; a null cardId passes only for non-CARD_DETAIL types,
        // whose rows are keyed by display type instead.
        if (currentSessionId == null || (cardId == null && displayType == DisplayType.CARD_DETAIL)) {
            return ApiOutcome.Failure(Outcome.Failure.Message("Invalid argument"))
        }

        val res = stateNetworkCall {
            retrofitService.getInAppNotifications(cardId = cardId)
        }

        return when (res) {
            is Outcome.Success -> {
                val dbNotifications = if (displayType == DisplayType.CARD_DETAIL) {
                    // cardId cannot be null here, because the guard above already rejected null
                    // for CARD_DETAIL.
                    notificationDao.getByCardId(cardId!!)
                } else {
                    notificationDao.getByDisplayType(displayType)
                }
                // Each response is paired with the cached row of the same id, and its list index
                // goes to the mapper; responses the mapper turns into null are dropped, so three
                // responses with the second mapping to null store two rows.
                val notifications = res.value.data.mapIndexedNotNull { index, response ->
                    val existing =
                        dbNotifications.find { dbNotification -> dbNotification.id == response.id }
                    val data = response.toInAppNotification(cardId, index, existing)
                    data?.apply {
                        // Reset display tracking once the display period no longer matches
                        if (isSameDisplayPeriod() == false && displayUnit != null && displayUnit != DisplayUnit.EVERYTIME) {
                            showCount = null
                            firstShowTime = null
                            showSessionId = null
                        }
                        // A dismissal only holds for the session it was made in
                        if (dismissSessionId != currentSessionId) {
                            dismissSessionId = null
                        }
                    }
                }
                // Delete and insert run in one transaction, so observers never see the scope
                // emptied in between; cached rows absent from the response are removed.
                cacheDatabase.withTransaction {
                    if (displayType == DisplayType.CARD_DETAIL) {
                        notificationDao.deleteByCardId(cardId!!)
                    } else {
                        notificationDao.deleteByDisplayType(displayType)
                    }
                    notificationDao.insertAll(notifications)
                }
                ApiOutcome.Success(notifications)
            }

            else -> {
                // Every state other than Success is treated as Failure.
                ApiOutcome.Failure(res as Outcome.Failure)
            }
        }
    }

    fun observeInAppNotifications(
        cardId: String?,
        displayType: DisplayType,
    ): Flow<List<InAppNotification>> {
        // A CARD_DETAIL flow without a card id completes at once without emitting.
        if (displayType == DisplayType.CARD_DETAIL && cardId == null) {
            return emptyFlow()
        }
        return if (displayType == DisplayType.CARD_DETAIL) {
            notificationDao.observeByCardId(cardId!!)
        } else {
            notificationDao.observeByDisplayType(displayType)
        }
    }
}
