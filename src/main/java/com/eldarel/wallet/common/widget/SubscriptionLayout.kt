/*
 * Renders a subscription card from a CardDetail.CardSubscription, hiding the whole card when none
 * is given. bindSubscription derives the active flag, recurring flag and end date, then drives the
 * status pill, accent color, price line and billing line from them. Taps on the card or its button
 * both go to one handler that forwards to the Listener registered through setListener.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.ui.binding2.SubscriptionCardBinding
import app.ui2.DateTimeUtils
import app.ui2.parseColorOrDefault
import app.ui2.toDateSimpleFormat
import java.util.Calendar

class SubscriptionLayout(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private val binding: SubscriptionCardBinding =
        SubscriptionCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Declared before init so it is already set when initialize attaches it; the listener is
     * looked up at tap time, so setListener may come after construction, and with no listener taps
     * do nothing.
     */
    private val clickHandler = View.OnClickListener {
        listener?.onSubscriptionChanged()
    }

    init {
        initialize()
    }

    private fun initialize() {

        setOnClickListener(clickHandler)
        binding.actionButton.setOnClickListener(clickHandler)
    }

    private fun updateStatus(active: Boolean, status: String?) {
        binding.statusLayout.setActive(active)
        binding.actionButton.setText(
            if (active) {
                R.string.action_your_subscription
            } else {
                // Only the exact status "expired" offers renewal; any other inactive status,
                // including null, offers a new subscription.
                if (status.equals("expired")) R.string.action_renew_now
                else R.string.action_subscribe
            }
        )
    }

    private fun tintButton(color: Int): MaterialButton {
        // One color tints both the card body background and the button text.
        binding.bodyLayout.setBackgroundColor(color)
        return binding.actionButton.apply {
            setTextColor(color)
        }
    }

    private fun setInfo(info: String?) {
        binding.firstText.text = info
    }

    private fun setBillingInfo(billingInfo: String?) {
        binding.secondText.setText(billingInfo)
    }

    fun bindSubscription(ctx: Context, subscription: CardDetail.CardSubscription?) {
        subscription?.let { subInfo ->
            visibility = VISIBLE
            val isActive = subInfo.isActive()

            val subData = subInfo.payment
            val isRecurring = subData?.isRecurring ?: false
            updateStatus(isActive, subInfo.status)

            tintButton(
                if (isActive) {
                    // Uses the program's theme color when it parses, falling back to the success
                    // color otherwise; inactive cards use a fixed color resource read through ctx.
                    subInfo.subscriptionProgram?.themeColor.parseColorOrDefault {
                        ContextCompat.getColor(context, R.color.success_500)
                    }
                }
                else ContextCompat.getColor(ctx, 2131099819)
            )

            setInfo(
                if (isActive) subInfo.subscriptionProgram?.salePriceTag
                else context.resources.getString(R.string.active_subscription_pay_denotation)
            )

            val dateTimeMills = DateTimeUtils.parseToMillis(
                subInfo.endAt
            )

            val c = Calendar.getInstance()
            c.timeInMillis = dateTimeMills

            // Active recurring plans show endAt formatted by toDateSimpleFormat, active one-time
            // plans show the Calendar built from the parsed millis, and inactive plans show a
            // fixed prompt without the date.
            setBillingInfo(
                if (isActive) String.format(
                    resources.getString(
                        if (isRecurring) R.string.active_subscription_status_until_recurring
                        else R.string.label_end_on_date
                    ),
                    if (isRecurring) subInfo.endAt?.toDateSimpleFormat() else DateTimeUtils.formatCalendarDate(c)
                ) else context.resources.getString(R.string.label_subscription_save_more)
            )
        } ?: run {
            visibility = GONE
        }
    }

    interface Listener {
        fun onSubscriptionChanged()
    }
}
