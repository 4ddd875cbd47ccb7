/*
 * Feeds a paged list of wallet items, either vouchers or cards, into a RecyclerView, creating a
 * voucher or card holder per item type and binding each with its selection state. Clicks from both
 * holders pass through one gate: in selection mode the item is added to the SelectionTracker;
 * otherwise OPEN becomes an itemClick with a ClickAction and SHOW_OPTION calls the subclass's
 * showOptionMenu. The tracker is built lazily from recyclerView, which is set only in
 * onAttachedToRecyclerView, so the adapter must be attached before anything, onBindViewHolder
 * included, touches the tracker.
 */
package ui.wallet.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cardlist.CardViewHolder
import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import app.carddetail.WalletItem

abstract class SelectableItemAdapter<X : WalletItem>(
    private val isOnSelectionMode: () -> Boolean,
    val itemClick: (X, ClickAction) -> Unit
) :
    PagedListAdapter<X, BaseVoucherViewHolder>(DiffCallback<X>()) {

    /**
     * Assigned in onAttachedToRecyclerView; because it is lateinit, reading it before then throws.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * The items themselves are the selection keys, matched by equality and kept with parcelable
     * storage; getKey yields null for positions whose page has not loaded.
     */
    val selectionTracker: SelectionTracker<WalletItem> by lazy {
        SelectionTracker.Builder(
            "mySelectionCard",
            recyclerView,
            object : ItemKeyProvider<WalletItem>(ItemKeyProvider.SCOPE_CACHED) {
                override fun getKey(position: Int): WalletItem? = this@SelectableItemAdapter.getItem(position)

                // Position of the key among the loaded items, -1 when absent
                override fun getPosition(key: WalletItem): Int =
                    this@SelectableItemAdapter.currentList?.indexOfFirst { it == key } ?: RecyclerView.NO_POSITION

            },
            VoucherItemDetailsLookup(recyclerView),
            StorageStrategy.createParcelableStorage(WalletItem::class.java)
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()
    }


    /**
     * Null placeholders fall back to RecyclerView's default type 0, which equals VIEW_TYPE_CARD,
     * so they get a CardViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)
            ?.let { if (it is WalletItem.VoucherItem) VIEW_TYPE_VOUCHER else VIEW_TYPE_CARD }
            ?: super.getItemViewType(position)
    }

    /**
     * The item may be a null placeholder; the holder also receives whether the tracker marks it
     * selected, so a selection change appears on the next bind.
     */
    override fun onBindViewHolder(holder: BaseVoucherViewHolder, position: Int) {
        val wallet = getItem(position)
        holder.bind(wallet, selectionTracker.isSelected(wallet))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVoucherViewHolder {
        return if (viewType == VIEW_TYPE_VOUCHER) {
            VoucherOptionViewHolder(parent, this::handleVoucherClick)
        } else {
            CardViewHolder(parent, this::handleCardClick)
        }
    }

    abstract fun showOptionMenu(v: View, data: X)

    /**
     * In selection mode every click action only selects. Otherwise OPEN chooses by e-gift count: a
     * total of 3 gives STACKED_EVOUCHER, while 1 or a null count, read as 0, gives
     * DETAIL_EVOUCHER; other actions do nothing.
     */
    private fun handleVoucherClick(v: View, data: WalletItem.VoucherItem, clickAction: BaseVoucherViewHolder.ClickAction) {
        if (isOnSelectionMode()) {
            selectionTracker.select(data)
        } else {
            when (clickAction) {
                BaseVoucherViewHolder.ClickAction.OPEN -> {
                    if ((data.value.getTotalEgift() ?: 0) > 1) {
                        itemClick(data as X, ClickAction.STACKED_EVOUCHER)
                    } else {
                        itemClick(data as X, ClickAction.DETAIL_EVOUCHER)
                    }
                }

                BaseVoucherViewHolder.ClickAction.SHOW_OPTION -> showOptionMenu(v, data as X)
                else -> {
                }
            }
        }
    }

    /**
     * Same gate as for vouchers; an opened card always maps to DETAIL_CARD.
     */
    private fun handleCardClick(v: View, data: WalletItem.CardItem, clickAction: BaseVoucherViewHolder.ClickAction) {
        if (isOnSelectionMode()) {
            selectionTracker.select(data)
        } else {
            when (clickAction) {
                BaseVoucherViewHolder.ClickAction.OPEN -> itemClick(data as X, ClickAction.DETAIL_CARD)
                BaseVoucherViewHolder.ClickAction.SHOW_OPTION -> showOptionMenu(v, data as X)
                else -> {
                }
            }
        }
    }

    /**
     * The field is stored before the super call so the lazy tracker can be built from it once this
     * adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Of these, this adapter itself passes only DETAIL_EVOUCHER, STACKED_EVOUCHER and DETAIL_CARD
     * to itemClick.
     */
    enum class ClickAction {
        SHOW_QR,
        REMOVE,
        HIDE,
        UNHIDE,
        DETAIL_EVOUCHER,
        STACKED_EVOUCHER,
        DETAIL_CARD
    }

    /**
     * Identity follows walletId, while contents compare the wrapped value only when both items
     * have the same subtype. A voucher and a card sharing a walletId therefore count as the same
     * item with changed contents and are rebound.
     */
    class DiffCallback<X : WalletItem> : DiffUtil.ItemCallback<X>() {
        override fun areContentsTheSame(oldItem: X, newItem: X): Boolean {
            return if (oldItem is WalletItem.VoucherItem && newItem is WalletItem.VoucherItem) {
                return oldItem.value == newItem.value
            } else if (oldItem is WalletItem.CardItem && newItem is WalletItem.CardItem) {
                return oldItem.value == newItem.value
            } else {
                false
            }
        }

        override fun areItemsTheSame(oldItem: X, newItem: X): Boolean {
            return oldItem.walletId == newItem.walletId
        }
    }

    companion object {
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_VOUCHER = 1
    }
}
