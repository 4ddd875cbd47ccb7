package ui.wallet.list

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.WalletItem

/**
 * Selection lookup for wallet items; no item is currently selectable.
 */
class VoucherItemDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<WalletItem>() {

    /**
     * Null for every event means no touch ever maps to an item, so selection tracking never
     * starts.
     */
    override fun getItemDetails(event: MotionEvent): ItemDetails<WalletItem>? {
        return null
    }
}
