package app.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the developer dialogs, shown as bottom sheets like the other dialogs of this package.
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment()
