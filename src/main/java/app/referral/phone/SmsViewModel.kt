/*
 * Collects a phone number for an SMS referral perk and submits it as survey answers through
 * PrivilegeRepo. On creation the view model loads country codes on the IO dispatcher and posts a
 * default selection to selectedCountryCode. submitPhoneNumber reads that value, so a submit made
 * before the post arrives fails with a country-code error. A submit checks its inputs, reports
 * Loading, calls the repository on IO, then maps the ApiOutcome to a SubmitState that it hands to
 * the caller's callback on the main dispatcher.
 */
package app.referral.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.carddetail.CountryCodeRepo
import app.carddetail.PrivilegeRepo
import app.merchant.api.Outcome
import app.ui2.getCountryCode
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmsViewModel(
    savedStateHandle: SavedStateHandle,
    private val application: TadaApp,
    private val repo: PrivilegeRepo,
    private val countryCodeRepo: CountryCodeRepo
) : ScopedViewModel() {

    /**
     * The referral must be in the saved state under "sms_referral"; the !! makes construction
     * throw if it is absent.
     */
    val referral: Referral = savedStateHandle["sms_referral"]!!

    val selectedCountryCode = MutableLiveData<CountryCode>()

    init {
        // Preselect the country matching the app's country code, falling back to the last known one
        scope.launch(Dispatchers.IO) {
            val countryCode = application.getCountryCode()
            val countryItems = countryCodeRepo.getCountryCodes()
            val countryCodeItem: CountryCode? =
                countryItems.find {
                    // The match ignores case, so an app code "us" selects an entry whose code is
                    // "US".
                    it.code.equals(
                        countryCode,
                        true
                    )
                }

            // postValue is used because this runs off the main thread; with no match the last
            // entry is chosen, and an empty list makes last() throw.
            selectedCountryCode.postValue(countryCodeItem ?: countryItems.last())
        }
    }

    /**
     * Produces one answer per survey question, or an empty list when surveyQuestion is null. Only
     * questions of type "referral" (any case) get answers; for example, dial_code "44" and
     * rawNumber "7700" give ["+447700", code]. Every other question gets an empty answer list.
     */
    private fun buildSurveyAnswers(
        countryCode: CountryCode,
        rawNumber: String
    ): List<SubmitPerkRequest.SurveyAnswers> =
        referral.surveyQuestion
            ?.map { surveyQuestion ->
                val answers = mutableListOf<String>()
                if (surveyQuestion.type.equals("referral", true)) {
                    answers.add("+${countryCode.dial_code}${rawNumber}")
                    answers.add(countryCode.code)
                }

                SubmitPerkRequest.SurveyAnswers(
                    questionId = surveyQuestion.id,
                    answerText = answers
                )
            }.orEmpty()

    fun submitPhoneNumber(
        phoneNumber: String,
        callback: (SubmitState) -> Unit
    ) {
        val selectedCountry: CountryCode =
            selectedCountryCode.value ?: return callback(
                SubmitState.Failure(
                    "error, Country code not found"
                )
            )

        // This check runs before the blank-number check, so a referral with no userPerkId reports
        // that error even when the number is empty.
        if (referral.userPerkId == null)
            return callback(SubmitState.Failure(application.getString(R.string.message_perk_not_found)))

        val surveyAnswers: List<SubmitPerkRequest.SurveyAnswers> =
            buildSurveyAnswers(selectedCountry, phoneNumber)

        when {
            phoneNumber.isBlank() -> {
                val msg = application.getString(R.string.message_no_referral_number);
                callback(SubmitState.Failure(msg))
            }

            else -> {
                val cardId = referral.sms?.cardId
                val perkId = referral.sms?.perkId
                // This failure returns before Loading is reported, so the caller never sees a
                // Loading state for it.
                if (cardId == null || perkId == null) return callback(SubmitState.Failure("error, null card id or perk id"))

                callback(SubmitState.Loading)

                scope.launch(Dispatchers.IO) {
                    when (val response = repo.submitPrivilegeAnswer(
                        perkId = perkId,
                        request = SubmitPerkRequest(surveyAnswers = surveyAnswers),
                        cardId = cardId
                    )) {
                        is ApiOutcome.Success -> {
                            // The callback is switched to the main dispatcher so that the caller
                            // can update the UI directly.
                            launch(Dispatchers.Main) {
                                callback(SubmitState.Success(response.result))
                            }
                        }
                        is ApiOutcome.Failure -> {
                            launch(Dispatchers.Main) {
                                callback(
                                    when (val e = response.error) {
                                        is Outcome.Failure.ServerError -> SubmitState.Failure(
                                            e.error.message
                                                    ?: "Unknown error"
                                        )
                                        // Both a canceled call and a Loading outcome are reported
                                        // to the caller as a network error.
                                        Outcome.Failure.Canceled -> SubmitState.NetworkError
                                        Outcome.Failure.Loading -> SubmitState.NetworkError
                                        is Outcome.Failure.Exception -> SubmitState.Failure(
                                            e.cause.message
                                                ?: "Unknown error",
                                            e.cause
                                        )
                                        else -> SubmitState.Failure(
                                            "Unknown error"
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These are the states that submitPhoneNumber passes to its callback; a Failure carries a
     * message and, for exceptions, the throwable that caused it.
     */
    sealed class SubmitState {
        object Loading : SubmitState()
        object Unauthorized : SubmitState()
        object NetworkError : SubmitState()
        class Success(val result: PostPerkResponse) : SubmitState()
        class Failure(val cause: String, val throwable: Throwable? = null) : SubmitState()
    }
}
