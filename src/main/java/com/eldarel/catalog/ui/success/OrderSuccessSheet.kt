/*
 * Shows a bottom sheet that summarizes a created order, using the order response held in a view
 * model shared with the host activity. When a response arrives, the sheet takes the first
 * payment's amount as the headline total and picks a currency and decimal count. It gives those
 * values and the order items to a private list adapter, then rebuilds the fee and discount rows
 * under the list. Each item row shows its unit price times its quantity.
 */
package com.eldarel.catalog.ui.success

import app.widget.BaseBottomSheetFragment
import app.ui.binding.DialogScreenBinding
import app.ui.binding.MaterialCardBinding
import checkout.CreateOrderViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import decoration.ItemDividerDecoration
import wallet.helpers.createTotalRow
import app.ui2.LabelFormatter
import app.ui2.PriceFormatter
import app.ui.binding2.RelativeOverlayBinding

class OrderSuccessSheet : BaseBottomSheetFragment() {

    /**
     * Scoping to requireActivity() makes this sheet observe the same view model instance the
     * activity holds, so it sees a response created elsewhere.
     */
    private val viewModel: CreateOrderViewModel by viewModels({ requireActivity() })

    override val layoutResId: Int = R.layout.dialog_screen

    override val isHeaderVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding relies on the dialog screen layout being the first child of the overlay's
        // frame container.
        val b = DialogScreenBinding.bind(RelativeOverlayBinding.bind(view).frameContainer.getChildAt(0))

        b.backButton.setOnClickListener { dismiss() }

        b.recyclerView.layoutManager = LinearLayoutManager(context)
        // With showLastDivider false, no divider is drawn below the final item.
        val divider = ItemDividerDecoration(
            context = context,
            orientation = RecyclerView.VERTICAL,
            showLastDivider = false
        )
        // If the drawable can't be loaded, the decoration keeps its own default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.common_recycler_view_divider)?.let {
            divider.setDividerDrawable(it)
        }
        b.recyclerView.addItemDecoration(divider)
        val adapter = OrderItemAdapter()
        b.recyclerView.adapter = adapter

        // A null result, or a response without payments, returns early and leaves the previous
        // display as it was.
        viewModel.orderResponse.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            val payment = result.payments?.firstOrNull() ?: return@observe
            val totalAmount = payment.amount ?: 0.0
            // The currency comes from the view model first and falls back to the payment's
            // currency.
            val currency = viewModel.currencyCode ?: payment.currency
            // The decimal count uses the opposite precedence: the merchant currency's value first,
            // then the view model's.
            val decimal = result.merchant?.currency?.decimal ?: viewModel.decimalDigits

            // Currency and decimal are set before the items because only setItems calls
            // notifyDataSetChanged, so the rows are bound with the new values.
            adapter.setCurrency(currency)
            adapter.setDecimal(decimal)
            adapter.setItems(result.items)

            b.subtitleView.text = PriceFormatter.formatWithRounding(price = totalAmount, prefix = currency, decimal = decimal)

            // The rows are cleared on every emission so that a repeated response doesn't stack
            // duplicate rows.
            b.llTotalFee.removeAllViews()
            // Only fees charged to the customer are listed
            result.fees?.filter { it.paidBy == "customer" }?.let { fees ->
                fees.firstOrNull { it.type == "SHIPPING_FEE" }?.let { item ->
                    b.llTotalFee.addView(
                        b.llTotalFee.createTotalRow(
                            getString(R.string.order_shipping_fee),
                            PriceFormatter.formatWithRounding(price = item.amount, prefix = currency, decimal = decimal)
                        )
                    )
                }
                // Only the first fee of each of these two types gets a row, in the order shipping
                // then unique code. The loop below lists every other fee whose type is not null,
                // in response order. Fees with a null type are not shown.
                fees.firstOrNull { it.type == "UNIQUE_CODE" }?.let { item ->
                    b.llTotalFee.addView(
                        b.llTotalFee.createTotalRow(
                            getString(R.string.order_unique_code),
                            PriceFormatter.formatWithRounding(price = item.amount, prefix = currency, decimal = decimal)
                        )
                    )
                }
                fees.filter { it.type != null && it.type != "SHIPPING_FEE" && it.type != "UNIQUE_CODE" }.forEach { item ->
                    b.llTotalFee.addView(
                        b.llTotalFee.createTotalRow(
                            LabelFormatter.localizedFeeLabel(b.root.context, item.type ?: ""),
                            PriceFormatter.formatWithRounding(price = item.amount, prefix = currency, decimal = decimal)
                        )
                    )
                }
            }
            // A discount row is added only when the discount is strictly positive. It is formatted
            // with formatAmount rather than formatWithRounding and shown with a leading minus
            // sign.
            if ((result.discount ?: 0.0) > 0) {
                b.llTotalFee.addView(
                    b.llTotalFee.createTotalRow(
                        resources.getString(R.string.order_discount),
                        "-${
                            PriceFormatter.formatAmount(balance = result.discount ?: 0.0, prefix = currency, decimal = decimal)
                        }"
                    )
                )
            }

        }
    }

    private class OrderItemAdapter :
        RecyclerView.Adapter<ItemViewHolder>() {

        private var items: List<CreateOrderResponse.OrderItem>? = null
        private var currency: String? = null
        private var decimal: Int? = null

        fun setItems(value: List<CreateOrderResponse.OrderItem>?) {
            items = value
            // The whole list is redrawn, which also applies any currency or decimal value set
            // earlier.
            notifyDataSetChanged()
        }

        fun setCurrency(value: String?) {
            currency = value
        }

        fun setDecimal(value: Int?) {
            decimal = value
        }

        override fun getItemCount(): Int = items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent)
        }

        /**
         * When items is null the count is 0, so this is never reached with an empty list.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            items?.let { list ->
                holder.bind(list[position], currency, decimal)
            }
        }
    }

    class ItemViewHolder(
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_cart_item, parent, false)
    ) {

        private val binding = MaterialCardBinding.bind(itemView)

        fun bind(
            item: CreateOrderResponse.OrderItem,
            currency: String?,
            decimal: Int?,
        ) {
            binding.run {
                titleText.text = item.name
                subtitleText.text = item.description
                // The variant weight view from the shared card layout is always hidden here.
                tvVariantWeight.hide()
                ivItem.loadUrl(item.imageUrl)
                dateText.text = String.format(root.context.getString(R.string.qty_item), item.quantity)
                // For example, a price of 12.5 and a quantity of 3 give 37.5, which is then
                // formatted with the currency and decimal count.
                amountText.text = PriceFormatter.formatWithRounding(price = item.price * item.quantity, prefix = currency, decimal = decimal)
            }
        }
    }

    companion object {

        /**
         * No arguments are passed in, because the sheet reads all its data from the shared view
         * model.
         */
        fun newInstance(): OrderSuccessSheet {
            return OrderSuccessSheet()
        }
    }
}
