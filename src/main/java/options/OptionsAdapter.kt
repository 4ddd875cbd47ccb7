/*
 * Shows paged form options in a list and marks with a check icon the row whose label equals the
 * selected value. A tap on a row hands that row's option to the optional callback. DIFF_CALLBACK
 * treats two options as the same row when their ids match, and redraws that row when the options
 * are not equal.
 */
package options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.sorting.FormField.FormOption
import app.ui.binding2.ItemOptionBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.payment.PaymentRowFactory

class OptionsAdapter(
    private val selectedOption: String?,
    private val onItemClick: ((FormOption) -> Unit)?
) : PagingDataAdapter<FormOption, OptionsAdapter.OptionViewHolder>(
        DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // getItem returns null for a placeholder position, and such a row is skipped without
        // binding.
        getItem(position)?.let { item -> holder.bind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(parent)
    }

    inner class OptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_option, parent, false)), PaymentRowFactory {

        private val binding = ItemOptionBinding.bind(itemView)

        /**
         * Selection is matched by label, not id, so every option that shares the selected label
         * shows the check.
         */
        fun bind(item: FormOption) {
            binding.title.text = item.label
            binding.icon.setImageResource(
                    if (selectedOption == item.label) R.drawable.ic_check
                    else R.drawable.ic_checkbox_unchecked)
            // The listener is set again on every bind so a recycled row reports its current item;
            // with no callback, a tap does nothing.
            binding.root.setOnClickListener { onItemClick?.invoke(item) }
        }

    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FormOption>() {

            // Items are matched by id, so a changed label on the same id counts as a content
            // change, not a new row.
            override fun areItemsTheSame(
                    oldItem: FormOption,
                    newItem: FormOption) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                    oldItem: FormOption,
                    newItem: FormOption) = oldItem == newItem
        }
    }
}
