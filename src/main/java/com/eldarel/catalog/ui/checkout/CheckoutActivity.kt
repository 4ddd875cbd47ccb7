/*
 * Hosts the checkout navigation graph and builds the checkout view model from launch extras.
 * createIntent packs cart items, flags and optional values under string keys, and the view model
 * factory reads some of them back, so the key strings in both places must match. onCreate injects
 * dependencies, creates the view model, chooses the start screen from the payment flag, then sets
 * the graph with the intent extras as the start destination's arguments.
 */
package com.eldarel.catalog.ui.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.utils.createActivityViewModelFactory
import app.catalog.di.injectCheckoutActivity
import app.account.CartItem
import app.ui2.toArrayList

class CheckoutActivity : BaseActivity() {

    /**
     * Being lateinit, this throws if the factory lambda below runs before it is assigned; onCreate
     * calls injectCheckoutActivity before it first touches viewModel.
     */
    lateinit var checkoutViewModelFactory: CheckoutViewModel.Factory

    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.catalog_nav_checkout) as NavHostFragment)
            .navController
    }

    private val viewModel by viewModels<CheckoutViewModel> {
        createActivityViewModelFactory { _ ->
            val cartItems = intent.getParcelableArrayListExtra<CartItem>("arg-checkout")!!
            val countryCode = intent.getStringExtra("country_code")
            val defaultVoucher = intent.getStringExtra("default_voucher")
            val targetNumber = intent.getStringExtra("arg-target_number")
            checkoutViewModelFactory.create(
                checkoutItems = cartItems,
                phoneTarget = targetNumber,
                countryCode = countryCode,
                defaultVoucher = defaultVoucher
            )
        }
    }

    override fun onBackPressed() {
        // Back first pops the checkout navigation stack; the activity handles back itself only
        // when there is nothing left to go up to.
        if (!navController.navigateUp()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectCheckoutActivity()
        // Reading the lazy delegate creates the view model here, right after injection, instead of
        // at its first later use.
        viewModel

        setContentView(R.layout.activity_checkout)

        val extras = intent.extras
        val navGraph = navController.navInflater.inflate(R.navigation.checkout_navigation)
        // A missing arg-payment counts as false, so the graph then starts at confirmation instead
        // of pricing.
        if (intent.getBooleanExtra("arg-payment", false)) {
            navGraph.setStartDestination(R.id.nav_catalog_pricing)
        } else {
            navGraph.setStartDestination(R.id.nav_catalog_confirmation)
        }
        navController.setGraph(navGraph, extras)
    }

    companion object {

        fun createIntent(
            context: Context,
            cartItems: List<CartItem>,
            toPayment: Boolean,
            targetNumber: String?,
            countryCode: String?,
            defaultVoucher: String?,
            fees: List<OrderFeeResponse>?,
            catalogType: String?,
            catalogStore: CatalogStore?,
            cardNumber: String?
        ): Intent =
            Intent(context, CheckoutActivity::class.java).apply {
                putExtra("arg-checkout", cartItems.toArrayList())
                putExtra("arg-payment", toPayment)
                putExtra("arg-target_number", targetNumber)
                putExtra("country_code", countryCode)
                if (fees != null) {
                    putExtra("fee", fees.toArrayList())
                }
                // The voucher is stored only when it has non-blank text, so the factory gets null
                // rather than a blank string.
                if (!defaultVoucher.isNullOrBlank()) {
                    putExtra("default_voucher", defaultVoucher)
                }
                putExtra("arg_catalog_type", catalogType)
                putExtra("arg-store_id", catalogStore)
                putExtra("ARG_CARD_NUMBER", cardNumber)
            }
    }
}
