/*
 * Hosts the claim-rewards navigation graph for one card: with a blank card id it shows an error
 * toast and finishes, otherwise it inflates the layout, sets the graph and, on first creation
 * only, opens the welcome sheet.
 */
package com.eldarel.wallet.ui.claim_rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.qris.WelcomeBottomSheet
import com.eldarel.wallet.utils.showToast

class ClaimRewardsActivity : ClaimRewardsBaseActivity() {

    private val viewModel by viewModels<ClaimRewardsViewModel>()
    /**
     * Lazy because the nav host fragment exists only after setContentView; resolving it earlier
     * would cast a null fragment and throw.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (viewModel.cardId.isBlank()) {
            showToast(this, R.string.message_error_something_went_wrong)
            finish()
            return
        }

        setContentView(R.layout.activity_claim_rewards)

        // Setup navigation
        navController.setGraph(R.navigation.claim_rewards_nav_graph)

        // A null bundle marks first creation, so recreation does not push a second welcome sheet.
        if (savedInstanceState == null && !viewModel.isUiEnabled) {
            navController.navigate(R.id.welcome_fragment, WelcomeBottomSheet.createArgs(WelcomeBottomSheet.SheetType.CLAIM_REWARDS))
        }
    }

    companion object {
        /**
         * A null cardId is stored as given.
         */
        fun createIntent(context: Context, cardId: String?): Intent {
            return Intent(context, ClaimRewardsActivity::class.java).apply {
                putExtra("ARG_CARD_ID", cardId)
            }
        }
    }
}
