/*
 * Shows one referral history entry as a three-step progress view: entry created, friend referred,
 * and commission received. onViewCreated reads the parcelable entry from the arguments and fills
 * the contact header. It then calls the step binders in order. Each binder lights its step dot
 * only when its data is present, and the later two dim their rows when it is not. A status of
 * "Failed" swaps the referred block for the failed block, whatever the steps showed.
 */
package com.eldarel.wallet.ui.home.detail.referral.history

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.eldarel.common.model.network.response.ReferralHistoryResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.FragmentReferralHistoryDetailBinding
import app.ui2.DateTimeUtils
import app.ui2.DisplayHelper
import by.kirich1409.viewbindingdelegate.viewBinding
class ReferralHistoryDetailFragment : BaseFragment(R.layout.fragment_referral_history_detail) {

    private val binding by viewBinding(FragmentReferralHistoryDetailBinding::bind)

    /**
     * Read lazily on first use, so the "args-reward-name" argument must be in place before
     * bindReferredName runs.
     */
    private val rewardName by lazy {
        arguments?.getString("args-reward-name") ?: ""
    }

    /**
     * Lazy, and requireActivity throws when the fragment is detached; it is first read inside
     * onViewCreated, while the fragment is attached.
     */
    private val appName by lazy {
        (requireActivity().application as TadaApp).appName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            view.initToolbar(R.string.referral_history_detail_title)

            // If the entry is missing, the fragment shows a toast and navigates back. There is no
            // return after that, so the item?.let below is what skips every binder.
            val item = arguments?.getParcelable<ReferralHistoryResponse>("args-detail")
            if (item == null) {
                showToast(R.string.freebies_history_empty)
                onBackPressed()
            }

            item?.let {
                txtWalletNo.text = DisplayHelper.getReferralContact(it, appName)

                bindAmountText(it)
                bindReferredName(it)
                bindCommission(it)
                showFailedState(it)
            }
        }
    }

    /**
     * txtAmount receives the formatted creation date, not an amount. Step 1 is lit whenever an
     * entry exists.
     */
    private fun bindAmountText(item: ReferralHistoryResponse) {
        with(binding) {
            val context = root.context
            txtAmount.text = DateTimeUtils.formatDateTime(context, item.createdAt)
            setStepIcon(1)
        }
    }

    /**
     * context?.let skips all binding if the fragment has no context.
     */
    private fun bindReferredName(item: ReferralHistoryResponse) = with(binding) {
        context?.let { ctx ->
            val referred = item.referredAt
            // A null or blank referredAt dims the row to 20% opacity and leaves the step 2 dot
            // unchanged.
            if (referred.isNullOrBlank()) {
                txtInviteContact.alpha = 0.2f
                txtInviteContactLabel.alpha = 0.2f

            } else {
                txtInviteContact.alpha = 1f
                txtInviteContactLabel.alpha = 1f
                val referrer = DisplayHelper.getReferralContact(item, appName) ?: ""

                // referrer and rewardName fill the placeholders of R.string.yeay_name_is_now, in
                // that order.
                val desc = String.format(
                    getString(R.string.yeay_name_is_now),
                    referrer,
                    rewardName
                )

                // The SPANNABLE buffer type is what makes the cast to Spannable below valid.
                txtInviteDesc.setText(desc, TextView.BufferType.SPANNABLE)
                txtInviteDate.text = DateTimeUtils.formatDateTime(ctx, item.referredAt)

                // Bold the referrer and the reward name inside the description
                (txtInviteDesc.text as Spannable).apply {
                    // indexOf gives the first occurrence. For example, a referrer "Bob" found at
                    // index 5 is bolded over 5 until 8. INCLUSIVE_EXCLUSIVE means text inserted at
                    // the start is bolded and text inserted at the end is not.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        desc.indexOf(referrer),
                        desc.indexOf(referrer) + referrer.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        desc.indexOf(rewardName),
                        desc.indexOf(rewardName) + rewardName.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                setStepIcon(2)
            }
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing. Unlike the referred step, a
     * whitespace-only commissionAt counts as present here.
     */
    private fun bindCommission(item: ReferralHistoryResponse) = with(binding) {
        context?.let { ctx ->
            if (TextUtils.isEmpty(item.commissionAt)) {
                txtStatus.alpha = 0.2f
                txtStatusLabel.alpha = 0.2f
            } else {
                txtStatus.alpha = 1f
                txtStatusLabel.alpha = 1f
                // The description comes only from string resources, not from any field of the
                // entry.
                txtStatusDesc.text =
                    String.format(getString(R.string.you_have_received_a_commission), getString(R.string.referral_commission))
                txtStatusDate.text = DateTimeUtils.formatDateTime(ctx, item.commissionAt)

                setStepIcon(3)
            }
        }
    }

    private fun showFailedState(item: ReferralHistoryResponse) {
        with(binding) {
            // The match ignores case, so "FAILED" also hits. There is no else branch, so otherwise
            // both blocks keep their layout visibility.
            if (item.status.equals("Failed", true)) {
                llReferred.hide()
                llReferFailed.show()
            }
        }
    }

    /**
     * Step numbers other than 1 to 3 do nothing. Dots are only ever switched to white, never
     * reset.
     */
    private fun setStepIcon(step: Int) {
        with(binding) {
            when (step) {
                1 -> imgStep1.setImageResource(R.drawable.ic_dot_white)
                2 -> imgStep2.setImageResource(R.drawable.ic_dot_white)
                3 -> imgStep3.setImageResource(R.drawable.ic_dot_white)
            }
        }
    }

    companion object
}
