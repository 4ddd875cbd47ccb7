/*
 * Shows a bill number and a list of ordered SKU items inside one inflated item-list layout. The
 * caller binds the number, which is then shown and made clickable, and the items, which get a new
 * SkuItemAdapter. Taps on the number go to the listener set on this view.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemListBinding
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.utils.show

class BillView(context: Context) : LinearLayout(context) {

    private val binding: ItemListBinding = ItemListBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Receives the bill number text when the number is tapped; while it is null, taps do nothing.
     */
    var listener: BillNumberListener? = null

    init {
        setUp(context)
    }

    private fun setUp(context: Context) {

    }

    private fun handleBillNumberClick(billNumber: String) {
        listener?.onBillNumberSelected(billNumber)
    }

    /**
     * Returns null and leaves the bill-number row untouched when billNumber is null; otherwise it
     * shows the row and returns Unit.
     */
    fun bindBillNumber(billNumber: String?): Unit? {
        return billNumber?.run {
            binding.viewBillNumber.show()
            binding.emptyMessage.text = this
            binding.emptyMessage.setOnClickListener { handleBillNumberClick(this) }
        }
    }

    /**
     * Returns null without touching the list when items is null; otherwise returns the configured
     * recycler, with nested scrolling off so the list scrolls with its parent.
     */
    fun bindBillItems(items: List<TransactionDetail.ItemOrder>?): RecyclerView? {
        return items?.let {
            val adapter = SkuItemAdapter(context = context, items = it)

            binding.recycler.apply {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                this.adapter = adapter
            }
        }
    }

    interface BillNumberListener {
        fun onBillNumberSelected(data: String)
    }
}
