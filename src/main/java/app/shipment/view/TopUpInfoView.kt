/*
 * Shows a top-up's amount and points earned as two groups, each visible only when its value is
 * positive, with a divider only when both are shown. Values are formatted by the price formatter
 * using each part's point and stamp flags. Only setTopUpInfo is public; it runs both helpers and
 * then sets the divider.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding2.GroupedTextBinding2
import app.ui2.PriceFormatter
import app.wallet.model2.TransactionDetail

class TopUpInfoView(context: Context) : ConstraintLayout(context) {

    private val binding: GroupedTextBinding2 =
        GroupedTextBinding2.inflate(LayoutInflater.from(context), this, true)

    private fun setAmount(data: TransactionDetail.Amount?) = with(binding) {
        when {
            (data?.amount ?: 0.0) > 0 -> {
                groupTwo.visibility = View.VISIBLE
                value1.text = PriceFormatter.formatWithRounding(
                    isPointProgram = data?.isPoint ?: false,
                    isStamps = data?.isStamps ?: false,
                    price = data?.amount ?: 0.0,
                    null,
                    null
                )
            }

            else -> {
                groupTwo.visibility = View.GONE
            }
        }
    }

    private fun setPointEarned(data: TransactionDetail.PointEarned?) = with(binding) {
        // Same rule for group one: null data gives 0.0, which hides it.
        val pointEarned = data?.amount ?: 0.0
        when {
            pointEarned > 0 -> {
                groupOne.visibility = View.VISIBLE
                value2.text = PriceFormatter.formatWithRounding(
                    isPointProgram = data?.isPoint ?: false,
                    isStamps = data?.isStamps ?: false,
                    price = pointEarned,
                    null,
                    null
                )
            }

            else -> {
                groupOne.visibility = View.GONE
            }
        }
    }

    fun setTopUpInfo(data: TransactionDetail.AmountInfo) = with(binding) {
        setAmount(data = data.amount)
        setPointEarned(data = data.pointEarned)

        val amount = data.amount?.amount ?: 0.0
        val pointEarned = data.pointEarned?.amount ?: 0.0

        // Repeats the positive checks of both helpers; for example amount 10.0 with points 0.0
        // shows group two but no divider.
        divider.isVisible = amount > 0 && pointEarned > 0
    }

}
