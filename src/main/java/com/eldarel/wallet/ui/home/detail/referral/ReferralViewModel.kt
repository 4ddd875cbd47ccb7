/*
 * Builds the state of a referral detail screen from a Bundle holding a required Referral and
 * optional link and SMS perk details. If either detail is passed in, the two are merged into a
 * Referral and published as a success at once. Otherwise the perk details are fetched through the
 * repository and merged the same way. Each success that carries a card id drives a referral count
 * request, while cardDetail follows the card named by the argument Referral.
 */
package com.eldarel.wallet.ui.home.detail.referral

import android.os.Bundle
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.ReferralCountResponse
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import app.wallet.model2.ApiOutcome
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.RequestState
import app.wallet.model2.toPerkModel
import app.merchant.api.Outcome
import app.carddetail.CardRepo
import app.carddetail.PrivilegeRepo

class ReferralViewModel(
    arguments: Bundle,
    private val repository: PrivilegeRepo,
    cardRepo: CardRepo,
) : ScopedViewModel() {

    /**
     * The !! throws while the view model is being built if the Bundle has no ARG_REFERRAL. The
     * link and sms ids of this Referral drive fetchReferralDetail.
     */
    val referral = arguments.getParcelable<Referral>(ARG_REFERRAL)!!

    private val link = arguments.getParcelable<PrivilegeDetail>(ARG_REFERRAL_LINK)
    private val sms = arguments.getParcelable<PrivilegeDetail>(ARG_REFERRAL_SMS)

    val referralState = MutableStateFlow<RequestState<Referral>?>(null)

    /**
     * Properties and init blocks run in declaration order, so referralState already exists here. A
     * fetch starts only when neither perk detail was passed.
     */
    init {
        mergeReferral(link, sms)?.let { referral ->
            referralState.value = RequestState.Success(referral)
        } ?: fetchReferralDetail()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val referralCount = referralState.filter { state ->
        state is RequestState.Success && state.data.cardId() != null
    }.flatMapLatest { state ->
        flow<RequestState<ReferralCountResponse>> {
            emit(RequestState.Loading)
            // The cast and the !! depend on the filter above.
            val outcome = repository.getReferralCount((state as RequestState.Success).data.cardId()!!)
            if (outcome is ApiOutcome.Success) {
                emit(RequestState.Success(outcome.result))
            } else {
                emit(RequestState.Error((outcome as ApiOutcome.Failure).error))
            }
        }
    }.distinctUntilChanged()

    /**
     * This uses the card id of the argument Referral, not the merged one. With no card id it
     * completes without emitting.
     */
    val cardDetail = referral.cardId()?.let { cardId ->
        cardRepo.observeCardById(cardId)
    } ?: emptyFlow()

    private fun fetchReferralDetail() {
        // The two perk details are requested one after the other in this coroutine. A side is
        // requested only when both its perkId and cardId are set.
        scope.launch(Dispatchers.Main) {
            referralState.emit(RequestState.Loading)
            // Link and SMS perk details are requested one after the other
            val linkResponse =
                if (referral.link?.perkId != null && referral.link?.cardId != null) {
                    repository.getPerkDetail(referral.link?.perkId!!, referral.link?.cardId!!)
                } else {
                    null
                }
            val smsResponse =
                if (referral.sms?.perkId != null && referral.sms?.cardId != null) {
                    repository.getPerkDetail(referral.sms?.perkId!!, referral.sms?.cardId!!)
                } else {
                    null
                }
            // Reached only when neither side had both ids, so no request was made.
            if (linkResponse == null && smsResponse == null) {
                referralState.emit(RequestState.Error(Outcome.Failure.Message("Invalid argument")))
            } else {
                val linkDetail =
                    (linkResponse as? ApiOutcome.Success)?.result?.toPerkModel()
                val smsDetail =
                    (smsResponse as? ApiOutcome.Success)?.result?.toPerkModel()
                // This is null only when neither response was a success. One success is enough to
                // publish a merged Referral.
                val mergedReferral = mergeReferral(linkDetail, smsDetail)
                if (mergedReferral == null) {
                    val response = listOfNotNull(
                        (linkResponse as? ApiOutcome.Failure)?.error,
                        (smsResponse as? ApiOutcome.Failure)?.error,
                    ).firstOrNull()
                    if (response != null) referralState.emit(RequestState.Error(response))
                } else {
                    referralState.emit(RequestState.Success(mergedReferral))
                }
            }
        }
    }

    /**
     * Scalar fields take the link value first and fall back to SMS. For example, a null link name
     * with an SMS name of "X" gives "X". Survey questions are joined with the link questions
     * first.
     */
    private fun mergeReferral(link: PrivilegeDetail?, sms: PrivilegeDetail?): Referral? {
        if (link == null && sms == null) return null
        return Referral(
            link?.userPrivilegeId ?: sms?.userPrivilegeId,
            sms?.let { Referral.PerkType(it.cardId, it.id) },
            link?.let { Referral.PerkType(it.cardId, it.id) },
            link?.expiredDate ?: sms?.expiredDate,
            link?.referral?.link ?: sms?.referral?.link,
            link?.referral?.caption ?: sms?.referral?.caption,
            link?.merchantName ?: sms?.merchantName,
            link?.description ?: sms?.description,
            link?.imageUrl ?: sms?.imageUrl,
            ((link?.surveyQuestions ?: emptyList()) + (sms?.surveyQuestions ?: emptyList())).toList(),
            link?.rawType ?: sms?.rawType,
            link?.name ?: sms?.name,
            link?.referral?.rewardName ?: sms?.referral?.rewardName,
        )
    }

    fun refresh() {
        fetchReferralDetail()
        referralCount.retry()
    }

    /**
     * A fun interface, so a lambda that takes the arguments Bundle can serve as the factory.
     */
    fun interface Factory {
        fun create(arguments: Bundle): ReferralViewModel
    }

    /**
     * Keys under which the constructor reads its Bundle arguments.
     */
    companion object {
        const val ARG_REFERRAL = "arg_referral"
        const val ARG_REFERRAL_LINK = "arg_referral_link"
        const val ARG_REFERRAL_SMS = "arg_referral_sms"
    }

}
