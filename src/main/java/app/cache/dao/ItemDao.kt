/*
 * Room DAO with suspend reads and REPLACE saves across three history tables. It also has a Flow of
 * the item_type rows for one item_id.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory
import com.eldarel.wallet.datasource.db.cache.entity.PostPaidHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemDao {

    /**
     * Reads every post_paid row as PhoneInputHistory, which is the type saveItemRecord writes.
     */
    @Query("SELECT * FROM post_paid")
    suspend fun getAllRecords(): List<PhoneInputHistory>

    /**
     * Re-emits the rows for this item_id on each table change; PostPaidHistory is also the type
     * saveItemType writes.
     */
    @Query("SELECT * FROM item_type where item_id = :itemId")
    fun observeByItemId(itemId: String): Flow<List<PostPaidHistory>>

    /**
     * Reads every pln_input_history row; saveItemKind writes the same type.
     */
    @Query("SELECT * FROM pln_input_history")
    suspend fun getAllKinds(): List<PlnInputHistory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveItemType(data: PostPaidHistory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveItemKind(data: PlnInputHistory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveItemRecord(data: PhoneInputHistory)
}
