/*
 * Second PIN-entry step, where the user retypes the PIN chosen on the previous screen and it is
 * checked against `viewModel.newPin`. A text watcher waits for six or more characters, clears the
 * field and shows an error on a mismatch, and calls `pinCreateOrChange` on a match. The callback
 * from that call drives the loader and the outcome. On success a locked view model first
 * authenticates through `PinActivity`, then the PIN is saved and the activity finishes.
 * `finishWithResult` sets the activity result from `viewModel.action` before closing.
 */
package com.eldarel.wallet.ui.pin.fragment

import app.ui2.showError
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentPinInputBinding
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.pin.PinViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
class PinReenterFragment : BaseFragment(R.layout.fragment_pin_input) {

    private val binding by viewBinding(FragmentPinInputBinding::bind)
    /**
     * Scoped to the activity, so `newPin` and `action` set by earlier PIN screens in the same
     * activity are visible here.
     */
    private val viewModel: PinViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Loaded lazily from the activity context, so it is first built on the first mismatch, when
     * the fragment is attached.
     */
    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.shake)
    }

    /**
     * Goes back up the navigation graph, to the screen where the PIN was first entered.
     */
    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates the layout given to the constructor and `!!` requires that view.
        // The shared input layout is then given confirm-step texts.
        return FragmentPinInputBinding.bind(
            super.onCreateView(inflater, container, savedInstanceState)!!
        ).apply {
            logoImage.setOnClickListener(::onBackClicked)
            infoText.setText(R.string.pin_complete_message)
            titleText.setText(R.string.pin_confirm_subtitle)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once when the view is created; the watcher compares against this value, not later
        // changes to `newPin`.
        val pin = viewModel.newPin

        binding.etInputPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Each edit clears the error first, so typing again after a mismatch removes the
                // red state.
                setErrorState(false)

                val newValue = s?.toString()

                // A null text counts as length 0. Below six characters nothing happens. For
                // example, the sixth digit of "123456" against a stored "123456" goes on to create
                // the PIN, while "123457" clears the field.
                if ((newValue?.length ?: 0) >= 6) {
                    if (pin != newValue) {
                        // A mismatch empties the field so the whole PIN is retyped. Emptying runs
                        // this watcher again, which clears the error, so the error is set after it.
                        binding.etInputPin.setText("")
                        setErrorState(true)
                    } else {
                        // The callback can run once for each state: the first `when` toggles the
                        // loader, and the second acts only on Success or Error.
                        viewModel.pinCreateOrChange(newValue!!) { state ->
                            when (state) {
                                is PinViewModel.PinCreateState.Loading -> loader?.show()
                                else -> loader?.hide()
                            }

                            when (state) {
                                is PinViewModel.PinCreateState.Success -> {
                                    if (viewModel.isLocked) {
                                        // If the activity is not a `PinActivity`, the safe cast
                                        // yields null and the screen stays open without finishing.
                                        val pinActivity = (requireActivity() as? PinActivity)
                                        pinActivity?.authenticate {
                                            // Only a null authentication result saves the PIN
                                            // captured at view creation and finishes. Any other
                                            // value leaves the screen open.
                                            if (it == null) {
                                                viewModel.savePin(pin)
                                                finishWithResult()
                                            }
                                        }
                                    } else {
                                        finishWithResult()
                                    }
                                }
                                is PinViewModel.PinCreateState.Error -> {
                                    // The keyboard is hidden before the error is shown, so the
                                    // error is not covered.
                                    activity?.hideKeyboard()
                                    showError(state.networkState)
                                }
                                else -> { }
                            }

                        }
                    }
                }
            }
        })
        binding.etInputPin.requestFocus()
    }

    private fun finishWithResult() {
        // Other actions set no result, so the activity closes with the platform default result.
        when (viewModel.action) {
            PinActivity.PinAction.SetupPinAction -> activity?.setResult(Activity.RESULT_OK)
            PinActivity.PinAction.VerifyPinAction -> activity?.setResult(Activity.RESULT_OK)
            PinActivity.PinAction.ExternalVerifyAction -> activity?.setResult(Activity.RESULT_OK)
            else -> { }
        }
        activity?.hideKeyboard()
        activity?.finish()
    }

    /**
     * Called with false on every edit and with true after a mismatch. The shake animation plays
     * only in the error case.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            binding.etInputPin.startAnimation(shakeAnimation)
            binding.etInputPin.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red))
            binding.tvError.show()
        } else {
            binding.etInputPin.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red_inactive))
            binding.tvError.hide()
        }
    }
}
