package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the user's card detail and builds the list of available payment methods from the card
 * balance and wallets, the payment types the item allows and the external payments allowed by
 * [redeemInfo].
 */
internal class PaymentMethodCollector(
    private val viewModel: DetailFormViewModel,
    private val redeemInfo: ResponseV2<RedeemInfoResponse>,
    private val scope: LiveDataScope<DetailFormViewModel.BalanceState?>
) : FlowCollector<CardDetail?> {

    override suspend fun emit(value: CardDetail?) {
        // A null card detail emits nothing, so the balance state stays as it was.
        val cardDetail = value ?: return
        val itemDetail = viewModel.currentItemDetail().value
        // The item's config may restrict the payment types; without a list every type is allowed.
        val allowedTypes = itemDetail?.config?.allowedPayments
        val balanceAllowed = allowedTypes == null || allowedTypes.contains("balance")
        val walletAllowed = allowedTypes == null || allowedTypes.contains("wallet")
        val externalAllowed = allowedTypes == null || allowedTypes.contains("external")

        val methods = mutableListOf<PaymentMethod>()
        methods.addAll(
            PaymentMethod.getPaymentMethods(
                redeemInfo.data,
                viewModel.minPrice,
                cardDetail,
                balanceAllowed,
                walletAllowed,
            )
        )

        // External methods need both a non-empty allowed list in redeemInfo and the external type
        // allowed.
        if (redeemInfo.data.allowedExternalPayment.isNotEmpty() && externalAllowed) {
            val externalMethods = Ref.ObjectRef<MutableList<PaymentMethod>>()
            externalMethods.element = ArrayList()
            // Check-key methods come first and manual methods follow; the stable sort keeps that
            // order when positions tie.
            viewModel.checkKeyFlow().collect(CheckKeyCollector(viewModel, externalMethods))
            externalMethods.element.addAll(
                PaymentMethod.getManualPaymentMethods(
                    viewModel.getWalletApp(),
                    redeemInfo.data.allowedExternalPayment,
                    // An exchange is a digital item, which takes no manual payment.
                    true,
                    false,
                    false,
                )
            )
            // Only the external part is sorted, so balance methods always stay ahead of it.
            if (externalMethods.element.isNotEmpty()) {
                methods.addAll(externalMethods.element.sortedWith(PaymentMethodComparator<PaymentMethod>()))
            }
        }

        // Loaded is emitted once per card detail, after all methods are added.
        scope.emit(DetailFormViewModel.BalanceState.Loaded(methods))
    }
}
