/*
 * Room DAO that reads, saves and deletes valid_recipients rows identified by the pair of card
 * number and recipient type. Saves use REPLACE.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.ValidRecipient

@Dao
interface RecipientDao {

    /**
     * Both columns must match, so other recipient types on the same card are kept.
     */
    @Query("DELETE FROM valid_recipients WHERE card_number = :cardNumber AND recipient_type = :recipientType")
    suspend fun deleteRecipient(cardNumber: String, recipientType: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRecipient(data: ValidRecipient)

    /**
     * Returns null unless a row has both values; if several match, Room returns the first.
     */
    @Query("SELECT * FROM valid_recipients WHERE card_number = :cardNumber AND recipient_type = :recipientType")
    suspend fun getRecipient(cardNumber: String, recipientType: String): ValidRecipient?
}
