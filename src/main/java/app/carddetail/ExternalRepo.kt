/*
 * Reads and writes a chat id for the current user. The id is kept in the perma database but keyed
 * by the user row's id from the app database, so both methods do nothing useful when no user is
 * stored.
 */
package app.carddetail

import app.cache.entity.FreshchatIdEntity
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.perma.PermaDatabase

class ExternalRepo(
  private val dbApp: AppDatabase,
  private val dbPerma: PermaDatabase,
) : BaseComponent() {

  /**
   * Returns null when there is no stored user or no cached entry for that user.
   */
  suspend fun getFreshchatId(): String? {
    val user = dbApp.getRewardDao().getUser() ?: return null
    val freshchatCache = dbPerma.freshchatIdDao().getUser(user.id) ?: return null
    return freshchatCache.freshchatId
  }

  suspend fun saveFreshchatId(id: String) {
    // With no user, the save is skipped silently and nothing is written.
    val user = dbApp.getRewardDao().getUser() ?: return
    dbPerma.freshchatIdDao().saveUser(
      FreshchatIdEntity(
        id = user.id,
        freshchatId = id,
      ),
    )
  }
}
