/*
 * Fills a row of text views with subscription pricing: a price, a real price shown struck through,
 * a profit and a program name. Price, real price and profit are hidden when null or blank. For
 * both price strings, the part before the first slash is passed to TextFormatter.highlightBoldText
 * as the part to emphasize.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui2.TextFormatter
import app.ui.binding2.RowTextBinding

class HeaderSubscriptionInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding = RowTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPrice(price: String?) {
        price?.let {
            // With no slash, split returns the whole string, so "10" highlights all of it while
            // "10/month" highlights "10".
            val boldedPrice = TextFormatter.highlightBoldText(it, it.split("/")[0])

            with(binding) {
                valueView.text = boldedPrice
            }
        }

        // A null price leaves the earlier text in place, but this visibility check hides it.
        with(binding) {
            valueView.visibility = if (price.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    fun setProfit(profit: String?) {
        with(binding) {
            // Assigning text before visibility means a blank value still clears the text as it is
            // hidden.
            titleView.text = profit
            titleView.visibility = if (profit.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Unlike the other setters, this one leaves visibility alone, so a null name only empties the
     * text.
     */
    fun setProgramName(programName: String?) {
        with(binding) {
            subtitleView.text = programName
        }
    }

    fun setRealPrice(realPrice: String?) { // Strikethrough
        with(binding) {
            // The strike-through flag is OR-ed in on every call and never cleared, so the badge
            // stays struck through even after a null value hides it.
            badgeView.paintFlags = badgeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        realPrice?.let {
            val boldedRealPrice =
                TextFormatter.highlightBoldText(
                    it,
                    it.split("/")[0]
                )

            with(binding) {
                badgeView.text = boldedRealPrice
            }
        }

        with(binding) {
            badgeView.visibility = if (realPrice.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
}
