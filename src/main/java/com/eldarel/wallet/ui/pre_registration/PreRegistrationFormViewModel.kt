/*
 * Drives a pre-registration form built from the cached merchant's template questions. On creation,
 * a background coroutine loads the merchant info, flags whether the template has a KTP question,
 * and parses the craftsman's or the stored user's phone number. `formListData` combines those
 * states with the identity image and the OCR result to rebuild the answer map, prefilling from the
 * identity card only when a KTP question exists. UI edits then replace that map through
 * `setAnswers`. `register` turns the current map into a submit request, and both network calls
 * report to their callbacks on the Main thread.
 */
package com.eldarel.wallet.ui.pre_registration

import app.carddetail.CardRepo
import app.carddetail.CountryCodeRepo
import app.carddetail.GlobalRepo
import app.carddetail.LocationRepo
import app.carddetail.RegionRepo
import app.carddetail.RegistrationRepo
import app.form.BaseViewModel
import app.merchant.api.Outcome
import app.sorting.FormField
import app.sorting.FormField.Companion.fromRegistrationForms
import app.ui.policy.PolicyRenderer
import app.ui2.LabelFormatter
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.OcrIdentityCardRequest
import com.eldarel.common.model.network.request.PreRegistrationSubmitRequest
import com.eldarel.common.model.network.response.MerchantInfoResponse
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.common.model.network.response.PreRegistrationSubmitResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.PhoneNumber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import wallet.repo.UserRepo
import java.util.AbstractMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * The first four constructor values are supplied per screen through `Factory`, and the
 * repositories are injected.
 */
class PreRegistrationFormViewModel @AssistedInject constructor(
    @Assisted("cardId") private val cardId: String?,
    @Assisted("craftmanPhoneNumber") val craftmanPhoneNumber: String?,
    @Assisted("identityImage") identityImage: String?,
    @Assisted ocrResponse: OcrIdentityCardResponse?,
    private val application: TadaApp,
    private val userRepo: UserRepo,
    private val locationRepo: LocationRepo,
    private val globalRepo: GlobalRepo,
    private val registrationRepo: RegistrationRepo,
    private val cardRepo: CardRepo,
    countryCodeRepo: CountryCodeRepo,
    regionRepo: RegionRepo,
) : BaseViewModel(countryCodeRepo, regionRepo), PolicyRenderer {

    @AssistedFactory
    interface Factory {
        fun create(@Assisted("cardId") cardId: String?, @Assisted("craftmanPhoneNumber") craftmanPhoneNumber: String?, @Assisted("identityImage") identityImage: String?, @Assisted ocrResponse: OcrIdentityCardResponse?): PreRegistrationFormViewModel
    }

    /**
     * Starts from the image given at creation and is cleared by `setAnswers` when the KTP number
     * is erased, which makes `formListData` recompute.
     */
    val identityImageState = MutableStateFlow(identityImage)
    val ocrIdentityCardResponseState =
        MutableStateFlow(ocrResponse)
    val merchantInfoState = MutableStateFlow<MerchantInfoResponse?>(null)
    val phoneNumberState = MutableStateFlow<PhoneNumber?>(null)
    /**
     * Stays false until `init` finds a KTP question, and it decides read-only fields,
     * identity-card prefill and `customIdentityType`.
     */
    val ktpExistState = MutableStateFlow(false)

    /**
     * Emits `cardId` once, and a null or blank id maps to an empty flow, so the state then stays
     * at its initial null.
     */
    val cardDetailFlow = flowOf(cardId)
        .flatMapLatest {
            if (it.isNullOrBlank()) {
                emptyFlow()
            } else {
                cardRepo.observeCardById(it)
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Collection starts eagerly at creation, and the value is null until the repository first
     * emits.
     */
    val userLiveData = userRepo.observeUser().stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Sent as `registerForOther`, so any non-null craftsman phone marks the submission as made on
     * someone else's behalf.
     */
    val isCraftsmanPhone = craftmanPhoneNumber != null

    /**
     * Shared mutable state: written by each `formListData` run and by `setAnswers`, read by
     * `register`, and the last write wins.
     */
    var formAnswerMap = mapOf<FormField, FormField.Answer?>()
        private set

    /**
     * Nothing is emitted until merchant info is non-null, and each later change to the image, OCR
     * or KTP flag rebuilds the map. With `WhileSubscribed`, the rebuild and its write to
     * `formAnswerMap` happen only while the flow is collected.
     */
    val formListData = combine(
        merchantInfoState.filterNotNull(),
        identityImageState,
        ocrIdentityCardResponseState,
        ktpExistState,
    ) { merchantInfo, identityCardImage, ocrIdentityCardResponse, ktpExist ->
        val userLogin = userRepo.getStoredUser()
        val loginType = application.getLoginType()
        val registrationFormData = merchantInfo.preRegistrationTemplateForm?.questions.orEmpty()
        val currentLanguage = Locale.getDefault().displayLanguage
        val locationCountryName = locationRepo.getCurrentCountryName()

        // Fields are built read-only when the template has no KTP question (`setFormReadOnly =
        // !ktpExist`).
        val initFormAnswerMap = registrationFormData.fromRegistrationForms(
            user = userLogin,
            customer = null,
            isNeedGlobalId = false,
            language = currentLanguage,
            countryName = locationCountryName,
            loginBy = loginType,
            setFormReadOnly = !ktpExist,
            context = application,
            forceDataFromUser = true,
        )

        // The previous `formAnswerMap` is passed as `currentAnswers`, along with the parsed
        // phone's format, which is null if parsing failed or has not finished.
        val prefilledFormAnswerMap = if (ktpExist) {
            FormField.prefillFromIdentityCard(
                forms = initFormAnswerMap,
                currentAnswers = formAnswerMap,
                ocr = ocrIdentityCardResponse?.data,
                identityCardImage = identityCardImage,
                phoneNumberFormAnswer = phoneNumberState.value?.format,
                loginBy = loginType,
                context = application,
            )
        } else {
            initFormAnswerMap
        }

        // The region autofill result becomes the new shared answer map before it is emitted.
        formAnswerMap = autoFillFormRegionID(prefilledFormAnswerMap.toMutableMap())

        FormListData(formAnswerMap, merchantInfo.countryCode)
    }.stateIn(scope, SharingStarted.WhileSubscribed(), FormListData())

    init {
        // Merchant info is set before the KTP flag, so `formListData` can run once with `ktpExist`
        // false and again once the flag turns true.
        scope.launch(Dispatchers.IO) {
            // Prefetch merchant info
            merchantInfoState.value = globalRepo.getMerchantInfoCache()

            // Picks the first question whose resolved `FormField.typeOf` is `KTP`, and any match
            // makes `ktpExist` true.
            val ktpExist = merchantInfoState.value?.preRegistrationTemplateForm?.questions?.firstOrNull {
                when(FormField.typeOf(it.type, it.name)) {
                    FormField.FieldType.KTP -> true
                    else -> false
                }
            } != null
            ktpExistState.value = ktpExist

            // Prefetch PhoneNumber object
            val phoneNumber = craftmanPhoneNumber ?: userRepo.getStoredUser()?.phone
            phoneNumber?.let {
                // An unparsable number is logged and leaves `phoneNumberState` null.
                phoneNumberState.value = try {
                    PhoneNumber.parse(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }

    /**
     * Callbacks will always be run on the Main thread.
     */
    fun ocrIdentityCardImage(
        identityCardImage: String,
        callback: (RequestState<OcrIdentityCardResponse>) -> Unit
    ) {
        // A blank image fails at once, without a Loading state or a network call.
        if (identityCardImage.isBlank()) {
            callback(RequestState.Error(Outcome.Failure.Message("Identity card image not valid")))
            return
        }

        callback(RequestState.Loading)

        // The OCR request runs on IO, and `withContext(Main)` then hands the mapped result to the
        // callback.
        scope.launch(Dispatchers.IO) {
            val result = registrationRepo.ocrIdentityCard(OcrIdentityCardRequest(identityCardImage))

            withContext(Dispatchers.Main)  {
                callback(when(result) {
                    is ApiOutcome.Success -> RequestState.Success(result.result)
                    is ApiOutcome.Failure -> RequestState.Error(result.error)
                })
            }
        }
    }

    /**
     * Callbacks will always be run on the Main thread.
     */
    fun register(callback: (RequestState<PreRegistrationSubmitResponse>) -> Unit) {
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            // The request uses whatever `formAnswerMap` holds when this IO coroutine runs, not
            // when `register` was called.
            val preRegistrationSubmitRequest = preRegistrationSubmitRequest(formAnswerMap)
            val result = registrationRepo.preRegistrationSubmit(preRegistrationSubmitRequest)

            // The callback runs in a Main-dispatched child coroutine of the IO job.
            launch(Dispatchers.Main)  {
                callback(when(result) {
                    is ApiOutcome.Success -> RequestState.Success(result.result)
                    is ApiOutcome.Failure -> RequestState.Error(result.error)
                })
            }
        }
    }

    /**
     * Runs in `scope` and returns its `Job`.
     */
    fun setAnswers(newAnswers: Map<FormField, FormField.Answer?>) =
        scope.launch {
            // Looks up the first entry typed `KTP` in both the old and the new map to compare the
            // identity card number.
            val oldIdentityCardNumber = formAnswerMap.asIterable().firstOrNull { it.key.type == FormField.FieldType.KTP }
            val newIdentityCardNumber = newAnswers.asIterable().firstOrNull { it.key.type == FormField.FieldType.KTP }

            // Reset the identity card image when the identity card number has been cleared
            if (oldIdentityCardNumber?.value?.value?.isNotBlank() == true && newIdentityCardNumber?.value?.value.isNullOrBlank()) {
                // Clearing the image and OCR states changes `formListData`'s inputs, so a
                // collected form rebuilds and overwrites this assignment.
                formAnswerMap = newAnswers
                identityImageState.value = null
                ocrIdentityCardResponseState.value = null
            } else {
                formAnswerMap = newAnswers
            }
        }

    /**
     * Keys are lowercased and checked against six fields sent at the top level, so a key "Name"
     * becomes "name" and is left out of `data`. Entries with a null answer or a null formatted
     * value are dropped as well.
     */
    private fun preRegistrationSubmitRequest(fieldAnswerMap: Map<FormField, FormField.Answer?>): PreRegistrationSubmitRequest {
        val questions = fieldAnswerMap.asSequence()
            .mapNotNull {
                val key = it.key.key.lowercase()
                val blacklist = mapOf("phone" to true, "address" to true, "city" to true, "birthday" to true, "sex" to true, "name" to true)
                if(blacklist.containsKey(key)) {
                    return@mapNotNull null
                }

                val answer = it.value ?: return@mapNotNull null
                val entryValue = LabelFormatter.entryValue(AbstractMap.SimpleImmutableEntry(it.key, answer))
                if (entryValue != null) {
                    PreRegistrationSubmitRequest.Data(it.key.key, entryValue)
                } else {
                    null
                }
            }
            .toMutableList()

        // The type is "ktp" only when the template has a KTP question, while `customIdentityValue`
        // is read from the "nik" key either way.
        val useIdentityCard = ktpExistState.value
        // Every top-level value is trimmed except `phone`.
        return PreRegistrationSubmitRequest(
            address = findAnswerByKey(fieldAnswerMap, "address")?.trim(),
            birthday = findAnswerByKey(fieldAnswerMap, "birthday")?.trim(),
            city = findAnswerByKey(fieldAnswerMap, "city")?.trim(),
            customIdentityType = if (useIdentityCard) "ktp" else null,
            customIdentityValue = findAnswerByKey(fieldAnswerMap, "nik")?.trim(),
            data = questions,
            name = findAnswerByKey(fieldAnswerMap, "name")?.trim(),
            phone = findAnswerByKey(fieldAnswerMap, "phone"),
            registerForOther = isCraftsmanPhone,
            sex = findAnswerByKey(fieldAnswerMap, "sex")?.trim(),
        )
    }

    /**
     * Matches keys case-insensitively and returns the first match's `Answer.value`, or null if no
     * key matches.
     */
    private fun findAnswerByKey(fieldAnswerMap: Map<FormField, FormField.Answer?>, key: String) =
        fieldAnswerMap.asIterable().find {
            key.equals(it.key.key, true)
        }?.value?.value

    /**
     * The default values give `formListData` its empty initial state.
     */
    data class FormListData(
        val formAnswerMap: Map<FormField, FormField.Answer?> = mapOf(),
        val defaultCountryCode: String? = null,
    )
}
