/*
 * Displays a recipient in an item row: the address takes the title, the phone number the subtitle
 * and the name the value field. Each field is set on its own.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.ItemRowBinding2

class RecipientView(
    context: Context
) : LinearLayout(context) {
    private val binding = ItemRowBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    fun setAddress(address: String?) {
        binding.titleText.text = address
    }

    fun setPhoneNumber(phoneNumber: String?) {
        binding.subtitleText.text = phoneNumber
    }

    fun setRecipient(recipient: String?) {
        binding.valueText.text = recipient
    }
}
