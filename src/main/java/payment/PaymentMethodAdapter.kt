/*
 * After submitList, DiffUtil matches rows by name and redraws them when the description changes.
 * Each bind asks the tracker whether the row is selected. ViewHolder.itemDetails feeds
 * PaymentDetailsLookup, and PaymentKeyProvider reads currentList.
 */
package payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cashier.RedeemInfo
import app.ui.binding2.ItemBadgedBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show

/**
 * The balances and wallets a cashier payment can be made from, one row each; the row picked in the
 * tracker shows the check mark.
 */
class PaymentMethodAdapter : ListAdapter<RedeemInfo.RedeemAmount, PaymentMethodAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<RedeemInfo.RedeemAmount>() {
        /**
         * Rows keep their identity by name, so two methods sharing a name count as one row.
         */
        override fun areItemsTheSame(oldItem: RedeemInfo.RedeemAmount, newItem: RedeemInfo.RedeemAmount) =
            oldItem.name == newItem.name

        /**
         * A row shows only name and description, and only a changed description triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: RedeemInfo.RedeemAmount, newItem: RedeemInfo.RedeemAmount) =
            oldItem.description == newItem.description
    }
) {

    // Set once the tracker is built on this adapter; while it is null, no row shows as selected.
    var tracker: SelectionTracker<RedeemInfo.RedeemAmount>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, tracker?.isSelected(item) == true)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
    ) {
        private val binding = ItemBadgedBinding.bind(itemView)

        fun bind(item: RedeemInfo.RedeemAmount, isSelected: Boolean) {
            binding.date.text = item.name
            binding.name.text = item.description
            binding.tvPrice.hide()
            binding.tvError.hide()
            if (isSelected) binding.ivPaymentCheck.show() else binding.ivPaymentCheck.invisible()
            // Marks the row as activated so a state-list background can show the selected row.
            itemView.isActivated = isSelected
        }

        fun itemDetails() = object : ItemDetailsLookup.ItemDetails<RedeemInfo.RedeemAmount>() {
            override fun getPosition(): Int = bindingAdapterPosition

            // The key is the item at the holder's current adapter position.
            override fun getSelectionKey(): RedeemInfo.RedeemAmount = getItem(bindingAdapterPosition)
        }
    }
}
