/*
 * Lists e-gift codes as text pairs: each row shows the code number and a numbered label. A tap on
 * the number reports that number to the listener.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TextPairBinding
import app.wallet.model2.TransactionDetail

class VoucherCodeAdapter(
    private val context: Context?,
    private val items: List<TransactionDetail.Egift.Code>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: VoucherCodeListener? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are marked not recyclable, so each row keeps its bound views and click listener.
        holder.setIsRecyclable(false)
        // Nothing is bound with a null context, because the numbered label needs a string
        // resource.
        if (context != null) {
            (holder as VoucherCodeViewHolder).run {
                val data = items[position]
                bindItem(data)
                // Labels always count from one, even for a single code, so position 0 shows 1.
                binding.secondaryText.text = String.format(
                    context.getString(R.string.label_voucher_code_number),
                    (position + 1)
                )

                // A tap passes the code's number, not its position.
                binding.primaryText.setOnClickListener { handleItemClick(data) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoucherCodeViewHolder(parent = parent)
    }

    private fun handleItemClick(data: TransactionDetail.Egift.Code) {
        listener?.onCodeSelected(data.number)
    }

    inner class VoucherCodeViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.text_pair, parent, false
        )
    ) {
        val binding = TextPairBinding.bind(itemView)

        fun bindItem(egift: TransactionDetail.Egift.Code) {
            binding.primaryText.text = egift.number
        }
    }

    interface VoucherCodeListener {
        fun onCodeSelected(data: String)
    }
}
