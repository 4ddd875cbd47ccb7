/*
 * Fills a locally cached, paged list of perks for one card and category from the repository: an
 * empty list triggers a page-1 reload, and reaching the last cached item fetches the next page.
 * Each fetch drops referral entries, writes rows into the cache database in a transaction, and
 * posts its outcome to refreshState or loadMoreState. A single fetchJob keeps at most one fetch
 * running.
 */
package app.carddetail

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.room.withTransaction
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PerkListBoundaryCallback(
    private val ioExecutor: CoroutineScope,
    private val cacheDatabase: CacheDatabase,
    private val perksRepo: PrivilegeRepo,
    private val cardId: String,
    private val categoryId: String,
) : PagedList.BoundaryCallback<Perk>() {

    private var fetchJob: Job? = null
    /**
     * Highest page stored in the cache; refresh resets it to 1.
     */
    private var maxPage = 1 //first page

    val refreshState = MutableLiveData<Outcome<List<PerkListResponse>>>()
    val loadMoreState = MutableLiveData<Outcome<List<PerkListResponse>>>()

    override fun onZeroItemsLoaded() {
        // A running fetch already covers this, so the callback is ignored.
        if (fetchJob?.isActive == true) return
        refresh()
    }

    override fun onItemAtEndLoaded(itemAtEnd: Perk) {
        if (fetchJob?.isActive == true) return
        val page = itemAtEnd.page + 1
        // Example: the last item is on page 2, so page is 3; if maxPage is already 3, that page is
        // cached and is not fetched again.
        if (page <= maxPage) return
        fetchJob?.cancel()
        fetchJob = ioExecutor.launch(Dispatchers.IO) {
            // Idle is posted before the request so observers can show loading.
            loadMoreState.postValue(Outcome.Idle)
            val getPerks = perksRepo.getPrivileges(cardId, categoryId, page, 15)
            cacheDatabase.withTransaction {
                if (getPerks is ApiOutcome.Success) {
                    val perks = getPerks.result.filter {
                        // Only the cached rows are filtered; the Success outcome posted below
                        // carries the full unfiltered result.
                        it.name != "Referral Link" && it.type != "referral_sms"
                    }.map { listItem ->
                        Perk(cardId, categoryId, page, listItem)
                    }
                    cacheDatabase.perkDao().insertPerks(perks)
                    // Raised only on success, so a failed page is requested again on the next end
                    // callback.
                    maxPage = page
                }
                val outcome = if (getPerks is ApiOutcome.Success) {
                    Outcome.Success(getPerks.result)
                } else {
                    (getPerks as ApiOutcome.Failure).error
                }
                loadMoreState.postValue(outcome)
            }
        }
    }

    fun refresh() {
        fetchJob?.cancel()
        fetchJob = ioExecutor.launch(Dispatchers.IO) {
            refreshState.postValue(Outcome.Idle)
            val perks = perksRepo.getPrivileges(cardId, categoryId, 1, 15)
            cacheDatabase.withTransaction {
                if (perks is ApiOutcome.Success) {
                    val listItems = perks.result.filter {
                        it.name != "Referral Link" && it.type != "referral_sms"
                    }.map { listItem ->
                        Perk(cardId, categoryId, 1, listItem)
                    }
                    // Delete and insert share one transaction, so observers never see the category
                    // empty between them.
                    cacheDatabase.perkDao().deleteByCardAndCategory(cardId, categoryId)
                    cacheDatabase.perkDao().insertPerks(listItems)
                    maxPage = 1
                }
                val outcome = if (perks is ApiOutcome.Success) {
                    Outcome.Success(perks.result)
                } else {
                    (perks as ApiOutcome.Failure).error
                }
                refreshState.postValue(outcome)
            }
        }
    }
}
