/*
 * Shows a voucher label and value, picking the code or the number by origin, and reports taps on
 * the value to an optional listener read at tap time.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.VoucherBinding
import app.wallet.model2.VoucherOrigin
import com.eldarel.wallet.R

class VoucherView(context: Context) : LinearLayout(context) {

    private val binding: VoucherBinding =
        VoucherBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: VoucherListener? = null

    init {
        setup(context)
    }

    private fun setup(context: Context) {
    }

    fun bind(source: VoucherOrigin, voucherCode: String?, number: String?) = with(binding) {
        // INTERNAL shows the voucher code; every other origin shows the number, and either may be
        // null, leaving the value empty.
        if (source == VoucherOrigin.INTERNAL) {
            label.setText(R.string.voucher_code)
            value.text = voucherCode
        } else {
            label.setText(R.string.voucher_number)
            value.text = number
        }

        // The tap passes voucherCode whichever value is displayed.
        value.setOnClickListener {
            listener?.onVoucherClicked(data = voucherCode)
        }
    }

    interface VoucherListener {
        fun onVoucherClicked(data: String?)
    }
}
