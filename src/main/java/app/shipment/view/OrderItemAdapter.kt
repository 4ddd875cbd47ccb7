/*
 * Lists an order's items as cards, each with an image, a name, an optional variant and weight, a
 * quantity and a price. When the adapter is built for multi-item tracking, each trackable item
 * also gets a shipping block showing its courier label and tracking number. Taps in that block go
 * to the OrderItemListener set by the host. Rows are never recycled, and with no context they stay
 * unbound.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CardDetailsBinding
import app.ui2.DisplayHelper
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show

class OrderItemAdapter(
    private val context: Context?,
    private val items: List<TransactionDetail.OrderItem>,
    private val isMultipleItemTracking: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The listener is read when a tap happens, not at bind time, so it can be assigned after
     * binding; while it is null, taps are ignored.
     */
    var listener: OrderItemListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder.setIsRecyclable(false)
        context?.let {
            (viewHolder as OrderItemViewHolder).bindOrderItem(items[position])
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return OrderItemViewHolder(viewGroup)
    }

    /**
     * The host decides what copying a tracking number and opening shipping info actually do; the
     * adapter only reports the tap.
     */
    interface OrderItemListener {
        fun onShippingInfoClicked(shippingInfo: TransactionDetail.OrderItem.ShippingInfo)
        fun onTrackingNoCopied(data: String)
    }

    inner class OrderItemViewHolder(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.list_card_details, viewGroup, false
        )
    ) {
        private val binding = CardDetailsBinding.bind(itemView)

        fun bindOrderItem(orderItem: TransactionDetail.OrderItem) {
            binding.apply {
                val context = root.context
                // A null item skips the whole product section, but the shipping block below is
                // still evaluated.
                orderItem.item?.let { item ->
                    imgBrand.loadUrl(item.imageUrl)
                    titleText.text = item.name
                    // The variant and weight views are only ever shown here, never hidden, so a
                    // null value leaves them in the visibility the layout gives them.
                    item.variantName?.let { variant ->
                        footerText.show()
                        footerText.text = variant
                    }
                    // The weight goes into the kilogram format string, and the quantity goes into
                    // the quantity format string in the same way.
                    item.weight?.let { weight ->
                        hintText.show()
                        hintText.text = String.format(
                            context.getString(R.string.label_kilogram_value),
                            weight
                        )
                    }
                    valueText.text = String.format(
                        context.getString(R.string.label_qty),
                        item.quantity
                    )
                    subtitleText.text = item.priceInString
                }
                // When the flag is false, every shipping block keeps its layout state, whatever
                // shipping info the item carries.
                if (isMultipleItemTracking) {
                    orderItem.shippingInfo?.let { shippingInfo ->
                        if (shippingInfo.trackable == true) {
                            llShippingInfo.show()
                            // A missing courier name is passed as "-", so the shipment label
                            // helper always receives a non-null string.
                            detailText.text = DisplayHelper.StatusHelper.getShipmentLabel(
                                context, shippingInfo.realCourierName ?: "-"
                            )
                            // Only when a tracking number exists is it shown and made tappable,
                            // and a tap reports that number for copying.
                            shippingInfo.trackingNo?.let { awb ->
                                statusText.text = shippingInfo.trackingNo
                                statusText.setOnClickListener {
                                    listener?.onTrackingNoCopied(awb)
                                }
                            }
                            // The action button passes the whole ShippingInfo to the listener
                            // rather than just the tracking number.
                            actionButton.setOnClickListener {
                                listener?.onShippingInfoClicked(shippingInfo)
                            }
                        }
                    }
                }
            }
        }
    }
}
