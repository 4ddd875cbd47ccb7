/*
 * Shows the detail screen for one item passed in the fragment arguments, with an image pager, a
 * reward list, an HTML description and two share actions. The fragment builds its own ViewModel
 * from that item and the activity-scoped MGLViewModel. The ViewModel wraps the item-detail request
 * in ApiResult and exposes image and reward LiveData. These start from the passed item and are
 * replaced once detail data arrives. onViewCreated observes all three streams and rebuilds the
 * adapters on each emission, so callers must build the arguments with createArguments.
 */
package com.eldarel.mgl.detail.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.valsavel.LorbeNorItem
import app.valsavel.ShareIntent
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.mgl.inject.injectItemFragment
import app.listing.ApiResult
import app.ui2.AnalyticsTracker
import app.ui2.NumberFormatter
import app.ui2.loadHtmlWithImage
import app.ui2.showGenericStateForFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.mgl.MGLActivity
import com.eldarel.mgl.MGLViewModel
import com.eldarel.mgl.R
import com.eldarel.mgl.databinding.MglFragmentItemDetailBinding
import app.layout.binding.TextRowBinding
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

class MGLItemFragment : BaseFragment(R.layout.mgl_fragment_item_detail) {
    /**
     * Shared with the host activity; it supplies the program and item ids used by the detail
     * request and by the WhatsApp share.
     */
    private val mglViewModel: MGLViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * The factory lambda runs on first access, so viewModelFactory must already be injected and
     * ARG_ITEM must hold a parcelable item, or the !! throws.
     */
    private val itemViewModel: MGLItemFragment.ViewModel by viewModels(
        factoryProducer = {
            createFragmentViewModelFactory {
                viewModelFactory.create(
                    requireArguments().getParcelable(ARG_ITEM)!!, mglViewModel
                )
            }
        }
    )
    private val binding: MglFragmentItemDetailBinding by viewBinding(MglFragmentItemDetailBinding::bind)

    /**
     * Filled by injectItemFragment in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModel.ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches itemViewModel, because its factory reads
        // viewModelFactory.
        injectItemFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Gives bottomLayout a top margin equal to the system window top inset, so a 24 px
            // status bar yields topMargin = 24. The insets are then consumed so they are not
            // applied again further down.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bottomLayout)) { v, insets ->
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.systemWindowInsetTop
                }
                insets.consumeSystemWindowInsets()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Called inside binding.apply so the observers below can refer to the binding's views
            // directly.
            super.onViewCreated(view, savedInstanceState)
            captionText.text = itemViewModel.item.name
            backButton.setOnClickListener { onBackPressed() }

            // Shares using the item from the arguments, so it works before the detail request
            // finishes.
            primaryButton.setOnClickListener {
                navigate(
                    R.id.action_mgl_item_to_mgl_share, MGLShareBottomSheet.buildArgs(
                        itemViewModel.item
                    )
                )
            }
            // Does nothing until detail data with a non-null id has loaded. imageUrl may be an
            // empty string when neither source has an image.
            secondaryButton.setOnClickListener {
                val data = itemViewModel.detailLiveData.value?.data ?: return@setOnClickListener
                val link = data.id ?: return@setOnClickListener
                val imageUrl = itemViewModel.imageUrl.value
                AnalyticsTracker.instance.logEvent(
                    "click_leads_sharing",
                    bundleOf(
                        "channel" to ShareIntent.ShareTarget.WA.title,
                        "share_type" to AnalyticsTracker.Scope.OfferTarget(data.name.orEmpty()).toString()
                    )
                )
                (activity as MGLActivity).loadAndShareToWhatsApp(
                    mglViewModel.itemId,
                    link,
                    imageUrl
                )
            }

            // The LiveData only ever carries one URL, so items has exactly one element and the
            // indicator is hidden.
            itemViewModel.imageUrl.observe(viewLifecycleOwner, Observer { imageUrl ->
                if (imageUrl == null) return@Observer

                val items = listOf(imageUrl)
                if (items.size <= 1) {
                    indicator.hide()
                } else {
                    indicator.show()
                }
                // A fresh adapter is set on every emission: first from the argument item, then
                // again when the detail arrives.
                vpImages.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount(): Int = items.size
                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int,
                    ): RecyclerView.ViewHolder {
                        // WRAP_CONTENT height with adjustViewBounds lets the image height follow
                        // its aspect ratio, which remeasurePager relies on.
                        fun createImage(): ImageView = ImageView(parent.context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            adjustViewBounds = true
                        }
                        return object : RecyclerView.ViewHolder(
                            FrameLayout(parent.context).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                addView(createImage())
                            }) {
                        }
                    }

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        val imageUrl = items[position]
                        // Depends on onCreateViewHolder putting the ImageView as the first and
                        // only child of the FrameLayout.
                        val image = (holder.itemView as FrameLayout).getChildAt(0) as ImageView
                        // The empty default from the ViewModel lands here and shows the
                        // placeholder drawable.
                        if (imageUrl.isNotBlank()) {
                            image.loadUrl(imageUrl)
                        } else {
                            image.setImageResource(R.drawable.img_offer_det)
                        }
                    }
                }

                // The tab configuration is empty, so the tabs act only as position dots.
                TabLayoutMediator(indicator, vpImages) { _, _ -> }.attach()
                // Resizes the pager to the measured height of the selected page
                fun remeasurePager(view: View) {
                    view.apply {
                        // Uses the exact current width and an unspecified height, so
                        // measuredHeight is the page's natural height at that width.
                        measure(
                            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                    }
                    vpImages.apply {
                        // Only updates when the height differs, which avoids a needless layout
                        // pass.
                        if (layoutParams.height != view.measuredHeight)
                            updateLayoutParams<ConstraintLayout.LayoutParams> {
                                height = view.measuredHeight
                            }
                    }
                }
                vpImages.registerOnPageChangeCallback(object :
                    androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // ViewPager2's first child is its internal RecyclerView, the only way to
                        // reach the page's view holder.
                        val pager = vpImages[0] as RecyclerView
                        pager.findViewHolderForAdapterPosition(position)?.itemView?.apply {
                            // Posted so the page has been laid out and has a width before it is
                            // measured.
                            post {
                                remeasurePager(this)
                            }
                        }
                    }
                })
            })

            // A null or empty list hides the whole reward section.
            itemViewModel.rewards.observe(viewLifecycleOwner, Observer { rewards ->
                if (rewards.isNullOrEmpty()) {
                    lytReward.hide()
                } else {
                    lytReward.show()
                    recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        override fun getItemCount(): Int = rewards.size
                        override fun onCreateViewHolder(
                            parent: ViewGroup,
                            viewType: Int,
                        ): RecyclerView.ViewHolder =
                            object : RecyclerView.ViewHolder(TextRowBinding.inflate(LayoutInflater.from(parent.context),
                                parent,false).root) {

                            }

                        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                            // Binds the inflated row on every call instead of storing the binding
                            // in the holder.
                            val cellBind = TextRowBinding.bind(holder.itemView)
                            cellBind.textView.text = rewards[position]
                        }
                    }
                }
            })

            // Null is ignored, Success fills the caption and description, and every other outcome
            // goes to showGenericStateForFragment.
            itemViewModel.detailRequest.observe(viewLifecycleOwner, Observer { request ->
                if (request == null) return@Observer
                if (request is Outcome.Success) {
                    // Falls back to the argument item's name when the detail has no name.
                    captionText.text = request.value.data?.name ?: itemViewModel.item.name
                    val html = request.value.data?.description
                    if (!html.isNullOrBlank()) {
                        lytDescription.show()
                        wvDescription.loadHtmlWithImage(html, null)
                        wvDescription.settings.allowFileAccess = false
                        wvDescription.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                        // Every link tapped in the description opens through openUrl. Returning
                        // true stops the WebView from loading it itself.
                        wvDescription.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                url: String,
                            ): Boolean {
                                openUrl(url)
                                return true
                            }
                        }
                    } else {
                        lytDescription.hide()
                    }
                } else {
                    showGenericStateForFragment(request)
                }
            })
        }
        // Logged each time the view is created, including when the fragment returns from the back
        // stack.
        itemViewModel.item.let {
            AnalyticsTracker.instance.logEvent(
                "view_leads_offer_detail",
                bundleOf(
                    "item_id" to it.id,
                    "item_name" to it.name,
                    "category_id" to it.categoryId
                )
            )
        }
    }

    /**
     * item and mglVm come from the assisted factory, and network is injected.
     */
    class ViewModel @AssistedInject constructor(
        @Assisted val item: LorbeNorItem,
        @Assisted mglVm: MGLViewModel,
        private val network: MerchantWalletApi,
    ) : ScopedViewModel() {
        @AssistedFactory
        interface ViewModelFactory {
            fun create(item: LorbeNorItem, mglVm: MGLViewModel): ViewModel
        }

        /**
         * The request is keyed by ids from the shared MGLViewModel plus the argument item's id.
         */
        val detailRequest = ApiResult(scope) {
            network.getLeadGenerationsItemDetail(maskedCardId = mglVm.programId, mglProgramId = mglVm.itemId, itemId = item.id)
        }
        /**
         * Feeds both mediators below.
         */
        val detailLiveData = detailRequest.liveData()

        /**
         * Seeded from the argument item so the pager has content before the detail loads. A later
         * detail replaces it even when the detail lacks an image, falling back to the same item
         * URL.
         */
        val imageUrl = MediatorLiveData<String>().apply {
            value = item.imageUrl ?: ""
            addSource(detailLiveData) {
                if (it == null) return@addSource
                // Order of preference: the detail's imageUrl, then the item's imageUrl, then an empty
                // string.
                value = it.data?.imageUrl ?: item.imageUrl ?: ""
            }
        }
        /**
         * A null reward value formats as 0.0 followed by a space and its typeValue. A null rewards
         * list on the item leaves the value null, so the section stays hidden.
         */
        val rewards = MediatorLiveData<List<String>>().apply {
            value = item.rewards?.map {
                NumberFormatter.formatDecimal(it.value ?: 0.0) + " " + it.typeValue
            }
            addSource(detailLiveData) {
                if (it == null) return@addSource
                // Null reward entries are dropped. A detail with no reward list sets the value to
                // null, which hides the section shown from the item's rewards.
                value = it.data?.rewards?.mapNotNull { reward ->
                    reward?.let { r -> NumberFormatter.formatDecimal(r.value ?: 0.0) + " " + r.typeValue }
                }
            }
        }
    }

    companion object {
        /**
         * The same key is written by createArguments and read by the ViewModel factory.
         */
        private const val ARG_ITEM = "arg-item-mgl"
        fun createArguments(item: LorbeNorItem) = bundleOf(ARG_ITEM to item)
    }
}
