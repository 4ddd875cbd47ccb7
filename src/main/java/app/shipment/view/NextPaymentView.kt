/*
 * Summary row that inflates its layout into itself and shows a next-payment title alongside a
 * period value.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding2.ItemSummaryBinding2

class NextPaymentView(context: Context) : LinearLayout(context) {

    private val binding: ItemSummaryBinding2 =
        ItemSummaryBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        setup(context)
    }

    private fun setup(context: Context) {
    }

    fun setNextPaymentOn(nextPaymentOn: String?) = with(binding) {
        // Null or blank input, such as "  ", hides the container; the title text is still assigned
        // either way.
        container.isVisible = !nextPaymentOn.isNullOrBlank()
        title.text = nextPaymentOn
    }

    fun setPeriod(period: String?) = with(binding) {
        // Setting the period never changes visibility.
        value.text = period
    }

}
