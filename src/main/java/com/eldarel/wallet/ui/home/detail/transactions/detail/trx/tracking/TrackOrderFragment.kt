/*
 * Shows the tracking history for one shipment as a vertical timeline inside the transaction-detail
 * activity. The screen reads the courier, tracking number and optional AWB number from its
 * arguments and asks the shared activity view model for a tracking flow. It collects that flow to
 * switch between the list, an empty-state panel and error handling, and swipe-to-refresh calls the
 * same flow's refresh(). TrackingAdapter draws each row, and only the first row shows delivery
 * proof, signature and a static map. Tapping an image opens ImageZoomActivity through a click
 * listener that the fragment hands to the adapter.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.eldarel.wallet.R
import com.eldarel.wallet.base.openMapsApp
import com.eldarel.wallet.databinding.FragmentTrackOrderBinding
import app.ui.binding2.ImageGridItemBinding
import com.eldarel.wallet.ui.common.ImageZoomActivity
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.catalog.DateParser
import app.datasource.flow.collectIn
import app.ui2.DateTimeUtils
import app.ui2.DisplayHelper
import app.ui2.getColorValue
import app.ui2.showNetworkStateForFragment
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
class TrackOrderFragment : TrackOrderFragmentBase(R.layout.fragment_track_order) {

    /**
     * Scoped to the host activity, so cardDetail and userState read in the error handler are the
     * activity's own state, not a copy owned by this fragment.
     */
    private val viewModel: TransactionDetailViewModel by activityViewModels()

    private val binding: FragmentTrackOrderBinding by viewBinding(FragmentTrackOrderBinding::bind)
    /**
     * Registered when the fragment is constructed because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED; the zoom screen's result is not used.
     */
    private val resultLauncher = registerForActivityResult(ImageZoomActivity.Contract()) {}


    companion object {
        private const val ARG_COURIER = "arg_courier"
        private const val ARG_TRACKING_NUMBER = "arg_tracking_number"
        private const val ARG_AWB_NUMBER = "arg_awb_number"

        /**
         * Builds the argument bundle that onViewCreated reads; courier and trackingNumber must be
         * non-null there, while awbNumber may be null.
         */
        fun createArgs(courier: String, trackingNumber: String, awbNumber: String?) = bundleOf(
            ARG_COURIER to courier,
            ARG_TRACKING_NUMBER to trackingNumber,
            ARG_AWB_NUMBER to awbNumber
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was created without createArgs, so these two arguments are
        // a hard precondition.
        val courier = requireArguments().getString(ARG_COURIER)!!
        val trackingNumber = requireArguments().getString(ARG_TRACKING_NUMBER)!!
        val awbNumber = requireArguments().getString(ARG_AWB_NUMBER)
        val trackOrderFlow = viewModel.getTrackingHistory(courier, trackingNumber, awbNumber)

        (activity as TrxDetailActivity).setupToolbar(getString(R.string.order_track_order))
        binding.swipeRefresh.apply {
            setOnRefreshListener { trackOrderFlow.refresh() }
        }

        val trackOrderAdapter = TrackingAdapter(
            object : TrackingAdapter.ImageClickListener {
                override fun onImageClick(
                    image: String?,
                    item: TrackOrderModel,
                    imageView: ImageView
                ) {
                    // Null or blank image strings are ignored, so no zoom screen opens for a
                    // missing URL.
                    if (image.isNullOrBlank()) return

                    // Opens the zoom screen with a one-item list starting at index 0, and pairs
                    // the tapped view with the transition name "images" for the shared-element
                    // animation.
                    resultLauncher.launch(
                        ImageZoomActivity.Contract.Argument(listOf(Uri.parse(image)), 0),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            androidx.core.util.Pair<View, String>(imageView, "images")
                        )
                    )
                }
            }
        )
        binding.recyclerView.adapter = trackOrderAdapter

        // Collecting in the view lifecycle scope ties the subscription to the view, so it stops
        // when the view is destroyed; null emissions are skipped.
        trackOrderFlow.collectIn(viewLifecycleOwner.lifecycleScope) { outcome ->
            if (outcome == null) return@collectIn
            // The spinner shows only while the outcome is Outcome.Idle, and any Success or Failure
            // turns it off.
            binding.swipeRefresh.also { layout -> layout.isRefreshing = outcome is Outcome.Idle }

            when (outcome) {
                is Outcome.Success -> {
                    // A null success value counts as an empty history and falls into the
                    // empty-state branch below.
                    val data = outcome.value.orEmpty()

                    if (data.isNotEmpty()) {
                        binding.lytErrorRequest.hide()
                        binding.recyclerView.show()

                        trackOrderAdapter.items = data
                    } else {
                        // An empty history reuses the timeout title and subtitle with the
                        // order-list image and no call-to-action button.
                        binding.lytErrorRequest.show()
                        binding.recyclerView.hide()

                        binding.ivErrorImage.setImageDrawable(
                            binding.root.context.getDrawable(R.drawable.ic_orderlist)
                        )
                        binding.tvErrorTitle.setText(R.string.error_request_timeout_title)
                        binding.tvErrorSubtitle.setText(R.string.error_request_timeout_subtitle)
                        binding.bCtaError.hide()
                    }
                }

                is Outcome.Failure -> when (outcome) {
                    is Outcome.Failure.ServerError -> when (outcome.statusCode) {
                        // Only a server error with status 400 gets this custom panel; every other
                        // status code and every non-server failure goes to
                        // showNetworkStateForFragment.
                        400 -> {
                            binding.lytErrorRequest.show()
                            binding.recyclerView.hide()

                            binding.ivErrorImage.setImageDrawable(
                                binding.root.context.getDrawable(R.drawable.ic_request_timeout_470)
                            )
                            binding.tvErrorTitle.setText(R.string.error_has_been_reported_title)
                            binding.tvErrorSubtitle.setText(R.string.error_location_not_found_subtitle)

                            binding.bCtaError.show()
                            binding.bCtaError.setText(R.string.error_has_been_reported_cta)
                            binding.bCtaError.setOnClickListener {
                                // The card is read when the button is tapped, not when the error
                                // is shown, so it reflects the latest cardDetail value.
                                val card = viewModel.cardDetail.value
                                // Puts the tracking number into the localized help message, which
                                // is logged before the merchant contact screen is opened.
                                val logText = String.format(
                                    getString(R.string.help_tracking_number_is_not_valid),
                                    trackingNumber
                                )
                                ContactActions.logMessage(
                                    requireContext(), "Chat with us", logText
                                )
                                ContactActions.openMerchantContact(
                                    requireActivity(), viewModel.userState.value, card, "Chat with us"
                                )
                            }
                        }
                        else -> showNetworkStateForFragment(this, outcome)
                    }

                    else -> showNetworkStateForFragment(this, outcome)
                }

                else -> {}
            }
        }
    }

    /**
     * The callback may be null, in which case tapping proof or signature images does nothing.
     */
    class TrackingAdapter(val callback: ImageClickListener?) :
        RecyclerView.Adapter<TrackingAdapter.HistoryViewHolder>() {
        interface ImageClickListener {
            fun onImageClick(image: String?, item: TrackOrderModel, imageView: ImageView)
        }

        /**
         * Each assignment replaces the whole list and redraws every row, with no diffing.
         */
        var items: List<TrackOrderModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryViewHolder(parent)

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            val item = items[position]
            // Position 0 is drawn as the highlighted head of the timeline, and it is the only row
            // that can show images and a map.
            val isOnTop = position == 0
            // True for every row except the last; with three items, positions 0 and 1 get true and
            // position 2 gets false.
            val hasNext = items.getOrNull(position + 1) != null

            holder.bind(item, isOnTop, hasNext)
        }

        /**
         * Declared inner so bind can reach the adapter's callback.
         */
        inner class HistoryViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                ImageGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ) {
            private val binding = ImageGridItemBinding.bind(itemView)

            fun bind(history: TrackOrderModel, isOnTop: Boolean, hasBottom: Boolean) {
                // Shows the formatted timestamp when the date parses; if parsing yields null the
                // raw date string is shown, and a null date leaves the title empty.
                val formattedDate = history.date?.let {
                    DateParser.parseDate(it)
                }?.let {
                    DateTimeUtils.formatTimestamp(binding.root.context, it.unixMillis, false)
                }
                binding.titleText.text = formattedDate ?: history.date
                binding.subtitleText.text = history.desc

                // Rows are recycled, so both branches set the line, badge, colours and typefaces;
                // the false branch also hides proof, signature and map so a reused top row does
                // not carry them over.
                when (isOnTop) {
                    true -> {
                        binding.ivLineTop.hide()
                        binding.badgeFirst.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                binding.root.context.resources,
                                R.drawable.ic_history_badge_primary, null
                            )
                        )
                        binding.titleText.setTextColor(
                            binding.root.context.getColorValue(R.color.on_surface)
                        )
                        binding.titleText.setTypeface(null, Typeface.BOLD)
                        binding.subtitleText.setTextColor(
                            binding.root.context.getColorValue(R.color.primary)
                        )
                        binding.subtitleText.setTypeface(null, Typeface.BOLD)

                        // Only null hides the proof image, so a blank string still shows the view,
                        // although the fragment's click handler then ignores it.
                        if (history.deliveryProof == null) {
                            binding.ivDeliveryProof.hide()
                        } else {
                            binding.ivDeliveryProof.show()
                            binding.ivDeliveryProof.setOnClickListener {
                                callback?.onImageClick(history.deliveryProof, history, binding.ivDeliveryProof)
                            }

                            Glide
                                .with(binding.root.context)
                                .load(history.deliveryProof)
                                .into(binding.ivDeliveryProof)
                        }

                        if (history.deliverySignature == null) {
                            binding.ivDeliverySignature.hide()
                        } else {
                            binding.ivDeliverySignature.show()
                            binding.ivDeliverySignature.setOnClickListener {
                                callback?.onImageClick(history.deliverySignature, history, binding.ivDeliverySignature)
                            }

                            Glide
                                .with(binding.root.context)
                                .load(history.deliverySignature)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(binding.ivDeliverySignature)
                        }

                        val latitude = history.latitude
                        val longitude = history.longitude
                        // The map appears only when both coordinates are present and non-blank.
                        if (latitude.isNullOrBlank() || longitude.isNullOrBlank()) {
                            binding.ivMap.hide()
                        } else {
                            binding.ivMap.show()

                            // The static-map URL needs the view's measured size, so building it
                            // waits for the next layout pass instead of running during bind.
                            val vto = binding.ivMap.viewTreeObserver
                            binding.ivMap.viewTreeObserver.addOnGlobalLayoutListener(
                                MapLayoutListener(binding.ivMap, vto, binding, history)
                            )
                            binding.ivMap.setOnClickListener {
                                // Hands the coordinates to the maps app as one
                                // "latitude,longitude" string, for example "-6.2,106.8".
                                it.context.openMapsApp(
                                    "$latitude,$longitude"
                                )
                            }
                        }
                    }
                    false -> {
                        binding.ivLineTop.show()
                        binding.badgeFirst.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                binding.root.context.resources,
                                R.drawable.ic_history_badge_accent, null
                            )
                        )
                        binding.titleText.setTextColor(
                            binding.root.context.getColorValue(R.color.on_surface_2)
                        )
                        binding.titleText.setTypeface(null, Typeface.NORMAL)
                        binding.subtitleText.setTextColor(
                            binding.root.context.getColorValue(R.color.on_surface_2)
                        )
                        binding.subtitleText.setTypeface(null, Typeface.NORMAL)
                        binding.ivDeliveryProof.hide()
                        binding.ivDeliverySignature.hide()
                        binding.ivMap.hide()
                    }
                }

                // The connector below the badge is hidden only on the last row, so the timeline
                // line ends at the final entry.
                if (hasBottom) {
                    binding.ivLineBottom.show()
                } else {
                    binding.ivLineBottom.hide()
                }
            }

            // Loads the static map once the view has been measured, then stops listening.
            inner class MapLayoutListener(
                private val mapView: View,
                private val observer: ViewTreeObserver,
                private val binding: ImageGridItemBinding,
                private val history: TrackOrderModel
            ) : ViewTreeObserver.OnGlobalLayoutListener {
                /**
                 * Builds the URL from the measured size: a 400 by 200 pixel view gives
                 * size=400x200, and %7C is the encoded "|" between the marker colour and its
                 * location, zoom fixed at 17.
                 */
                override fun onGlobalLayout() {
                    val latLang = "${history.latitude},${history.longitude}"
                    val width = mapView.width
                    val height = mapView.height
                    val url = "https://maps.googleapis.com/maps/api/staticmap?center=" +
                            "${latLang}&zoom=17&size=${width}x${height}&maptype=roadmap" +
                            "&markers=color:orange%7C${latLang}" +
                            "&key=${DisplayHelper.decryptConstant()}"
                    binding.ivMap.loadUrl(url)

                    // A ViewTreeObserver captured earlier may no longer be alive after the view is
                    // re-attached, and removing a listener from a dead observer throws, so the
                    // view's current observer is used in that case.
                    if (observer.isAlive) {
                        observer.removeOnGlobalLayoutListener(this)
                    } else {
                        mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        }
    }
}
