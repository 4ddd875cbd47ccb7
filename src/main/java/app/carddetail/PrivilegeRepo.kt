/*
 * Wraps the merchant wallet API for card perks (categories, lists, detail, referrals, survey
 * answers and answer submission), and also builds two paged listings. Each suspend method runs its
 * request through stateNetworkCall and turns the resulting Outcome into an ApiOutcome: Success
 * carries the response payload, and any other result is cast to Outcome.Failure and wrapped.
 * getSurveyAnswers pages straight from the network, with one state flow shared by every paging
 * source. pagePerks pages from the Room cache, and PerkListBoundaryCallback fills that cache from
 * the network and receives this repository as a collaborator.
 */
package app.carddetail

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.listing.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.DisplayHelper
import app.ui2.serializeSubmitPerk
import app.wallet.model2.ApiOutcome
import app.wallet.paging.PrivilegeAnswerPagingSource
import com.eldarel.common.model.network.request.ReferralCountResponse
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.common.model.network.response.ResponsePerkV1
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.SurveyAnswerDetailResponse
import com.eldarel.common.model.network.response.SurveyAnswerListResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class PrivilegeRepo(
    private val db: CacheDatabase,
    private val network: MerchantWalletApi
) : BaseComponent() {

    /**
     * Returns only the response's data list. A null cardId fails the !! inside the call block, so
     * callers must pass a card id.
     */
    suspend fun getPrivilegeCategories(cardId: String?): ApiOutcome<List<PerksCategoryResponse>> =
        when (val result = stateNetworkCall { network.getPerkCategoryList(cardId = cardId!!) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }

    /**
     * Category, page and page size are passed through unchanged, so null leaves each one to the
     * API's own handling.
     */
    suspend fun getPrivileges(cardId: String?, categoryId: String? = null, page: Int? = null, perPage: Int? = null): ApiOutcome<List<PerkListResponse>> =
        when (val result = stateNetworkCall { network.getPerkList(cardId = cardId!!, categoryId = categoryId, page = page, perPage = perPage) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }

    // Card-scoped detail when a card id is given, global detail otherwise.
    suspend fun getPerkDetail(perkId: String?, cardId: String?): ApiOutcome<PerkDetailResponse> {
        // The language is read at call time, so a language change applies to the next detail
        // request.
        val lang = DisplayHelper.instance.getAppLanguage()
        // An empty card id counts as absent, so "" selects the global overload just as null does.
        return when (val result = stateNetworkCall { if (!cardId.isNullOrEmpty()) network.getPerkDetail(perkId = perkId!!, cardId = cardId, lang = lang) else network.getPerkDetail(perkId = perkId!!, lang = lang) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    /**
     * Unlike the other getters, this one keeps the whole ResponsePerkV1 rather than a data field,
     * and a null cardId is passed through rather than rejected.
     */
    suspend fun getPerkDetailV1(perkId: Int, cardId: Int?): ApiOutcome<ResponsePerkV1> =
        when (val result = stateNetworkCall { network.getPerkV1(cardId = cardId, perkId = perkId) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }

    /**
     * Unwraps the count payload from the response's data field.
     */
    suspend fun getReferralCount(cardId: String?): ApiOutcome<ReferralCountResponse> =
        when (val result = stateNetworkCall { network.getReferralCount(cardId = cardId!!) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }

    /**
     * Referrals come back in the same PerkListResponse shape as the perk list.
     */
    suspend fun getReferrals(cardId: String?): ApiOutcome<List<PerkListResponse>> =
        when (val result = stateNetworkCall { network.getReferralList(cardId = cardId!!) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }

    suspend fun submitPrivilegeAnswer(perkId: String?, request: SubmitPerkRequest?, cardId: String?): ApiOutcome<PostPerkResponse> =
        when (val result = stateNetworkCall {
            // The request is serialized first, and that result is sent as identifier alongside the
            // request object itself as body.
            val body = request!!.serializeSubmitPerk()
            if (!cardId.isNullOrEmpty()) network.submitPrivilege(identifier = body, cardId = cardId, perkId = perkId!!, body = request!!)
            else network.submitPrivilege(identifier = body, perkId = perkId!!, body = request!!)
        }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }

    /**
     * Nothing loads until the returned paging flow is collected.
     */
    fun getSurveyAnswers(perkId: String, cardId: String?): app.datasource.flow.Listing<SurveyAnswerListResponse, ResponseV2<List<SurveyAnswerListResponse>>> {
        // The state starts as Idle before any page loads. Every paging source this pager creates
        // reports into this one flow, so the state carries over across invalidations.
        val networkState = MutableStateFlow<Outcome<ResponseV2<List<SurveyAnswerListResponse>>?>>(Outcome.Idle)
        // Initial load and later pages both use 15 items, so the first request is the same size as
        // the rest.
        val pager = Pager(PagingConfig(pageSize = 15, initialLoadSize = 15)) {
            // The cast only narrows the payload to non-null so the source can write into the same
            // flow instance, and generic erasure means it is not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            PrivilegeAnswerPagingSource(network, perkId, cardId, networkState as MutableStateFlow<Outcome<ResponseV2<List<SurveyAnswerListResponse>>>>)
        }
        // The Listing exposes the pager flow together with the shared state flow, so UI can follow
        // both items and load status.
        return app.datasource.flow.Listing(pager.flow, networkState)
    }

    /**
     * Both perkId and answerId must be non-null, and an empty card id selects the overload without
     * a card.
     */
    suspend fun getPrivilegeAnswerDetail(perkId: String?, answerId: String?, cardId: String?): ApiOutcome<SurveyAnswerDetailResponse> =
        when (val result = stateNetworkCall {
            if (!cardId.isNullOrEmpty()) network.perkSurveyAnswerDetail(cardId = cardId, perkId = perkId!!, answerId = answerId!!)
            else network.perkSurveyAnswerDetail(perkId = perkId!!, answerId = answerId!!)
        }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }

    // Room-backed paged perk list, filled from the network by the boundary callback.
    fun pagePerks(coroutineScope: CoroutineScope, cardId: String, categoryId: String): Listing<Perk, List<PerkListResponse>> {
        // The DAO query scopes cached perks to this card and category, and it is the only source
        // the paged list reads.
        val dataSourceFactory = db.perkDao().loadPerksByCardAndCategory(cardId, categoryId)
        // The callback receives this repository, so its network fetches can go back through the
        // methods above.
        val boundaryCallback = PerkListBoundaryCallback(coroutineScope, db, this, cardId, categoryId)
        // With placeholders enabled, a prefetch distance of 7 starts the next load when the list
        // is within 7 items of the loaded edge, for example at item 8 of the first 15.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(15)
            .setInitialLoadSizeHint(15)
            .setPrefetchDistance(7)
            .setEnablePlaceholders(true)
            .build()

        val liveData = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(boundaryCallback)
            .build()
        // Refresh is delegated to the boundary callback, and its load-more and refresh states are
        // exposed next to the LiveData list.
        return Listing(liveData, boundaryCallback.loadMoreState, { boundaryCallback.refresh() }, boundaryCallback.refreshState)
    }


}
