/*
 * Shows one catalog variant with its image, HTML description, price and pay button, and hands a
 * purchase to the host CatalogActivity. The item, variant and phone number come from the fragment
 * arguments built by createArgs. The nested CheckoutViewModel borrows its repository and
 * card-detail flow from the activity-scoped CatalogViewModel. The price footer follows the
 * card-detail flow, and a redeem-info response can hide the price and disable paying. Pressing pay
 * builds a one-unit cart item on the IO dispatcher, then calls back on the main thread to start
 * checkout.
 */
package com.eldarel.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.CartItem
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import app.datasource.flow.collectIn
import app.merchant.api.Outcome
import app.ui.binding.WebPageBinding
import app.ui2.NumberFormatter
import app.ui2.lazyViewModel
import app.ui2.loadHtmlContent
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadImage
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import wallet.helpers.CatalogItemFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SubscriptionPackageDetailFragment : BaseFragment(R.layout.web_page) {

    /**
     * Holds the screen's item and variant and reuses the activity view model's repository and card
     * state, so the fragment must have catalogViewModel available before creating it.
     */
    class CheckoutViewModel(
        catalogVm: CatalogViewModel,
        val item: ItemDetail,
        val variant: ItemDetail.Variant,
    ) : ScopedViewModel() {
        private val checkoutRepository = catalogVm.catalogRepository

        private val checkoutType = catalogVm.catalogType

        private val cardDetailState = catalogVm.cardDetailFlow

        /**
         * Only successful outcomes pass the filter, so a failed request emits nothing and the
         * views keep their inflated visibility and enabled state.
         */
        val redeemInfoFlow =
            checkoutRepository.requestRedeemInfo(categoryId = item.category?.id.orEmpty())
                .filterIsInstance<Outcome.Success<ResponseV2<RedeemInfoResponse>>>()

        /**
         * Returns without ever invoking the callback when no card detail is loaded; startCheckout
         * checks this first so its loader is never left showing. The card is read once here, so
         * the callback gets the same snapshot the cart item was built from.
         */
        fun checkout(callback: (CartItem?, CardDetail) -> Unit) {
            val card = cardDetailState.value ?: return
            scope.launch(Dispatchers.IO) {
                val storeId = checkoutRepository.store?.id
                val cartItems = checkoutRepository.loadCartItems()

                // The limit is computed against the cart items already stored for the current
                // store.
                val buyLimit =
                    CatalogRepo.calculateBuyLimit(
                        item = item,
                        variant = variant,
                        cartItems = cartItems,
                        storeId = storeId.toString(),
                    )

                // Always a single unit of the REDEEM type with no allowed balance tags; a null
                // result is reported to the fragment as an invalid item.
                val cartItem =
                    CatalogItemFactory.createItem(
                        detail = item,
                        variant = variant,
                        quantity = 1,
                        cardDetail = card,
                        allowedBalanceTag = emptyList(),
                        catalogType = CatalogType.REDEEM,
                        storeId = storeId,
                        maxBuy = buyLimit,
                    )

                // Switches to Main because the callback touches views and the activity; as a child
                // of scope it does not run once scope is cancelled.
                launch(Dispatchers.Main) {
                    callback(cartItem, card)
                }
            }
        }

        /**
         * Recomputes on every card-detail emission. For example, a point-program card with isShop
         * false yields pointPrice, while a null card or isShop true yields price.
         */
        fun totalPrice(isShop: Boolean): Flow<Double?> {
            return cardDetailState.map { card ->
                // Eligible cards get the discounted price, except when buying in the shop
                if (card?.conditions?.isPointProgram == true && !isShop) {
                    variant.pointPrice
                } else {
                    variant.price
                }
            }
        }
    }

    /**
     * Scoped to the activity, so this instance and its card state are shared with the activity and
     * survive this fragment.
     */
    val catalogViewModel by viewModels<CatalogViewModel>({ requireActivity() })

    val checkoutViewModel by lazyViewModel {
        CheckoutViewModel(
            catalogVm = catalogViewModel,
            item = itemDetail,
            variant = variant,
        )
    }

    /**
     * Throws if the fragment was created without arguments from createArgs.
     */
    private val variant by lazy { requireArguments().getParcelable<ItemDetail.Variant>("arg_variant")!! }

    private val itemDetail by lazy { requireArguments().getParcelable<ItemDetail>("arg_item")!! }

    companion object {
        /**
         * These keys must match the ones read back by variant, itemDetail and onPayClick.
         */
        fun createArgs(
            item: ItemDetail,
            variant: ItemDetail.Variant,
            phoneNumber: PhoneNumber,
        ) = bundleOf(
            "arg_item" to item,
            "arg_variant" to variant,
            "arg_phone" to phoneNumber,
        )
    }

    private fun startCheckout(phoneNumber: PhoneNumber) {
        if (catalogViewModel.cardDetailFlow.value == null) {
            showToast(R.string.invalid_item)
            return
        }
        loader?.show()
        checkoutViewModel.checkout { item, card ->
            if (item == null) {
                showToast(R.string.invalid_item)
                loader?.dismiss()
                return@checkout
            }

            // The cast fails if the fragment is hosted anywhere else. Payment is skipped in favour
            // of a custom step only when the card defines customCheckoutField.
            val activity = requireActivity() as CatalogActivity
            activity.startCheckout(
                cartItem = item,
                toPayment = card.customCheckoutField == null,
                targetNumber = phoneNumber.localFormat,
                countryCode = phoneNumber.countryCode,
            )

            loader?.dismiss()
        }
    }

    private fun onPayClick(v: View) {
        val args = requireArguments()
        val phoneNumber = args.getParcelable<PhoneNumber>("arg_phone")!!
        startCheckout(phoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = WebPageBinding.inflate(inflater, container, false)

        val title = itemDetail.item.name
        binding.root.initToolbar(title)

        val imageUrl = variant.imageUrl
        loadImage(binding.ivItem, imageUrl)
        binding.noteView.text = variant.name

        // The variant's own description wins, falling back to the item's.
        val itemDescription = variant.description ?: checkoutViewModel.item.item.description

        if (!itemDescription.isNullOrBlank()) {
            binding.lbDescription.show()
            binding.wvDescription.show()

            loadHtmlContent(binding.wvDescription, itemDescription)

            binding.wvDescription.settings.allowFileAccess = false
            binding.wvDescription.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            // Every link tapped inside the description is opened through openUrl, and returning
            // true keeps the WebView itself from navigating.
            binding.wvDescription.webViewClient =
                object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String,
                    ): Boolean {
                        this@SubscriptionPackageDetailFragment.openUrl(url)
                        return true
                    }
                }
        } else {
            binding.lbDescription.hide()
            binding.wvDescription.hide()
        }

        binding.actionButton.setOnClickListener(::onPayClick)

        // The activity's isBuy flag is passed as isShop, so buying in the shop always shows the
        // regular price; a null price is displayed as "0".
        checkoutViewModel
            .totalPrice(catalogViewModel.isBuy)
            .collectIn(viewLifecycleOwner.lifecycleScope) { totalPrice ->
                binding.footerView.text =
                    if (totalPrice == null) {
                        "0"
                    } else {
                        NumberFormatter.formatDecimal(totalPrice)
                    }
            }

        // For wallet-redeem-only data, the label is shown while the value and price are hidden and
        // the pay button is disabled; otherwise the reverse.
        checkoutViewModel.redeemInfoFlow.collectIn(viewLifecycleOwner.lifecycleScope) { outcome ->
            val isRedeemInfoAllowed = outcome.value.data.isWalletRedeemOnly()

            binding.labelView.visibility = if (isRedeemInfoAllowed) View.VISIBLE else View.GONE
            binding.valueView.visibility = if (isRedeemInfoAllowed) View.GONE else View.VISIBLE
            binding.footerView.visibility = if (isRedeemInfoAllowed) View.GONE else View.VISIBLE
            binding.actionButton.isEnabled = isRedeemInfoAllowed.not()
        }

        return binding.root
    }
}
