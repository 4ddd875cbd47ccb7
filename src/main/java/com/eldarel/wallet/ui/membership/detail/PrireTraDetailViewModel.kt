/*
 * Drives a membership program's detail screen by loading the program detail, its sign-up form and
 * the privacy policy, then turning them into one screen state. loadDetail fetches the detail and
 * resolves which stores redeem the program's gift card. The form loads lazily once formState is
 * observed, and that load also fetches the policy and seeds the answers. The UI keeps answers
 * current through updateAnswers, and submitForm turns them into a customer request and reports the
 * result through a callback on the main thread.
 */
package com.eldarel.wallet.ui.membership.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.merchant.api.Outcome
import app.carddetail.CountryCodeRepo
import app.carddetail.DistributionRepo
import app.carddetail.DistributionRepo.StoresResult
import app.carddetail.PrireTraRepo
import app.carddetail.PrireTraRepo.FormInfo
import app.carddetail.RegionRepo
import app.carddetail.SettingsRepo
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.CustomerFormRequest.ValueCustomerData
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel.DisplayInfo.ScreenStateCompleted
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel.DisplayInfo.ScreenStateError
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel.DisplayInfo.ScreenStateIdle
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel.DisplayInfo.ScreenStateLoaded
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel.Exchange.SubmitFailure
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel.Exchange.SubmitSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.ui2.DisplayHelper
import app.ui2.LabelFormatter
import app.form.BaseViewModel
import app.sorting.FormField
import app.sorting.FormField.Answer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.util.livedata.combineTwo
import app.ui.policy.PolicyRenderer
import app.wallet.model2.ApiOutcome
import app.wallet.model2.Distributor
import app.wallet.model2.DistributorState
import app.wallet.model2.PrireTraDetail
import app.wallet.model2.RequestState
import app.wallet.model2.RequestState.Error
import app.wallet.model2.RequestState.Loading
import app.wallet.model2.RequestState.Success
import app.wallet.model2.dataLiveData
import app.wallet.model2.toPrireTraDetail
import wallet.repo.UserRepo

class PrireTraDetailViewModel @AssistedInject constructor(
    @Assisted private val prireTraId: String,
    private val userRepo: UserRepo,
    private val repo: PrireTraRepo,
    private val distributionRepo: DistributionRepo,
    private val settingRepo: SettingsRepo,
    countryCodeRepo: CountryCodeRepo,
    regionRepo: RegionRepo,
) : BaseViewModel(countryCodeRepo, regionRepo), PolicyRenderer {
    /**
     * Supplies prireTraId at creation time, since the id is not available from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(prireTraId: String): PrireTraDetailViewModel
    }

    /**
     * Written only by loadDetail through postValue; submitForm reads its current value directly,
     * so a submit before the detail succeeds does nothing.
     */
    private val detailState = MutableLiveData<RequestState<PrireTraDetail>>()
    val detail: LiveData<RequestState<PrireTraDetail>> = detailState

    /**
     * Starts true, so isLoading is true until setLandingImageLoading(false) is called.
     */
    private val landingImageLoading = MutableLiveData(true)

    /**
     * Eagerly starts collecting as soon as the view model is built, and holds null until the
     * repository emits a user.
     */
    val user = userRepo.observeUser().stateIn(scope, SharingStarted.Eagerly, null)

    val detailData = detailState.dataLiveData()
    /**
     * Null until both sources have a value. Otherwise true while the detail is loading or while
     * landingImageLoading is true; e.g. detail Success with landingImageLoading false gives false.
     */
    val isLoading = detailState.combineTwo(landingImageLoading) { state, imageLoading ->
        if (state == null || imageLoading == null) null else state is RequestState.Loading || imageLoading
    }

    /**
     * The liveData block runs only once observed, after construction, so answers and policyState
     * declared below are initialized by then. The form's submit button reads it at click time.
     */
    val formState = getForm(prireTraId)

    /**
     * Replaced wholesale by updateAnswers. getForm seeds it from the server only while it is still
     * empty, so answers the UI has already set are kept.
     */
    var answers: Map<FormField, Answer?> = emptyMap()
        private set

    /**
     * Posted from getForm after the form loads, whether the policy fetch succeeded or failed; it
     * stays unset if the form request fails.
     */
    private val policyState = MutableLiveData<ApiOutcome<PolicyLinkResponse>>()
    val policy: LiveData<ApiOutcome<PolicyLinkResponse>> = policyState

    /**
     * Derived from the detail and the form states. For example, if the detail succeeds with a card
     * while the form is still loading, the result is Idle. Once the form stops loading, the result
     * is Completed, whatever the form's outcome was.
     */
    val screenState = detail.combineTwo(formState) { responseDetail, responseForm ->
        when {
            // Loading on either side takes precedence, so even a detail error is not shown until
            // the form has finished loading.
            responseDetail is Loading || responseForm is Loading -> ScreenStateIdle
            responseDetail is Error -> ScreenStateError(responseDetail.error)
            responseDetail is Success -> {
                when (val card = responseDetail.data.card) {
                    // Without a card the form decides the state. A form error is shown only on
                    // this branch, so a form failure is ignored once a card exists.
                    null -> when (responseForm) {
                        is Error -> ScreenStateError(responseForm.error)
                        is Success -> ScreenStateLoaded(
                            responseDetail = responseDetail.data,
                            responseForm = responseForm.data.info,
                            listForm = responseForm.data.form
                        )

                        else -> ScreenStateIdle
                    }

                    else -> ScreenStateCompleted(
                        card.cardNo,
                        card.walletId
                    )
                }
            }

            else -> ScreenStateIdle
        }
    }

    /**
     * States the screen renders. Idle also covers nulls and any combination not matched in
     * screenState.
     */
    sealed class DisplayInfo {
        class ScreenStateLoaded(
            val responseDetail: PrireTraDetail,
            val responseForm: PrireTraFormResponse,
            val listForm: List<FormField>
        ) : DisplayInfo()

        class ScreenStateError(val error: Outcome.Failure) : DisplayInfo()
        object ScreenStateIdle : DisplayInfo()
        class ScreenStateCompleted(
            val cardNo: String,
            val walletId: String?
        ) : DisplayInfo()
    }

    /**
     * Results passed to submitForm's callback when the server call itself succeeded.
     */
    sealed class Exchange {
        class SubmitSuccess(val cardNo: String, val walletId: String?) : Exchange()
        class SubmitFailure(val programName: String) : Exchange()
    }

    /**
     * With a timeout of 0, the block is cancelled as soon as the LiveData has no active observers.
     * If it had not finished, it restarts on the next observe, starting again at Loading.
     */
    private fun getForm(id: String) = liveData<RequestState<FormInfo>>(
        scope.coroutineContext, 0L,
    ) {
        emit(Loading)
        when (val response = repo.getMembershipForm(id)) {
            is ApiOutcome.Success -> {
                val programId = response.result.info.data.programId.orEmpty()
                // A missing program id is sent as an empty string. The form state waits for this
                // policy fetch before it emits.
                val policyResponse = settingRepo.fetchPrivacyPolicy(programId)
                policyState.postValue(policyResponse)

                val form = response.result.answers
                // Seeding happens only here, after the policy fetch, so answers stay empty until
                // both requests return.
                if (answers.isEmpty()) updateAnswers(form)
                // The whole FormInfo is emitted, and screenState reads its info and form parts.
                emit(Success(response.result))
            }

            is ApiOutcome.Failure -> emit(Error(response.error))
        }
    }

    fun updateAnswers(answers: Map<FormField, Answer?>) {
        this.answers = answers
    }

    /**
     * Uses postValue so it can be called from an image loader's callback thread. The change
     * reaches isLoading asynchronously.
     */
    fun setLandingImageLoading(value: Boolean) {
        landingImageLoading.postValue(value)
    }

    /**
     * Nothing else starts this request, so detail stays unset until this is called. Each call
     * fetches again and first resets the state to Loading.
     */
    fun loadDetail() {
        scope.launch(Dispatchers.IO) {
            detailState.postValue(Loading)
            when (val responseDetail = repo.getMembershipDetail(prireTraId)) {
                is ApiOutcome.Success -> {
                    val data = responseDetail.result.data

                    // Stays null when the detail has no gift card rule. It is passed to
                    // toPrireTraDetail in that form.
                    var distributorState: DistributorState? = null
                    val rule = data.giftcardRule
                    if (rule != null) {
                        val storeList = mutableListOf<Distributor>()
                        rule.redeem?.forEach {
                            // The list built so far is passed in so the helper can match against
                            // existing sell points. Null results are skipped.
                            val sellPoint = it.toSellPoint(storeList)
                            if (sellPoint != null) {
                                storeList.add(sellPoint)
                            }
                        }

                        // Wallet redemption points are appended after the redeem points, against
                        // the same growing list.
                        rule.walletRedemption?.forEach {
                            val sellPoint = it.toSellPoint(storeList)
                            if (sellPoint != null) {
                                storeList.add(sellPoint)
                            }
                        }

                        // Orders the list by brand, so the list shown does not depend on the order
                        // the server sent.
                        if (storeList.size > 1) {
                            storeList.sortBy { it.brand }
                        }

                        // Exactly one store triggers a second request for its outlets. If that
                        // request fails, an empty list is shown instead of the detail. Zero or
                        // several stores give a list, which is empty for zero.
                        distributorState = if (storeList.size == 1) {
                            val firstSort = storeList.first()
                            val response = distributionRepo.getStores(firstSort)
                            if (response is StoresResult.Success) {
                                DistributorState.DistributorDetail(
                                    firstSort,
                                    response.stores
                                )
                            } else {
                                DistributorState.DistributorList(listOf())
                            }
                        } else {
                            DistributorState.DistributorList(storeList.toList())
                        }
                    }

                    detailState.postValue(
                        Success(
                            data.toPrireTraDetail(
                                distributorState
                            )
                        )
                    )
                }

                is ApiOutcome.Failure -> {
                    detailState.postValue(Error(responseDetail.error))
                }
            }
        }
    }

    /**
     * Thin adapter that passes the response distributor's id, address and brand to the shared
     * helper.
     */
    private fun PrireTraDetailResponse.GiftcardRule.Distributor.toSellPoint(
        distributors: List<Distributor>
    ): Distributor? {
        return DisplayHelper.findOrCreateSellPoint(
            id,
            address,
            brand,
            distributors
        )
    }

    // Value of the first answer whose field has the given key
    private fun findValue(key: String): String? {
        // Returns null both when no field has the key and when that field's answer is null.
        return answers.entries.firstOrNull { it.key.key == key }?.value?.value
    }

    // Builds the customer request; answers outside the standard fields go into the extra values
    suspend fun generateCustomer(addCountry: Boolean = false): CustomerFormRequest {
        val list = mutableListOf<ValueCustomerData>()
        // Only the keys are consulted; they mark the answers that map to dedicated request fields.
        val filterList = mapOf(
            "name" to 1,
            "email" to 1,
            "phone" to 1,
            "birthday" to 1,
            "sex" to 1,
            "city" to 1,
            "address" to 1
        )
        // Every answer whose key is not one of the seven standard keys goes into the extra value
        // list, as long as entryValue returns a non-null value.
        answers.forEach { entry ->
            val field = entry.key
            if (!filterList.containsKey(field.key)) {
                // entryValue reads a missing answer as a blank value.
                @Suppress("UNCHECKED_CAST")
                LabelFormatter.entryValue(entry as Map.Entry<FormField, Answer>)?.let {
                    list.add(ValueCustomerData(field.key, it))
                }
            }
        }

        val user = userRepo.getStoredUser()

        val name = findValue("name")?.trim()
        val email = findValue("email")?.trim()
        val phone = findValue("phone")?.trim()
        val birthday = findValue("birthday")?.trim()
        val sex = findValue("sex")?.trim()
        // Only when addCountry is true: the stored user's country code is used, or "ID" if it is
        // null or blank. submitForm uses the default, so it always sends a null country.
        val country = if (addCountry) {
            if (user?.countryCode.isNullOrBlank()) {
                "ID"
            } else user?.countryCode
        } else null
        val city = findValue("city")?.trim()
        val address = findValue("address")?.trim()

        return CustomerFormRequest(
            name,
            email,
            phone,
            birthday,
            sex,
            country,
            city,
            address,
            list
        )
    }

    /**
     * Returns silently, without calling the callback, unless the detail is a Success with an id.
     * Otherwise Loading is delivered synchronously on the caller's thread, and every later result
     * is delivered on the main thread.
     */
    fun submitForm(callback: (RequestState<Exchange>) -> Unit) {
        val detailValue = (detailState.value as? Success)?.data
        val membershipId = detailValue?.id ?: return

        callback(Loading)
        scope.launch(Dispatchers.IO) {
            // Reads answers at this moment on the IO thread, so the request reflects whatever
            // updateAnswers last set.
            val customer = generateCustomer()
            val response = repo.postMembershipForm(membershipId, customer)
            when (response) {
                is ApiOutcome.Success -> {
                    val responsePost = response.result
                    launch(Dispatchers.Main) {
                        if (responsePost.success) {
                            val dataPost = responsePost.data

                            // Even when the server reports success, a locked program or a missing
                            // payload is reported as SubmitFailure, carrying the program name or
                            // an empty string.
                            val exchange = if (detailValue.isLocked || dataPost == null) {
                                val programName = detailValue.programName.orEmpty()
                                SubmitFailure(programName)
                            } else {
                                SubmitSuccess(
                                    dataPost.cardNo!!,
                                    dataPost.walletId
                                )
                            }

                            callback(Success(exchange))
                        } else {
                            // A response marked unsuccessful becomes a generic server error with
                            // an empty ErrorResponse, so no server detail reaches the caller.
                            callback(Error(Outcome.Failure.ServerError(ErrorResponse())))
                        }
                    }
                }

                is ApiOutcome.Failure -> {
                    launch(Dispatchers.Main) {
                        callback(Error(response.error))
                    }
                }
            }
        }
    }

}
