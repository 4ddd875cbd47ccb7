/*
 * Base for fragments nested under a CardDetailFragment that share the activity-scoped
 * CardDetailViewModel. openShop checks the card's subscription, then watches the store list result
 * and routes either to the shop list or straight to the catalog, depending on how many stores come
 * back. navigateCatalog turns a chosen store into a CatalogStore for the catalog route. navVoucher
 * feeds a returned voucher number back into openShop.
 */
package com.eldarel.wallet.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.merchant.api.Outcome
import app.catalog.CatalogType
import com.eldarel.common.model.network.response.StoreByShopResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.shop.filterCompleteStores
import com.eldarel.wallet.utils.launchVoucher
import app.dialog.ConfirmationDialogFragment
import app.di.module.CardDetailRoute
import subscription.SubscriptionDetailFragment
import app.ui2.showCardExpiredDialog
import app.ui2.showStateForFragment

abstract class BaseDetailFragment<T : BaseDetailFragment.DetailVm>(lytId: Int) : BaseFragment(lytId){

    abstract val vm: T

    // Walks up the parent chain to the enclosing CardDetailFragment
    val cardDetailFragment: CardDetailFragment by lazy {
        var parent: Fragment = this
        while (parent !is CardDetailFragment) {
            parent = parent.requireParentFragment()
        }
        parent
    }

    /**
     * Scoped to the activity, so every detail fragment in the same activity shares this one
     * instance.
     */
    val parentVm by activityViewModels<CardDetailViewModel>()

    fun navigateCatalog(
        catalogType: CatalogType,
        store: StoreByShopResponse? = null,
        defaultVoucher: String? = null
    ) {
        CardDetailRoute.CatalogRoute.startCatalog(
            this,
            parentVm.cardNumber,
            catalogType,
            store?.run {
                CatalogStore(
                    id = id, sId = sId, name = name.orEmpty(),
                    isOpen = active == true, originAreaId = areaId, latitude = latitude, longitude = longitude
                )
            },
            defaultVoucher
        )
    }

    val navVoucher = launchVoucher {
        // A null result or a missing voucher_number extra is ignored.
        it?.getStringExtra("voucher_number")?.let { voucherNumber -> openShop(voucherNumber) }
    }

    fun openShop(voucherNumber: String? = null) {
        // Returns without any feedback while the card detail is still null.
        val cardDetail = parentVm.cardDetailRepo.cardDetail.value ?: return
        if (cardDetail.isSubscriptionValid()) {
            parentVm.storeListResult.observe(viewLifecycleOwner) {
                // The loader is shown only while the outcome is Idle and hidden for every other
                // outcome.
                if (it is Outcome.Idle) loader?.show() else loader?.dismiss()
                when (it) {
                    is Outcome.Success -> {
                        val filteredData = it.value.data.filterCompleteStores()
                        // Example: 3 complete stores go to the shop list. 1 complete store goes to
                        // the catalog for that store. 0 complete stores but exactly 1 raw store
                        // goes to the catalog for the raw store. Anything else goes to the catalog
                        // with no store.
                        when {
                            filteredData.size > 1 -> {
                                val bundle = Bundle().apply {
                                    putString("voucher_number", voucherNumber)
                                }
                                navigate(R.id.action_to_shop_list, bundle)
                            }

                            filteredData.size == 1 -> {
                                val store = filteredData.firstOrNull()
                                if (store != null) {
                                    navigateCatalog(
                                        catalogType = CatalogType.BUY,
                                        store = store,
                                        defaultVoucher = voucherNumber
                                    )
                                }
                            }

                            filteredData.isEmpty() && it.value.data.size == 1 -> {
                                val store = it.value.data.firstOrNull()
                                if (store != null) {
                                    navigateCatalog(
                                        catalogType = CatalogType.BUY,
                                        store = store,
                                        defaultVoucher = voucherNumber
                                    )
                                }
                            }

                            else -> {
                                navigateCatalog(
                                    catalogType = CatalogType.BUY,
                                    defaultVoucher = voucherNumber
                                )
                            }
                        }
                        // Removes every observer this lifecycle owner holds on storeListResult, so
                        // routing happens once per Success.
                        parentVm.storeListResult.removeObservers(viewLifecycleOwner)
                    }

                    is Outcome.Failure -> {
                        showStateForFragment(it)
                        // A Failure detaches the observers the same way after showing the error
                        // state.
                        parentVm.storeListResult.removeObservers(viewLifecycleOwner)}

                    else -> Unit
                }
            }
        } else {
            // The refresh callback only reloads the parent view model and does not retry the shop
            // flow.
            showCardExpiredDialog(cardDetail) {
                parentVm.refresh()
            }
        }
    }

    fun showExpiredSubscriptionDialog(cardDetail: CardDetail) {
        // The confirmation is shown on childFragmentManager. Its positive action opens
        // SubscriptionDetailFragment on parentFragmentManager, whose callback refreshes the parent
        // view model.
        ConfirmationDialogFragment.createWithTitle(resources.getString(R.string.message_subscription_ended)) {
            setIconRes(R.drawable.img_lock)
            setContent(getString(R.string.desc_expired_subscription))
            setPositiveText(getString(R.string.btn_subscribe))
            setNegativeText(getString(R.string.cta_back))
            setPositiveCallback {
                SubscriptionDetailFragment.newInstance(cardDetail) {
                    parentVm.refresh()
                }.show(parentFragmentManager, "")
            }
        }.showDialog(childFragmentManager)
    }

    abstract class DetailVm : ScopedViewModel()
}
