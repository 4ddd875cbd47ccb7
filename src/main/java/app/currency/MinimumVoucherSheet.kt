package app.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BottomSheetMinimumVoucherBinding
import app.ui2.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The defaults give the system's recreation a no-arg constructor; it keeps neither the minimum nor
 * the callbacks, so onCreateView closes such a sheet.
 */
class MinimumVoucherSheet(private val minimum: Double = 0.0, private val onRemove: (() -> Unit)? = null, private val onAddItem: (() -> Unit)? = null) : BottomSheetDialogFragment() {

    private fun onRemoveClick(view: View) {
        dismiss()
        onRemove?.invoke()
    }

    private fun onAddItemClick(view: View) {
        dismiss()
        onAddItem?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) dismiss()
        val binding = BottomSheetMinimumVoucherBinding.inflate(inflater, container, false)
        // minimum voucher subtitle string resource
        binding.subtitle.text = getString(2132018516).format(PriceFormatter.formatPrice(minimum))
        binding.buttonRemove.setOnClickListener(this::onRemoveClick)
        binding.buttonAddItem.setOnClickListener(this::onAddItemClick)
        return binding.root
    }
}
