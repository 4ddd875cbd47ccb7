/*
 * A full-screen dialog collects a star rating and optional text for a transaction's store. It then
 * posts them through the activity-scoped detail view model. The transaction id and review link
 * come from the arguments built by createArgs. Listeners are bound only after the shared detail
 * state holds a loaded transaction or e-voucher, because the analytics event needs that
 * TransactionDetail. On a successful post it logs the event, may open the review link, and
 * navigates back.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel
import com.eldarel.wallet.utils.openUrl
import app.ui.binding2.RatingFormBinding3
import app.settings.LoadingDialogHelper
import app.wallet.model2.RequestState
import app.wallet.model2.TransactionDetail
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment

class RateStoreBottomSheet : RateStoreBottomSheetBase() {
    /**
     * Scoped to the activity, so this is the same instance the transaction detail screen uses, and
     * its already loaded detail is observed here.
     */
    private val viewModel by activityViewModels<TransactionDetailViewModel>()
    /**
     * Lazy, so the dialog is created on first use, once a context is available.
     */
    private val loader by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }
    private lateinit var binding: RatingFormBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both arguments must be present, as createArgs sets them; a missing one throws from !!.
        val transactionId = requireArguments().getString("ARG_TRX_ID")!!
        val reviewUrl = requireArguments().getString("ARG_REVIEW_LINK")!!
        binding = RatingFormBinding3.inflate(layoutInflater, container, false)
        // Only TrxLoaded and EVoucherLoaded states bind views; under any other state the save
        // button has no click handler. Each later emission of either state binds the listeners
        // again.
        viewModel.detail.observe(viewLifecycleOwner) { state ->
            if (state is TransactionDetailViewModel.UiState.TrxLoaded)
                bindViews(transactionId, reviewUrl, state.detail)
            if (state is TransactionDetailViewModel.UiState.EVoucherLoaded)
                bindViews(transactionId, reviewUrl, state.eVoucher)
        }

        return binding.root
    }

    override fun onDestroy() {
        loader?.dismiss()
        super.onDestroy()
    }

    private fun submitRating(
        model: StoreRatingRequest,
        reviewUrl: String?,
        transaction: TransactionDetail
    ) {
        viewModel.postStoreRateTrx(
            model.transactionId,
            model.rate,
            model.description ?: ""
        ) { state ->
            if (state is RequestState.Loading) loader?.show()
            else loader?.dismiss()

            if (state is RequestState.Success) {
                // A Success whose payload reports success as false does nothing more: the dialog
                // stays open and no message is shown.
                if (state.data.success) {
                    AnalyticsTracker.instance.logEvent("rate_store", Bundle().also {
                        it.putAll(AnalyticsTracker.EventBundles.transactionBundle(transaction))
                        it.putInt("rating", model.rate)
                    })
                    // Good ratings are sent on to the store's external review page
                    if (!reviewUrl.isNullOrBlank() && model.rate >= 4)
                        openUrl(
                            reviewUrl,
                            getString(R.string.smthWentWrong)
                        )

                    // Runs before navigateUp, while this dialog is still attached.
                    viewModel.startLoading()
                    findNavController().navigateUp()
                }
            } else if (state is RequestState.Error)
                // The dialog stays open after an error, so the user can submit again.
                showStateForFragment(this, state.error)
        }
    }

    private fun bindViews(
        transactionId: String,
        reviewUrl: String,
        transaction: TransactionDetail
    ) {
        binding.imageView.setOnClickListener {
            findNavController().navigateUp()
        }

        // toInt truncates, so 4.5 counts as 4; a cleared bar gives 0, which falls to else and
        // keeps save disabled.
        binding.ratingBar.setOnRatingChangeListener { _, rating, _ ->
            when (rating.toInt()) {
                1 -> binding.secondLabel.setText(R.string.msgRateStoreRate1)
                2 -> binding.secondLabel.setText(R.string.msgRateStoreRate2)
                3 -> binding.secondLabel.setText(R.string.msgRateStoreRate3)
                4 -> binding.secondLabel.setText(R.string.msgRateStoreRate4)
                5 -> binding.secondLabel.setText(R.string.msgRateStoreRate5)
                else -> {
                    binding.saveButton.isEnabled = false
                }
            }

            binding.saveButton.isEnabled = rating.toInt() in 1..5
        }

        // Save starts disabled until a rating from 1 to 5 is chosen.
        binding.saveButton.isEnabled = false
        binding.saveButton.setOnClickListener {
            // A blank description is sent as null, and submitRating turns null back into "" for
            // the post.
            val description = binding.nameInput.text.toString()
            submitRating(
                StoreRatingRequest(
                    transactionId = transactionId,
                    rate = binding.ratingBar.rating.toInt(),
                    description = description.ifBlank {
                        null
                    }
                ),
                reviewUrl,
                transaction
            )
        }
    }

    companion object {
        /**
         * These keys must match the ones read in onCreateView.
         */
        fun createArgs(transactionId: String, reviewLink: String) = bundleOf(
            "ARG_TRX_ID" to transactionId,
            "ARG_REVIEW_LINK" to reviewLink,
        )
    }
}
