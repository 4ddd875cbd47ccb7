/*
 * Shows a scan record: a title chosen from the scan action, plus a name group and a phone group
 * that each appear only when their value is non-blank.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.GroupedTextBinding
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R

class StatusView(
    context: Context
) : ConstraintLayout(context) {
    private val binding = GroupedTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(data: TransactionDetail.ScannedOthers) {
        // Only SCANNED_BY gets the scanned-by title, and every other action falls back to the
        // recipient title.
        binding.titleText.setText(
            when (data.action) {
                TransactionDetail.ScannedOthers.ScannedAction.SCANNED_BY -> R.string.scanned_by
                else -> R.string.scanned_recipient
            }
        )

        // Visibility is set in both branches, so rebinding new data cannot leave a group hidden
        // from earlier data.
        if (data.name.isNullOrBlank()) {
            binding.secondGroup.visibility = View.GONE
        } else {
            binding.secondGroup.visibility = VISIBLE
            binding.totalText.text = data.name
        }

        if (data.phone.isNullOrBlank()) {
            binding.firstGroup.visibility = View.GONE
        } else {
            binding.firstGroup.visibility = VISIBLE
            binding.valueText.text = data.phone
        }
    }
}
