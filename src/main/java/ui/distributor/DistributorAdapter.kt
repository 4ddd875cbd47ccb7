/*
 * Shows card-program distributors as badge rows that display the brand, each calling onClick with
 * its distributor when tapped. Assigning distributors replaces the list and redraws every row.
 */
package ui.distributor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.ui.binding2.ItemBadgeBinding

class DistributorAdapter(
    private val onClick: (CardDetail.Program.Distributor) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows rebind with no per-item
     * diffing.
     */
    var distributors: List<CardDetail.Program.Distributor> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = distributors.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = DistributorViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates DistributorViewHolder, so this branch matches every
        // holder it builds.
        when (holder) {
            is DistributorViewHolder -> {
                val distributor = distributors[position]
                holder.nameView.text = distributor.brand
                // The listener is set again on each bind so a recycled row reports the distributor
                // now at its position.
                holder.itemView.setOnClickListener {
                    onClick(distributor)
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
     */
    inner class DistributorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_badge, parent, false),
    ) {

        private val binding = ItemBadgeBinding.bind(itemView)
        val nameView: TextView = binding.rowItemDistributorName
    }
}
