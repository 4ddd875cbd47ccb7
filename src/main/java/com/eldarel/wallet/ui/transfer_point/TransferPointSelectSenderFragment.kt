/*
 * Begins a transfer by showing the user's wallets. The wallet the user taps is stored in the
 * activity-scoped TransferPointViewModel, and the app then moves to recipient selection. The
 * wallet list comes from the view model's walletList flow and goes to TransferPointAdapter on each
 * emission while the view exists.
 */
package com.eldarel.wallet.ui.transfer_point

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentTransferPointSelectSenderBinding
import app.datasource.flow.collectIn
import by.kirich1409.viewbindingdelegate.viewBinding
class TransferPointSelectSenderFragment: BaseFragment(R.layout.fragment_transfer_point_select_sender) {
    private val binding by viewBinding(FragmentTransferPointSelectSenderBinding::bind)
    /**
     * Activity scope lets the recipient and confirm screens read the same selected wallet.
     */
    private val viewModel: TransferPointViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.initToolbar(getString(R.string.transfer_point), titleGravity = Gravity.START)

        val adapter = TransferPointAdapter {
            // The wallet is stored before navigating so the next screen sees it.
            viewModel.setSelectedWallet(it)
            navigate(R.id.action_transferPointSelectSenderFragment_to_transferPointSelectRecipientFragment)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // This runs in the view lifecycle's scope, so updates stop once the view is destroyed.
        viewModel.walletList.collectIn(viewLifecycleOwner.lifecycleScope) {
            adapter.setItems(items = it)
        }
    }
}
