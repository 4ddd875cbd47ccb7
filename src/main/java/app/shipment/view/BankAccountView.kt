/*
 * Displays a bank account's holder name, account number and bank name in three fields of a
 * six-text row layout inflated into this view. Each setter writes its own field independently, and
 * a null value leaves that field empty.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.SixTextItemBinding

class BankAccountView(
    context: Context
) : LinearLayout(context) {
    private val binding = SixTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    fun setAccountHolderName(accountHolderName: String?) {
        binding.firstText.text = accountHolderName
    }

    fun setAccountNumber(accountNumber: String?) {
        binding.fourthText.text = accountNumber
    }

    fun setBankName(bankName: String?) {
        binding.fifthText.text = bankName
    }
}
