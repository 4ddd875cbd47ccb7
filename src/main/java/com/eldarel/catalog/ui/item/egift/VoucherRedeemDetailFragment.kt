/*
 * Shows an e-gift voucher's detail screen, where the user picks a variant and a quantity and then
 * starts a purchase. onViewCreated sets up the collapsing toolbar and subscribes to the
 * ItemViewModel flows, each collected in the view lifecycle scope. Each Success item state runs
 * setupItemDetail and then setupVariant. setupItemDetail renders the name, counter, HTML
 * description and buy button. setupVariant builds the variant chips and observes the selected
 * variant to reload nearby stores, terms, the stock label and the gallery position. The view model
 * is scoped to this fragment but built from a navigation argument and the store id of the
 * activity-scoped CatalogViewModel.
 */
package com.eldarel.catalog.ui.item.egift

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import com.eldarel.catalog.ui.item.ItemViewModel
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.openStoreInMaps
import com.eldarel.wallet.model.StoreV2
import com.eldarel.wallet.ui.common.ImageZoomActivity
import com.eldarel.wallet.ui.common.store.StoreAdapter
import com.eldarel.wallet.ui.common.store.StoreListBottomSheetFragment
import com.eldarel.wallet.ui.common.voucher.WebContentBottomSheet
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import app.catalog.di.injectVoucherRedeemDetailFragment
import app.datasource.flow.collectIn
import app.wallet.catalog.ImageGalleryAdapter
import javax.inject.Inject
import app.detail.ItemDetailRequest
import app.ui2.ChipHelper
import app.ui2.WebViewBridge
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import app.ui2.loadHtmlContent

/**
 * Hosts the voucher detail layout; views are reached through the view-binding delegate, so they
 * exist only between view creation and destruction.
 */
class VoucherRedeemDetailFragment : BaseFragment(R.layout.fragment_voucher_redeem_detail) {

    /**
     * Filled by injectVoucherRedeemDetailFragment in onCreate, and must be set before viewModel is
     * first read.
     */
    @Inject
    lateinit var itemViewModelFactory: ItemViewModel.ItemViewModelFactory
    private val binding by viewBinding(FragmentVoucherRedeemDetailBinding::bind)

    /**
     * Owned by the activity, so every fragment of the same activity that asks for CatalogViewModel
     * gets this one instance.
     */
    internal val sharedViewModel: CatalogViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Built lazily on first access, which happens in onViewCreated, after injection has run.
     */
    val viewModel: ItemViewModel by viewModels {
        // The !! throws if the fragment was opened without an "arg_item_detail_req" Parcelable
        // argument.
        val itemDetailReq = requireArguments().getParcelable<ItemDetailRequest>("arg_item_detail_req")!!
        createFragmentViewModelFactory {
            // When catalogStore is null, the safe call yields null and toString passes the text
            // "null" as the store id.
            itemViewModelFactory.create(itemDetailReq, sharedViewModel.catalogStore?.id.toString())
        }
    }

    /**
     * Created on first use, with this fragment as its host.
     */
    internal val actionsAdapter by lazy { ItemActionsHost(this) }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED; the zoom result is ignored.
     */
    internal val imageZoomLauncher = registerForActivityResult(
        ImageZoomActivity.Contract()
    ) {
        // no-op
    }

    /**
     * The two buy buttons are always enabled or disabled together.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) = with(binding) {
        button1.isEnabled = isEnabled
        btBuyNow.isEnabled = isEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before onViewCreated touches viewModel, so the factory is
        // ready when the lazy view model is built.
        injectVoucherRedeemDetailFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            // Pads the top of infoLayout by the system-bar inset so its content clears the status
            // bar; the insets are returned unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(infoLayout) { v, insets ->
                val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(v.paddingStart, statusBarsInsets.top, v.paddingEnd, v.paddingBottom)
                insets
            }

            // verticalOffset is 0 when fully expanded and grows negative as the bar scrolls up.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val collapsingBarHeight = collapsingToolbar.height
                // Collapsed once the visible height drops below twice the minimum height; with
                // height 600 and minimum 100, offset -450 leaves 150 < 200, so it counts as
                // collapsed, while offset -300 leaves 300 and stays expanded.
                val minimumHeight = ViewCompat.getMinimumHeight(collapsingToolbar) * 2
                val onCollapsed = collapsingBarHeight + verticalOffset < minimumHeight

                // Collapsed shows the title on plain white with dark icons; expanded hides the
                // title and uses the toolbar drawable, shadow circles and white icons over the
                // image.
                if (onCollapsed) {
                    toolbarTitle.show()
                    infoLayout.setBackgroundColor(requireContext().getColorValue(R.color.white))
                    backImage.background = null
                    closeImage.background = null
                } else {
                    toolbarTitle.hide()
                    infoLayout.setBackgroundResource(R.drawable.item_background_toolbar)
                    backImage.setBackgroundResource(R.drawable.circle_shadow)
                    closeImage.setBackgroundResource(R.drawable.circle_shadow)
                }

                val backRes = if (onCollapsed) R.drawable.ic_back else R.drawable.ic_back_white
                val closeRes = if (onCollapsed) R.drawable.ic_close_toolbar else R.drawable.ic_close

                backImage.setImageResource(backRes)
                closeImage.setImageResource(closeRes)
            })

            backImage.setOnClickListener {
                activity?.onBackPressed()
            }

            // Closing jumps straight to the catalog tabs instead of popping one level like the
            // back button.
            closeImage.setOnClickListener {
                navigate(R.id.action_to_catalog_tabs)
            }

            viewModel.itemState.collectIn(viewLifecycleOwner.lifecycleScope) {
                when (it) {
                    ItemViewModel.ItemState.Loading -> {
                        gTotal.hide()
                        llWarning.hide()
                        button1.setText(R.string.loading)
                        btBuyNow.hide()
                        emptyText.hide()
                        errorText.hide()
                        progressBar.show()
                    }

                    is ItemViewModel.ItemState.Success -> {
                        gTotal.show()
                        button1.setText(R.string.buy)
                        errorText.hide()
                        progressBar.hide()
                        llWarning.hide()
                        // setupItemDetail runs before setupVariant; both run again on every
                        // Success emission.
                        setupItemDetail(it.data)
                        // A null variant list is treated as empty, so no variant picker is shown
                        // and no variant is selected.
                        setupVariant(it.data.variants.orEmpty())
                    }

                    is ItemViewModel.ItemState.Failure -> {
                        gTotal.hide()
                        llWarning.hide()
                        btBuyNow.hide()
                        emptyText.hide()
                        errorText.show()
                        progressBar.hide()
                    }
                }
            }

            viewModel.itemImages.collectIn(viewLifecycleOwner.lifecycleScope) {
                ImageListCollector(binding, it)
            }

            // The first two children of priceButton are enabled or disabled together; only the
            // first is also made visible when a price exists.
            viewModel.itemPrice.collectIn(viewLifecycleOwner.lifecycleScope) {
                if (it == null) {
                    priceButton.getChildAt(1)?.isEnabled = false
                    priceButton.getChildAt(0)?.isEnabled = false
                } else {
                    priceButton.getChildAt(1)?.isEnabled = true
                    priceButton.getChildAt(0)?.isEnabled = true
                    priceButton.getChildAt(0)?.show()
                }
            }

            viewModel.totalPrice.collectIn(viewLifecycleOwner.lifecycleScope) {
                // Falls back to the plain "total" label while no total is computed.
                totalPriceText.text = it ?: root.context.getString(R.string.total)
            }

            viewModel.redeemInfos.collectIn(viewLifecycleOwner.lifecycleScope) { list ->
                RedeemInfoBinder(binding, this@VoucherRedeemDetailFragment).bind(list)
            }

            viewModel.buyLimit.collectIn(viewLifecycleOwner.lifecycleScope) {
                BuyLimitCollector(binding, it)
            }

            viewModel.itemAllowance.collectIn(viewLifecycleOwner.lifecycleScope) {
                // A null allowance leaves the screen in whatever state it was last set to.
                if (it == null) return@collectIn

                if (it == ItemViewModel.AllowanceState.Allowed) {
                    setButtonsEnabled(isEnabled = true)
                    counterButton.isEnabled = true
                    progressBar.hide()
                    button1.setText(R.string.buy)

                    // To handle free item
                    val selectedVariant = viewModel.selectedVariant.value
                    if (selectedVariant?.isFreeItem == true) {
                        gTotal.hide()
                    } else {
                        gTotal.show()
                    }

                    btBuyNow.show()
                    llWarning.hide()
                } else if (it == ItemViewModel.AllowanceState.MissingData) {
                    setButtonsEnabled(isEnabled = false)
                    counterButton.isEnabled = false
                    gTotal.hide()
                    btBuyNow.hide()
                    progressBar.show()
                } else if (it is ItemViewModel.AllowanceState.Blocked) {
                    setButtonsEnabled(isEnabled = false)
                    counterButton.isEnabled = false
                    progressBar.hide()
                    when (it) {
                        ItemViewModel.AllowanceState.Blocked.OutOfStock -> {
                            btBuyNow.hide()
                            gTotal.hide()
                            button1.setText(R.string.unavailable)
                        }

                        ItemViewModel.AllowanceState.Blocked.NoEligibleCards -> {
                            llWarning.show()
                        }

                        // NotDonatable still shows the buy button and total, but disabled, with
                        // the can't-redeem label.
                        ItemViewModel.AllowanceState.Blocked.NotDonatable -> {
                            btBuyNow.show()
                            gTotal.show()
                            tvLabelCantRedeemItem.show()
                        }
                    }
                }
            }

            viewModel.cartCount.collectIn(viewLifecycleOwner.lifecycleScope) {
                remainingCountText.apply {
                    // A null cart count is shown as 0.
                    text = context.getString(R.string.remaining_count, it ?: 0)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun setupItemDetail(itemDetail: ItemDetail) = with(binding) {
        val name = itemDetail.item.name
        toolbarTitle.text = name
        limitText.text = name

        // Seeded from the view model quantity; allowEmpty lets the counter hold null, which the
        // buy click turns into 0.
        counterButton.value = viewModel.getQuantity()
        counterButton.allowEmpty = true
        counterButton.setValueChangeListener {
            viewModel.setQuantity(it)
        }

        val description = itemDetail.item.description
        // The description WebView and its overview section appear only when the HTML is not null
        // or blank.
        if (!description.isNullOrBlank()) {
            lytOverview.show()
            webView.apply {
                settings.allowFileAccess = true
                settings.javaScriptEnabled = true

                // Create a new WebViewBridge with lifecycleScope
                val webViewBridge = WebViewBridge(requireContext(), lifecycleScope)
                // The bridge reports the page's content height in dp from JavaScript; the WebView
                // is resized to that height in pixels so it grows with its content instead of
                // scrolling.
                webViewBridge.heightListener = { height ->
                    webView.updateLayoutParams {
                        this.height = dpToPxInt(height.toInt())
                    }
                }
                // Exposes the bridge to page scripts under this name, which the injected height
                // script is expected to call.
                addJavascriptInterface(webViewBridge, "TADANativeFunction")
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                webViewClient = object : WebViewClient() {
                    // Waits 250 ms after load before measuring, and skips the measurement if the
                    // fragment is no longer resumed.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        if (view != null) {
                            view.postDelayed({
                                // Only measure while the fragment is resumed
                                if (isResumed) {
                                    webViewBridge.injectHeightScript(view)
                                }
                            }, 250L)
                        }
                    }

                    // Every link tapped in the description is handed to openUrl; returning true
                    // stops the WebView from navigating itself.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        this@VoucherRedeemDetailFragment.openUrl(url)
                        return true
                    }
                }

                // Load the HTML content
                loadHtmlContent(this, description)
            }
        } else {
            lytOverview.hide()
        }

        // Opens the full description in a web bottom sheet, passing an empty string when there is
        // none.
        emailText.setOnClickListener {
            navigate(
                R.id.action_to_bottom_sheet_web,
                WebContentBottomSheet.newArguments(
                    content = description ?: "",
                    title = getString(R.string.about_this_item)
                )
            )
        }

        btBuyNow.setOnClickListener {
            // An empty counter is sent to generateCart as quantity 0.
            val quantity = counterButton.value ?: 0
            viewModel.generateCart(
                itemDetail = itemDetail,
                quantity = quantity,
                callback = LaunchVoucherCallback(this@VoucherRedeemDetailFragment)
            )
        }

        viewModel.buyLimit.collectIn(viewLifecycleOwner.lifecycleScope) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun setupVariant(variants: List<ItemDetail.Variant>) = with(binding) {
        viewModel.setQuantity(quantity = 1)

        // Registered before the chips are added so the programmatic click on the first chip
        // already goes through it.
        chipSelection.setOnCheckedChangeListener { _, checkedId ->
            // The checked chip id is the variant's index in the sorted order the chips are built in
            val variant = variants.sortedWith(VariantOrder())[checkedId]
            viewModel.setSelectedVariant(variant)
        }

        if (variants.size > 1) {
            lytSelectVariant.show()
            tvVariantTitle.show()
            chipSelection.show()
            variants.sortedWith(VariantOrder()).forEachIndexed { i, v ->
                val chip = ChipHelper.createVariantChip(
                    parent = chipSelection,
                    variant = v,
                    id = i
                )
                chipSelection.addView(chip)
            }
            // Clicking the first chip checks it, which fires the listener above and selects the
            // first variant in sorted order.
            chipSelection.getChildAt(0).performClick()
        } else {
            lytSelectVariant.hide() // Single variant
            // With one variant it is selected directly; with none, nothing is selected and the
            // collector below never gets past its null check.
            val firstElement = variants.firstOrNull()
            firstElement?.let { viewModel.setSelectedVariant(it) }
        }

        viewModel.selectedVariant.collectIn(viewLifecycleOwner.lifecycleScope) {
            it ?: return@collectIn

            // Stores are requested with an empty merchant id when the current item or its merchant
            // is missing.
            val merchantId = viewModel.currentItem?.merchant?.id ?: ""

            // Load the stores
            viewModel.getStoresNearby(merchantId, it, StoresStateObserver(binding, this@VoucherRedeemDetailFragment))

            // Terms come from the selected variant's e-gift property and get the same measured
            // WebView setup as the description.
            val tnc = it.eGiftProperty?.tnc
            if (!tnc.isNullOrBlank()) {
                lytTnc.show()
                secondWebView.apply {
                    settings.allowFileAccess = true
                    settings.javaScriptEnabled = true

                    // Create a new WebViewBridge with lifecycleScope
                    val webViewBridge = WebViewBridge(requireContext(), lifecycleScope)
                    webViewBridge.heightListener = { height ->
                        secondWebView.updateLayoutParams {
                            this.height = dpToPxInt(height.toInt())
                        }
                    }
                    addJavascriptInterface(webViewBridge, "TADANativeFunction")
                    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)

                            if (view != null) {
                                view.postDelayed({
                                    // Only measure while the fragment is resumed
                                    if (isResumed) {
                                        webViewBridge.injectHeightScript(view)
                                    }
                                }, 250L)
                            }
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String
                        ): Boolean {
                            this@VoucherRedeemDetailFragment.openUrl(url)
                            return true
                        }
                    }

                    // Load the HTML content
                    loadHtmlContent(this, tnc)
                }
            } else {
                lytTnc.hide()
            }
            // The listener is reset on each selection, so the bottom sheet shows the terms of the
            // latest variant.
            nameText.setOnClickListener {
                navigate(
                    R.id.action_to_bottom_sheet_web,
                    WebContentBottomSheet.newArguments(
                        content = tnc ?: "",
                        title = getString(R.string.tnc_menu)
                    )
                )
            }

            val stock = it.stock
            // The stock label is shown only when available is above 0, and it displays quantity,
            // not available; available 3 with quantity 10 shows 10.
            if ((stock?.available ?: 0) > 0) {
                tvStock.text = String.format(
                    resources.getString(R.string.label_item_stock),
                    stock?.quantity.toString()
                )
                tvStock.show()
            } else {
                tvStock.hide()
            }

            // Load the item image based on the selected variant
            val s = viewModel.itemState.value
            // Moves the gallery only when the item is loaded with images and the pager uses an
            // ImageGalleryAdapter whose photo list is set.
            if (s is ItemViewModel.ItemState.Success && s.data.item.images != null) {
                val viewPager = binding.pager
                (viewPager.adapter as? ImageGalleryAdapter)?.run {
                    val photos = photos
                    if (photos != null) {
                        // Matches by comparing each photo Uri with the variant's imageUrl parsed
                        // into a Uri.
                        val position = photos.indexOfFirst { photo ->
                            photo == it.imageUrl?.let { url -> Uri.parse(url) }
                        }
                        viewPager.setCurrentItem(position, true)
                    }
                }
            }
        }
    }

    /**
     * Null or empty input hides the store section; otherwise the first five stores are listed, and
     * for 8 stores, five rows show while "See All" passes all 8 to the store list sheet.
     */
    internal fun setupStores(stores: List<StoreV2>?) = with(binding) {
        if (!stores.isNullOrEmpty()) {
            // Tapping a store opens it in a maps app through openStoreInMaps.
            val adapter = StoreAdapter { store ->
                openStoreInMaps(store)
            }
            adapter.submitList(stores.take(5))
            // Show header
            lytStoreAcceptence.show()
            // Show "See All"
            if (stores.size > 5) {
                tvStoreNearSeeAll.show()
                tvStoreNearSeeAll.setOnClickListener {
                    navigate(
                        R.id.action_item_to_bottom_store_list,
                        StoreListBottomSheetFragment.createArguments(stores)
                    )
                }
            } else {
                tvStoreNearSeeAll.hide()
            }
            recyclerView.adapter = adapter
        } else {
            lytStoreAcceptence.hide()
        }
    }

    companion object {
        /**
         * 250 dp converted to pixels once, when the companion object is first initialized.
         */
        internal val MAX_COLLAPSED_WEB_HEIGHT = dpToPxInt(250)
    }
}
