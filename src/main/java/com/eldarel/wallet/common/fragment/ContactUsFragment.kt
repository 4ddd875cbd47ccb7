/*
 * Builds a two-button contact panel. The first button dials a fixed number. The second opens a
 * merchant contact screen for the current user and card. Both read state from a view model shared
 * with the hosting activity.
 */
package com.eldarel.wallet.common.fragment

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.ContactActions
import app.ui.binding2.ControlPanelBinding
import app.ui2.dialPhone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactUsFragment : Fragment() {
    /**
     * Activity-scoped, so this fragment sees the same card and user the hosting screen loaded.
     */
    private val viewModel: CardDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ControlPanelBinding.inflate(inflater, container, false)

        binding.titleText.text = "5550100"
        binding.firstButton.setOnClickListener {
            binding.root.context.dialPhone("5550100")
        }

        binding.labelText.text = PhoneNumberUtils.formatNumber("+625550100100", "ID")
        binding.secondButton.setOnClickListener {
            // Read on the click thread before the coroutine starts; null if no card detail has
            // loaded.
            val cardDetail = viewModel.cardDetailModel.value?.cardDetail
            // Logging runs off the main thread, and opening the contact is posted back to Main
            // because it needs the activity.
            lifecycleScope.launch(Dispatchers.IO) {
                val user = viewModel.userFlow.value
                val phone = user?.phone
                var message: String? = null
                if (phone != null) {
                    val text = String.format(getString(R.string.label_this_is_my_phone_number), phone)
                    ContactActions.logMessage(requireContext(), "Chat with us", text)
                    message = "Chat with us"
                }
                launch(Dispatchers.Main) {
                    ContactActions.openMerchantContact(requireActivity(), user, cardDetail, message)
                }
            }
        }
        return binding.root
    }
}
