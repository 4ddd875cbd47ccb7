/*
 * Builds the voucher list for a card's detail screen and sends reward claims to the merchant
 * wallet API. The vouchers LiveData combines repo.voucherList, the daily rewards taken from
 * repo.cardDetail, and a third LiveData passed in as current. claimReward reads the card id from
 * repo.cardDetail and reports Loading. It then runs the request on the IO dispatcher. On success
 * it refreshes the repository, and it delivers the outcome to the callback on the main dispatcher.
 */
package ui.cardvoucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.carddetail.CardDetailRepo
import app.mapper.toVoucher
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.serializeClaimReward
import app.util.livedata.LiveDataHelper
import app.wallet.model.WalletItem
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.ClaimRewardRequest
import com.eldarel.common.model.network.response.ClaimRewardResponse
import com.eldarel.common.model.network.response.ResponseClaimRewards
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardVoucherViewModel constructor(private val repo: CardDetailRepo, private val retrofitService: MerchantWalletApi) :
    BaseDetailFragment.DetailVm() {

    interface Factory {
        fun create(cardDetailRepo: CardDetailRepo): CardVoucherViewModel
    }

    private val voucherResponse = repo.voucherList

    private val dailyRewards = repo.cardDetail.map(DailyRewardsSelector)

    private val claimResult = MutableLiveData<ClaimRewardResponse.Body>()

    /**
     * A null card, subscription or reward list yields null, which the combine lambda's
     * data?.forEach treats as no rewards.
     */
    private object DailyRewardsSelector :
        (CardDetail?) -> List<CardDetail.CardSubscription.DailyRewards>? {
        override fun invoke(data: CardDetail?): List<CardDetail.CardSubscription.DailyRewards>? {
            return data?.cardSubscription?.dailyRewards
        }
    }

    // UI
    val vouchers: LiveData<List<WalletItem>> = LiveDataHelper.combine(
        voucherResponse,
        dailyRewards,
        MutableLiveData<List<WalletItem>>()
    ) { response, data, current ->
        val result = ArrayList<WalletItem>()
        // The list is built only while current is null or empty; otherwise current is returned as
        // is. Daily rewards are added before e-gifts, so they come first.
        if (current.isNullOrEmpty()) {
            data?.forEach {
                // Status is read from repo.cardDetail.value, not from data. For example, a reward
                // with claimed false is shown only while that status equals "active".
                if (repo.cardDetail.value?.cardSubscription?.status == "active" && !it.claimed) {
                    result.add(WalletItem.RewardItem(it))
                }
            }
            if (response is Outcome.Success) {
                // Each e-gift's position becomes the id argument of toVoucher; for example, the
                // third e-gift gets 2. A non-Success response adds no e-gifts.
                response.value?.data?.mapIndexed { id, egift ->
                    egift.toVoucher(false, id)
                }?.forEach { voucher ->
                    result.add(WalletItem.EgiftItem(voucher))
                }
            }
            result
        } else {
            current
        }
    }

    fun claimReward(
        requestVoucher: WalletItem.RewardItem,
        callback: (state: RequestState<List<ResponseClaimRewards>>) -> Unit
    ) {
        val subscriptionId = requestVoucher.reward.subscriptionId
        val subscriptionDirectRewardId = requestVoucher.reward.subscriptionDirectRewardId
        val cardId = repo.cardDetail.value?.id
        // If any of the three ids is null, the callback gets an Error message listing all three
        // values. It gets this at once on the caller's thread, with no Loading first.
        if (cardId != null && subscriptionId != null && subscriptionDirectRewardId != null) {
            callback(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                val request = ClaimRewardRequest(cardId,subscriptionId,subscriptionDirectRewardId)
                val response = stateNetworkCall {
                    retrofitService.claimRewards(request.serializeClaimReward(), request = request)
                }
                // Outcomes other than Success and Failure call no callback, so after Loading the
                // callback is not called again.
                when (response) {
                    is Outcome.Success -> {
                        // The refresh runs in its own coroutine in scope, so the callback below
                        // does not wait for it.
                        scope.launch(Dispatchers.IO) {
                            repo.refresh()
                        }
                        // The callback runs on the main dispatcher, not on the IO thread that made
                        // the request.
                        launch(Dispatchers.Main) {
                            callback(RequestState.Success(response.value.data))
                        }
                    }
                    is Outcome.Failure -> {
                        launch(Dispatchers.Main) {
                            callback(RequestState.Error(response))
                        }
                    }
                    else -> {}
                }
            }
        } else {
            callback(
                RequestState.Error(
                    Outcome.Failure.Message(
                        "parameters is Null\n" +
                                "cardId = $cardId\n" +
                                "subscriptionId = $subscriptionId\n" +
                                "subscriptionDirectRewardId = $subscriptionDirectRewardId"
                    )
                )
            )
        }
    }

}
