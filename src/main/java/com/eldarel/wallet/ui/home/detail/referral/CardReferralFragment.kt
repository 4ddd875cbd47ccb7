/*
 * Shows the referral block of the card detail screen. A ReferralViewModel, built from the parent
 * view model's CardDetailRepo, maps the repo's card detail flow to the card's referral. The
 * fragment collects that flow in the view's lifecycle scope. Each non-null referral rebinds the
 * title and both click targets. Tapping either target navigates to cardReferralDetailFragment with
 * arguments from ReferralDetailFragment.buildArgs.
 */
package com.eldarel.wallet.ui.home.detail.referral

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.carddetail.CardDetailRepo
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.databinding.LayoutReferralBinding
import app.datasource.flow.collectIn
import kotlinx.coroutines.flow.map
import by.kirich1409.viewbindingdelegate.viewBinding
class CardReferralFragment : ReferralFragmentBase<CardReferralFragment.ReferralViewModel>(
    R.layout.layout_referral
) {

    /**
     * The factory ignores the requested class and always builds a ReferralViewModel, which is why
     * the unchecked cast is suppressed. It shares the parent's repo, so both screens read the same
     * card detail flow.
     */
    override val vm by viewModels<ReferralViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                ReferralViewModel(parentVm.cardDetailRepo) as T
        }
    }

    private val binding by viewBinding(LayoutReferralBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is launched in the view lifecycle's scope, not the fragment's, so it is tied
        // to the current view rather than outliving it.
        vm.referrals.collectIn(viewLifecycleOwner.lifecycleScope) { referral ->
            if (referral != null) {
                // The listeners are replaced on every emission, so taps always open the most
                // recently emitted referral.
                contentLayout.setOnClickListener {
                    openDetail(referral)
                }

                actionButton.setOnClickListener {
                    openDetail(referral)
                }

                // A null or blank programName, for example "", falls back to the title_referral
                // string.
                titleText.text = if (referral.programName.isNullOrBlank()) {
                    resources.getString(R.string.title_referral)
                } else {
                    referral.programName
                }
            }

        }

    }


    private fun openDetail(referral: Referral) {
        navigate(
            R.id.cardReferralDetailFragment,
            ReferralDetailFragment.buildArgs(referral)
        )
    }

    class ReferralViewModel(
        cardDetailRepo: CardDetailRepo
    ) : BaseDetailFragment.DetailVm() {

        /**
         * Emits null both when the card detail itself is null and when it has no referral.
         */
        val referrals = cardDetailRepo.cardDetailFlow.map { it?.referral }

    }

}
