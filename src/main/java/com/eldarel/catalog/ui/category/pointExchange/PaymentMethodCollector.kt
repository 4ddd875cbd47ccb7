package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import order.OrderItemBuilder
import paymentrule.PaymentTypeResolver
import session.CheckoutSession

/**
 * Receives the user's card detail and builds the list of available payment methods
 * from the card balance, the payment types the order items allow and the external
 * payments allowed by [redeemInfo].
 */
internal class PaymentMethodCollector(
    private val session: CheckoutSession,
    private val viewModel: DetailFormViewModel,
    private val redeemInfo: ResponseV2<RedeemInfoResponse>,
    private val methods: MutableList<PaymentMethod>,
    private val scope: LiveDataScope<DetailFormViewModel.BalanceState>
) : FlowCollector<CardDetail?> {

    override suspend fun emit(value: CardDetail?) {
        // A null card detail emits nothing, so the balance state stays as it was.
        val cardDetail = value ?: return
        val storeId = session.catalogStore?.id
        val itemDetail = viewModel.currentItemDetail().value
        // One order item for the selected variant is built only to learn which payment types are
        // allowed; itemDetail must already be loaded or the !! throws.
        val items = listOf(
            OrderItemBuilder.build(
                itemDetail,
                viewModel.getSelectedVariant(),
                1,
                cardDetail,
                OrderItemBuilder.extractRules(redeemInfo.data),
                null,
                session.orderOptions,
                storeId,
                CheckoutSession.buildOrderRequest(
                    itemDetail!!,
                    viewModel.getSelectedVariant(),
                    session.fetchStoreEntries(),
                    storeId.toString(),
                ),
            )
        )

        // Every type starts disallowed, and a null resolver result keeps them all off.
        var balanceAllowed = false
        var walletAllowed = false
        var externalAllowed = false
        if (items.size == 1 && items[0].entries.isEmpty()) {
            // A single item without entries allows every payment type
            balanceAllowed = true
            walletAllowed = true
            externalAllowed = true
        } else {
            val allowedTypes = PaymentTypeResolver.resolveAllowedTypes(items.map { it.catalogItem })
            if (allowedTypes != null) {
                balanceAllowed = allowedTypes.contains("balance")
                walletAllowed = allowedTypes.contains("wallet")
                externalAllowed = allowedTypes.contains("external")
            }
        }
        // Methods go into the caller's list, so every further card detail appends another set.
        methods.addAll(
            PaymentMethod.getBalancePaymentMethods(redeemInfo.data, 0.0, cardDetail, balanceAllowed, walletAllowed)
        )

        // External methods need both a non-empty allowed list in redeemInfo and the external type
        // allowed.
        if (redeemInfo.data.allowedExternalPayments.isNotEmpty() && externalAllowed) {
            val externalMethods = Ref.ObjectRef<MutableList<PaymentMethod>>()
            externalMethods.element = ArrayList()
            // Check-key methods come first and allowed external methods follow; the stable sort
            // keeps that order when positions tie.
            viewModel.checkKeyFlow().collect(CheckKeyCollector(viewModel, externalMethods))
            externalMethods.element.addAll(
                PaymentMethod.getAllowedExternalPaymentMethods(
                    viewModel.getWalletApp(),
                    redeemInfo.data.allowedExternalPayments,
                    items.any { it.isSelected },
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
