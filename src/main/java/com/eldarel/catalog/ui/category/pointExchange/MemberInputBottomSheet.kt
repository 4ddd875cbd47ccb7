/*
 * Bottom sheet that takes a member number, checks it against the miles service, and opens the
 * point-exchange screen for an active member. submitInput hands the number to CheckUserViewModel,
 * which does the check, card lookup and status mapping on the IO dispatcher, saves an active
 * result as a cart item, and then posts a CheckResult back on the main thread. The fragment shows
 * an inline error, a failure or toast, or navigates, depending on that result, and then calls
 * onFinish. Callers build the arguments with createArguments, whose eligibility flag decides
 * whether input is accepted.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.merchant.api.Outcome
import app.carddetail.CardRepo
import com.eldarel.catalog.R
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.showToast
import app.detail.ItemDetailRequest
import app.input.InputBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.catalog.garuda.GarudaMilesRepo
import app.catalog.garuda.GarudaMilesRepo.MemberStatus
import app.di.module.AppDependencies
import com.eldarel.catalog.ui.category.pointExchange.DetailFormViewModel.CheckResult
import dagger.hilt.android.EntryPointAccessors
import app.ui2.showFailureForFragment

internal class MemberInputBottomSheet : InputBottomSheet() {

    /**
     * The factory runs only when the view model is first created; a missing item request argument
     * makes the !! throw.
     */
    private val viewModel by viewModels<CheckUserViewModel> {
        createFragmentViewModelFactory {
            val itemDetailRequest = requireArguments().getParcelable<ItemDetailRequest>(
                ARG_ITEM_DETAIL_REQ
            )!!
            // No component binds this view model, so it is built from the app's dependencies and
            // the card number of the catalog's launch extras.
            val dependencies = EntryPointAccessors.fromApplication(requireContext(), AppDependencies::class.java)
            // A missing card number in the launch extras becomes an empty string.
            CheckUserViewModel(
                itemDetailRequest,
                requireActivity().intent.extras?.getString("ARG_CARD_NUMBER").orEmpty(),
                GarudaMilesRepo(dependencies.getMerchantWalletApi()),
                dependencies.getCardRepo(),
                CatalogDatabase.getDatabase(requireContext().applicationContext),
            )
        }
    }

    override fun isInputAllowed(): Boolean {
        // getBoolean returns false when the flag is absent, so input is blocked by default.
        return requireArguments().getBoolean(ARG_MEET_MIN_ELIGIBILITY_PTS)
    }

    /**
     * onError keeps the sheet open and shows the message inline; onFinish runs after each
     * delivered result, whichever branch handled it.
     */
    override fun submitInput(
        input: String,
        onError: (error: String) -> Unit,
        onFinish: () -> Unit
    ) = viewModel.checkUser(input) {
        when (it) {
            is CheckResult.Failure -> {
                // A Failure without details shows nothing and leaves the sheet open; only onFinish
                // runs.
                it.failure?.let {
                    dismiss()
                    showFailureForFragment(it)
                }
            }
            is CheckResult.Success -> {
                when (val memberStatus = it.status) {
                    // Inactive and NotFound keep the sheet open so the user can correct the
                    // number.
                    MemberStatus.Inactive -> {
                        onError(getString(R.string.catalog_point_exchange_prompt_error_cannot_proceed_to_exchange))
                    }
                    MemberStatus.NotFound -> {
                        onError(getString(R.string.catalog_point_exchange_prompt_error_number_not_eligible))
                    }
                    is MemberStatus.Error -> {
                        // The sheet is closed first, then the error is logged and shown as a toast
                        // with the exception message.
                        dismiss()
                        memberStatus.exception.printStackTrace()
                        showToast("${getString(R.string.catalog_unknown_error)}\nreason: ${memberStatus.exception.message}")
                    }
                    is MemberStatus.Active -> {
                        val itemDetailRequest = requireArguments().getParcelable<ItemDetailRequest>(
                            ARG_ITEM_DETAIL_REQ
                        )!!
                        // The navigation arguments carry the active member's result, which the
                        // view model has already saved.
                        findNavController().navigateIfNotCurrent(
                            R.id.pointExchangeFragment,
                            PointExchangeFragment.newArguments(memberStatus.result, itemDetailRequest)
                        )
                    }
                }
            }
        }
        onFinish()
    }

    override fun getTitleText(): String = getString(R.string.catalog_point_exchange_prompt_title)

    internal class CheckUserViewModel(
        internal val itemDetailRequest: ItemDetailRequest,
        private val cardId: String,
        private val checkUserUseCase: GarudaMilesRepo,
        private val cardRepository: CardRepo,
        private val database: CatalogDatabase
    ) : ScopedViewModel() {

        // Nothing is returned; the result reaches the fragment only through the callback, which
        // runs on the main thread.
        fun checkUser(input: String, callback: (CheckResult) -> Unit) {
            scope.launch(Dispatchers.IO) {
                val outcome = checkUserUseCase.checkGarudaMilesUser(input)
                if (outcome is Outcome.Success) {
                    // If the card is not found, the program id passed on is an empty string.
                    val card = cardRepository.findCard(cardId)
                    val memberStatus = checkUserUseCase.toMemberStatus(
                        outcome.value.data,
                        card?.programId ?: "",
                        itemDetailRequest.itemId
                    )
                    // Only an active status is saved, and the save finishes before the callback,
                    // so the cart item exists before the point-exchange screen opens.
                    if (memberStatus is MemberStatus.Active) {
                        database.getCartItemDao().insert(memberStatus.result)
                    }
                    dispatchMainCallback(callback, CheckResult.Success(memberStatus))
                } else if (outcome is Outcome.Failure) {
                    // An outcome that is neither Success nor Failure sends no callback.
                    dispatchMainCallback(callback, CheckResult.Failure(outcome))
                }
            }
        }

        // Launched as a child of the IO coroutine, so it belongs to the same scope; the callback
        // touches the fragment and must run on Main.
        private fun CoroutineScope.dispatchMainCallback(callback: (CheckResult) -> Unit, result: CheckResult) {
            launch(Dispatchers.Main) {
                callback(result)
            }
        }

    }

    internal companion object Argument {
        const val ARG_ITEM_DETAIL_REQ = "ARG_ITEM_DETAIL_REQ"
        private const val ARG_MEET_MIN_ELIGIBILITY_PTS = "ARG_MEET_MIN_ELIGIBILITY_PTS"

        /**
         * The item request and the eligibility flag are both read back from these keys in this
         * class.
         */
        fun createArguments(itemDetailRequest: ItemDetailRequest, meetMinEligibilityPts: Boolean): Bundle {
            return bundleOf(
                ARG_ITEM_DETAIL_REQ to itemDetailRequest,
                ARG_MEET_MIN_ELIGIBILITY_PTS to meetMinEligibilityPts
            )
        }
    }
}
