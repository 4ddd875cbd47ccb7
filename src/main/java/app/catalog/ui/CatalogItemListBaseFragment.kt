/*
 * Turns a click on a catalog item into navigation for fragments that extend this base. It shares
 * an activity-scoped CatalogViewModel with its sibling fragments. onItemClicked drops the click if
 * the store is closed, hides the keyboard and builds one detail request from the item. It then
 * picks a destination from the item type. E-voucher items, and types with no branch of their own,
 * have a secondary action that first fetches the item detail through loadItemDetail and only then
 * opens the quick redeem sheet.
 */
package app.catalog.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.detail.ItemDetailRequest
import app.ui2.showErrorForFragment
import app.wallet.catalog.CatalogItemsAdapter
import app.wallet.catalog.CatalogItemsAdapter.ItemAction
import app.wallet.model2.RequestState
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet
import com.eldarel.catalog.ui.item.postpaid.PostPaidFragment
import com.eldarel.catalog.ui.item.redeem.subscription.SubscriptionPackageRedemptionFragment
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.utils.hideKeyboard
import kotlinx.coroutines.launch

abstract class CatalogItemListBaseFragment(resId: Int) : BaseFragment(resId) {

    /**
     * Because the owner is the activity, every fragment hosted by the same activity gets the same
     * view model instance, including its catalog store and card detail.
     */
    protected val catalogViewModel by viewModels<CatalogViewModel>(ownerProducer = { requireActivity() })

    /**
     * Collects the detail flow in the fragment's lifecycle scope. The loader is shown while the
     * state is Loading and hidden for every other state. A Success passes the inner detail to
     * onLoaded, and an Error is shown through showErrorForFragment. The loader is nullable, so a
     * fragment without one still gets the callback.
     */
    private fun loadItemDetail(itemRequest: ItemDetailRequest, onLoaded: (ItemDetail) -> Unit) {
        lifecycleScope.launch {
            catalogViewModel.itemDetailFlow(itemRequest).collect {
                when (it) {
                    is RequestState.Loading -> {
                        loader?.show()
                    }
                    else -> {
                        loader?.hide()
                    }
                }

                // This runs after the loader update, so the loader is already hidden when onLoaded
                // navigates away.
                when (it) {
                    is RequestState.Success -> onLoaded.invoke(it.data.data)
                    is RequestState.Error -> showErrorForFragment(it.error)
                    else -> Unit
                }
            }
        }
    }

    fun onItemClicked(action: CatalogItemsAdapter.ItemAction) {
        val store = catalogViewModel.catalogStore
        // A missing store does not block the click; only a store that exists and is closed stops
        // it, and no message is shown.
        if (store != null && !store.isOpen) {
            return
        }

        hideKeyboard()

        val item = action.item
        // The same request, built from id, catalogId and categoryId, is passed to every
        // destination below.
        val itemRequest = ItemDetailRequest(item.id, item.catalogId, item.categoryId)
        // Types without a branch of their own, including any that parse maps to no listed
        // constant, fall through to the else branch.
        when (Item.ItemType.parse(item.itemType)) {
            Item.ItemType.POINT_EXCHANGE -> {
                // If the host is not a CatalogActivity, the safe cast yields null and the click
                // does nothing.
                val hostActivity = activity as? CatalogActivity
                CatalogActivity.newArguments(itemRequest)

                // programId becomes an empty string when the card detail has not loaded or has no
                // program id, and the integration type is empty when the item has no vendor.
                hostActivity?.navigatePointExchange(
                    catalogViewModel.cardDetailFlow.value?.programId.orEmpty(),
                    item,
                    itemRequest,
                    item.vendor?.integrationType.orEmpty()
                )
            }

            Item.ItemType.E_WALLET -> {
                // The bundle key differs by destination ("arg_item_request", "arg_item_req" or
                // "arg_item_detail_req"), and each key must match what that destination reads.
                navigate(
                    R.id.action_global_to_item_detail_wallet,
                    bundleOf("arg_item_request" to itemRequest)
                )
            }

            Item.ItemType.DATA_PACKAGE -> {
                navigate(
                    R.id.action_global_to_item_detail_data_package,
                    bundleOf("arg_item_req" to itemRequest)
                )
            }

            Item.ItemType.E_VOUCHER -> {
                // A primary action opens the voucher detail screen directly, while a secondary
                // action waits for the fetched detail before opening quick redeem.
                when (action) {
                    is ItemAction.ItemActionPrimary -> {
                        navigate(
                            R.id.action_global_to_item_detail_voucher,
                            bundleOf("arg_item_detail_req" to itemRequest)
                        )
                    }
                    is ItemAction.ItemActionSecondary -> {
                        loadItemDetail(itemRequest) {
                            navigate(
                                R.id.action_global_to_quick_redeem,
                                QuickRedeemBottomSheet.newArgs(it)
                            )
                        }
                    }
                }
            }

            Item.ItemType.PHONE_CREDIT -> {
                // A null categoryName makes both checks false, so the item goes to the credit
                // screen. The match is case-insensitive, so "Data Package Promo" counts.
                val isDataPackage =
                    item.categoryName?.contains("data package", ignoreCase = true) == true ||
                            item.categoryName?.contains("paket data", ignoreCase = true) == true

                if (isDataPackage) {
                    // This reuses the data package destination and its "arg_item_req" key, so a
                    // phone credit item in a data package category opens the same screen as a
                    // DATA_PACKAGE item.
                    navigate(
                        R.id.action_global_to_item_detail_data_package,
                        bundleOf("arg_item_req" to itemRequest)
                    )
                } else {
                    navigate(
                        R.id.action_global_to_item_detail_credit,
                        bundleOf("arg_item_detail_req" to itemRequest)
                    )
                }
            }

            Item.ItemType.ELECTRIC -> {
                navigate(
                    R.id.action_global_to_electricity_prepaid,
                    bundleOf("arg_item_detail_req" to itemRequest)
                )
            }

            // All four postpaid types share one destination, and PostPaidFragment.newArguments
            // builds their arguments.
            Item.ItemType.PULSA_POSTPAID,
            Item.ItemType.PLN_POSTPAID,
            Item.ItemType.PDAM_POSTPAID,
            Item.ItemType.BPJS_POSTPAID -> {
                navigate(
                    R.id.action_global_to_post_paid,
                    PostPaidFragment.newArguments(itemRequest)
                )
            }

            Item.ItemType.DONATION -> {
                navigate(
                    R.id.action_global_to_item_detail_others,
                    bundleOf("arg_item_detail_req" to itemRequest)
                )
            }

            Item.ItemType.SUBSCRIPTION -> {
                navigate(
                    R.id.action_global_to_subscription_redeem,
                    SubscriptionPackageRedemptionFragment.createArguments(itemRequest)
                )
            }
            else -> {
                // This follows the same primary and secondary split as E_VOUCHER, but the primary
                // action opens the general detail screen that DONATION also uses.
                when (action) {
                    is ItemAction.ItemActionPrimary -> {
                        navigate(
                            R.id.action_global_to_item_detail_others,
                            bundleOf("arg_item_detail_req" to itemRequest)
                        )
                    }

                    is ItemAction.ItemActionSecondary -> {
                        loadItemDetail(itemRequest) {
                            navigate(R.id.action_global_to_quick_redeem, QuickRedeemBottomSheet.newArgs(it))
                        }
                    }
                }
            }
        }
    }
}
