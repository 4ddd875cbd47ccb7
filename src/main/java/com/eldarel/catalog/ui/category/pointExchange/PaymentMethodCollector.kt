/*
 * Runs once per emitted card detail and suspends until the check-key flow completes when external
 * payment applies. It builds one catalog item for the selected variant with its buy limit, decides
 * from it which of the balance, wallet and external types are allowed, and collects balance and
 * wallet methods first. External methods, check-key then manual, are sorted by position and
 * appended after them, and the full list is emitted as a Loaded state.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.LiveDataScope
import app.cart3.CartQuotaCalculator
import app.catalog.repo.CatalogRepo
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import wallet.helpers.CatalogItemFactory

/**
 * Receives the user's card detail and builds the list of available payment methods
 * from the card balance, the payment types the order items allow and the external
 * payments allowed by [redeemInfo].
 */
internal class PaymentMethodCollector(
    private val viewModel: DetailFormViewModel,
    private val redeemInfo: ResponseV2<RedeemInfoResponse>,
    private val scope: LiveDataScope<DetailFormViewModel.BalanceState?>
) : FlowCollector<CardDetail?> {

    override suspend fun emit(value: CardDetail?) {
        // A null card detail emits nothing, so the scope keeps its last state.
        val cardDetail = value ?: return
        val storeId = viewModel.repo.store?.id
        // The item detail must already be loaded; the !! below throws if it is null.
        val itemDetail = viewModel.currentItemDetail().value
        // If createItem returns null, items is empty and the flags come from commonBalanceTypes.
        val items = listOfNotNull(
            CatalogItemFactory.createItem(
                itemDetail,
                viewModel.selectedVariant,
                1,
                cardDetail,
                with(CatalogItemFactory) { redeemInfo.data.paymentSources() },
                null,
                viewModel.repo.catalogType,
                storeId,
                CatalogRepo.calculateBuyLimit(
                    itemDetail!!,
                    viewModel.selectedVariant,
                    viewModel.repo.loadCartItems(),
                    storeId,
                ),
            )
        )

        var balanceAllowed = false
        var walletAllowed = false
        var externalAllowed = false
        if (items.size == 1 && items[0].allowedBalance.isEmpty()) {
            // A single item without entries allows every payment type
            balanceAllowed = true
            walletAllowed = true
            externalAllowed = true
        } else {
            val allowedTypes = CartQuotaCalculator.commonBalanceTypes(items.map { it.catalogItem })
            // A null result leaves all three flags false, which also skips the external block.
            if (allowedTypes != null) {
                balanceAllowed = allowedTypes.contains("balance")
                walletAllowed = allowedTypes.contains("wallet")
                externalAllowed = allowedTypes.contains("external")
            }
        }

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

        if (redeemInfo.data.allowedExternalPayment.isNotEmpty() && externalAllowed) {
            // Shared with CheckKeyCollector, which replaces the list on each success; starting
            // empty lets manual methods be added when no check succeeds.
            val externalMethods = Ref.ObjectRef<MutableList<PaymentMethod>>()
            externalMethods.element = ArrayList()
            // Check-key methods come first and manual methods follow; the stable sort keeps that
            // order when positions tie.
            viewModel.checkKeyFlow().collect(CheckKeyCollector(viewModel, externalMethods))
            externalMethods.element.addAll(
                PaymentMethod.getManualPaymentMethods(
                    viewModel.getWalletApp(),
                    redeemInfo.data.allowedExternalPayment,
                    items.any { it.isDigital },
                    false,
                    false,
                )
            )
            if (externalMethods.element.isNotEmpty()) {
                // External methods always land after balance and wallet methods, whatever their
                // position.
                methods.addAll(externalMethods.element.sortedWith(PaymentMethodComparator<PaymentMethod>()))
            }
        }

        // Loaded is emitted even when no method is allowed, with an empty list.
        scope.emit(DetailFormViewModel.BalanceState.Loaded(methods))
    }
}
