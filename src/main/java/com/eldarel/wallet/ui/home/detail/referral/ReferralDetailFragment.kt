/*
 * Shows one referral program: it reads a Referral and two optional PrivilegeDetail values from the
 * fragment arguments, hands them to a ReferralViewModel built through a Hilt creation callback,
 * and renders that model's flows. The referralState flow fills the card: logo, name, expiry,
 * copyable link, description sheet, share buttons, navigation and an embedded phone-input child
 * fragment. The referralCount flow fills the summary counters and their loading view, and the
 * cardDetail flow logs one analytics event. Three of the four share handlers send text to one
 * fixed app package and show a missing-app dialog if it is absent; the fourth opens a chooser. The
 * keys written by buildArgs must match the keys read in the viewModel producer.
 */
package com.eldarel.wallet.ui.home.detail.referral

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import app.datasource.flow.collectIn
import app.format.CountFormatter
import app.referral.phone.PhoneInputFragment
import app.ui2.AnalyticsTracker
import app.ui2.showAppMissingDialogFragment
import app.ui2.showStateForFragment
import app.ui2.toDateSimpleFormat
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.RequestState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentPerksReferralBinding
import com.eldarel.wallet.ui.common.voucher.WebContentBottomSheet
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

class ReferralDetailFragment : ReferralDetailFragmentBase(R.layout.fragment_perks_referral) {

    /**
     * The arguments are copied into a new bundle with an "arg_" prefix for the factory. The
     * referral is required, so the !! throws if buildArgs was not used, while link and SMS may be
     * null.
     */
    private val viewModel: ReferralViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<ReferralViewModel.Factory> {
                val args = bundleOf(
                    "arg_referral" to requireArguments().getParcelable<Parcelable>("referral")!!,
                    "arg_referral_link" to requireArguments().getParcelable<Parcelable>("referral_link"),
                    "arg_referral_sms" to requireArguments().getParcelable<Parcelable>("referral_sms"),
                )
                it.create(args)
            }
        }
    )
    /**
     * Built lazily from viewModel.referral on the first share click, then reused by every share
     * handler. Each handler copies it with Bundle(logArgs) before adding "channel", so the shared
     * bundle itself is never changed.
     */
    private val args by lazy { AnalyticsTracker.EventBundles.referralBundle(viewModel.referral) }
    private val binding by viewBinding(FragmentPerksReferralBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
                // pad the top layout so the view can be drawn below status bar
                v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
                // Returns the insets with the system window part marked as consumed after the
                // toolbar has used it as top padding.
                insets.consumeSystemWindowInsets()
            }

            backImage.setOnClickListener {
                activity?.onBackPressed()
            }

            swipeRefresh.setOnRefreshListener {
                viewModel.refresh()
            }

            tvMore.setOnClickListener {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }

            viewModel.referralState.collectIn(viewLifecycleOwner.lifecycleScope) {
                // A null state is skipped entirely, so the refresh spinner and the current content
                // stay as they are.
                if (it == null) return@collectIn
                // Only Loading keeps the spinner going; Error and Success both stop it, including
                // a refresh started by pull-to-refresh.
                swipeRefresh.isRefreshing = it is RequestState.Loading
                if (it is RequestState.Error) {
                    showStateForFragment(it.error)
                } else if (it is RequestState.Success) {
                    // A Success without data leaves the views from the previous emission
                    // untouched.
                    val data = it.data ?: return@collectIn

                    //image data
                    val image = data.image
                    // Null, empty or whitespace-only URLs fall back to the bundled placeholder
                    // drawable.
                    if (!image.isNullOrBlank()) {
                        Glide.with(this@ReferralDetailFragment).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(logoImage)
                    } else {
                        Glide.with(this@ReferralDetailFragment).load(R.drawable.ic_card_none).diskCacheStrategy(DiskCacheStrategy.ALL).into(logoImage)
                    }

                    labelText.text = data.programName

                    // expired date
                    val expiredDate = data.expiredDate?.let { date ->
                        date.toDateSimpleFormat()
                    }
                    if (expiredDate != null) {
                        tvExpiredDate.show()
                        // The resource text and the formatted date are joined by one space, so a
                        // resource "Valid until" and a date string D give "Valid until D".
                        tvExpiredDate.text = String.format(resources.getString(R.string.expired_text_format) + " %s", expiredDate)
                    } else {
                        tvExpiredDate.hide()
                    }

                    // Link data
                    val link = data.referralLink
                    if (!link.isNullOrBlank()) {
                        llReferralLink.show()
                        dashedSMS.show()
                        balanceText.text = link
                        // Tapping the header copies the link as plain text, using the link as both
                        // clip label and content, and then confirms with a toast.
                        headerLayout.setOnClickListener {
                            val myClipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                            val clip = ClipData.newPlainText(link, link)
                            myClipboard?.setPrimaryClip(clip)
                            showToast(R.string.toast_message_copied)
                        }
                    } else {
                        llReferralLink.hide()
                        dashedSMS.hide()
                    }

                    // description data
                    val description = data.description
                    // A blank description hides the button, so the bottom sheet can only open with
                    // real content.
                    if (!description.isNullOrBlank()) {
                        btnDescription.show()
                        btnDescription.setOnClickListener {
                            val desc = WebContentBottomSheet.newArguments(description, resources.getString(R.string.menu_bottom_nav_referral))
                            val bottomSheet = WebContentBottomSheet().apply { arguments = desc }
                            bottomSheet.show(childFragmentManager, "description")
                        }
                    } else {
                        btnDescription.hide()
                    }

                    // The share handlers take the Referral from this emission, so a later Success
                    // rebinds them to newer data.
                    helpImage.setOnClickListener {
                        shareWhatsapp(data)
                    }

                    closeImage.setOnClickListener {
                        shareFacebook(data)
                    }

                    infoImage.setOnClickListener {
                        shareLine(data)
                    }

                    shareImage.setOnClickListener {
                        shareMore(data)
                    }

                    btnHowItWorks.setOnClickListener {
                        // Both navigation targets receive the same Referral under the key
                        // "referral_model".
                        navigate(R.id.action_global_referral, bundleOf("referral_model" to data))
                    }

                    primaryButton.setOnClickListener {
                        navigate(R.id.action_global_referral_history, bundleOf("referral_model" to data))
                    }

                    // Posting waits until the new content is laid out, so that canScrollVertically
                    // reflects the current height rather than the previous one.
                    scrollView.post {
                        // without scrollable content both cards stay, otherwise they hide once scrolled down
                        if (!scrollView.canScrollVertically(1) && !scrollView.canScrollVertically(-1)) {
                            btnHowItWorks.show()
                            tvMore.hide()
                        } else {
                            tvMore.show()
                            btnHowItWorks.show()
                            // The listener is set again on each scrollable Success, replacing the
                            // old one. The threshold is strict: at scrollY 99 both views show, and
                            // at 100 both hide.
                            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                                tvMore.isVisible = scrollY < 100
                                btnHowItWorks.isVisible = scrollY < 100
                            })
                        }
                    }

                    // Without SMS data the whole SMS section is hidden and no phone-input fragment
                    // is created.
                    if (data.sms != null) {
                        llReferralSMS.show()
                        val tag = PhoneInputFragment::class.simpleName
                        var inputFragment = childFragmentManager.findFragmentByTag(tag)
                        // Looking the fragment up by tag first stops repeated emissions or
                        // recreated views from stacking a second PhoneInputFragment into the same
                        // container.
                        if (inputFragment == null || !inputFragment.isAdded) {
                            inputFragment = PhoneInputFragment.newInstance(data)
                            val childTransaction = childFragmentManager.beginTransaction()
                            childTransaction
                                .setCustomAnimations(R.anim.nav_default_enter_anim, 0, 0, 0)
                                .add(llReferralSMS.id, inputFragment, tag)
                                .commit()
                        }
                        // keep at most the first three children
                        while (llReferralSMS.childCount > 3) {
                            // Children are removed from the end, so a container with 5 children
                            // loses index 4 and then index 3, leaving indices 0 to 2.
                            val lastChildIndex = llReferralSMS.childCount - 1
                            llReferralSMS.removeViewAt(lastChildIndex)
                        }
                    } else {
                        llReferralSMS.hide()
                    }
                }
            }

            // Only Loading shows the spinner and hides the numbers. Success and any other state
            // show the button and the numbers, and only Success writes new values.
            viewModel.referralCount.collectIn(viewLifecycleOwner.lifecycleScope) {
                if (it is RequestState.Success) {
                    val value = it.data
                    // CountFormatter turns the raw pending, registered and purchase counts into
                    // display strings before they reach the number views.
                    lytReferralSummary.ntPending.setNumber(CountFormatter.format(value.pending))
                    lytReferralSummary.ntRegistered.setNumber(CountFormatter.format(value.register))
                    lytReferralSummary.ntPurchase.setNumber(CountFormatter.format(value.purchase))
                }
                if (it is RequestState.Loading) {
                    lytReferralSummary.loadingView.showLoading()
                    lytReferralSummary.ntPending.tvNumber.invisible()
                    lytReferralSummary.ntRegistered.tvNumber.invisible()
                    lytReferralSummary.ntPurchase.tvNumber.invisible()
                } else {
                    lytReferralSummary.loadingView.showButton()
                    lytReferralSummary.ntPending.tvNumber.show()
                    lytReferralSummary.ntRegistered.tvNumber.show()
                    lytReferralSummary.ntPurchase.tvNumber.show()
                }
            }

            // Requests a fresh inset dispatch now that the toolbar listener exists, so the padding
            // is applied without waiting for a later layout change.
            ViewCompat.requestApplyInsets(view)

            // filterNotNull waits for the first real card, and take(1) then ends collection, so
            // "view_referral" is logged once per collector. It runs in the fragment's scope rather
            // than the view's, so it is not cancelled when the view is destroyed.
            viewModel.cardDetail.filterNotNull().take(1).collectIn(lifecycleScope) { cardDetail ->
                // tracker log
                val logArgs = AnalyticsTracker.EventBundles.cardBundle(cardDetail)
                AnalyticsTracker.getInstance().logEvent("view_referral", logArgs)
            }
        }
    }

    override fun onStart() {
        // Because this runs on every onStart, the view event is logged again each time the screen
        // returns to the foreground, not just once per fragment.
        super.onStart()

        // tracker view event
        AnalyticsTracker.getInstance().logViewEvent("Referral Perks")
    }

    private fun shareFacebook(referral: Referral?) {
        // A null referral returns before logging, so no analytics are recorded for a share that
        // cannot happen.
        referral ?: return
        val logArgs = args
        AnalyticsTracker.getInstance().logEvent("refer_facebook", logArgs)

        val logArgsGroup = Bundle(logArgs).apply {
            putString("channel", "facebook")
        }
        // Each channel logs two events: a channel-specific one such as "refer_facebook", and the
        // shared "click_referral_sharing" with a channel parameter that lets the channels be
        // compared.
        AnalyticsTracker.getInstance().logEvent("click_referral_sharing", logArgsGroup)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, referral.referralCaption)
            type = "text/plain"
            setPackage("com.facebook.katana")
        }
        // When no installed app handles the targeted intent, the user gets a dialog naming the app
        // and its package instead of a crash.
        try { startActivity(shareIntent) } catch (e: ActivityNotFoundException) {
            showAppMissingDialogFragment("Facebook", "com.facebook.katana")
        }
    }

    private fun shareMore(referral: Referral?) {
        // This handler also stops when the caption is null, while the targeted handlers still send
        // the intent with whatever caption there is.
        if (referral?.referralCaption == null) return
        val logArgs = args
        AnalyticsTracker.getInstance().logEvent("refer_more", logArgs)

        val logArgsGroup = Bundle(logArgs).apply {
            putString("channel", "more")
        }
        AnalyticsTracker.getInstance().logEvent("click_referral_sharing", logArgsGroup)

        val text = referral.referralCaption
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, text)
        // The system chooser lists every app that accepts text/plain, so no package-specific
        // fallback is needed here.
        startActivity(Intent.createChooser(share, getString(R.string.share_using)))
    }

    private fun shareLine(referral: Referral?) {
        referral ?: return

        val logArgs = args
        AnalyticsTracker.getInstance().logEvent("refer_line", logArgs)

        val logArgsGroup = Bundle(logArgs).apply {
            putString("channel", "line")
        }
        AnalyticsTracker.getInstance().logEvent("click_referral_sharing", logArgsGroup)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, referral.referralCaption)
            type = "text/plain"
            setPackage("jp.naver.line.android")
        }
        // Same fallback as Facebook, this time naming the LINE package.
        try { startActivity(shareIntent) } catch (e: ActivityNotFoundException) {
            showAppMissingDialogFragment("Line", "jp.naver.line.android")
        }
    }

    private fun shareWhatsapp(referral: Referral?) {
        referral ?: return

        val logArgs = args
        AnalyticsTracker.getInstance().logEvent("refer_whatsapp", logArgs)

        val logArgsGroup = Bundle(logArgs).apply {
           putString("channel", "whatsapp")
        }
        AnalyticsTracker.getInstance().logEvent("click_referral_sharing", logArgsGroup)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            setPackage("com.whatsapp")
            putExtra(Intent.EXTRA_TEXT, referral.referralCaption)
        }
        // If WhatsApp is not installed, the missing-app dialog shows it by name and package.
        try { startActivity(shareIntent) } catch (e: ActivityNotFoundException) {
            showAppMissingDialogFragment("Whatsapp", "com.whatsapp")
        }
    }

    companion object {
        /**
         * The phone detail is stored under "referral_sms", which the viewModel producer reads
         * back. Both detail arguments default to null, and the producer accepts null for them.
         */
        fun buildArgs(referral: Referral, referralLink: PrivilegeDetail? = null, referralPhone: PrivilegeDetail? = null): Bundle =
            bundleOf("referral" to referral, "referral_link" to referralLink, "referral_sms" to referralPhone)
    }
}
