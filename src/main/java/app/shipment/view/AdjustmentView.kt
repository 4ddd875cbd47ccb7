/*
 * Shows an adjustment amount, a balance name and a final balance in three text rows of an inflated
 * layout, and colours the amount by its sign.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.TextRowsBinding
import app.ui2.getColorValue

class AdjustmentView(context: Context) : LinearLayout(context) {

    private val binding = TextRowsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setAdjustment(adjustment: String?, sign: String?) {
        // A null sign adds nothing; for example, sign "-" and adjustment "5.00" give "-5.00".
        binding.firstText.text = (sign ?: "") + adjustment
        // Only the exact sign "-" picks red, and any other sign, including null or "+", picks
        // green.
        binding.firstText.setTextColor(
            context.getColorValue(
                if (sign == "-") R.color.red_016 else R.color.green_003
            )
        )
    }

    fun setBalanceName(name: String) {
        binding.secondText.text = name
    }

    fun setFinalBalance(finalBalance: String?) {
        binding.thirdText.text = finalBalance
    }
}
