/*
 * Shows a searchable, pull-to-refresh list of checkout vouchers and promotions. The data comes
 * from the voucherPromo object on the activity-scoped CheckoutViewModel. onViewCreated connects
 * the search field, the refresh gesture and two flows to a VoucherAdapter. The voucher list flow
 * feeds submitList, and the selected-voucher flow feeds the adapter's selectedVoucherId, which
 * rebinds every row. Each row works out its eligibility text and enabled look from the order total
 * and item count read when the view is created. Taps on a row go back through
 * VoucherActionListener to toggle the selection or open a detail screen.
 */
package com.eldarel.catalog.ui.checkout.voucher

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.checkout.CheckoutViewModel
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.currency.CurrencyInfo
import databinding.FragmentShopVoucherListBinding
import app.ui.binding.SubscriptionCardBinding
import app.datasource.flow.collectIn
import app.wallet.model2.RequestState
import app.ui2.PriceFormatter
import app.ui2.afterTextChanged
import app.ui2.showErrorApiState
import app.ui2.toDateSimpleFormat
import by.kirich1409.viewbindingdelegate.viewBinding
import app.voucher2.VoucherPromo

class VoucherPromoListFragment : BaseFragment(R.layout.fragment_shop_voucher_list) {

    private val binding: FragmentShopVoucherListBinding by viewBinding(FragmentShopVoucherListBinding::bind)
    /**
     * Scoped to the activity, so this screen reads and writes the same checkout state, including
     * the selected voucher, as the other screens built on that activity.
     */
    private val viewModel: CheckoutViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Row callbacks into the fragment. A toggle applies or clears a voucher, and a detail request
     * opens the voucher or promo detail screen.
     */
    interface VoucherActionListener {
        fun onVoucherToggled(data: VoucherPromo)
        fun onVoucherDetailRequested(data: VoucherPromo)
    }

    /**
     * Called only from the adapter data observer below, after items are inserted or removed.
     */
    private fun setEmptyStateVisible(visible: Boolean) {
        if (visible) {
            binding.groupEmptyState.show()
        } else {
            binding.groupEmptyState.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

            // All of the list wiring depends on voucherPromo. When it is null, only the toolbar
            // listener is set and the list stays unconnected.
            viewModel.voucherPromo?.let { orderPlacement ->
                orderPlacement.clearSearch()

                // Runs after clearSearch, so the field starts from the query that clearSearch
                // left. Each later text change, including null, is pushed back through
                // setSearchQuery.
                etSearch.apply {
                    setText(orderPlacement.getSearchQuery())
                    afterTextChanged { orderPlacement.setSearchQuery(it?.toString()) }
                }

                swipeRefresh.setOnRefreshListener {
                    orderPlacement.reloadVoucherList()
                }

                // Total and card detail are read once, and both must be non-null by now. The
                // adapter keeps these values, so later changes to the total or item count do not
                // reach eligibility checks until the view is rebuilt.
                val totalTransaction = viewModel.total.value!!
                val detail = viewModel.cardDetailFlow.value!!
                val merchant = detail.merchant
                // When the merchant is null, both the currency symbol and the decimal digits
                // passed in are null.
                val currencyInfo = CurrencyInfo(merchant?.currencySymbol, merchant?.decimalDigits)
                val voucherAdapter = VoucherAdapter(
                    totalTransaction = totalTransaction,
                    itemQuantity = viewModel.itemCount,
                    currencyInfo = currencyInfo,
                    listener = object : VoucherActionListener {
                        override fun onVoucherToggled(data: VoucherPromo) {
                            findNavController().popBackStack(R.id.voucherPromoFragment, false)
                            // Example: with the selected id "A", tapping an item whose id is "A",
                            // or whose list holds a code "A", sets the selection to null. Tapping
                            // an item with neither selects that item.
                            val selectedVoucher = orderPlacement.selectedVoucher.value
                            // Tapping the already selected voucher (by id or by one of its codes) clears the selection.
                            if (selectedVoucher?.id != data.id &&
                                data.list.firstOrNull { it.voucherCode == selectedVoucher?.id } == null
                            ) {
                                orderPlacement.selectedVoucher.value = data
                            } else {
                                orderPlacement.selectedVoucher.value = null
                            }
                        }

                        override fun onVoucherDetailRequested(data: VoucherPromo) {
                            // Promotions open PromoDetailBottomSheet built from the item. Vouchers
                            // navigate with the arguments built by
                            // VoucherPromoDetailFragment.createArguments.
                            when (data.isPromotion) {
                                true -> navigate(
                                    2114322510,
                                    PromoDetailBottomSheet.newInstance(data)
                                )
                                false -> navigate(
                                    2114322511,
                                    VoucherPromoDetailFragment.createArguments(data)
                                )
                            }
                        }
                    }
                )

                with(resultList) {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = voucherAdapter
                }

                // The adapter highlights a row by this id. A null selection clears the highlight.
                orderPlacement.selectedVoucher.collectIn(viewLifecycleOwner.lifecycleScope) {
                    voucherAdapter.selectedVoucherId = it?.id
                }

                // Only the Loading state shows the refresh spinner, and every other state stops
                // it. Success replaces the list through a diff. Error shows the API error and
                // leaves the current list in place.
                orderPlacement.voucherListFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
                    swipeRefresh.isRefreshing = (it is RequestState.Loading)
                    if (it is RequestState.Success<*>) {
                        voucherAdapter.submitList(it.data as List<VoucherPromo>)
                    } else if (it is RequestState.Error) {
                        showErrorApiState(it.error)
                    }
                }

                // submitList reports its diff as inserts and removals, and those recheck the empty
                // state. Updates reported only as item changes, such as the full rebind from
                // selectedVoucherId, do not trigger this check.
                voucherAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        refreshEmptyState()
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        refreshEmptyState()
                    }

                    // Example: zero items with the query "abc" shows the empty state. Zero items
                    // with a blank query hides it, and so does any non-empty list.
                    fun refreshEmptyState() {
                        // Empty state is shown only when the list is empty while a search query is entered.
                        setEmptyStateVisible(voucherAdapter.itemCount <= 0 && etSearch.text?.isNotBlank() == true)
                    }
                })
            }
        }
    }

    /**
     * Inner class, so rows can read fragment strings. Rows are matched by id and redrawn when the
     * items are no longer equal.
     */
    inner class VoucherAdapter(
        val totalTransaction: Double,
        val itemQuantity: Int,
        val currencyInfo: CurrencyInfo,
        var listener: VoucherActionListener
    ) : ListAdapter<VoucherPromo, VoucherAdapter.VoucherViewHolder>(
        object : DiffUtil.ItemCallback<VoucherPromo>() {
            override fun areItemsTheSame(
                oldItem: VoucherPromo,
                newItem: VoucherPromo
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: VoucherPromo,
                newItem: VoucherPromo
            ) = oldItem == newItem
        }
    ) {
        // Id of the selected voucher, matched against item ids and voucher codes.
        var selectedVoucherId: String? = null
            // The selection check in bind compares every row against this id. Setting it therefore
            // rebinds all rows, so both the old and the new selection are redrawn.
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VoucherViewHolder(parent)

        override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
            val data = getItem(position)
            holder.bind(data)
        }

        inner class VoucherViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                SubscriptionCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            ) {
            private val binding = SubscriptionCardBinding.bind(itemView)

            fun bind(data: VoucherPromo) = with(binding) {
                val context = root.context
                nameText.text = data.merchantName
                detailText.text = data.name
                ivImage.loadUrl(data.imageUrl, false, R.drawable.bg_shape_overlay_rounded_8)

                // A missing quantity counts as 1. The ribbon appears only at 2 or more, so a
                // quantity of 3 shows "x3".
                val quantity = data.quantity ?: 1
                if (quantity > 1) {
                    ribbon.show()
                    ribbon.setText("x$quantity")
                } else {
                    ribbon.hide()
                }

                // A null minimum is treated as zero, which means no requirement. Example:
                // minTransaction 50.0 with minQuantity null shows the min-transaction label with
                // 50.0 formatted in the merchant currency. If both are set, the generic
                // eligibility title is shown instead.
                val minTransaction = data.minTransaction
                val isMinTxn = (minTransaction ?: 0.0) > 0.0
                val minQuantity = data.minQuantity
                val isMinQty = (minQuantity ?: 0) > 0
                if (isMinTxn && isMinQty) {
                    titleView.text =
                        this@VoucherPromoListFragment.getString(R.string.voucher_title_eligibility)
                } else if (isMinQty) {
                    titleView.text = String.format(
                        this@VoucherPromoListFragment.getString(R.string.label_min_quantity),
                        minQuantity
                    )
                } else if (isMinTxn) {
                    titleView.text = String.format(
                        context.resources.getString(R.string.label_min_transaction),
                        PriceFormatter.formatAmount(
                            false,
                            false,
                            minTransaction ?: 0.0,
                            currencyInfo.currency,
                            currencyInfo.decimal
                        )
                    )
                } else {
                    titleView.text = ""
                }

                // Eligibility is decided by VoucherPromo from the total and item count captured
                // when the adapter was created.
                val isNotEligible = data.isNotEligible(totalTransaction, itemQuantity)
                // A row counts as selected when its id, or any voucher code in its list, equals
                // selectedVoucherId. Selected rows show the applied status in the positive colour
                // and hide the expiration.
                if (data.id == selectedVoucherId || data.list.map { it.voucherCode }
                        .contains(selectedVoucherId)) {
                    ivSelected.visibility = View.VISIBLE
                    subtitleView.setText(R.string.voucher_status_applied)
                    subtitleView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.stroke_positive_text
                        )
                    )

                    tvExpiration.hide()
                } else {
                    ivSelected.visibility = View.GONE

                    if (isNotEligible) {
                        subtitleView.setText(R.string.voucher_status_not_available)
                    } else {
                        subtitleView.setText(R.string.common_apply)
                    }
                    subtitleView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.field_info_icon
                        )
                    )
                    tvExpiration.show()
                    // A null or empty expiry shows the lifetime text. Otherwise the expires label
                    // is formatted with an empty argument, a space is appended, and the formatted
                    // date follows in bold.
                    if (data.expiredAt.isNullOrEmpty()) {
                        tvExpiration.setText(R.string.voucher_status_lifetime)
                    } else {
                        tvExpiration.text = buildSpannedString {
                            append(
                                String.format(
                                    context.getString(R.string.label_expires_on),
                                    ""
                                ) + " "
                            )
                            bold { append(data.expiredAt.toDateSimpleFormat()) }
                        }
                    }
                }

                // Tapping the whole card always opens the detail screen. Only the subtitle's
                // action depends on eligibility.
                root.setOnClickListener {
                    listener.onVoucherDetailRequested(data)
                }

                // Ineligible rows send a subtitle tap to the detail screen and are drawn greyed
                // out. Eligible rows toggle the selection from the subtitle and are drawn in full
                // colour.
                if (isNotEligible) {
                    subtitleView.setOnClickListener { listener.onVoucherDetailRequested(data) }
                    applySelectionState(false)
                } else {
                    subtitleView.setOnClickListener {
                        listener.onVoucherToggled(data)
                    }
                    applySelectionState(true)
                }
            }

            /**
             * Here the flag means enabled. Passing false greys the image and the check icon and
             * disables the detail, expiration and title text views.
             */
            private fun applySelectionState(selected: Boolean) = with(binding) {
                ivImage.setGrayscale(!selected)
                ivSelected.setGrayscale(!selected)
                detailText.isEnabled = selected
                tvExpiration.isEnabled = selected
                titleView.isEnabled = selected
            }
        }
    }
}
