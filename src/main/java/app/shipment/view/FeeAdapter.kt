/*
 * Lists the fee lines of an order summary, one row per fee with a localized name and a formatted,
 * signed amount. The constructor flags choose the rounding and the sign. In buyback mode amounts
 * round half-even and every fee except the admin fee is negated; otherwise amounts round up. The
 * decimal setting passes straight through to PriceFormatter.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.PriceInfoBinding
import app.ui2.PriceFormatter
import app.ui2.localizedFeeLabel
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R
import java.math.RoundingMode

class FeeAdapter(
    private val context: Context?,
    private val items: List<TransactionDetail.OrderTransactionSummary.Fee>,
    private val isQrisPayment: Boolean,
    private val isBuyback: Boolean,
    private val decimal: Int?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Marking the holder non-recyclable keeps each bound row from being reused for another
        // position.
        viewHolder.setIsRecyclable(false)
        // With a null context, rows are still created but never bound, so they show the layout's
        // default text.
        context?.let {
            (viewHolder as FeeViewHolder).bindFeeItem(items[position])
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return FeeViewHolder(viewGroup)
    }

    inner class FeeViewHolder(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.list_price_info, viewGroup, false
        )
    ) {
        private val binding = PriceInfoBinding.bind(itemView)

        fun bindFeeItem(item: TransactionDetail.OrderTransactionSummary.Fee) {
            binding.tvName.apply {
                text = context.localizedFeeLabel(item.name)
            }
            bindFeeAmount(item)
        }

        private fun bindFeeAmount(item: TransactionDetail.OrderTransactionSummary.Fee) {
            // A null isPoint counts as false, so the fee is formatted as currency, and the second
            // flag is false for every fee.
            var price = PriceFormatter.formatWithRounding(
                item.isPoint?: false,
                false,
                item.value,
                item.currency,
                decimal,
                if (isBuyback) {
                    RoundingMode.HALF_EVEN
                } else {
                    RoundingMode.CEILING
                }
            )
            // The admin fee gets a minus sign unless paid via QRIS or zero
            price = when (item.name) {
                "Admin Fee" -> {
                    "${if (isQrisPayment || item.value == 0.0) "" else "-"}$price"
                }
                else -> {
                    // The name is matched exactly and case-sensitively. Any other fee is negated
                    // only in buyback mode, so a formatted 5,000 becomes -5,000 there and stays
                    // 5,000 elsewhere.
                    if (isBuyback) "-$price" else price
                }
            }
            binding.valueText.text = price
        }
    }
}
