/*
 * Fills an expandable totals layout: an optional discount row, a list of fees through FeeAdapter,
 * the grand total, a bill total and an optional rounding adjustment. Each setter writes only its
 * own views, so the setters can be called in any order.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.ExpandableListBinding
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class TotalsView(context: Context) : LinearLayout(context) {

    private val binding: ExpandableListBinding =
        ExpandableListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setUp(context)
    }

    private fun setUp(context: Context) {

    }

    fun bindDiscount(
        discount: TransactionDetail.OrderTransactionSummary.Discount?,
        discountAmount: String
    ) {
        discount?.run {
            // The discount row shows only when type, name and code are non-empty and amount is
            // set; otherwise the row is left as inflated.
            if (!type.isNullOrEmpty() && !name.isNullOrEmpty() && !code.isNullOrEmpty()
                && amount != null
            ) {
                binding.lytDiscount.show()
                binding.textThree.text = name
                binding.textTwo.text = String.format(
                    context.getString(R.string.label_voucher_code_value),
                    code
                )
                // Shows discountAmount rather than amount, prefixed with a minus, so "5,000"
                // appears as "-5,000".
                binding.textOne.text = "-${discountAmount}"
            }
        }
    }

    fun bindPaymentItems(
        items: List<TransactionDetail.OrderTransactionSummary.Fee>?,
        isQrisPayment: Boolean,
        isBuyback: Boolean,
        decimal: Int?
    ) {
        items?.run {
            // An empty list still gets an adapter; only the top divider is hidden.
            if (isEmpty()) {
                hide(binding.viewDividerTop)
            }

            // The QRIS, buyback and decimal flags go unchanged to FeeAdapter, which formats each
            // fee row.
            val adapter = FeeAdapter(
                context = context,
                items = this,
                isQrisPayment = isQrisPayment,
                isBuyback = isBuyback,
                decimal = decimal
            )

            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                this.adapter = adapter
            }
        }
    }

    /**
     * totalTitle is a string resource id, whereas setBillTotal takes ready text.
     */
    fun setTotal(totalTitle: Int, totalAmount: String) {
        binding.textSeven.setText(totalTitle)
        binding.textSix.text = totalAmount
    }

    fun setBillTotal(totalTitle: String, totalBill: String) {
        binding.textNine.text = totalTitle
        binding.textEight.text = totalBill
    }

    fun setRoundingAdjustment(roundingAdjustment: String?) {
        // Null hides the rounding row; any other value, even an empty one, shows it.
        if (roundingAdjustment == null) {
            hide(binding.lytRoundingAdjustment)
        } else {
            binding.lytRoundingAdjustment.show()
            binding.textFive.text = roundingAdjustment
        }
    }
}
