/*
 * Shows the result screen after an order, buy-back or transfer, built from one parcelable read
 * from the launching intent's extras. onCreate turns that parcelable into a
 * PaymentSuccessContentModel, then fills the scrolling detail layout with the order number, date,
 * status, one row per item, totals and an optional voucher button, and wires support call, chat,
 * copy and transaction-detail actions. The toolbar starts transparent over a transparent status
 * bar, and the scroll listener fades it to white through the three setToolbar helpers. The
 * companion builders produce the bundles this screen reads, and the screen shows a toast and
 * closes when that data is missing or of an unknown type.
 */
package com.eldarel.wallet.ui.payment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.eldarel.common.model.network.response.CreateBuyBackResponseV2
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.ResponseTransferProcess
import com.eldarel.wallet.R
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.ListItemImageBinding
import app.ui.binding2.ScrollDetailBinding
import app.ui2.AnalyticsTracker
import app.ui2.StatusBarHelper
import app.ui2.copyToClipboard
import app.ui2.dpToPx
import app.ui2.getColorValue

class PaymentSuccessActivity : PaymentSuccessActivityBase() {

    /**
     * Unsynchronized lazy is enough because the binding is only touched from lifecycle and view
     * callbacks on the main thread; onCreate forces it before calling super.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ScrollDetailBinding.inflate(layoutInflater)
    }

    private val viewModel: UserPaymentViewModel by viewModels()
    /**
     * Brand color that the scroll fade blends toward for the navigation icon and title, and that
     * the opaque state uses fully.
     */
    private val toolbarColor: Int by lazy {
        getColorValue(this, R.color.primaryColor)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openTransactionDetail(
        contentModel: PaymentSuccessContentModel,
        context: Context,
        view: View,
    ) {
        // Prefers the transaction id and falls back to the order number, both checked for blank;
        // with neither, nothing opens, but the screen still finishes.
        if (!contentModel.transactionId.isNullOrBlank()) {
            context.startActivity(
                TrxDetailActivity.createTransactionIntent(
                    context, contentModel.transactionId,
                )
            )
        } else if (!contentModel.orderNumber.isNullOrBlank()) {
            context.startActivity(
                TrxDetailActivity.createOrderIntent(
                    context, contentModel.orderNumber,
                )
            )
        }
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openVoucher(
        context: Context,
        contentModel: PaymentSuccessContentModel,
        view: View,
    ) {
        // Unlike the detail action, this keeps the success screen open underneath the voucher
        // screen.
        context.startActivity(
            Intent(context, VoucherActivity::class.java).apply {
                putExtras(
                    VoucherActivity.requestBundle(
                        number = contentModel.voucherCode.orEmpty(),
                        mId = contentModel.voucherId.orEmpty(),
                        isDeepLink = false,
                        source = null,
                    )
                )
            }
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun copyTextToClipboard(
        binding: ScrollDetailBinding,
        context: Context,
        view: View,
    ) {
        // Copies whatever labelFour shows, which is the order number or "-" when there was none.
        binding.labelFour.text.toString().copyToClipboard(context)
        val text = context.getString(R.string.message_copy_success)
        context.showToast(text)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun performDetailClick(
        binding: ScrollDetailBinding,
        view: View
    ) {
        // Makes toolbar navigation behave exactly like the secondary button, so it opens the
        // detail screen and finishes rather than simply going back.
        binding.secondaryButton.callOnClick()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onToolbarScrolled(
        binding: ScrollDetailBinding,
        context: Context,
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The fade completes after scrolling one third of the content overflow, and the integer
        // division truncates. Example: content 2400 px and viewport 900 px give max = 500; scrollY
        // 250 gives alpha 0.5, and scrollY 500 or more gives the fully opaque state.
        val max = (binding.scrollView.getChildAt(0).measuredHeight - v.measuredHeight) / 3

        val alpha = scrollY.toFloat() / max
        // At the top, or above it while overscrolling, alpha is zero or negative, so the toolbar
        // returns to fully transparent.
        if (alpha > 0f) {
            if (alpha >= 1f) {
                setToolbarOpaque()
            } else {
                setToolbarAlpha(alpha)
            }
        } else {
            setToolbarTransparent()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun applyToolbarInsets(
        binding: ScrollDetailBinding,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The status bar is drawn transparent, so the toolbar is pushed down by the status bar
            // height to avoid sitting under it.
            topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        // Returning CONSUMED stops these insets from being dispatched on to the app bar's
        // children.
        return WindowInsetsCompat.CONSUMED
    }

    private fun setToolbarTransparent() {
        // White icon, hidden title and a flat, clear background make the top of the content show
        // through the bar.
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_IN
        )
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
        binding.appBar.setBackgroundColor(Color.TRANSPARENT)
        binding.appBar.elevation = 0f
    }

    private fun setToolbarOpaque() {
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            toolbarColor,
            PorterDuff.Mode.SRC_IN
        )
        binding.toolbar.setTitleTextColor(toolbarColor)
        binding.appBar.setBackgroundColor(Color.WHITE)
        // Elevation is only restored in the fully opaque state; the partial-fade helper leaves it
        // as it was.
        binding.appBar.elevation = dpToPx(6)
    }

    private fun setToolbarAlpha(value: Float) {
        // Clamps to 1 for the blends; callers only pass values between 0 and 1 exclusive, so the
        // clamp does not change current results.
        val actualValue = if (value > 1f) 1f else value
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            ColorUtils.blendARGB(
                Color.WHITE,
                toolbarColor,
                actualValue
            ),
            PorterDuff.Mode.SRC_IN
        )
        // Below the halfway point the title color is left unchanged, so it keeps whatever the
        // previous state set. Example: at 0.3 after a transparent state the title stays invisible.
        if (value > 0.5f) {
            binding.toolbar.setTitleTextColor(
                ColorUtils.blendARGB(
                    Color.TRANSPARENT,
                    toolbarColor,
                    actualValue
                )
            )
        }
        binding.appBar.setBackgroundColor(
            ColorUtils.blendARGB(
                Color.TRANSPARENT,
                Color.WHITE,
                actualValue
            )
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun callSupport(context: Context, view: View) {
        ContactActions.dialNumber(this, "5550100")
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openChat(context: Context, view: View) {
        // Reads the view model's current user value at click time; the call receives it even when
        // it is null.
        val user = viewModel.user.value
        ContactActions.openMerchantContact(
            this,
            user,
            null,
            "Chat with us",
        )
    }

    /**
     * When both text lines under the title are hidden, the text block is centered vertically
     * beside the image. The cast requires lytText's parent to be a LinearLayout, and reassigning
     * layoutParams requests a new layout.
     */
    private fun centerSingleLineText(itemView: ListItemImageBinding) {
        if (itemView.tvDescription.visibility != View.VISIBLE
            && itemView.tvSubDescription.visibility != View.VISIBLE
        ) {
            (itemView.lytText.layoutParams as LinearLayout.LayoutParams).apply {
                gravity = Gravity.CENTER_VERTICAL
                itemView.lytText.layoutParams = this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before the base class is created.
        val binding = this.binding
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarHelper.setDarkStatusBar(window, false)
        StatusBarHelper.applyStatusBar(true, window, Color.TRANSPARENT)

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { v, insets ->
            applyToolbarInsets(binding, v, insets)
        }

        // Kept only when the intent carried a raw order response, so the analytics event at the
        // end fires for orders alone.
        var createOrderResponse: CreateOrderResponse? = null
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onToolbarScrolled(binding, this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        binding.toolbar.setNavigationOnClickListener {
            performDetailClick(binding, it)
        }

        val contentModel = run {
            val data = intent?.getParcelableExtra<Parcelable>(ARG_DATA) ?: return@run null
            // A ready content model, such as the one built by createBuyBackArgs, is used as is.
            // Order and transfer responses are converted here, and a missing recipient flag counts
            // as false.
            when (data) {
                is PaymentSuccessContentModel -> {
                    data
                }
                is CreateOrderResponse -> {
                    createOrderResponse = data
                    PaymentSuccessContentModel.createFromOrder(this, data)
                }
                is ResponseTransferProcess -> {
                    PaymentSuccessContentModel.createFromTransfer(
                        this,
                        data,
                        intent?.getBooleanExtra(ARG_RECIPIENT, false) ?: false,
                    )
                }
                else -> null
            }
        }
        if (contentModel == null) {
            this.showToast(R.string.general_invalid_data)
            finish()
            return
        }
        val item = contentModel.items?.firstOrNull()

        // The label follows only whether a transaction id is null, while labelFour below always
        // shows the order number.
        binding.valueThree.text = getString(
            if (contentModel.transactionId != null) {
                R.string.trx_transaction_id
            } else {
                R.string.trx_order_id
            }
        )
        binding.labelFour.text = contentModel.orderNumber ?: "-"
        binding.labelFour.setOnClickListener {
            copyTextToClipboard(binding, this, it)
        }
        binding.labelThree.text = contentModel.date ?: "-"

        val status = contentModel.status
        if (!status.isNullOrBlank()) {
            binding.tvStatus.show()
            binding.tvStatus.text = status
            // A case-insensitive match on this phrase selects the pending icon and accent color;
            // any other non-blank status gets the completed icon and jade color.
            if (status.contains("waiting for approval", ignoreCase = true)) {
                binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(this, R.drawable.ic_pending_payment),
                    null,
                    null,
                    null,
                )
                binding.tvStatus.setTextColor(getColorValue(this, R.color.accentColor))
            } else {
                binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(this, R.drawable.ic_completed_payment),
                    null,
                    null,
                    null,
                )
                binding.tvStatus.setTextColor(getColorValue(this, R.color.jadeColor))
            }
        } else {
            binding.tvStatus.hide()
        }

        binding.valueOne.setOnClickListener {
            callSupport(this, it)
        }
        binding.valueTwo.setOnClickListener {
            openChat(this, it)
        }


        // The status block appears only when the first item's type equals the buy-back raw value.
        binding.lytStatus.setVisibilityIf {
            item?.itemType == Item.ItemType.BUYBACK.raw
        }

        val listViewElements = contentModel.items
        // Each item inflates its own row, and rows are appended to rowOne in list order. A null
        // item list adds no rows.
        listViewElements?.forEach { value ->
            val itemView = ListItemImageBinding.inflate(LayoutInflater.from(this))
            // The same pending drawable serves as placeholder and error image, and the circle crop
            // is applied after the center crop.
            Glide.with(itemView.imageView)
                .load(value.image)
                .placeholder(R.drawable.ic_payment_pending) // Placeholder image
                .error(R.drawable.ic_payment_pending) // Error image
                .centerCrop()
                .circleCrop()
                .into(itemView.imageView)

            itemView.valueText.text = value.title

            if (!value.description.isNullOrBlank()) {
                itemView.tvDescription.text = value.description
                itemView.tvDescription.show()
            } else {
                itemView.tvDescription.hide()
            }

            if (!value.subDescription.isNullOrBlank()) {
                itemView.tvSubDescription.text = value.subDescription
                itemView.tvSubDescription.show()
            } else {
                itemView.tvSubDescription.hide()
            }

            // Posted so that centering runs only after this row has been added to rowOne below.
            itemView.tvSubDescription.post {
                centerSingleLineText(itemView)
            }

            binding.rowOne.addView(itemView.root)
        }

        // With a blank payment label, labelOne keeps the text from the layout.
        if (!contentModel.paymentLabel.isNullOrBlank()) {
            binding.labelOne.text = contentModel.paymentLabel
        }

        if (!contentModel.totalPayment.isNullOrBlank()) {
            binding.labelSix.text = contentModel.totalPayment
            binding.lytTotalPayment.show()
        } else {
            binding.lytTotalPayment.hide()
        }

        // The received block needs both a label and a value; if either is blank, the whole block
        // is hidden.
        if (!contentModel.receivedLabel.isNullOrBlank() && !contentModel.receivedValue.isNullOrBlank()) {
            binding.labelTwo.text = contentModel.receivedLabel
            binding.labelSeven.text = contentModel.receivedValue
            binding.lytTotalReceived.show()
        } else {
            binding.lytTotalReceived.hide()
        }

        val voucherCode = contentModel.voucherCode
        val voucherPin = contentModel.voucherId
        // The button appears only when both code and id are non-blank, so the orEmpty calls in
        // openVoucher never take effect from here.
        if (!voucherCode.isNullOrBlank() && !voucherPin.isNullOrBlank()) {
            binding.bOpenVoucher.show()
            binding.bOpenVoucher.setOnClickListener {
                openVoucher(this, contentModel, it)
            }
        } else {
            binding.bOpenVoucher.hide()
        }

        binding.secondaryButton.setOnClickListener {
            openTransactionDetail(contentModel, this, it)
        }


        // Logged once per onCreate, after the screen is filled, so recreating the activity logs
        // the event again.
        createOrderResponse?.let {
            AnalyticsTracker.instance.logEvent(
                "view_order_success",
                AnalyticsTracker.EventBundles.orderBundle(it),
            )
        }
    }

    companion object {

        private const val ARG_DATA = "ARG_DATA"
        private const val ARG_RECIPIENT = "arg-recipient"

        /**
         * Passes the raw response so onCreate converts it and also logs the order analytics event.
         */
        fun createOrderArgs(data: CreateOrderResponse): Bundle = bundleOf(
            ARG_DATA to data
        )

        /**
         * Builds the content model at the call site, so onCreate uses it directly and logs no
         * analytics event.
         */
        fun createBuyBackArgs(
            context: Context,
            brandImage: String?,
            balanceName: String?,
            receivedAmount: Double,
            data: CreateBuyBackResponseV2.CreateBuyBackResponse?,
        ): Bundle = bundleOf(
            ARG_DATA to PaymentSuccessContentModel.createFromBuyBack(
                context,
                brandImage,
                balanceName,
                receivedAmount,
                data,
            )
        )

        /**
         * The recipient flag travels beside the response and is handed to createFromTransfer when
         * the screen opens.
         */
        fun createTransferArgs(
            data: ResponseTransferProcess,
            recipientByPhone: Boolean,
        ): Bundle = bundleOf(
            ARG_DATA to data,
            ARG_RECIPIENT to recipientByPhone,
        )
    }
}
