package com.eldarel.catalog.ui.item.egift

import androidx.fragment.app.Fragment
import com.eldarel.catalog.ui.item.AddCartController

/**
 * Exposes the fragment and its view model to the shared item actions.
 */
class ItemActionsHost(fragment: VoucherRedeemDetailFragment) : AddCartController {

    /**
     * Read at construction, so the fragment's view model must exist by then.
     */
    override val viewModel = fragment.viewModel

    override val fragment: Fragment = fragment
}
