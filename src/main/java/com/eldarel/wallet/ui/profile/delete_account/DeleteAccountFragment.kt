/*
 * Shows the account-deletion screen: a back control, terms and privacy links drawn by the view
 * model, numbered instructions, and a delete button that first asks for confirmation. Confirming
 * hands handleDeleteState to the view model's deleteAccount, which reports Loading and then one
 * Error or Success. On Error the loader hides and the error state is shown in this fragment. On
 * Success the current activity stack is closed and the authentication screen opens with a deletion
 * message.
 */
package com.eldarel.wallet.ui.profile.delete_account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentDeleteAccountBinding
import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.utils.onBackPressed
import app.dialog.ConfirmationDialogFragment
import app.ui2.DisplayHelper
import helper.onClick
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
class DeleteAccountFragment : HiltDeleteAccountFragment(R.layout.fragment_delete_account) {

    private val binding by viewBinding(FragmentDeleteAccountBinding::bind)
    private val viewModel by viewModels<DeleteAccountViewModel>()

    /**
     * The suppression covers the step labels below, which join a literal number prefix to each
     * localized string.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nvDeleteAccount.setOnClickListener(::navigateBack)
        viewModel.renderPolicy(
            textView = binding.tvTermsAndPrivacy,
            privacyPolicyUrl = DisplayHelper.getPrivacyPolicyUrl(),
            termsConditionUrl = DisplayHelper.getTermsOfUseUrl(),
            fragment = this
        )

        binding.tvStep1.text = "1. " + getString(R.string.delete_account_step_1)
        binding.tvStep2.text = "2. " + getString(R.string.delete_account_step_2)
        binding.tvStep3.text = "3. " + getString(R.string.delete_account_step_3)

        binding.btDeleteAccount.onClick {
            showDeleteDialog()
        }
    }

    /**
     * The dialog is shown on the child fragment manager under a fixed tag, so it belongs to this
     * fragment's lifecycle.
     */
    private fun showDeleteDialog() {
        ConfirmationDialogFragment.create {
            setButtonStyle(2)
            setTitle(getString(R.string.delete_account_confirm_title))
            setContent(getString(R.string.delete_account_confirm_content))
            setPositiveText(getString(R.string.exit))
            setNegativeText(getString(R.string.cancel))

            setPositiveCallback(::onDeleteConfirmed)
            setNegativeCallback(::dismissDialog)
        }.show(childFragmentManager, "DeleteAccountConfirmationDialog")
    }

    /**
     * The dialog argument is only there to match the callback type; deletion starts and its
     * progress flows into handleDeleteState.
     */
    private fun onDeleteConfirmed(dialog: ConfirmationDialogFragment) {
        viewModel.deleteAccount(::handleDeleteState)
    }

    private fun dismissDialog(dialog: ConfirmationDialogFragment) {
        dialog.dismiss()
    }

    private fun handleDeleteState(state: RequestState<Boolean>) {
        when (state) {
            is RequestState.Loading -> {
                // The loader is nullable, so when it is absent Loading and the later hide calls do
                // nothing.
                loader?.show()
            }
            is RequestState.Error -> {
                loader?.hide()
                showStateForFragment(state = state.error)
            }
            is RequestState.Success -> {
                loader?.hide()
                // Finishing the affinity stack before starting authentication means Back cannot
                // return to screens from the deleted account's session.
                activity?.finishAffinity()
                startActivity(
                    AuthenticationActivity.createIntent(
                        requireContext(),
                        getString(R.string.success_action_account_deleted)
                    )
                )
            }
        }
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }
}
