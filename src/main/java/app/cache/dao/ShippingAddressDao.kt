/*
 * Room DAO for shipping_addresses: a Flow of all rows, a count, bulk REPLACE writes and delete by
 * id.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import kotlinx.coroutines.flow.Flow

@Dao
interface ShippingAddressDao {

    @Query("SELECT * FROM shipping_addresses")
    fun observeAll(): Flow<List<ShippingAddress>>

    /**
     * Inserts each row or replaces it by key; stored rows that are absent from the list are kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceAll(data: List<ShippingAddress>)

    @Query("SELECT COUNT(*) FROM shipping_addresses")
    suspend fun count(): Int

    /**
     * Returns the number of rows deleted; a null id compares as SQL NULL, matches nothing and
     * returns 0.
     */
    @Query("DELETE FROM shipping_addresses WHERE id = :id")
    suspend fun deleteById(id: String?): Int
}
