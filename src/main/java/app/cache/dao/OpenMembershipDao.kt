package app.cache.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.PrireTra
import kotlinx.coroutines.flow.Flow

@Dao
interface OpenMembershipDao {

    /**
     * Re-emits the cached open memberships, in their index order, whenever PrireTra changes.
     */
    @Query("SELECT * FROM PrireTra ORDER BY `index` ASC")
    fun getCategoryFlow(): Flow<List<PrireTra>>
}
