/*
 * Collects a phone number, has the view model check it, and picks the next screen from the list of
 * programs that comes back. An empty list launches the pre-registration activity for a result. A
 * single activated program goes to receipt scanning. Any other list goes to program selection. The
 * activity result is turned into a list and routed the same way, and a result that is not OK pops
 * this screen, while a loading dialog follows the request state.
 */
package com.eldarel.wallet.ui.pre_registration

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.card.mapper.toPreRegistrationList
import app.settings.LoadingDialogHelper
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.response.CheckExistingMemberResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptFragment
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.showToast
import databinding.FragmentInputCraftmanPhoneNumberBinding

class InputCraftmanPhoneNumberFragment :
    InjectableInputCraftmanPhoneNumberFragmentBase() {
  private val binding by viewBinding(FragmentInputCraftmanPhoneNumberBinding::bind)

  private val viewModel by viewModels<InputCraftmanPhoneNumberViewModel>()

  /**
   * Registered as a field initializer because activity result launchers must be registered before
   * the fragment reaches the created state.
   */
  private val resultLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        this.handleCraftmanResult(it)
      }

  /**
   * Lazy so that requireContext runs only when the dialog is first needed, after the fragment is
   * attached.
   */
  private val loader by lazy {
    LoadingDialogHelper().createDialog(requireContext())
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return FragmentInputCraftmanPhoneNumberBinding.inflate(inflater, container, false).root
  }

  override fun onDestroyView() {
    // Dismissed before the view is torn down so the dialog does not stay on screen after this view
    // is gone.
    loader?.dismiss()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(binding) {
      super.onViewCreated(view, savedInstanceState)

      btnBack.setOnClickListener { onBackClicked(it) }
      // The phone input is a child fragment in the container, and its arguments are set before the
      // country prefix and minimum length are applied.
      val phoneInput = this.phoneInput.getFragment<PhoneNumberInputFragment>().apply {
        arguments = PhoneNumberInputFragment.createArguments(
            PhoneNumberInputFragment.Options(
                showContact = true,
                clearDrawable = 2131231389,
                showDialCode = true,
                hintText = getString(R.string.common_phone_number_hint, "081234567890")
            )
        )

        setPhoneCountry("08", getString(R.string.phone_number))
        setMinLength(9)
      }

      phoneInput.setStatusListener {
        // The submit button is enabled only while the status is Valid, and any other status
        // disables it again.
        btnSubmit.isEnabled = it is PhoneNumber.Validity.Valid
      }

      // Focus waits until the child fragment is resumed, so its input view is in place when it is
      // requested.
      phoneInput.lifecycleScope.launchWhenResumed {
        phoneInput.inputView.requestFocus()
      }

      btnSubmit.setOnClickListener { onSubmitClicked(phoneInput, it) }
    }
  }

  private fun onBackClicked(view: View) {
    onBackPressed()
  }

  private fun onSubmitClicked(phoneInput: PhoneNumberInputFragment, view: View) {
    // If no phone is selected, the click does nothing.
    val number = phoneInput.selectedPhone ?: return
    // The callback receives each request state, so the loader is shown on Loading and dismissed on
    // every other state.
    viewModel.checkCraftmanNumber(number) { state ->
      if (state is RequestState.Loading) {
        loader?.show()
      } else {
        loader?.dismiss()
      }

      // Analytics are logged with the user and card bundles and the formatted number before
      // navigating.
      if (state is RequestState.Success) {
        AnalyticsTracker.getInstance().logEvent(
            "check_existing_member", bundleOf().apply {
          putAll(AnalyticsTracker.EventBundles.userBundle(viewModel.userState.value))
          putAll(AnalyticsTracker.EventBundles.cardBundle(viewModel.cardDetailFlow.value))
          putString("member_phone_number", number.format)
        }
        )

        val availablePrograms = state.data

        if (availablePrograms.isEmpty()) {
          // No programs yet, go to craftman pre registration
          resultLauncher.launch(
              PreRegistrationActivity.createIntent(
                  requireContext(),
                  viewModel.cardId,
                  number.format
              )
          )
        } else {
          val firstItem = availablePrograms.first()
          // For example, one activated program opens receipts with its number, while one program
          // that is not activated, or two or more programs, opens the selection screen.
          if (availablePrograms.size == 1 && firstItem.isActivated) {
            // If already have only one program and activated
            // Go to receipt,
            findNavController().navigate(
                R.id.action_inputCraftmanPhoneNumberFragment_to_fragmentScanReceipts,
                ScanReceiptFragment.createCardArgs(firstItem.number)
            )
          } else {
            // Go to select available programs
            findNavController().navigate(
                R.id.action_inputCraftmanPhoneNumberFragment_to_fragmentSelectCraftmanProgram,
                SelectCraftmanProgramFragment.buildArgs(availablePrograms)
            )
          }
        }
      } else if (state is RequestState.Error) {
        showStateForFragment(state.error)
      }
    }
  }

  private fun handleCraftmanResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      // A missing data intent or extra gives null, which ends in the toast branch below.
      val response = result.data?.getParcelableExtra<CheckExistingMemberResponse?>(
        "RESULT_PRE_REGISTRATION_RESPONSE"
      )

      val preRegistration = response?.toPreRegistrationList()

      if (preRegistration.isNullOrEmpty()) {
        showToast(R.string.no_party_available)
      } else {
        // A single entry opens receipts directly, without the activation check used after submit.
        if (preRegistration.size == 1) {
          // The number may be null and is passed on unchanged.
          val number = preRegistration.firstOrNull()?.number
          findNavController().navigate(
              R.id.action_inputCraftmanPhoneNumberFragment_to_fragmentScanReceipts,
              ScanReceiptFragment.createCardArgs(number)
          )
        } else {
          findNavController().navigate(
              2131361933,
              SelectCraftmanProgramFragment.buildArgs(preRegistration)
          )
        }
      }
    } else {
      // Any result other than RESULT_OK, such as a cancel, leaves this screen.
      findNavController().popBackStack()
    }
  }

  companion object {
    /**
     * Builds this fragment's arguments, and the card id may be null.
     */
    fun createArguments(cardId: String?, merchantID: String) = bundleOf(
        "ARG_CARD_ID" to cardId, "ARG_MERCHANT_ID" to merchantID
    )
  }
}
