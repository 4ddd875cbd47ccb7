/*
 * Shows a transaction number row that hides itself when the number is blank and reports taps to an
 * optional listener.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding2.RelativeRowBinding

class TransactionView(
    context: Context
) : LinearLayout(context) {
    private val binding = RelativeRowBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: TransactionListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {}

    /**
     * A tap with a blank reference id sends the transaction number to onReferenceClicked.
     * Otherwise the reference id goes to onTransactionClicked. With no listener set, the tap does
     * nothing.
     */
    private fun onClick(
        referenceId: String?,
        transactionNumber: String?,
        view: View
    ) {
        if (referenceId.isNullOrBlank()) {
            listener?.onReferenceClicked(transactionNumber)
        } else {
            listener?.onTransactionClicked(referenceId)
        }
    }

    fun setTransaction(
        transactionNumber: String?,
        referenceId: String?
    ) {
        binding.container.visibility = if (transactionNumber.isNullOrBlank()) GONE else VISIBLE

        binding.primaryText.text = transactionNumber
        // The click handler captures this call's values, and a later call replaces it.
        binding.primaryText.setOnClickListener { onClick(referenceId, transactionNumber, it) }
    }

    interface TransactionListener {
        fun onTransactionClicked(id: String)

        fun onReferenceClicked(data: String?)
    }
}
