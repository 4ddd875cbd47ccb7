/*
 * Row view that inflates a two-text layout into itself; one setter writes a brand name to the
 * primary text and the other a price to the secondary text.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.TwoTextRowBinding

class BrandPriceView(context: Context) : LinearLayout(context) {

    /**
     * Inflated with this view as parent and attached right away.
     */
    private val binding: TwoTextRowBinding =
        TwoTextRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setup(context)
    }

    private fun setup(context: Context) {
    }

    fun setBrandName(brandName: String?) = with(binding) {
        primaryText.text = brandName
    }

    fun setPrice(price: String?) = with(binding) {
        secondaryText.text = price
    }

}
