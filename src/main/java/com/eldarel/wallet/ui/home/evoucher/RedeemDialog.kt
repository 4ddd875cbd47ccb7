/*
 * Shows a confirmation dialog before a voucher is redeemed and runs the caller's onRedeem action
 * only if the user confirms. onCreate inflates the panel, fills the info block from the RedeemType
 * subtype and its flags, then sizes the window to its content over a transparent background. The
 * dialog cannot be cancelled, so it closes only through its two buttons. Both buttons dismiss the
 * dialog, and only the confirm button goes on to call onRedeem.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.PanelBinding
import app.wallet.model2.EVoucherDetail.RedeemType
import app.wallet.model2.EVoucherDetail.RedeemType.ExternalRedeem
import app.wallet.model2.EVoucherDetail.RedeemType.IntegrationRedeem

class RedeemDialog(
    context: Context,
    private val redeemType: RedeemType,
    private val onRedeem: () -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = PanelBinding.inflate(layoutInflater)
        // requestWindowFeature must come before setContentView, because the platform throws once
        // content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        // The info block is only shown when there is a hint for the chosen redeem type
        when (redeemType) {
            is ExternalRedeem -> {
                // Only inStore shows the in-store hint. Only delivery hides the info block. Both
                // flags or neither fall through to the general hint.
                if (redeemType.inStore && !redeemType.isDelivery) {
                    binding.valueText.text = context.getString(R.string.title_wallet_redeem_instore)
                    binding.lytInfo.show()
                } else if (redeemType.isDelivery && !redeemType.inStore) {
                    binding.lytInfo.hide()
                } else {
                    binding.valueText.text = context.getString(R.string.title_wallet_redeem_body)
                    binding.lytInfo.show()
                }
            }
            is IntegrationRedeem -> {
                binding.valueText.text = context.getString(R.string.message_use_coupon)
                binding.lytInfo.show()
            }
            else -> {
                // Any RedeemType other than ExternalRedeem and IntegrationRedeem shows no hint.
                binding.lytInfo.hide()
            }
        }

        val width = WindowManager.LayoutParams.WRAP_CONTENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        // window is nullable, so these calls are skipped if the dialog has no window; WRAP_CONTENT
        // in both directions makes the window fit the inflated layout.
        window?.setLayout(width, height)
        // The transparent drawable replaces the default window background, so only the layout's
        // own background is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and touches outside the dialog do nothing, so the buttons are the only way
        // to close it.
        setCancelable(false)

        // primaryButton is wired to cancel and secondaryButton to confirm.
        binding.primaryButton.setOnClickListener {
            onCancelClick()
        }

        binding.secondaryButton.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // The dialog is dismissed before onRedeem runs, so it is already closing when the callback
        // starts.
        dismiss()
        onRedeem()
    }
}
