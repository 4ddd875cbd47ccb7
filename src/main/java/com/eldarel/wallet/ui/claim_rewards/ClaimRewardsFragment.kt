/*
 * Runs a form for claiming reward points: the user picks a purchase location, enters a transaction
 * reference and, for some locations, a second value, then submits. Location loading and submission
 * go through the view model with callbacks, and each callback state toggles the loading UI. Every
 * change of the view model's selected location re-runs one collector, which rebuilds labels,
 * hints, help links and the second input, and clears both fields. Text watchers copy input into
 * the view model, its validity flow enables the submit button, and the view model is activity
 * scoped, so selection and input live beyond this view.
 */
package com.eldarel.wallet.ui.claim_rewards

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentClaimRewardsBinding
import com.eldarel.wallet.ui.authentication.LockedFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setClickableSpan
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import app.events3.EventBus
import util.EmptyHolder
import app.datasource.flow.collectIn
import app.ui2.ChipHelper
import app.ui2.KeyboardHelper
import app.ui2.NumberFormatter
import app.ui2.getColorValue
import app.ui2.showErrorForFragment
import app.ui2.stripPriceFormatting
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.bottomsheet.OptionPickerSheet
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class ClaimRewardsFragment : BaseFragment(R.layout.fragment_claim_rewards) {
    private val binding by viewBinding(FragmentClaimRewardsBinding::bind)
    /**
     * Scoped to the activity, so this state is shared with any other screen in the same activity
     * that asks for this view model.
     */
    private val viewModel by activityViewModels<ClaimRewardsViewModel>()
    private var textWatcher: TextWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(R.string.feature_claim_rewards_title, titleGravity = Gravity.START)

        binding.titleText.setTextColor(
            ChipHelper.createColorStateList(
                requireContext().getColorValue(R.color.shade_600),
                requireContext().getColorValue(R.color.shade_400),
            )
        )
        binding.titleText.setOnClickListener {
            clearEditFocus()

            val locations = viewModel.locations.value

            // With zero or one location there is nothing to choose, so no picker opens; the title
            // is also disabled in that case by updateLoadingState and the location callback.
            if (locations.size < 2) return@setOnClickListener

            // indexOf gives -1 when nothing is selected or the selection is not in the list, so
            // the picker then starts on the first row; for locations [A, B, C] with a null
            // selection the index is 0.
            val currentIndex = locations.indexOf(viewModel.selectedLocation.value).let { if (it == -1) 0 else it }

            val config = OptionPickerSheet.PickerOptions(
                currentIndex,
                getString(R.string.feature_claim_rewards_picker_title),
                OptionPickerSheet.SearchConfig(getString(R.string.feature_search)),
                false,
                requireContext().getColorValue(R.color.primary_500),
                requireContext().getColorValue(R.color.neutral_200),
                3,
                true,
            )

            // Rows keep the order of locations, so a picked position maps straight back to a
            // location by index.
            val default = locations.map { OptionPickerSheet.OptionItem(it.iconResId, label = it.label) }

            // A null position means nothing was picked, and the selection stays. getOrNull reads
            // the list again at pick time, so an out-of-range position sets null, which the form
            // collector ignores.
            OptionPickerSheet.newInstance(config, default) { positionSelected ->
                if (positionSelected != null) viewModel.selectedLocation.value = viewModel.locations.value.getOrNull(positionSelected)
            }.show(childFragmentManager, "Select Purchase Location")
        }

        // Without a link movement method the clickable "learn more" span in this text would not
        // react to taps.
        binding.errorText.movementMethod = LinkMovementMethod.getInstance()
        binding.etTransactionNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke is copied into recipient, and the field is redrawn with the
                // default error=false, which clears any red error background while the user types.
                viewModel.recipient.value = sequence.toString()
                setFieldError(binding.etTransactionNumber)
            }

            override fun afterTextChanged(sequence: Editable?) {

            }
        })
        // A blank field shows as an error only after focus leaves it: tapping in and out without
        // typing gives hasFocus false and isContentValid false, so error is true and the subtitle
        // shows.
        binding.etTransactionNumber.setOnFocusChangeListener { _, hasFocus ->
            val isContentValid = binding.etTransactionNumber.text.isBlank().not()
            val hasFocusOrCompletedContent = hasFocus || isContentValid

            // The scroll runs 250 ms later, and the isResumed check skips it if the fragment is no
            // longer resumed by then.
            if (hasFocus) binding.etTransactionNumber.postDelayed({
                if (!isResumed) return@postDelayed
                binding.scrollView.scrollTo(0, binding.errorText.top)
            }, 250)

            binding.etTransactionNumberSubtitleText.setVisibilityIf({ !hasFocus && !isContentValid })
            setFieldError(
                binding.etTransactionNumber,
                error = !hasFocusOrCompletedContent,
            )
        }

        binding.footerText.movementMethod = LinkMovementMethod.getInstance()
        binding.etTotalPaymentOrUniqueCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val value = sequence.toString()

                // Price formatting is stripped only when the input type is exactly
                // TYPE_CLASS_NUMBER; the Alfamart setup switches the field to text, so a unique
                // code is stored as typed.
                if (binding.etTotalPaymentOrUniqueCode.inputType == InputType.TYPE_CLASS_NUMBER) viewModel.extraInfo.value = value.stripPriceFormatting()
                else viewModel.extraInfo.value = value

                setFieldError(binding.etTotalPaymentOrUniqueCode)
            }

            override fun afterTextChanged(sequence: Editable?) {}
        })
        binding.etTotalPaymentOrUniqueCode.setOnFocusChangeListener { _, hasFocus ->
            val isContentValid = binding.etTotalPaymentOrUniqueCode.text.isBlank().not()
            val hasFocusOrCompletedContent = hasFocus || isContentValid

            if (hasFocus) binding.etTotalPaymentOrUniqueCode.postDelayed({
                if (!isResumed) return@postDelayed
                binding.scrollView.scrollTo(0, binding.etTotalPaymentOrUniqueCode.bottom)
            }, 250)

            binding.etTotalPaymentOrUniqueCodeSubtitleText.setVisibilityIf({ !hasFocus && !isContentValid })
            setFieldError(
                binding.etTotalPaymentOrUniqueCode,
                error = !hasFocusOrCompletedContent,
            )
        }
        // Handle keyboard Done action
        binding.etTotalPaymentOrUniqueCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideKeyboard(requireActivity())
                // Clearing focus also fires the focus listener above, so a blank field is flagged
                // as an error at this point.
                binding.etTotalPaymentOrUniqueCode.clearFocus()
            }
            false // Return false to allow default behavior
        }

        binding.submitButton.setOnClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())

            // The callback receives a Loading state and then a result state, and each call
            // switches the loading UI on or off.
            viewModel.claimRewards { state ->
                updateLoadingState(state is RequestState.Loading)
                if (state !is RequestState.Loading) {
                    binding.scrollView.smoothScrollTo(0, 0)

                    // Re-emit the selected location so the form is set up again
                    val selectedLocation = viewModel.selectedLocation.value
                    // Assigning null first makes the value differ before the old location goes
                    // back, so the collector runs again and clears both inputs; the collector
                    // itself skips the null.
                    viewModel.selectedLocation.value = null
                    viewModel.selectedLocation.value = selectedLocation
                }
                when (state) {
                    is RequestState.Success -> {
                        // A missing point value shows as "-" in the success message; otherwise the
                        // number is formatted by NumberFormatter.
                        val points = if (state.data.point == null) "-" else NumberFormatter.formatDecimal(state.data.point!!)
                        binding.appToastView.showSuccess(
                            message = getString(R.string.feature_claim_rewards_success_msg, points, state.data.name),
                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.shade_ic_bag)
                        )
                    }

                    is RequestState.Error -> {
                        var handled: Boolean? = null
                        showErrorForFragment(state.error, onErrorResponse = { errorResponse ->
                            val lockedUntil = errorResponse?.error?.data?.lockedUntil
                            val currentTime = errorResponse?.error?.data?.currentTime

                            when {
                                // An error carrying both a lock end time and a current time means
                                // claiming is locked: an EmptyHolder event is posted and the app
                                // moves to the locked screen with both times. Any other error
                                // shows the server message, or a generic text when there is none.
                                !lockedUntil.isNullOrBlank() && !currentTime.isNullOrBlank() -> {
                                    EventBus.post(EmptyHolder)
                                    navigate(
                                        R.id.action_claimRewardsFragment_to_lockedFragment,
                                        LockedFragment.createArguments(requireContext(), lockedUntil, currentTime, LockedFragment.LockSource.CLAIM_REWARDS)
                                    )
                                }

                                else -> {
                                    binding.appToastView.showError(errorResponse?.displayMessage() ?: getString(R.string.app_error_desc))
                                    handled = true
                                }
                            }
                        })

                        if (handled == false) {
                            lifecycleScope.launch {
                                delay(3500)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // The whole form depends on the location, so everything below is rebuilt on each non-null
        // selection.
        viewModel.selectedLocation.collectIn(viewLifecycleOwner.lifecycleScope) { location ->
            if (location == null) return@collectIn

            binding.titleText.text = location.label

            // These defaults stay for Tokopedia and Shopee. Only the else branch, which covers
            // every other location including Alfamart, switches to the unique code wording.
            var hint = getString(R.string.total_payment)
            var extraInfoHint = getString(R.string.label_hint_eg, "100.000")

            var secondLabel: String
            var secondHint: String

            when (location) {
                is PurchaseLocation.Tokopedia -> {
                    secondLabel = getString(R.string.label_invoice_number)
                    secondHint =
                        getString(R.string.feature_claim_rewards_form_number_hint_tokopedia)
                }

                is PurchaseLocation.Shopee -> {
                    secondLabel =
                        getString(R.string.label_claim_rewards_order_id)
                    secondHint =
                        getString(R.string.feature_claim_rewards_form_number_hint_shopee)
                }

                else -> {
                    secondLabel =
                        getString(R.string.transaction_number)
                    secondHint =
                        getString(R.string.feature_claim_rewards_form_number_hint_alfamart)

                    hint =
                        getString(R.string.label_unique_code)
                    extraInfoHint = getString(R.string.feature_claim_rewards_form_code_hint_alfamart)
                }
            }

            binding.secondLabel.text = secondLabel

            val learnMoreText = getString(R.string.feature_claim_rewards_learn_more)
            // The help sentence uses the lowercased field label, and setClickableSpan makes the
            // "learn more" part a link to the instruction screen for this location.
            binding.errorText.text = SpannableString(
                getString(R.string.feature_claim_rewards_help_text, secondLabel.lowercase()) + " " + learnMoreText
            ).setClickableSpan(
                clickable = learnMoreText,
                isUnderlined = false,
                isBold = true,
                color = requireContext().getColorValue(R.color.link_color),
                onClick = {
                    navigate(
                        R.id.action_claimRewardsFragment_to_claimRewardsInstructionFragment,
                        ClaimRewardsInstructionFragment.createArguments(location),
                    )
                }
            )

            binding.etTransactionNumber.hint = secondHint
            // Clearing the text fires onTextChanged, so recipient in the view model is reset to an
            // empty string as well.
            binding.etTransactionNumber.setText("")

            binding.hintText.text = hint
            binding.footerText.text = SpannableString(
                getString(R.string.feature_claim_rewards_help_text, hint.lowercase()) + " " + learnMoreText
            ).setClickableSpan(
                learnMoreText,
                false,
                true,
                requireContext().getColorValue(R.color.link_color)
            ) {
                navigate(
                    R.id.action_claimRewardsFragment_to_claimRewardsInstructionFragment,
                    ClaimRewardsInstructionFragment.createArguments(location),
                )
            }

            // Purchase Amount Input
            if (location is PurchaseLocation.Alfamart) {
                binding.etTotalPaymentOrUniqueCode.removeTextChangedListener(textWatcher)
                textWatcher = null

                // Any length limit is removed so a unique code of any length fits, while every
                // other input filter on the field is kept.
                val filteredFilters = binding.etTotalPaymentOrUniqueCode.filters
                    .filterNot { it is InputFilter.LengthFilter }
                    .toTypedArray()
                binding.etTotalPaymentOrUniqueCode.filters = filteredFilters
                // Text input makes onTextChanged skip stripPriceFormatting, so a code is stored
                // without change.
                binding.etTotalPaymentOrUniqueCode.inputType = InputType.TYPE_CLASS_TEXT

                binding.lytTotalPayment.show()
            } else {
                binding.lytTotalPayment.hide()
            }
            binding.etTotalPaymentOrUniqueCode.hint = extraInfoHint
            // As with the first field, this clear also resets extraInfo through the watcher.
            binding.etTotalPaymentOrUniqueCode.setText("")

            binding.firstIcon.setImageResource(location.iconResId)

            // The extra icon is optional. Without it the instruction image section is hidden and
            // the old drawable is cleared, so no icon from a previous location stays on screen.
            val extraIcon = location.extraIconResId
            if (extraIcon == null) {
                binding.secondIcon.setImageDrawable(null)
                binding.lytTransactionNumberInstructionImage.hide()
            } else {
                binding.lytTransactionNumberInstructionImage.show()
                binding.secondIcon.setImageResource(extraIcon)
            }
        }

        // updateLoadingState reads the same flag, so when loading ends the button goes back to the
        // current validity rather than simply enabled.
        viewModel.isInputValid.collectIn(viewLifecycleOwner.lifecycleScope) {
            binding.submitButton.isEnabled = it
        }

        // Locations are loaded once per view. Selecting the first one starts the form collector;
        // an empty list selects null, and the form is then left as it is.
        viewModel.getPurchaseLocation { state ->
            updateLoadingState(state is RequestState.Loading)
            when (state) {
                is RequestState.Success -> {
                    // The dropdown chevron and the clickable title appear only when there are at
                    // least two locations to choose between.
                    if (state.data.size >= 2) {
                        binding.subtitleText.text = getString(R.string.feature_claim_rewards_picker_title)
                        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.shade_ic_chevron_bottom, 0)

                        binding.titleText.isEnabled = true
                    } else {
                        binding.titleText.isEnabled = false
                    }

                    viewModel.selectedLocation.value = state.data.firstOrNull()
                }

                is RequestState.Error -> showErrorForFragment(state.error)

                else -> {}
            }
        }
    }

    /**
     * Called before the picker opens, so both fields lose focus and their focus listeners update
     * the error style and subtitles.
     */
    private fun clearEditFocus() {
        binding.etTransactionNumber.clearFocus()
        binding.etTotalPaymentOrUniqueCode.clearFocus()
    }

    /**
     * Every input is disabled while a request runs. Afterwards the title comes back only with two
     * or more locations, and the submit button only when the input is valid.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        binding.titleText.isEnabled = !isLoading && viewModel.locations.value.size >= 2

        binding.etTransactionNumber.isEnabled = !isLoading
        binding.etTotalPaymentOrUniqueCode.isEnabled = !isLoading

        binding.submitButton.isEnabled = !isLoading && viewModel.isInputValid.value

        // loader may be null, in which case only the enabled states change.
        if (isLoading) loader?.show() else loader?.dismiss()
    }

    /**
     * The order sets priority: error first, then focused, then normal. Only the normal style gets
     * the outline tint; the other two clear the tint so the drawable shows its own colours.
     */
    internal fun setFieldError(form: EditText, error: Boolean = false) {
        if (error) {
            form.setBackgroundResource(R.drawable.bg_edit_text_error)
            form.backgroundTintList = null
        } else if (form.hasFocus()) {
            form.setBackgroundResource(R.drawable.bg_edit_text_selected)
            form.backgroundTintList = null
        } else {
            form.setBackgroundResource(R.drawable.bg_edit_text_normal)
            form.backgroundTintList = requireContext().getColorStateList(R.color.outline_default)
        }
    }
}
