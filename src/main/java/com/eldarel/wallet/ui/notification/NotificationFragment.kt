/*
 * Shows the notification inbox as a list fed by the view model's paged notifications, with
 * pull-to-refresh. Loading and refresh outcomes drive a loader, the swipe spinner and showOutcome.
 * Tapping an item marks it read if it is unread, turns its content URL into a deep-link target
 * through DeepLinkFactory, and handleDeeplink sends that target to a navigation action or
 * activity, tagged with source "Inbox" and a deep-link flag. The membership action starts
 * PrireTraActivity with request code 1001, and onActivityResult forwards its result extras to the
 * tab card screen. When the fragment is destroyed, the view model is asked to mark every
 * notification read.
 */
package com.eldarel.wallet.ui.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cardstore.CardPreferences
import com.eldarel.wallet.R
import app.ui.binding2.FragmentNotificationBinding
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showMessageRes
import app.deeplink.DeeplinkParser
import app.ui2.AnalyticsTracker
import app.ui2.DeepLinkFactory
import app.ui2.showOutcome
import javax.inject.Inject
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
class NotificationFragment : NotificationFragmentBase(R.layout.fragment_notification) {

    /**
     * Used in onViewCreated and onDestroy, so it must be injected before the view is created or
     * the lateinit access throws.
     */
    @Inject
    lateinit var vm: NotificationViewModel

    private val binding by viewBinding(FragmentNotificationBinding::bind)

    /**
     * Query targets supply String ids and path targets supply Int ids, so callers fill one pair
     * and leave the other null. A missing String perk id becomes "", so a PerkTarget call still
     * passes a non-null perkId.
     */
    private fun navigateToPerk(
        perkId: String? = null,
        cardId: String? = null,
        perkIdV1: Int? = null,
        cardIdV1: Int? = null
    ) {
        navigate(
            R.id.action_navigationNotification_to_perkDetailActivity,
            PerkDetailActivity.buildArguments(
                perkId = perkId ?: "",
                cardId = cardId,
                isDeepLink = true,
                source = "Inbox",
                perkIdV1 = perkIdV1,
                cardIdV1 = cardIdV1
            )
        )
    }

    /**
     * With a saved card, this only goes back through the activity and opens no card detail,
     * whatever arguments were given. Otherwise it builds the card detail bundle.
     */
    private fun navigateToCard(cardNumber: String, walletId: String? = null, deeplink: String? = null){
        if (CardPreferences.hasSavedCard())
             activity?.onBackPressed()
        else {
            val bundle = Bundle()
            bundle.putAll(CardDetailActivity.createArguments(cardNumber))
            // Only a non-blank link is forwarded. Privilege, redeem, shop, QRIS and meals queries
            // pass their raw link, while plain card targets leave the key out.
            if (deeplink.isNullOrBlank().not()) bundle.putString("deep_link", deeplink)
            bundle.putBoolean("is_deep_link", true)
            bundle.putString("source", "Inbox")
            navigate(R.id.action_navigationNotification_to_cardDetailActivity, bundle)
        }
    }

    private fun navigateToVoucher(number: String, mId: String) {
        navigate(R.id.action_navigationNotification_to_vouchersActivity,
            VoucherActivity.requestBundle(number, mId, true, "Inbox")
        )
    }

    private fun openTransaction(orderNumber: String) {
        // If the fragment is detached, activity is null and the tap does nothing.
        activity?.let { context ->
            val intent = TrxDetailActivity.createOrderIntent(context, orderNumber)
            intent.putExtra("is_deep_link", true)
            intent.putExtra("source", "Inbox")
            startActivity(intent)
        }
    }

    private fun handleDeeplink(
        rawDeeplink: String,
        deepLink: DeeplinkParser.DeeplinkTarget?,
        title: String
    ) {
        // Branches are tested in order, so CardMission must stay above Card2 for mission links to
        // reach the mission screen whenever they also match Card2. A null target from the factory
        // falls through to the invalid-promo message.
        when (deepLink) {
            is DeeplinkParser.DeeplinkTarget.Query.ChallengeQuery -> {
                navigate(
                    R.id.action_navigationNotification_to_missionActivitiesActivity,
                    MissionActivitiesActivity.buildArgs(
                        deepLink.cardId,
                        null,
                        missionId = deepLink.missionId,
                        taskId = deepLink.taskId
                    )
                )
            }

            is DeeplinkParser.DeeplinkTarget.Card2.CardMission -> {
                navigate(
                    R.id.action_navigationNotification_to_missionActivitiesActivity,
                    MissionActivitiesActivity.buildLegacyArgs(
                        cardNumber = deepLink.cardNumber,
                        missionId = deepLink.missionId,
                        taskId = deepLink.taskId
                    )
                )
            }

            is DeeplinkParser.DeeplinkTarget.Card2 -> {
                navigateToCard(deepLink.cardNumber)
            }

            is DeeplinkParser.DeeplinkTarget.Query.CardWalletQuery -> {
                navigateToCard(deepLink.cardNumber, deepLink.walletId)
            }

            is DeeplinkParser.DeeplinkTarget.OrderTarget -> {
                openTransaction(deepLink.orderNumber)
            }

            is DeeplinkParser.DeeplinkTarget.Query.OrderQuery -> {
                openTransaction(deepLink.orderNumber)
            }

            is DeeplinkParser.DeeplinkTarget.TransactionTarget -> {
                // Path transaction targets use the V1 intent builder, and query targets below use
                // createTransactionIntent. Both get the same deep-link and source extras.
                activity?.let {
                    val intent = TrxDetailActivity.createTransactionIntentV1(it,  deepLink.transactionId, true)
                    intent.putExtra("is_deep_link", true)
                    intent.putExtra("source", "Inbox")
                    startActivity(intent)
                }
            }

            is DeeplinkParser.DeeplinkTarget.Query.TransactionQuery -> {
                activity?.let {
                    val intent = TrxDetailActivity.createTransactionIntent(it, deepLink.transactionId, true)
                    intent.putExtra("is_deep_link", true)
                    intent.putExtra("source", "Inbox")
                    startActivity(intent)
                }
            }

            is DeeplinkParser.DeeplinkTarget.PerkTarget -> {
                // Path perk targets carry Int ids, so they go through the V1 parameters.
                navigateToPerk(perkIdV1 = deepLink.perkId, cardIdV1 = deepLink.cardId)
            }

            is DeeplinkParser.DeeplinkTarget.Query.PerkQuery -> {
                navigateToPerk(perkId = deepLink.perkId, cardId = deepLink.cardId)
            }

            is DeeplinkParser.DeeplinkTarget.EGift -> {
                navigateToVoucher(deepLink.number, deepLink.merchantId)
            }

            is DeeplinkParser.DeeplinkTarget.Query.EGiftQuery -> {
                navigateToVoucher(deepLink.number, deepLink.merchantId)
            }

            is DeeplinkParser.DeeplinkTarget.VouchersTarget -> {
                navigate(R.id.action_navigationNotification_to_vouchersListActivity)
            }

            is DeeplinkParser.DeeplinkTarget.Query.VoucherQuery -> {
                // Opens the voucher screen from the query's card id and card number, with null as
                // the first argument.
                navigate(
                    R.id.action_navigationNotification_to_vouchersActivity,
                    VoucherActivity.argsFor(
                        null,
                        cardId = deepLink.cardId,
                        cardNumber = deepLink.cardNumber
                    )
                )
            }

            is DeeplinkParser.DeeplinkTarget.Query.PrivilegesQuery -> {
                // These five query kinds all open card detail with the raw link attached, so the
                // card screen receives the original link along with the card number.
                navigateToCard(deepLink.cardNumber, deeplink = rawDeeplink)
            }

            is DeeplinkParser.DeeplinkTarget.Query.RedeemQuery -> {
                navigateToCard(deepLink.cardNumber, deeplink = rawDeeplink)
            }

            is DeeplinkParser.DeeplinkTarget.Query.ShopQuery -> {
                navigateToCard(deepLink.cardNumber, deeplink = rawDeeplink)
            }

            is DeeplinkParser.DeeplinkTarget.Query.QrisQuery -> {
                navigateToCard(deepLink.cardNumber, deeplink = rawDeeplink)
            }

            is DeeplinkParser.DeeplinkTarget.Query.RedeemMealsQuery -> {
                navigateToCard(deepLink.cardNumber, deeplink = rawDeeplink)
            }

            is DeeplinkParser.DeeplinkTarget.UrlTarget -> {
                // Web links open with the notification title, which is "" when the notification
                // has none.
                openUrl(deepLink.url, title)
            }

            else -> showMessageRes(R.string.text_promo_invalid)
        }
    }

    /**
     * 1001 pairs with the PrireTraActivity launch below. Its extras, possibly null, become
     * the tab card arguments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1001 navigates, and the extras may be null. A cancelled
        // result leaves the inbox as it is.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val bundle = data?.extras
            navigate(R.id.action_navigationNotification_to_tabCardFragment, bundle)
        }
    }

    override fun onDestroy() {
        // Runs before super on every destroy, so anything not opened is still marked read once the
        // inbox goes away.
        vm.readAllNotification()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, including a return from a detail screen, unlike the one-time view
        // event in onViewCreated.
        AnalyticsTracker.getInstance().logScreen("Notification Inbox")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once so the observers below use this view's binding.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(getString(R.string.nav_title_notification), true, Gravity.NO_GRAVITY) {
            findNavController().navigateUp()
        }

        val notificationAdapter = NotificationAdapter { notification, action ->
            when (action) {
                NotificationAdapter.ClickAction.SEE_DETAIL -> {
                    // A null notification or a null isRead compares unequal to false, so no read
                    // call is made.
                    if (notification?.isRead == false) {
                        vm.readNotification(notification)
                    }

                    // Without a content URL, a tap only marks the item read.
                    notification?.contentUrl?.let {
                        handleDeeplink(it, DeepLinkFactory.create(requireContext(), it), notification.title.orEmpty())
                    }
                }
                NotificationAdapter.ClickAction.TO_OPEN_MEMBERSHIP -> {
                    AnalyticsTracker.getInstance().logEvent(
                        "view_open_membership",
                        Bundle().apply {
                            putString("source", "Notification Inbox")
                        }
                    )
                    // The result comes back through onActivityResult under the same code 1001.
                    startActivityForResult(Intent(activity, PrireTraActivity::class.java), 1001)
                }
                else -> Unit
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.divider_recycler_notification
                        )!!
                    )
                }
            )
            adapter = notificationAdapter
        }

        // Loads the first page when the view is created. Swipe-to-refresh reuses the same call.
        vm.retryAction()

        binding.swipeRefresh.setOnRefreshListener {
            vm.retryAction()
        }

        vm.pagedNotifications.observe(viewLifecycleOwner, {
            notificationAdapter.submitList(it)
            // An empty list hides the recycler and shows the empty-state layout. Any items reverse
            // this.
            if(it.isEmpty()){
                hide(binding.recyclerView)
                show(binding.lytEmptyState)
            } else {
                show(binding.recyclerView)
                hide(binding.lytEmptyState)
            }
        })

        vm.networkState.observe(viewLifecycleOwner, {
            // Idle is treated as in progress: the loader shows while the state is Idle and hides
            // on any other outcome. Every state still goes to showOutcome.
            if (it is Outcome.Idle) loader?.show() else loader?.hide()
            showOutcome(it)
        })
        vm.refreshState.observe(viewLifecycleOwner, {
            // Same rule for the swipe spinner: it spins only while the refresh state is Idle.
            binding.swipeRefresh.isRefreshing = it is Outcome.Idle
            showOutcome(it)
        })

        vm.isLoading = true

        // Logged once per view creation, so returning from a detail screen without recreating the
        // view does not log it again.
        AnalyticsTracker.getInstance().logViewEvent("view_inbox")
    }

    companion object
}
