/*
 * Lets an implementing class save and read phone input history in its cache database and read the
 * stored user, all through the cache, scope and repository the implementer supplies.
 */
package app.redeem.input

import app.model.User
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallet.repo.UserRepo

interface InputHistoryComponent {
    val cache: CacheDatabase

    val scope: CoroutineScope

    val userRepo: UserRepo

    fun addInputHistory(history: PhoneInputHistory) {
        // The launch returns at once, so a getInputHistory call made right after may not yet see
        // this record.
        scope.launch(Dispatchers.IO) {
            with(cache) {
                itemDao().saveItemRecord(history)
            }
        }
    }

    suspend fun getInputHistory(): List<PhoneInputHistory> =
        with(cache) {
            itemDao().getAllRecords()
        }

    suspend fun getStoredUser(): User? =
        userRepo.getStoredUser()
}
