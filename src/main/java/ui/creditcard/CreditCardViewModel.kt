package ui.creditcard

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import app.carddetail.SettingsRepo
import app.cashier.CreditCard
import app.merchant.api.Outcome
import app.ui.policy.PolicyRenderer
import app.ui2.CurrencyFormatter
import app.wallet.model2.ApiOutcome
import app.wallet.model2.TokenAuthentication
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.galnoren.Models.Card
import creditcard.CreditCardRepo

/**
 * The card form's view model: it tokenizes the card through the vendor's client and lists the
 * fee rows and the policy links of the program that CreditCardDialog.newInstance put in its
 * arguments.
 */
class CreditCardViewModel(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val repo: CreditCardRepo,
    private val settingRepo: SettingsRepo,
) : ScopedViewModel(), PolicyRenderer {

    private val programId: String? = savedStateHandle["arg_programId"]
    private val fees: List<FeesResponse> = savedStateHandle.get<ArrayList<FeesResponse>>("arg_fee").orEmpty()
    private val currency: String = savedStateHandle["arg-currency"] ?: "IDR"
    private val creditCard: CreditCard? = savedStateHandle["data-cc"]

    fun createStripeToken(
        apiKey: String,
        cardNumber: String,
        expMonth: String,
        expYear: String,
        cvc: String,
    ): LiveData<Outcome<StripeResponse>> = repo.createTokenStripe(apiKey, cardNumber, expMonth, expYear, cvc)

    fun createGalnorenToken(
        apiKey: String,
        amount: Int,
        card: Card,
        is3ds: Boolean,
    ): LiveData<Outcome<TokenAuthentication>> = repo.createTokenGalnoren(apiKey, amount, card, is3ds)

    /**
     * Fetched once the dialog observes it.
     */
    fun getPolicyLinks(): LiveData<ApiOutcome<PolicyLinkResponse>> = liveData {
        emit(settingRepo.fetchPrivacyPolicy(programId))
    }

    fun createPolicyObserver(textView: TextView, fragment: Fragment) =
        policyStateObserver(textView, fragment)

    /**
     * The program's price, then one row per fee, each with its formatted amount.
     */
    fun getDetails(): List<Pair<String, String>> =
        listOfNotNull(creditCard?.let { it.programName.orEmpty() to CurrencyFormatter.format(currency, it.price ?: 0.0) }) +
            fees.map { it.label.orEmpty() to CurrencyFormatter.format(currency, it.amount ?: 0.0) }
}
