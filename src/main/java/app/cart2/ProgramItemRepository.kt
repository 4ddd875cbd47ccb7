package app.cart2

import androidx.lifecycle.LiveData
import app.account.ProgramItem
import app.cache.dao.BaseDao

/**
 * Lookups key on programId and itemId together, and the LiveData variant emits a list.
 */
interface ProgramItemRepository : BaseDao<ProgramItem> {
  suspend fun getProgramItem(programId: String, itemId: String): ProgramItem?

  fun observeProgramItem(programId: String, itemId: String): LiveData<List<ProgramItem>>
}
