/*
 * Adds a Notification paging factory and removal operations to the writes from BaseDao; these four
 * carry no Room annotations.
 */
package app.cache.dao

import androidx.paging.DataSource
import com.eldarel.wallet.datasource.db.cache.entity.Notification

interface PagingCacheDao : BaseDao<Notification> {

    fun getPagingSource(): DataSource.Factory<Int, Notification>

    fun deleteAll()

    fun deleteById(id: String)

    fun clear()
}
