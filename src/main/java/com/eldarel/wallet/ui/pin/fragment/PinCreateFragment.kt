/*
 * Collects a new PIN as the first step of PIN creation. The base class inflates the layout, and a
 * view binding wraps it; once the view exists, the title and info text follow the activity-scoped
 * view model's action, and the keyboard is raised after a delay. Six typed characters are stored
 * in the shared view model before navigating to confirmation.
 */
package com.eldarel.wallet.ui.pin.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentPinInputBinding
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.pin.PinViewModel
import app.ui2.AnalyticsTracker
import app.ui2.SoftKeyboard
import by.kirich1409.viewbindingdelegate.viewBinding
class PinCreateFragment : BaseFragment(R.layout.fragment_pin_input) {
    /**
     * Scoped to the activity, so newPin written here stays in the same instance that other
     * fragments of this activity receive.
     */
    private val viewModel by viewModels<PinViewModel>(ownerProducer = { requireActivity() })
    private val binding by viewBinding(FragmentPinInputBinding::bind)

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    private fun FragmentPinInputBinding.focusPinInput() {
        // The delayed post can run after the fragment has left the resumed state, in which case no
        // keyboard is shown.
        if (!isResumed) return
        SoftKeyboard.showKeyboard(etInputPin)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentPinInputBinding.bind(
        super.onCreateView(inflater, container, savedInstanceState)!!
    ).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)

        logoImage.setOnClickListener { onBackClick(it) }

        // Only SetupPinAction gets the create strings and the analytics event; every other action
        // gets the generic PIN strings.
        val setupPinAction = viewModel.action == PinActivity.PinAction.SetupPinAction
        infoText.setText(if (setupPinAction) R.string.pin_create_info else R.string.pin_info)
        titleText.setText(if (setupPinAction) R.string.pin_create_title else R.string.pin_title)

        etInputPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val codeString = s?.toString()
                // A complete six-digit PIN moves on to the confirmation step.
                if (codeString != null && codeString.length == 6) {
                    // Clearing fires this watcher again with empty text, which fails the length
                    // check, so there is no second navigation; codeString was copied beforehand,
                    // so all six characters are kept.
                    s?.clear()
                    viewModel.newPin = codeString
                    navigate(R.id.action_pinCreate_to_pinCreateConfirm)
                }
            }
        })

        etInputPin.postDelayed({ focusPinInput() }, 250)

        if (setupPinAction) {
            AnalyticsTracker.instanceLazy.logEvent("view_change_pin")
        }
    }
}
