/*
 * Wraps the merchant wallet API's e-voucher endpoints and turns network results into the app's own
 * result types, touching the cache database only where a call needs it. Most methods run their
 * request through stateNetworkCall and map the resulting Outcome to ApiOutcome, RequestState or
 * VoucherDetailResult. Others hand back the raw Retrofit Response. Pairing, moving and redeeming
 * send a request body together with an identifier serialized from that same body. The database is
 * read for stored card details in getVoucherDetail and written after a successful delete.
 */
package app.carddetail

import app.ui2.serializeEVoucherExternalPair
import app.ui2.serializeMoveGroupV2
import app.ui2.serializeRedeemVoucher
import app.wallet.model2.ApiOutcome
import app.wallet.model2.EVoucherDetail
import app.wallet.model2.RequestState
import app.wallet.model2.toVoucherDetail
import com.eldarel.common.model.network.request.RequestEVoucherExternalPair
import com.eldarel.common.model.network.request.RequestMoveGroupV2
import com.eldarel.common.model.network.request.RequestRedeemVoucher
import com.eldarel.common.model.network.response.EVoucherTransactionResponseV2
import com.eldarel.common.model.network.response.GeneralV2Response
import com.eldarel.common.model.network.response.ResponseEVoucherExternalPair
import com.eldarel.common.model.network.response.ResponseGeneralV2
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.ResponseVoucherList
import com.eldarel.common.model.network.response.ResponseVoucherStackList
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import retrofit2.Response

class EVoucherRepo(
    private val database: CacheDatabase,
    private val network: MerchantWalletApi
) : BaseComponent() {

    /**
     * These are the two reportable outcomes of getVoucherDetail; the method returns null instead
     * for cases that fit neither.
     */
    sealed class VoucherDetailResult {
        class Success(val result: EVoucherDetail) : VoucherDetailResult()
        class Error(val error: Outcome.Failure) : VoucherDetailResult()
    }

    /**
     * The cache row is removed only after the server reports success, so a failed call leaves the
     * cached voucher in place, and the Failure is passed on unchanged.
     */
    suspend fun deleteVoucher(voucherId: String): ApiOutcome<ResponseGeneralV2> {
        return when (val res = stateNetworkCall { network.deleteEVoucher(id = voucherId) }) {
            is Outcome.Success -> {
                // Also drop the deleted voucher from the local cache
                database.walletDao().deleteVouchersByIds(listOf(voucherId))
                ApiOutcome.Success(res.value)
            }
            else -> ApiOutcome.Failure(res as Outcome.Failure)
        }
    }

    /**
     * The raw Response comes back unwrapped, so callers must check its status and body themselves.
     */
    suspend fun getVoucherList(cardId: String): Response<ResponseVoucherList> =
        network.getCardEVoucher(cardId = cardId)

    /**
     * The page and pageSize values are forwarded as the API's page and perPage parameters; any
     * non-Success outcome is reported as RequestState.Error carrying the Failure.
     */
    suspend fun getEVouchersTransaction(
        cardId: String,
        page: Int,
        pageSize: Int
    ): RequestState<ResponseV2<List<EVoucherTransactionResponseV2>>> =
        when (val res = stateNetworkCall { network.getEvoucherTransactionV2(cardId = cardId, page = page, perPage = pageSize) }) {
            is Outcome.Success -> RequestState.Success(res.value)
            else -> RequestState.Error(res as Outcome.Failure)
        }

    suspend fun pairEVoucher(mId: String, number: String): Response<ResponseEVoucherExternalPair> {
        val pair = RequestEVoucherExternalPair(mId, number)
        // The identifier is serialized from the same RequestEVoucherExternalPair that is sent as
        // the body, so both describe one pair.
        return network.getEVoucherExternalCodes(identifier = pair.serializeEVoucherExternalPair(), request = pair)
    }

    suspend fun getStackVouchers(
        cardId: String?,
        eGiftMasterId: String,
        status: String?,
        archived: Boolean?,
        page: Int,
        pageSize: Int
    ): RequestState<ResponseVoucherStackList> {
        // A null cardId selects the card-independent stack endpoint; for example, cardId "C1"
        // instead queries that card's stack with the same filters and paging.
        val result = if (cardId == null)
            stateNetworkCall { network.getVoucherStack(eGiftMasterId = eGiftMasterId, status = status, page = page, perPage = pageSize, archived = archived) }
        else
            stateNetworkCall { network.getCardVoucherStack(cardId = cardId, eGiftMasterId = eGiftMasterId, status = status, page = page, perPage = pageSize, archived = archived) }
        return when (result) {
            is Outcome.Success -> RequestState.Success(result.value)
            else -> RequestState.Error(result as Outcome.Failure)
        }
    }

    suspend fun getVoucherDetail(
        masterId: String,
        voucherNumber: String,
        cardNumber: String?
    ): VoucherDetailResult? {
        // Returns null rather than a result when the call succeeds without data, or when the state
        // is neither Success nor Failure; only Failure becomes Error.
        return when (val res = stateNetworkCall { network.getEVoucherDetail(mid = masterId, number = voucherNumber) }) {
            is Outcome.Success -> {
                val value = res.value
                // The card detail lookup is skipped entirely when the response has no data.
                val card = value.data ?: return null
                // A null or blank cardNumber means no database lookup, and toVoucherDetail
                // receives null for the card detail.
                val cardDetail = if (!cardNumber.isNullOrBlank()) {
                    database.cardDetailStore().findCardDetail(cardNumber)
                } else null
                VoucherDetailResult.Success(
                    card.toVoucherDetail(cardDetail)
                )
            }
            is Outcome.Failure -> VoucherDetailResult.Error(res)
            else -> null
        }
    }

    /**
     * The identifier comes from the same request that is sent as the body, and the raw Response is
     * returned for the caller to inspect.
     */
    suspend fun moveGroup(request: RequestMoveGroupV2): Response<GeneralV2Response> =
        network.moveWallets(identifier = request.serializeMoveGroupV2(), moveGroupRequest = request)

    suspend fun redeem(
        mId: String,
        number: String,
        cashierCode: String,
        billNumber: String?,
        amount: String?
    ): ApiOutcome<Boolean> {
        // Blank strings are sent as null, so a billNumber of "  " or "" reaches the API as null,
        // just like a missing one.
        val body = RequestRedeemVoucher(
            egiftNumber = number,
            merchantmId = mId,
            cashierCode = cashierCode,
            billNumber = billNumber?.takeIf { it.isNotBlank() },
            amount = amount?.takeIf { it.isNotBlank() }
        )
        // The success payload is discarded; a successful call is reported only as
        // ApiOutcome.Success(true).
        return when (val res = stateNetworkCall { network.redeemEVoucher(identifier = body.serializeRedeemVoucher(), request = body) }) {
            is Outcome.Success -> ApiOutcome.Success(true)
            else -> ApiOutcome.Failure(res as Outcome.Failure)
        }
    }

}
