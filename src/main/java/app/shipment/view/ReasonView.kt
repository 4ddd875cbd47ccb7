/*
 * Shows a single reason message in a text-only layout, and passing null leaves the text empty.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.TextOnlyBinding

class ReasonView(
    context: Context
) : LinearLayout(context) {
    private val binding = TextOnlyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    fun setReason(reason: String?) {
        binding.messageText.text = reason
    }
}
