/*
 * Extends BaseDao for GarudaMilesMember with a one-shot lookup by program and item id, a LiveData
 * watch of matching members, and a parameterless Flow of member lists.
 */
package app.cart2

import androidx.lifecycle.LiveData
import app.account.GarudaMilesMember
import app.cache.dao.BaseDao
import kotlinx.coroutines.flow.Flow

interface ProgramItemRepository : BaseDao<GarudaMilesMember> {
  suspend fun getProgramItem(programId: String, itemId: String): GarudaMilesMember?

  fun observeProgramItem(programId: String, itemId: String): LiveData<List<GarudaMilesMember>>

  fun observeMembers(): Flow<List<GarudaMilesMember>>
}
