/*
 * Holds an optional list of strings and the card detail view model; invoking it returns at once
 * for an empty list and emits no value.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.response.PrireTraDetailResponse

class PromotionLoader(
    private val list: List<String>?,
    private val viewModel: CardDetailViewModel
) {
    suspend operator fun invoke(liveData: LiveDataScope<PrireTraDetailResponse>) {
        list?.let {
            if (it.isEmpty()) return
        }
    }
}
