/*
 * Fills a four-text row with a paid membership's name, price and expiry date, formatting the price
 * and date through shared helpers.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.FourTextRowBinding
import app.ui2.PriceFormatter
import app.ui2.formatDate
import app.wallet.model2.TransactionDetail

class MembershipView(
    context: Context
) : LinearLayout(context) {
    private val binding = FourTextRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    fun setPaidMembership(paidMembership: TransactionDetail.PaidMembership) {
        // A missing name shows a dash, and a missing value is formatted as zero rather than left
        // empty.
        binding.textThree.text = paidMembership.name ?: "-"
        binding.textFour.text = PriceFormatter.formatPrice(paidMembership.value ?: 0.0)
        binding.textOne.text = formatDate(paidMembership.expiredAt)
    }
}
