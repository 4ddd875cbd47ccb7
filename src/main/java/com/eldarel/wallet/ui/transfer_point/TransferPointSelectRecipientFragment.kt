/*
 * Lists recipients for the current transfer so the user can pick one, then moves on to
 * confirmation. The fragment shares TransferPointViewModel with its activity, so the recipient
 * stored by setRecipient is visible to the next screen. The list comes from that model's
 * recipients flow. The identifier passed through createArguments becomes the toolbar title. Setup
 * stops early with a not-found toast when the identifier is missing or blank, or when the form
 * state is not enabled.
 */
package com.eldarel.wallet.ui.transfer_point

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import app.ui.binding2.RecyclerToolbarBinding
import com.eldarel.wallet.utils.showToast
import app.datasource.flow.collectIn
import by.kirich1409.viewbindingdelegate.viewBinding
class TransferPointSelectRecipientFragment: BaseFragment(R.layout.fragment_transfer_point_select_recipient) {

    private val viewModel: TransferPointViewModel by activityViewModels()
    private val binding by viewBinding(RecyclerToolbarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written by createArguments.
        val identifier = arguments?.getString("ARG_IDENTIFIER")
        // Asks the view model for the button state after a FormChanged event; only ButtonEnabled
        // counts as enabled.
        val isEnabled = viewModel.resolveButtonState(TransferPointViewModel.ScreenEvent.FormChanged) == TransferPointViewModel.ButtonState.ButtonEnabled
        // Without an identifier or an enabled form there is nothing to select from
        if (identifier.isNullOrBlank() || !isEnabled) {
            showToast(R.string.purchase_result_not_found)
            return
        }

        // The image acts as the back arrow and pops this destination.
        binding.imageView.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.titleText.setText(identifier)

        val adapter = RecipientAdapter { item ->
            viewModel.setRecipient(item)
            navigate(R.id.action_transferPointSelectRecipientFragment_to_transferPointConfirmFragment)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Collection runs in the view lifecycle's scope, which is cancelled when the view is
        // destroyed. Each emission replaces the whole list.
        viewModel.recipients.collectIn(viewLifecycleOwner.lifecycleScope) {
            adapter.submitItems(it)
        }
    }

    companion object {
        /**
         * The argument Bundle for this destination; pass it to navigation.
         */
        fun createArguments(identifier: String): Bundle = bundleOf(
            "ARG_IDENTIFIER" to identifier,
        )
    }
}
