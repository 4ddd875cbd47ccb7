/*
 * Shows the full detail page for a single ItemAmbassador taken from the fragment arguments: an
 * image pager, prices, reward and benefit blocks, an HTML description, a stock label, terms, and
 * share buttons. The item is read lazily from ARG_ITEM, so the arguments built by newArguments
 * must be in place before onViewCreated first reads it. onCreateView adds an insets listener that
 * pushes nav_host below the status bar. onViewCreated then binds every view once and logs a view
 * event. Sharing either navigates to FranchiseShareBottomSheet or goes straight to
 * FranchiseActivity.loadAndShare after logging an analytics event.
 */
package com.eldarel.franchise.detail.item

import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.franchise.FranchiseActivity
import com.eldarel.franchise.R
import com.eldarel.franchise.databinding.FragmentItemDetailFranchiseBinding
import com.eldarel.franchise.detail.sell.FranchiseShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.SquareImageView
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.openExternalUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import share.ShareIntent
import app.ui2.AnalyticsTracker
import app.ui2.NumberFormatter
import app.ui2.loadHtmlWithImage
import app.ui2.parseHtmlWithBullets
import by.kirich1409.viewbindingdelegate.viewBinding
class FranchiseItemFragment : BaseFragment(R.layout.fragment_item_detail_franchise) {

    /**
     * The binding is resolved against the fragment's view, so it is only used from onViewCreated
     * onward.
     */
    private val binding by viewBinding(FragmentItemDetailFranchiseBinding::bind)

    /**
     * The !! throws if the arguments lack ARG_ITEM. Because the value is lazy, that failure
     * happens at first use in onViewCreated, not when the fragment is created.
     */
    private val item by lazy {
        arguments?.getParcelable<ItemAmbassador>(ARG_ITEM)!!
    }

    companion object {
        private const val ARG_ITEM = "AMBASSADOR_ITEM"

        /**
         * Callers set this bundle as the fragment's arguments; it stores the parcelable item under
         * the same key that item reads.
         */
        fun newArguments(item: ItemAmbassador) = bundleOf(ARG_ITEM to item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // The listener is attached only if the superclass returned a view, and the layout must
            // contain a view with id nav_host, otherwise findViewById returns null.
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<View>(R.id.nav_host)
            ) { v: View, windowInsets: WindowInsetsCompat ->
                applyTopInset(v, windowInsets)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // With one image or none, there is only a single page or no page to show, so the
            // indicator is hidden.
            if (item.imageUrls.size <= 1) {
                indicator.hide()
            } else {
                indicator.show()
            }
            // Setup ViewPager2
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                // Each page is a SquareImageView sized to match the pager, and FIT_XY stretches
                // the image to fill it.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(
                        SquareImageView(parent.context).apply {
                            layoutParams =
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                )
                            scaleType = ImageView.ScaleType.FIT_XY
                        },
                    ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Positions come from getItemCount, so the index stays within imageUrls. A
                    // blank URL falls back to the img_ada_product drawable.
                    val url = item.imageUrls[position]
                    val imageView = holder.itemView as SquareImageView
                    if (url.isNotBlank()) {
                        imageView.loadUrl(url)
                    } else {
                        imageView.setImageResource(R.drawable.img_ada_product)
                    }
                    // Each page is grayed when the item is out of stock, the same as the card in
                    // the list.
                    imageView.setGrayscale(!item.isOnStock)
                }

                // An empty image list leaves the pager with no pages.
                override fun getItemCount() = item.imageUrls.size
            }
            // Attach TabLayout to ViewPager2
            TabLayoutMediator(indicator, pager) { tab, position ->
                configureTab(tab, position)
            }.attach()

            // Set text views
            balanceText.text = item.name
            // The price handling matches the list card: a null price hides its view, and the
            // original price is struck through.
            val originalPrice = item.originalPrice
            if (originalPrice == null) {
                tvOriginalPrice.hide()
            } else {
                tvOriginalPrice.show()
                tvOriginalPrice.text = originalPrice
                tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            val salePrice = item.salePrice
            if (salePrice == null) {
                tvSalePrice.hide()
            } else {
                tvSalePrice.show()
                tvSalePrice.text = salePrice
            }
            val ambassadorReward = item.ambassadorReward
            // Unlike the list card, whole layout blocks are toggled here, and blank strings hide
            // them as well as null.
            if (ambassadorReward.isNullOrBlank()) {
                lytReward.hide()
            } else {
                lytReward.show()
                dateText.text = ambassadorReward
            }
            val customerBenefit = item.customerBenefit
            if (customerBenefit.isNullOrBlank()) {
                lytDiscount.hide()
            } else {
                lytDiscount.show()
                subtitleText.text = customerBenefit
            }
            val description = item.description
            // The WebView is set up only when there is a description; the repeated check inside
            // always passes, since the outer branch has already excluded null and blank.
            if (description.isNullOrBlank()) {
                gDescription.hide()
            } else {
                gDescription.show()
                titleText.text = "${getString(R.string.label_desc_title)} :"
                if (!description.isNullOrBlank()) {
                    wvDescription.loadHtmlWithImage(item.description, null)
                    // File access is turned off for this WebView after the HTML load call has been
                    // made.
                    wvDescription.settings.allowFileAccess = false
                    wvDescription.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                    wvDescription.webViewClient =
                        object : WebViewClient() {

                            // Every link the user follows in the description is passed to
                            // openExternalUrl. Returning true stops the WebView from loading the
                            // link itself.
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                url: String,
                            ): Boolean {
                                openExternalUrl(url)
                                return true
                            }
                        }
                }
            }
            val stock = item.stock
            // An in-stock item shows groupFooter and hides firstButton; an out-of-stock item shows
            // the reverse.
            groupFooter.visibility = if (item.isOnStock) View.VISIBLE else View.GONE
            firstButton.visibility = if (item.isOnStock) View.GONE else View.VISIBLE
            // The stock label uses the same mapping as the list adapter: Unavailable gives 0,
            // InStock gives the formatted quantity and SoldOut gives the voucher_status_used text.
            if (stock == ItemAmbassador.StockStatus.Unavailable) {
                noteText.text = String.format(root.context.getString(R.string.label_item_stock), 0)
            } else if (stock is ItemAmbassador.StockStatus.InStock) {
                noteText.text =
                    String.format(
                        root.context.getString(R.string.label_item_stock),
                        NumberFormatter.formatInt(stock.quantity),
                    )
            } else if (stock == ItemAmbassador.StockStatus.SoldOut) {
                noteText.text =
                    String.format(
                        root.context.getString(R.string.label_item_stock),
                        root.context.getString(R.string.voucher_status_used),
                    )
            }
            val tnc = item.tnc
            if (tnc.isNullOrBlank()) {
                gTnc.hide()
            } else {
                gTnc.show()
                // The terms text is parsed from HTML into styled text. LinkMovementMethod is
                // needed for any links in it to respond to taps.
                footerText.text = tnc.parseHtmlWithBullets()
                footerText.movementMethod = LinkMovementMethod.getInstance()
            }
            // Setup actions
            backButton.setOnClickListener { onBackPressed() }
            secondButton.setOnClickListener {
                // The share sheet is reached through navigation, with its arguments built from the
                // whole item.
                navigate(R.id.action_show_sell_item_share_dialog, FranchiseShareBottomSheet.createItemArgs(item))
            }
            thirdButton.setOnClickListener {
                // The share event is logged before sharing starts. An empty image list shares
                // with a blank image URL.
                AnalyticsTracker.instance.logEvent(
                    "click_sell_item_sharing",
                    bundleOf(
                        "channel" to ShareIntent.ShareTarget.WA.title,
                        "share_type" to AnalyticsTracker.Scope.ItemTarget(item.name.orEmpty()).toString(),
                    ),
                )
                (requireActivity() as FranchiseActivity).loadAndShare(id = item.ambassadorId, itemId = item.id, image = item.imageUrls.firstOrNull().orEmpty())
            }
        }
        // The view event is logged after all views are bound, and again every time onViewCreated
        // runs for a new view.
        AnalyticsTracker.instance.logEvent(
            "view_sell_item_detail",
            AnalyticsTracker.EventBundles.itemBundle(item)
        )
    }

    /**
     * The body is empty, so each tab keeps the default content TabLayoutMediator gives it.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    // Pushes the view below the status bar and consumes the system window insets
    private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The cast throws ClassCastException unless nav_host's parent supplies MarginLayoutParams.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin takes the status bar height; for example a 24 px system inset gives a 24
        // px margin.
        params.topMargin = insets.systemWindowInsetTop
        v.layoutParams = params
        // Consuming the system window insets keeps views further down the hierarchy from applying
        // the same top offset again.
        return insets.consumeSystemWindowInsets()
    }
}
