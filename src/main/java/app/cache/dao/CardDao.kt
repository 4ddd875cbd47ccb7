/*
 * Room DAO that reads every row of the cards table as Card objects, alongside the writes inherited
 * from BaseDao.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.RecentSearchEntity
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card

@Dao
interface CardDao : BaseDao<RecentSearchEntity> {
    @Query("SELECT * FROM cards")
    suspend fun getAllCards(): List<Card>
}
