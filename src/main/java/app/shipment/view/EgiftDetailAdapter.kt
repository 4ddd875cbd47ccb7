/*
 * Lists the codes of one e-gift, each with a CODE_128 barcode drawn from its number and with the
 * number as text. Each bind first hides the voucher name and the guide group. It shows them again
 * only on the first row, depending on the gift's source type and external link. Taps on the number
 * report a code to copy, and taps on the guide link or support button report a link to open, both
 * through the listener.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EgiftCodeBinding
import app.ui2.encodeBarcode
import app.wallet.model2.TransactionDetail
import app.wallet.model2.VoucherOrigin
import com.google.zxing.BarcodeFormat
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class EgiftDetailAdapter(
    private val context: Context?,
    private val egift: TransactionDetail.Egift,
    private val items: List<TransactionDetail.Egift.Code>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: EgiftDetailListener? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the holder as not recyclable, so each row keeps the views and click listeners set
        // here.
        holder.setIsRecyclable(false)
        // With a null context nothing is bound, and the row stays as inflated.
        if (context != null) {
            (holder as EgiftDetailViewHolder).run {
                val data = items[position]
                bindCode(data)

                // Resets both optional parts on every bind so that only position 0 can show them.
                binding.run {
                    hide(tvVoucherName)
                    hide(groupGuide)
                }
                if (position == 0) {
                    // The voucher name shows for any source other than INTERNAL.
                    if (egift.sourceType != VoucherOrigin.INTERNAL) {
                        binding.tvVoucherName.show()
                    }
                    // The guide group and its two click targets appear only when the external link
                    // has non-blank text.
                    if (!egift.externalLink.isNullOrBlank()) {
                        binding.groupGuide.show()
                        binding.guideLink.text = egift.externalLink
                        binding.guideLink.setOnClickListener { onGuideClick() }
                        binding.supportButton.setOnClickListener { onSupportClick() }
                    }
                }

                // With one code the label keeps the text bindSource set; with several codes it
                // becomes a numbered label, so position 2 shows number 3.
                if (items.size > 1) {
                    binding.label.text = String.format(
                        context.getString(R.string.label_voucher_code_number),
                        (position + 1)
                    )
                }

                // Tapping the number reports that code's number for copying.
                binding.codeNumber.setOnClickListener { onCodeClick(data) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EgiftDetailViewHolder(parent = parent)
    }

    private fun onGuideClick() {
        listener?.onLinkClick(egift.externalLink)
    }

    /**
     * The support button reports the same external link as the guide link.
     */
    private fun onSupportClick() {
        listener?.onLinkClick(egift.externalLink)
    }

    private fun onCodeClick(data: TransactionDetail.Egift.Code) {
        listener?.onCodeCopy(data.number)
    }

    inner class EgiftDetailViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.egift_code, parent, false
        )
    ) {
        val binding = EgiftCodeBinding.bind(itemView)

        /**
         * Posts the barcode drawing to run after layout, then sets the label by source and the
         * number text right away.
         */
        fun bindCode(egiftCode: TransactionDetail.Egift.Code) {
            renderBarcode(binding.ivBarcode, egiftCode.number)
            run {
                bindSource(egift.sourceType, egiftCode.number)
            }
        }

        private fun renderBarcode(imageView: ImageView, source: String) {
            // Wait for layout so the image view has its final size
            imageView.post {
                loadBarcodeBitmap(source = source, imageView = imageView)
            }
        }

        /**
         * Sizes the barcode to the view's current width and height with no margin, which is why it
         * runs only from the posted callback.
         */
        private fun loadBarcodeBitmap(source: String, imageView: ImageView) {
            val bitmap = encodeBarcode(
                text = source,
                format = BarcodeFormat.CODE_128,
                width = imageView.width,
                height = imageView.height,
                margin = 0
            )
            imageView.setImageBitmap(bitmap)
        }

        /**
         * Only EXTERNAL gets the external-rewards label; every other origin gets the generic
         * code-number label.
         */
        private fun bindSource(source: VoucherOrigin, number: String) {
            if (source == VoucherOrigin.EXTERNAL) {
                binding.label.setText(R.string.text_rewards_external)
            } else {
                binding.label.setText(R.string.view_egift_code_number)
            }
            binding.codeNumber.text = number
        }
    }

    interface EgiftDetailListener {
        fun onCodeCopy(data: String)
        fun onLinkClick(link: String)
    }
}
