/*
 * Shows a bottom sheet where the user picks a variant and quantity of one catalog item, then
 * redeems or buys it, or adds it to the cart. The item passes through the fragment arguments into
 * a factory that builds a QuickRedeemViewModel scoped to this sheet, sharing the activity's
 * CatalogViewModel. onViewCreated links the view-model flows to the views: the loader, failure
 * state, button enablement, price, stock and limit labels, and the add-to-cart handler. The user's
 * variant and quantity choices are written back to the view model, and the sheet is forced open to
 * its expanded state on start.
 */
package com.eldarel.catalog.ui.item.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.BottomSheetQuickRedeemBinding
import com.eldarel.catalog.ui.item.AddCartController
import com.eldarel.catalog.ui.item.BaseCatalogItemViewModel
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.datasource.flow.collectIn
import app.settings.LoadingDialogHelper
import app.merchant.api.Outcome
import redeem.QuickRedeemViewModel
import app.ui2.ChipHelper
import app.ui2.PriceFormatter
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Comparator

class QuickRedeemBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Stores the item under "arg-item". The view-model factory reads that key with a non-null
         * assertion, so the sheet must be created with these arguments.
         */
        fun newArgs(
            item: ItemDetail,
        ) = bundleOf(
            "arg-item" to item
        )
    }

    /**
     * Gives QuickRedeemViewModel its two constructor arguments: the activity-scoped catalog view
     * model and the argument item.
     */
    private class RedeemViewModelFactory(
        private val catalogViewModel: CatalogViewModel,
        private val detail: ItemDetail
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a QuickRedeemViewModel, whatever modelClass is asked for.
            return QuickRedeemViewModel(catalogViewModel, detail) as T
        }
    }

    private val catalogViewModel: CatalogViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built on first access, which must come after the arguments are
     * set, or the !! on "arg-item" throws.
     */
    private val redeemViewModel: QuickRedeemViewModel by viewModels(
        factoryProducer = {
            RedeemViewModelFactory(
                catalogViewModel,
                requireArguments().getParcelable("arg-item")!!
            )
        }
    )
    /**
     * Lazy, because ItemActions reads redeemViewModel as soon as it is constructed, and that must
     * not happen during fragment construction.
     */
    private val itemActions by lazy { ItemActions(this) }

    /**
     * Created on first use with requireContext, so it must only be touched while the fragment is
     * attached.
     */
    val loader by lazy { LoadingDialogHelper().createDialog(requireContext()) }

    /**
     * Adapts this sheet to AddCartController by exposing its view model and itself; the addToCart
     * call further down goes through this adapter.
     */
    private class ItemActions(
        sheet: QuickRedeemBottomSheet
    ) : AddCartController {

        override val viewModel: BaseCatalogItemViewModel = sheet.redeemViewModel

        override val fragment: Fragment = sheet

    }

    /**
     * Binds lazily to the root returned by onCreateView, so it is only usable while the view
     * exists.
     */
    private val binding by viewBinding(BottomSheetQuickRedeemBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, 2132082977)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return BottomSheetQuickRedeemBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()

        // The code runs only when the fragment is shown as a dialog, not when it is embedded as a
        // plain view.
        if (dialog != null) {
            view?.let { v ->
                v.post {
                    // Posting waits until the view sits inside the sheet container. The
                    // container's CoordinatorLayout params carry the BottomSheetBehavior, and if
                    // the view is detached by then, nothing happens.
                    val parent = view?.parent as? View ?: return@post
                    val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams)
                        .behavior as BottomSheetBehavior<*>?
                    lifecycleScope.launchWhenStarted {
                        // Expands fully, so the whole form is visible rather than just the peek
                        // height.
                        behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A provisional value; the view model's stored quantity replaces it further down.
            quantityView.value = 1

            // isBuy picks the button label here and, further down, switches off point and stamp
            // pricing and switches on the currency symbol.
            val isBuy = redeemViewModel.isBuy
            if (isBuy) {
                button.setText(2132017282)
            } else {
                button.setText(2132017343)
            }

            redeemViewModel.redeemInfo.collectIn(lifecycleScope) {
                // The loader shows only while the outcome is Idle, and any other outcome dismisses
                // it; a Failure is also passed to showStateForFragment.
                when (it) {
                    is Outcome.Idle -> loader?.show()
                    else -> loader?.dismiss()
                }
                when (it) {
                    is Outcome.Failure -> showStateForFragment(it)
                    else -> Unit
                }
            }

            // Both action buttons follow canRedeem together.
            redeemViewModel.canRedeem.collectIn(lifecycleScope) {
                button.isEnabled = it
                btnAddCart.isEnabled = it
            }

            // Initialize views
            val item = redeemViewModel.item
            // The item type only decides which detail screen an image tap opens; both screens
            // receive the same item under the same key.
            val itemType = Item.ItemType.parse(item.info?.type)
            ivItem.setOnClickListener {
                if (itemType == Item.ItemType.E_VOUCHER) {
                    findNavController().navigateIfNotCurrent(
                        R.id.demo_detail_evoucher,
                        bundleOf("arg_item_detail_req" to item)
                    )
                } else {
                    findNavController().navigateIfNotCurrent(
                        R.id.demo_detail,
                        bundleOf("arg_item_detail_req" to item)
                    )
                }
            }
            accName.text = item.info?.name
            ivItem.loadUrl(item.info?.imageUrl, errorDrawableRes = 2131231774)

            val variants = item.variants.orEmpty()
            // Chips appear only for two or more variants. With a list of one, for example [A], A
            // is selected automatically and the group is hidden; with an empty list the selection
            // becomes null.
            if (variants.size > 1) {
                groupVariant.show()
                // Clears chips left over from an earlier view creation so they are not duplicated.
                rgVariant.removeAllViews()
                val sortedVariants = variants.sortedWith(VariantComparator())
                sortedVariants.forEachIndexed { index, variant ->
                    val chip = ChipHelper.createVariantChip(rgVariant, variant, index)
                    // Restores an earlier selection by equality with the stored variant.
                    chip.isChecked = redeemViewModel.selectedVariant == variant
                    rgVariant.addView(chip)
                }
                rgVariant.setOnCheckedChangeListener { _, checkedId ->
                    val v = sortedVariants[checkedId]
                    redeemViewModel.selectedVariant = v
                }
            } else {
                val first = variants.firstOrNull()
                redeemViewModel.selectedVariant = first
                groupVariant.hide()
            }

            // Selected quantity
            quantityView.allowEmpty = true
            // The listener is attached after this assignment, so only later edits are written back
            // to the view model.
            quantityView.value = redeemViewModel.quantity
            quantityView.setValueChangeListener { quantity ->
                redeemViewModel.quantity = quantity
            }

            button.setOnClickListener {
                // An empty field becomes 0 and is rejected with a toast, as is any value below 1.
                val quantity = quantityView.value ?: 0
                if (quantity > 0) {
                    // A null cart item shows an error toast. Otherwise the item opens in the host,
                    // which must be a CatalogActivity for the cast to succeed.
                    redeemViewModel.generateCart(quantity) { cartItem ->
                        if (cartItem == null) {
                            showToast(2132019645)
                        } else {
                            (requireActivity() as CatalogActivity).openCartItem(cartItem)
                        }
                    }
                } else {
                    showToast(2132019286)
                }
            }

            // Display variant and price
            redeemViewModel.cardFlow.collectIn(lifecycleScope) {
                val card = it
                // Each card emission starts a new collection of variantFlow, so the prices always
                // combine the latest card with each variant emitted.
                redeemViewModel.variantFlow.collectIn(lifecycleScope) {
                    val variant = it ?: return@collectIn
                    if (variants.size > 1) {
                        // The variant's own image is used only when there are several variants; it
                        // falls back to the item image.
                        val url = variant.imageUrl ?: item.info?.imageUrl
                        ivItem.loadUrl(url, errorDrawableRes = 2131231774)
                    }

                    // Points and stamps are never shown in buy mode, whatever the card allows.
                    val showPoint = card?.conditions?.isPointProgram == true && !isBuy
                    val showStamp = card?.conditions?.isStamps == true && !isBuy

                    val priceOutput = if (showPoint) {
                        // In a point program, the point price is preferred, then the price, then
                        // 0.0.
                        variant.pointPrice ?: variant.price ?: 0.0
                    } else {
                        variant.price ?: 0.0
                    }
                    // The merchant currency is passed only in buy mode.
                    val cardCurrency = if (isBuy) card?.merchant?.currencySymbol else null
                    // For example, in a point program outside buy mode, with pointPrice null and
                    // price 50.0, this formats 50.0 as points with no currency.
                    quantityPrice.text = PriceFormatter.formatAmount(
                        showPoint,
                        showStamp,
                        priceOutput,
                        cardCurrency,
                        card?.merchant?.decimalDigits
                    )

                    val stock = variant.stock?.count
                    if (stock != null) {
                        // A stock of 150 shows "99+" and a stock of 7 shows "7"; unknown stock
                        // blanks the label.
                        val countText =
                            if (stock > 99) "99+" else stock.toString()
                        // item stock label
                        quantityStocks.text = String.format(
                            getString(2132018526), countText
                        )
                    } else {
                        quantityStocks.text = ""
                    }

                }
            }

            redeemViewModel.totalPrice.collectIn(lifecycleScope) { subtitle ->
                if (subtitle == null) return@collectIn
                quantitySubtitle.text = subtitle
            }

            redeemViewModel.maxQuantity.collectIn(lifecycleScope) { maxQuantity ->
                quantityView.minValue = 1
                // Null means no upper limit. The value resets to 1 unless the limit is 0 or less;
                // then it is 0, which both buttons reject.
                quantityView.maxValue = maxQuantity ?: Int.MAX_VALUE
                quantityView.value = if ((maxQuantity ?: 1) > 0) 1 else 0
                // quantity remaining label
                quantityLimit.text = if (maxQuantity != null
                    && redeemViewModel.item.item.isLimited
                ) {
                    String.format(getString(2132019545), maxQuantity.toString())
                } else ""
            }

            redeemViewModel.redeemList.collectIn(lifecycleScope) {
                val redeemInfos = it ?: return@collectIn
                // The listener is replaced on each non-null emission, so a tap always uses the
                // latest redeem list.
                btnAddCart.setOnClickListener btnAddCartClick@{ v ->
                    val quantity = quantityView.value ?: 0
                    if (quantity < 1) {
                        showToast(2132019286)
                        return@btnAddCartClick
                    }
                    v.isEnabled = false
                    val variant = redeemViewModel.selectedVariant ?: return@btnAddCartClick
                    // The callback re-enables the button, and a false result dismisses the sheet.
                    itemActions.addToCart(redeemInfos, redeemViewModel.item, variant, quantity) {
                        v.isEnabled = true
                        if (!it) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders variants that are not sold out before sold-out ones, because false sorts before true.
     * A variant counts as sold out when it is available, has no stock left and does not have
     * unlimited stock; a null variant is never sold out. sortedWith is stable, so [A sold out, B,
     * C] becomes [B, C, A].
     */
    class VariantComparator : Comparator<ItemDetail.Variant> {
        override fun compare(o1: ItemDetail.Variant?, o2: ItemDetail.Variant?): Int {
            val v1IsSoldOut = o1?.isAvailable == true
                    && o1.stockCount <= 0 && !o1.isUnlimitedStock()
            val v2IsSoldOut = o2?.isAvailable == true
                    && o2.stockCount <= 0 && !o2.isUnlimitedStock()
            return v1IsSoldOut.compareTo(v2IsSoldOut)
        }
    }

}
