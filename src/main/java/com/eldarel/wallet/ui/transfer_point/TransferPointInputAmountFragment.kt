/*
 * Collects the amount and an optional memo for a point transfer, showing recipient and
 * sender-wallet details read from a view model shared across the activity. Amount text flows into
 * that view model, and its amountState and conversion flows set the field background, the transfer
 * button's enabled state and the info icon. A transfer click validates through the view model and
 * then launches the PIN screen. On PIN success it logs analytics, finishes the activity and
 * navigates to the success screen. A floating popup about the converted amount opens from the info
 * icon and closes on outside touches or when the keyboard opens, with a one-second cooldown after
 * each dismissal.
 */
package com.eldarel.wallet.ui.transfer_point

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.chip.Chip
import com.eldarel.common.model.network.response.ResponseTransferProcess
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.FloatingPopupView
import com.eldarel.wallet.databinding.FragmentTransferPointInputAmountBinding
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.ui.pin.PinContract.PinInput
import com.eldarel.wallet.ui.pin.PinContract.PinResult.PinSuccess
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.deeplink.DeeplinkFormatter
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.PriceFormatter
import app.ui2.SoftKeyboard
import app.ui2.TextFormatter
import app.ui2.addThousandsSeparator
import app.ui2.setOnSafeClickListener
import app.ui2.showStateForFragment
import app.carddetail.TransferPointRepo.RecipientRequest
import app.wallet.model2.RequestState
import java.util.Locale

class TransferPointInputAmountFragment : BaseFragment(R.layout.fragment_transfer_point_input_amount) {

    /**
     * Activity-scoped, so recipient, wallet, query and amount values are shared with other
     * fragments of the same activity and outlive this fragment.
     */
    private val viewModel by activityViewModels<TransferPointViewModel>()
    private val binding by viewBinding(FragmentTransferPointInputAmountBinding::bind)

    /**
     * Registered as a field initializer, so it exists before the fragment is created. Non-success
     * PIN results and responses other than ResponseTransferProcess are ignored.
     */
    private val pinLauncher =
        registerForActivityResult(PinContract()) { result ->
            if (result is PinSuccess) {
                when (val response = result.response) {
                    is ResponseTransferProcess -> {
                        AnalyticsTracker.instance.logEvent("transfer_point_success", bundleOf().apply {
                            putAll(AnalyticsTracker.EventBundles.userBundle(viewModel.userFlow.value))
                            putAll(AnalyticsTracker.EventBundles.cardBundle(viewModel.cardDetail.value))
                            putString("sender_wallet_id", viewModel.selectedWallet.value?.walletId)
                            putString("receiver_wallet_id", viewModel.recipient.value?.walletId)
                            putString("receiver_program_name", viewModel.recipient.value?.programName)
                            // Falls back to -1.0 when no amount is set, so the event always
                            // carries an amount key.
                            putDouble("amount", viewModel.amount.value ?: -1.0)
                        })
                        // Replaces the recipient image in the response with the recipient's
                        // iconUrl from the view model, so the success screen shows that icon. A
                        // null recipient stays null.
                        val shown = response.copy(recipient = response.recipient?.copy(image = viewModel.recipient.value?.iconUrl))
                        (activity?.application as TadaApp).clearForceRefresh()
                        activity?.finish()
                        navigate(
                            R.id.action_transfer_point_input_amount_to_payment_successful,
                            PaymentSuccessActivity.createTransferArgs(shown, viewModel.recipientQuery.value is RecipientRequest.PhoneRecipientRequest)
                        )
                    }
                }
            }
        }

    // Dismisses the popup once the soft keyboard opens.
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Treats the keyboard as open on either signal: the IME insets report it visible, or the
        // root view is shorter than its root view by more than a tenth of the decor view's bottom.
        // Example: a bottom of 2000 gives a threshold of 200, so a root view of 2000 and a root of
        // 1700 differ by 300 and count as open.
        val isKeyboardVisible = ViewCompat.getRootWindowInsets(binding.root)
            ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        val threshold = requireActivity().window.decorView.bottom / 10
        if (binding.root.rootView.height - binding.root.height > threshold || isKeyboardVisible) {
            // The safe call matters here because hidePopup asserts popupView is non-null.
            if (popupView?.isActivated == true) hidePopup()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shared view model outlives this fragment, so the amount input, parsed amount and
        // memo are reset each time the fragment is created.
        viewModel.run {
            amountInput.value = null
            amount.value = null
            memo.value = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.initToolbar(getString(R.string.point_transfer_transfer_amount), false, Gravity.START)

        // Null name, card or phone values become empty strings. The card number is grouped in
        // fours only when the lookup was by card, and the phone is shown unmasked only when the
        // lookup was by phone. Otherwise both are masked.
        viewModel.recipient.value?.run {
            val maskedName = customerName?.let { TextFormatter.run { it.maskWords() } } ?: ""
            binding.tvRecipientName.text = getString(R.string.point_transaction_transaction_by, maskedName)

            val rawNumber = cardNumber ?: ""
            binding.tvRecipientCardNumber.text = when (viewModel.recipientQuery.value) {
                is RecipientRequest.CardRecipientRequest -> DeeplinkFormatter.run { rawNumber.groupCharacters(4) }
                else -> TextFormatter.run { rawNumber.maskCardNumber() }
            }

            val rawPhone = phoneNumber ?: ""
            binding.tvRecipientPhone.text = when (viewModel.recipientQuery.value) {
                is RecipientRequest.PhoneRecipientRequest -> rawPhone
                else -> TextFormatter.run { rawPhone.maskAllButLast4() }
            }
        }

        viewModel.selectedWallet.value?.run {
            val title = PriceFormatter.format(
                isPoint = isPoint,
                isStamp = isStamp,
                amount = amount
            )
            binding.tvBalance.text = getString(R.string.point_transaction_your_balance, title)

            // Points are checked before stamps, so a wallet flagged as both shows the points
            // suffix. A currency wallet hides the suffix.
            when {
                isPoint -> {
                    binding.tvAmountFormSuffix.text = getString(R.string.label_pts).uppercase(Locale.ROOT)
                    binding.tvAmountFormSuffix.show()
                }
                isStamp -> {
                    binding.tvAmountFormSuffix.text = getString(R.string.label_stamps).uppercase(Locale.ROOT)
                    binding.tvAmountFormSuffix.show()
                }
                else -> {
                    binding.tvAmountFormSuffix.hide()
                }
            }
        }

        viewModel.amountState.collectIn(viewLifecycleOwner.lifecycleScope) {
            // Each emission disables the button and hides the info icon first. Only AmountValid
            // re-enables the button here, and the conversion collector below may enable it and
            // show the icon again.
            binding.bTransfer.isEnabled = false
            binding.ivRecipientReceiveAmountInfo.hide()
            when(it) {
                TransferPointViewModel.AmountState.AmountEmpty -> {
                    applyFieldBackground(binding.etAmountWrapper, binding.etAmount.hasFocus(), false)
                }
                TransferPointViewModel.AmountState.AmountInvalid -> {
                    // The error background is applied whether or not the field has focus.
                    applyFieldBackground(binding.etAmountWrapper, binding.etAmount.hasFocus(), true)
                }
                TransferPointViewModel.AmountState.AmountValid -> {
                    applyFieldBackground(binding.etAmountWrapper, binding.etAmount.hasFocus(), false)
                    binding.bTransfer.isEnabled = true
                }
            }
        }

        binding.etAmount.addThousandsSeparator()
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke disables the button until a new amountState or conversion result
                // re-enables it.
                binding.bTransfer.isEnabled = false
                viewModel.amountInput.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Gaining focus always shows the active background. Losing focus keeps the error
        // background while the view model reports an amount error.
        binding.etAmount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                applyFieldBackground(binding.etAmountWrapper, true, false)
                // The scroll is delayed by 250 ms, and scrollToField drops it if the fragment is
                // no longer resumed by then.
                binding.etAmount.postDelayed({ scrollToField(binding.etAmount) }, 250)
            } else if (!viewModel.hasAmountError()) {
                applyFieldBackground(binding.etAmountWrapper, false, false)
            }
        }

        // Setup memo input
        binding.etMessage.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            // Appends a 160-character limit to the field's existing filters instead of replacing
            // them.
            filters = filters + InputFilter.LengthFilter(160)
        }
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts down from the same 160 limit. Example: 40 typed characters show 120
                // remaining.
                val remaining = 160 - (s?.length ?: 0)
                binding.tvMessageCounter.setText(getString(R.string.display_count_chars_remaining, remaining.toString()))
                viewModel.memo.value = s.toString()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etMessage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etMessage.postDelayed({ scrollToField(binding.etMessage) }, 250)
            }
            // The memo field never enters the error state; it only switches between active and
            // default.
            applyFieldBackground(binding.etMessage, hasFocus, false)
        }
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                SoftKeyboard.hideKeyboard(activity)
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the keyboard is hidden.
            false
        }

        // Setup memo suggestion chips
        binding.tvMessageCounter.text = getString(R.string.display_count_chars_remaining, "160")
        // Uses only the first checked chip. Its text is appended with a separating space unless
        // the memo is blank. Example: "Thanks" plus chip "Lunch" becomes "Thanks Lunch".
        binding.cgMessageSuggestions.setOnCheckedStateChangeListener { group, checkedIds ->
            val id = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
            val chip = group.findViewById<Chip>(id) ?: return@setOnCheckedStateChangeListener
            val current = binding.etMessage.text.toString()
            val separator = if (current.isBlank()) "" else " "
            binding.etMessage.append("$separator${chip.text}")
        }

        binding.ivRecipientReceiveAmountInfo.setOnClickListener {
            val isKeyboardVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true

            // With the keyboard open, it is hidden first and the popup waits 300 ms. The popup is
            // then shown only if the fragment is still resumed.
            if (isKeyboardVisible) {
                SoftKeyboard.hideKeyboard(activity)
            }

            fun showPopup() {
                // The touch listener below dismisses the popup on any touch outside it, including
                // a tap on this icon. The one-second cooldown stops that same tap from reopening
                // it. The initial -1 never blocks the first show.
                if (System.currentTimeMillis() - lastPopupDismissedAt < 1_000L) return

                val selectedWallet = viewModel.selectedWallet.value
                // Both labels fall back to "0" when there is no wallet, when the formatter returns
                // null, or when the conversion is not a Success.
                val amountLabel = selectedWallet?.let { tp ->
                    formatAmount(viewModel.amount.value ?: 0.0, tp.isPoint, tp.isStamp) ?: "0"
                } ?: "0"

                val convertedLabel = (viewModel.conversion.value as? RequestState.Success)?.data?.let { conversion ->
                    formatAmount(
                        conversion.convertedAmount ?: 0.0,
                        conversion.isPoint(),
                        conversion.isStamp == true
                    )
                } ?: "0"

                // Kept in popupView so the touch interceptor and keyboard listener can dismiss it.
                popupView = FloatingPopupView.show(
                    requireActivity(),
                    binding.ivRecipientReceiveAmountInfo,
                    getString(R.string.point_transaction_calculate_discount, amountLabel, convertedLabel),
                    lifecycleOwner = viewLifecycleOwner
                )
            }

            if (isKeyboardVisible) {
                binding.root.postDelayed({ if (isResumed) showPopup() }, 300)
            } else {
                showPopup()
            }
        }

        binding.bTransfer.setOnSafeClickListener {
            SoftKeyboard.hideKeyboard(activity)
            // On success the state carries a pair of user and prepared request. The PIN screen
            // receives the user's email, the parsed phone when present, and the request. States
            // other than Success and Error are ignored.
            viewModel.validateTransfer { state ->
                if (state is RequestState.Success) {
                    val user = state.data.first
                    val request = state.data.second
                    pinLauncher.launch(
                        PinInput(
                            user.email,
                            user.phone?.let { PhoneNumber.parse(it) },
                            request
                        )
                    )
                } else if (state is RequestState.Error) {
                    showStateForFragment(state.error)
                }
            }
        }

        // Touches outside the popup's hit rect dismiss it. Returning false never consumes the
        // touch, so the tapped view still handles it.
        binding.root.onInterceptTouchListener = {
            popupView?.let { popup ->
                val rect = Rect()
                popup.getHitRect(rect)
                if (!rect.contains(it.x.toInt(), it.y.toInt())) hidePopup()
            }
            false
        }

        viewModel.conversion.collectIn(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is RequestState.Success -> {
                    val originalAmount = viewModel.amount.value
                    val conversion = it.data
                    val resultAmount = conversion?.convertedAmount ?: 0.0
                    // The receive amount reads "0" unless both an entered amount and conversion
                    // data exist.
                    val title = if (originalAmount != null && conversion != null) {
                        PriceFormatter.format(
                            isPoint = conversion.isPoint(),
                            isStamp = conversion.isStamp == true,
                            amount = resultAmount
                        ) ?: "0"
                    } else "0"
                    binding.tvRecipientReceiveAmount.text = title
                    // The button is enabled only for a set amount with a positive converted
                    // result. The info icon appears only when the converted value differs from the
                    // entered one, for example 100 entered and 95 received.
                    if (originalAmount != null && resultAmount > 0) {
                        binding.bTransfer.isEnabled = true
                        if (resultAmount != originalAmount) {
                            binding.ivRecipientReceiveAmountInfo.show()
                        }
                    }
                }
                is RequestState.Error -> showStateForFragment(it.error)
                else -> {}
            }
        }
    }

    /**
     * Points take priority over stamps. Anything else is formatted as currency, and a null return
     * lets callers substitute "0".
     */
    private fun formatAmount(amount: Double, isPoint: Boolean, isStamps: Boolean): String? {
        return when {
            isPoint -> PriceFormatter.formatPoints(amount, title = getString(R.string.common_title_points))
            isStamps -> PriceFormatter.formatStamps(amount)
            else -> PriceFormatter.formatCurrency(amount)
        }
    }

    override fun onStart() {
        // Added in onStart and removed in onStop, so keyboard checks run only while the fragment
        // is visible. The listener is a field so the same instance can be removed.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        super.onStart()
    }

    override fun onStop() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onStop()
    }

    private var popupView: FloatingPopupView? = null
    /**
     * -1 means no popup has been dismissed yet.
     */
    private var lastPopupDismissedAt: Long = -1

    private fun hidePopup() {
        // Requires popupView to be non-null; every caller checks it first. The dismissal time
        // recorded next feeds the one-second reopen cooldown.
        popupView!!.removeFromParent().also { popupView = null }
        lastPopupDismissedAt = System.currentTimeMillis()
    }

    private fun applyFieldBackground(field: View, hasFocus: Boolean, isInvalid: Boolean) {
        // Error wins over focus, and focus wins over the default. Only the default state applies
        // the secondary tint; the other two clear it so the drawable's own colours show.
        when {
            isInvalid -> {
                field.setBackgroundResource(R.drawable.wallet_bordered_main_rounded_error_bg)
                field.backgroundTintList = null
            }
            hasFocus -> {
                field.setBackgroundResource(R.drawable.wallet_bordered_main_rounded_active_bg)
                field.backgroundTintList = null
            }
            else -> {
                field.setBackgroundResource(R.drawable.wallet_bordered_main_rounded_default_bg)
                field.backgroundTintList = requireContext().getColorStateList(R.color.secondary)
            }
        }
    }

    private fun scrollToField(field: EditText) {
        // Guards the delayed callers, which may fire after the fragment has paused.
        if (!isResumed) return
        binding.scrollView.scrollTo(0, field.top)
    }

    companion object
}
