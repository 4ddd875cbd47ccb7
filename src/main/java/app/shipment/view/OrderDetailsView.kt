/*
 * Builds one row per entry of an order details map and appends it to a container from the inflated
 * layout. Each row puts the key at the start and the value, in bold, at the end. Keys that map to
 * a known label get a localized label and a copy icon, and tapping such a value copies its text
 * and shows a toast. Any other key shows its raw text next to a plain, non-clickable value.
 */
package app.shipment.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import app.ui.binding2.SingleLinearLayoutBinding
import app.ui2.copyToClipboard
import app.ui2.dpToPxInt
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.showToast

class OrderDetailsView(
    context: Context
) : LinearLayout(context) {
    private val binding = SingleLinearLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    /**
     * Maps a product key to its label resource. Several keys share the phone number or PLN
     * reference label, and any unlisted key yields null, which setDetails treats as a plain row.
     */
    @StringRes
    private fun getLabelByKey(key: String): Int? =
        when (key) {
            "e-wallet" -> R.string.phone_number
            "pln" -> R.string.pln_reference_id
            "pulsa" -> R.string.phone_number
            "bpjs" -> R.string.bpjs_registration_id
            "pdam" -> R.string.pdam_id
            "pln-postpaid" -> R.string.pln_reference_id
            "pulsa-postpaid" -> R.string.phone_number
            "token" -> R.string.token_reference_id
            "serial-number" -> R.string.serial_number
            else -> null
        }

    /**
     * Reads the text from the tapped view at click time, copies it, then confirms with a toast.
     */
    private fun copyOnClick(tvValue: TextView, view: View) {
        val text = tvValue.text.toString()
        copyToClipboard(text, context)
        showToast(context, context.getString(R.string.message_copy_success))
    }

    fun setDetails(orderDetails: Map<String, String>) {
        // Rows are only appended, never cleared, so a second call adds its rows below the first
        // set. Row order follows the map's own iteration order.
        orderDetails.forEach { (key, value) ->
            val layout = RelativeLayout(context).apply {
                val params =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Each row gets a 16 dp top margin, converted to pixels, to space it from
                        // the row above.
                        setMargins(0, dpToPxInt(16), 0, 0)
                    }
                layoutParams = params
            }

            // Known keys get a localized label and a copyable value
            val label = getLabelByKey(key)
            val tvKey =
                TextView(context).apply {
                    if (label != null) {
                        this.text = context.getString(label)
                    } else {
                        this.text = key
                    }
                }
            val tvValue =
                TextView(context).apply {
                    this.text = value
                    // Keeps the current typeface family and only switches it to bold.
                    typeface = Typeface.create(typeface, Typeface.BOLD)
                    if (label != null) {
                        // Add copy action
                        compoundDrawablePadding = dpToPxInt(8)
                        // The copy icon goes in the relative end slot, so it follows the layout
                        // direction instead of always sitting on the right.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, R.drawable.ic_copy), null)
                        includeFontPadding = false
                        gravity = Gravity.CENTER_VERTICAL
                        setOnClickListener { copyOnClick(this, it) }
                    }
                }

            val keyParams =
                RelativeLayout
                    .LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Key and value sit at opposite edges of the row, and both are centered
                        // vertically so a value with an icon stays level with its key.
                        addRule(RelativeLayout.ALIGN_PARENT_START)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }

            val valueParams =
                RelativeLayout
                    .LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }

            tvKey.layoutParams = keyParams
            tvValue.layoutParams = valueParams

            layout.addView(tvKey)
            layout.addView(tvValue)

            binding.layout.addView(layout)
        }
    }
}
