/*
 * Defines a default add-to-cart flow for fragments that use this interface. It collects
 * add-to-cart events from the view model on the fragment's lifecycle scope and shows the host's
 * loader only while an event is Loading. Each other outcome becomes a toast, an error or a
 * confirmation sheet. onFinish is called with false for success and rejections. The Idle event
 * opens a confirmation sheet: confirming refreshes the cart and runs addToCart again with the same
 * arguments, and dismissing reports true.
 */
package com.eldarel.catalog.ui.item

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.ConfirmationBottomSheet
import app.cashier.RedeemInfo
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.item.BaseCatalogItemViewModel.AddToCartEvent
import com.eldarel.catalog.ui.item.BaseCatalogItemViewModel.AddToCartOutcome
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.R as CoreR
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.showToast
import app.datasource.flow.collectIn
import wallet.helpers.AnalyticsBundles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.AnalyticsTracker
import app.ui2.showErrorForFragment

/**
 * Implementers must supply a fragment that is a BaseFragment or a QuickRedeemBottomSheet, because
 * loader throws for any other host.
 */
interface AddCartController {

    /**
     * Supplies the event flow and the repository whose cart is refreshed before a retry.
     */
    val viewModel: BaseCatalogItemViewModel
    /**
     * Provides the lifecycleScope that owns collection, plus the strings, toasts and
     * childFragmentManager used for feedback.
     */
    val fragment: Fragment

    // Only the fragments that own a loader dialog can host this controller.
    private val loader
        get() = when (val host = fragment) {
            is BaseFragment -> host.loader
            is QuickRedeemBottomSheet -> host.loader
            else -> error("undefined")
        }

    /**
     * The retry passes the same arguments, including onFinish, so the outcome of the retried
     * attempt reaches the original caller. Allowed, Proceed and Loading events never call
     * onFinish.
     */
    fun addToCart(
        allowedBalance: List<RedeemInfo>,
        item: ItemDetail,
        variant: ItemDetail.Variant,
        quantity: Int,
        onFinish: (Boolean) -> Unit,
    ) {
        // Each emitted event first updates the loader, then is dispatched by type below.
        viewModel
            .addToCart(allowedBalance, item, variant, quantity)
            .collectIn(fragment.lifecycleScope) { state ->

                if (state is AddToCartEvent.Loading) {
                    // An unsupported host makes the loader getter throw before the safe call
                    // applies. The safe call only covers a supported host whose loader is null.
                    loader?.show()
                } else {
                    // Every non-Loading event hides the loader, so it is already gone when the
                    // Idle confirmation sheet opens.
                    loader?.hide()
                }

                when (state) {
                    is AddToCartEvent.Success -> {
                        // Analytics are logged only on success, with the card and item bundles
                        // merged into one Bundle.
                        AnalyticsTracker.getInstanceLazy().logEvent(
                            "add_to_cart",
                            Bundle().apply {
                                putAll(AnalyticsTracker.EventBundles.cardBundle(state.card))
                                putAll(AnalyticsBundles.toBundle(state.item))
                            }
                        )

                        fragment.showToast(fragment.getString(R.string.catalog_add_cart_success))
                        onFinish(false)
                    }

                    is AddToCartEvent.Rejected.RejectedWithDetail -> {
                        // A null reason shows nothing, but onFinish(false) is still called.
                        state.reason?.let { fragment.showErrorForFragment(it) }
                        onFinish(false)
                    }

                    AddToCartEvent.Rejected.Ignored -> {
                        fragment.showToast(CoreR.string.common_error_cannot_add_to_cart)
                        onFinish(false)
                    }

                    AddToCartEvent.Idle -> {
                        // Ask for confirmation, then refresh the cart and retry.
                        ConfirmationBottomSheet
                            .create {
                                title = fragment.getString(R.string.catalog_buy_dialog_title)
                                content = fragment.getString(R.string.catalog_buy_dialog_content)
                                positiveText = fragment.getString(R.string.common_confirm_yes)
                                negativeText = fragment.getString(R.string.common_confirm_no)
                                image = R.drawable.tada_img_confirm_buy
                                // Refreshes the cart on Main, then launches the retry as a child
                                // coroutine on Default. The retry therefore starts only after
                                // refreshCart returns, and it begins a new collection on the
                                // fragment's lifecycleScope.
                                positiveClick = {
                                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                                        viewModel.repository.refreshCart()
                                        launch(Dispatchers.Default) {
                                            addToCart(
                                                allowedBalance,
                                                item,
                                                variant,
                                                quantity,
                                                onFinish
                                            )
                                        }
                                    }
                                }
                                // This is the only path that passes true to onFinish.
                                dismissClick = {
                                    onFinish(true)
                                }
                            }.show(fragment.childFragmentManager, "confirmation")
                    }

                    is AddToCartEvent.Rejected.RejectedWithReason -> {
                        // Each Disallowed case shows its own toast and finishes with false.
                        when (state.value) {
                            AddToCartOutcome.Disallowed.ZeroAmount -> {
                                fragment.showToast(R.string.quick_buy_dialog_zero_card_message)
                                onFinish(false)
                            }

                            AddToCartOutcome.Disallowed.NoBalance -> {
                                fragment.showToast(R.string.balance_disallow_title)
                                onFinish(false)
                            }

                            // These outcomes only hide the loader. They leave the caller's
                            // onFinish uncalled.
                            AddToCartOutcome.Allowed,
                            AddToCartOutcome.Proceed,
                            -> Unit

                            AddToCartOutcome.Disallowed.BalanceUnavailable -> {
                                fragment.showToast(CoreR.string.common_error_balance_unavailable)
                                onFinish(false)
                            }
                        }
                    }

                    // Loading needs no action here because the loader was already shown above.
                    AddToCartEvent.Loading -> Unit
                }
            }
    }

}
