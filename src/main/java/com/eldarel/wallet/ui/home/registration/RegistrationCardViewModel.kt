/*
 * Drives a card registration form: it loads a card's detail by the card number taken from saved
 * state, then builds the form's answer map from that detail, the stored user, an uploaded identity
 * card image and its OCR result. The three mutable flows feed one combine, so replacing any of
 * them rebuilds the answers. `formAnswers` is shared by that combine, `setAnswers` and submission,
 * which lets user edits carry into the next rebuild. Submission runs in order: activate the card
 * if needed, add it if not yet linked, force a refresh, refetch the detail, then upload or save
 * the customer form. Results are reported through callbacks rather than flows.
 */
package com.eldarel.wallet.ui.home.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.carddetail.CardRepo
import app.carddetail.CountryCodeRepo
import app.carddetail.RegionRepo
import app.carddetail.RegistrationRepo
import app.carddetail.SettingsRepo
import app.form.BaseViewModel
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.settings.PrefKey
import app.sorting.FormField
import app.ui.policy.PolicyRenderer
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.ui2.getStringValue
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.OcrIdentityCardRequest
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.wallet.TadaApp
import usecase.LogoutUseCase
import wallet.repo.UserRepo
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take

class RegistrationCardViewModel(
    savedStateHandle: SavedStateHandle,
    private val application: TadaApp,
    private val userRepo: UserRepo,
    private val logoutUseCase: LogoutUseCase,
    private val cardRepo: CardRepo,
    private val registrationRepo: RegistrationRepo,
    private val settingRepo: SettingsRepo,
    countryCodeRepo: CountryCodeRepo,
    regionRepo: RegionRepo
) : BaseViewModel(countryCodeRepo, regionRepo),
    PolicyRenderer {

    /**
     * Throws when the navigation argument is absent, so the screen cannot be opened without a card
     * number.
     */
    private val cardNo: String = savedStateHandle["arg-card_no"]!!
    val isEditProfile: Boolean = savedStateHandle["arg-is_edit_profile"] ?: false

    private val cardDetail = MutableStateFlow<ResponseCardDetail?>(null)
    private val identityCardImage = MutableStateFlow<String?>(null)
    private val ocrResponse = MutableStateFlow<OcrIdentityCardResponse?>(null)
    /**
     * Latest answer map, whether built by the combine or set by the user; it is passed back into
     * the identity-card prefill so earlier answers are not lost on a rebuild.
     */
    private var formAnswers: Map<FormField, FormField.Answer?> = emptyMap()

    val processState = MutableStateFlow<RequestState<Boolean>?>(null)

    /**
     * Emits null until a card detail arrives, and is started eagerly so answers are built as soon
     * as `cardDetail` is set, even with no collector.
     */
    val formAnswerMapResultFlow: StateFlow<FormAnswerMapResult?> =
        combine(
            cardDetail,
            identityCardImage,
            ocrResponse
        ) { card, identityImage, ocr ->
            if (card == null) return@combine null

            val user = userRepo.getStoredUser()
            val registrationForms = card.cardProgram.registrationForms.orEmpty()
            val needGlobalId = card.isNeedGlobalId == true
            val selectedLanguage = Locale.getDefault().displayLanguage
            val merchantCountry = card.merchant?.countryName
            val customerFormModel = card.customer
            val loginType = application.getLoginType()
            val inputPhone: String? = customerFormModel?.phone ?: user?.phone
            // The card program chooses the source: a customer-data template builds fields from its
            // registration forms, otherwise the fields come from the program's customer data
            // rules.
            val formAnswerMap: Map<FormField, FormField.Answer?> =
                if (card.cardProgram.isCustomerDataTemplate == true) {
                    with(FormField) {
                        registrationForms.fromRegistrationForms(
                            user, customerFormModel, needGlobalId,
                            selectedLanguage, merchantCountry, loginType, true, application
                        )
                    }
                } else {
                    FormField.buildFromRules(
                        application, card.cardProgram.customerDataRules,
                        user, customerFormModel, needGlobalId, merchantCountry, loginType, true
                    )
                }
            // Merges the freshly built fields with the previous answers, the OCR data (null until
            // OCR succeeds), the image and the phone, which comes from the card's customer first
            // and the stored user second.
            val prefilledFormAnswerMap = FormField.prefillFromIdentityCard(
                formAnswerMap, formAnswers, ocr?.data, identityImage, inputPhone, loginType, application
            )

            val finalFormAnswerMap = autoFillFormRegionID(prefilledFormAnswerMap.toMutableMap())
            // Stored before emitting so `getAnswers` and the next rebuild see the same map that
            // collectors receive.
            formAnswers = finalFormAnswerMap

            return@combine FormAnswerMapResult(finalFormAnswerMap)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Drops the null "not loaded" state and starts from an empty map, sharing only while someone
     * collects.
     */
    val formAnswersFlow = formAnswerMapResultFlow
        .mapNotNull { it?.formAnswerMap }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())

    private val policyLinkState =
        MutableLiveData<ApiOutcome<PolicyLinkResponse>>()
    val policyLinkLiveData: LiveData<ApiOutcome<PolicyLinkResponse>> = policyLinkState

    val userFlow =
        userRepo.observeUser().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun getIdentityCardImage() = identityCardImage
    fun getOcrResponse() = ocrResponse
    fun getCardDetailFlow() = cardDetail
    fun getAnswers() = formAnswers
    /**
     * Kotlin's nullable `equals` returns false when the card or its type is not loaded yet, so an
     * unknown card counts as not virtual.
     */
    fun isVirtualCard() = cardDetail.value?.cardProgram?.cardType.equals("virtual", ignoreCase = true)

    fun getCardDetailData() {
        viewModelScope.launch(Dispatchers.IO) {
            processState.value = RequestState.Loading
            when (val response = cardRepo.getCardDetail(cardNo)) {
                is ApiOutcome.Success -> {
                    // Setting this triggers the combine and builds the form answers.
                    cardDetail.value = response.result

                    // Fetch the privacy policy link for the card's program
                    val programId = response.result.cardProgram.programId ?: ""
                    val responseLink = settingRepo.fetchPrivacyPolicy(programId, cardNo)
                    // `postValue` is used because this runs on the IO dispatcher, not the main
                    // thread.
                    policyLinkState.postValue(responseLink)

                    // Emit state
                    processState.value = RequestState.Success(true)
                }

                is ApiOutcome.Failure -> processState.value = RequestState.Error(response.error)
            }
        }
    }

    fun ocrIdentityCardImage(
        identityCardImage: String,
        callback: (RequestState<OcrIdentityCardResponse>) -> Unit
    ) {
        // A blank image is rejected right away on the caller's thread, with no network call.
        if (identityCardImage.isBlank()) {
            callback(RequestState.Error(Outcome.Failure.Message("Identity card image not valid")))
            return
        }

        callback(RequestState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val response = registrationRepo.ocrIdentityCard(
                OcrIdentityCardRequest(imageUrl = identityCardImage)
            )

            // Treats every non-success outcome as `ApiOutcome.Failure`, matching the two variants
            // handled in `getCardDetailData`.
            val requestState =
                if (response is ApiOutcome.Success) RequestState.Success(response.result) else RequestState.Error(
                    (response as ApiOutcome.Failure).error
                )

            // The result is switched to Main before the callback, while the loading callback above
            // runs on the caller's thread.
            withContext(Dispatchers.Main) {
                callback(requestState)
            }
        }
    }

    fun processCard(
        answers: Map<FormField, FormField.Answer?>,
        callback: (SubmitResult) -> Unit
    ) {
        // Does nothing, not even a callback, if the card detail has not been loaded.
        val cardData = cardDetail.value ?: return
        val isActivated = cardData.activatedAt.isNullOrBlank().not()
        val customerId = cardData.id

        // Emit loading
        callback(SubmitResult.Idle)

        var isUpdateUserCard = false
        var isAddedUserCard = false
        viewModelScope.launch(Dispatchers.IO) {
            // A card counts as activated only when `activatedAt` is non-blank; only unactivated
            // cards go through activation.
            if (isActivated.not()) {
                // need to activate first
                val needGlobalId = cardData.isNeedGlobalId == true
                // The trimmed Global ID is sent only when the card needs one; `addCard` below
                // receives the untrimmed answer whatever the flag.
                val globalId = if (needGlobalId) {
                    answers.findAnswerValue("Global ID")?.trim()
                } else null

                // Execute request to activate card
                val responseActivate = stateNetworkCall {
                    registrationRepo.activateCard(cardData.no ?: "", globalId)
                }

                if (responseActivate is Outcome.Failure) {
                    // Each failure posts its callback as a child coroutine on Main and then leaves
                    // the outer block, so later steps are skipped.
                    launch(Dispatchers.Main) {
                        callback(SubmitResult.Error(responseActivate))
                    }
                    return@launch
                }
            }

            val customerForm = generateFormRequest(answers)

            // Check if card added
            if (cardData.gciUserId == null) {
                // Execute request add card
                val responseAdded = stateNetworkCall {
                    registrationRepo.addCard(
                        cardData,
                        customerForm,
                        answers.findAnswerValue("Global ID")
                    )
                }

                if (responseAdded is Outcome.Failure) {
                    launch(Dispatchers.Main) {
                        callback(SubmitResult.Error(responseAdded))
                    }
                    return@launch
                }

                isAddedUserCard = true
            }

            // Request sync user card to get updated data
            val syncCard = true
            // `commit` writes the refresh flag synchronously, so it is stored before the card
            // detail is fetched again.
            application.sharedPref.edit().putBoolean(
                PrefKey.FORCE_REFRESH.toString(),
                syncCard
            ).commit()
            val responseCardDetail = cardRepo.getCardDetail(cardNo)
            if (responseCardDetail is ApiOutcome.Failure) {
                launch(Dispatchers.Main) {
                    callback(SubmitResult.Error(responseCardDetail.error))
                }
                return@launch
            }
            if (responseCardDetail is ApiOutcome.Success) {
                val card = responseCardDetail.result
                // No confirmation date means the customer form was never submitted, so it is
                // uploaded. Otherwise it is saved as an update, but only if the card was not just
                // added in this run.
                if (card.customer?.confirmedAt.isNullOrEmpty()) {
                    // Request upload customer form
                    val responseUpload =
                        stateNetworkCall { registrationRepo.uploadCustomerForm(customerId, customerForm) }

                    if (responseUpload is Outcome.Failure) {
                        // Update form data
                        cardDetail.value = card

                        launch(Dispatchers.Main) {
                            callback(
                                SubmitResult.Error(responseUpload)
                            )
                        }
                        return@launch
                    }
                } else {
                    if (isAddedUserCard.not()) {
                        isUpdateUserCard = true
                        // Update customer form
                        val responseUpdate =
                            stateNetworkCall { registrationRepo.saveCustomerForm(customerId, customerForm) }

                        if (responseUpdate is Outcome.Failure) {
                            // Update form data
                            cardDetail.value = card

                            launch(Dispatchers.Main) {
                                callback(
                                    SubmitResult.Error(responseUpdate)
                                )
                            }
                            return@launch
                        }
                    }
                }
            }

            // The profile is refreshed before success is reported; its return value is not used.
            userRepo.getUserProfile()
            launch(Dispatchers.Main) {
                // `isUpdate` is true only when the existing-form save path ran. For example, a
                // card added in this run reports false even if its form was already confirmed.
                callback(SubmitResult.Success(customerForm, isUpdateUserCard.and(isAddedUserCard.not())))
            }
        }
    }

    fun logOut(callback: (LogoutUseCase.LogoutResult) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = logoutUseCase.logout()

            callback(result)
        }
    }

    /**
     * Replaces the answers. The OCR result and image are cleared only when the KTP answer goes
     * from non-blank to blank, e.g. from a typed number to an empty string; changing one number to
     * another keeps them. Clearing them rebuilds the form through the combine.
     */
    fun setAnswers(newAnswers: Map<FormField, FormField.Answer?>) =
        viewModelScope.launch {
            val lastKtpValue =
                formAnswers.entries.firstOrNull { it.key.type == FormField.FieldType.KTP }?.value?.value
            val newKtpValue =
                newAnswers.entries.firstOrNull { it.key.type == FormField.FieldType.KTP }?.value?.value

            // Remove identity card image and ocr response
            // if the user change the identity card form
            formAnswers = newAnswers
            if (lastKtpValue.isNullOrBlank().not() && newKtpValue.isNullOrBlank()) {
                identityCardImage.value = null
                ocrResponse.value = null
            }
        }

    fun anyKTPFormWithNoAnswer(callback: (Boolean) -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            // Waits for the first non-null answer map, then completes after one check.
            formAnswerMapResultFlow.filterIsInstance<FormAnswerMapResult>()
                .take(1)
                .collect {
                    var hasEmptyKtp = false

                    // Only the first KTP field is checked: the loop breaks there. With no KTP
                    // field the result stays false.
                    for ((key, value) in it.formAnswerMap) {
                        if (key.type != FormField.FieldType.KTP) continue

                        val answerValue = value?.value
                        hasEmptyKtp = answerValue.isNullOrBlank()
                        break
                    }

                    withContext(Dispatchers.Main) {
                        callback(hasEmptyKtp)
                    }
                }
        }

    private suspend fun generateFormRequest(
        answers: Map<FormField, FormField.Answer?>
    ): CustomerFormRequest {
        val user = userRepo.getStoredUser()
        val additionalForms = mutableListOf<CustomerFormRequest.ValueCustomerData>()

        // Keys sent as dedicated request fields rather than additional data
        val requiredKeys = mapOf(
            "name" to 1,
            "email" to 1,
            "phone" to 1,
            "birthday" to 1,
            "sex" to 1,
            "city" to 1,
            "address" to 1
        )

        // The cast only narrows the value type after null answers are filtered out.
        @Suppress("UNCHECKED_CAST")
        for (entry in answers.filterValues { it != null } as Map<FormField, FormField.Answer>) {
            val formField = entry.key
            // Core fields go into dedicated request properties; every other non-null answer with a
            // string value goes into additional data.
            if (formField.key in requiredKeys) continue

            entry.getStringValue()?.let { value ->
                CustomerFormRequest.ValueCustomerData(formField.key, value)
                    .also { additionalForms += it }
            }
        }

        val loginType = application.getLoginType()
        // Under email login the phone comes from the form, otherwise from the stored user. Email
        // is the mirror case: from the form under phone login, otherwise from the user.
        val phone = if (loginType == "email") {
            answers.findAnswerValue("phone")?.trim()
        } else user?.phone

        val email = if (loginType == "phone") {
            answers.findAnswerValue("email")?.trim()
        } else user?.email

        return CustomerFormRequest(
            name = answers.findAnswerValue("name")?.trim(),
            email = email,
            phone = phone,
            birthday = answers.findAnswerValue("birthday")?.trim(),
            sex = answers.findAnswerValue("sex")?.trim(),
            countryCode = user?.countryCode,
            city = answers.findAnswerValue("city")?.trim(),
            address = answers.findAnswerValue("address")?.trim(),
            additionalFormsData = additionalForms
        )
    }

    /**
     * Returns the first answer whose field key matches exactly; null when no such field exists or
     * its answer is null.
     */
    private fun Map<FormField, FormField.Answer?>.findAnswerValue(
        keyField: String
    ): String? {
        return entries.firstOrNull { it.key.key == keyField }?.value?.value
    }

    sealed class SubmitResult {
        object Idle : SubmitResult()
        class Error(val error: Outcome.Failure) : SubmitResult()
        class Success(val form: CustomerFormRequest?, val isUpdate: Boolean) : SubmitResult()
    }
    /**
     * Wraps the map so that "not loaded" (null result) can be told apart from a loaded map that
     * may be empty.
     */
    data class FormAnswerMapResult(val formAnswerMap: Map<FormField, FormField.Answer?>)

}
