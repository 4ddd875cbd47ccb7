/*
 * Room access to cached perks by card and category: inserts overwrite clashing rows, deletes
 * return the removed count, and reads come back as a paging source factory.
 */
package app.perk.cache

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.Perk

@Dao
interface PerkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPerks(perks: List<Perk>)

    @Query("DELETE FROM Perk WHERE cardId = :cardId AND categoryId = :categoryId")
    suspend fun deleteByCardAndCategory(cardId: String, categoryId: String): Int

    /**
     * Eligible perks sort first, as Room stores true as 1.
     */
    @Query("SELECT * FROM Perk WHERE cardId = :cardId AND categoryId = :categoryId ORDER BY `isUserEligible` DESC")
    fun loadPerksByCardAndCategory(cardId: String, categoryId: String): DataSource.Factory<Int, Perk>
}
