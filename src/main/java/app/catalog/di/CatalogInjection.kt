/*
 * Extension functions let each catalog activity or fragment inject itself: each one reads the host
 * activity's intent extras, builds a new DaggerCatalogInjector from them and the application's
 * AppDependencies entry point, then calls the matching inject method. Because a new component is
 * built on every call, this file shares no graph instances between screens. Every function needs
 * the activity to have been started with extras, since `!!` throws NullPointerException otherwise.
 * Fragment versions must run while the fragment is attached, because requireActivity and
 * requireContext throw IllegalStateException before attach or after detach.
 */
package app.catalog.di

import android.content.Context
import android.os.Bundle
import app.buyback.BuybackDialogFragment
import app.buyback.BuybackFragment
import app.catalog.search.SearchItemListFragment
import dagger.hilt.android.EntryPointAccessors
import app.di.module.AppDependencies
import app.wallet.catalog.ItemListFragment
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.ui.cart.CartFragment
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

/**
 * Builds a new, unscoped component on each call; args becomes a bound Bundle whose keys
 * CatalogModule's providers read.
 */
private fun resolveComponent(args: Bundle, context: Context): CatalogInjector {
    // Looked up through the application context, this supplies the bindings CatalogModule needs
    // but does not provide itself, such as Context.
    val appDependencies = EntryPointAccessors.fromApplication(context, AppDependencies::class.java)

    return DaggerCatalogInjector
        .factory()
        .create(
            args = args,
            appDependencies = appDependencies
        )
}

/**
 * Reads the hosting activity's intent extras, not the fragment's own arguments, so every fragment
 * below sees the same Bundle as its activity.
 */
fun SearchItemListFragment.injectHostFragment() {
    // Throws when the activity has no extras; a Bundle without ARG_CARD_NUMBER gets further, then
    // fails inside CatalogModule when the card number is provided.
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectHostFragment(this)
}

/**
 * An activity passes itself as the Context, so no attach check is involved, but intent extras are
 * still required.
 */
fun CatalogActivity.injectCatalogActivity() {
    val args = intent.extras!!
    resolveComponent(args, this).injectCatalogActivity(this)
}

fun CartFragment.injectCartFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectCartFragment(this)
}

fun PointExchangeFragment.injectPointExchangeFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectPointExchangeFragment(this)
}

fun CheckoutActivity.injectCheckoutActivity() {
    val args = intent.extras!!
    resolveComponent(args, this).injectCheckoutActivity(this)
}

fun PaymentFragment.injectPaymentFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectPaymentFragment(this)
}

fun ItemRedeemDetailFragment.injectItemRedeemDetailFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectItemRedeemDetailFragment(this)
}

fun VoucherRedeemDetailFragment.injectVoucherRedeemDetailFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectVoucherRedeemDetailFragment(this)
}

fun PostPaidFragment.injectPostPaidFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectPostPaidFragment(this)
}

fun EWalletInputNumberFragment.injectEWalletInputNumberFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectEWalletInputNumberFragment(this)
}

fun EWalletTopupAmountFragment.injectEWalletTopupAmountFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectEWalletTopupAmountFragment(this)
}


fun PlnRedemptionFragment.injectPlnRedemptionFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectPlnRedemptionFragment(this)
}

fun PulsaRedemptionFragment.injectPulsaRedemptionFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectPulsaRedemptionFragment(this)
}

fun SubscriptionPackageRedemptionFragment.injectSubscriptionPackageRedemptionFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectSubscriptionPackageRedemptionFragment(this)
}

/**
 * The component method is named injectFeatureFragment, not after BuybackFragment; the type of its
 * parameter is what ties it to this class.
 */
fun BuybackFragment.injectFeatureFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectFeatureFragment(this)
}

/**
 * Same pattern as above; the component method for BuybackDialogFragment is injectDialogFragment.
 */
fun BuybackDialogFragment.injectDialogFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectDialogFragment(this)
}

/**
 * ItemListFragment is injected through injectSheetFragment, with the same extras and context
 * requirements as the other fragments.
 */
fun ItemListFragment.injectSheetFragment() {
    val args = requireActivity().intent.extras!!
    val context = requireContext()
    resolveComponent(args, context).injectSheetFragment(this)
}
