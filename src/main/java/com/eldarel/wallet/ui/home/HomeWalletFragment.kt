/*
 * Runs the wallet home screen. It shows a pager of wallet cards and a toolbar whose badges, avatar
 * and banner follow the shared WalletListViewModel. It also offers a multi-select mode for hiding
 * or removing cards, plays an icon pulse while wallets refresh, and routes deep-link strings to
 * card, transaction, perk, mission and voucher screens. onCreateView binds the layout and
 * registers every view observer; onViewCreated then acts on a pending force-refresh flag and any
 * "deep_link" argument; onResume drives the one-off prompts. The app's shared preferences carry
 * the force-refresh flag and the prompt counters between launches, and the fragment's arguments
 * hold a deep link until handleDeepLink removes it.
 */
package com.eldarel.wallet.ui.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.merchant.api.Outcome
import cardlist.CardPagerAdapter
import cardlist.WalletCardListFragment
import cardstore.CardPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldarel.common.model.network.response.UnreadNotificationResponse
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ToggleFlag
import com.eldarel.wallet.common.widget.BannerView
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.ui.notification.NotificationViewModel
import com.eldarel.wallet.ui.pre_registration.PreRegistrationActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.openAppInPlayStore
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import app.rating.RatingScores
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.MainScreenBinding
import app.deeplink.DeeplinkParser
import app.dialog.ConfirmationDialogFragment
import app.dialog.MessageDialog
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.DeepLinkFactory
import app.ui2.EventBus
import app.ui2.showStateForFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push.NotificationBroadcast
import ui.rating.RatingAppFragment
import app.settings.PrefKey
import app.wallet.model2.RequestState
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage

@AndroidEntryPoint
class HomeWalletFragment : HomeHiltFragment(R.layout.main_screen), ToggleFlag {
    /**
     * Scoped to the host activity, so selection, refresh state and counts survive this fragment's
     * view being recreated and are shared with any fragment of the same activity that requests
     * WalletListViewModel.
     */
    private val viewModel: WalletListViewModel by activityViewModels()
    /**
     * lateinit: onResume reads it, so it must be assigned before the fragment first resumes or
     * that read throws UninitializedPropertyAccessException.
     */
    lateinit var notificationVM: NotificationViewModel
    /**
     * The top-level AnimatorSet of the pulse now running, kept so onPause, the refreshing observer
     * and the next run can cancel it; resetPulseState sets it back to null.
     */
    private var animator: Animator? = null

    /** Whether a referral dialog is open; a new one waits until it is closed. */
    private var referralShowing = false

    /**
     * Created when the fragment is constructed, not with its view, so it lives across view
     * recreations until onDestroy disposes it; each NotificationBroadcast event runs
     * refreshWallets on the main thread through the fragment's lifecycleScope.
     */
    private val busSubscription = EventBus.eventsOfType(NotificationBroadcast::class.java)
        .subscribe {
            lifecycleScope.launch(Dispatchers.Main) {
                refreshWallets()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the superclass returns no view; MainScreenBinding.bind expects the
        // main_screen layout given to the superclass constructor.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)!!
        val binding = MainScreenBinding.bind(contentView)
        // Toolbar first, then click handlers and the selection and refresh observers, then the
        // badge, banner and referral observers; every observer uses viewLifecycleOwner, so it
        // stops when this view is destroyed.
        setupToolbar(binding)
        setupViews(binding)
        observeViewModel(binding)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in the fragment's lifecycleScope rather than the view's, so it stays active
        // for the fragment's whole life; every true value opens PreRegistrationActivity again, and
        // false is ignored.
        viewModel.canShowAddCard.collectIn(lifecycleScope) { canShow ->
            if (canShow) {
                startActivity(Intent(requireContext(), PreRegistrationActivity::class.java))
            }
        }
    }

    private fun openCardDetail(
        cardNumber: String,
        walletId: String? = null,
        isDeepLink: Boolean = false
    ) {
        // Forwards whatever "deep_link" sits in this fragment's arguments at call time, so the
        // launch link from onViewCreated, or a Tab link stashed by handleDeepLink, reaches card
        // detail; once handleDeepLink has removed it, null is forwarded.
        val bundle = CardDetailActivity.createArguments(
            cardNumber = cardNumber,
            walletId
        )
        bundle.putString("deep_link", arguments?.getString("deep_link"))
        bundle.putBoolean("is_deep_link", isDeepLink)
        navigate(R.id.to_detailCardFragment, bundle)
    }

    private fun openVoucher(number: String, mId: String, isDeepLink: Boolean) {
        // "Push Notification" is the source label handed to the voucher screen, the same one
        // openPerkDetail passes.
        navigate(
            R.id.to_voucher,
            VoucherActivity.requestBundle(number, mId, isDeepLink, "Push Notification")
        )
    }

    private fun openTrxDetail(id: String, isDeepLink: Boolean) {
        // Uses the order-number intent; while the fragment has no activity nothing opens.
        activity?.let {
            val intent = TrxDetailActivity.createOrderIntent(it, id)
            intent.putExtra("is_deep_link", isDeepLink)
            startActivity(intent)
        }
    }

    private fun openPerkDetail(
        perkId: String? = null,
        cardId: String? = null,
        isDeepLink: Boolean = false,
        perkIdV1: Int? = null,
        cardIdV1: Int? = null
    ) {
        // PerkTarget links supply only the Int ids and leave perkId null, which orEmpty turns into
        // an empty string; PerkQuery links supply the String ids instead.
        navigate(
            R.id.to_benefitDetail, PerkDetailActivity.buildArguments(
                perkId.orEmpty(),
                cardId,
                isDeepLink,
                "Push Notification",
                perkIdV1 = perkIdV1,
                cardIdV1 = cardIdV1
            )
        )
    }

    private fun openTrxDetailFromId(id: String, isDeepLink: Boolean) {
        // Same as openTrxDetail but keyed by a transaction id string; the false passed to
        // createTransactionIntent is not the deep-link flag, which travels in the "is_deep_link"
        // extra.
        activity?.let {
            val intent = TrxDetailActivity.createTransactionIntent(it, id, false)
            intent.putExtra("is_deep_link", isDeepLink)
            startActivity(intent)
        }
    }

    private fun openTrxDetailFromLongId(id: Long, isDeepLink: Boolean) {
        // Long-id variant, reached from TransactionTarget links; string-id query links use
        // openTrxDetailFromId.
        activity?.let {
            val intent = TrxDetailActivity.createTransactionIntentV1(it, id, false)
            intent.putExtra("is_deep_link", isDeepLink)
            startActivity(intent)
        }
    }

    private fun showRatingDialog() {
        // Only a rating of 5 sends the user to the store listing; lower ratings trigger nothing
        // here.
        RatingAppFragment.create { rating ->
            if (rating >= 5f) {
                openAppInPlayStore()
            }
        }.show(childFragmentManager, "")
    }

    /**
     * Counts resumes in the RATE_APP preference and shows the rating dialog when the new count
     * equals a RatingScores threshold. With thresholds 3, 10 and 20, the third, tenth and
     * twentieth resumes show it. From the 21st resume on, the count exceeds the last threshold and
     * is no longer written, so it stays at 20 and the prompt never returns. This relies on the
     * last score being the largest.
     */
    private fun checkRateAppPrompt() {
        val app = activity?.application as TadaApp
        val prefs = app.sharedPref
        val reviewCount = prefs.getInt(PrefKey.RATE_APP.toString(), 0)
        val newReviewCount = reviewCount + 1
        val reviewThresholds = RatingScores.scores.map { it.toInt() }
        if (newReviewCount <= reviewThresholds.last()) {
            if (newReviewCount in reviewThresholds) {
                showRatingDialog()
            }
            prefs.edit {
                putInt(PrefKey.RATE_APP.toString(), newReviewCount)
            }
        }
    }

    /**
     * Runs from onViewCreated; refreshWallets clears the flag, so each time other code sets it,
     * the next view creation refreshes exactly once.
     */
    private fun checkForceRefresh() {
        val app = requireActivity().application as TadaApp
        val prefs = app.sharedPref
        val forceRefresh = prefs.getBoolean(PrefKey.FORCE_REFRESH.toString(), false)
        if (forceRefresh) {
            refreshWallets()
        }
    }

    /**
     * Returns the icons to their resting pose: iconTop at full size, iconRight and iconStar at
     * 0.75 and fully transparent. The animator field is cleared even when the fragment is not
     * visible, so a later cancel never targets a finished set; the view properties are only reset
     * while visible.
     */
    private fun resetPulseState(binding: MainScreenBinding) {
        animator = null
        if (!isVisible) {
            return
        }

        binding.iconTop.scaleX = 1f
        binding.iconTop.scaleY = 1f

        binding.iconRight.scaleX = 0.75F
        binding.iconRight.scaleY = 0.75F
        binding.iconRight.alpha = 0F

        binding.iconStar.scaleX = 0.75F
        binding.iconStar.scaleY = 0.75F
        binding.iconStar.alpha = 0F
    }

    private fun setActionsVisible(binding: MainScreenBinding, isVisible: Boolean) {
        // The parameter shadows Fragment.isVisible here; only cardView, which holds the actions
        // hidden in selection mode, is toggled.
        if (isVisible) binding.cardView.show() else binding.cardView.hide()
    }

    /**
     * Plays one pulse of 1800 ms (200 + 200 + 600 + 600 + 200) and chains itself. loopCounter
     * starts at 1 from the refreshing observer, and a run that ends normally starts the next one
     * with loopCounter + 1 while the counter is below 3, so at most three runs follow one start.
     */
    private fun runPulseAnimation(binding: MainScreenBinding, loopCounter: Int) {
        // Cancelling the previous set first keeps two sets from driving the same views; that set's
        // listener marks itself cancelled, so it schedules no further run.
        animator?.cancel()

        resetPulseState(binding)

        // Stages one and two: iconTop shrinks to 0.75 and grows back, 200 ms each.
        val topShrink = ObjectAnimator.ofPropertyValuesHolder(
            binding.iconTop,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.75F),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.75F)
        ).apply {
            duration = ANIMATION_TIME_LAYER_OUT
            interpolator = AccelerateDecelerateInterpolator()
        }

        val topRegrow = ObjectAnimator.ofPropertyValuesHolder(
            binding.iconTop,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.75F, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.75F, 1f)
        ).apply {
            duration = ANIMATION_TIME_LAYER_OUT
            interpolator = AccelerateDecelerateInterpolator()
        }

        // rightGrow animates no alpha, so this fixes iconRight's opacity while it scales.
        // resetPulseState had set it to 0.
        binding.iconRight.alpha = ALPHA_MIN

        // Stage three: iconRight scales from 1 to 1.5 over 600 ms at the fixed 0.5 opacity.
        val rightGrow = ObjectAnimator.ofPropertyValuesHolder(
            binding.iconRight,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5F),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5F)
        ).apply {
            duration = ANIMATION_TIME_LAYER_FADE_IN
            interpolator = LinearInterpolator()
        }

        // Stage four, run together with starFadeIn: iconRight keeps scaling to 1.75 while its
        // alpha moves from ALPHA_MIN to ALPHA_MAX, that is from 0.5 down to 0.2.
        val rightFadeIn = ObjectAnimator.ofPropertyValuesHolder(
            binding.iconRight,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5F, 1.75F),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5F, 1.75F),
            PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_MIN, ALPHA_MAX)
        ).apply {
            duration = ANIMATION_TIME_LAYER_FADE_IN
            interpolator = LinearInterpolator()
        }

        // Same fixed starting opacity as iconRight, matching the 0.5 start value of starFadeIn.
        binding.iconStar.alpha = ALPHA_MIN

        val starFadeIn = ObjectAnimator.ofPropertyValuesHolder(
            binding.iconStar,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5F),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5F),
            PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_MIN, ALPHA_MAX)
        ).apply {
            duration = ANIMATION_TIME_LAYER_FADE_IN
            interpolator = LinearInterpolator()
        }

        // Stage five, run together with starFadeOut: both icons go from 0.2 to 0 in 200 ms and end
        // transparent, as resetPulseState leaves them.
        val rightFadeOut = ObjectAnimator.ofPropertyValuesHolder(
            binding.iconRight,
            PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_MAX, ALPHA_OUT)
        ).apply {
            duration = ANIMATION_TIME_LAYER_FADE_OUT
            interpolator = LinearInterpolator()
        }

        val starFadeOut = ObjectAnimator.ofPropertyValuesHolder(
            binding.iconStar,
            PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_MAX, ALPHA_OUT)
        ).apply {
            duration = ANIMATION_TIME_LAYER_FADE_OUT
            interpolator = LinearInterpolator()
        }

        val set = AnimatorSet().apply {
            // The five stages run one after another; the two nested sets make the fade-ins and the
            // fade-outs run in parallel pairs.
            playSequentially(
                topShrink,
                topRegrow,
                rightGrow,
                AnimatorSet().apply {
                    playTogether(
                        rightFadeIn,
                        starFadeIn
                    )
                },
                AnimatorSet().apply {
                    playTogether(
                        rightFadeOut,
                        starFadeOut
                    )
                }
            )
        }

        set.addListener(object :Animator.AnimatorListener{
            // Per-run flag: AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, and
            // this flag is what stops a cancelled run from scheduling another.
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) { }

            override fun onAnimationEnd(animation: Animator) {
                // resetPulseState nulls the animator field before the next run starts, so the
                // cancel at the top of that run finds nothing to stop.
                resetPulseState(binding)
                // Replay the pulse until the third run while the view exists
                if (!cancelled && loopCounter < 3 && view != null) {
                    runPulseAnimation(binding, loopCounter + 1)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                resetPulseState(binding)
            }

            override fun onAnimationRepeat(animation: Animator) { }
        })

        set.start()
        animator = set
    }

    private fun setupViews(binding: MainScreenBinding) {
        binding.labelText.setOnClickListener {
            navigate(
                R.id.to_prireTra,
                PrireTraActivity.createAddCardArguments()
            )
        }

        binding.contentLayout.setOnClickListener {
            // Request code 1001 pairs with onActivityResult, which on RESULT_OK opens the card
            // list and refreshes.
            startActivityForResult(
                Intent(activity, PrireTraActivity::class.java),
                1001
            )
            AnalyticsTracker.instance.logEvent(
                "view_open_membership",
                Bundle().apply {
                    putString("source", "Card & eGift List")
                }
            )
        }

        binding.titleView.setOnClickListener {
            navigate(R.id.to_eGift)
        }

        binding.iconInfo.setOnClickListener {
            navigate(R.id.to_eGift)
        }

        // Captured once, when the view is set up and before any selection, so leaving selection
        // mode restores that colour; it is 0 if there is no activity or window.
        val defaultStatusBarColor = activity?.window?.statusBarColor ?: 0
        val adapter = CardPagerAdapter(this, listOf(
            WalletCardListFragment()
        ))

        viewModel.selectedItems.observe(viewLifecycleOwner, Observer { it ?: return@Observer

            // A null value is ignored; an empty list means selection mode is off.
            val isSelectionState = it.isNotEmpty()

            // Selection mode swaps the toolbar for the selection header, tints the status bar and
            // hides the actions card. isEnabled checks that header's visibility to decide that
            // back should clear the selection.
            if (isSelectionState) {
                val selectedCount = it.size
                binding.toolbar.invisible()
                binding.layoutHeaderSelection.show()
                activity?.window?.statusBarColor = ResourcesCompat.getColor(
                    resources,
                    R.color.white_eighty,
                    null
                )

                // With 3 selected items, the text "3" fills the label_selected string.
                binding.statusText.text = String.format(
                    getString(R.string.label_selected, selectedCount.toString())
                )

                setActionsVisible(binding, isVisible = false)
            } else {
                binding.toolbar.show()
                binding.layoutHeaderSelection.invisible()
                activity?.window?.statusBarColor = defaultStatusBarColor

                setActionsVisible(binding, isVisible = true)
            }
        })

        binding.viewPager.adapter = adapter

        // Without a single stored card number, the scan-pay entry and the notification icon are
        // shown and wired; with one, they are hidden and get no click listeners.
        if (!CardPreferences.hasSingleCardNumber()) {
            binding.linearContainer.show()
            binding.iconBack.show()

            binding.linearContainer.setOnClickListener {
                navigate(R.id.to_scanPay)
            }

            binding.iconBack.setOnClickListener {
                navigate(R.id.to_notification)
            }

            binding.iconInfo.setVisibilityIf { CardPreferences.hasSingleCardNumber().not() }
        } else {
            binding.linearContainer.hide()
            binding.iconBack.hide()
        }

        setActionsVisible(binding, isVisible = true)

        binding.iconShare.setOnClickListener {
            navigate(R.id.to_share)
        }

        binding.iconClose.setOnClickListener {
            viewModel.clearSelection()
        }

        binding.iconBottom.setOnClickListener {
            removeCardClick()
        }

        binding.iconLeft.setOnClickListener {
            hideCardClick()
        }

        // true starts the pulse at run 1; false cancels the running set, whose listener resets the
        // icons and ends the chain; null is ignored.
        viewModel.refreshing.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            if (it) {
                runPulseAnimation(binding, 1)
            } else {
                animator?.cancel()
            }
        })

        viewModel.hasCards()
    }

    private fun observeViewModel(binding: MainScreenBinding) {
        viewModel.unreadInboxCount.observe(viewLifecycleOwner, Observer { outcome ->
            outcome ?: return@Observer

            // Only a Success outcome fills the badge; any other outcome makes it invisible. The
            // badge shows only when no single card number is stored and at least one item is
            // unread. A missing count is treated as 0, and counts above 99 read "99+", so 120
            // shows "99+" and 42 shows "42".
            if (outcome is Outcome.Success) {
                val result = outcome.value as UnreadNotificationResponse
                val unread = result.data?.count ?: 0

                binding.valueLabel.isVisible = CardPreferences.hasSingleCardNumber().not() && unread > 0
                binding.valueLabel.text = if (unread > 99) "99+" else unread.toString()
            } else {
                binding.valueLabel.invisible()
            }
        })

        viewModel.summary.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // Every summary identifies the user for analytics. A null imageUrl leaves whatever
            // iconShare showed before, and a failed load shows ic_pic_placeholder; CenterCrop runs
            // before the circle crop.
            AnalyticsTracker.instance.identifyUser(it)

            val url = it.imageUrl
            if (url != null) {
                Glide.with(requireContext())
                    .load(url)
                    .error(R.drawable.ic_pic_placeholder)
                    .transform(CenterCrop())
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.iconShare)
            }
        })
        // Each notifications list goes to handleReferralList, which opens at most one referral
        // dialog at a time.
        viewModel.notifications.observe(viewLifecycleOwner, createReferralListObserver())

        viewModel.getBannerByTag(Banner.Placement.General)
            .observe(viewLifecycleOwner, Observer { banner ->
                if (banner == null) {
                    binding.expandable.collapse()
                    return@Observer
                }

                binding.banner.show(banner.content.orEmpty(), banner.actionText, banner.image)

                binding.banner.onActionListener = object : BannerView.OnActionListener {
                    override fun onExpandClick() {
                        MessageDialog.MessageDialogBuilder()
                            .setIconUrl(banner.image)
                            .setButtonText(banner.actionText)
                            .setTitle(banner.content)
                            .build(binding.banner.context)
                            .show()
                    }

                    // Action and close both mark the banner read through the view model and
                    // collapse it; only the expand click opens the full message dialog.
                    override fun onActionClick() {
                        viewModel.setBannerRead(banner)
                        binding.expandable.collapse()
                    }

                    override fun onCloseClick() {
                        viewModel.setBannerRead(banner)
                        binding.expandable.collapse()
                    }
                }
                binding.expandable.expand()
            })

        viewModel.voucherCount.observe(viewLifecycleOwner, Observer {
            // Same 99+ cap as the unread badge; a count of 0 or less hides the label.
            if (it > 0) {
                binding.statusLabel.text = if (it > 99) "99+" else it.toString()
                binding.statusLabel.show()
            } else {
                binding.statusLabel.hide()
            }
        })
    }

    private fun setupToolbar(binding: MainScreenBinding) {
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
    }

    /**
     * Confirming shows the loader at once; then deleteSelected reports states. Loading keeps the
     * loader up and any other state dismisses it; Success logs remove_card_success, and Error logs
     * remove_card_failed and shows the error. The wallet ids are read once before the request, so
     * all three events carry the same list.
     */
    private fun removeCardClick() {
        ConfirmationDialogFragment.createWithTitle(resources.getString(R.string.text_remove_card_title)) {
            setIconRes(R.drawable.ic_card_delete)
            setContent(getString(R.string.text_remove_card_message))
            setPositiveText(getString(R.string.action_remove))
            setNegativeText(getString(R.string.action_no))

            setPositiveCallback {
                loader?.show()
                val walletIds = selectedWalletIds()
                AnalyticsTracker.instance.logEvent(
                    "remove_card_request",
                    bundleOf("wallet_ids" to walletIds)
                )

                viewModel.deleteSelected { status ->
                    if (status is RequestState.Loading) {
                        loader?.show()
                    } else {
                        loader?.dismiss()
                    }

                    if (status is RequestState.Success) {
                        AnalyticsTracker.instance.logEvent(
                            "remove_card_success",
                            bundleOf("wallet_ids" to walletIds)
                        )
                    } else if (status is RequestState.Error) {
                        AnalyticsTracker.instance.logEvent(
                            "remove_card_failed",
                            bundleOf("wallet_ids" to walletIds)
                        )
                        this@HomeWalletFragment.showStateForFragment(status.error)
                    }
                }
            }
        }.showDialog(childFragmentManager)
    }

    /**
     * Same flow as removal, but the loader appears only when a Loading state arrives, and on Error
     * the error is shown before the failure event is logged.
     */
    private fun hideCardClick() {
        ConfirmationDialogFragment.create {
            setTitle(resources.getString(R.string.text_hide_card_title))
            setIconRes(R.drawable.ic_card_hide)
            setContent(getString(R.string.text_hide_card_message))
            setPositiveText(getString(R.string.action_hide))
            setNegativeText(getString(R.string.action_no))

            setPositiveCallback {
                val walletIds = selectedWalletIds()
                AnalyticsTracker.instance.logEvent(
                    "hide_card_request",
                    bundleOf("wallet_ids" to walletIds)
                )

                viewModel.hideSelected { status ->
                    if (status is RequestState.Loading) {
                        loader?.show()
                    } else {
                        loader?.dismiss()

                        if (status is RequestState.Success) {
                            AnalyticsTracker.instance.logEvent(
                                "hide_card_success",
                                bundleOf("wallet_ids" to walletIds)
                            )
                        } else if (status is RequestState.Error) {
                            this@HomeWalletFragment.showStateForFragment(status.error)
                            AnalyticsTracker.instance.logEvent(
                                "hide_card_failed",
                                bundleOf("wallet_ids" to walletIds)
                            )
                        }
                    }
                }
            }
        }.showDialog(childFragmentManager)
    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.instance.logViewEvent("Card & eGift List")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The force-refresh check runs before any launch deep link. Links from arguments are
        // handled with isDeepLink true, while links from the referral dialog use the false
        // default.
        checkForceRefresh()

        arguments?.getString("deep_link")?.let {
            handleDeepLink(it, true)
        }

        AnalyticsTracker.instance.logEvent("view_card_list")
    }

    override fun onResume() {
        super.onResume()

        // isLoading works as a one-shot flag: when set, all notifications are marked read once and
        // the flag is cleared, so later resumes skip this.
        if (notificationVM.isLoading) {
            notificationVM.readAllNotification()
            notificationVM.isLoading = false
        }

        checkInstabugCount()
        checkRateAppPrompt()
    }

    /**
     * Shows the Instabug welcome message only when the stored counter is exactly 3, then writes 4
     * so it does not show again unless the counter returns to 3; this method never increments it.
     */
    private fun checkInstabugCount() {
        val app = requireActivity().application as TadaApp
        val prefs = app.sharedPref
        val instabugCount = prefs.getInt(PrefKey.InstabugCount.toString(), 0)

        if (instabugCount == 3) {
            Instabug.showWelcomeMessage(WelcomeMessage.State.LIVE)

            prefs.edit {
                putInt(PrefKey.InstabugCount.toString(), 4)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The subscription belongs to the fragment instance, not its view, so it is disposed here.
        if (!busSubscription.isDisposed) {
            busSubscription.dispose()
        }
    }

    override fun onPause() {
        // Stops a running pulse when the screen pauses; the cancel path resets the icons and ends
        // the replay chain.
        animator?.cancel()
        super.onPause()
    }

    private fun createReferralListObserver(): Observer<List<NotificationBroadcast>> {
        return Observer { handleReferralList(it) }
    }

    private fun handleReferralList(list: List<NotificationBroadcast>) {
        // Picks the unread notification with the smallest id; for example, unread ids 9 and 4 give
        // 4. If there is none, or its type is null, nothing happens; only the three referral types
        // below open a dialog.
        val notification = list.filter { !it.isRead }.minByOrNull { it.id } ?: return
        val topReferral = notification.type ?: return

        if (topReferral == "REGISTERED_REFERRAL" ||
            topReferral == "FRANCHISE" ||
            topReferral == "COMMISSION_REFERRAL"
        ) {
            if (referralShowing) return
            referralShowing = true
            // On dismissal the flag is cleared and the notification goes to updateNotification,
            // after which a later list emission can show the next one; isCancelable false leaves
            // only the buttons to close it.
            val dialog = ConfirmationDialogFragment.create {
                setTitle("${getString(R.string.label_congratulations)}!".uppercase(Locale.getDefault()))
                setIconRes(
                    when (topReferral) {
                        "REGISTERED_REFERRAL" -> R.drawable.ic_referral_pattern
                        "FRANCHISE" -> R.drawable.ic_referral_franchise
                        "COMMISSION_REFERRAL" -> R.drawable.ic_commission_referral_purple
                        else -> R.drawable.ic_referral_pattern
                    }
                )
                setContent(notification.message)
                // Registered and commission referrals offer the membership action and franchise
                // offers the referral action; the positive button handles the notification's own
                // deeplink with isDeepLink false.
                setPositiveText(
                    if (topReferral == "REGISTERED_REFERRAL" || topReferral == "COMMISSION_REFERRAL")
                        getString(R.string.action_view_membership)
                    else
                        getString(R.string.action_view_referral)
                )
                setPositiveCallbackRaw {
                    handleDeepLink(notification.deeplink)
                }
                setNegativeText(getString(R.string.action_cancel))
                setOnDismissCallback {
                    referralShowing = false
                    viewModel.updateNotification(notification)
                }
            }
            dialog.isCancelable = false
            dialog.showDialog(childFragmentManager)
        }
    }

    /**
     * Turns a deep-link string into a target through DeepLinkFactory and navigates to the screen
     * it names; a null string or an unmatched target opens nothing. An Exception from parsing or
     * navigation is printed and not rethrown, and in that case the "deep_link" argument is not
     * removed.
     */
    fun handleDeepLink(deeplink: String?, isDeepLink: Boolean = false) {
        try {
            if (deeplink != null) {
                val target = DeepLinkFactory.buildDeepLink(requireContext(), deeplink)
                when (target) {
                    is DeeplinkParser.DeeplinkTarget.Query.ChallengeQuery -> {
                        navigate(
                            R.id.to_challenges,
                            MissionActivitiesActivity.buildArgs(
                                target.cardId,
                                null,
                                missionId = target.missionId,
                                taskId = target.taskId
                            )
                        )
                    }
                    is DeeplinkParser.DeeplinkTarget.Card2.CardMission -> {
                        // Kotlin's when takes the first matching branch, so if CardMission is a
                        // Card2 subtype, this branch must stay above the Card2 branch for mission
                        // links to reach it.
                        navigate(
                            R.id.to_challenges,
                            MissionActivitiesActivity.buildLegacyArgs(
                                cardNumber = target.cardNumber,
                                missionId = target.missionId,
                                taskId = target.taskId
                            )
                        )
                    }
                    is DeeplinkParser.DeeplinkTarget.Card2 -> {
                        // Plain card links open card detail without a wallet id.
                        openCardDetail(target.cardNumber, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.CardWalletQuery -> {
                        openCardDetail(target.cardNumber, target.walletId, isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.OrderTarget -> {
                        openTrxDetail(target.orderNumber, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.OrderQuery -> {
                        openTrxDetail(target.orderNumber, isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.TransactionTarget -> {
                        openTrxDetailFromLongId(target.transactionId, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.TransactionQuery -> {
                        openTrxDetailFromId(target.transactionId, isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.PerkTarget -> {
                        openPerkDetail(isDeepLink = isDeepLink, perkIdV1 = target.perkId, cardIdV1 = target.cardId)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.PerkQuery -> {
                        openPerkDetail(target.perkId, target.cardId, isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.EGift -> {
                        openVoucher(target.number, target.merchantId, isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.EGiftQuery -> {
                        openVoucher(target.number, target.merchantId, isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.VouchersTarget -> {
                        // A vouchers link opens the eGift list itself.
                        navigate(R.id.to_eGift)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.VoucherQuery -> {
                        navigate(
                            R.id.to_voucher,
                            VoucherActivity.argsFor(
                                null,
                                target.cardNumber,
                                target.cardId
                            )
                        )
                    }
                    is DeeplinkParser.DeeplinkTarget.UrlTarget -> {
                        openUrl(target.url)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.PrivilegesQuery -> {
                        // Privileges, redeem, shop, QRIS and meal queries all open the same card
                        // detail screen for their card number.
                        openCardDetail(target.cardNumber, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.RedeemQuery -> {
                        openCardDetail(target.cardNumber, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.ShopQuery -> {
                        openCardDetail(target.cardNumber, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.QrisQuery -> {
                        openCardDetail(target.cardNumber, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Query.RedeemMealsQuery -> {
                        openCardDetail(target.cardNumber, isDeepLink = isDeepLink)
                    }
                    is DeeplinkParser.DeeplinkTarget.Tab -> {
                        // The link is stored in arguments so openCardDetail forwards it to card
                        // detail, which opens only when a non-blank single card number is stored;
                        // the removal after the when clears it again.
                        arguments?.putString("deep_link", deeplink)
                        CardPreferences.getSingleCardNumber()?.let {
                            if (it.isNotBlank()) {
                                openCardDetail(it, isDeepLink = isDeepLink)
                            }
                        }
                    }
                    else -> {}
                }
            }

            // Removing the argument once handled means a view recreated from the same arguments
            // does not replay the link.
            arguments?.remove("deep_link")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun selectedWalletIds(): ArrayList<String>? {
        // Flattens the walletIds of the selected items in order; items with [a, b] and [c] give
        // [a, b, c]. Returns null when selectedItems has no value yet.
        return viewModel.selectedItems.value?.let { items ->
            val ids = ArrayList<String>()
            items.forEach {
                ids.addAll(it.walletIds)
            }

            ids
        }
    }

    /**
     * Acts as the back handler and has side effects on every read. With the selection header
     * visible it clears the selection; otherwise, inside MainActivity, it calls
     * onBackPressedFinish. Both cases return true, and only other hosts fall back to ToggleFlag's
     * default. Each read binds the current view, so requireView throws if no view exists.
     */
    override val isEnabled: Boolean get() {
        val binding = MainScreenBinding.bind(requireView())

        if (binding.layoutHeaderSelection.isVisible) {
            viewModel.clearSelection()
            return true
        } else if (activity is MainActivity) {
            (activity as MainActivity).onBackPressedFinish()
            return true
        }

        return super<ToggleFlag>.isEnabled
    }

    fun refreshWallets() {
        val app = activity?.application as TadaApp

        // Clearing FORCE_REFRESH before refreshing keeps checkForceRefresh from starting a second
        // refresh for the same flag.
        app.sharedPref.edit {
            putBoolean(PrefKey.FORCE_REFRESH.toString(), false)
        }

        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the PrireTraActivity request started with code 1001: on RESULT_OK the card
        // list opens with the result extras, then the wallets reload.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            navigate(R.id.to_cardList, data?.extras)
            refreshWallets()
        }
    }

    companion object {
        /**
         * Durations in milliseconds; one full pulse adds up to 1800 ms.
         */
        private const val ANIMATION_TIME_LAYER_OUT = 200L
        private const val ANIMATION_TIME_LAYER_FADE_IN = 600L
        private const val ANIMATION_TIME_LAYER_FADE_OUT = 200L

        /**
         * ALPHA_MAX is lower than ALPHA_MIN, so the fade-in stage takes the icons from 0.5 down to
         * 0.2 opacity, and ALPHA_OUT ends them at 0.
         */
        private const val ALPHA_MIN = 0.5F
        private const val ALPHA_MAX = 0.2F
        private const val ALPHA_OUT = 0F
    }
}
