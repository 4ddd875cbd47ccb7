package com.eldarel.wallet.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.SearchCard
import databinding.ItemSearchActionBinding
import databinding.ItemSearchTitleBinding
import app.search.PrireTraViewHolder
import app.wallet.model2.SearchVoucher
import app.search2.SearchResult
import ui.wallet.list.SearchCardViewHolder
import ui.wallet.list.VoucherViewHolder

/**
 * Adapter for the search list. Every click from a row reaches the screen through onClick as a
 * SearchClick.
 */
class SearchAdapter(val onClick: (SearchClick) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<SearchResult> = emptyList()
    private var keyword: String? = null

    fun itemAt(position: Int): SearchResult = items[position]

    /**
     * A non-empty list is shown as given, with an optional title row put first. An empty list
     * becomes a single row instead: EndResult when a keyword was typed, SpacerResult when it is
     * null or blank. The stored keyword changes only when the list has entries.
     */
    fun submitList(mDataSet: List<SearchResult>, keyword: String?, title: Int?) {
        if (mDataSet.isNotEmpty()) {
            // The title is inserted into a copy, so the caller's list is never modified.
            val buffer = mDataSet.toMutableList()
            title?.let {
                buffer.add(0, SearchResult.TitleResult(it))
            }
            items = buffer
            this.keyword = keyword
        } else {
            if (mDataSet.isEmpty() && !keyword.isNullOrBlank()) {
                items = listOf(SearchResult.EndResult)
            } else if (mDataSet.isEmpty() && keyword.isNullOrBlank()) {
                items = listOf(SearchResult.SpacerResult)
            } else {
                error("illegal argument")
            }
        }
        // The whole list is replaced at once, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each result carries its own view type. These numbers must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return itemAt(position).run { typeId }
    }

    /**
     * If a row's item is not the expected result type, or its payload is null, nothing is bound to
     * that holder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is TitleViewHolder -> {
                (itemAt(position) as? SearchResult.TitleResult)?.let {
                    viewHolder.bindTitle(it.titleRes)
                }
            }
            is SearchCardViewHolder -> {
                (itemAt(position) as? SearchResult.CardResult)?.let {
                    it.value.let {
                        viewHolder.bind(it)
                    }
                }
            }
            is VoucherViewHolder -> {
                (itemAt(position) as? SearchResult.ItemResult)?.let {
                    it.value.let {
                        viewHolder.bind(it)
                    }
                }
            }
            is PrireTraViewHolder -> {
                (itemAt(position) as? SearchResult.MembershipResult)?.let {
                    it.value.let {
                        viewHolder.bind(it)
                    }
                }
            }
        }
    }

    /**
     * View types run from 1 to 7. Any other value throws, so a new result type needs a case here
     * too.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TitleViewHolder(viewGroup)
            2 -> SearchCardViewHolder(viewGroup) { onClick(SearchClick.ClickCard(it)) }
            3 -> VoucherViewHolder(viewGroup) {
                onClick(
                    SearchClick.ClickVoucher(
                        it
                    )
                )
            }
            4 -> PrireTraViewHolder(viewGroup) {
                onClick(
                    SearchClick.ClickMembership(
                        it
                    )
                )
            }
            // The action, empty and placeholder rows have no data to bind in onBindViewHolder.
            5 -> ActionViewHolder(viewGroup)
            6 -> EmptyViewHolder(viewGroup)
            7 -> PlaceholderViewHolder(viewGroup)
            else -> error("undefined")
        }
    }

    inner class TitleViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_search_title,
                viewGroup,
                false
            )
        ) {

        private val binding = ItemSearchTitleBinding.bind(itemView)

        fun bindTitle(@StringRes res: Int) {
            binding.textTitle.setText(res)
        }
    }

    /**
     * This is an inner class so its click handler can reach the adapter's onClick.
     */
    inner class ActionViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_search_action,
                viewGroup,
                false
            )
        ) {

        private val binding = ItemSearchActionBinding.bind(itemView)

        init {
            // Only the included action layout's root listens for taps, not the whole row.
            binding.layoutAction.root.setOnClickListener(::onActionClick)
        }

        private fun onActionClick(view: View) {
            onClick(SearchClick.ClickAction)
        }
    }

    /**
     * Both spacer holders only inflate a fixed layout and never take clicks.
     */
    class EmptyViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_recycler_top_spacer,
                viewGroup,
                false
            )
        )

    class PlaceholderViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_recycler_top_spacer_large,
                viewGroup,
                false
            )
        )

    sealed class SearchClick {
        class ClickCard(val card: SearchCard) : SearchClick()
        class ClickVoucher(val voucher: SearchVoucher) : SearchClick()
        class ClickMembership(val membership: ResponseSearchCard.PrireTra) : SearchClick()
        object ClickAction : SearchClick()
    }
}
