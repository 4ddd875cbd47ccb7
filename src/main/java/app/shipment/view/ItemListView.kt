/*
 * Lists payment methods in a recycler view inside a card list layout and can show an optional
 * message on the card. setItems is the entry point, and each call installs a fresh adapter.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.CardListBinding
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.utils.show

class ItemListView(
    context: Context
) : LinearLayout(context) {
    private val binding = CardListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    private fun setItemList(itemList: List<TransactionDetail.PaymentMethod>) {
        val adapter = PaymentMethodAdapter(context, itemList)
        val recyclerView = binding.itemsRecycler
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // With nested scrolling off, this recycler does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    fun setItems(
        items: List<TransactionDetail.PaymentMethod>?,
        message: String?
    ): Unit? {
        // Returns null and changes nothing when items is null, and Unit otherwise. A blank message
        // leaves the card's visibility as it was.
        return items?.let { paymentMethods ->
            setItemList(paymentMethods)
            if (!message.isNullOrBlank()) {
                binding.emptyText.text = message
                binding.cardView.show()
            }
        }
    }
}
