/*
 * Asks for a member number and checks it through the DetailFormViewModel shared with the form in
 * the payment graph. submitInput passes the text to checkInput and branches on the callback
 * result. An active member is written to memberNumberLiveData and the sheet navigates up. Inactive
 * or unknown members get an inline error through onError, while an error status or a failure
 * dismisses the sheet and reports it.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.catalog.R
import com.eldarel.wallet.utils.showToast
import app.ui2.showFailureForFragment
import app.input.InputBottomSheet
import app.catalog.garuda.GarudaMilesRepo

class PointExchangeMemberInputBottomSheet : InputBottomSheet() {

    // The form created the view model in the payment graph's store; this sheet shares it.
    private val viewModel by navGraphViewModels<DetailFormViewModel>(R.id.payment_graph)

    override fun isInputAllowed(): Boolean? = null

    override fun submitInput(input: String, onError: (String) -> Unit, onFinish: () -> Unit) {
        viewModel.checkInput(input) { result ->
            when (result) {
                is DetailFormViewModel.CheckResult.Success -> {
                    when (val status = result.status) {
                        is GarudaMilesRepo.MemberStatus.Error -> {
                            dismiss()
                            status.exception.printStackTrace()
                            showToast(getString(R.string.something_wrong_please_try_again_later) + "\nreason: ${status.exception.message}")
                        }
                        GarudaMilesRepo.MemberStatus.Inactive -> onError(getString(R.string.error_garuda_miles_member_not_active))
                        GarudaMilesRepo.MemberStatus.NotFound -> onError(getString(R.string.error_garuda_miles_member_not_found))
                        is GarudaMilesRepo.MemberStatus.Active -> {
                            // Written before navigateUp so the value is already in place when this
                            // sheet leaves.
                            viewModel.memberNumberLiveData.value = status.result
                            findNavController().navigateUp()
                        }
                    }
                }
                is DetailFormViewModel.CheckResult.Failure -> result.failure?.let {
                    dismiss()
                    showFailureForFragment(it)
                }
            }
            // Runs after every outcome, including the branches that dismiss the sheet.
            onFinish()
        }
    }

    override fun getTitleText() = getString(R.string.label_input_garuda_miles_number)
}
