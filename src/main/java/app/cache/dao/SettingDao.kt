/*
 * Room DAO caching responses in cache_response by a string id.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.ResponseCache

@Dao
interface SettingDao {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM cache_response WHERE id = :id")
    suspend fun getSettingById(id: String): ResponseCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSetting(data: ResponseCache)
}
