/*
 * Renders a point transfer's details into a panel. bind sets the headings by direction, then calls
 * one helper per field; each optional row is shown when its value is present and hidden otherwise,
 * so binding new data updates every row. The amount carries its sign and a colour from it, card
 * and phone numbers are masked, and a shown bill number copies to the clipboard on tap.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.DetailsPanelBinding
import app.ui2.PriceFormatter
import app.ui2.TextFormatter
import app.ui2.copyToClipboard
import app.ui2.getColorValue
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class TransferInfoView(context: Context) : LinearLayout(context) {

    private val binding: DetailsPanelBinding =
        DetailsPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindAmount(amount: TransactionDetail.TransferPoint2.TransferAmount) = with(binding) {
        // Falls back to the generic points string when the amount has no name.
        text1.text = amount.name ?: context.getString(R.string.points)
        val formatAmount =
            PriceFormatter.formatAmount(amount.isPoint, amount.isStamp, amount.amount)

        // A missing sign becomes empty, so "+" with 100 points gives "+" before the formatted
        // amount in the success colour, "-" gives the error colour and no sign stays black.
        val sign = amount.sign ?: ""

        text11.text = sign + formatAmount

        text11.setTextColor(
            context.getColorValue(
                when (sign) {
                    "-" -> R.color.colorError
                    "+" -> R.color.colorSuccess
                    else -> R.color.black
                }
            )
        )
    }

    private fun bindBillNumber(number: String?) = with(binding) {
        if (!number.isNullOrBlank()) {
            gBillNumber.show()
            text12.text = number
            // The copy handler is attached only when a number is shown.
            text12.setOnClickListener { copyToClipboard(number, context) }
        } else gBillNumber.hide()
    }

    private fun bindTransferCard(number: String?) = with(binding) {
        if (!number.isNullOrBlank()) {
            gTransferCard.show()
            text13.text = TextFormatter.run { number.maskCardNumber() }
        } else gTransferCard.hide()
    }

    private fun bindTransferName(name: String?) = with(binding) {
        if (!name.isNullOrBlank()) {
            gTransferName.show()
            text14.text = name
        } else gTransferName.hide()
    }

    private fun bindPointMessage(
        action: TransactionDetail.TransferPoint2.TransferAction,
        note: String?
    ) = with(binding) {
        // The message block needs a non-blank note; its heading is the received-side text for
        // TRANSFER and the sent-side text for any other action.
        if (!note.isNullOrBlank()) {
            clTransferPointMessage.show()
            text4.setText(
                if (action == TransactionDetail.TransferPoint2.TransferAction.TRANSFER)
                    R.string.this_is_your_personal_message_re else R.string.this_is_your_personal_message_se
            )
            text10.text = note
        } else clTransferPointMessage.hide()
    }

    private fun bindTransferPhone(phone: String?) = with(binding) {
        if (!phone.isNullOrBlank()) {
            gTransferPhone.show()
            text15.text = TextFormatter.run { phone.maskAllButLast4() }
        } else gTransferPhone.hide()
    }

    private fun bindTransferReceived(received: TransactionDetail.TransferPoint2.TransferAmount?) = with(binding) {
        // Only null hides this row; a present amount of zero is still shown.
        if (received != null) {
            gTransferReceived.show()
            text16.text = PriceFormatter.formatAmount(received.isPoint, received.isStamp, received.amount)
        } else gTransferReceived.hide()
    }

    fun bind(data: TransactionDetail.TransferPoint2) = with(binding) {
        // Any action other than TRANSFER gets the received-side headings.
        val isTransfer = data.action == TransactionDetail.TransferPoint2.TransferAction.TRANSFER
        text9.setText(if (isTransfer) R.string.transferred_to else R.string.received_from)
        text8.setText(if (isTransfer) R.string.total_ps else R.string.total_pr)

        bindAmount(data.amount)
        bindBillNumber(data.billNumber)
        bindTransferCard(data.cardNumber)
        bindTransferName(data.name)
        bindTransferPhone(data.phoneNumber)
        bindTransferReceived(data.received)
        bindPointMessage(data.action, data.note)
    }
}
