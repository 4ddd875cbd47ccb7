/*
 * Shows the outcome of claiming a perk. It observes the activity-scoped view model's privilege
 * detail, loads its image and switches the layout on the survey status. A pending claim shows an
 * under-review label with no button. A rejected claim shows the reason, plus a back button only
 * when a user privilege id exists. Any other status hides the status row and builds a reward
 * message from the PostPerkResponse stored in the fragment arguments.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.datasource.flow.collectIn
import app.ui2.PriceFormatter
import app.ui2.capitalizeWords
import app.wallet.model2.PrivilegeDetail
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.ActivityPerksConfirmationBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class PerkConfirmationFragment : BaseFragment(R.layout.activity_perks_confirmation) {
    /**
     * Scoped to the activity, so this shares the instance and its flow with other fragments of the
     * same activity.
     */
    private val viewModel: PerkDetailViewModel by activityViewModels()
    private val binding: ActivityPerksConfirmationBinding by viewBinding(ActivityPerksConfirmationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(R.string.back)
        // The button stays hidden until a non-null perk arrives and a status branch decides what
        // it does.
        binding.bOk.hide()
        viewModel.privilegeDetailFlow.collectIn(viewLifecycleOwner.lifecycleScope) { perk ->
            perk ?: return@collectIn
            Glide.with(this)
                .load(perk.imageUrl)
                .placeholder(R.drawable.placeholder_image)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.iconImage)
            // Bind visual layout and status
            binding.statusText.text = perk.name
            // These defaults are reapplied on every emission because an earlier emission may have
            // hidden or shown these views; the status branches below then override them.
            binding.llPerkStatus.show()
            binding.tvPerkReason.hide()
            binding.tvPerkMessage.show()
            // Bind survey status and action button
            when (perk.surveyStatus) {
                PrivilegeDetail.SurveyStatus.PENDING -> {
                    binding.bOk.hide()
                    binding.priceText.text = getString(R.string.under_review)
                    binding.tvPerkMessage.hide()
                }
                PrivilegeDetail.SurveyStatus.REJECT -> {
                    // The enum name is lowercased before capitalizeWords runs, so the label comes
                    // from the constant's own name.
                    binding.priceText.text = perk.surveyStatus.toString().lowercase().capitalizeWords()
                    if (perk.userPrivilegeId != null) {
                        binding.bOk.show()
                        binding.bOk.setOnClickListener {
                            // Pop back to the perks screen when it is the resolved destination, otherwise navigate home
                            if (findNavController().previousBackStackEntry?.destination?.id != R.id.perksFragment) {
                                findNavController().navigate(R.id.homeFragment)
                            } else {
                                // With inclusive set to false, the perks screen stays and becomes
                                // the top destination.
                                findNavController().popBackStack(R.id.perksFragment, false)
                            }
                        }
                        binding.bOk.setText(R.string.home)
                    } else {
                        binding.bOk.hide()
                    }
                    binding.tvPerkReason.show()
                    binding.tvPerkMessage.hide()
                    binding.tvPerkReason.text = String.format("(%s)", perk.surveyReason)
                }
                else -> {
                    binding.bOk.show()
                    binding.bOk.setOnClickListener {
                        // For accepted claims, the button ends the whole host activity with
                        // RESULT_OK instead of navigating inside the graph.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                    binding.llPerkStatus.hide()
                    // The untyped getParcelable overload is deprecated on newer platform levels,
                    // hence the suppression.
                    @Suppress("DEPRECATION")
                    val response = arguments?.getParcelable<PostPerkResponse>(ARG_POST_PERK_RESPONSE)
                    // If the argument is absent, the response is null and renderResult sets
                    // neither the message nor the button text.
                    renderResult(perk, response)
                }
            }
        }
    }

    private fun renderResult(
        perk: PrivilegeDetail,
        response: PostPerkResponse?,
    ) = with(binding) {
        // A missing reward amount becomes 0.0; only the balance and point/wallet branches read it.
        val amount = response?.rewardAmount ?: 0.0
        when (response?.getRewardCategory()) {
            PostPerkResponse.RewardType.CARD -> {
                // Perks with a referral offer the referral action; other perks offer adding the
                // card to the wallet.
                if (perk.hasReferral) {
                    tvPerkMessage.text = String.format(getString(R.string.perk_claimed_card), perk.name)
                    bOk.text = getString(R.string.referral)
                } else {
                    tvPerkMessage.text = String.format(getString(R.string.label_perks_card), perk.name)
                    bOk.text = getString(R.string.add_to_wallet)
                }
            }
            PostPerkResponse.RewardType.BALANCE -> {
                // A null program name is formatted as an empty string instead of failing.
                val cardProgramName = response.cardProgramName ?: ""
                tvPerkMessage.text = String.format(
                    getString(R.string.label_perks_amount),
                    PriceFormatter.formatPrice(amount),
                    cardProgramName,
                )
                bOk.text = getString(R.string.go_to_wallet)
            }
            PostPerkResponse.RewardType.NO_REWARD -> {
                tvPerkMessage.text = getString(R.string.perk_claimed_no_reward)
                bOk.text = getString(R.string.continues)
            }
            PostPerkResponse.RewardType.TADA_POINT,
            PostPerkResponse.RewardType.POINT_REWARD,
            PostPerkResponse.RewardType.WALLET,
            -> {
                val walletName = response.walletName
                // Only WALLET rewards with a non-blank walletName use that name. For example, a
                // TADA_POINT reward with walletName set still shows cardProgramName.
                val cardProgramName = if (
                    response.getRewardCategory() == PostPerkResponse.RewardType.WALLET &&
                    !walletName.isNullOrBlank()
                ) {
                    walletName
                } else {
                    response.cardProgramName ?: ""
                }
                // The nullable String equals extension returns false for a null unit type, so such
                // rewards are formatted as points. "CASH" in any case is formatted as a price.
                val isCashWallet = response.walletUnitType.equals(
                    "cash",
                    ignoreCase = true,
                )
                val rewardAmount = if (isCashWallet) {
                    PriceFormatter.formatPrice(amount)
                } else {
                    PriceFormatter.formatPoints(amount)
                }
                tvPerkMessage.text = String.format(
                    getString(R.string.label_perks_amount),
                    rewardAmount,
                    cardProgramName,
                )
                bOk.text = getString(R.string.go_to_wallet)
            }
            PostPerkResponse.RewardType.E_GIFT -> {
                // When the response has no e-gift name, the perk's own name is used.
                val rewardName = response.egiftName ?: perk.name
                tvPerkMessage.text = String.format(getString(R.string.label_perks_e_voucher), rewardName)
                bOk.text = getString(R.string.done)
            }
            // Unrecognised or missing categories leave the message and button text untouched.
            PostPerkResponse.RewardType.ELSE, null -> Unit
        }
    }

    companion object {
        /**
         * Argument key under which the caller must store the PostPerkResponse for the non-pending,
         * non-rejected branch.
         */
        const val ARG_POST_PERK_RESPONSE = "ARG_POST_PERK_RESPONSE"
    }
}
