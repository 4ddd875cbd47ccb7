/*
 * Renders privacy-policy and terms links into a TextView as clickable HTML. Both render functions
 * and the LiveData observer go through handleProcessPolicyUI. It takes URLs from the outcome or
 * built-in defaults, substitutes them into a string resource via buildPolicyText, and installs a
 * movement method that opens clicked links through the given fragment. The render functions always
 * pass a Success outcome, so only the observer can reach the Failure or other branches.
 */
package app.ui.policy

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui2.ClickableLinkMovement
import app.ui2.fromHtmlLegacy
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.openLink
import com.eldarel.wallet.utils.show

interface PolicyRenderer {

    fun renderPolicy(
        textView: TextView,
        privacyPolicyUrl: String? = null,
        termsConditionUrl: String? = null,
        fragment: Fragment
    ) {
        val defaultPrivacy = "https://www.wallet-app.example/id/privacy-policy"
        val defaultTerms = "https://www.wallet-app.example/page/terms-and-conditions-app"
        // Null arguments fall back to these URLs before being wrapped in a Success outcome.
        val privacy = privacyPolicyUrl ?: defaultPrivacy
        val terms = termsConditionUrl ?: defaultTerms
        handleProcessPolicyUI(
            ApiOutcome.Success(
                PolicyLinkResponse(
                    privacy,
                    terms
                )
            ), textView, R.string.policy, fragment
        )
    }

    /**
     * policyText selects the string resource; null falls back to R.string.policy in
     * buildPolicyText. The flag swaps only the terms URL.
     */
    fun renderQrisPolicy(
        textView: TextView,
        policyText: Int? = null,
        useDokuTermsAndConditionLink: Boolean = false,
        fragment: Fragment
    ) {
        handleProcessPolicyUI(
            ApiOutcome.Success(
                PolicyLinkResponse(
                    "https://www.wallet-app.example/id/privacy-policy",
                    if (useDokuTermsAndConditionLink) "https://doku.promo/syarat-dan-ketentuan"
                    else
                        "https://www.wallet-app.example/id/scan-qris-terms-and-conditions-app"
                )
            ), textView, policyText, fragment
        )
    }

    /**
     * Success shows the view, Failure fills in the defaults without calling show, and any other
     * outcome leaves the text unchanged. The movement method is set in every case.
     */
    private fun handleProcessPolicyUI(
        outcome: ApiOutcome<PolicyLinkResponse>,
        view: TextView,
        policyText: Int? = null,
        fragment: Fragment
    ) {
        val context = view.context
        val defaultTermsAndCondition = "https://www.wallet-app.example/page/terms-and-conditions-app"
        val defaultPrivacyPolicy = "https://www.wallet-app.example/page/privacy-policy-app"

        when (outcome) {
            is ApiOutcome.Success -> {
                view.show()
                val data = outcome.result
                val termsAndCondition = data.termsCondition ?: defaultTermsAndCondition
                val privacyPolicy = data.privacyPolicy ?: defaultPrivacyPolicy
                view.text = buildPolicyText(
                    context,
                    policyText,
                    termsAndCondition,
                    privacyPolicy
                )
            }
            is ApiOutcome.Failure -> {
                view.text = buildPolicyText(
                    context,
                    policyText,
                    defaultTermsAndCondition,
                    defaultPrivacyPolicy
                )
            }
            else -> {
            }
        }

        // A new movement method replaces the previous one on every call. Clicks go to openLink
        // with the fragment captured here.
        view.movementMethod = object : ClickableLinkMovement() {
            override fun onLinkClicked(url: String) {
                openLink(fragment, url)
            }
        }
    }

    /**
     * Returns an Observer that renders the privacy/terms links onto a TextView.
     */
    fun policyStateObserver(
        textView: TextView,
        fragment: Fragment
    ): Observer<ApiOutcome<PolicyLinkResponse>> = Observer {
        onPolicyStateChanged(textView, fragment, it)
    }

    private fun onPolicyStateChanged(
        textView: TextView,
        fragment: Fragment,
        outcome: ApiOutcome<PolicyLinkResponse>
    ) {
        // No policyText is passed, so text driven by the observer always uses R.string.policy.
        handleProcessPolicyUI(outcome, textView, fragment = fragment)
    }

    private fun buildPolicyText(
        context: Context,
        policyText: Int?,
        termsAndCondition: String,
        privacyPolicy: String
    ): Spanned {
        // The resource text is searched for {terms} and {privacy} placeholders; if one is absent,
        // that URL is simply not inserted.
        val builder = SpannableStringBuilder(context.getString(policyText ?: R.string.policy))
        val text = Regex("\\{terms\\}").replace(builder, termsAndCondition)
            .replace(Regex("\\{privacy\\}"), privacyPolicy)
            .replace("https://", "internal://")
            .replace("http://", "internal://")
        // The rewritten HTML string is parsed into a Spanned for the TextView.
        return text.fromHtmlLegacy()
    }
}
