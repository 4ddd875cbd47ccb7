package app.buyback

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui2.PriceFormatter
import com.eldarel.catalog.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Explains the buyback on the form: the minimum amount and the fee and tax lines of the selected
 * card, as the form's view model has them.
 */
class BuybackInfoDialog : DialogFragment() {

    /**
     * Shown from the form's child fragment manager, so the parent is the form, whose store already
     * holds this view model.
     */
    private val viewModel by viewModels<BuybackViewModel>({ requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lines = mutableListOf<String>()
        if (viewModel.amountLimit > 0.0) {
            lines += getString(R.string.min_buyback_note, PriceFormatter.formatPrice(viewModel.amountLimit))
        }
        lines += viewModel.taxMessages.value.orEmpty()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.buy_back)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(R.string.label_ok, null)
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            BuybackInfoDialog().show(fragmentManager, "buyback-info")
        }
    }
}
