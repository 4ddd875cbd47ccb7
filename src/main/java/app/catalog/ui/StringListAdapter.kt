/*
 * Shows a plain list of strings in a RecyclerView, one text row per entry. setItems swaps the
 * whole list and redraws every row.
 */
package app.catalog.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextRowBinding

class StringListAdapter : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    private var items: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        return StringViewHolder(parent)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(value: List<String>) {
        items = value
        // This notification is needed for the new list to show; without it the RecyclerView keeps
        // the old item count and rows.
        notifyDataSetChanged()
    }

    class StringViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

        /**
         * The binding is taken again from itemView, which is the root inflated in the constructor,
         * so titleText points at this row's view.
         */
        private val binding = TextRowBinding.bind(itemView)

        fun bind(value: String) {
            binding.titleText.text = value
        }
    }
}
