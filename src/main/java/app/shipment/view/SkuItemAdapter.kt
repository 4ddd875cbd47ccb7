/*
 * Lists ordered SKUs as summary rows, each showing the name, SKU code, quantity and price text.
 * Like the other adapters in this package, it marks every row non-recyclable and skips binding
 * when the adapter was given no context.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SummaryBinding
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R

class SkuItemAdapter(
    private val context: Context?,
    private val items: List<TransactionDetail.ItemOrder>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder.setIsRecyclable(false)
        context?.let {
            (viewHolder as SkuItemViewHolder).bindSkuItem(items[position])
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return SkuItemViewHolder(viewGroup)
    }

    inner class SkuItemViewHolder(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.list_item_summary, viewGroup, false
        )
    ) {
        private val binding = SummaryBinding.bind(itemView)

        /**
         * Returns null and leaves the row untouched when item is null; otherwise it fills all four
         * texts and returns Unit.
         */
        fun bindSkuItem(item: TransactionDetail.ItemOrder?): Unit? = binding.run {
            val context = root.context
            item?.let { item ->
                labelText.text = item.name
                // The SKU and quantity go through resource format strings, so their wording and
                // placement come from the string resources.
                amountText.text = String.format(
                    context.getString(R.string.label_sku),
                    item.sku
                )
                noteText.text = String.format(
                    context.getString(R.string.qty_item),
                    item.quantity
                )
                // The price is shown as ready-made text from the model, with no formatting or sign
                // applied.
                valueText.text = item.price
            }
        }
    }
}
