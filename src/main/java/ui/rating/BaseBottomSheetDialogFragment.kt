package ui.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.ui.binding2.RelativeOverlayBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose layout [layoutRes] sits in the content area of the overlay layout; [dismissible] says whether
 * a tap outside or back closes it, [draggable] whether it can be dragged down.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @get:LayoutRes
    abstract val layoutRes: Int

    open val dismissible: Boolean = true

    open val draggable: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val overlay = RelativeOverlayBinding.inflate(inflater, container, false)
        inflater.inflate(layoutRes, overlay.lytContent, true)
        return overlay.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = dismissible
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = draggable
    }
}
