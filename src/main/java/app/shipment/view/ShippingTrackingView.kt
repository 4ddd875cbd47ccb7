/*
 * Lists an order's items through OrderItemAdapter and turns the adapter's callbacks into actions.
 * Copying a tracking number puts it on the clipboard and shows a toast. Tapping shipping info is
 * checked in this order: it reports that no info exists, navigates to the in-app order-tracking
 * screen for supported couriers, or opens a tracking page in a web view.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.RecyclerListBinding3
import app.ui2.copyToClipboard
import app.wallet.model2.TransactionDetail
import app.widget.DividerDecoration
import com.eldarel.common.model.network.request.TrackOrderRequest
import com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking.TrackOrderFragment
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.showToast

class ShippingTrackingView(context: Context) : LinearLayout(context) {

    private val binding: RecyclerListBinding3 = RecyclerListBinding3.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        setUp(context)
    }

    private fun setUp(context: Context) {

    }

    /**
     * Returns null and binds nothing when items is null; otherwise it returns the recycler after
     * giving it a new adapter and a divider.
     */
    fun bindShippingItems(
        items: List<TransactionDetail.OrderItem>?,
        isMultipleItemTracking: Boolean
    ): RecyclerView? {
        return items?.let {
            val adapter = OrderItemAdapter(
                context = context,
                items = it,
                isMultipleItemTracking = isMultipleItemTracking
            ).apply {
                listener = object : OrderItemAdapter.OrderItemListener {
                    override fun onTrackingNoCopied(data: String) {
                        // Copies the full tracking number, then shows a fixed confirmation toast.
                        context.run {
                            data.copyToClipboard(this)
                            showToast(R.string.text_tracking_number_copied)
                        }
                    }

                    override fun onShippingInfoClicked(shippingInfo: TransactionDetail.OrderItem.ShippingInfo) {
                        // Each return leaves onShippingInfoClicked, because apply is inline, so
                        // only the first matching case runs.
                        context.apply {
                            // A courier name or tracking number that is present but blank means no shipping info
                            if (shippingInfo.realCourierName?.isBlank() == true
                                || shippingInfo.trackingNo?.isBlank() == true
                            ) {
                                showToast(R.string.text_no_shipping_info)
                                return
                            }

                            // In-app tracking needs a courier that TrackOrderRequest supports and
                            // a non-blank courierName; the screen receives courierName, trackingNo
                            // and awbNumber.
                            if (TrackOrderRequest.isSupportedCourier(shippingInfo.realCourierName)
                                && !shippingInfo.courierName.isNullOrBlank()
                            ) {
                                // Looks up the nav controller from this view, so the view must be
                                // inside a navigation host.
                                findNavController().run {
                                    navigate(
                                        R.id.trackOrderFragment,
                                        TrackOrderFragment.createArgs(
                                            shippingInfo.courierName,
                                            shippingInfo.trackingNo,
                                            shippingInfo.awbNumber
                                        )
                                    )
                                }
                                return
                            }

                            // A supplied trackUrl wins; otherwise a URL is built from the real
                            // courier name and the tracking number.
                            val trackUrl = shippingInfo.trackUrl
                                ?: CourierTrackingAdapter.buildTrackingUrl(
                                    shippingInfo.realCourierName,
                                    shippingInfo.trackingNo
                                )
                            // A null, blank or invalid URL opens nothing, and the tap ends with no
                            // feedback.
                            if (!trackUrl.isNullOrBlank() && URLUtil.isValidUrl(trackUrl)) {
                                openUrl(trackUrl, getString(R.string.text_web_view))
                            }
                        }
                    }
                }
            }

            // Dividers use gray_005 with top padding, and nested scrolling is off so the outer
            // layout does the scrolling.
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    DividerDecoration(
                        context = context,
                        colorResId = R.color.gray_005,
                        isTopPadding = true,
                        false
                    )
                )
                isNestedScrollingEnabled = false
                this.adapter = adapter
            }
        }
    }
}
