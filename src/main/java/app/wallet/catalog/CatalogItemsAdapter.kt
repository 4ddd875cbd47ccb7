/*
 * Shows catalog items as card buttons, each with an image, a name, an action button and a starting
 * price. Callers push the items and the pricing context through setData, which keeps them in
 * mutable fields that every row reads when it binds. A click on the card or its content area
 * reports ItemActionPrimary. The action button reports Primary for items with a customValue
 * variant and Secondary for the rest. The price text comes from the cheapest variant and is shown
 * as points or as money, depending on the program, shop and condition settings.
 */
package app.wallet.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cashier.RedeemInfo
import app.ui.binding.CardButtonBinding
import app.ui2.PointExchangeCalculator
import app.ui2.PriceFormatter
import app.ui2.setChildrenEnabled
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.TadaCurrency
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show

/**
 * isDisabled turns off the action controls of every row, and storeId, when not blank, is matched
 * against each item's disabled store ids.
 */
open class CatalogItemsAdapter(
    private val listener: (ItemAction) -> Unit,
    val isShop: Boolean,
    val isDisabled: Boolean,
    val storeId: String?,
) : RecyclerView.Adapter<CatalogItemsAdapter.BaseItemViewHolder>() {
    private var items: List<CatalogItems> = emptyList()
    var condition: CardDetail.Condition? = null
    protected var isPointProgram: Boolean = false
    protected var conversionRate: Double = 0.0
    protected var currency: String? = null
    protected var decimal: Int? = null
    protected var itemUiState: ItemListUiState = ItemListUiState.SuccessState
    /**
     * Read only for items whose itemType is "point exchange", to find a balance that can cover the
     * minimum exchange.
     */
    private var balanceList: List<RedeemInfo>? = null

    sealed class ItemAction(val item: CatalogItems) {
        class ItemActionPrimary(item: CatalogItems) : ItemAction(item)
        class ItemActionSecondary(item: CatalogItems) : ItemAction(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The when has only an else branch, so every view type builds an ItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when (viewType) {
            else -> {
                ItemViewHolder(parent)
            }
        }
    }

    open fun setData(
        items: List<CatalogItems>,
        conditions: CardDetail.Condition?,
        isPointProgram: Boolean,
        conversionRate: Double,
        currency: String?,
        decimal: Int?,
        itemUiState: ItemListUiState = ItemListUiState.SuccessState,
        balanceList: List<RedeemInfo>? = null,
    ) {
        // The arguments are applied, and the rows redrawn, when any of them differs from the
        // current values.
        if (this.items != items || condition != conditions || this.isPointProgram != isPointProgram ||
            this.conversionRate != conversionRate || this.currency != currency || this.decimal != decimal ||
            this.itemUiState != itemUiState || this.balanceList != balanceList
        ) {
            this.items = items
            condition = conditions
            this.isPointProgram = isPointProgram
            this.conversionRate = conversionRate
            this.currency = currency
            this.decimal = decimal
            this.itemUiState = itemUiState
            this.balanceList = balanceList
            // Every row is rebound because the stored fields change the text and enabled state of
            // every row, not only of the items that changed.
            notifyDataSetChanged()
        }
    }

    /**
     * The default bind leaves the view untouched, so subclasses must override it to show anything.
     */
    abstract class BaseItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        open fun bind(item: CatalogItems) {}
    }

    inner class ItemViewHolder(parent: ViewGroup) : BaseItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_button, parent, false)
    ) {
        private val binding = CardButtonBinding.bind(itemView)
        override fun bind(item: CatalogItems) {
            binding.ivImage.loadUrl(item.imageUrl ?: item.variants?.firstOrNull()?.image, false, R.drawable.ic_image_placeholder)

            // A null inStock counts as in stock; only an explicit false, or a listing of the
            // current storeId among the disabled store ids, disables the item.
            val disabled =
                item.inStock == false || (!storeId.isNullOrBlank() && item.itemStoreAvailability?.disabledStoreIds?.contains(storeId) == true)

            // The card stays clickable and reports a primary action even when the item is
            // disabled.
            binding.root.setOnClickListener {
                listener(ItemAction.ItemActionPrimary(item))
            }

            if (!disabled && !isDisabled) {
                binding.root.setChildrenEnabled(true)
                binding.actionButton.setOnClickListener {
                    val customValue = item.variants?.firstOrNull { it.valueType?.contains("customValue") == true }
                    if (customValue != null) {
                        listener(ItemAction.ItemActionPrimary(item))
                    } else {
                        listener(ItemAction.ItemActionSecondary(item))
                    }
                    // After each click, the button's enabled state is set again from itemUiState
                    // as it stands at click time, so a non-success state set in the meantime turns
                    // it off.
                    binding.actionButton.isEnabled = itemUiState is ItemListUiState.SuccessState
                }
                binding.actionButton.isEnabled = itemUiState is ItemListUiState.SuccessState
            } else {
                binding.root.setChildrenEnabled(false)
            }

            // The unavailable label wins over the shop or redeem label whenever the item is
            // disabled, whatever isShop is.
            binding.actionButton.setText(
                if (disabled) {
                    app.wallet.catalog.R.string.item_store_unavailable
                } else {
                    if (isShop) app.wallet.R.string.buy else app.wallet.R.string.redeem_now2
                }
            )

            binding.subtitleText.text = item.name ?: ""

            binding.contentLayout.setOnClickListener {
                listener(ItemAction.ItemActionPrimary(item))
            }

            val variants = item.variants
            if (variants.isNullOrEmpty()) {
                binding.tvDescription.text = ""
            } else {
                // customValue variants sort by their minPrice and fixed variants by their price;
                // for example, a fixed variant at 50 and a customValue variant with minPrice 20
                // put the customValue variant first. Null keys sort first.
                val sorted = variants.sortedBy {
                    if (it.valueType?.contains("customValue") == true) it.minPrice else it.price
                }
                val min = sorted.firstOrNull()
                if (min == null) {
                    binding.tvDescription.text = ""
                } else {
                    val price = if (min.valueType?.contains("customValue") == true) {
                        val amount = if (item.itemType == "point exchange") {
                            // Takes the first RedeemAmount balance whose value reaches the minimum
                            // points computed with that balance's own rate, and uses that minimum;
                            // if no balance qualifies, the minimum is computed again with the
                            // adapter's conversionRate.
                            balanceList?.firstNotNullOfOrNull { balance ->
                                if (balance is RedeemInfo.RedeemAmount) {
                                    val minPointsToExchange = PointExchangeCalculator.calculatePointExchange(
                                        conversionRate = balance.conversionRate,
                                        realPrice = min.price ?: 0.0,
                                        minPrice = min.minPrice ?: 0.0
                                    )

                                    balance.value.takeIf {
                                        it >= minPointsToExchange.minPointToExchange
                                    }?.let {
                                        minPointsToExchange.minPointToExchange
                                    }
                                } else {
                                    null
                                }
                            } ?: PointExchangeCalculator.calculatePointExchange(
                                conversionRate = conversionRate,
                                realPrice = min.price ?: 0.0,
                                minPrice = min.minPrice ?: 0.0
                            ).minPointToExchange
                        } else {
                            // For a point program outside the shop, the money price is turned into
                            // points, e.g. minPrice 10000 at rate 100 gives 100 points; otherwise
                            // the money price is used unchanged.
                            val basePoint = if (isPointProgram && !isShop) {
                                (min.minPrice ?: min.price ?: 0.0) / conversionRate
                            } else {
                                min.minPrice ?: min.price ?: 0.0
                            }

                            TadaCurrency.create(
                                price = min.minPrice ?: min.price ?: 0.0,
                                point = basePoint,
                                rate = conversionRate,
                                isShop = isShop,
                                symbol = item.merchant?.currency?.symbol,
                                decimals = item.merchant?.currency?.decimalDigits,
                            ).baseValue
                        }

                        amount
                    } else {
                        // Fixed-value variants use the precomputed convertedPrice for point
                        // programs outside the shop, and the plain price in all other cases.
                        if (isPointProgram && !isShop) min.convertedPrice else min.price
                    }

                    val isPostpaid = Item.ItemType.parse(item.itemType).isPostpaid()

                    // A null, zero or negative price hides the description, and so does a postpaid
                    // item type, whatever its price.
                    if (price == null || price <= 0 || isPostpaid) {
                        binding.tvDescription.hide()
                    } else {
                        binding.tvDescription.show()
                        // A range is shown for customValue variants, or when there are several
                        // variants and the first price differs from the last, e.g. sorted prices
                        // 10 and 20 give a "start from" label.
                        val hasRange = min.isCustomValue || (sorted.isNotEmpty() &&
                            sorted.size > 1 && min.price != sorted.last().price)

                        // The point and stamp flags come from condition, not from isPointProgram,
                        // and the currency prefix is added only in the shop.
                        val formatted = PriceFormatter.formatAmount(
                            isPointProgram = condition?.isPointProgram == true && !isShop,
                            isStamps = condition?.isStamps == true && !isShop,
                            balance = price,
                            prefix = if (isShop) currency else null,
                            decimal = decimal,
                        )
                        if (hasRange) {
                            val txt = binding.root.context.resources.getString(
                                app.wallet.R.string.start_from
                            )
                            // The start_from string is used as a format pattern with the formatted
                            // amount filled in.
                            binding.tvDescription.setText(
                                String.format(txt, formatted),
                                TextView.BufferType.SPANNABLE
                            )
                        } else {
                            binding.tvDescription.text = formatted
                        }
                    }
                }
            }
        }
    }
}
