/*
 * Hosts the catalog's navigation graph for one card and chooses its start screen from an optional
 * item deep link in the launching intent. The intent's extras become the start destination's
 * arguments. Fragments call startCheckout or startCheckoutItems to open CheckoutActivity, which
 * gets the catalog type, store and card number from the same intent. A successful checkout result
 * closes this activity with RESULT_OK. Point-exchange items are routed by collecting
 * CatalogViewModel's integration-check flow, then navigating or showing a dialog for each result.
 * Injection must run before super.onCreate, and the session view model built here is passed into
 * the catalog view model's factory.
 */
package com.eldarel.catalog

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.account.CartItem
import app.catalog.di.injectCatalogActivity
import app.datasource.flow.collectIn
import app.detail.ItemDetailRequest
import app.dialog.ConfirmationDialogFragment
import app.session2.SessionProvider
import app.session2.SessionViewModel
import app.ui2.AnalyticsTracker
import app.ui2.showNetworkStateForContext
import com.eldarel.catalog.ui.category.pointExchange.MemberInputBottomSheet
import com.eldarel.catalog.ui.category.pointExchange.PointExchangeFragment
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.catalog.ui.item.postpaid.PostPaidFragment
import com.eldarel.catalog.ui.item.redeem.subscription.SubscriptionPackageRedemptionFragment
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.common.catalog.model.Item.ItemType
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.utils.createActivityViewModelFactory
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

/**
 * Acting as a GeneratedComponentManager lets Hilt fragments hosted here find their component
 * through this activity.
 */
class CatalogActivity : BaseActivity(), SessionProvider, GeneratedComponentManager<Any> {

    /**
     * Hosts Hilt fragments (the store list the distribution channel opens); the activity itself is
     * still injected by injectCatalogActivity.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * The component manager is created lazily, so the component is only built when something first
     * asks for it.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * lateinit, set by injectCatalogActivity in onCreate, so catalogViewModel must not be read
     * before injection or it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var catalogViewModelFactory: CatalogViewModel.Factory

    /**
     * The factory ignores the requested class and always returns a SessionViewModel; the unchecked
     * cast holds because this delegate only asks for SessionViewModel.
     */
    private val viewModel by viewModels<SessionViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T = SessionViewModel() as T
        }
    }
    /**
     * The catalog view model is built with the same SessionViewModel instance that
     * getSessionViewModel exposes, so both share one session.
     */
    private val catalogViewModel by viewModels<CatalogViewModel> {
        createActivityViewModelFactory {
            catalogViewModelFactory.create(it, getSessionViewModel())
        }
    }
    /**
     * Lazy because the NavHostFragment exists only after setContentView; onCreate first touches
     * this after inflating the layout.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_catalog) as NavHostFragment).navController
    }

    override fun getSessionViewModel(): SessionViewModel {
        return viewModel
    }

    /** A cart item bought on its own (the quick-redeem sheet's button) goes to its checkout. */
    fun openCartItem(cartItem: CartItem) = startCheckout(cartItem)

    /**
     * A single item is wrapped in a one-element list so both entry points share the same checkout
     * path.
     */
    fun startCheckout(cartItem: CartItem, toPayment: Boolean = false, targetNumber : String? = null, countryCode : String? = null, fees: List<OrderFeeResponse>? = null) {
        startCheckoutItems(listOf(cartItem), toPayment, targetNumber, countryCode, fees)
    }


    /**
     * Inside the createIntent call, intent still means the activity's launch intent, because the
     * local val is not in scope until its own initializer finishes.
     */
    fun startCheckoutItems(cartItem: List<CartItem>, toPayment: Boolean = false, targetNumber : String? = null, countryCode : String? = null, fees: List<OrderFeeResponse>? = null) {
        val intent = CheckoutActivity.createIntent(
            context = this,
            cartItems = cartItem,
            toPayment = toPayment,
            targetNumber = targetNumber,
            countryCode = countryCode,
            defaultVoucher = catalogViewModel.defaultVoucher,
            fees = fees,
            catalogType = intent.extras?.getString("arg_catalog_type"),
            catalogStore = intent.extras?.getParcelable<CatalogStore>("arg-store_id"),
            cardNumber = intent.extras?.getString("ARG_CARD_NUMBER")
        )
        // The request code must match the one checked in onActivityResult, or a finished checkout
        // will not close the catalog.
        startActivityForResult(intent, 12421)
    }

    fun navigatePointExchange(programId: String, item: CatalogItems, itemDetailRequest: ItemDetailRequest, integrationType: String) {
        // Items without a variant marked isCustomValue stop here with a general error toast, and
        // no integration check is run.
        val customVariantItem = item.variants?.firstOrNull { it.isCustomValue } ?: return showToast(R.string.error_general)
        // Each call starts a new collection in lifecycleScope, which is cancelled when the
        // activity is destroyed.
        catalogViewModel.checkPointExchangeIntegration(
            programId, itemDetailRequest, integrationType
        ).collectIn(lifecycleScope) { value ->
            when (value) {
                is CatalogViewModel.IntegrationResult.Loading -> loader?.show()
                else -> loader?.hide()
            }

            // The first when only toggles the loader; this one acts on each result, and Loading
            // and Empty do nothing more.
            when (value) {
                CatalogViewModel.IntegrationResult.Loading -> Unit
                is CatalogViewModel.IntegrationResult.Failure.UnexpectedFailure -> showToast(message = "${
                    getString(
                        R.string.error_general
                    )}\n${value.exception.message}")
                is CatalogViewModel.IntegrationResult.Failure.NetworkFailure -> showNetworkStateForContext(value.networkFailed)
                // Completed shows an insufficient-balance dialog that has only an OK button and no
                // navigation.
                CatalogViewModel.IntegrationResult.Completed -> {
                    ConfirmationDialogFragment.create {
                        setIcon(R.drawable.ic_error)
                        setTitle(getString(R.string.label_insufficient_balance))
                        setContent(content = getString(R.string.input_not_allowed))
                        setNegativeText(getString(R.string.label_ok))
                    }.showDialog(supportFragmentManager)
                }
                is CatalogViewModel.IntegrationResult.Eligibility.Eligible.MemberEligible -> {
                    // An eligible member opens point exchange with the member data attached.
                    navController.navigateIfNotCurrent(R.id.pointExchangeFragment, PointExchangeFragment.newArguments(value.member, itemDetailRequest))
                }
                is CatalogViewModel.IntegrationResult.Eligibility.Eligible.EligibleUnchecked -> {
                    // If eligibility was not checked, the member input sheet opens and is told
                    // whether the minimum eligibility points were met.
                    navController.navigateIfNotCurrent(R.id.memberInputBottomSheet, MemberInputBottomSheet.createArguments(itemDetailRequest, value.meetMinEligibilityPts))
                }
                is CatalogViewModel.IntegrationResult.Eligibility.Ineligible -> {
                    // An ineligible result still opens point exchange, but without a member.
                    navController.navigateIfNotCurrent(R.id.pointExchangeFragment, PointExchangeFragment.newArguments(itemDetailRequest = itemDetailRequest))
                }
                CatalogViewModel.IntegrationResult.Empty -> Unit
            }
        }
    }


    /**
     * Only request 12421 with RESULT_OK is handled. Any other result, such as a cancelled
     * checkout, leaves the catalog open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            12421 -> when (resultCode) {
                RESULT_OK -> {
                    // The success result is passed on to whoever launched the catalog before it
                    // finishes.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is set before any fragment restored
        // during super.onCreate can reach catalogViewModel.
        injectCatalogActivity()
        super.onCreate(savedInstanceState)
        // The catalog cannot be shown without a card number
        if (!intent.hasExtra("ARG_CARD_NUMBER")) {
            // The stack trace is only printed, not thrown. The early return means no layout or
            // graph is set before finish.
            NullPointerException("null cardNumber argument").printStackTrace()
            showToast(R.string.error_general)
            finish()
            return
        }

        // Only the first non-null card is used, so one analytics event is logged per activity
        // creation. isBuy picks the shop or redeem event name.
        catalogViewModel.cardDetailFlow.filterNotNull().take(1).collectIn(lifecycleScope) { card ->
            AnalyticsTracker.instance.logEvent(
                eventName = if (catalogViewModel.isBuy) "view_catalog_shop" else "view_catalog_redeem",
                bundle = AnalyticsTracker.EventBundles.cardBundle(card)
            )
        }

        // This must come before navController is first read, or the cast on the missing host
        // fragment fails.
        setContentView(R.layout.activity_catalog)

        val navGraph = navController.navInflater.inflate(R.navigation.catalog_navigation)
        // This is the default start screen; the deep-link branches below may replace it.
        navGraph.setStartDestination(R.id.productDetailFragment)

        // A fresh Bundle is used when the intent has no extras, so arguments can still be added
        // below.
        val extras = intent.extras ?: Bundle()
        val deepLink : ItemDetailRequest? = extras?.getParcelable("arg_item_detail_deeplink")
        if (deepLink != null) {
            // Each branch stores the deep link under the key its destination expects, for example
            // arg_item_req for data packages and arg_item_request for e-wallets.
            val type = ItemType.parse(deepLink.itemType)
            when (type) {
                ItemType.E_VOUCHER -> {
                    val bundle = bundleOf(Pair("arg_item_detail_req", deepLink))
                    navGraph.setStartDestination(R.id.detailVoucherFragment)
                    extras.putAll(bundle)
                }
                ItemType.ELECTRIC -> {
                    val bundle = bundleOf(Pair("arg_item_detail_req", deepLink))
                    navGraph.setStartDestination(R.id.fragmentRedeemPLNPostpaid)
                    extras.putAll(bundle)
                }
                // Phone credit starts at product detail with no added argument, just like point
                // exchange.
                ItemType.PHONE_CREDIT -> {
                    navGraph.setStartDestination(R.id.productDetailFragment)
                }
                ItemType.E_WALLET -> {
                    val bundle = bundleOf(Pair("arg_item_request", deepLink))
                    navGraph.setStartDestination(R.id.redeemEwalletFragment)
                    extras.putAll(bundle)
                }
                ItemType.DATA_PACKAGE -> {
                    val bundle = bundleOf(Pair("arg_item_req", deepLink))
                    navGraph.setStartDestination(R.id.fragmentRedeemPulsaPrepaid)
                    extras.putAll(bundle)
                }
                ItemType.SUBSCRIPTION -> {
                    val bundle = SubscriptionPackageRedemptionFragment.createArguments(deepLink)
                    navGraph.setStartDestination(R.id.subscriptionPackageRedemptionFragment)
                    extras.putAll(bundle)
                }
                ItemType.POINT_EXCHANGE -> {
                    navGraph.setStartDestination(R.id.productDetailFragment)
                }
                // All four postpaid types share one combiner destination and its own argument
                // builder.
                ItemType.PLN_POSTPAID, ItemType.PULSA_POSTPAID, ItemType.PDAM_POSTPAID, ItemType.BPJS_POSTPAID -> {
                    val bundle = PostPaidFragment.newArguments(deepLink)
                    navGraph.setStartDestination(R.id.postPaidCombiner)
                    extras.putAll(bundle)
                }
                else -> {
                    val bundle = bundleOf(Pair("arg_item_detail_req", deepLink))
                    navGraph.setStartDestination(R.id.fragmentItemDetail)
                    extras.putAll(bundle)
                }
            }
        } else {
            navGraph.setStartDestination(R.id.productDetailFragment)
        }
        // The extras, now including any deep-link bundle, become the start destination's
        // arguments. For example, an E_VOUCHER link starts at detailVoucherFragment with
        // arg_item_detail_req set.
        navController.setGraph(navGraph, extras)
    }

    companion object {
        /**
         * Uses the same arg_item_detail_req key that the voucher, electric and fallback branches
         * write.
         */
        fun newArguments(itemDetailRequest: ItemDetailRequest): Bundle = bundleOf("arg_item_detail_req" to itemDetailRequest)
    }
}
