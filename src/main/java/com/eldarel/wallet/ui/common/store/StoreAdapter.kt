/*
 * Shows a list of stores as cards in a RecyclerView and reports a tapped card's store through the
 * storeClick callback. submitList swaps in a new list and redraws every row. Each view holder
 * fills its card from one store: the name, the address or a fallback text, and a distance only
 * when it is positive.
 */
package com.eldarel.wallet.ui.common.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import app.ui.binding2.HeaderCardBinding
import com.eldarel.wallet.model.StoreV2
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class StoreAdapter(
    val storeClick: (StoreV2) -> Unit
) :
    RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {

    private var stores = listOf<StoreV2>()

    /**
     * The new list replaces the old one wholesale, and notifyDataSetChanged rebinds every row
     * because there is no diffing.
     */
    fun submitList(value: List<StoreV2>) {
        stores = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = stores.size

    override fun onBindViewHolder(viewHolder: StoreViewHolder, position: Int) {
        viewHolder.bind(stores[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        StoreViewHolder(viewGroup)

    inner class StoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.header_card, parent, false)
    ) {
        private val binding = HeaderCardBinding.bind(itemView)

        fun bind(store: StoreV2) = with(binding) {
            // The listener is set again on every bind, so a recycled row reports the store it
            // currently shows.
            root.setOnClickListener { storeClick(store) }
            captionText.text = store.name
            if (store.address != null) {
                titleText.text = store.address
            } else {
                titleText.text = itemView.context.getString(R.string.store_address_unknown)
            }
            // Both distance views are hidden first, so a recycled row that showed a distance does
            // not keep it for a store without one.
            tvDistance.hide()
            ivLocation.hide()
            // distance is shown in km with one decimal place
            store.distance?.let {
                val distance = it.toDouble()
                // A null, zero or negative distance leaves both views hidden; 2345 shows as 2.3
                // km, using the default locale's decimal separator.
                if (distance > 0) {
                    ivLocation.show()
                    tvDistance.show()
                    tvDistance.text = String.format("%.1f km", distance / 1000.0)
                }
            }
        }
    }
}
