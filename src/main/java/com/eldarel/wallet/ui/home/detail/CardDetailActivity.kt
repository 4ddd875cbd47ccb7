/*
 * Builds launch inputs for a card detail screen and hosts its navigation graph. Both companion
 * builders store the card number and landing flag, adding the wallet id only when it is non-blank.
 * onCreate inflates the layout, installs the card detail graph with the intent extras as start
 * arguments, and calls initialize only for landing launches.
 */
package com.eldarel.wallet.ui.home.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R

class CardDetailActivity : HiltCardDetailActivity() {
    companion object {
        const val ARG_AS_LANDING_ACTIVITY = "ARG_AS_LANDING_ACTIVITY"
        const val ARG_CARD_NUMBER = "ARG_CARD_NUMBER"
        const val ARG_WALLET_ID = "ARG_WALLET_ID"
        /**
         * Writes the same keys as createIntent, but into a Bundle and with no deep link.
         */
        fun createArguments(
            cardNumber: String,
            walletId: String? = null,
            asLandingActivity: Boolean = false
        ) = Bundle().apply {
            putString(ARG_CARD_NUMBER, cardNumber)
            putBoolean(ARG_AS_LANDING_ACTIVITY, asLandingActivity)
            // A null, empty or all-space wallet id leaves the key absent rather than stored.
            if (!walletId.isNullOrBlank()) {
                putString(ARG_WALLET_ID, walletId)
            }
        }

        fun createIntent(
            context: Context,
            cardNumber: String,
            walletId: String? = null,
            asLandingActivity: Boolean = false,
            deeplink: String? = null
        ): Intent {
            return Intent(context, CardDetailActivity::class.java).apply {
                putExtra(ARG_CARD_NUMBER, cardNumber)
                putExtra(ARG_AS_LANDING_ACTIVITY, asLandingActivity)
                if (!walletId.isNullOrBlank()) {
                    putExtra(ARG_WALLET_ID, walletId)
                }
                // The deep link goes under a literal key, not a companion constant.
                if (deeplink != null) {
                    putExtra("deep_link", deeplink)
                }
            }
        }
    }

    /**
     * Lazy, so read it only after setContentView; before that the lookup returns null and the cast
     * throws.
     */
    val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        (navHostFragment as NavHostFragment).navController
    }

    private val viewModel: CardDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_detail)
        val graph = navController.navInflater.inflate(R.navigation.card_detail_nav)
        navController.setGraph(graph, intent.extras)
        // Absent extras or an absent flag both read as false.
        if (intent.extras?.getBoolean(ARG_AS_LANDING_ACTIVITY) == true) {
            initialize()
        }
    }
}
