/*
 * Shows the order success flow: buildArguments packs an order response, balance and optional
 * currency and decimal count under fixed keys, the factory passes the launching intent's extras to
 * CreateOrderViewModel, and each non-null order response it emits sets the success nav graph,
 * starting at a screen chosen by the last payment's type.
 */
package com.eldarel.catalog.ui.success

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.base.BaseActivity
import checkout.CreateOrderViewModel

class PurchaseSuccessActivity : BaseActivity() {

    companion object {
        fun buildArguments(
            response: CreateOrderResponse,
            balance: Double,
            currency: String?,
            decimal: Int?
        ): Bundle =
            Bundle().apply {
                putParcelable("order_response", response)
                putDouble("balance", balance)
                // Null or blank currency leaves the key absent.
                if (!currency.isNullOrBlank()) {
                    putString("currency", currency)
                }
                // A Bundle int cannot be null, so decimal is stored only when present.
                decimal?.let { putInt("decimal", it) }
            }
    }

    /**
     * Lazy, since the nav host exists only after setContentView.
     */
    private val navController by lazy { findNavController(R.id.orderFlowContainerView) }
    private val viewModel by viewModels<CreateOrderViewModel> { IntentViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_success)
        viewModel
            .orderResponse
            .observe(this) { order ->
                if (order == null) return@observe
                // Inflated per emission so its start destination can be set before assignment.
                val graph = navController.navInflater.inflate(R.navigation.payment_success_nav)
                // Only the last payment picks the screen; a missing or empty payments list gives a
                // null method.
                val payment = order.payments?.lastOrNull()
                val methodName = payment?.paymentType
                // Manual bank transfers get their own success screen
                graph.setStartDestination(
                    if (methodName == "manual_bank_transfer") {
                        R.id.manualOrderSuccess
                    } else {
                        R.id.orderSuccess
                    }
                )
                navController.graph = graph
            }
    }
}
