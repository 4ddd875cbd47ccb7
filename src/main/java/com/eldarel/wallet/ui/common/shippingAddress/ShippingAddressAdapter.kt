/*
 * Shows shipping addresses as cards in a RecyclerView and passes card and button taps to an
 * ActionListener. Assigning addresses redraws the whole list. selectedAddress is read only at bind
 * time, so changing it alone does not update cards already on screen. Each bind rebuilds the
 * title, the address block and the phone line, and resets click handlers. In select mode it also
 * highlights the card whose id matches selectedAddress.
 */
package com.eldarel.wallet.ui.common.shippingAddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import app.ui2.TextFormatter
import app.ui2.getColorValue
import app.ui.binding2.ActionCardBinding

class ShippingAddressAdapter(
    private val selectMode: Boolean,
    val listener: ActionListener
) : RecyclerView.Adapter<ShippingAddressAdapter.ViewHolder>() {

    interface ActionListener {
        fun onDetailsClick(model: ShippingAddress)
        fun onPrimaryClick(model: ShippingAddress)
        fun onCardClick(model: ShippingAddress)
        fun onDeleteClick(model: ShippingAddress)
    }

    /**
     * Compared by id in onBindViewHolder. Setting it does not notify the adapter, so callers must
     * trigger a rebind for the highlight to move.
     */
    var selectedAddress: ShippingAddress? = null

    var addresses: List<ShippingAddress> = emptyList()
        set(value) {
            field = value
            // Refreshes everything with no diffing, so any assignment, even of an equal list,
            // rebinds every visible card.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        addresses[position].let {
            // A row counts as selected only when a selection exists and its id equals this row's
            // id; a null selection marks no row.
            holder.bind(it, selectedAddress != null && selectedAddress!!.id == it.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun getItemCount() = addresses.size

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_shipping_address, parent, false)
    ) {
        private val binding = ActionCardBinding.bind(itemView)

        fun bind(model: ShippingAddress, isSelected: Boolean) {
            with(binding.root.context) {
                // defaultAddress is nullable, and null counts as not primary.
                val isPrimary = model.defaultAddress == true
                binding.titleText.text = model.recipientName + if (isPrimary) " (${getString(R.string.common_description_default)})" else ""

                val (line1, line2) = TextFormatter.splitNotes(model.address.orEmpty())

                // Example: line1 "12 Main St", city "paris" and a null zipcode give "12 Main St
                // \nPARIS, ", with no third line when line2 is blank.
                binding.footerText.text = "$line1 \n" +
                        "${model.city?.uppercase() ?: ""}, ${model.zipcode ?: ""}" +
                        if (line2.isBlank()) "" else "\n$line2"
                // The address type is appended in parentheses only when non-blank: "0812" and "Home"
                // give "0812 (Home)", and a blank type gives "0812".
                binding.subtitleText.text = model.phone + model.addressType.let {
                    "${if (it == null || it.isBlank()) "" else " ($it)"}"
                }

                with(binding) {
                    // Handlers are reassigned on every bind so that a reused holder reports its
                    // current model.
                    firstButton.setOnClickListener {
                        listener.onDeleteClick(model)
                    }
                    secondButton.setOnClickListener {
                        listener.onDetailsClick(model)
                    }
                    // Both branches set the stroke and the check icon, so a reused holder never
                    // keeps a highlight from its previous row.
                    if (selectMode && isSelected) {
                        root.setStrokeColor(itemView.context.getColorValue(2131099677))
                        ivCheck.show()
                    } else {
                        root.strokeColor = 0
                        ivCheck.invisible()
                    }
                    root.setOnClickListener {
                        listener.onCardClick(model)
                    }
                    // For the primary address, delete is disabled and the third button is hidden.
                    // Otherwise the third button is shown and reports onPrimaryClick.
                    if (model.defaultAddress == true) {
                        thirdButton.hide()
                        firstButton.isEnabled = false
                    } else {
                        thirdButton.show()
                        thirdButton.setOnClickListener {
                            listener.onPrimaryClick(model)
                        }
                        firstButton.isEnabled = true
                    }
                }
            }
        }
    }
}
