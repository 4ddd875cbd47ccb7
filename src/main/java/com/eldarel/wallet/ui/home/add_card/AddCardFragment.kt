package com.eldarel.wallet.ui.home.add_card

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding2.CardInputBinding
import app.ui2.UrlHelper
import app.ui2.showStateForFragment
import app.wallet.model2.RequestState
import app.wallet.model2.ScanToEarnResult
import app.wallet.model2.VoucherCode
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.scanner.ScanFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.common.widget.CardInputView
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Adds a card to the wallet: by typing its number, or by scanning a QR code, which may be a join
 * or referral link, a program's web page, or a store's code that earns a card or a voucher.
 */
class AddCardFragment : AddCardHiltFragment(R.layout.card_input) {

    private val binding by viewBinding(CardInputBinding::bind)
    private val viewModel: AddCardViewModel by viewModels()

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        showScanner(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.placeholderView.setButtonActionClickListener { cameraPermission.launch(Manifest.permission.CAMERA) }
        binding.cardInputView.onActionListener = object : CardInputView.OnCardActionListener {
            override fun onError(resId: Int) {
                showToast(resId)
            }

            // The scanner steps aside while a number is typed.
            override fun onEditingChanged(enable: Boolean) {
                binding.frameLayout.isVisible = !enable
            }

            override fun onCancel(view: View) = Unit

            override fun onSubmit(number: String) {
                viewModel.getCardDetail(number) { onRequest(it) { state -> onCardState(state) } }
            }
        }
        cameraPermission.launch(Manifest.permission.CAMERA)
    }

    private val scanner get() = childFragmentManager.findFragmentById(R.id.frameContainer) as? ScanFragment

    private fun showScanner(granted: Boolean) {
        binding.placeholderView.isVisible = !granted
        if (!granted) return
        // Back from a page this screen opened: the scanner it had is restored with the view, and scans again.
        scanner?.let { it.resetBusy(); return }
        val scanner = ScanFragment().apply {
            setCallback { code ->
                onCode(code)
                true
            }
        }
        childFragmentManager.commit { replace(R.id.frameContainer, scanner) }
    }

    private fun onCode(code: String) {
        when (val link = UrlHelper.classifyLink(code)) {
            is UrlHelper.LinkType.ReferralLink -> joinWith(link.code)
            is UrlHelper.LinkType.RegisterLink -> joinWith(link.code)
            is UrlHelper.LinkType.WebLink -> findNavController().navigate(R.id.tadaWebFragment, bundleOf("url-web" to link.url))
            is UrlHelper.LinkType.OtherLink -> viewModel.scanPosQR(VoucherCode(code)) {
                onRequest(it) { result -> onReward(result.reward) }
            }
        }
    }

    private fun joinWith(code: String) {
        viewModel.scanReferral(code) { onRequest(it, ::openCard) }
    }

    private fun <T> onRequest(state: RequestState<T>, onSuccess: (T) -> Unit) {
        if (state is RequestState.Loading) loader?.show() else loader?.dismiss()
        when (state) {
            is RequestState.Success -> onSuccess(state.data)
            is RequestState.Error -> {
                showStateForFragment(state.error)
                // The scanner takes a code again after a short pause, so the code in view is not sent again at once.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(3500)
                    scanner?.resetBusy()
                }
            }
            else -> Unit
        }
    }

    private fun onCardState(state: AddCardViewModel.AddCardState) {
        when (state) {
            is AddCardViewModel.AddCardState.Valid -> openCard(state.number)
            is AddCardViewModel.AddCardState.Error -> showToast(
                when (state.error) {
                    AddCardViewModel.AddCardState.CardError.SUSPENDED -> R.string.label_card_suspend
                    AddCardViewModel.AddCardState.CardError.EXPIRED -> R.string.expired
                    else -> R.string.card_number_invalid
                }
            )
        }
    }

    private fun onReward(reward: ScanToEarnResult.ScanReward) {
        when (reward) {
            is ScanToEarnResult.ScanReward.CashReward -> reward.cardNumber?.let { openCard(it); return }
            is ScanToEarnResult.ScanReward.MerchantReward -> startActivity(
                VoucherActivity.createIntent(
                    requireContext(),
                    VoucherActivity.requestBundle(reward.number, reward.mId, false, "Add Card")
                )
            )
        }
        // The scanner takes a code again after a short pause, so the code in view is not sent again at once.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3500)
            scanner?.resetBusy()
        }
    }

    private fun openCard(number: String) {
        // destinations of the graph, not actions: navigate(id) of the base takes only actions
        findNavController().navigate(R.id.cardDetailFragment, CardDetailActivity.createArguments(number))
    }
}
