/*
 * Supplies a perk screen with state derived from CardDetailRepo: the loyalty level as LiveData and
 * a category list as a Flow of request states. Each card-detail emission restarts a category fetch
 * that emits Loading, then either Error when the card has no id, or Success with the fetched
 * categories plus an all-perks entry. loadPerks pages perks for the card currently held in
 * cardDetail, and requestCardDetail asks the repo to refresh.
 */
package com.eldarel.wallet.ui.home.detail.perk

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty
import app.merchant.api.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.listing.Listing
import app.carddetail.CardDetailRepo
import app.carddetail.PrivilegeRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState

class PrivilegeCategoryViewModel(
    context: Context,
    private val repo: CardDetailRepo,
    private val perkRepo: PrivilegeRepo,
) : ScopedViewModel() {

    val cardDetail = repo.cardDetail

    /**
     * Null whenever the card detail, its loyalty or its level is null.
     */
    val levelInfo: LiveData<Loyalty.LevelInfo?> = cardDetail.map { it?.loyalty?.level }

    val categoryList: Flow<RequestState<List<PerksCategoryResponse>>> =
        repo.cardDetailFlow.flatMapLatest { cd ->
            flow {
                emit(RequestState.Loading)
                if (cd?.id == null) {
                    emit(RequestState.Error(Outcome.Failure.Message("null cardDetail")))
                    return@flow
                }
                val outcome = perkRepo.getPrivilegeCategories(
                    cardId = cd.id,
                )
                val list = mutableListOf<PerksCategoryResponse>()
                // Any non-success outcome leaves the list empty here, so the result is still
                // Success, holding only the all-perks entry.
                if (outcome is ApiOutcome.Success) list.addAll(outcome.result)
                // Extra entry covering every perk, ordered last
                list.add(
                    PerksCategoryResponse(
                        id = "null",
                        name = context.getString(R.string.all_perks),
                        position = Int.MAX_VALUE
                    )
                )
                emit(RequestState.Success(list))
            }
        }

    interface Factory {
        fun create(
            cardDetailRepo: CardDetailRepo,
        ): PrivilegeCategoryViewModel
    }

    /**
     * Reads the LiveData's current value, so it returns null until a card detail with a non-null
     * id has been loaded.
     */
    fun loadPerks(categoryId: String): Listing<Perk, List<PerkListResponse>>? {
        cardDetail.value?.id?.let { cardDetailId ->
            return perkRepo.pagePerks(
                coroutineScope = scope,
                cardId = cardDetailId,
                categoryId = categoryId
            )
        }
        return null
    }

    fun requestCardDetail(){
        // Runs the refresh on the IO dispatcher rather than on the caller's thread.
        scope.launch(Dispatchers.IO) {
            repo.refresh()
        }
    }
}
