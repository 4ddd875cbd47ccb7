/*
 * Room DAO over in_app_notifications. Lists are selected by display type or by card_number, with
 * the highest local_creation_time first, either as a Flow that re-emits on table changes or as a
 * blocking read. It also has bulk and single REPLACE inserts, and deletes by the same two keys.
 * The non-suspend methods run on the caller's thread.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification
import kotlinx.coroutines.flow.Flow

@Dao
interface CardItemDao {

    @Query("SELECT * FROM in_app_notifications WHERE display_type = :displayType ORDER BY local_creation_time DESC")
    fun observeByDisplayType(displayType: InAppNotification.DisplayType): Flow<List<InAppNotification>>

    /**
     * The cardId argument is compared with the card_number column, not a card id column.
     */
    @Query("SELECT * FROM in_app_notifications WHERE card_number = :cardId ORDER BY local_creation_time DESC")
    fun observeByCardId(cardId: String): Flow<List<InAppNotification>>

    @Query("SELECT * FROM in_app_notifications WHERE display_type = :displayType ORDER BY local_creation_time DESC")
    fun getByDisplayType(displayType: InAppNotification.DisplayType): List<InAppNotification>

    /**
     * Matches on local_creation_time, so id must hold that column's value; returns null when no
     * row matches.
     */
    @Query("SELECT * FROM in_app_notifications WHERE local_creation_time = :id")
    fun getById(id: String): InAppNotification?

    @Query("SELECT * FROM in_app_notifications WHERE card_number = :cardId ORDER BY local_creation_time DESC")
    fun getByCardId(cardId: String): List<InAppNotification>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<InAppNotification>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(data: InAppNotification)

    /**
     * Removes every notification of this display type, whatever its card_number.
     */
    @Query("DELETE FROM in_app_notifications WHERE display_type = :displayType")
    fun deleteByDisplayType(displayType: InAppNotification.DisplayType)

    @Query("DELETE FROM in_app_notifications WHERE card_number = :cardId")
    fun deleteByCardId(cardId: String)
}
