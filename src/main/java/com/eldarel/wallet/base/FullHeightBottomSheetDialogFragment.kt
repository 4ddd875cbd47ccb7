/*
 * Makes bottom sheet dialogs open fully expanded at full height. onCreateDialog attaches a show
 * listener. When the dialog shows, the listener finds the sheet view, stretches it to MATCH_PARENT
 * and sets its behavior to expanded.
 */
package com.eldarel.wallet.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R

abstract class FullHeightBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { di: DialogInterface -> expandOnShow(di) }
        return dialog
    }

    private fun expandOnShow(di: DialogInterface) {
        val dialog: BottomSheetDialog = di as BottomSheetDialog
        // If the sheet view is not found, the dialog keeps its default sizing and state.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val bsBehavior = BottomSheetBehavior.from(bottomSheet)
        setFullHeight(bottomSheet)
        bsBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setFullHeight(bottomSheet: View) {
        with(bottomSheet) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning layoutParams back makes the view request a new layout with the changed
            // height.
            this.layoutParams = layoutParams
        }
    }
}
