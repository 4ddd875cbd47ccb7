/*
 * Room DAO that streams the card_history rows for one card number as CardMission lists; an unknown
 * number gives an empty list.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.CardMission
import kotlinx.coroutines.flow.Flow

@Dao
interface CardHistoryDao {

    @Query("SELECT * FROM card_history where card_number = :cardNumber")
    fun observeByCardNumber(cardNumber: String): Flow<List<CardMission>>
}
