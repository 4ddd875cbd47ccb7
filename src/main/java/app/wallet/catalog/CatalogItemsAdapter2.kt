/*
 * Shows catalog items in a list where each merchant brand's items follow a title row. setData
 * groups the incoming items by brand and flattens them into one list of String titles and
 * CatalogItems. It stores the display settings on inherited fields and then redraws every row.
 * getItemViewType gives titles type 1 and items type 2, onCreateViewHolder builds a
 * TitleViewHolder for 1 and defers to the parent adapter for 2, and onBindViewHolder binds each
 * element by its runtime type.
 */
package app.wallet.catalog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.cashier.RedeemInfo
import app.ui.binding.LinearTextBinding
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class CatalogItemsAdapter2(
    listener: (ItemAction) -> Unit,
    isShop: Boolean,
    isDisabled: Boolean,
    storeId: String?
) :
    CatalogItemsAdapter(listener, isShop, isDisabled, storeId) {

    /**
     * Item count, view type and binding in this class all read this list, so nothing shows until
     * setData fills it.
     */
    private var items: List<Any> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The numbers 1 for a title and 2 for a catalog item must match the cases in
     * onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> 1
            is CatalogItems -> 2
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val item = items[position]
        when {
            // A String is bound only when the holder is a TitleViewHolder; any other pairing
            // reaches error, which throws IllegalStateException.
            item is String && holder is TitleViewHolder -> {
                holder.bind(item)
            }
            item is CatalogItems -> {
                holder.bind(item)
            }
            else -> error("undefined")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when (viewType) {
            1 -> {
                TitleViewHolder(parent)
            }

            2 -> {
                super.onCreateViewHolder(parent, viewType)
            }

            else -> error("undefined")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(
        items: List<CatalogItems>,
        conditions: CardDetail.Condition?,
        isPointProgram: Boolean,
        conversionRate: Double,
        currency: String?,
        decimal: Int?,
        itemUiState: ItemListUiState,
        balanceList: List<RedeemInfo>?
    ) {
        this.itemUiState = itemUiState
        // Items are grouped by merchant brand, each group preceded by its brand title
        val convertItems = items.groupBy { it.merchant?.brand ?: "Other"}
        condition = conditions
        this.isPointProgram = isPointProgram
        this.conversionRate = conversionRate
        this.currency = currency
        this.decimal = decimal
        // Example: items from brands A, A and B become [A, itemA1, itemA2, B, itemB1], since
        // groupBy keeps the order in which each brand first appears.
        this.items = convertItems.flatMap { listOf(it.key) + it.value  }
        // The whole list is rebuilt, so every row is redrawn rather than only the rows that
        // changed.
        notifyDataSetChanged()
    }

    companion object

    /**
     * Inflates item_gift_title without attaching it to the parent, then writes the brand title
     * into the bound messageText view.
     */
    class TitleViewHolder(parent: ViewGroup) :
        BaseItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_title, parent, false)) {

        private val binding = LinearTextBinding.bind(itemView)

        fun bind(title: String) {
            binding.messageText.text = title
        }
    }
}
