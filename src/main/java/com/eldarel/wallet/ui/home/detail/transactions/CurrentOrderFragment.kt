/*
 * Shows the current orders of one card as a horizontal, paged row of cards, and routes a tap on an
 * order to the screen that fits its type. The view model is built through a Hilt creation callback
 * from the parent view model's card repository. onViewCreated observes vm.orders; each listing it
 * emits carries a paged list for the adapter, plus refresh and load-more states that switch
 * between the shimmer placeholder and the content. Row holders share vm.iconUrl, observing it only
 * while they show a BuyBack or an order without items.
 */
package com.eldarel.wallet.ui.home.detail.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseViewHolder
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.CurrentOrdersResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.CardCurrentOrderItemBinding
import com.eldarel.wallet.databinding.FragmentCardCurrentOrderBinding
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import dagger.hilt.android.lifecycle.withCreationCallback
import app.ui2.DisplayHelper
import by.kirich1409.viewbindingdelegate.viewBinding
class CurrentOrderFragment : TransactionsHiltFragment<CurrentOrdersViewModel>(R.layout.fragment_card_current_order) {

    override val vm: CurrentOrdersViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<CurrentOrdersViewModel.Factory> {
                // The factory takes parentVm.cardDetailRepo once, when the view model is first
                // created, so the view model stays tied to that card afterwards.
                it.create(parentVm.cardDetailRepo)
            }
        }
    )

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first. Whatever reacts to the reset lives in the view
        // model.
        vm.retryTrigger.value = null
    }

    /**
     * Binds to the fragment's existing view, so it may only be read between onViewCreated and the
     * destruction of that view.
     */
    private val binding by viewBinding(FragmentCardCurrentOrderBinding::bind)
    /**
     * All observers below use viewLifecycleOwner, so they stop when the view is destroyed, not
     * when the fragment is.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Orders scroll sideways. The layout manager must be set before the list shows rows.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The lambda gets the tapped row's data from OrderViewHolder.bind, which sets no click
        // listener on placeholder rows.
        val adapter = CurrentOrdersAdapter {
            val transactionId = it.transactionId
            // Branch order matters: "DO" wins whatever transactionId holds, and a BuyBack with a null
            // transactionId falls through to the order-detail branch below.
            when {
                it.type.equals("DO", ignoreCase = true) -> {
                    // "DO" orders have no single detail page; the tap opens the full transaction
                    // history instead.
                    navigate(R.id.action_to_transaction_history, TransactionHistoryFragment.createArguments())
                }

                // A BuyBack is opened as a transaction, keyed by its transactionId. That is why it
                // must be non-null here.
                it.type.equals("BuyBack", ignoreCase = true) &&
                    transactionId != null -> {
                    navigate(
                        R.id.showTrxDetail,
                        TrxDetailActivity.createTransactionIntent(
                            context = binding.root.context,
                            transactionId = transactionId,
                            isFromPush = false,
                            cardNumber = parentVm.cardDetail.value?.number
                        ).extras
                    )
                }

                else -> {
                    // Every other order, including a BuyBack without transactionId, opens by
                    // orderNumber. The Intent is built only so its extras can serve as
                    // navigation arguments.
                    navigate(
                        R.id.showTrxDetail,
                        TrxDetailActivity.createOrderIntent(
                            context = binding.root.context,
                            orderNumber = it.orderNumber,
                            cardNumber = parentVm.cardDetail.value?.number
                        ).extras
                    )
                }
            }
        }
        binding.recyclerView.adapter = adapter

        // Each non-null listing gets its own three observers. A null listing hides the whole
        // section.
        vm.orders.observe(viewLifecycleOwner) { listing ->
            if (listing == null) {
                binding.frameLayout.hide()
                return@observe
            }
            listing.pagedList.observe(viewLifecycleOwner) { pagedList ->
                if (pagedList == null) return@observe
                // The adapter diffs the new list against the old one with the ItemCallback below,
                // so only changed rows are redrawn.
                adapter.submitList(pagedList)
            }

            listing.refreshState.observe(viewLifecycleOwner) { refreshState ->
                if (refreshState == null) return@observe
                // Only Idle counts as "not yet loaded". Any other outcome stops the shimmer and
                // reveals the content, Failure included.
                when {
                    refreshState is Outcome.Idle -> {
                        binding.shimmer.show()
                        binding.content.invisible()
                        binding.shimmer.startShimmerAnimation()
                    }

                    else -> {
                        binding.shimmer.stopShimmerAnimation()
                        binding.shimmer.invisible()
                        binding.content.show()
                    }
                }

                when {
                    // This second check only controls the outer section; outcomes other than
                    // Failure and Success leave it as it is. For example, a Success whose data
                    // holds 0 orders hides the section, and one with 3 orders shows it.
                    refreshState is Outcome.Failure -> {
                        binding.frameLayout.hide()
                    }

                    refreshState is Outcome.Success<CurrentOrdersResponse> -> {
                        if (refreshState.value.data.isEmpty()) binding.frameLayout.hide()
                        else binding.frameLayout.show()
                    }
                }
            }

            listing.loadMoreState.observe(viewLifecycleOwner) { loadMoreState ->
                if (loadMoreState == null) return@observe
                when (loadMoreState) {
                    is Outcome.Failure -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * Declared inner so the adapter and its holders can reach vm and viewLifecycleOwner.
     */
    inner class CurrentOrdersAdapter(val onClick: (CurrentOrdersResponse.Data) -> Unit) :
        PagedListAdapter<CurrentOrdersResponse.Data, CurrentOrdersAdapter.OrderViewHolder>(
            object : DiffUtil.ItemCallback<CurrentOrdersResponse.Data>() {
                /**
                 * Rows count as the same order when their ids match. Equality of the whole Data
                 * object then decides whether that row is rebound.
                 */
                override fun areItemsTheSame(
                    oldItem: CurrentOrdersResponse.Data,
                    newItem: CurrentOrdersResponse.Data
                ) = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: CurrentOrdersResponse.Data,
                    newItem: CurrentOrdersResponse.Data
                ) = oldItem == newItem
            }
        ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderViewHolder(parent)

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            // getItem can return null for a position that is not loaded yet; bind draws such a row
            // as a placeholder.
            holder.bind(getItem(position))
        }

        inner class OrderViewHolder(parent: ViewGroup) :
            BaseViewHolder<CurrentOrdersResponse.Data>(
                CardCurrentOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ) {

            private val itemBinding = CardCurrentOrderItemBinding.bind(itemView)

            /**
             * Kept in a single field so the same instance can be detached in bind when the holder
             * is recycled. Null URLs are skipped, leaving the current image.
             */
            private val iconObserver = Observer<String?> { url ->
                url ?: return@Observer
                itemBinding.imageView.loadUrl(
                    url = url,
                    errorDrawableRes = R.drawable.tada_monochrome
                )
            }

            fun bind(model: CurrentOrdersResponse.Data?) {
                // Detaching first stops a recycled holder from later loading the BuyBack icon into
                // a row that now shows another order.
                vm.iconUrl.removeObserver(iconObserver)
                // A placeholder row shows the shimmer and drops any click listener left from its
                // previous binding.
                if (model == null) {
                    itemBinding.shimmer.show()
                    itemBinding.lytContent.invisible()
                    itemBinding.shimmer.startShimmerAnimation()
                    itemBinding.root.setOnClickListener(null)
                    return
                } else {
                    itemBinding.shimmer.stopShimmerAnimation()
                    itemBinding.shimmer.invisible()
                    itemBinding.lytContent.show()
                    itemBinding.root.setOnClickListener { onClick(model) }
                }

                val isBuyBack = model.type.equals("BuyBack", ignoreCase = true)
                // A pending BuyBack gets a fixed in-progress label in yellow, without asking the
                // status helper.
                if (isBuyBack &&
                    model.status.equals("pending", ignoreCase = true)
                ) {
                    itemBinding.tvStatus.setText(R.string.trx_in_progress_payment)
                    itemBinding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.yellow_primary
                        )
                    )
                } else {
                    // Statuses the helper cannot map, where it returns null, are shown as raw text
                    // in deal_color.
                    val statusData = DisplayHelper.StatusHelper.getStatusData(model.status, false)
                    if (statusData != null) {
                        itemBinding.tvStatus.setText(statusData.stringRes)
                        itemBinding.tvStatus.setTextColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                statusData.colorRes
                            )
                        )
                    } else {
                        itemBinding.tvStatus.text = model.status
                        itemBinding.tvStatus.setTextColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                R.color.deal_color
                            )
                        )
                    }
                }

                // A BuyBack row has no item list. Its title is fixed and its image comes from the
                // shared vm.iconUrl.
                if (isBuyBack) {
                    itemBinding.tvOtherItems.hide()
                    itemBinding.tvTitle.setText(R.string.buy_back)
                    // LiveData hands an already-set value to a newly active observer, so the icon
                    // appears right away when the URL is known.
                    vm.iconUrl.observe(viewLifecycleOwner, iconObserver)
                } else {
                    val items = model.items
                    // The first item supplies the image and title, and the rest are counted. For
                    // example, 3 items show the first one plus "+2 " followed by the items_more
                    // text.
                    if (items.isNotEmpty()) {
                        val item = items.first()
                        itemBinding.imageView.loadUrl(
                            url = item.image,
                            errorDrawableRes = R.drawable.image
                        )
                        itemBinding.tvTitle.text = item.name
                        if (items.size > 1) {
                            itemBinding.tvOtherItems.show()
                            itemBinding.tvOtherItems.text =
                                "+${items.size - 1} ${itemBinding.root.context.getString(R.string.items_more)}"
                        } else {
                            itemBinding.tvOtherItems.hide()
                        }
                    } else {
                        // Without items, the image falls back to the shared icon URL. The title
                        // and the extra-items label are not set on this path.
                        vm.iconUrl.observe(viewLifecycleOwner, iconObserver)
                    }
                }
            }
        }
    }
}
