/*
 * Starts and hosts the subscription fee payment flow inside a navigation host. Callers build the
 * launch intent with createIntent, which packs every value into one SubscriptionPaymentArgs entry
 * under the "arg-payment" extra. onCreate inflates the layout that holds the nav host, then
 * touches the view model and the nav controller so both exist right away. onBackPressed asks the
 * nav controller for the current screen, so leaving from the success screen reports RESULT_OK,
 * while any other screen uses the default back handling.
 */
package com.eldarel.wallet.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.payment.SubscriptionFeeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubscriptionPaymentActivity : SubscriptionPaymentActivityComponentBase() {

    /**
     * The view model is scoped to this activity, is created on first access and survives
     * configuration changes.
     */
    private val viewModel: SubscriptionFeeViewModel by viewModels()
    /**
     * This looks up the nav host in the activity's layout, so it must not be read before
     * setContentView has run.
     */
    private val navController by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            .let { (it as NavHostFragment).navController }
    }

    override fun onBackPressed() {
        // If the current destination is null, the id is null and the default back handling runs.
        when (navController.currentDestination?.id) {
            R.id.paymentSuccessFragment -> {
                // Only the success screen sets RESULT_OK. Backing out from any other step leaves
                // the activity's default result, RESULT_CANCELED.
                setResult(RESULT_OK)
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before the navController access below, because the nav host fragment only
        // exists once this layout is inflated.
        setContentView(R.layout.activity_subscription_payment)

        // Touch the lazy properties so they are created right away
        viewModel
        navController
    }


    companion object {
        fun createIntent(
            context: Context,
            subscription: SubscriptionProgram,
            programId: String,
            programName: String?,
            transactionType: String,
            source: String,
            customer: CustomerFormRequest,
            cardNo: String?,
            countryId: String?,
            merchantName: String?,
            currency: String?
        ): Intent {
            return Intent(context, SubscriptionPaymentActivity::class.java).apply {
                // Arguments are positional in the order of SubscriptionPaymentArgs's constructor,
                // not this function's parameters. So programName comes before source and
                // programId.
                putExtras(
                    bundleOf(
                        "arg-payment" to SubscriptionPaymentArgs(
                            subscription,
                            programName,
                            source,
                            programId,
                            transactionType,
                            customer,
                            cardNo,
                            countryId,
                            merchantName,
                            currency
                        )
                    )
                )
            }
        }
    }
}
