/*
 * Shows a prominent scan-to-earn entry on the card detail screen, and a tap anywhere on it opens
 * the scan-to-earn flow. The fragment reads the card number from the activity-scoped
 * CardDetailViewModel and builds its own view model with it. On a tap it passes parentVm's card
 * detail and feature flag, together with the observed user, to that view model's CardMenuClick
 * listener.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.button.CardMenuClick
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.FragmentProminentScanToEarnBinding
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import wallet.repo.UserRepo
import by.kirich1409.viewbindingdelegate.viewBinding
class ProminentScanToEarnFragment : ScanReceiptBaseFragment<ProminentScanToEarnFragment.ProminentScanToEarnViewModel>(
    R.layout.fragment_prominent_scan_to_earn
) {

    private val cardDetailVm: CardDetailViewModel by activityViewModels()

    // The view model is created through its assisted factory with the card number of the activity's card
    override val vm: ProminentScanToEarnViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<ProminentScanToEarnViewModel.Factory> { factory ->
                factory.create(cardDetailVm.cardNumber)
            }
        }
    )

    /**
     * Binds to the view already inflated from the layout passed to the base constructor.
     */
    private val binding by viewBinding(FragmentProminentScanToEarnBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnClickListener {
            onActionClick()
        }
    }

    private fun onActionClick() {
        // Does nothing while the card detail is still null.
        val detail = parentVm.cardDetail.value ?: return
        // The user is null until the repository emits, because state starts with null.
        vm.listener.navigateScanToEarn(
            targetFragment = this,
            detail = detail,
            user = vm.state.value,
            isCreateAccountFeatureEnabled = parentVm.isFeatureEnabled,
            isFromShop = true
        )
    }

    class ProminentScanToEarnViewModel(
        cardNumber: String,
        userRepo: UserRepo
    ): BaseDetailFragment.DetailVm() {

        interface Factory {
            fun create(cardNumber: String): ProminentScanToEarnViewModel
        }

        val listener: CardMenuClick = object : CardMenuClick {
            // The label picks the view model's scope, because inside the object a bare scope would
            // refer to this property.
            private val scope = this@ProminentScanToEarnViewModel.scope
            override val programId = cardNumber
            override val version = 1
        }

        /**
         * Eager sharing collects from the moment the view model is created, so state.value is
         * already current by the time of a tap.
         */
        val state = userRepo.observeUser()
            .stateIn(scope, SharingStarted.Eagerly, null)
    }
}
