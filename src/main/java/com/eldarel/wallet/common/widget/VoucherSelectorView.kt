/*
 * A row that shows voucher state in one of three looks: a chosen voucher, a count of available
 * vouchers, or an empty prompt to add one. Each setter changes one piece of state and then calls
 * refresh, which rebuilds the whole row from selectedVoucher and totalSize.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.InfoRowBinding
import app.ui2.dpToPxInt
import java.util.Locale

class VoucherSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
): ConstraintLayout(context, attributeSet) {

    var totalSize: Int? = null
    /**
     * Declared before the init block so the row is inflated before the first refresh runs, which
     * draws the empty state.
     */
    private val binding: InfoRowBinding = InfoRowBinding.inflate(LayoutInflater.from(context), this, true)
    var selectedVoucher: SelectedVoucher? = null

    init {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        refresh()
    }

    fun refresh() {
        val binding = binding
        val selectedVoucher = this.selectedVoucher

        // A selection takes priority over the count, so a selected voucher shows even when
        // totalSize is zero or null.
        if (selectedVoucher != null) {
            binding.ivIcon.hide()
            binding.iconImage.setBackgroundResource(R.drawable.icon_circle_green)
            binding.iconImage.setImageResource(R.drawable.ic_bookmark_on)
            // Falls back to the code when no name was given.
            binding.valueText.text = selectedVoucher.name ?: selectedVoucher.code
            binding.valueText.setTextColor(getColor(context, R.color.green900))
            binding.valueText.setPadding(8.dpToPxInt(), 4.dpToPxInt(), 8.dpToPxInt(), 4.dpToPxInt())
            binding.valueText.setBackgroundResource(R.drawable.label_code_background)
            binding.valueText.setTypeface(null, Typeface.BOLD)
            binding.titleText.setText(R.string.selected_voucher)
            binding.titleText.setTextColor(getColor(context, R.color.neutral600))
        } else if ((totalSize ?: 0) > 0) {
            binding.ivIcon.hide()
            binding.iconImage.setBackgroundResource(R.drawable.icon_circle_blue)
            binding.iconImage.setImageResource(R.drawable.ic_coupon_on)
            binding.valueText.text = String.format(resources.getString(2132018451), totalSize ?: 0)
            binding.valueText.setTextColor(getColor(context, R.color.neutral600))
            // Every branch resets padding, background and typeface, so styles from the selected
            // look do not linger after switching away from it.
            binding.valueText.setPadding(0, 0, 0, 0)
            binding.valueText.setBackgroundResource(0)
            binding.valueText.setTypeface(null, Typeface.NORMAL)
            binding.titleText.setText(R.string.my_vouchers)
            binding.titleText.setTextColor(getColor(context, R.color.neutral600))
        } else {
            // The extra icon shows only in this empty state; both other branches hide it.
            binding.ivIcon.show()
            binding.iconImage.setBackgroundResource(R.drawable.icon_circle_blue_disabled)
            binding.iconImage.setImageResource(0)
            binding.valueText.setText(R.string.select_voucher_for_transaction)
            binding.valueText.setTextColor(getColor(context, R.color.neutral400))
            binding.valueText.setPadding(0, 0, 0, 0)
            binding.valueText.setBackgroundResource(0)
            binding.valueText.setTypeface(null, Typeface.NORMAL)
            binding.titleText.setText(context.getString(R.string.add).uppercase(Locale.getDefault()))
            binding.titleText.setTextColor(getColor(context, R.color.neutral400))
        }
    }

    fun selectVoucher(number: String, voucherName: String?) {
        // The number is stored as the voucher's code.
        selectedVoucher = SelectedVoucher(number, voucherName)

        refresh()
    }

    fun clearSelection() {
        selectedVoucher = null

        refresh()
    }

    /**
     * A null or zero size falls back to the empty state unless a voucher is selected.
     */
    fun setTotal(size: Int?) {
        totalSize = size

        refresh()
    }


    data class SelectedVoucher(val code: String?, val name: String?)

}
