/*
 * Shows a cancelable dialog with a title, a description and one action button, all given through
 * the constructor along with two callbacks. Pressing the button runs onCtaPressed and then closes
 * the dialog, while cancelling it runs onCancel, so each close fires at most one of the two
 * callbacks.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentWarningBinding
import by.kirich1409.viewbindingdelegate.viewBinding
class WarningDialogFragment(
    private val title: String,
    private val desc: String,
    private val btnText: String,
    private val onCtaPressed: () -> Unit,
    private val onCancel: () -> Unit
) : DialogFragment() {
    private val binding by viewBinding(FragmentWarningBinding::bind)

    /**
     * This is for the system's recreation, which keeps neither the texts nor the callbacks, so
     * onCreate closes such a dialog.
     */
    constructor() : this("", "", "", {}, {})

    /**
     * Closing the dialog from here does not count as a cancel, so onCancel is not called on this
     * path.
     */
    private fun onCtaClick(v: View) {
        onCtaPressed()
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        onCancel.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog)
        isCancelable = true
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The layout is inflated without attaching it to the container, and the binding delegate later
     * binds to this root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWarningBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.subtitleText.text = title
        binding.titleText.text = desc
        binding.actionButton.text = btnText
        binding.actionButton.setOnClickListener(::onCtaClick)
    }
}
