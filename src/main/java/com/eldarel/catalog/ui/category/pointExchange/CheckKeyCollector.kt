/*
 * Collects check-key outcomes and, on each success, builds external payment methods from the
 * response data and the view model's wallet app, storing them in the shared result holder;
 * failures and other outcomes leave the holder unchanged.
 */
package com.eldarel.catalog.ui.category.pointExchange

import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.merchant.api.Outcome

internal class CheckKeyCollector(
    private val viewModel: DetailFormViewModel,
    private val result: Ref.ObjectRef<MutableList<PaymentMethod>>
) : FlowCollector<Outcome<ResponseV2<CheckKeyResponse>>> {

    override suspend fun emit(outcome: Outcome<ResponseV2<CheckKeyResponse>>) {
        if (outcome is Outcome.Success) {
            // Assigning rather than appending means a later success overwrites an earlier one.
            result.element = com.eldarel.wallet.datasource.model.PaymentMethod.Companion
                .getExternalPaymentMethods(viewModel.getWalletApp(), outcome.value.data, false, false)
                .toMutableList()
        }
    }
}
