/*
 * Shows the detail screen of an e-voucher transaction from state held in a view model shared with
 * the host activity. The screen observes `detail`, and each `EVoucherLoaded` state triggers a full
 * re-render. That re-render clears both containers, draws the header, then picks the section
 * methods by the voucher's `VoucherCategory`. The section methods add custom views to
 * `llVoucherInfo` and `llDetails`, show single views such as the brand and rating blocks, and
 * attach copy-to-clipboard or navigation listeners. Reward-type transactions also get a bottom
 * action that opens the voucher screen when the voucher has both a number and an `mId`.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.evoucher

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentTransactionDetailEvoucherBinding
import com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.trx.RateStoreBottomSheet
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.ui.payment.PaymentRowFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openContact
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.DisplayHelper
import app.ui2.copyToClipboard
import app.ui2.dialPhone
import app.ui2.toDateTimeWithDotFormat
import app.wallet.model2.TransactionDetail
import app.wallet.model2.TransactionType
import app.wallet.model2.VoucherCategory
import app.shipment.view.BillView
import app.shipment.view.EgiftInfoView
import app.shipment.view.EgiftVoucherView
import app.shipment.view.TransactionView
import app.shipment.view.VoucherView

/**
 * Inflates `fragment_transaction_detail_evoucher` through the base class and also implements
 * `PaymentRowFactory`.
 */
class EVoucherTransactionDetailFragment :
    EVoucherTransactionDetailFragmentBase(R.layout.fragment_transaction_detail_evoucher),
    PaymentRowFactory {

    /**
     * The binding is tied to the fragment's view, so it can only be read between view creation and
     * view destruction.
     */
    private val binding by viewBinding(FragmentTransactionDetailEvoucherBinding::bind)
    /**
     * Scoped to the activity, so this fragment reads the same `detail` state that other screens of
     * the host activity see.
     */
    private val viewModel by activityViewModels<TransactionDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once here so the observer below works on the binding of the view being created now.
        val fragmentBinding = binding
        super.onViewCreated(view, savedInstanceState)
        (activity as? TrxDetailActivity)?.setupToolbar()
        // The render methods below append child views, so each EVoucherLoaded emission first
        // clears the earlier ones from llVoucherInfo and llDetails.
        viewModel.detail.observe(viewLifecycleOwner, { state ->
            when(state) {
                is TransactionDetailViewModel.UiState.EVoucherLoaded -> state.eVoucher.let { eVoucher ->
                    fragmentBinding.llVoucherInfo.removeAllViews()
                    fragmentBinding.llDetails.removeAllViews()
                    // The header is drawn for every loaded voucher, even when `eVoucherMap` is
                    // null or matches no branch below.
                    renderTrxHeader(eVoucher.trxHeaderDetail, eVoucher.source)
                    // A null category leaves only the header, and any category not listed falls
                    // into the empty `else` branch.
                    eVoucher.eVoucherMap?.let { category ->
                        when(category) {
                            // A generated voucher shows the store, its rating and the voucher with
                            // its codes.
                            VoucherCategory.GENERATED -> {
                                renderBrandLocation(eVoucher.brandLocation)
                                renderRating(state.storeRating, eVoucher.transactionId)
                                renderVoucherInfo(eVoucher.egift)
                            }
                            // This branch and `REWARDS_WITH_REF_ID` draw the same two sections:
                            // voucher info plus a reference row that opens the linked transaction.
                            VoucherCategory.INACTIVE_VOUCHER -> {
                                renderVoucherInfo(eVoucher.egift)
                                renderDetailInfo(eVoucher.transactionReference)
                            }
                            // For a used voucher, the voucher is shown through
                            // `renderVoucherDetails`, which adds a copyable number row instead of
                            // the code list.
                            VoucherCategory.USED -> {
                                renderBrandLocation(eVoucher.brandLocation)
                                renderRating(state.storeRating, eVoucher.transactionId)
                                renderVoucherDetails(eVoucher.egift)
                            }
                            // Rewards without a reference show the bill of ordered items under the
                            // voucher.
                            VoucherCategory.REWARDS -> {
                                renderVoucherInfo(eVoucher.egift)
                                renderItemOrder(eVoucher.trxItemOrder)
                            }
                            VoucherCategory.REWARDS_WITH_REF_ID -> {
                                renderVoucherInfo(eVoucher.egift)
                                renderDetailInfo(eVoucher.transactionReference)
                            }
                            else -> {}
                        }
                    }

                    // The bottom action is decided only for reward types; for any other type
                    // `lytBottom` is left in whatever state it already has.
                    if (DisplayHelper.StatusHelper.isRewardType(eVoucher.trxHeaderDetail.trxType)) {
                        val voucher = eVoucher.egift
                        val mId = voucher?.mId
                        val number = voucher?.number

                        // `VoucherActivity.requestBundle` gets both values, so a blank number or a
                        // blank `mId` hides the action.
                        if (!number.isNullOrBlank() && !mId.isNullOrBlank()) {
                            fragmentBinding.lytBottom.show()
                            // The listener is replaced on each emission, so it always navigates
                            // with the latest number and `mId`.
                            fragmentBinding.actionButton.setOnClickListener {
                                navigate(
                                    R.id.action_fragmentEvoucher_to_voucherActivity,
                                    VoucherActivity.requestBundle(number, mId, false, null)
                                )
                            }
                        } else {
                            fragmentBinding.lytBottom.hide()
                        }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * A null location changes nothing, so the brand block keeps its prior visibility.
     */
    private fun renderBrandLocation(brandLocation: TransactionDetail.BrandLocation?) {
        binding.apply {
            brandLocation?.let {
                viewBrandLocation.show()
                priceText.text = it.brandName
                tvBrandLocation.text = it.location
                // The location line is shown only when it has text, and this is re-checked on
                // every render.
                tvBrandLocation.setVisibilityIf { !it.location.isNullOrBlank() }
                // With a phone number, `backButton` opens a contact and `closeButton` dials it;
                // without one, the whole contact group is hidden.
                if (!it.phoneNumber.isNullOrEmpty()) {
                    backButton.setOnClickListener {
                        activity?.let { hostActivity -> hostActivity.openContact(brandLocation.phoneNumber) }
                    }
                    closeButton.setOnClickListener {
                        activity?.let { hostActivity -> hostActivity.dialPhone(brandLocation.phoneNumber) }
                    }
                } else {
                    groupContact.hide()
                }
            }
        }
    }

    /**
     * Adds an `EgiftVoucherView` with the voucher's info and codes; repeated calls would stack
     * views if the observer did not clear `llVoucherInfo` first.
     */
    private fun renderVoucherInfo(voucher: TransactionDetail.Egift?) {
        binding.apply {
            voucher?.let {
                llVoucherInfo.show()
                llVoucherInfo.addView(
                    EgiftVoucherView(requireContext()).apply {
                        setVoucherInfo(it)
                        bindVoucherCodes(voucher.codes)
                    }
                )
            }
        }
    }

    /**
     * Fills both containers: an info view in `llVoucherInfo` and a number row in `llDetails`.
     */
    private fun renderVoucherDetails(voucher: TransactionDetail.Egift?) {
        binding.apply {
            voucher?.let {
                llVoucherInfo.show()
                llVoucherInfo.addView(EgiftInfoView(requireContext()).apply {
                    setVoucherInfo(it)
                })

                llDetails.show()
                llDetails.addView(VoucherView(requireContext()).apply {
                    // The voucher number is passed as both the second and third argument of
                    // `bind`.
                    bind(it.sourceType, it.number, it.number)
                    listener = object : VoucherView.VoucherListener {
                        override fun onVoucherClicked(data: String?) {
                            data?.let { voucher -> voucher.copyToClipboard(root.context) }
                            showToast(R.string.common_copied)
                        }
                    }
                })
            }
        }
    }

    /**
     * A null rating leaves the rating block untouched; otherwise the block is shown and its
     * content depends on `rate`.
     */
    private fun renderRating(rating: TransactionDetail.StoreRating?, transactionId: String) {
        binding.apply {
            rating?.let {
                viewRating.show()

                // A rate of 0 means the store has not been rated yet
                if (it.rate == 0) {
                    // Tapping the unrated block opens the rating sheet for this transaction, with
                    // an empty review link when none is given.
                    container.setOnClickListener {
                        navigate(
                            R.id.action_fragmentEvoucher_to_rateStoreBottomSheet,
                            RateStoreBottomSheet.createArgs(transactionId,
                                rating.reviewLink.orEmpty()
                            )
                        )
                    }
                } else {
                    // Values 1 to 4 map to their own label, and any other non-zero value, such as
                    // 5, uses the top label. For example, rate 3 shows `good_text` and puts 3.0
                    // stars on the bar.
                    countText.setText(
                        when (it.rate) {
                            1 -> R.string.eural_text
                            2 -> R.string.satisfied_text
                            3 -> R.string.good_text
                            4 -> R.string.excellent_text
                            else -> R.string.very_excellent_text
                        }
                    )

                    // Without a description, `tvRatingDesc` keeps whatever visibility it already
                    // had.
                    it.description?.let {
                        tvRatingDesc.show()
                        tvRatingDesc.text = it
                    }

                    ratingBar.rating = it.rate.toFloat()
                }
            }
        }
    }

    /**
     * Adds a row showing the reference ID and transaction number; tapping the transaction opens a
     * new detail activity for that ID, and tapping the reference copies it.
     */
    private fun renderDetailInfo(transactionReference: TransactionDetail.TransactionReference?) {
        binding.apply {
            transactionReference?.let {
                llDetails.show()
                llDetails.addView(TransactionView(requireContext()).apply {
                    setTransaction(transactionReference.referenceId, transactionReference.transactionNumber)
                    listener = object : TransactionView.TransactionListener {
                        override fun onTransactionClicked(id: String) {
                            startActivity(
                                TrxDetailActivity.createTransactionIntent(
                                    requireContext(),
                                    id
                                )
                            )
                        }

                        override fun onReferenceClicked(data: String?) {
                            data?.let { reference -> reference.copyToClipboard(root.context) }
                            showToast(R.string.common_copied)
                        }
                    }
                })
            }
        }
    }

    /**
     * Adds a bill view with the bill number and items; selecting the bill number copies it and
     * shows the "copied" toast.
     */
    private fun renderItemOrder(order: TransactionDetail.TrxItemOrder?) {
        binding.run {
            if (order != null) {
                llDetails.show()
                llDetails.addView(BillView(requireContext()).apply {
                    bindBillNumber(order.billNumber)
                    bindBillItems(order.items)
                    listener = object : BillView.BillNumberListener {
                        override fun onBillNumberSelected(data: String) {
                            data.copyToClipboard(root.context)
                            showToast(R.string.common_copied)
                        }
                    }
                })
            }
        }
    }

    /**
     * Fills the header: the icon reflects expiry, the summary reflects the source, and then the
     * status title, the copyable transaction number and the date are set.
     */
    private fun renderTrxHeader(
        trxHeaderDetail: TransactionDetail.TrxHeaderDetail,
        source: TransactionDetail.TransactionSource?
    ) {
        binding.apply {
            // Only `EXPIRED` and `SUSPENDED` get the expired icon; every other type gets the
            // regular voucher icon.
            if (trxHeaderDetail.trxType == TransactionType.EXPIRED || trxHeaderDetail.trxType == TransactionType.SUSPENDED) {
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_voucher_expired
                    )
                )
            } else {
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_trx_header_voucher
                    )
                )
            }

            // Only an `ORDER` source gets the order title; any other source, including null, gets
            // the payment title.
            summaryText.text = if (source == TransactionDetail.TransactionSource.ORDER) {
                getString(R.string.trx_header_order_text)
            } else {
                getString(R.string.payment_title_text)
            }

            val statusRes = DisplayHelper.StatusHelper.getTypeTitleRes(trxHeaderDetail.trxType)
            // 0 is never a valid resource ID, so a type without a title shows "-" instead of being
            // passed to `setText`.
            if (statusRes == 0) {
                extraText.text = "-"
            } else {
                extraText.setText(statusRes)
            }
            tagText.text = trxHeaderDetail.trxNo
            tagText.setOnClickListener {
                trxHeaderDetail.trxNo.copyToClipboard(requireContext())
                showToast(R.string.common_copied)
            }

            // The date is formatted with a dot-separated date-time pattern.
            statusText.text = trxHeaderDetail.date.toDateTimeWithDotFormat()
        }
    }

}
