/*
 * Collects a card number, expiry and CVV, validates them, asks for confirmation, then requests a
 * payment token from either Stripe or Galnoren through the view model and passes the result to one
 * of the two constructor callbacks. newInstance puts the API key, change-payment flag and
 * CreditCard data into the arguments, and the lazy properties read them on first use. onCreateView
 * wires the fields, and the process button runs validateForm, showConfirmDialog and submitPayment
 * in that order. A loader dialog is shown while an outcome is Idle and dismissed on any other
 * outcome and in onDestroy.
 */
package ui.creditcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.cashier.CreditCard
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.merchant.api.Outcome
import app.settings.LoadingDialogHelper
import app.textwatcher.CardNumberTextWatcher
import app.textwatcher.ExpiryMonthTextWatcher
import app.textwatcher.ExpiryYearTextWatcher
import app.textwatcher.MaxLengthTextWatcher
import app.ui2.Analytics
import app.ui2.AnalyticsTracker
import app.ui2.showFailureForFragment
import app.ui2.showFragmentDialog
import app.ui2.toArrayList
import app.ui.dialog.BaseDialogFragment
import app.wallet.model2.TokenAuthentication
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.StripeToken
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setOnEndDrawableClickListener
import com.eldarel.wallet.utils.show
import com.galnoren.Models.Card
import com.galnoren.Models.Token
import app.ui.binding2.FormScreenBinding3
import app.ui.binding2.TwoTextBinding2

/**
 * onGalnorenSuccess receives the token, the save flag and the authentication id; onStripeSuccess
 * receives the wrapped Stripe response and the save flag.
 */
class CreditCardDialog(
    private val onGalnorenSuccess: (Token, Boolean, String) -> Unit,
    private val onStripeSuccess: (StripeToken, Boolean) -> Unit
) : BaseDialogFragment() {

    /**
     * This is for the system's recreation, which keeps no callbacks, so onCreate closes such a
     * dialog.
     */
    constructor() : this({ _, _, _ -> }, { _, _ -> })

    /**
     * Built on first use, which needs the fragment attached to a context.
     */
    private val loaderDialog by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }
    /**
     * Throws if the key is missing; newInstance always sets it.
     */
    private val apiKey by lazy { requireArguments().getString("api_key")!! }
    private val changePayment by lazy { requireArguments().getBoolean("arg_change_payment") }

    /**
     * Null when the dialog was not built through newInstance.
     */
    private val ccData by lazy {
        arguments?.getParcelable<CreditCard>("data-cc")
    }
    /**
     * Adds only the values that are present, so a blank program name or a null price leaves its
     * key out of the event.
     */
    private val analyticsBundle by lazy {
        Bundle().apply {
            ccData?.let {
                if (it.programName.isNullOrBlank().not()) {
                    putString("program_name", it.programName)
                }
                if (it.price != null) {
                    putDouble("payment_amount", it.price)
                }
            }
        }
    }

    /**
     * Scoped to this fragment by viewModels but created through the activity's Hilt factory.
     */
    private val viewModel: CreditCardViewModel by viewModels {
        DefaultViewModelFactories.getActivityFactory(requireActivity(), defaultViewModelProviderFactory)
    }
    /**
     * Puts the layout's hint into error_fill_field, and falls back to error_empty_form when there
     * is no layout or hint.
     */
    private fun getEmptyFieldError(til: TextInputLayout?): String {
        return if (til?.hint != null)
            String.format(
                resources.getString(R.string.error_fill_field),
                til.hint.toString()
            )
        else
            resources.getString(R.string.error_empty_form)
    }

    /**
     * Strips the spaces typed or inserted in the field, so "4242 4242 4242 4242" becomes 16
     * digits.
     */
    private fun getCardNumber(binding: FormScreenBinding3) = binding.etCardNumber.text.toString()
        .replace(" ", "").trim()


    /**
     * Checks every field without stopping at the first failure, so each bad field shows its error
     * at once; the year gets "20" prepended, so "2" becomes "202" and fails the four-character
     * check.
     */
    private fun validateForm(binding: FormScreenBinding3): Boolean {
        var isFormReady = true
        val ccNum = getCardNumber(binding)
        val ccExpiredMonth = binding.etExpiryMonth.text.toString()
        val ccExpiredYear = "20" + binding.etExpiryYear.text
        val cvv = binding.etCVV.text.toString()
        // Fewer than 16 digits fails; there is no upper bound here.
        if (ccNum.isEmpty() || ccNum.length < 16) {
            isFormReady = false
            binding.etCardNumber.error =
                getEmptyFieldError(binding.tilCardNumber)
        }
        // Only the length is checked, so "3" fails and "03" passes, with no range check on the
        // month.
        if (ccExpiredMonth.isEmpty() || ccExpiredMonth.length < 2) {
            isFormReady = false
            binding.etExpiryMonth.error =
                getEmptyFieldError(binding.tilExpiryMonth)
        }
        if (ccExpiredYear.isEmpty() || ccExpiredYear.length < 4) {
            isFormReady = false
            binding.etExpiryYear.error =
                getEmptyFieldError(binding.tilExpiryYear)
        }
        // At least three characters are needed.
        if (cvv.isEmpty() || cvv.length < 3) {
            isFormReady = false
            binding.etCVV.error =
                getEmptyFieldError(binding.tilCVV)
        }

        return isFormReady
    }

    /**
     * OK runs submitPayment; Cancel does nothing and leaves the form as typed.
     */
    private fun showConfirmDialog(binding: FormScreenBinding3, isSaveCard: Boolean) {
        showFragmentDialog(
            title = getString(R.string.dialog_title_confirmation),
            message = getString(R.string.dialog_content_input_data),
            textOk = getString(R.string.button_process),
            okAction = {
                submitPayment(binding, isSaveCard)
            },
            textCancel = getString(R.string.cancel),
            cancelAction = {}
        )
    }

    /**
     * A null or blank vendor also takes the Galnoren branch, as does "Galnoren" in any letter
     * case.
     */
    private fun submitPayment(binding: FormScreenBinding3, isSaveCard: Boolean) {
        // Any vendor other than Galnoren is tokenized through Stripe
        if (ccData?.vendor.isNullOrBlank()
                .not() && ccData?.vendor.equals("galnoren", ignoreCase = true).not()
        ) {
            // The year is sent with four digits, so "27" becomes "2027".
            val stripeToken: LiveData<Outcome<StripeResponse>> =
                viewModel.createStripeToken(
                    apiKey,
                    getCardNumber(binding),
                    binding.etExpiryMonth.text.toString(),
                    "20" + binding.etExpiryYear.text,
                    binding.etCVV.text.toString(),
                )
            // Each press creates a new LiveData and observer, bound to the view lifecycle so it is
            // removed when the view is destroyed.
            stripeToken.observe(
                viewLifecycleOwner
            ) { token ->
                if (token is Outcome.Idle) getLoader()?.show()
                else getLoader()?.dismiss()
                if (token is Outcome.Success) {
                    // An exception from building the token or from the callback is logged to
                    // Analytics and is not shown to the user.
                    try {
                        val response = token.value
                        val data = StripeToken(
                            id = response.id, response = response
                        )
                        onStripeSuccess(
                            data, isSaveCard
                        )
                    } catch (e: Exception) {
                        Analytics.logError(
                            "fail_credit_card_stripe",
                            e.localizedMessage ?: "Error by exception null"
                        )
                    }

                } else if (token is Outcome.Failure) {
                    showFailureForFragment(token)
                }
            }
        } else {
            // ccData!! throws without card data; the price is truncated by toInt, so 19.99 becomes
            // 19, and a null price sends 0.
            val galnorenToken: LiveData<Outcome<TokenAuthentication>> = viewModel.createGalnorenToken(
                apiKey = apiKey,
                amount = ccData!!.price?.toInt() ?: 0,
                card = Card(
                    getCardNumber(binding),
                    binding.etExpiryMonth.text.toString(),
                    "20" + binding.etExpiryYear.text,
                    binding.etCVV.text.toString(),
                ),
                isSaveCard
            )
            galnorenToken.observe(
                viewLifecycleOwner
            ) {
                if (it is Outcome.Idle) getLoader()?.show() else getLoader()?.dismiss()
                if (it is Outcome.Success) {
                    // Passes the token, the save flag and the authentication id from the response.
                    onGalnorenSuccess.invoke(it.value.token, isSaveCard, it.value.authenticationId)
                } else if (it is Outcome.Failure) {
                    showFailureForFragment(it)
                }
            }
        }
    }

    private fun isChangePayment() = changePayment

    private fun getLoader(): AlertDialog? = loaderDialog
    /**
     * A non-null savedInstanceState means the system recreated the dialog through the no-argument
     * constructor, so its callbacks are empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the theme is overridden.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CreditCardTheme_Dark)
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FormScreenBinding3.inflate(inflater, container, false)

        // The view model's observer fills the terms text from the policy links.
        viewModel.getPolicyLinks()
            .observe(
                viewLifecycleOwner,
                viewModel.createPolicyObserver(binding.tvTermsAndPrivacy, this)
            )
        val ccNumberEditText: TextInputEditText = binding.etCardNumber
        ccNumberEditText.addTextChangedListener(
            CardNumberTextWatcher(ccNumberEditText, null)
        )
        binding.etExpiryMonth.addTextChangedListener(
            ExpiryMonthTextWatcher()
        )
        binding.etExpiryYear.addTextChangedListener(
            ExpiryYearTextWatcher()
        )
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnProcess.setOnClickListener {
            if (validateForm(binding)) {
                // The flag is true only when not changing payment and the box is unchecked; a
                // checked box gives false.
                showConfirmDialog(binding, !isChangePayment() && !binding.cbSaveCard.isChecked)
            }
        }
        // Added after ExpiryMonthTextWatcher, and TextView calls its watchers in the order they
        // were added, so this one runs second.
        binding.etExpiryMonth.addTextChangedListener(
            MaxLengthTextWatcher(binding.etExpiryYear, 2)
        )
        binding.etExpiryYear.addTextChangedListener(
            MaxLengthTextWatcher(binding.etCVV, 2)
        )
        binding.etCVV.setOnEndDrawableClickListener {
            binding.tooltipCvv.show()
            binding.vTooltip.show()
        }
        binding.vTooltip.setOnClickListener {
            binding.tooltipCvv.hide()
            binding.vTooltip.hide()
        }

        // Each detail pair becomes one inflated row, with the first value as title and the second
        // as subtitle.
        viewModel.getDetails().forEach {
            val row = TwoTextBinding2.inflate(layoutInflater)
            row.titleText.text = it.first
            row.subtitleText.text = it.second
            binding.layoutDetails.addView(row.rootLayout)

        }
        // With no card data, format puts "null" in the text.
        binding.tvBillingRecurringInfo.text = getString(R.string.label_billing_recurring_info).format(
            ccData?.billingPeriod
        )
        // Hidden for a null or blank date, although its text is still set below.
        binding.tvNextBilling.visibility = if (ccData?.nextBilling.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvNextBilling.text = getString(R.string.label_next_billing_on).format(ccData?.nextBilling)
        // Hides the save-card controls and returns early, so the checkbox listener below is never
        // attached in this mode.
        if (isChangePayment()) {
            binding.cbSaveCard.visibility = View.GONE
            binding.layoutSaveCardInfo.visibility = View.GONE
            return binding.root
        }
        binding.cbSaveCard.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck)
                binding.layoutSaveCardInfo.expand()
            else
                binding.layoutSaveCardInfo.collapse()
        }

        return binding.root
    }

    /**
     * Dismisses any loader still shown so it does not stay on screen after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        getLoader()?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view event is logged again each time the dialog returns to
        // the foreground.
        AnalyticsTracker.getInstance().logViewEvent("Credit Card", analyticsBundle)
    }

    companion object {
        /**
         * The callbacks go to the constructor and the rest into the arguments; this class reads
         * none of programId, fees or currency.
         */
        fun newInstance(
            isChangePayment: Boolean,
            apiKey: String,
            onSuccess: (Token, Boolean, String) -> Unit,
            onStripeSuccess: (StripeToken, Boolean) -> Unit,
            ccData: CreditCard,
            programId: String,
            fees: MutableList<FeesResponse>,
            currencyCode: String
        ) = CreditCardDialog(onSuccess, onStripeSuccess).apply {
            arguments = bundleOf(
                "arg_change_payment" to isChangePayment,
                "api_key" to apiKey,
                "data-cc" to ccData,
                "arg_programId" to programId, "arg_fee" to fees.toArrayList(),
                "arg-currency" to currencyCode
            )
        }
    }

}
