/*
 * Shows the pending-review screen, reading an optional email from the argument bundle that
 * newArguments builds. When that email is present and not blank, the info label appears with the
 * email inserted into its message. Otherwise the label is hidden.
 */
package com.eldarel.wallet.ui.authentication

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class PendingReviewFragment : BaseFragment(R.layout.fragment_pending_review) {

    private val binding by viewBinding(PendingReviewBindingFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle; a bundle without this
        // key yields null, which hides the label.
        val email = requireArguments().getString(KEY_EMAIL)
        if (!email.isNullOrBlank()) {
            binding.lbInfo.show()
            binding.lbInfo.text = getString(R.string.pending_review_registration_with_email, email)
        } else {
            binding.lbInfo.hide()
        }
    }

    companion object {
        private const val KEY_EMAIL = "email"

        fun newArguments(email: String): Bundle {
            val args = Bundle()
            args.putString(KEY_EMAIL, email)
            return args
        }
    }
}
