/*
 * Shows a full-screen dialog asking the user to update the app, with title and body built by
 * formatting the app name into string templates. Its button only calls openAppInPlayStore on the
 * host activity. Cancelling the dialog, for example with back, first calls the optional onExit
 * callback and then runs the normal cancel handling.
 */
package app.update

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentUpdateAppsBinding
import com.eldarel.wallet.utils.openAppInPlayStore

class ForceUpdateDialogFragment(
    private val onExit: (() -> Unit)? = null
) : DialogFragment() {

    /**
     * Bound from the view inflated in onCreateView through BindingInflater, so it is used from
     * onViewCreated on.
     */
    private val binding: FragmentUpdateAppsBinding by viewBinding(BindingInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_CustomFragmentDialogNoAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_update_apps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        labelTwo.text =
            getString(R.string.label_force_update_title)
                .format(getString(R.string.app_full_name_biz))
        labelOne.text =
            getString(R.string.label_force_update_content)
                .format(getString(R.string.app_full_name_biz))
        submitButton.setOnClickListener(::onCloseClick)
    }

    /**
     * The activity is null when the fragment is detached, and then the click does nothing.
     */
    private fun onCloseClick(view: View) {
        activity?.openAppInPlayStore()
    }

    override fun onCancel(dialog: DialogInterface) {
        // onExit runs before super.onCancel.
        onExit?.invoke()
        super.onCancel(dialog)
    }

    private object BindingInflater : (View) -> FragmentUpdateAppsBinding {
        override fun invoke(view: View): FragmentUpdateAppsBinding = FragmentUpdateAppsBinding.bind(view)
    }
}
