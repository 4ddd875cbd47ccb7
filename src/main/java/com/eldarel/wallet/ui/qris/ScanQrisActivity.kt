/*
 * Hosts the QRIS scanning navigation graph for one card and picks its start screen from that
 * card's detail. onCreate finishes at once with an error toast when the view model's card number
 * is blank. Otherwise it sets the layout and waits for the first non-null card detail. A detail
 * with hasQrisExchange true starts at the confirmation screen, and any other starts at the consent
 * screen with the card number as arguments. The welcome sheet opens on top whenever the view
 * model's UI preference check returns false.
 */
package com.eldarel.wallet.ui.qris

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScanQrisActivity : HiltScanQrisActivity() {

    private val viewModel: ScanQrisViewModel by viewModels()

    /**
     * Resolved lazily, on first use inside the collector, because the nav host fragment exists
     * only after setContentView has inflated the layout.
     */
    private val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before setContentView, so an activity without a card number never inflates its
        // layout or touches the navigation graph.
        if (viewModel.cardNumber.isBlank()) {
            showToast(this, R.string.default_error_message)
            finish()
            return
        }

        setContentView(R.layout.activity_scan_qris)

        lifecycleScope.launch {
            viewModel.cardDetailFlow.filterNotNull().collect { currentDetail ->
                val graph = navController.navInflater.inflate(R.navigation.scan_qris_nav)

                // Compared with true so that both false and null take the consent path.
                if (currentDetail.hasQrisExchange == true) {
                    graph.setStartDestination(R.id.fragment_confirmation)
                    navController.graph = graph
                } else {
                    graph.setStartDestination(R.id.fragment_doku_consent)
                    navController.setGraph(graph, DokuConsentFragment.createArguments(viewModel.cardNumber))
                }

                // reset the view model state whenever the confirmation screen is reached
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    if (destination.id == R.id.fragment_confirmation) {
                        viewModel.inquiryResponse = null
                    }
                }

                if (!viewModel.isUiPrefEnabled()) {
                    navController.navigate(
                            R.id.welcome_bottom_sheet,
                            WelcomeBottomSheet.createArgs(WelcomeBottomSheet.SheetType.SCAN_QRIS)
                    )
                }

                // the graph is set up only once, from the first card detail
                coroutineContext.job.cancel()
            }
        }
    }

    companion object {
        fun createIntent(context: Context, cardNumber: String?) =
                Intent(context, ScanQrisActivity::class.java).apply {
                    // The card number may be null; it is stored under this key as given.
                    putExtra("ARG_CARD_NUMBER", cardNumber)
                }
    }
}
