/*
 * Shows a full-screen dialog with an order's QR code, amount and expiry countdown. newInstance
 * puts the order in the arguments, and setupViews reads it back to fill the views and start an
 * ExpiryTimer. onPause cancels that timer and onResume rebuilds it from the time left. Close,
 * details and cancel paths end in finish, which calls onExit or else dismisses; the new-order
 * click does the same with onNewOrder.
 */
package com.eldarel.wallet.ui.payment

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentQrisBinding
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setDialogStatusBarColor
import com.eldarel.wallet.utils.show
import app.ui2.DateTimeUtils
import app.ui2.PriceFormatter
import com.soywiz.klock.DateFormat

/**
 * Both callbacks are optional. When they are null, as in a dialog that the system recreated, close
 * and new-order clicks close the dialog.
 */
class QrisPaymentFragment2(
    private val onExit: (() -> Unit)? = null,
    private val onNewOrder: ((DialogFragment) -> Unit)? = null,
) : DialogFragment() {

    companion object {
        fun newInstance(
            data: CreateOrderResponse,
            onExit: (() -> Unit)?,
            onNewOrder: ((DialogFragment) -> Unit)?,
        ) = QrisPaymentFragment2(
            onExit,
            onNewOrder
        ).apply {
            // The order travels in the arguments under "data-order", which setupViews and onResume
            // read back; the callbacks live only in the constructor.
            arguments = bundleOf(
                "data-order" to data
            )
        }

        private fun onCloseClick(
            fragment: QrisPaymentFragment2,
            view: View,
        ) = with(fragment) {
            // Dismissing the dialog is left to onExit's owner.
            finish()
        }

        private fun onNewOrderClick(
            fragment: QrisPaymentFragment2,
            view: View,
        ) = with(fragment) {
            // invoke returns Unit, so dismiss runs only when onNewOrder is null.
            onNewOrder?.invoke(this) ?: dismiss()
        }

        private fun onDetailsClick(
            order: CreateOrderResponse,
            fragment: QrisPaymentFragment2,
            view: View,
        ) = with(fragment) {
            // Without an order id nothing opens and the dialog stays.
            val orderId = order.orderId ?: return@with
            startActivity(
                TrxDetailActivity.createOrderIntent(
                    requireContext(),
                    orderId
                )
            )
            finish()
        }

        private fun applyTopInset(
            v: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            // Only the top margin changes, set to the system window top inset, and the consumed
            // insets are returned.
            v.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(
                    leftMargin,
                    insets.systemWindowInsetTop,
                    rightMargin,
                    bottomMargin
                )
            }
            return insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Null until setupViews starts a countdown; onResume uses that to decide whether to restart
     * one.
     */
    private var countDownTimer: CountDownTimer? = null

    internal val binding: FragmentQrisBinding by viewBinding(FragmentQrisBinding::bind)

    fun parseDateMillis(datetime: String?): Long {
        // Null, blank or unparseable text gives 0, which setupViews treats as no expiry and
        // onResume as already expired.
        if (datetime.isNullOrBlank()) return 0L
        return try {
            val date = DateFormat("yyyy-MM-dd HH:mm:ss").tryParse(datetime)
            if (date != null) date.local.unixMillisLong else 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentQrisBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = with(binding) {
        ViewCompat.setOnApplyWindowInsetsListener(menuButton) { v, insets ->
            applyTopInset(v, insets)
        }
        setDialogStatusBarColor(R.color.windowStatusBar)
        menuButton.setOnClickListener {
            onCloseClick(this@QrisPaymentFragment2, it)
        }
        saveButton.setOnClickListener {
            onNewOrderClick(this@QrisPaymentFragment2, it)
        }
        // Hidden first so the expired panel shows only when the expiry check below finds no time
        // left.
        llExpired.hide()
        // Without a parcelled order none of the order views or the details click are set up.
        arguments?.getParcelable<CreateOrderResponse>("data-order")?.let { order ->
            ivQR.loadUrl(order.tokenPayment?.qrUrl)
            backButton.setOnClickListener {
                onDetailsClick(order, this@QrisPaymentFragment2, it)
            }
            // Only the first payment entry is shown; a missing amount formats as 0.0 with the
            // payment's currency as prefix.
            val payment = order.orderPayments?.firstOrNull()
            if (payment != null) {
                titleText.text = PriceFormatter.formatPrice(
                    value = payment.amount ?: 0.0,
                    prefix = payment.currency
                )
            }
            val expireDate = order.tokenPayment?.expiredAt
            if (expireDate != null) {
                val expireMillis = parseDateMillis(expireDate)
                if (expireMillis > 0) {
                    // current time shifted by seven hours to match the expiry timestamp
                    val diff = expireMillis - (System.currentTimeMillis() + 25200000)
                    // Example: expiry 90,000 ms after the shifted now gives diff 90000 and about
                    // 90 one-second ticks; zero or less shows the expired panel at once.
                    if (diff > 0) {
                        // Set now so the text is filled before the timer's first tick.
                        bodyText.text = DateTimeUtils.run { diff.formatDuration() }
                        countDownTimer = createCountDownTimer(diff).also { timer ->
                            timer.start()
                        }
                    } else {
                        llExpired.show()
                        svContent.hide()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenAppTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back presses and outside touches go through finish so onExit hears about them like a
        // close click.
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The field keeps its timer after cancel so onResume can tell a countdown was running.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The countdown restarts from the time left until expiry, not from the full duration.
        val timer = countDownTimer ?: return
        timer.cancel()
        val order = arguments?.getParcelable<CreateOrderResponse>("data-order")
        val diff = parseDateMillis(order?.tokenPayment?.expiredAt) -
            (System.currentTimeMillis() + 25200000)
        if (diff > 0) {
            countDownTimer = createCountDownTimer(diff).also { it.start() }
        } else {
            binding.llExpired.show()
            binding.svContent.hide()
        }
    }

    private fun finish() {
        // invoke returns Unit, so dismiss runs only when onExit is null.
        onExit?.invoke() ?: dismiss()
    }

    private fun createCountDownTimer(millis: Long): CountDownTimer {
        return ExpiryTimer(millis, this)
    }
}
