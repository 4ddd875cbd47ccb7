/*
 * Shows a subscription program header at adapter position 0, followed by one clickable row per
 * payment method. Because of the header, row positions are shifted by one relative to payments.
 * Assigning a new payments list redraws every row, and tapping a row hands its payment to
 * itemClicked.
 */
package com.eldarel.wallet.ui.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.PaymentMethod
import databinding.ItemIconTextBinding
import app.ui.binding2.SubscriptionInfoBinding

class PaymentSubscriptionAdapter(
    val programName: String,
    val program: SubscriptionProgram?,
    val itemClicked: (PaymentSubscription.Payment) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list replaces the old one and redraws all rows through notifyDataSetChanged.
     */
    var payments: List<PaymentSubscription.Payment> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Subtracts one for the header, so position 1 reads payments[0]. It is only valid for
     * positions 1 through payments.size.
     */
    fun getPayment(position: Int): PaymentSubscription.Payment = payments[position - 1]

    private fun isHeaderPosition(position: Int) = position == 0

    /**
     * The header is always counted, so an empty list still gives one item, and three payments give
     * four.
     */
    override fun getItemCount(): Int =
        if (payments.isNotEmpty()) 1 + payments.size else 1

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) VIEW_HEADER else VIEW_COLLECT
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ProgramViewHolder -> viewHolder.bindProgram()
            is PaymentViewHolder -> viewHolder.bindPayment(getPayment(position))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_HEADER)
            ProgramViewHolder(viewGroup)
        else PaymentViewHolder(viewGroup)
    }

    private inner class ProgramViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.subscription_info, parent, false)
        ) {

        private val binding = SubscriptionInfoBinding.bind(itemView)

        fun bindProgram() {
            binding.infoHeader.setProgramName(programName)
            // Price fields are filled only when program is non-null. Otherwise the header shows
            // just the program name.
            program?.run {
                binding.infoHeader.setPrice(priceTag2)
                binding.infoHeader.setRealPrice(priceTag1)
                binding.infoHeader.setProfit(savedPrice)
            }
        }
    }

    private inner class PaymentViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_icon_text, parent, false)
        ) {

        private val binding = ItemIconTextBinding.bind(itemView)

        fun bindPayment(data: PaymentSubscription.Payment?) {
            data ?: return
            binding.root.setOnClickListener {
                onPaymentClicked(data, it)
            }
            binding.titleText.text = data.name
            binding.rightIcon.setImageResource(
                PaymentMethod.getIconResource(data.type, data.channelCode)
            )
            // Title codes that map to a resource show the localized string, so "e_wallet" becomes
            // pay_with_ewallet. Any other title, such as an unmapped code, is shown as raw text.
            data.title?.let { title ->
                getTitleResId(title).takeIf { it != 0 }
                    ?.let { binding.subtitleText.setText(it) }
                    ?: run { binding.subtitleText.text = title }
            }
            // A null or blank title hides the subtitle. A blank title skips the text step above.
            binding.subtitleText.visibility =
                if (data.title?.isNotBlank() == true) View.VISIBLE else View.GONE
        }

        /**
         * Returns 0 for unknown codes, which the caller filters out because valid resource IDs are
         * nonzero.
         */
        private fun getTitleResId(title: String): Int = when (title) {
            "ewallet", "e_wallet" -> R.string.pay_with_ewallet
            "bank_transfer", "virtual_account" -> R.string.pay_with_bank_transfer
            "retail_outlet" -> R.string.pay_with_retail_outlet
            "credit_card" -> R.string.pay_with_credit_card
            else -> 0
        }

        private fun onPaymentClicked(payment: PaymentSubscription.Payment, view: View) {
            itemClicked(payment)
        }
    }

    /**
     * The two view types let onCreateViewHolder pick the header layout for position 0 and the
     * payment layout elsewhere.
     */
    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_COLLECT = 1
    }
}
