/*
 * Lists stamp wallets as `StampCardView` rows, building each card in code with full width and a
 * 4dp top margin. Binding pushes the floored stamp count, expiry, name, the shared action listener
 * and the adapter-wide `redeemAble` flag into the card. Replacing `items` redraws every row.
 */
package app.balance

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dpToPxInt
import app.widget.StampCardView
import com.eldarel.wallet.datasource.model.Wallet

class StampAdapter(val onAction: StampCardView.StampCardListener) :
    RecyclerView.Adapter<StampAdapter.StampViewHolder>() {

    var items = emptyList<Wallet.StampWallet>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Changing this flag does not refresh anything, so visible cards only pick it up when they are
     * next bound, for example after `items` is reassigned.
     */
    var redeemAble: Boolean = true

    inner class StampViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(stampWallet: Wallet.StampWallet) {
            (view as StampCardView).apply {
                setStamps(stampWallet.balance.getFlooredValue())
                setExpiry(stampWallet)
                setTextName(stampWallet.name)
                // Every card shares the one listener given to the adapter.
                setOnAction(this@StampAdapter.onAction)
                setRedeemAble(this@StampAdapter.redeemAble)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
        return StampViewHolder(
            StampCardView(parent.context).apply {
                layoutParams = (LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )).apply {
                    topMargin = dpToPxInt(4)
                }
            }
        )
    }

    override fun onBindViewHolder(holder: StampViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
