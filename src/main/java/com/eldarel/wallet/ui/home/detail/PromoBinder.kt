/*
 * Renders the card detail promo area from the view model's UI state. Idle shows the contact block,
 * MembershipDetail shows a membership promo, and Hidden leaves the content as it is. A second pass
 * then collapses the expandable layout for Hidden and expands it for every other state.
 */
package com.eldarel.wallet.ui.home.detail

import android.view.View
import android.widget.TextView
import app.ui.binding2.HomeScreenBinding2
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show

class PromoBinder(val binding: HomeScreenBinding2, val fragment: CardDetailFragment) : Function1<CardDetailViewModel.UiState, Unit> {

    private fun renderPromo(state: CardDetailViewModel.UiState) {
        when (state) {
            CardDetailViewModel.UiState.Idle -> {
                binding.clPromoContent.hide()
                // The listener is set again on every Idle render, and the button opens support
                // chat for the loaded card.
                binding.actionButton.setOnClickListener { onContactClick(fragment, it) }
                binding.llContact.show()
            }
            is CardDetailViewModel.UiState.MembershipDetail -> {
                binding.llContact.hide()

                val membershipData = state.value.data
                binding.ivPromoImage.loadUrl(membershipData.imageUrl)

                // A null program name becomes empty, so the title still formats, just without the
                // name.
                val title = String.format(fragment.getString(R.string.label_become_premium_member), membershipData.programName.orEmpty())
                binding.clPromoContent.findViewById<TextView>(R.id.membershipTitle).text = title
                binding.clPromoContent.setOnClickListener { onPromoClick(fragment, membershipData, it) }
                binding.clPromoContent.show()
            }
            CardDetailViewModel.UiState.Hidden -> {
            }
        }
        when (state) {
            is CardDetailViewModel.UiState.Hidden -> {
                binding.expandableLayout.collapse()
            }
            else -> {
                binding.expandableLayout.expand()
            }
        }
    }

    /**
     * Opens the membership view for the data captured when the state was rendered, not for any
     * later state.
     */
    fun onPromoClick(fragment: CardDetailFragment, data: PrireTraDetailResponse.Data, view: View) {
        fragment.showPrireTraFor(data)
    }

    fun onContactClick(fragment: CardDetailFragment, view: View) {
        // The card detail is read at click time; if none is loaded yet, the click does nothing.
        val cardDetail = fragment.getViewModelOf()
            .cardDetailModel.value?.cardDetail
        cardDetail?.also {
            ContactActions.openSupportChat(
                activity = fragment.requireActivity(),
                user = fragment.getViewModelOf().userFlow.value,
                cardInfo = cardDetail
            )
        }
    }

    override fun invoke(state: CardDetailViewModel.UiState) {
        renderPromo(state)
    }
}
