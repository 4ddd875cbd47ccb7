/*
 * Renders one transaction or order in detail. It observes the activity-scoped
 * TransactionDetailViewModel and, on each TrxLoaded state, rebuilds the screen from the
 * TransactionDetail that state carries. The observer clears the dynamic containers and draws the
 * header. It then picks a set of section renderers from trxMap when the source is TRANSACTION, or
 * from orderMap otherwise, and finishes with the reason block and analytics. Each show method
 * takes a possibly null slice of the detail, does nothing when it is absent, and otherwise reveals
 * its container and either fills bound views or adds a custom row view. Click handlers copy
 * values, dial or open contacts, navigate to tracking, voucher, rating or linked-transaction
 * screens, and open URLs, including from an instruction WebView configured on demand.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.common.model.network.request.TrackOrderRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentTransactionDetailV2Binding
import com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking.TrackOrderFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.ui.payment.PaymentRowFactory
import com.eldarel.wallet.utils.*
import app.ui2.AnalyticsTracker
import app.ui2.DisplayHelper
import app.ui2.PriceFormatter
import app.ui2.addCampaignFromFragment
import app.ui2.capitalizeWords
import app.ui2.copyToClipboard
import app.ui2.dialPhone
import app.ui2.dpToPxInt
import app.ui2.getColorCompat
import app.ui2.loadHtmlContent
import app.ui2.toDateSimpleFormat
import app.ui2.toDateTimeWithDotFormat
import app.ui2.trimEachWord
import java.math.RoundingMode
import java.util.Locale
import app.wallet.model2.MembershipType
import app.wallet.model2.TransactionKind as TransactionCategory
import app.wallet.model2.TransactionDetail
import app.wallet.model2.TransactionType
import app.shipment.view.AdjustmentView
import app.shipment.view.BalanceView
import app.shipment.view.BankAccountView
import app.shipment.view.BillDetailsView
import app.shipment.view.BillView
import app.shipment.view.BrandPriceView
import app.shipment.view.CourierTrackingAdapter
import app.shipment.view.ItemListView
import app.shipment.view.MembershipView
import app.shipment.view.NextPaymentView
import app.shipment.view.NotesView
import app.shipment.view.OrderDetailsView
import app.shipment.view.ReasonView
import app.shipment.view.RecipientView
import app.shipment.view.RewardView
import app.shipment.view.RewardsView
import app.shipment.view.ShipmentInfoView
import app.shipment.view.ShippingTrackingView
import app.shipment.view.StatusView
import app.shipment.view.TopUpInfoView
import app.shipment.view.TotalsView
import app.shipment.view.TransactionView
import app.shipment.view.TransferInfoView
import app.widget.LevelRowView

/**
 * Every show method reaches its views through binding, so it is meant to run while the fragment's
 * view exists. The observer's viewLifecycleOwner ensures that.
 */
class TransactionDetailV2Fragment : TransactionDetailV2FragmentBase(R.layout.fragment_transaction_detail_v2),
    PaymentRowFactory {

    /**
     * Bound lazily from the existing root view rather than inflated here, because the layout id is
     * passed to the base constructor.
     */
    private val binding by viewBinding(FragmentTransactionDetailV2Binding::bind)
    /**
     * Scoped to the hosting activity, so the detail state is shared with the activity and its
     * other fragments and outlives this fragment's view.
     */
    private val viewModel by activityViewModels<TransactionDetailViewModel>()

    /**
     * Sets up the toolbar only when the host is a TrxDetailActivity, then subscribes to detail
     * updates. Any state other than TrxLoaded is ignored here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)

        (activity as? TrxDetailActivity)?.setupToolbar()

        // Each TrxLoaded emission rebuilds every section from scratch, and the observer stops with
        // the view lifecycle.
        viewModel.detail.observe(viewLifecycleOwner) { state ->
            if (state is TransactionDetailViewModel.UiState.TrxLoaded) {
                val data = state.detail
                // These containers receive added child views below, so they are emptied first.
                // Otherwise a repeated emission, such as after a refresh, would stack duplicate
                // rows. llRewards and cardCommission are cleared inside their own show methods
                // instead.
                listOf<ViewGroup>(
                    llInfo, llDetails, llPaymentMethod, llItemOrder, llTransactionSummary,
                    llReason, llOrderItems, llShippingAddress, llShippingInfo,
                    llAdjustmentInfo, llRecipientDetail
                ).forEach { it.removeAllViews() }

                // The header is drawn for every category, before any category-specific section.
                showTrxHeader(data.trxHeaderDetail, data.source)
                // Transactions branch on trxMap, and every other source, such as ORDER, branches
                // on orderMap. Categories without a branch show only the header, reason and
                // analytics.
                if (data.source == TransactionDetail.TransactionSource.TRANSACTION) {
                    when (data.trxMap) {
                        // For store transactions, when scannedOthers is present the brand location
                        // is skipped and the scanned summary replaces the rating.
                        TransactionCategory.TRX_FROM_OUTLET_STORE -> {
                            if (data.scannedOthers == null) {
                                showBrandLocation(data.brandLocation)
                            }
                            // When the program name is to be shown, it is the only section besides
                            // the brand location. Adjustment, top-up, rating, redeem and item
                            // sections are all skipped.
                            if (data.isNeedToShowProgramName) {
                                showProgram(data.programName)
                            } else {
                                // Adjustments show the adjustment and final balance; other store
                                // transactions show the top-up amount.
                                if (data.trxHeaderDetail.trxType == TransactionType.ADJUSTMENT) {
                                    showAdjustmentInfo(data.adjustmentInfo)
                                } else {
                                    showTopUpInfo(data.amountInfo)
                                }
                                // Exactly one of rating or scanned summary is shown. The non-null
                                // assertion in the else branch holds because that branch runs only
                                // when scannedOthers is not null.
                                if (data.scannedOthers == null) {
                                    showRating(data.rating, data.transactionId)
                                } else showSummaryData(data.scannedOthers!!)
                                showRedeemInfo(data.redeemInfo)
                                showItemOrder(data.trxItemOrder)
                            }
                        }

                        // showLevelUpdate and showRecurringDetails both add to llDetails, so their
                        // rows stack in this call order.
                        TransactionCategory.TRX_WITH_DETAIL_INFO -> {
                            showLevelUpdate(data.levelUpdateDetails, data.trxSign)
                            showSubscriptionInfo(data.subscriptionInfo)
                            showRecurringDetails(data.subscriptionDetails)
                            showPaymentMethods(data.paymentMethod)
                            // Detail-info transactions title their rewards with pa_title, while
                            // the other reward branches use pa_total_balance_title.
                            showRewards(data.reward, R.string.pa_title)
                        }

                        // Only this branch passes notes, which showRewards renders below the
                        // reward view.
                        TransactionCategory.REWARDS_ONLY -> {
                            showRewards(
                                data.reward,
                                R.string.pa_total_balance_title,
                                data.notes
                            )
                        }

                        // Rewards are followed by mission, referral and commission sections;
                        // showCommissions hides its card when the list is null or empty.
                        TransactionCategory.REWARDS_WITH_ADDITIONAL_DATA -> {
                            showRewards(data.reward, R.string.pa_total_balance_title)
                            showMissionActivity(data.missionActivity)
                            showReferralInfo(data.detailInfo)
                            showCommissions(data.commissions)
                        }

                        // A void shows the voided amount and its items instead of rewards. Either
                        // way, the linked transaction reference follows.
                        TransactionCategory.TRX_LINKED_TO_OTHER -> {
                            if (data.trxHeaderDetail.trxType == TransactionType.VOID) {
                                showVoidAmount(data.voidAmount)
                                showOrderItems(data.items)
                            } else {
                                showRewards(data.reward, R.string.pa_total_balance_title)
                            }
                            showDetailInfo(data.transactionReference)
                        }

                        // Buyback reuses pointsText for an order-tracking title, overwriting the
                        // type title that showTrxHeader set just before.
                        TransactionCategory.BUYBACK -> {
                            pointsText.setText(R.string.order_tracking)
                            showStatusOrder(data.statusOrder, data.status)
                            // programName is asserted non-null here. The total row is titled
                            // transactions_transfered_to instead of the default amount-balance
                            // title.
                            showOrderTransactionSummary(
                                data.orderTransactionSummaries,
                                data.programName!!,
                                R.string.transactions_transfered_to,
                            )
                            showBuyBackRecipient(data.buyBackRecipient)
                        }

                        // QRIS payments show status, merchant location, paid amount and invoice
                        // number, then the summary and payment methods.
                        TransactionCategory.QRIS_PAYMENT -> {
                            showStatusOrder(data.statusOrder, data.status)
                            showBrandLocation(data.brandLocation)
                            showQrisPayment(data.qrisPayment)
                            showOrderTransactionSummary(
                                data.orderTransactionSummaries,
                                getString(R.string.label_qr_payment_pending_title)
                            )
                            // Only a status of "failed" attaches the refund note to the payment
                            // method list; any other status passes null.
                            showPaymentMethods(
                                data.paymentMethod,
                                if (data.status == "failed") {
                                    getString(R.string.qris_payment_refund_note)
                                } else {
                                    null
                                }
                            )
                        }

                        TransactionCategory.PAID_MEMBERSHIP -> {
                            showBrandLocation(data.brandLocation)
                            showPaidMembership(data.paidMembership)
                        }

                        // Transfer-point details render as one TransferInfoView in llDetails.
                        TransactionCategory.TRANSFER_POINT -> {
                            showInfoRows(data.transferPoint)
                        }

                        else -> {}
                    }
                } else {
                    // POINT_EXCHANGE shows status, an amount summary and both sides of the
                    // exchange. OTHERS shows the full order and shipping flow.
                    when (data.orderMap) {
                        MembershipType.POINT_EXCHANGE -> {
                            showStatusOrder(data.statusOrder, data.status)
                            showOrderTransactionSummary(
                                data.orderTransactionSummaries,
                                getString(R.string.amount)
                            )
                            // Called after the summary; it hides llOrderItems and llPaymentMethod.
                            showPointExchange(data.pointExchangeInfo)
                        }

                        MembershipType.OTHERS -> {
                            showStatusOrder(data.statusOrder, data.status)
                            showPaymentMethods(data.paymentMethod)
                            showOrderDetails(data.orderDetails)
                            // Uses the default titles: sub_total for the bill and
                            // transactions_amount_balance for the total.
                            showOrderTransactionSummary(data.orderTransactionSummaries)
                            showShippingAddress(data.shippingAddress)
                            showOrderItems(data.items, data.isMultipleItemTracking)
                            // Shipping info is read only from the first item. showShippingInfo
                            // draws it only when isMultipleItemTracking is false.
                            showShippingInfo(
                                data.items?.firstOrNull()?.shippingInfo,
                                data.isMultipleItemTracking
                            )
                            // Runs after showStatusOrder, and both drive lytBottom and
                            // submitButton. When an invoice button and e-vouchers both apply, the
                            // label and click handler set here replace the invoice ones.
                            showEVoucherInfo(data.eVoucherInfo)
                        }

                        else -> {}
                    }
                }
                // Applies to every source and category, including those without a matching branch.
                showReason(data.reason)
                // Logged on every TrxLoaded emission; only the deep-link events are guarded
                // against repeating.
                logAnalytics(state.detail)
            }
        }
    }

    /**
     * Adds a BillView with the bill number and its items to llItemOrder. Selecting the bill number
     * copies it and shows a toast.
     */
    private fun showItemOrder(itemOrder: TransactionDetail.TrxItemOrder?) = binding.run {
        if (itemOrder != null) {
            llItemOrder.show()
            val v = BillView(requireContext()).apply {
                bindBillNumber(itemOrder.billNumber)
                bindBillItems(itemOrder.items)
                listener = object : BillView.BillNumberListener {
                    override fun onBillNumberSelected(data: String) {
                        data.copyToClipboard(binding.root.context)
                        this@TransactionDetailV2Fragment.showToast(R.string.copied)
                    }
                }
            }
            llItemOrder.addView(v)
        }
    }

    /**
     * Fills the fixed void row with the voided amount's name and value.
     */
    private fun showVoidAmount(voidAmount: TransactionDetail.VoidAmount?) = binding.run {
        if (voidAmount != null) {
            llVoidAmount.show()
            rewardText.text = voidAmount.name

            val amount = voidAmount.amount
            // Formatted as points, stamps or a plain value with no currency or decimal override. A
            // missing amount formats as 0.0 with both flags false.
            val balance = PriceFormatter.formatWithRounding(
                amount?.isPoint ?: false,
                amount?.isStamps ?: false,
                amount?.amount ?: 0.0,
                null,
                null
            )
            // The sign is prefixed verbatim; for example, sign "-" before a formatted balance B
            // gives "-B".
            expiryText.text = "${voidAmount.sign}$balance"
        }
    }

    /**
     * Fills the brand header: brand name, location (hidden when null or blank) and two contact
     * actions.
     */
    private fun showBrandLocation(brandLocation: TransactionDetail.BrandLocation?) = binding.run {
        if (brandLocation != null) {
            viewBrandLocation.show()
            amountText.text = brandLocation.brandName
            tvBrandLocation.apply {
                text = brandLocation.location
                setVisibilityIf {
                    !brandLocation.location.isNullOrBlank()
                }
            }
            val phoneNo = brandLocation.phoneNumber
            // Both handlers re-read brandLocation.phoneNumber at click time: closeButton opens it
            // via openContact and backButton dials it. With a null or empty number, the whole
            // contact group is hidden instead.
            if (!phoneNo.isNullOrEmpty()) {
                closeButton.setOnClickListener {
                    activity?.openContact(
                        brandLocation.phoneNumber
                    )
                }
                backButton.setOnClickListener {
                    activity?.dialPhone(
                        brandLocation.phoneNumber
                    )
                }
            } else groupContact.hide()
        }
    }

    /**
     * Adds the buyback's bank name, account number and holder name as a BankAccountView in
     * llRecipientDetail.
     */
    private fun showBuyBackRecipient(
        buyBackRecipient: TransactionDetail.BuyBackRecipient?
    ) = binding.run {
        if (buyBackRecipient != null) {
            binding.llRecipientDetail.show()
            val v = BankAccountView(requireContext()).apply {
                setBankName(buyBackRecipient.bank)
                setAccountNumber(buyBackRecipient.accountNumber)
                setAccountHolderName(buyBackRecipient.accountHolderName)
            }
            binding.llRecipientDetail.addView(v)
        }
    }

    /**
     * Shows both sides of a point exchange: the paying balance and the received balance, each with
     * its brand image, name and amount.
     */
    private fun showPointExchange(pointExchangeInfo: TransactionDetail.PointExchangeInfo?) =
        binding.run {
            if (pointExchangeInfo != null) {
                // The order items and payment method sections are hidden because the exchange
                // block takes their place.
                llOrderItems.hide()
                llPaymentMethod.hide()
                llPointExchangeInfo.show()
                lytInfoHeader.show()

                val payment = pointExchangeInfo.payment
                imgBrand.loadImageUrl(payment?.brandImgUrl)
                noteText.text = payment?.name
                // The empty-string fallback lets the lookup run when the type is null. A resource
                // id of 0 means no known label, so the raw type is shown with its words
                // capitalized instead.
                val paymentTypeRes = DisplayHelper.StatusHelper.getPaymentTypeStringRes(
                    payment?.type ?: ""
                )
                addressText.text = if (paymentTypeRes != 0) {
                    getString(paymentTypeRes)
                } else payment?.type?.capitalizeWords()
                // The signs are literal prefixes, and both amounts are shown as raw values rather
                // than through PriceFormatter.
                timeText.text = "-${payment?.amount}"

                val exchange = pointExchangeInfo.exchange
                imgPeBrand.loadImageUrl(exchange?.brandImgUrl)
                merchantText.text = exchange?.name
                cardNumberText.text = exchange?.execNumber
                balanceText.text = "+${exchange?.amount}"
            }
        }

    /**
     * Puts the mission type, passed through trimEachWord, into dateText and the mission name into
     * statusText.
     */
    private fun showMissionActivity(missionActivity: TransactionDetail.MissionActivity?) =
        binding.run {
            if (missionActivity != null) {
                llMissionActivity.show()
                dateText.text = missionActivity.type?.trimEachWord()
                statusText.text = missionActivity.name
            }
        }

    /**
     * Adds referral friend, order number, bill number and referral id as a BillDetailsView to
     * llDetails.
     */
    private fun showReferralInfo(detailInfo: TransactionDetail.DetailInfo?) = binding.run {
        if (detailInfo != null) {
            llDetails.show()
            val v = BillDetailsView(requireContext()).apply {
                setReferralFriend(detailInfo.referralFriend)
                setOrderNo(detailInfo.orderNo)
                setBillNumber(detailInfo.billNumber)
                setReferralId(detailInfo.referralId)
            }
            llDetails.addView(v)
        }
    }

    /**
     * Adds the linked transaction's number and reference id. Clicking the reference copies it;
     * clicking the transaction starts a new TrxDetailActivity for that id.
     */
    private fun showDetailInfo(detailInfo: TransactionDetail.TransactionReference?) = binding.run {
        if (detailInfo != null) {
            llDetails.show()
            val v = TransactionView(requireContext()).apply {
                setTransaction(
                    transactionNumber = detailInfo.transactionNumber,
                    referenceId = detailInfo.referenceId
                )
                listener = object : TransactionView.TransactionListener {
                    override fun onReferenceClicked(data: String?) {
                        data?.copyToClipboard(binding.root.context)
                        this@TransactionDetailV2Fragment.showToast(R.string.copied)
                    }

                    override fun onTransactionClicked(id: String) {
                        startActivity(
                            TrxDetailActivity.createTransactionIntent(
                                requireContext(), id
                            )
                        )
                    }

                }
            }
            llDetails.addView(v)
        }
    }

    /**
     * Replaces the info block with an AdjustmentView showing the balance name, the signed
     * adjustment and the resulting balance.
     */
    private fun showAdjustmentInfo(adjustmentInfo: TransactionDetail.AdjustmentInfo?) =
        binding.run {
            if (adjustmentInfo != null) {
                // llInfo is hidden because in the store branch the adjustment takes the place of
                // the top-up info.
                llInfo.hide()
                llAdjustmentInfo.show()
                val v = AdjustmentView(requireContext()).apply {
                    // Falls back to the point-rewards label when the adjustment carries no name.
                    setBalanceName(adjustmentInfo.name ?: context.getString(R.string.label_point_rewards))
                    setAdjustment(adjustmentInfo.adjustment, adjustmentInfo.sign)
                    setFinalBalance(adjustmentInfo.finalBalance)
                }
                llAdjustmentInfo.addView(v)
            }
        }

    /**
     * Adds a BalanceView to llInfo with the redeemed balance formatted as points, stamps or a
     * plain value without currency.
     */
    private fun showRedeemInfo(redeemInfo: TransactionDetail.RedeemInfo?) = binding.run {
        if (redeemInfo != null) {
            llInfo.show()
            val v = BalanceView(requireContext()).apply {
                setNameAndBalance(
                    redeemInfo.name,
                    PriceFormatter.formatWithRounding(
                        redeemInfo.isPoint,
                        redeemInfo.isStamps,
                        redeemInfo.balance,
                        null,
                        null
                    )
                )
            }
            llInfo.addView(v)
        }
    }

    /**
     * Null and empty maps both count as nothing to show. Otherwise the entries go to an
     * OrderDetailsView in llDetails.
     */
    private fun showOrderDetails(orderDetails: Map<String, String>?) = binding.run {
        if (!orderDetails.isNullOrEmpty()) {
            llDetails.show()
            val v = OrderDetailsView(requireContext()).apply {
                setDetails(orderDetails)
            }
            llDetails.addView(v)
        }
    }

    /**
     * Adds a ShippingTrackingView for the items to llOrderItems; null or empty lists add nothing.
     * isMultipleItemTracking defaults to false, as in the void branch, which passes no flag.
     */
    private fun showOrderItems(
        orderItems: List<TransactionDetail.OrderItem>?,
        isMultipleItemTracking: Boolean = false
    ) {
        binding.run {
            if (!orderItems.isNullOrEmpty()) {
                llOrderItems.show()
                val v = ShippingTrackingView(requireContext()).apply {
                    bindShippingItems(orderItems, isMultipleItemTracking)
                }
                llOrderItems.addView(v)
            }
        }
    }

    /**
     * Adds the recipient name, phone number and address as a RecipientView in llShippingAddress.
     */
    private fun showShippingAddress(shipping: TransactionDetail.ShippingAddress2?) = binding.run {
        if (shipping != null) {
            llShippingAddress.show()

            val v = RecipientView(requireContext()).apply {
                setRecipient(shipping.recipient)
                setPhoneNumber(shipping.phoneNumber)
                setAddress(shipping.address)
            }
            llShippingAddress.addView(v)
        }
    }

    /**
     * Draws shipment details only for single-tracking orders. A null isMultipleItemTracking is
     * treated like true and skips the section, leaving llShippingInfo as it was.
     */
    private fun showShippingInfo(
        shippingInfo: TransactionDetail.OrderItem.ShippingInfo?,
        isMultipleItemTracking: Boolean?
    ) = binding.run {
        if (isMultipleItemTracking == false && shippingInfo != null) {
            val realCourierName = shippingInfo.realCourierName
            val trackingNo = shippingInfo.trackingNo
            // A courier name and a tracking number are both required. For example, a courier set
            // with a blank tracking number hides the section.
            if (realCourierName.isNullOrBlank() || trackingNo.isNullOrBlank()) {
                llShippingInfo.hide()
            } else {
                llShippingInfo.show()
                // Captured once so the call and WhatsApp actions use the same number. A null
                // number makes both actions do nothing.
                val phoneNo = shippingInfo.driverPhoneNumber
                val v = ShipmentInfoView(requireContext()).apply {
                    setMethod(shippingInfo.realCourierName)
                    setDriver(shippingInfo.driver)
                    setPhoneNo(shippingInfo.driverPhoneNumber)
                    setVehicleType(shippingInfo.vehicleType)
                    setVehicleNo(shippingInfo.vehicleNo)
                    setTrackingNo(shippingInfo.trackingNo)
                    setShipperId(shippingInfo.shipperId)
                    listener =
                        object : ShipmentInfoView.ShipmentInfoListener {
                            // Any value row tapped in the view is copied to the clipboard and
                            // confirmed with a toast.
                            override fun onValueClicked(data: String) {
                                data.copyToClipboard(binding.root.context)
                                this@TransactionDetailV2Fragment.showToast(R.string.copied)
                            }

                            override fun onCallClicked() {
                                if (phoneNo != null) {
                                    activity?.dialPhone(phoneNo)
                                }
                            }

                            override fun onWhatsappClicked() {
                                if (phoneNo != null) {
                                    activity?.openContact(phoneNo)
                                }
                            }

                            // Supported couriers with a non-blank courierName open the in-app
                            // TrackOrderFragment with the courier, tracking and airway bill
                            // numbers. Others fall back to a web tracking page.
                            override fun onChatClicked() {
                                if (TrackOrderRequest.isSupportedCourier(shippingInfo.realCourierName)
                                    && !shippingInfo.courierName.isNullOrBlank()
                                ) {
                                    this@TransactionDetailV2Fragment.navigate(
                                        R.id.action_trxActivityV2_to_fragmentTrackOrder,
                                        TrackOrderFragment.createArgs(
                                            shippingInfo.courierName,
                                            shippingInfo.trackingNo,
                                            shippingInfo.awbNumber
                                        )
                                    )
                                } else {
                                    // A trackUrl from the data wins; otherwise a URL is built from
                                    // the courier name and tracking number.
                                    val url = shippingInfo.trackUrl ?: CourierTrackingAdapter.buildTrackingUrl(
                                        shippingInfo.realCourierName,
                                        shippingInfo.trackingNo
                                    )

                                    // URLUtil.isValidUrl accepts only recognised URL schemes. A
                                    // blank or rejected URL only shows a toast, and a valid one is
                                    // opened with the server_error string passed along.
                                    if (url.isNullOrBlank() || !URLUtil.isValidUrl(url)) {
                                        this@TransactionDetailV2Fragment.showToast(R.string.invalid_tracking_url)
                                    } else {
                                        context.openUrl(
                                            url,
                                            context.getString(R.string.server_error)
                                        )
                                    }
                                }
                            }
                        }
                }
                llShippingInfo.addView(v)
            }
        }
    }

    /**
     * Shows the order status label in its color, the step view, a refresh button, optional payment
     * instructions and the invoice button.
     */
    private fun showStatusOrder(statusOrder: TransactionDetail.StatusOrder?, status: String?) =
        binding.run {
            if (statusOrder != null) {
                llStepViewStatus.show()
                // status is asserted non-null. The helper maps it, with the external, payment-type
                // and sell-point flags, to a label resource or 0.
                val statusRes = DisplayHelper.StatusHelper.getStatusStringRes(
                    status!!,
                    statusOrder.isExternal,
                    statusOrder.paymentType,
                    statusOrder.isSellPoint
                )

                // 0 means no resource, so the raw status string is shown instead.
                val statusLabel = if (statusRes != 0) getString(statusRes) else status

                // The color follows the resolved label resource, not the raw status. Any label not
                // listed uses tada_surface_primary_regular.
                val statusColorRes = when (statusRes) {
                    R.string.status_awaiting_payment, R.string.refund_in_request_head, R.string.status_awaiting_print_slip -> {
                        R.color.tada_primary
                    }

                    R.string.status_awaiting_refund_head -> {
                        R.color.tada_tertiary
                    }

                    R.string.status_submitted -> {
                        R.color.info_primary
                    }

                    R.string.status_completed -> {
                        R.color.tada_neutral_12
                    }

                    R.string.status_refunded -> {
                        R.color.tada_neutral_6
                    }

                    else -> {
                        R.color.tada_surface_primary_regular
                    }
                }
                val statusTextColor = ContextCompat.getColor(root.context, statusColorRes)
                titleView.setContentColor(statusTextColor)

                // Lowercased with the default locale before trimEachWord; for example, "AWAITING
                // PAYMENT" becomes "awaiting payment".
                titleView.setContent(statusLabel.lowercase(Locale.getDefault()).trimEachWord())
                titleView.setContentStyle(1)

                // Only "completed", "failed" and "canceled" hide refresh. For example, "pending"
                // shows the button, and tapping it asks the shared view model to start loading
                // again.
                if (status != "completed" && status != "failed" &&
                    status != "canceled"
                ) {
                    bRefresh.show()
                    bRefresh.setOnClickListener {
                        viewModel.startLoading()
                    }
                } else {
                    bRefresh.hide()
                }

                // Step labels come from the status's string resources. activeAt is clamped so that
                // a negative value such as -1 is passed as 0.
                statusOrder.status?.let {
                    svStatus.updateSteps(
                        data = it.dataRes.map { res -> getString(res) },
                        activeColor = ContextCompat.getColor(requireContext(), it.colorRes),
                        activeAt = maxOf(it.activeAt, 0)
                    )
                }
                // The step view is hidden when the order carries no step status.
                svStatus.setVisibilityIf { statusOrder.status != null }

                // Payment instructions arrive as HTML. The WebView is configured before the
                // content is loaded and then reloaded.
                statusOrder.transferInstruction?.let { instruction ->
                    lytInfoCompletePayment.show()
                    setupWebView()
                    binding.wvInstruction.loadHtmlContent(instruction)
                    binding.wvInstruction.reload()
                }
                // Only a "pending" status with an invoice URL gets the invoice button.
                bindInvoiceButton(status, statusOrder.invoiceUrl)
            }
        }

    /**
     * Adds the subscribed brand and its price, formatted as a plain amount with no currency or
     * decimal override, to llInfo.
     */
    private fun showSubscriptionInfo(subscriptionInfo: TransactionDetail.SubscriptionInfo?) =
        binding.run {
            if (subscriptionInfo != null) {
                llInfo.show()
                val v = BrandPriceView(requireContext()).apply {
                    setBrandName(subscriptionInfo.brandName)
                    setPrice(
                        PriceFormatter.formatWithRounding(
                            false,
                            false,
                            subscriptionInfo.price,
                            null,
                            null
                        )
                    )
                }
                llInfo.addView(v)
            }
        }

    /**
     * Hands the whole paid-membership record to a MembershipView in llDetails.
     */
    private fun showPaidMembership(paidMembership: TransactionDetail.PaidMembership?) =
        binding.run {
            if (paidMembership != null) {
                llDetails.show()
                val v = MembershipView(requireContext()).apply {
                    setPaidMembership(paidMembership)
                }
                llDetails.addView(v)
            }
        }

    /**
     * Draws the reward list under the given title resource, with optional notes below. A null list
     * shows nothing, while an empty list still adds the view.
     */
    private fun showRewards(rewards: List<TransactionDetail.Rewards>?, title: Int, notes: String? = null) =
        binding.run {
            if (rewards != null) {
                llRewards.show()
                // llRewards is not in the observer's reset list, so it is cleared here. Otherwise
                // a repeated emission would duplicate the reward view.
                llRewards.removeAllViews()
                val v = RewardView(requireContext()).apply {
                    setTitle(title)
                    setRewardDetails(rewards)
                }
                llRewards.addView(v)
                // Null or blank notes are skipped; otherwise notes get a full-width row with a 12
                // dp top margin.
                if (!notes.isNullOrBlank()) {
                    val notesView = NotesView(requireContext()).apply {
                        setNotes(notes)
                    }

                    llRewards.addView(
                        notesView,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = 12.dpToPxInt()
                        }
                    )
                }
            }
        }

    /**
     * Adds the subscription period and the next payment date, converted with toDateSimpleFormat
     * when present, to llDetails.
     */
    private fun showRecurringDetails(details: TransactionDetail.SubscriptionDetails?) =
        binding.run {
            if (details != null) {
                llDetails.show()
                val v = NextPaymentView(requireContext()).apply {
                    setPeriod(details.period)
                    setNextPaymentOn(details.nextPaymentOn?.toDateSimpleFormat())
                }
                llDetails.addView(v)
            }
        }

    /**
     * Shows the QRIS amount in the payment's own currency (0.0 when missing) and the invoice
     * number, which is copied on tap.
     */
    private fun showQrisPayment(qrisPayment: TransactionDetail.QrisPayment?) = binding.run {
        if (qrisPayment != null) {
            llQrisPayment.show()
            referenceText.text = PriceFormatter.formatWithRounding(
                false, false, qrisPayment.amount ?: 0.0, qrisPayment.currency, null
            )
            currencyText.text = qrisPayment.invoiceNo
            currencyText.setOnClickListener {
                qrisPayment.invoiceNo?.copyToClipboard(root.context)
                this@TransactionDetailV2Fragment.showToast(R.string.copied)
            }
        }
    }

    /**
     * Adds the payment methods and an optional message as an ItemListView. An empty list is still
     * added; only null skips it.
     */
    private fun showPaymentMethods(
        paymentMethods: List<TransactionDetail.PaymentMethod>?,
        message: String? = null
    ) =
        binding.run {
            if (paymentMethods != null) {
                llPaymentMethod.show()
                val v = ItemListView(requireContext()).apply {
                    setItems(paymentMethods, message)
                }
                llPaymentMethod.addView(v)
            }
        }

    /**
     * Renders commissions into cardCommission after clearing it, and hides the whole section for a
     * null or empty list.
     */
    private fun showCommissions(commissionList: List<TransactionDetail.Commission>?) =
        binding.run {
            if (!commissionList.isNullOrEmpty()) {
                llCommission.show()
                cardCommission.removeAllViews()
                // A single commission is a plain, untiered row with no level label and no next
                // row.
                if (commissionList.size == 1) {
                    val v = LevelRowView(requireContext()).apply {
                        setIsTiered(false)
                        setHasNext(false)
                        setName(commissionList[0].name)
                    }
                    cardCommission.addView(v)
                } else {
                    // Several commissions become tiered rows numbered from 1, and only the last
                    // has no next row. For example, three items give levels 1, 2, 3 with hasNext
                    // true, true, false.
                    commissionList.forEachIndexed { index, item ->
                        val v = LevelRowView(requireContext()).apply {
                            setIsTiered(true)
                            setHasNext(index < commissionList.size - 1)
                            setLevelName(
                                getString(R.string.info_tiered_level, (index + 1))
                            )
                            setName(item.name)
                        }
                        cardCommission.addView(v)
                    }
                }
            } else llCommission.hide()
        }

    /**
     * Shows the e-voucher button unless the list is null or holds exactly one expired entry. A
     * two-entry list shows it even if both have expired.
     */
    private fun showEVoucherInfo(eVoucherInfo: ArrayList<TransactionDetail.EVoucherInfo>?) =
        binding.run {
            if (eVoucherInfo != null && !(eVoucherInfo.size == 1 && eVoucherInfo.first()
                    .isExpired())
            ) {
                lytBottom.show()
                submitButton.setText(R.string.trx_evoucher_title)
                submitButton.setOnClickListener {
                    // One entry opens the voucher screen for its first e-voucher's code and mId,
                    // and the tap does nothing if the e-voucher, code or mId is missing. Several
                    // entries pass the whole list through VoucherActivity.fromOrderItems.
                    if (eVoucherInfo.size == 1) {
                        val eVoucher =
                            eVoucherInfo[0].evouchers.firstOrNull() ?: return@setOnClickListener
                        val eGiftCode = eVoucher.code
                        val eVoucherMIdCode = eVoucher.mId
                        if (eGiftCode == null || eVoucherMIdCode == null) {
                            return@setOnClickListener
                        }
                        navigate(
                            R.id.action_trxActivityV2_to_voucherActivity,
                            VoucherActivity.requestBundle(
                                eGiftCode,
                                eVoucherMIdCode,
                                false,
                                null
                            )
                        )
                    } else {
                        navigate(
                            R.id.action_trxActivityV2_to_voucherActivity,
                            VoucherActivity.fromOrderItems(eVoucherInfo)
                        )
                    }
                }
            }
        }

    /**
     * Binds the transfer-point record into a TransferInfoView in llDetails.
     */
    private fun showInfoRows(data: TransactionDetail.TransferPoint2?) = binding.run {
        if (data != null) {
            llDetails.show()
            val v = TransferInfoView(requireContext()).apply {
                bind(data)
            }
            llDetails.addView(v)
        }
    }

    /**
     * Builds the totals card: fee rows, bill total, rounding adjustment, total and discount.
     * Nothing is drawn unless both the summary and its fees exist.
     */
    private fun showOrderTransactionSummary(
        summary: TransactionDetail.OrderTransactionSummary?,
        totalTitle: String = getString(R.string.sub_total),
        totalAmountTitle: Int = R.string.transactions_amount_balance
    ) = binding.run {
        val fees = summary?.fees
        if (summary != null && fees != null) {
            llTransactionSummary.show()
            val v = TotalsView(requireContext()).apply {
                val isPostPaid = summary.isPostpaid
                val isQrisPayment = summary.isQrisPayment
                val isBuyBack = summary.isBuyBack
                val isPoint = summary.isPoint
                val isStamps = summary.isStamps
                val currency = summary.currency
                val decimal = summary.decimal
                bindPaymentItems(
                    fees,
                    isQrisPayment,
                    isBuyBack,
                    decimal
                )
                // Postpaid summaries always title the bill total_bill, overriding totalTitle.
                val billTitle = if (isPostPaid) {
                    getString(R.string.total_bill)
                } else {
                    totalTitle
                }
                // Buyback bills are formatted without currency, and a missing totalBill formats as
                // 0.0.
                val billAmount = PriceFormatter.formatWithRounding(
                    isPoint, isStamps, summary.totalBill ?: 0.0, if (isBuyBack) null else currency, decimal
                )
                setBillTotal(billTitle, billAmount)
                // The rounding adjustment is shown as a negative value: an amount R becomes "-"
                // followed by R formatted. A null adjustment is passed on as null.
                val adjustment = summary.roundingAdjustment?.let {
                    "-${PriceFormatter.formatWithRounding(isPoint, isStamps, it.toDouble(), currency, decimal)}"
                }
                setRoundingAdjustment(adjustment)
                // A buyback total is never formatted as points or stamps; for example, isBuyBack
                // with isPoint true gives totalIsPoint false. Otherwise the summary's flags are
                // used.
                val totalIsPoint = isPoint.takeIf { !isBuyBack } ?: false
                val totalIsStamps = isStamps.takeIf { !isBuyBack } ?: false
                setTotal(totalAmountTitle, PriceFormatter.formatWithRounding(
                    totalIsPoint, totalIsStamps, summary.totalAmount ?: 0.0, currency, decimal
                ))

                // The discount is rounded with RoundingMode.FLOOR, unlike the other amounts here,
                // which use the formatter's default mode.
                summary.discount?.let {
                    bindDiscount(
                        it,
                        PriceFormatter.formatWithRounding(isPoint, isStamps, it.amount
                            ?: 0.0, currency, decimal, RoundingMode.FLOOR)
                    )
                }
            }
            llTransactionSummary.addView(v)
        }
    }

    /**
     * Adds the top-up amount record to llInfo as a TopUpInfoView.
     */
    private fun showTopUpInfo(topupInfo: TransactionDetail.AmountInfo?) = binding.run {
        if (topupInfo != null) {
            llInfo.show()
            val v = TopUpInfoView(requireContext()).apply {
                setTopUpInfo(topupInfo)
            }
            llInfo.addView(v)
        }
    }

    /**
     * Shows the program name in emailText only when it is non-null and non-empty.
     */
    private fun showProgram(program: String?) = binding.run {
        if (!program.isNullOrEmpty()) {
            viewProgram.show()
            emailText.text = program
        }
    }

    /**
     * An unrated transaction (rate 0) makes the row open the rating bottom sheet. Any other rate
     * shows a label, an optional description and the rating bar.
     */
    private fun showRating(
        rating: TransactionDetail.StoreRating?,
        transactionId: String
    ) = binding.run {
        if (rating != null) {
            viewRating.show()
            if (rating.rate == 0) {
                frameContainer.setOnClickListener {
                    // A null review link is passed as an empty string.
                    navigate(
                        R.id.action_trxActivityV2_to_rateStoreBottomSheet,
                        RateStoreBottomSheet.createArgs(transactionId, rating.reviewLink ?: "")
                    )
                }
            } else {
                // Rates 1 to 4 map to fixed labels; any other nonzero value, such as 5 or a
                // negative number, uses amazing.
                dueText.setText(
                    when (rating.rate) {
                        1 -> R.string.toUpgrade
                        2 -> R.string.expect
                        3 -> R.string.needToImprove
                        4 -> R.string.good
                        else -> R.string.amazing
                    }
                )
                if (rating.description != null) {
                    tvRatingDesc.show()
                    tvRatingDesc.text = rating.description
                }

                // The integer rate is shown as a float, so 3 becomes 3.0 on the bar.
                ratingBar.rating = rating.rate.toFloat()
            }
        }
    }

    /**
     * Adds a ReasonView only when the reason has a message; a reason without a message shows
     * nothing.
     */
    private fun showReason(reason: TransactionDetail.Reason?) = binding.run {
        val message = reason?.message
        if (message != null) {
            llReason.show()
            val v = ReasonView(requireContext()).apply {
                setReason(message)
            }
            llReason.addView(v)
        }
    }

    /**
     * Adds a full-width 12 dp divider and then the scanned-summary StatusView to llInfo, so the
     * divider sits above the summary.
     */
    private fun showSummaryData(data: TransactionDetail.ScannedOthers) = binding.run {
        llInfo.show()
        val v = StatusView(requireContext()).apply {
            setData(data)
        }
        llInfo.addView(
            View(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    12.dpToPxInt()
                )
                setBackgroundColor(requireContext().getColorCompat(R.color.divider_background))
            }
        )
        llInfo.addView(v)
    }

    /**
     * Sets the icon, value label, type title, transaction number and date that every detail shows.
     */
    private fun showTrxHeader(
        trxHeaderDetail: TransactionDetail.TrxHeaderDetail,
        source: TransactionDetail.TransactionSource
    ) = binding.run {
        // Expired transactions and "failed" or "canceled" statuses get the error icon; everything
        // else gets the check icon.
        val iconId = if (trxHeaderDetail.trxType == TransactionType.EXPIRED
            || trxHeaderDetail.status == "failed"
            || trxHeaderDetail.status == "canceled"
        ) {
            R.drawable.tooltip_error
        } else R.drawable.tooltip_check

        binding.iconImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                iconId
            )
        )
        // Orders and transactions differ only in this value label.
        ratingValue.text = if (source == TransactionDetail.TransactionSource.ORDER) {
            getString(R.string.order_value)
        } else getString(R.string.trx_value)
        val statusHelper = DisplayHelper.StatusHelper
        // A title resource of 0 means the helper does not know the type, so rawTrxType is shown
        // instead.
        if (statusHelper.getTypeTitleRes(trxHeaderDetail.trxType) != 0) {
            pointsText.setText(statusHelper.getTypeTitleRes(trxHeaderDetail.trxType))
        } else {
            pointsText.text = trxHeaderDetail.rawTrxType
        }
        ratingLabel.text = trxHeaderDetail.trxNo
        // Tapping the transaction number copies it and shows a toast.
        ratingLabel.setOnClickListener {
            trxHeaderDetail.trxNo.copyToClipboard(requireContext())
            this@TransactionDetailV2Fragment.showToast(R.string.copied)
        }
        nameText.text = trxHeaderDetail.date.toDateTimeWithDotFormat()
    }

    private fun showLevelUpdate(levelUpdateDetails: TransactionDetail.LevelUpdateDetails?, sign: String?) = binding.run {
        if (levelUpdateDetails != null) {
            llDetails.show()
            val v = RewardsView(requireContext()).apply {
                setCurrentLevel(levelUpdateDetails.currentLevel)
                setPreviousLevel(levelUpdateDetails.previousLevel)
                val rewards = levelUpdateDetails.rewards
                bindRewards(
                    rewards?.name,
                    PriceFormatter.formatWithRounding(
                        rewards?.isPoint ?: false,
                        rewards?.isStamps ?: false,
                        rewards?.value ?: 0.0,
                        null,
                        null
                    ),
                    sign.orEmpty()
                )
            }
            llDetails.addView(v)
        }
    }

    /**
     * Logs the view events for every loaded detail. At most once per arguments bundle, it also
     * logs a deep-link or notification event with campaign data.
     */
    private fun logAnalytics(data: TransactionDetail) {
        val bundle = AnalyticsTracker.EventBundles.transactionBundle(data)
        AnalyticsTracker.instance.logViewEvent("Transaction Detail", bundle)
        AnalyticsTracker.instance.logEvent("view_order_history_detail", bundle)

        // The source argument selects the event: when absent or equal to "Push Notification" it
        // logs open_deep_link, and any other value logs select_notification. The trailing elvis
        // covers a key that is present but null.
        if (arguments?.getBoolean("is_deep_link") == true) {
            val event = when (arguments?.getString(
                "source",
                "Push Notification"
            ) ?: "Push Notification") {
                "Push Notification" -> "open_deep_link"
                else -> "select_notification"
            }
            bundle.putString("type", "transaction")
            AnalyticsTracker.instance.logEvent(event, bundle)
            addCampaignFromFragment(
                this, bundle
            )
            // Removing the flag stops later emissions or refreshes from logging the deep-link
            // event and campaign again.
            arguments?.remove("is_deep_link")
        }
    }

    /**
     * The invoice button appears only for a "pending" status with a non-null URL, and opens that
     * URL with the view_invoice string.
     */
    private fun bindInvoiceButton(status: String, invoiceUrl: String?) = binding.run {
        if (status == "pending" && invoiceUrl != null) {
            lytBottom.show()
            submitButton.text = getString(R.string.view_invoice)
            submitButton.setOnClickListener {
                this@TransactionDetailV2Fragment.openUrl(invoiceUrl, getString(R.string.view_invoice))
            }
        }
    }

    /**
     * Enables scrolling, JavaScript and DOM storage on the instruction WebView with a transparent
     * background. It runs each time instructions are shown, so the clients and the "MyApp"
     * interface are reassigned on every call.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        binding.run {
            wvInstruction.apply {
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = true
                webChromeClient = WebChromeClient()
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

                setBackgroundColor(Color.TRANSPARENT)

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        // Lets the page report its content height back through the "MyApp" interface
                        wvInstruction.loadUrl(
                            "javascript:MyApp.resize(document.body.getBoundingClientRect().height)"
                        )
                        super.onPageFinished(view, url)
                    }

                    // Returning true stops the WebView from loading the link itself; the
                    // fragment's openUrl handles it instead.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        this@TransactionDetailV2Fragment.openUrl(url)
                        return true
                    }
                }
                // Registers this fragment under the name that the onPageFinished script calls.
                addJavascriptInterface(this@TransactionDetailV2Fragment, "MyApp")
            }
        }
    }
}
