/*
 * Lists how a transaction was paid, one row per payment method, each with a label and an amount.
 * The label comes from the data-source PaymentMethod helper, imported under an alias beside the
 * model's own PaymentMethod type. External methods show a plain amount in dark text. All others
 * are prefixed with a minus and drawn in powder blue.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TwoTextItemBinding
import app.ui2.PriceFormatter
import app.ui2.getColorValue
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.PaymentMethod as PaymentMethodFactory

class PaymentMethodAdapter(
    private val context: Context?,
    private val items: List<TransactionDetail.PaymentMethod>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder.setIsRecyclable(false)
        context?.let {
            (viewHolder as PaymentMethodViewHolder).bindPaymentMethod(items[position])
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return PaymentMethodViewHolder(viewGroup)
    }

    inner class PaymentMethodViewHolder(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.list_item_text_two, viewGroup, false
        )
    ) {
        private val binding = TwoTextItemBinding.bind(itemView)

        fun bindPaymentMethod(item: TransactionDetail.PaymentMethod) {
            binding.apply {
                tvMethod.text = PaymentMethodFactory.getLabel(
                    tvMethod.context, item.method
                )
                // A null amount is formatted as zero, so the row always shows a value, using the
                // item's own point, stamp, prefix and decimal settings.
                firstText.text = (item.amount ?: 0.0).let {
                    val price = PriceFormatter.formatWithRounding(
                        item.isPoint, item.isStamps, it, item.prefix, item.decimal
                    )
                    // The sign here and the color below both depend only on isExternal, so a
                    // minus-signed amount is always powder blue and an unsigned one is always
                    // dark.
                    if (item.isExternal) price else "-$price"
                }
                val color = if (item.isExternal) {
                    R.color.dark
                } else {
                    R.color.powder_blue
                }
                // The color is resolved from the root view's context, because R.color only holds
                // resource ids, not color values.
                firstText.setTextColor(root.context.getColorValue(color))
            }
        }
    }
}
