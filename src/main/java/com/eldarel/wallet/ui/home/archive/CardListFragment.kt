package com.eldarel.wallet.ui.home.archive

import app.carddetail.WalletItem
import app.listing.Listing
import com.eldarel.common.model.network.response.ResponseCardList
import selection.SelectableArchiveFragment

/**
 * The archive's cards tab: the member's hidden cards, which can be selected to unhide or remove.
 */
class CardListFragment : BaseArchiveFragment<WalletItem.CardItem, ResponseCardList>(), SelectableArchiveFragment {
    override val archiveSource: Listing<WalletItem.CardItem, ResponseCardList>
        get() = viewModel.cardPages
}
