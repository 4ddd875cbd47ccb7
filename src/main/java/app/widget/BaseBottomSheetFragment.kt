/*
 * Wraps a subclass-supplied layout in a shared bottom-sheet frame that has an optional drag
 * handle, title and divider, and can stretch the sheet to full height. onCreateView inflates the
 * subclass layout through an inflater themed with MyBottomSheetStyle and nests it in the overlay's
 * frameContainer. When isFullScreen is true, onStart sets the dialog's design_bottom_sheet to
 * match its parent. It then posts expandSheet, so after layout the peek height equals the measured
 * height of the sheet's parent and the sheet opens fully.
 */
package app.widget

import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import app.ui.binding2.RelativeOverlayBinding

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * layout resource id
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    open val isFullScreen: Boolean = true

    /**
     * Title text; takes precedence over [titleResId].
     */
    open val title: String? = null

    /**
     * Title string resource; 0 hides the title.
     */
    @get:StringRes
    open val titleResId: Int = 0

    open val isHeaderVisible: Boolean = true

    private fun expandSheet(view: View?) {
        // The fragment root's parent is the view hosting the content, and its layout params are
        // cast to CoordinatorLayout params to reach the BottomSheetBehavior. The method returns
        // early if the fragment has no view or that parent is not a View.
        val parent = this.view?.parent as? View ?: return
        val heightLayoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        val sheetBehavior = heightLayoutParams.behavior as BottomSheetBehavior<*>?
        view?.apply {
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }.run {
            // The peek height is applied once the lifecycle is at least STARTED and uses the
            // parent's measured height, so the collapsed state already shows the whole sheet. This
            // runs even when the passed view is null, because run is chained on the nullable
            // result of apply.
            lifecycleScope.launchWhenStarted {
                sheetBehavior?.setPeekHeight(
                    parent.measuredHeight
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val container: View? = (view?.parent as? View)
        // Clears the background of the view holding the fragment content, so only the overlay
        // layout's own background shows.
        container?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contextThemeWrapper = ContextThemeWrapper(
            activity,
            R.style.MyBottomSheetStyle
        )

        val bottomSheetBinding = RelativeOverlayBinding.inflate(inflater)

        val view = inflater
            .cloneInContext(contextThemeWrapper)
            .inflate(layoutResId, container, false)

        // A non-null title wins. Otherwise a titleResId of 0 hides tvTitle and any other id is
        // resolved with getString. If isHeaderVisible is false, the handle, title and divider are
        // hidden afterwards whatever was chosen here.
        if (this.title != null) {
            bottomSheetBinding.tvTitle.text = this.title!!
        } else {
            if (titleResId == 0) {
                bottomSheetBinding.tvTitle.hide()
            } else {
                bottomSheetBinding.tvTitle.text =
                    this.getString(titleResId)
            }
        }

        if (!isHeaderVisible) {
            bottomSheetBinding.apply {
                viewDrag.hide()
                tvTitle.hide()
                lineGrey.hide()
            }
        }

        bottomSheetBinding.frameContainer.addView(view)

        return bottomSheetBinding.root
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            val dialog = dialog
            if (dialog != null) {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.apply {
                    layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                // Posted so expandSheet reads the parent's height after measurement rather than
                // before it.
                view?.post {
                    expandSheet(bottomSheet)
                }
            }
        }
    }
}
