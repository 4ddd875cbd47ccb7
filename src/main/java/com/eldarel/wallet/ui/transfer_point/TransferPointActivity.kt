/*
 * Hosts the transfer-point flow in a navigation host and chooses its first screen from the view
 * model's button state for the WalletsLoaded event. If that state is not a recipient selection, it
 * shows a general error toast and closes before any layout is set. Otherwise it inflates the nav
 * graph, sets the start destination and assigns the graph to the controller. createIntent packs a
 * card number and a wallet list as launch extras.
 */
package com.eldarel.wallet.ui.transfer_point

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.model.TransferPoint
import com.eldarel.wallet.ui.transfer_point.TransferPointViewModel.ButtonState.SelectRecipient
import com.eldarel.wallet.ui.transfer_point.TransferPointViewModel.ButtonState.SelectRecipient.SingleRecipient
import com.eldarel.wallet.ui.transfer_point.TransferPointViewModel.ScreenEvent
import com.eldarel.wallet.utils.showToast

class TransferPointActivity : TransferPointActivityBase() {

    private val viewModel: TransferPointViewModel by viewModels()

    /**
     * This is lazy so the lookup runs only after setContentView has added ntf_container. If it ran
     * earlier, a null result would make the cast throw.
     */
    private val navController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.ntf_container) as NavHostFragment
        navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The state is resolved before any layout is inflated, so an invalid state exits cheaply.
        val buttonState = viewModel.resolveButtonState(ScreenEvent.WalletsLoaded)
        if (buttonState !is SelectRecipient) {
            showToast(this, R.string.error_message_general)
            finish()
            // finish() does not stop onCreate, so the return is needed to skip the setup below.
            return
        }

        setContentView(R.layout.transfer_point_activity)
        val navGraph = navController.navInflater.inflate(R.navigation.transfer_point_nav)
        // With a single wallet (already selected) the sender step is skipped and the flow opens
        // on the recipient's scan; with several the member picks the sender first.
        val startDestination = if (buttonState is SingleRecipient) {
            R.id.selectReceiverFragment
        } else {
            R.id.transferPointSelectSenderFragment
        }

        // The start destination must be set before the graph is assigned, because assigning the
        // graph navigates to its start destination.
        navGraph.setStartDestination(startDestination)
        navController.graph = navGraph
    }

    companion object {
        fun createIntent(
            context: Context,
            cardNumber: String?,
            availableWalletToTransferPoint: ArrayList<TransferPoint>
        ): Intent {
            return Intent(context, TransferPointActivity::class.java).apply {
                // cardNumber may be null; the extra is still written, holding null.
                putExtra("ARG_CARD_NUMBER", cardNumber)
                putExtra("ARG_WALLET_LIST", availableWalletToTransferPoint)
            }
        }
    }
}
