/*
 * Shows a name and a balance in an inflated balance layout attached to this row, both filled
 * through one setter.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.BalanceBinding
import com.eldarel.wallet.R

class BalanceView(
    context: Context
) : LinearLayout(context) {
    private val binding = BalanceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    fun setNameAndBalance(
        name: String?,
        balance: String?
    ) {
        // A null name falls back to the default name string, while an empty string is shown as it
        // is.
        binding.nameText.text = name ?: context.getString(R.string.default_name)

        binding.balanceText.text = "-$balance"
    }
}
