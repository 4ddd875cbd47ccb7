package com.eldarel.catalog.ui.checkout.payment

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.model2.ApiOutcome

class PolicyLinkCollector(
    private val viewModel: PaymentViewModel,
    private val policyLive: LiveDataScope<ApiOutcome<PolicyLinkResponse>>
) : FlowCollector<CardDetail?> {

    suspend fun loadPolicy(detail: CardDetail?) {
        // A null detail still triggers a fetch, with an empty program ID and a null card number.
        val programId = detail?.programId ?: ""
        val policyState = viewModel.settingRepository.fetchPrivacyPolicy(programId, detail?.number)
        // Each card detail change emits exactly one fetch result.
        policyLive.emit(policyState)
    }

    override suspend fun emit(value: CardDetail?) {
        loadPolicy(value)
    }
}
