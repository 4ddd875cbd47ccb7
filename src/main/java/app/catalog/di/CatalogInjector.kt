/*
 * Dagger component that fills the @Inject members of the catalog, checkout, redemption and buyback
 * screens. Its graph combines CatalogModule's providers, the bindings exposed by AppDependencies
 * and the Bundle bound at creation. Dagger generates DaggerCatalogInjector from it, which
 * CatalogInjection builds through Factory.create before calling one inject method.
 */
package app.catalog.di

import android.os.Bundle
import app.buyback.BuybackDialogFragment
import app.buyback.BuybackFragment
import app.catalog.search.SearchItemListFragment
import app.di.module.AppDependencies
import app.wallet.catalog.ItemListFragment
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.ui.category.pointExchange.PointExchangeFragment
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.catalog.ui.checkout.payment.PaymentFragment
import com.eldarel.catalog.ui.item.ItemRedeemDetailFragment
import com.eldarel.catalog.ui.item.egift.VoucherRedeemDetailFragment
import com.eldarel.catalog.ui.item.postpaid.PostPaidFragment
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberFragment
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountFragment
import com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionFragment
import com.eldarel.catalog.ui.item.redeem.pulsa.PulsaRedemptionFragment
import com.eldarel.catalog.ui.item.redeem.subscription.SubscriptionPackageRedemptionFragment
import dagger.BindsInstance
import dagger.Component

/**
 * No scope annotation is declared, so the unscoped providers in CatalogModule run again for each
 * injection request, building fresh repositories each time.
 */
@Component(
    dependencies = [AppDependencies::class],
    modules = [CatalogModule::class]
)
interface CatalogInjector {

    fun injectHostFragment(fragment: SearchItemListFragment)

    fun injectSheetFragment(fragment: ItemListFragment)

    /**
     * Takes an activity despite the parameter name; Dagger picks members to inject by the
     * parameter type alone.
     */
    fun injectCatalogActivity(fragment: CatalogActivity)

    fun injectCartFragment(fragment: com.eldarel.catalog.ui.cart.CartFragment)

    fun injectPointExchangeFragment(fragment: PointExchangeFragment)

    /**
     * Also an activity, like CatalogActivity, so CatalogInjection passes the activity itself as
     * Context for it.
     */
    fun injectCheckoutActivity(fragment: CheckoutActivity)

    fun injectPaymentFragment(fragment: PaymentFragment)

    fun injectItemRedeemDetailFragment(fragment: ItemRedeemDetailFragment)

    fun injectVoucherRedeemDetailFragment(fragment: VoucherRedeemDetailFragment)

    fun injectPostPaidFragment(fragment: PostPaidFragment)

    fun injectEWalletInputNumberFragment(fragment: EWalletInputNumberFragment)

    fun injectEWalletTopupAmountFragment(fragment: EWalletTopupAmountFragment)

    fun injectPlnRedemptionFragment(fragment: PlnRedemptionFragment)

    fun injectPulsaRedemptionFragment(fragment: PulsaRedemptionFragment)

    fun injectSubscriptionPackageRedemptionFragment(fragment: SubscriptionPackageRedemptionFragment)

    fun injectFeatureFragment(fragment: BuybackFragment)

    fun injectDialogFragment(fragment: BuybackDialogFragment)

    @Component.Factory
    interface Factory {

        // @BindsInstance makes args injectable as Bundle anywhere in this graph; appDependencies
        // is the component dependency whose provision methods supply bindings not provided here.
        fun create(
            @BindsInstance args: Bundle,
            appDependencies: AppDependencies,
        ): CatalogInjector
    }
}
