/*
 * Shows up to four optional bill fields, each in its own row of a detail panel. Every setter hides
 * its row when the value is null or blank and shows it otherwise, so only fields with content
 * appear.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.DetailPanelBinding

class BillDetailsView(
    context: Context
) : LinearLayout(context) {
    private val binding = DetailPanelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    fun setBillNumber(billNumber: String?) {
        binding.rowOne.visibility = if (billNumber.isNullOrBlank()) GONE else VISIBLE
        binding.firstText.text = billNumber
    }

    fun setOrderNo(orderNo: String?) {
        binding.rowTwo.visibility = if (orderNo.isNullOrBlank()) GONE else VISIBLE
        binding.thirdText.text = orderNo
    }

    /**
     * The referral friend fills row four while the referral id below fills row three, so row order
     * differs from setter order.
     */
    fun setReferralFriend(referralFriend: String?) {
        binding.rowFour.visibility = if (referralFriend.isNullOrBlank()) GONE else VISIBLE
        binding.fifthText.text = referralFriend
    }

    fun setReferralId(referralId: String?) {
        binding.rowThree.visibility = if (referralId.isNullOrBlank()) GONE else VISIBLE
        binding.seventhText.text = referralId
    }
}
