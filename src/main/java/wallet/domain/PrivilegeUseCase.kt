/*
 * Loads a perk's detail, lists its survey answers and submits new answers through PrivilegeRepo,
 * using perkId and cardId as keys. getPerkDetail may first resolve these ids from the numeric V1
 * ids and store them in the mutable fields. Because of that, getSurveyAnswers and
 * submitPrivilegeAnswer only see resolved ids after getPerkDetail has run.
 */
package wallet.domain

import app.carddetail.PrivilegeRepo
import app.datasource.flow.Listing
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.wallet.model2.toPerkModel
import app.wallet.model2.PrivilegeDetail
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.SurveyAnswerListResponse

class PrivilegeUseCase(
    private val perksRepo: PrivilegeRepo,
    private var cardId: String?,
    private var perkId: String,
    private val cardLevelId:String?,
    private val perkIdV1:Int?,
    private val cardIdV1:Int?,
) {

/*
 * get perk detail
 */

    suspend fun getPerkDetail(): ApiOutcome<PrivilegeDetail> {

        // The V1 lookup runs only when perkId is blank and both numeric V1 ids are present.
        // Otherwise the ids given to the constructor are used as they are.
        if (perkId.isBlank() && perkIdV1 != null && cardIdV1 != null) {
            val result = perksRepo.getPerkDetailV1(perkIdV1,cardIdV1)

            when(result){
                is ApiOutcome.Failure -> {
                    return ApiOutcome.Failure(result.error)
                }
                is ApiOutcome.Success -> {
                    result.result.apply {
                        val maskedPerkId = this.maskedPerkId
                        val maskedCardId = this.maskedCardId
                        // A blank masked perk id returns an error before either field is changed,
                        // so perkId and cardId keep their earlier values.
                        if(maskedPerkId.isNullOrBlank()){
                            return ApiOutcome.Failure(Outcome.Failure.Message("Invalid argument"))
                        }
                        perkId = maskedPerkId
                        cardId = maskedCardId
                    }
                }
            }

        }
        // A failure is returned again with the same error. On success, the detail is mapped to the
        // perk model using cardLevelId.
        return when (val result = perksRepo.getPerkDetail(perkId = perkId, cardId = cardId)) {
            is ApiOutcome.Failure -> {
                ApiOutcome.Failure(result.error)
            }
            is ApiOutcome.Success -> {
                ApiOutcome.Success(result.result.toPerkModel(cardLevelId = cardLevelId))
            }
        }
    }

    fun getSurveyAnswers():
            Listing<SurveyAnswerListResponse, ResponseV2<List<SurveyAnswerListResponse>>> {
        return perksRepo.getSurveyAnswers(perkId = perkId, cardId = cardId)
    }

    /**
     * The answers are wrapped in a SubmitPerkRequest and sent with the current ids. The repo's
     * outcome is copied into a new ApiOutcome of the same kind.
     */
    suspend fun submitPrivilegeAnswer(answers: List<SubmitPerkRequest.SurveyAnswers>): ApiOutcome<PostPerkResponse> =
        when (
            val result = perksRepo.submitPrivilegeAnswer(
                perkId = perkId, request = SubmitPerkRequest(answers),
                cardId = cardId
            )
        ) {
            is ApiOutcome.Failure -> {
                ApiOutcome.Failure(result.error)
            }
            is ApiOutcome.Success -> {
                ApiOutcome.Success(result.result)
            }
        }


}
