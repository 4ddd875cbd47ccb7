/*
 * Fetches membership categories, details and forms from the merchant wallet API and posts
 * completed forms back, turning each result into an ApiOutcome. Each method runs its request
 * through stateNetworkCall and maps a Success Outcome to ApiOutcome.Success, passing anything else
 * on as a Failure. Before a form is returned, it is prefilled using the user stored in the app
 * database and the country name from the location repository. Apart from the category flow read
 * once from the cache database at construction, the class holds no state, so its methods can be
 * called in any order.
 */
package app.carddetail

import android.content.Context
import app.card.mapper.toMembershipCategory
import app.membership.PrireTraCategory
import app.model.PrireTra
import app.sorting.FormField
import app.ui2.serializeCustomerForm
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.common.model.network.response.ResponsePostPrireTra
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import kotlinx.coroutines.flow.Flow
import java.util.Locale

/**
 * The context passed in must be the TadaApp instance, because it is cast to TadaApp when the
 * object is built.
 */
class PrireTraRepo(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val locRepo: LocationRepo,
    private val retrofitService: MerchantWalletApi,
    db: CacheDatabase
) : BaseComponent() {

    private val categoryFlow: Flow<List<PrireTra>>
    private val app = context as TadaApp

    init {
        categoryFlow = db.cacheEntryDao().getCategoryFlow()
    }

    /**
     * The form list holds the answer map's keys in the map's iteration order, so each field in
     * form has an entry in answers, possibly with a null answer.
     */
    data class FormInfo(
        val info: PrireTraFormResponse,
        val form: List<FormField>,
        val answers: Map<FormField, FormField.Answer?>,
    )

    suspend fun getCategoryList(): ApiOutcome<List<PrireTraCategory>> {
        val response = stateNetworkCall {
            retrofitService.getPrireTraCategoryList()
        }
        return if (response is Outcome.Success) {
            // Each category in the response's data list is converted with toMembershipCategory,
            // keeping the server's order.
            ApiOutcome.Success(response.value.data.map { category -> category.toMembershipCategory() })
        } else {
            // Any state other than Success or Failure makes this cast throw a ClassCastException
            // instead of returning a Failure.
            ApiOutcome.Failure(response as Outcome.Failure)
        }
    }

    suspend fun getMembershipDetail(id: String): ApiOutcome<PrireTraDetailResponse> {
        val response = stateNetworkCall {
            retrofitService.getMembershipDetailV2(id = id)
        }
        return if (response is Outcome.Success) {
            ApiOutcome.Success(response.value)
        } else {
            ApiOutcome.Failure(response as Outcome.Failure)
        }
    }

    suspend fun getMembershipForm(id: String): ApiOutcome<FormInfo> {
        val response = stateNetworkCall {
            retrofitService.getMembershipDetailForm(id = id)
        }
        if (response !is Outcome.Success) {
            // Same cast as above: only a Failure state is expected here.
            return ApiOutcome.Failure(response as Outcome.Failure)
        }
        val form = response.value
        val user = appDatabase.getRewardDao().getUser()
        val countryName = locRepo.getCurrentCountryName()
        // A true isRegistration builds the fields from the whole form response; false or null uses
        // the registrationForms list instead.
        val answers = if (form.data.isRegistration == true) {
            FormField.fromMembershipForm(
                context = app,
                prireTraFormResponse = form,
                user = user,
                isNeedGlobalId = false,
                language = Locale.getDefault().displayLanguage,
                countryName = countryName,
                loginBy = app.getLoginType()
            )
        } else {
            // with(FormField) brings the fromRegistrationForms extension into scope, and a null
            // registrationForms becomes an empty list, giving empty form and answers. No customer
            // is passed here, and no global id is requested.
            with(FormField) {
                (form.data.registrationForms ?: listOf()).fromRegistrationForms(
                    context = app,
                    user = user,
                    customer = null,
                    isNeedGlobalId = false,
                    language = Locale.getDefault().displayLanguage,
                    countryName = countryName,
                    loginBy = app.getLoginType()
                )
            }
        }

        // The form response is kept in info so callers still have the server's form data alongside
        // the built fields.
        return ApiOutcome.Success(
            FormInfo(
                info = form,
                form = answers.keys.toList(),
                answers = answers
            )
        )
    }

    suspend fun postMembershipForm(
        id: String,
        request: CustomerFormRequest
    ): ApiOutcome<ResponsePostPrireTra> {
        val response = stateNetworkCall {
            // The signature is computed from the same request object that is sent as the body,
            // inside the network block, so both describe identical data.
            val signature = request.serializeCustomerForm()
            retrofitService.postMembershipDetailForm(
                identifier = signature,
                id = id,
                form = request
            )
        }
        return if (response is Outcome.Success) {
            ApiOutcome.Success(response.value)
        } else {
            // Same cast as above: only a Failure state is expected here.
            ApiOutcome.Failure(response as Outcome.Failure)
        }
    }
}
