/*
 * Shows a franchise banner on a card detail screen and opens the redeem screen when it is tapped.
 * The nested view model maps the shared card detail flow to the first ambassador's banner color
 * and caption. The fragment collects both into the layout for as long as its view exists. The view
 * model is built by a factory injected in onCreate from the parent view model's repo, so injection
 * must finish before vm is first read.
 */
package com.eldarel.franchise

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.CardItemBinding
import app.carddetail.CardDetailRepo
import app.datasource.flow.collectIn
import app.di.component.injectIntoCardFragment
import app.di.module.CardDetailRoute
import app.ui2.parseColorOrDefault
import app.ui2.showCardExpiredDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.base.BaseDetailFragment.DetailVm
import com.eldarel.franchise.CardFranchiseFragment.CardFranchiseViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Keep
class CardFranchiseFragment : BaseDetailFragment<CardFranchiseViewModel>(R.layout.card_item) {

    class CardFranchiseViewModel(cardDetailRepo: CardDetailRepo, val appDatabase: AppDatabase) : DetailVm() {
        interface ViewModelFactory {
            fun createViewModel(cardDetailRepo: CardDetailRepo): CardFranchiseViewModel
        }

        /**
         * Emits null when the card detail, its ambassador list or the first entry is missing, and
         * the collector then leaves the view unchanged.
         */
        val bannerColors = cardDetailRepo.cardDetailFlow.map { it?.ambassador?.firstOrNull()?.bannerColor }
        val bannerCaptions = cardDetailRepo.cardDetailFlow.map { it?.ambassador?.firstOrNull()?.bannerCaption }
    }

    lateinit var viewModelFactory: CardFranchiseViewModel.ViewModelFactory

    private val binding by viewBinding(CardItemBinding::bind)

    /**
     * Created lazily on first access, because viewModelFactory is lateinit and reading it before
     * injectIntoCardFragment runs would throw.
     */
    override val vm by viewModels<CardFranchiseViewModel> {
        createFragmentViewModelFactory {
            viewModelFactory.createViewModel(parentVm.cardDetailRepo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectIntoCardFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            vm.bannerColors.collectIn(viewLifecycleOwner.lifecycleScope) { bannerColor ->
                bannerColor?.also {
                    val colorBackground =
                        parseColorOrDefault(bannerColor) { ContextCompat.getColor(requireContext(), R.color.color_primary) }
                    contentLayout.background = ColorDrawable(colorBackground)
                    // The button text takes the same color as the banner background.
                    actionButton.setTextColor(colorBackground)
                }
            }

            vm.bannerCaptions.collectIn(viewLifecycleOwner.lifecycleScope) { bannerCaption ->
                bannerCaption?.let {
                    descriptionText.text = it
                }
            }

            // Sends taps anywhere on the content area through the action button's handler, so both
            // follow the same path.
            contentLayout.setOnClickListener { actionButton.callOnClick() }
            actionButton.setOnClickListener {
                // Ignores the tap while the parent has not yet loaded a card detail.
                val cardDetail = parentVm.cardDetail.value ?: return@setOnClickListener
                if (cardDetail.isSubscriptionValid()) {
                    // Disabled until navigation is posted on the main thread, so repeated taps on
                    // the button do not start a second lookup.
                    actionButton.isEnabled = false
                    // Resolve the card number and customer name off the main thread, then navigate on the main thread.
                    lifecycleScope.launch(Dispatchers.Default) {
                        val cardNumber = cardDetail.number
                        // Uses the card's loyalty customer name first, then the stored user's
                        // name, then an empty string; the database read is why this block runs on
                        // Dispatchers.Default.
                        val customerName = cardDetail.loyalty?.customer?.name ?: vm.appDatabase.getRewardDao().getUser()?.name ?: ""
                        val bundle = CardDetailRoute.FranchiseRoute.buildIntent(requireContext(), cardNumber, customerName).extras
                        launch(Dispatchers.Main) {
                            actionButton.isEnabled = true
                            navigate(R.id.action_cardDetail_to_cardRedeem, bundle)
                        }
                    }
                } else {
                    // When the subscription is not valid, the dialog's callback asks the parent
                    // view model to refresh the card.
                    showCardExpiredDialog(this@CardFranchiseFragment, cardDetail) { parentVm.refresh() }
                }
            }
        }
    }
}
