/*
 * Room DAO for card_numbers rows holding CardDetailEntity: find by number, insert with REPLACE,
 * update, and delete by primary key.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailEntity

@Dao
interface CardNumberDao {

    /**
     * Returns null when no row has this number.
     */
    @Query("SELECT * FROM card_numbers WHERE number = :number")
    suspend fun findByNumber(number: String): CardDetailEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCardNumber(data: CardDetailEntity)

    /**
     * Rows are matched by primary key; an entity with no stored row changes nothing.
     */
    @Update
    suspend fun updateCardNumber(data: CardDetailEntity)

    @Delete
    suspend fun deleteCardNumber(data: CardDetailEntity)
}
