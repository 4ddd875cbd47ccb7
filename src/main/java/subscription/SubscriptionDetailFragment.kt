/*
 * Shows one card subscription and lets the member end it. newInstance puts the card id and the
 * subscription into the fragment's arguments, and CardSubscriptionViewModel reads them back from
 * its SavedStateHandle. onViewCreated fills the views from that stored subscription only; nothing
 * is fetched again. Tapping cancel calls viewModel.cancel, which reports Loading, then Success or
 * Error, on the main thread. The fragment disables or re-enables the button for those states, and
 * on success it notifies the listener and closes itself.
 */
package subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import app.carddetail.SubscriptionRepo
import app.ui.binding2.SubscriptionDetailBinding
import app.ui2.showErrorForFragment
import app.ui2.toDateSimpleFormat
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.SubscriptionCancelRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sheet of a card's subscription: its program, status, period and payment, and the cancel
 * action. A cancelled subscription asks the card screen to refresh through the listener.
 */
@AndroidEntryPoint
class SubscriptionDetailFragment : SubscriptionDetailFragmentBase() {

    /**
     * Implemented by whoever opens the sheet, so the card screen can reload after a cancel
     * succeeds.
     */
    interface Listener {
        fun onShouldRefreshCard()
    }

    /**
     * These keys are written by newInstance and read by CardSubscriptionViewModel from its
     * SavedStateHandle, so both sides must use the same strings.
     */
    companion object {
        private const val ARG_CARD_ID = "arg-card-id"
        private const val ARG_SUBSCRIPTION = "arg-subscription"

        /**
         * The subscription is stored even when it is null, and the view model then hides the
         * cancel action. bundleOf throws for a value type that a Bundle cannot hold.
         */
        fun newInstance(card: CardDetail, listener: Listener) = SubscriptionDetailFragment().apply {
            arguments = bundleOf(ARG_CARD_ID to card.id, ARG_SUBSCRIPTION to card.cardSubscription)
            this.listener = listener
        }

        fun newInstance(card: CardDetail, onShouldRefreshCard: () -> Unit) = newInstance(card, object : Listener {
            override fun onShouldRefreshCard() = onShouldRefreshCard()
        })
    }

    /**
     * Set only by newInstance and never put in the arguments, so a fragment rebuilt from saved
     * state has none, and the refresh call after a cancel is skipped.
     */
    private var listener: Listener? = null

    /**
     * viewModels uses the base's default factory, so the view model's SavedStateHandle is seeded
     * from this fragment's arguments.
     */
    private val viewModel by viewModels<CardSubscriptionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.subscription_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SubscriptionDetailBinding.bind(view)
        // A null subscription still renders: default title, empty status, price and period, no
        // card number, and no cancel button.
        val subscription = viewModel.subscription
        val program = subscription?.subscriptionProgram

        binding.closeIcon.setOnClickListener { dismiss() }
        binding.titleView.setTitle(program?.description ?: getString(R.string.title_subscription))
        // Status and period read as on the card's subscription section.
        binding.titleView.setContent(subscription?.let {
            getString(if (it.isActive()) R.string.active_denotation else R.string.inactive_denotation)
        }.orEmpty())
        // The sale price wins over the normal price. With no sale price but a normal price of "X",
        // the title is "X", and with neither it is "".
        binding.subtitleView.setTitle(program?.salePriceTag ?: program?.normalPriceTag ?: "")
        // Missing dates are dropped before joining. Both dates give "start - end", only a start
        // gives just that date with no dash, and neither gives "".
        binding.subtitleView.setContent(
            listOfNotNull(subscription?.startAt?.toDateSimpleFormat(), subscription?.endAt?.toDateSimpleFormat()).joinToString(" - ")
        )
        binding.infoText.text = subscription?.payment?.maskedCardNumber
        // Only the primary button is used by this sheet.
        binding.secondaryButton.hide()
        binding.tertiaryButton.hide()

        // Only an active subscription can be cancelled.
        if (subscription?.isActive() == true) {
            binding.primaryButton.show()
            binding.primaryButton.setText(R.string.action_cancel_subscription)
            // cancel reports Loading before the request starts, so the button is disabled and a
            // second tap cannot send a second request.
            binding.primaryButton.setOnClickListener {
                viewModel.cancel { state ->
                    when (state) {
                        is RequestState.Loading -> binding.primaryButton.isEnabled = false
                        is RequestState.Success -> {
                            showToast(R.string.message_subscription_ended)
                            // The listener is told before dismiss, while the fragment is still
                            // attached.
                            listener?.onShouldRefreshCard()
                            dismiss()
                        }
                        is RequestState.Error -> {
                            // Re-enabled so the member can try again after the error is shown.
                            binding.primaryButton.isEnabled = true
                            showErrorForFragment(state.error)
                        }
                    }
                }
            }
        } else {
            binding.primaryButton.hide()
        }
    }

    /**
     * Reads its inputs once, at construction, from the SavedStateHandle filled by newInstance's
     * arguments.
     */
    class CardSubscriptionViewModel(
        savedStateHandle: SavedStateHandle,
        private val repo: SubscriptionRepo,
    ) : ScopedViewModel() {
        /**
         * Throws NullPointerException if the arguments lack a card id, which happens when the
         * fragment is not made through newInstance.
         */
        private val cardId: String = savedStateHandle[ARG_CARD_ID]!!
        val subscription: CardDetail.CardSubscription? = savedStateHandle[ARG_SUBSCRIPTION]

        /**
         * The callback gets Loading at once on the caller's thread. The repo call then runs on IO,
         * and its result is turned into Success or Error on the main thread.
         */
        fun cancel(callback: (RequestState<Unit>) -> Unit) {
            callback(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                val result = repo.cancel(SubscriptionCancelRequest(cardId))
                // This is a child of the IO coroutine, switched to Main so the callback can touch
                // views.
                launch(Dispatchers.Main) {
                    when (result) {
                        is ApiOutcome.Success -> callback(RequestState.Success(Unit))
                        is ApiOutcome.Failure -> callback(RequestState.Error(result.error))
                    }
                }
            }
        }
    }
}
