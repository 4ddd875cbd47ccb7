/*
 * Shows the detail screen for one catalog item that can be bought, redeemed or donated, and passes
 * the chosen variant with a quantity or amount on to the cart or to checkout. The ItemViewModel is
 * built by an injected factory from the request in the fragment arguments and the store id of the
 * activity-scoped CatalogViewModel. onViewCreated collects the view model's item state, images,
 * redeem infos and allowance. On each Success it calls setupItemDetail, which fills the views,
 * builds variant chips, starts observeVariant and wires the buy button and quantity limits.
 * Several collectors change the same buttons and totals, so the last emission handled sets their
 * final visibility and enabled state. Purchases end in CatalogActivity.startCheckout, reached
 * through purchase or generateCart.
 */
package com.eldarel.catalog.ui.item

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentItemRedeemDetailBinding
import com.eldarel.catalog.ui.item.ItemViewModel.AmountCheck
import com.eldarel.catalog.ui.item.ItemViewModel.AllowanceState.Allowed
import com.eldarel.catalog.ui.item.ItemViewModel.AllowanceState.Blocked
import com.eldarel.catalog.ui.item.ItemViewModel.AllowanceState.Blocked.NoEligibleCards
import com.eldarel.catalog.ui.item.ItemViewModel.AllowanceState.Blocked.NotDonatable
import com.eldarel.catalog.ui.item.ItemViewModel.AllowanceState.Blocked.OutOfStock
import com.eldarel.catalog.ui.item.ItemViewModel.AllowanceState.MissingData
import com.eldarel.catalog.ui.item.ItemViewModel.ItemState.Failure
import com.eldarel.catalog.ui.item.ItemViewModel.ItemState.Loading
import com.eldarel.catalog.ui.item.ItemViewModel.ItemState.Success
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.ui.common.ImageZoomActivity
import com.eldarel.wallet.ui.common.distributor.DistributionChannelFragment
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.openExternalUrl
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.TabContainerBinding
import app.catalog.di.injectItemRedeemDetailFragment
import app.datasource.flow.collectIn
import app.wallet.catalog.ImageGalleryAdapter
import app.ui2.AnalyticsTracker
import app.ui2.ChipHelper
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import app.ui2.addThousandsSeparator
import app.ui2.getColorCompat
import app.ui2.loadHtmlContent
import app.ui2.showStateForFragment
import app.ui2.stripPriceFormatting
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.cashier.RedeemInfo
import app.detail.ItemDetailRequest
import com.eldarel.wallet.R.color as AppColor
import com.eldarel.wallet.R.drawable as AppDrawable
import com.eldarel.wallet.R.string as AppString

/**
 * The base fragment inflates the layout. Injection in onCreate must finish before anything reads
 * itemViewModel, because its factory lambda uses itemViewModelFactory.
 */
class ItemRedeemDetailFragment : BaseFragment(R.layout.fragment_item_redeem_detail) {

    companion object

    /**
     * Set by injectItemRedeemDetailFragment in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var itemViewModelFactory: ItemViewModel.ItemViewModelFactory

    /**
     * Scoped to the activity, so the catalog store and balance checks are shared with other
     * fragments of the same activity.
     */
    private val catalogViewModel by viewModels<CatalogViewModel>(ownerProducer = { requireActivity() })

    /**
     * Built lazily on first access. The arguments must hold an ItemDetailRequest under
     * "arg_item_detail_req", or the !! throws. When catalogStore is null, the safe call gives null
     * and toString passes the text "null" as the store id.
     */
    val itemViewModel by viewModels<ItemViewModel> {
        val req = requireArguments().getParcelable<ItemDetailRequest>("arg_item_detail_req")!!
        createFragmentViewModelFactory {
            itemViewModelFactory.create(
                req,
                catalogViewModel.catalogStore?.id.toString(),
            )
        }
    }

    /**
     * Lazy, so itemViewModel is not touched until the first add-to-cart click. The object gives
     * AddCartController the fragment and view model that its addToCart works with.
     */
    private val adapterCallbacks by lazy {
        object : AddCartController {
            override val fragment: Fragment = this@ItemRedeemDetailFragment
            override val viewModel: ItemViewModel = itemViewModel
        }
    }

    /**
     * The delegate binds to the fragment's existing view, so it is only usable between
     * onViewCreated and the view's destruction.
     */
    private val binding by viewBinding(FragmentItemRedeemDetailBinding::bind)

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the activity result API requires. The zoom screen's result is ignored.
     */
    private val imageZoomLauncher = registerForActivityResult(ImageZoomActivity.Contract()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated so the lateinit factory is ready when itemViewModel is first
        // built.
        injectItemRedeemDetailFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val d = binding

        // Pads the header top by the system bar height so its icons sit below the status bar. The
        // insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(d.headerLayout) { headerView, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            headerView.setPadding(
                headerView.paddingStart,
                systemBarsInsets.top,
                headerView.paddingEnd,
                headerView.paddingBottom,
            )
            insets
        }

        // offset is 0 when fully expanded and grows negative while collapsing, so the sum is the
        // visible height in pixels. Example: toolbar 600, offset -450 gives 150; with minimum
        // height 100 the threshold is 200, so this counts as collapsed.
        d.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            val expandedPercentage = d.collapsingToolbar.height + offset
            val collapsed = expandedPercentage < ViewCompat.getMinimumHeight(d.collapsingToolbar) * 2

            if (collapsed) {
                d.toolbarTitle.show()
                d.headerLayout.setBackgroundColor(requireContext().getColorCompat(AppColor.bgPrimary))
                d.iconView.background = null
                d.logoView.background = null
            } else {
                d.toolbarTitle.hide()
                d.headerLayout.setBackgroundResource(AppDrawable.background_font_gradient)
                d.iconView.setBackgroundResource(AppDrawable.button_secondary)
                d.logoView.setBackgroundResource(AppDrawable.button_secondary)
            }

            // The collapsed header has a flat background, so the outlined icons without button
            // backgrounds are used there. The expanded header keeps the rounded icons on secondary
            // button backgrounds.
            val iconRes = if (collapsed) {
                AppDrawable.ic_custom_chevron_left
            } else {
                AppDrawable.ic_round_arrow_back
            }
            val logoRes = if (collapsed) {
                AppDrawable.ic_custom_info_outlined
            } else {
                AppDrawable.ic_round_info
            }
            d.iconView.setImageResource(iconRes)
            d.logoView.setImageResource(logoRes)
        })

        d.iconView.setOnClickListener { onBackClicked(it) }

        // The label is chosen once from isBuy. No flow updates it later.
        d.btBuyNow.setText(
            if (itemViewModel.isBuy) {
                AppString.buy_product
            } else {
                AppString.redeem_product
            },
        )

        itemViewModel.itemState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            // Loading State
            if (state is Loading) {
                // While loading, the actions and the image area are hidden. The scroll view is
                // made invisible so it keeps its layout space.
                d.loadingBar.show()

                d.btAddCart.hide()
                d.btBuyNow.hide()
                d.gTotal.hide()
                d.squareConstraintLayout.hide()
                d.scroll.invisible()
            } else {
                // Any non-loading state shows the buttons and total again. The allowance collector
                // may hide them afterwards.
                d.btAddCart.show()
                d.btBuyNow.show()
                d.gTotal.show()
                d.loadingBar.hide()
                d.scroll.show()
            }

            // Success State
            if (state is Success) {
                val details = state.data
                // Runs for every Success emission, with the latest details.
                setupItemDetail(details)

                AnalyticsTracker.getInstanceLazy().logEvent(
                    "view_item_detail",
                    AnalyticsTracker.EventBundles.itemDetailBundle(details),
                )
            }

            // Error State
            if (state is Failure) showStateForFragment(state.data)
        }

        // A null list means no images yet, so the image area stays hidden as it was during
        // Loading. Each non-null list builds a fresh adapter and tab mediator.
        itemViewModel.itemImages.collectIn(viewLifecycleOwner.lifecycleScope) { images ->
            if (images == null) return@collectIn

            d.squareConstraintLayout.show()

            val adapter = ImageGalleryAdapter { v, index -> onImageClick(images, v, index) }
            d.pager.adapter = adapter

            val tabLayout = TabContainerBinding.bind(d.root.findViewById(R.id.lytImageTab)).tabLayout

            // The mediator creates one tab per pager page. configureTab leaves each tab as
            // created.
            val tabLayoutMediator = TabLayoutMediator(tabLayout, d.pager, ::configureTab)
            tabLayoutMediator.attach()

            // A single image needs no page indicator, so the tab strip is hidden.
            if (images.size > 1) {
                tabLayout.show()
            } else {
                tabLayout.hide()
            }

            adapter.photos = images

            // When returning from the zoom screen, this maps the shared element to the pager page
            // whose image Uri string equals a transition name, so the return animation lands on
            // the page shown. With no match, indexOf(null) gives -1, no view holder is found and
            // the mapping is left as the superclass set it.
            requireActivity().setExitSharedElementCallback(
                object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String>?,
                        sharedElements: MutableMap<String, View>?,
                    ) {
                        super.onMapSharedElements(names, sharedElements)
                        val selectedViewHolder = images.find { names?.contains(it.toString()) == true }
                        val selectedPosition = images.indexOf(selectedViewHolder)
                        // ViewPager2 holds its pages in an internal RecyclerView as its first
                        // child. The safe cast keeps this null-tolerant.
                        val recyclerView = d.pager.getChildAt(0) as? RecyclerView
                        val viewAtPosition = recyclerView?.findViewHolderForAdapterPosition(selectedPosition)
                        if (viewAtPosition?.itemView != null && !names.isNullOrEmpty() && sharedElements != null) {
                            sharedElements[names[0]] = viewAtPosition.itemView
                        }
                    }
                },
            )
        }

        // The click listener is replaced on each emission, so a click always uses the latest
        // infos. A null list becomes empty in onAddToCartClicked.
        itemViewModel.redeemInfos.collectIn(viewLifecycleOwner.lifecycleScope) { infos ->
            d.btAddCart.setOnClickListener { onAddToCartClicked(d, infos, it) }
        }

        // A null allowance means it is not computed yet, and the views are left as they are.
        itemViewModel.itemAllowance.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            if (state == null) return@collectIn

            when (state) {
                Allowed -> {
                    setPurchaseEnabled(true)
                    d.gTotal.show()
                    d.counterButton.isEnabled = true
                    d.loadingBar.hide()
                    d.btAddCart.setText(AppString.add_to_cart)

                    // Custom-amount variants have no total. The amount input shows instead.
                    val variant = itemViewModel.selectedVariant.value
                    if (variant?.isCustomAmount == true) {
                        d.gTotal.hide()
                    } else {
                        d.gTotal.show()
                    }
                    d.btBuyNow.show()
                    d.llWarning.hide()
                }

                // The spinner stays up while the data needed to decide eligibility is awaited.
                MissingData -> {
                    setPurchaseEnabled(false)
                    d.counterButton.isEnabled = false
                    d.gTotal.hide()
                    d.btBuyNow.hide()
                    d.loadingBar.show()
                }

                is Blocked -> {
                    setPurchaseEnabled(false)
                    d.counterButton.isEnabled = false
                    d.loadingBar.hide()

                    // Every Blocked case disables both buttons and the counter. OutOfStock also
                    // hides the buy button and relabels add-to-cart. NoEligibleCards adds the
                    // warning, and NotDonatable shows its label with the disabled buy button.
                    // Other Blocked cases change nothing more.
                    when (state) {
                        OutOfStock -> {
                            d.btBuyNow.hide()
                            d.gTotal.hide()
                            d.btAddCart.setText(AppString.sold_out)
                        }

                        NoEligibleCards -> {
                            d.llWarning.show()
                        }

                        NotDonatable -> {
                            d.btBuyNow.show()
                            d.gTotal.show()
                            d.tvLabelCantRedeemItem.show()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Changes only the enabled state. Visibility is handled by the callers.
     */
    private fun setPurchaseEnabled(isEnabled: Boolean) {
        val d = binding
        d.btAddCart.isEnabled = isEnabled
        d.btBuyNow.isEnabled = isEnabled
    }

    /**
     * Reads cardDetailFlow and itemState by their current values inside the collector. A change to
     * the card alone does not re-run this block; only a new selected variant does.
     */
    private fun observeVariant(isDonation: Boolean): Job {
        val d = binding
        return itemViewModel.selectedVariant.collectIn(viewLifecycleOwner.lifecycleScope) { variant ->
            val card = itemViewModel.cardDetailFlow.value
            // Without both a variant and card details, the whole bottom bar is hidden.
            if (variant == null || card == null) {
                d.lytBottom.hide()
                return@collectIn
            }

            d.lytBottom.show()

            val item = (itemViewModel.itemState.value as? Success)?.data
            if (item != null) {
                AnalyticsTracker.getInstanceLazy().logViewEvent(
                    "Item Detail",
                    Bundle().apply {
                        putAll(AnalyticsTracker.EventBundles.itemDetailBundle(item, variant))
                    },
                )

                // Moves the pager to the photo that matches the variant image. indexOfFirst gives
                // -1 when none matches, which ViewPager2 clamps to the first page.
                val photoIndex = (d.pager.adapter as? ImageGalleryAdapter)
                    ?.photos
                    ?.indexOfFirst { it == variant.imageUrl?.toUri() }
                if (photoIndex != null) {
                    d.pager.setCurrentItem(photoIndex, true)
                }
            }

            val isPurchasable = variant.isAvailable
            // The merchant's decimal digits set the amount precision. If card or merchant is
            // missing, null goes to the formatter.
            val precision = itemViewModel.cardDetailFlow.value?.merchant?.decimalDigits
            // A minimum or a maximum condition on the card triggers a balance check in the shared
            // catalog view model.
            if (card.conditions.minimumRequired) {
                catalogViewModel.checkBalance()
            }
            if (card.conditions.maximumRequired) {
                catalogViewModel.checkBalance()
            }
            // Weight text appears only when the weight is positive and the item is not a donation.
            // For example, a missing stock or a weight of 0.0 gives no weight text.
            val weight = variant.stock?.weight ?: 0.0
            val weightText = if (weight > 0 && !isDonation) {
                NumberFormatter.formatWeight(d.root.context, variant.stock?.weight ?: 0.0)
            } else {
                null
            }
            // Stock count is shown only for fixed, available, non-donation variants. A missing
            // stock counts as 0.
            val stockText = if (!variant.isCustomAmount && isPurchasable && !isDonation) {
                val count = variant.stock?.count ?: 0
                PriceFormatter.formatGrouped(count.toDouble())
            } else {
                null
            }

            if (stockText != null || weightText != null) {
                d.tvStockWeight.show()
                // With both texts present they are joined with a bullet, stock first. With only
                // one, that string resource is used alone.
                d.tvStockWeight.text = when {
                    stockText == null -> resources.getString(AppString.label_weight_input).format(weightText)
                    weightText == null -> getString(AppString.label_item_stock).format(stockText)
                    else -> {
                        getString(AppString.label_item_stock).format(stockText) +
                                "  •  " +
                                resources.getString(AppString.label_weight_input).format(weightText)
                    }
                }
            } else {
                d.tvStockWeight.hide()
            }

            if (variant.isCustomAmount) {
                // The input is prefilled with the variant amount, which the buy button also uses
                // as the minimum, formatted to the merchant precision. The cursor is then moved to
                // the end so typing appends.
                d.etAmountCustom.run {
                    val value = variant.amount ?: 0.0
                    setText(
                        PriceFormatter.formatRounded(
                            value,
                            decimal = precision,
                        ),
                    )
                    addThousandsSeparator()
                }
                d.etAmountCustom.run {
                    setSelection(text?.length ?: 0)
                }
            } else {
                // Fixed variants reset the hidden amount field to "1" and restore the counter from
                // the view model's stored quantity.
                d.etAmountCustom.setText("1")
                d.counterButton.value = itemViewModel.getQuantity()
            }

            // The amount input is shown for custom amounts, the quantity row for fixed
            // non-donation variants, and the total for fixed variants.
            d.inputLayout.isVisible = variant.isCustomAmount
            d.lytQty.setVisibilityIf {
                return@setVisibilityIf !variant.isCustomAmount && !isDonation
            }
            d.gTotal.isVisible = !variant.isCustomAmount

            // Add-to-cart is shown only for fixed, non-donation variants. This can override what
            // the allowance collector set, depending on which emits last.
            if (!isDonation && !variant.isCustomAmount) {
                d.btAddCart.show()
            } else {
                d.btAddCart.hide()
            }
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Either a price or a non-zero quantity is required. For example, purchase(quantity = 0) shows
     * the low-balance toast and returns without calling the view model.
     */
    private fun purchase(price: Double? = null, quantity: Int? = null) {
        if (price == null && (quantity == null || quantity == 0)) {
            showToast(AppString.low_balance)
            return
        }

        // loader comes from the base fragment. It is null-safe here and dismissed on both outcomes
        // of the callback.
        loader?.show()

        // A null item means no checkout item could be created. The same low-balance toast is shown
        // and checkout is skipped.
        itemViewModel.createCheckoutItem(price, quantity) { item, _ ->
            if (item == null) {
                showToast(AppString.low_balance)
                loader?.dismiss()
                return@createCheckoutItem
            }

            (requireActivity() as CatalogActivity).startCheckout(item)
            loader?.dismiss()
        }
    }

    /**
     * Returns the buyLimit collection Job, which is the last collector started here.
     */
    private fun setupItemDetail(details: ItemDetail): Job {
        val d = binding

        val name = details.item.name
        d.toolbarTitle.text = name
        d.noteView.text = name

        val description = details.item.description
        // The description HTML is rendered with file access turned off. Link taps open outside the
        // app, and returning true stops the WebView from navigating itself.
        if (!description.isNullOrBlank()) {
            d.lytDesc.show()
            d.webDescription.settings.allowFileAccess = false
            d.webDescription.loadHtmlContent(description)
            d.webDescription.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            d.webDescription.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    openExternalUrl(url)
                    return true
                }
            }
        } else {
            d.lytDesc.hide()
        }

        // Null variants become an empty list. firstOrNull then gives null, so
        // setSelectedVariant(null) makes observeVariant hide the bottom bar.
        val variants = details.variants.orEmpty()

        // The listener is set before chips are added, so the performClick on the first chip below
        // reaches onVariantChecked and selects it.
        val variantListener = ChipGroup.OnCheckedChangeListener { group, checkedId ->
            onVariantChecked(variants, group, checkedId)
        }
        d.chipSelection.setOnCheckedChangeListener(variantListener)

        if (variants.size > 1) {
            d.lytSelectVariant.show()
            d.tvVariantTitle.show()
            d.chipSelection.show()

            // Sold-out variants go last. For a limited item, a fixed variant with stockCount <= 0
            // maps to true, which sorts after false. sortedWith is stable, so other order is kept.
            // Example: [A stock 0, B stock 5, C custom] becomes [B, C, A].
            val comparison =
                Comparator<ItemDetail.Variant> { type1, type2 ->
                    val type1Weight = details.item.isLimited && type1.stockCount <= 0 && !type1.isCustomAmount
                    val type2Weight = details.item.isLimited && type2.stockCount <= 0 && !type2.isCustomAmount

                    type1Weight.compareTo(type2Weight)
                }
            val variantList = variants.sortedWith(comparison)
            variantList
                .forEachIndexed { index, variant ->
                    val chipView = ChipHelper.createVariantChip(d.chipSelection, variant, index)
                    d.chipSelection.addView(chipView)
                }
            // The first chip is the first after sorting, so the initial selection prefers a
            // variant that is in stock or custom-amount.
            val initialView = d.chipSelection.getChildAt(0)
            initialView.performClick()
        } else {
            // With one variant or none there are no chips. A single custom-amount variant still
            // shows its section for the amount input, but without the chip title or add-to-cart.
            val variant = variants.firstOrNull()
            if (variant?.isCustomAmount == true) {
                d.lytSelectVariant.show()
                d.tvVariantTitle.hide()
                d.chipSelection.hide()
                d.btAddCart.hide()
            } else {
                d.lytSelectVariant.hide()
            }

            itemViewModel.setSelectedVariant(variant)
        }

        // Starts at 0. The buyLimit collector raises it to 1 when there is no limit.
        d.counterButton.minValue = 0

        // Either the category or the item type can mark a donation. That flag hides the info logo,
        // cart badge, quantity row and add-to-cart, and sends quantity purchases straight to
        // purchase.
        val category = Category.parse(details.category?.type)
        val isDonation = category == Category.CategoryType.DONATION ||
                Item.ItemType.parse(details.item.type) == Item.ItemType.DONATION

        // Started here because it needs isDonation. It reacts to the variant selected by the chip
        // click or setSelectedVariant above.
        observeVariant(isDonation)

        d.logoView.run {
            isVisible = !isDonation
            setOnClickListener { onNavigateClicked(it) }
        }

        itemViewModel.cartCount.collectIn(viewLifecycleOwner.lifecycleScope) { value ->
            d.valueView.text = value.toString()
            // The badge is hidden for an empty cart and for donations.
            d.valueView.isVisible = value != 0 && isDonation.not()
        }

        d.counterButton.setValueChangeListener { value ->
            itemViewModel.setQuantity(value)
        }

        itemViewModel.itemPrice.collectIn(viewLifecycleOwner.lifecycleScope) { price ->
            if (price == null) {
                d.tvItemPrice.hide()
            } else {
                d.tvItemPrice.show()
                d.tvItemPrice.text = price
            }
        }

        itemViewModel.totalPrice.collectIn(viewLifecycleOwner.lifecycleScope) { text ->
            if (text == null) {
                d.tvTotalPrice.hide()
            } else {
                d.tvTotalPrice.show()
                d.tvTotalPrice.text = text
            }
        }

        // Reads the variant at click time. With nothing selected the click does nothing.
        d.btBuyNow.setOnClickListener {
            val variant = itemViewModel.selectedVariant.value ?: return@setOnClickListener
            if (variant.isCustomAmount) {
                // An empty amount field is treated as zero
                val amount = d.etAmountCustom.text.toString().stripPriceFormatting().toDoubleOrNull() ?: 0.0
                val minimum = variant.amount ?: 0.0
                val precision = itemViewModel.cardDetailFlow.value?.merchant?.decimalDigits
                // Custom amounts are checked against the variant amount as minimum and a fixed
                // maximum of 1E8. Example: minimum 10000 and entered 5000 gives MIN, and the
                // dialog offers to donate 10000 formatted to the merchant precision.
                itemViewModel.validateAmount(amount, minimum, 1E8) { result ->
                    when (result) {
                        AmountCheck.MAX -> showToast(AppString.max_donation_exceeded)

                        AmountCheck.MIN -> {
                            val minText = PriceFormatter.formatRounded(minimum, decimal = precision)
                            val builder = AlertDialog.Builder(requireContext())
                                .setTitle(getString(AppString.donation))
                                .setMessage(getString(AppString.minimum_donation_is).format(minText))
                                .setPositiveButton(getString(AppString.donate).format(minText)) { di, _ ->
                                    onDonateConfirmed(minimum, di)
                                }
                                .setNegativeButton(getString(AppString.cancel)) { di, _ ->
                                    onDialogDismiss(di)
                                }
                            val dialog = builder.create()
                            // Button colors are set after show, because AlertDialog.getButton
                            // returns null until the dialog is shown.
                            dialog.show()
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                                .setTextColor(ContextCompat.getColor(requireContext(), AppColor.colorPrimary))
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextColor(ContextCompat.getColor(requireContext(), AppColor.colorPrimary))
                        }

                        AmountCheck.OK -> purchase(price = amount)

                        else -> {}
                    }
                }
            } else {
                // Fixed variants need a quantity of at least 1. Donations go to purchase by
                // quantity. Other items build a cart item first, and a null result shows the
                // low-balance toast.
                val qty = d.counterButton.value ?: 0
                if (qty > 0) {
                    if (isDonation) {
                        purchase(quantity = qty)
                    } else {
                        itemViewModel.generateCart(details, qty) { cartItem ->
                            if (cartItem == null) {
                                showToast(AppString.low_balance)
                            } else {
                                (requireActivity() as CatalogActivity).startCheckout(cartItem)
                            }
                        }
                    }
                } else {
                    showToast(AppString.min_single_redeem)
                }
            }
        }

        // A null limit means no limit: the counter is enabled from 1 to Int.MAX_VALUE at value 1,
        // and the label is hidden.
        return itemViewModel.buyLimit.collectIn(viewLifecycleOwner.lifecycleScope) { size ->
            if (size == null) {
                d.counterButton.isEnabled = true
                d.counterButton.minValue = 1
                d.counterButton.maxValue = Int.MAX_VALUE
                d.counterButton.value = 1
                d.tvBuylimit.hide()
                return@collectIn
            }

            // Negative limits clamp to 0. Example: size 3 gives max 3 and value 1; size -2 gives
            // 0, which disables the counter and both buttons. Each emission resets the counter
            // value.
            val newLimit = if (size <= 0) 0 else size
            val isEnabled = newLimit > 0

            // The remaining-quantity label appears only for limited items with a positive limit.
            if (isEnabled && details.item.isLimited) {
                d.tvBuylimit.show()
                d.tvBuylimit.text = getString(AppString.quantity_remaining)
                    .format(PriceFormatter.formatGrouped(newLimit.toDouble()))
            } else {
                d.tvBuylimit.hide()
            }

            // Overrides the enabled state set by the allowance collector. Whichever emits last
            // decides.
            setPurchaseEnabled(isEnabled)

            d.counterButton.isEnabled = isEnabled
            val value = if (newLimit > 0) 1 else 0
            d.counterButton.maxValue = newLimit
            d.counterButton.value = value
        }
    }

    /**
     * Reads the variant from the checked chip itself, so the sorted chip order does not have to
     * match the variants list passed in.
     */
    private fun onVariantChecked(
        variants: List<ItemDetail.Variant>,
        group: ChipGroup,
        checkedId: Int,
    ) {
        // a chip's id is its index in the sorted list; the chip carries its variant
        val item = group.findViewById<View>(checkedId).tag as ItemDetail.Variant
        itemViewModel.setSelectedVariant(item)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // no-op
    }

    private fun onNavigateClicked(view: View) {
        // the channels where the card's program is taken: the screen needs their list
        val distributors = itemViewModel.cardDetailFlow.value?.program?.distributors.orEmpty()
        navigate(R.id.action_detailFragment_to_channelFragment, DistributionChannelFragment.createArgs(distributors))
    }

    /**
     * Silently returns when the item is not loaded or no variant is selected. A quantity below 1
     * shows a toast instead.
     */
    private fun onAddToCartClicked(d: FragmentItemRedeemDetailBinding, infos: List<RedeemInfo>?, view: View) {
        val qty = d.counterButton.value ?: 0
        val validInfos = infos ?: emptyList()
        val item = (itemViewModel.itemState.value as? Success)?.data ?: return
        val variant = itemViewModel.selectedVariant.value ?: return

        if (qty < 1) {
            showToast(AppString.min_single_redeem)
            return
        }

        // The button stays disabled until addToCart reports back, so repeated taps cannot add the
        // same item twice meanwhile. The reported status is ignored.
        view.isEnabled = false

        adapterCallbacks.addToCart(validInfos, item, variant, qty) { status ->
            view.isEnabled = true
        }
    }

    /**
     * Buys at the confirmed minimum amount, then closes the dialog.
     */
    private fun onDonateConfirmed(price: Double, dialog: DialogInterface) {
        purchase(price)
        dialog.dismiss()
    }

    private fun onDialogDismiss(dialog: DialogInterface?) {
        dialog?.dismiss()
    }

    /**
     * Passes the whole list and the tapped index so the zoom screen can page. The view's
     * transition name is the one the exit callback matches back when returning.
     */
    private fun onImageClick(images: List<Uri>, view: View, index: Int) {
        val transitionName = view.transitionName
        imageZoomLauncher.launch(
            ImageZoomActivity.Contract.Argument(images, index),
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                androidx.core.util.Pair(view, transitionName),
            ),
        )
    }
}
