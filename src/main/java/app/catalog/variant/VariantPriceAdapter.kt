/*
 * Shows a list of product variants, one row each, with the variant name and a formatted price, and
 * lets the user pick exactly one variant by its id. setData supplies the list, the display
 * settings and the top-up limits, then redraws everything. onBindViewHolder passes each row its
 * variant and selection state. A row whose price breaks the limits is disabled, and a disabled row
 * reports an empty key, which the selection predicate refuses. The adapter must be attached to a
 * RecyclerView before selectionTracker is first read, because the tracker is built from that view.
 */
package app.catalog.variant

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearPairBinding
import app.ui2.PriceFormatter
import app.ui2.setEnabledRecursive
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlin.math.max

class VariantPriceAdapter : RecyclerView.Adapter<VariantPriceAdapter.EWalletViewHolder>() {

    /**
     * Assigned in onAttachedToRecyclerView; reading selectionTracker before that throws, since
     * this lateinit is still unset.
     */
    private lateinit var recyclerView: RecyclerView
    private var variants: List<ItemDetail.Variant>? = null
    private var condition: CardDetail.Condition? = null
    private var isShop: Boolean = false
    private var currency: String? = null
    private var decimal: Int? = null
    /**
     * -1.0 means no limit; bind skips both limit checks when it sees this value.
     */
    private var eWalletTopupLimit: Double = -1.0
    private var eWalletMinTopup: Double = -1.0

    /**
     * Built on first access, which is usually the first onBindViewHolder call.
     */
    val selectionTracker: SelectionTracker<String> by lazy {
        SelectionTracker.Builder(
            "variantSelection",
            recyclerView,
            object : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {
                override fun getKey(position: Int): String {
                    // Returns "" when there is no list or the position is out of range; the
                    // predicate below refuses that key.
                    return variants?.getOrNull(position)?.id ?: ""
                }

                override fun getPosition(key: String): Int {
                    // Gives -1 both when the id is missing and when no list has been set.
                    return variants?.indexOfFirst { it.id == key } ?: -1
                }
            },
            VariantItemKeyProvider(recyclerView),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(object : SelectionTracker.SelectionPredicate<String>() {
            // Only allows selecting non-blank keys and never allows deselecting. With single
            // selection, choosing another row is the only way the highlighted variant changes.
            override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
                return key.isNotBlank() && nextState
            }

            // Refuses every position-based change, so selection goes only through keys.
            override fun canSetStateAtPosition(position: Int, nextState: Boolean) = false
            override fun canSelectMultiple() = false
        }).build()
    }

    override fun onBindViewHolder(holder: EWalletViewHolder, position: Int) {
        val variant = variants?.getOrNull(position)
        holder.bind(variant, selectionTracker.isSelected(variant?.id))
    }

    override fun getItemCount(): Int {
        return variants?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VariantPriceAdapter.EWalletViewHolder {
        return EWalletViewHolder(parent)
    }

    fun setData(
        list: List<ItemDetail.Variant>,
        conditions: CardDetail.Condition,
        isShop: Boolean,
        currency: String? = null,
        decimal: Int? = null,
        eWalletTopupLimit: Double? = null,
        eWalletMinTopup: Double? = null,
    ) {
        this.variants = list
        this.condition = conditions
        this.isShop = isShop
        this.currency = currency
        this.decimal = decimal
        this.eWalletTopupLimit = eWalletTopupLimit ?: -1.0
        this.eWalletMinTopup = eWalletMinTopup ?: -1.0
        // Redraws every row; the tracker is left as it is, so an id that stays in the new list
        // stays selected.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Must run before any access to selectionTracker, which reads this field.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    class VariantItemKeyProvider(
        private val recyclerView: RecyclerView,
    ) :
        ItemDetailsLookup<String>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
            // Only finger-up events produce details, matching inSelectionHotspot below.
            if (e.action != MotionEvent.ACTION_UP) return null

            val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null

            // This adapter only creates EWalletViewHolder, so each child view of its list has this
            // holder type.
            return (recyclerView.getChildViewHolder(view) as EWalletViewHolder).createItemDetails()
        }
    }

    inner class EWalletViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.linear_pair, parent, false)
    ) {
        private val binding = LinearPairBinding.bind(itemView)

        fun bind(item: ItemDetail.Variant?, isSelected: Boolean) {
            val context = binding.root.context
            // Binds nothing until setData has run, so a recycled row keeps whatever it showed
            // before.
            val condition = condition ?: return
            item ?: return

            // Point and stamp pricing apply only outside shop mode; in shop mode the currency
            // prefix is used instead.
            val isPointProgram = condition.isPointProgram && !isShop
            val isStamps = condition.isStamps && !isShop
            binding.rightText.text = item.name
            binding.leftText.text = context.resources.getString(
                R.string.text_below,
                PriceFormatter.formatWithRounding(
                    isPointProgram,
                    isStamps,
                    price = (if (isPointProgram) item.pointPrice else null) ?: item.price ?: 0.0,
                    prefix = currency.takeIf { isShop },
                    decimal = decimal
                )
            )
            // Resets the background and selection flags first, so a recycled row does not carry an
            // earlier highlight into the checks below.
            binding.contentLayout.setBackgroundResource(R.drawable.background_primary_border)
            binding.rightText.isSelected = false
            binding.leftText.isSelected = false
            binding.contentLayout.isSelected = false
            // Larger of the item minimum and the wallet minimum. For example minPrice=50.0 and a
            // minimum of 100.0 gives 100.0; with -1.0, minPrice or 0.0 wins.
            val itemTopupMin = max(item.minPrice ?: 0.0, eWalletMinTopup)

            // For example a limit of 500.0 and price=600.0 disables the row and replaces the
            // price text.
            if (eWalletTopupLimit != -1.0 && (item.price ?: 0.0) > eWalletTopupLimit) {
                // The disabled root makes getSelectionKey return "", so this row can never be
                // selected.
                binding.root.setEnabledRecursive(false)
                binding.leftText.text = context.getString(R.string.please_contact_apps_for_top_up)
            } else if (eWalletTopupLimit != -1.0 && eWalletTopupLimit < itemTopupMin) {
                binding.root.setEnabledRecursive(false)
            } else {
                binding.root.setEnabledRecursive(true)

                // The highlight is applied only to enabled rows.
                binding.rightText.isSelected = isSelected
                binding.leftText.isSelected = isSelected
                binding.contentLayout.isSelected = isSelected
            }
        }

        fun createItemDetails(): ItemDetails<String> {
            return object : ItemDetails<String>() {
                /**
                 * Can be NO_POSITION (-1) while the row is being changed; getOrNull then yields
                 * null and the key becomes "".
                 */
                override fun getPosition(): Int = bindingAdapterPosition

                @SuppressLint("Range")
                override fun getSelectionKey(): String =
                    if (binding.root.isEnabled) {
                        // A disabled row returns "", which canSetStateForKey rejects.
                        variants?.getOrNull(getPosition())?.id.orEmpty()
                    } else ""

                override fun inSelectionHotspot(e: MotionEvent): Boolean = e.action == MotionEvent.ACTION_UP
            }
        }
    }
}
