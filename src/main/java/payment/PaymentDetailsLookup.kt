/*
 * Lets the selection library turn a touch point into a row's position and selection key.
 */
package payment

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.cashier.RedeemInfo

/**
 * Maps a touch to the payment method row under it.
 */
class PaymentDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<RedeemInfo.RedeemAmount>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<RedeemInfo.RedeemAmount>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        // Null when the touch misses every row or lands on another holder type, so the selection
        // ignores it.
        return (recyclerView.getChildViewHolder(view) as? PaymentMethodAdapter.ViewHolder)?.itemDetails()
    }
}
