/*
 * Room DAO keeping country_code rows grouped by a Source value. It counts rows, reads them sorted,
 * and refills one source at a time.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import kotlinx.coroutines.flow.Flow

@Dao
interface CountryCodeDao {

    /**
     * Counts rows of every source together; countBySource narrows the count to one source.
     */
    @Query("SELECT COUNT(*) FROM country_code")
    fun count(): Int

    @Query("SELECT COUNT(*) FROM country_code WHERE source = :source")
    fun countBySource(source: CountryCode.Source): Int

    /**
     * Sorted ascending by country_code, and re-emitted whenever the table changes.
     */
    @Query("SELECT * FROM country_code WHERE source = :source ORDER BY country_code ASC")
    fun observeBySource(source: CountryCode.Source): Flow<List<CountryCode>>

    @Query("SELECT * FROM country_code WHERE source = :source ORDER BY country_code ASC")
    fun getBySource(source: CountryCode.Source): List<CountryCode>

    /**
     * Run this before insertAll to drop codes a source no longer has; insertAll alone only
     * replaces rows with matching keys.
     */
    @Query("DELETE FROM country_code WHERE source = :source")
    fun deleteBySource(source: CountryCode.Source)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<CountryCode>)
}
