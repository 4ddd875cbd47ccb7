/*
 * Room DAO for card_detail rows looked up by number or card_id. It offers one-shot suspend reads,
 * and Flow and LiveData reads that emit again whenever the table changes.
 */
package app.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.Flow

@Dao
interface CardDetailDao {

    /**
     * Emits null while no row has this number, then emits the row once one exists.
     */
    @Query("SELECT * FROM card_detail WHERE number = :number")
    fun observeByNumber(number: String): Flow<CardDetail?>

    /**
     * Returns null on no match; if several rows share the number, Room returns the first.
     */
    @Query("SELECT * FROM card_detail WHERE number = :number")
    suspend fun getByNumber(number: String): CardDetail?

    @Query("SELECT * FROM card_detail WHERE card_id = :cardId")
    fun observeByCardId(cardId: String): Flow<CardDetail?>

    @Query("SELECT * FROM card_detail WHERE number = :number")
    fun liveByNumber(number: String): LiveData<CardDetail?>

    /**
     * Reads only the card_id column; null when no row has this number.
     */
    @Query("SELECT card_id FROM card_detail WHERE number = :number")
    suspend fun getCardIdByNumber(number: String): String?

    /**
     * Returns null when no row has this number or the card has no program id.
     */
    @Query("SELECT programId FROM CardDetail WHERE number = :number")
    suspend fun getProgramId(number: String): String?
}
