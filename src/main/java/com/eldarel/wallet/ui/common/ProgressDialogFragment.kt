/*
 * Shows a frameless progress dialog with an optional message line. newInstance puts the message
 * into the fragment arguments. onCreateView inflates the layout, and the lazy binding then
 * attaches to that view. onViewCreated reads the message back, so it survives recreation. onStart
 * widens the window once the dialog exists.
 */
package com.eldarel.wallet.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.eldarel.wallet.databinding.DialogProgressBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
class ProgressDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(message: String?): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            fragment.arguments = bundleOf("arg-message" to message)
            return fragment
        }
    }

    /**
     * The delegate binds to the view returned by onCreateView, so it can only be read from
     * onViewCreated until the view is destroyed.
     */
    private val binding: DialogProgressBinding by viewBinding(DialogProgressBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogProgressBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so the full-width layout is applied
        // here rather than in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null message, or missing arguments, falls through to the elvis branch and hides the
        // text view.
        arguments?.getString("arg-message")?.also {
            binding.tvMessage.show()
            binding.tvMessage.text = it
        } ?: binding.tvMessage.hide()
    }

    /**
     * Any style passed in is replaced by STYLE_NO_FRAME, while the caller's theme is kept.
     */
    override fun setStyle(style: Int, theme: Int) {
        super.setStyle(STYLE_NO_FRAME, theme)
    }
}
