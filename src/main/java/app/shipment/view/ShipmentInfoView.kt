/*
 * Shows shipment details as labelled rows, hiding each row whose value is null or blank. Button
 * taps go to the optional listener, and tapping the shipper id, phone or tracking number text
 * sends that value to onValueClicked. Each field has its own setter, independent of the others,
 * while the phone setter also controls the call and WhatsApp buttons.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding2.RelativeRowsBinding
import app.ui2.DisplayHelper
import com.eldarel.wallet.utils.hide

class ShipmentInfoView(context: Context) : LinearLayout(context) {

    private val binding: RelativeRowsBinding =
        RelativeRowsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Nullable; taps while it is null do nothing.
     */
    var listener: ShipmentInfoListener? = null

    init {
        // Handlers read listener at tap time, so assigning it after construction still takes
        // effect.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnCallDriver.setOnClickListener { listener?.onCallClicked() }
        binding.btnWhatsappDriver.setOnClickListener { listener?.onWhatsappClicked() }
        binding.materialButton.setOnClickListener { listener?.onChatClicked() }
    }

    interface ShipmentInfoListener {
        fun onCallClicked()
        fun onWhatsappClicked()
        fun onChatClicked()
        fun onValueClicked(data: String)
    }

    fun setDriver(driver: String?) {
        binding.secondLayout.isVisible = !driver.isNullOrBlank()
        binding.fifthText.text = driver
    }

    fun setMethod(method: String?) {
        binding.fourthLayout.isVisible = !method.isNullOrBlank()
        // A non-null method is turned into a label by the status helper with this view's context;
        // null clears the text.
        binding.seventhText.text =
            method?.let { DisplayHelper.StatusHelper.getShipmentLabel(context, it) }
    }

    fun setPhoneNo(phoneNo: String?) {
        binding.thirdLayout.isVisible = !phoneNo.isNullOrBlank()
        binding.thirdText.text = phoneNo
        binding.thirdText.setOnClickListener {
            listener?.onValueClicked(phoneNo!!)
        }
        // Without a phone number both contact buttons are hidden; a later non-blank value does not
        // show them again in this method.
        if (phoneNo.isNullOrBlank()) {
            binding.btnWhatsappDriver.hide()
            binding.btnCallDriver.hide()
        }
    }

    fun setShipperId(shipperId: String?) {
        binding.firstLayout.isVisible = !shipperId.isNullOrBlank()
        binding.firstText.text = shipperId
        binding.firstText.setOnClickListener {
            listener?.onValueClicked(shipperId!!)
        }
    }

    fun setTrackingNo(trackingNo: String?) {
        binding.fifthLayout.isVisible = !trackingNo.isNullOrBlank()
        binding.ninthText.text = trackingNo
        binding.ninthText.setOnClickListener {
            listener?.onValueClicked(trackingNo!!)
        }
    }

    fun setVehicleNo(vehicleNo: String?) {
        binding.sixthLayout.isVisible = !vehicleNo.isNullOrBlank()
        binding.eleventhText.text = vehicleNo
    }

    fun setVehicleType(vehicleType: String?) {
        binding.seventhLayout.isVisible = !vehicleType.isNullOrBlank()
        binding.thirteenthText.text = vehicleType
    }

}
