/*
 * Room DAO for stored notification broadcasts. It inherits the generic writes and exposes LiveData
 * lists that refresh whenever the table changes.
 */
package app.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.push.NotificationBroadcast

@Dao
interface DeepLinkDao : BaseDao<NotificationBroadcast> {
    /**
     * Oldest received_at first, because the default order is ascending.
     */
    @Query("SELECT * FROM notification_broadcast order by received_at")
    fun observeAll(): LiveData<List<NotificationBroadcast>>

    /**
     * A row must have one of the listed types and exactly this deeplink_identifier; an empty type
     * list returns no rows.
     */
    @Query("SELECT * FROM notification_broadcast WHERE deeplink_identifier = :deepLinkIdentifier AND type in (:type) ORDER BY received_at ASC")
    fun observeByTypeAndDeepLink(
        type: List<String>, deepLinkIdentifier: String
    ): LiveData<List<NotificationBroadcast>>

    /**
     * The notifications of these types whose deeplink matches the LIKE pattern.
     */
    @Query("SELECT * FROM NotificationBroadcast WHERE type IN (:statuses) AND deeplink LIKE :pattern")
    fun findByStatuses(statuses: List<String>, pattern: String): LiveData<List<NotificationBroadcast>>
}
