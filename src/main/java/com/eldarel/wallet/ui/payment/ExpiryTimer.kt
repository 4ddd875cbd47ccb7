/*
 * Counts down each second for QrisPaymentFragment2, writing the remaining time into its body text
 * and swapping to the expired panel when time runs out.
 */
package com.eldarel.wallet.ui.payment

import android.os.CountDownTimer
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.DateTimeUtils

class ExpiryTimer(
    millis: Long,
    private val fragment: QrisPaymentFragment2
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        fragment.binding.llExpired.show()
        fragment.binding.svContent.hide()
    }

    override fun onTick(value: Long) {
        // A failing tick is only printed.
        try {
            val expireText = DateTimeUtils.run { value.formatDuration() }
            fragment.binding.bodyText.text = expireText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
