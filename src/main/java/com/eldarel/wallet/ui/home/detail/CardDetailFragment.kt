/*
 * Builds a card's detail screen in code: a refreshable scroll view holds a vertical container
 * whose first child is a banner carousel, followed by child fragments added as tagged sections.
 * Every input comes from the activity-scoped CardDetailViewModel. The request outcome drives the
 * loading view and the header buttons, the card model drives sections and banners, the dialog
 * state starts registration or a permission request, and the notification list drives a single
 * message dialog. doRequest runs only after every observer is attached. The push subscription is
 * created with the fragment and disposed in onDestroy.
 */
package com.eldarel.wallet.ui.home.detail

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.balance.CardBalanceFragment
import app.datasource.flow.collectIn
import app.deeplink.DeeplinkParser
import app.di.module.CardDetailRoute
import app.dialog.ConfirmationDialogFragment
import app.dialog.InAppNotificationDialog
import app.merchant.api.Outcome
import app.push.NotificationBroadcast
import app.ui.binding2.HomeScreenBinding2
import app.ui2.AnalyticsTracker
import app.ui2.DeepLinkFactory
import app.ui2.EventBus
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.common.widget.CarouselBanner
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.activities.NotificationPreferenceActivity
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.detail.button.CardButtonsFragment
import com.eldarel.wallet.ui.home.detail.level.LevelFragment
import com.eldarel.wallet.ui.home.detail.perk.CardPerkFragment
import com.eldarel.wallet.ui.home.detail.referral.CardReferralFragment
import com.eldarel.wallet.ui.home.detail.scan.receipt.ProminentScanToEarnFragment
import com.eldarel.wallet.ui.home.detail.transactions.CurrentOrderFragment
import com.eldarel.wallet.ui.home.registration.RegistrationCardActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import livedata.combineLatest
import subscription.CardSubscriptionFragment
import ui.cardvoucher.CardVoucherFragment

/**
 * The start of a card's detail: its header actions, the promotion or contact block, and one
 * section per feature the card has (menu, balance, level, vouchers, perks, subscription, referral,
 * franchise, lead generation, current orders, scan to earn). The card is loaded by the
 * activity-scoped CardDetailViewModel that every section reads.
 */
class CardDetailFragment : HiltCardDetailFragment(R.layout.fragment_card_detail) {

    /**
     * Scoped to the activity, so the section fragments and the menu actions that fetch
     * CardDetailViewModel from the activity share this same instance and its loaded card.
     */
    private val viewModel: CardDetailViewModel by activityViewModels()
    private val binding by viewBinding(FragmentCardDetailBinder)

    /** The in-app notification currently shown over the card. */
    var inAppNotificationDialog: InAppNotificationDialog? = null

    /** Whether a notification dialog is open; a new one waits until it is closed. */
    private var notificationShowing = false

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the fragment is started; it is launched from onDialogState.
     */
    private val registration = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A card that is still unregistered cannot be shown.
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.showLoading()
            // The same refresh path as pull-to-refresh. The loading state is set first so the
            // screen returns to its loading view while the registered card is fetched again.
            viewModel.refresh()
        } else requireActivity().finish()
    }

    /**
     * The card is refreshed whether or not the permission was granted.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.refresh()
    }

    // A push while the card is open may have changed it.
    private val notificationSubscription = EventBus.eventsOfType(NotificationBroadcast::class.java)
        .subscribe({ if (view != null) viewModel.refresh() }, NoOpErrorConsumer)

    fun getViewModelOf() = viewModel

    fun getViewModelActivity(): Activity? = activity

    /**
     * Reads the current model value, so before the first load completes it passes null to
     * cardBundle.
     */
    fun getDetailBundle(): Bundle = AnalyticsTracker.EventBundles.cardBundle(viewModel.cardDetailModel.value?.cardDetail)

    fun showPrireTraFor(data: PrireTraDetailResponse.Data) {
        navigate(R.id.action_cardDetailFragment_to_prireTraActivity, PrireTraActivity.createDetailArguments(data.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated into the fragment's root with attachToParent true. The sections container is
        // added to its scroll view below.
        val screen = HomeScreenBinding2.inflate(layoutInflater, binding.root, true)
        val sections = LinearLayout(requireContext()).apply {
            // This id is the container that showSections adds child fragments into, so it must be
            // set before the first commit runs.
            id = R.id.contentContainer
            orientation = LinearLayout.VERTICAL
        }
        screen.scrollView.addView(sections)
        // Starts hidden and is added before any section, so banners always sit at the top of the
        // list.
        val banners = CarouselBanner(requireContext(), null).apply { hide() }
        banners.actionListener = BannerClickListener()
        sections.addView(banners)

        screen.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        screen.bShowCode.setOnClickListener { showCode() }
        screen.bOption.setOnClickListener { showOptions(it) }
        screen.bNotification.setOnClickListener { openNotificationPreferences() }

        // The loading state hides the card's actions; a loaded card brings them back.
        val stateCollector = ViewStateCollector(screen, this)
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed
        // and restarts with a new view.
        viewModel.requestResult.asFlow().collectIn(viewLifecycleOwner.lifecycleScope) {
            stateCollector.invoke(it)
            // Only a Success outcome reveals the three header buttons; other outcomes leave their
            // visibility to the state collector.
            if (it is Outcome.Success) {
                screen.bOption.show()
                screen.bShowCode.show()
                screen.bNotification.show()
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner, ObserverAdapter(PromoBinder(screen, this)))
        viewModel.userFlow.asLiveData().observe(viewLifecycleOwner, ObserverAdapter(BadgeUpdater(screen)))
        // The shimmer depends on both the card model and the request outcome, so it updates when
        // either of them emits.
        combineLatest(viewModel.cardDetailModel, viewModel.requestResult, ConnectedCardPredicate::invoke)
            .observe(viewLifecycleOwner, ObserverAdapter(ShimmerVisibilityObserver(binding)))
        // Runs again on every model emission. showSections only adds missing tags and removes
        // dropped ones, so repeated emissions do not duplicate sections.
        viewModel.cardDetailModel.observe(viewLifecycleOwner) { model ->
            model?.let {
                showSections(it.cardDetail)
                showBanners(banners, it.cardDetail.banner.orEmpty())
            }
        }
        viewModel.dialogState.observe(viewLifecycleOwner) { onDialogState(it) }
        // A new in-app notification is started only while no such dialog is showing, so focus
        // changes caused by an open dialog do not stack a second one.
        viewModel.observeWindowFocus(windowFocus(view)).collectIn(viewLifecycleOwner.lifecycleScope) {
            if (inAppNotificationDialog?.isShowing != true) inAppNotificationCoroutine(it, DialogResultListener(this))
        }
        viewModel.successFlow.collectIn(viewLifecycleOwner.lifecycleScope) { openDeepLink() }
        // Only the first unread notification is offered. showNotification ignores it while another
        // is open, and marking one read on dismiss lets the next emission show the next.
        viewModel.notifications.observe(viewLifecycleOwner) { list -> list.firstOrNull { !it.isRead }?.let(::showNotification) }
        // Called last so the first result reaches observers that are already attached.
        viewModel.doRequest()
    }

    /** A feature the card has gets its section once; one it lost is removed. */
    private fun showSections(card: CardDetail) {
        // Each entry is a tag, a shown flag and a factory. The factory is called only when the
        // section is added. New sections are appended to the container, so a feature that appears
        // later lands at the end: a referral gained after the first load sits below scan, not
        // between subscription and franchise.
        val sections = listOf<Triple<String, Boolean, () -> Fragment>>(
            Triple("buttons", true) { CardButtonsFragment() },
            Triple("balance", true) { CardBalanceFragment() },
            Triple("level", card.loyalty?.level != null) { LevelFragment() },
            Triple("vouchers", true) { CardVoucherFragment() },
            Triple("perks", true) { CardPerkFragment() },
            Triple("subscription", card.cardSubscription != null) { CardSubscriptionFragment() },
            Triple("referral", card.referral != null) { CardReferralFragment() },
            Triple("franchise", card.ambassador.isNotEmpty()) { newSection(CardDetailRoute.FranchiseRoute) },
            Triple("mgl", !card.lorbeNor.isNullOrEmpty()) {
                // Safe to call first() here because the shown flag requires a non-empty list. The
                // argument is set only at creation, and an existing "mgl" section keeps its first
                // offer.
                newSection(CardDetailRoute.MglRoute).apply { arguments = bundleOf("arg-mgl" to card.lorbeNor?.first()) }
            },
            Triple("orders", true) { CurrentOrderFragment() },
            Triple("scan", card.conditions.showProminentScanToEarn) { ProminentScanToEarnFragment() },
        )
        // All additions and removals go into one transaction. The tag lookup sees the fragments
        // already committed by earlier calls.
        childFragmentManager.commit {
            sections.forEach { (tag, shown, create) ->
                val section = childFragmentManager.findFragmentByTag(tag)
                if (shown && section == null) add(R.id.contentContainer, create(), tag)
                if (!shown && section != null) remove(section)
            }
        }
    }

    /** The program's banners above the sections; none hides the carousel. */
    private fun showBanners(carousel: CarouselBanner, banners: List<CardDetail.Banner>) {
        // hide() returns Unit, so returning it ends the function with the carousel hidden.
        if (banners.isEmpty()) return carousel.hide()
        carousel.show()
        carousel.setBanners(banners)
    }

    /** A tapped banner opens its perk or its web page. */
    private inner class BannerClickListener : CarouselBanner.ActionListener {
        override fun onBannerClick(banner: CardDetail.Banner) {
            // Taps before any card has loaded are ignored.
            val card = viewModel.cardDetailModel.value?.cardDetail ?: return
            val action = MenuActionHandler(this@CardDetailFragment, card)
            when (banner.resolveBannerType()) {
                CardDetail.Banner.BannerType.PERK ->
                    action.navigatePerk(card, this@CardDetailFragment, banner.data?.perkId ?: banner.bannerValue)
                CardDetail.Banner.BannerType.WEBSITE ->
                    action.navigateWebView(this@CardDetailFragment, card, null, card.getCardName().orEmpty(), banner.bannerValue)
                else -> Unit
            }
        }
    }

    /**
     * Created by reflection, so every route's fragment class needs a public no-argument
     * constructor.
     */
    private fun newSection(route: CardDetailRoute): Fragment = route.fragmentClass().java.newInstance()

    private fun onDialogState(state: CardDetailViewModel.DialogState) {
        when (state) {
            CardDetailViewModel.DialogState.REGISTER -> {
                viewModel.hideDialog()
                // The false flag is passed as in CardMenuClick.navigateCustomerInfo, which passes
                // true when editing. The result is handled by the registration launcher, which
                // finishes the activity unless it is RESULT_OK.
                registration.launch(RegistrationCardActivity.createIntent(requireContext(), viewModel.cardNumber, false))
            }
            CardDetailViewModel.DialogState.REQUEST_LOCATION_PERMISSION -> {
                viewModel.hideDialog()
                locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            else -> Unit
        }
    }

    /** The card's number as a barcode, to show at a counter. */
    private fun showCode() {
        val card = viewModel.cardDetailModel.value?.cardDetail ?: return
        navigate(R.id.action_cardDetailFragment_to_barcodeNumberFragment, BarcodeNumberFragment.newArgs(card.merchant?.brand, card.number, card.getCardName()))
    }

    /** The program's notification preferences of the card's customer. */
    private fun openNotificationPreferences() {
        val card = viewModel.cardDetailModel.value?.cardDetail ?: return
        // With no loyalty or customer, an empty id is passed instead of null.
        val customerId = card.loyalty?.customer?.id.orEmpty()
        startActivity(NotificationPreferenceActivity.createIntent(requireContext(), card.merchant?.brand, customerId))
    }

    /** Hide (or show again, from the archive) and remove, each after a confirmation. */
    private fun showOptions(anchor: View) {
        val card = viewModel.cardDetailModel.value?.cardDetail ?: return
        // Compared ignoring case, so "Archived" also counts as hidden.
        val hidden = card.card.group.equals("archived", true)
        PopupMenu(requireContext(), anchor).apply {
            menu.add(0, 0, 0, if (hidden) R.string.show else R.string.action_hide)
            menu.add(0, 1, 1, R.string.action_remove)
            setOnMenuItemClickListener {
                val dialog = when {
                    // The remove item (id 1) is checked first, so hidden only decides what item 0
                    // does: unhide when hidden, hide otherwise.
                    it.itemId == 1 -> ConfirmationDialogFragment.create(RemoveDialogBuilder(this@CardDetailFragment))
                    hidden -> ConfirmationDialogFragment.create {
                        setIconRes(R.drawable.ic_unhide)
                        setTitle(getString(R.string.show))
                        setContent(getString(R.string.card_unhide_confirm_description))
                        setPositiveText(getString(R.string.action_unhide))
                        setNegativeText(getString(R.string.action_cancel))
                        setPositiveCallback(ShowConfirmListener(this@CardDetailFragment))
                    }
                    else -> ConfirmationDialogFragment.create(HideDialogBuilder(this@CardDetailFragment))
                }
                dialog.showDialog(childFragmentManager)
                // Returning true marks the click as handled.
                true
            }
        }.show()
    }

    /** A link the card was opened with (a push, or a tab of the home) opens its menu screen once. */
    private fun openDeepLink() {
        val link = arguments?.getString("deep_link") ?: return
        // Removed before the card check, so a link that arrives before the card is loaded is
        // consumed without navigating, and later successFlow emissions never reopen it.
        arguments?.remove("deep_link")
        val card = viewModel.cardDetailModel.value?.cardDetail ?: return
        val action = MenuActionHandler(this, card)
        // Query and tab forms of the same target lead to the same action. Targets not listed do
        // nothing.
        when (DeepLinkFactory.buildDeepLink(requireContext(), link)) {
            is DeeplinkParser.DeeplinkTarget.Query.QrisQuery -> action.navigateScanQris(this, card)
            is DeeplinkParser.DeeplinkTarget.Query.RedeemQuery,
            DeeplinkParser.DeeplinkTarget.Tab.RedeemTab -> action.navigateRedeem(card, this)
            is DeeplinkParser.DeeplinkTarget.Query.ShopQuery,
            DeeplinkParser.DeeplinkTarget.Tab.ShopTab -> action.navigateToShop(this)
            is DeeplinkParser.DeeplinkTarget.Query.PrivilegesQuery,
            DeeplinkParser.DeeplinkTarget.Tab.PrivilegesTab -> action.navigatePerk(card, this)
            is DeeplinkParser.DeeplinkTarget.Query.RedeemMealsQuery -> action.navigateFoodOrder(this, card.foodOrder)
            else -> Unit
        }
    }

    /**
     * The card's reward or mission news, shown once: closing it marks it read; a mission's leads to
     * the mission.
     */
    private fun showNotification(notification: NotificationBroadcast) {
        if (notificationShowing) return
        // Set before showing and cleared only in the dismiss callback, so at most one notification
        // dialog is open at a time.
        notificationShowing = true
        ConfirmationDialogFragment.create {
            MessageDialogBuilder(notification.message.orEmpty(), this@CardDetailFragment).invoke(this)
            // Only this type gets a negative action, which leads to the mission. Every type is
            // marked read on dismiss.
            if (notification.type == "MISSION_APPROVED") {
                setNegativeCallback(MissionNavigator(notification, this@CardDetailFragment))
            }
            setOnDismissCallback {
                notificationShowing = false
                viewModel.updateNotification(notification)
            }
        }.showDialog(childFragmentManager)
    }

    private fun windowFocus(view: View) = callbackFlow {
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { trySend(it) }
        // Sends the current focus first, so a collector gets a value at once rather than waiting
        // for the first change.
        trySend(view.hasWindowFocus())
        view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
        // The listener is removed when collection is cancelled, which happens with the view
        // lifecycle scope.
        awaitClose { view.viewTreeObserver.removeOnWindowFocusChangeListener(listener) }
    }

    override fun onDestroy() {
        // Disposed here, not in onDestroyView, because the subscription is made once per fragment;
        // its handler checks view for null to skip events that arrive while there is no view.
        notificationSubscription.dispose()
        super.onDestroy()
    }

    companion object {
        /** Opens the detail of the card a voucher belongs to. */
        fun newArgs(cardNumber: String): Bundle = bundleOf(CardDetailActivity.ARG_CARD_NUMBER to cardNumber)
    }
}
