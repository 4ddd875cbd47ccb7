/*
 * Implements CardMenuClick for one card detail. It takes the detail's number as programId, a fixed
 * version of 1, and the scope of the fragment's ViewModel.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.button.CardMenuClick

class MenuActionHandler internal constructor(
    fragment: CardDetailFragment,
    detail: CardDetail
) : CardMenuClick {

    private val coroutineScope = fragment.getViewModelOf().scope

    override val programId = detail.number

    override val version = 1

}
