/*
 * Builds the list of action buttons for a card detail screen and keeps it current as the card
 * detail or the stored "new" flags change. The card detail model from CardDetailViewModel is
 * combined with a local trigger, and each change runs a liveData builder that emits Loading and
 * then a Buttons list. Buttons come from the server menu list when it is non-empty, and otherwise
 * from a fixed set chosen by the card's conditions. A Target Achievement button may then be
 * inserted, and "new" badges are applied from saved CardMenuState entries. updateCardMenuState
 * saves a flag and fires the trigger so the list is rebuilt.
 */
package com.eldarel.wallet.ui.home.detail.button

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.merchant.api.Outcome
import app.model.User
import app.ui2.FreshchatHelper
import app.ui2.capitalizeWords
import app.ui2.drawableUri
import app.util.livedata.combineTwo
import cardstore.CardMenuStore
import cardstore.CardPreferences
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment.DetailVm
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Type
import com.eldarel.wallet.model.CardMenuState
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigParser
import ui.ButtonItem

class ButtonMenuViewModel(
    private val context: Context,
    private val cardDetailViewModel: CardDetailViewModel
) : DetailVm() {
    /**
     * Store of per-menu "new" flags, shared with the parent view model; it is read on every
     * rebuild and written by updateCardMenuState.
     */
    private val cardMenuStore: CardMenuStore = cardDetailViewModel.appUIPref
    /**
     * Captures scope and cardNumber once, when this view model is constructed.
     */
    val listener = object : CardMenuClick {
        private val scope = cardDetailViewModel.scope
        private val cardNumber = cardDetailViewModel.cardNumber

        override val version = 2

        override val programId: String
            get() = cardNumber
    }

    /**
     * True only while the parent's latest request outcome is Outcome.Success; every other outcome
     * maps to false.
     */
    val loadedState: Flow<Boolean> = cardDetailViewModel.requestResultFlow.map {
        it is Outcome.Success
    }
    /**
     * Starts with a Unit value so it has data from the start; posting Unit again (from
     * updateCardMenuState) re-runs the builder below with the same card detail model.
     */
    private val updateTrigger = MutableLiveData(Unit)
    /**
     * ButtonStateSelector drops the trigger's value and passes the card detail model on, so a
     * trigger post and a new model both end in a full rebuild; switchMap swaps to each new
     * builder's LiveData, so only the newest rebuild reaches observers.
     */
    val buttons: LiveData<ViewState> = combineTwo(
        updateTrigger,
        cardDetailViewModel.cardDetailModel
    , ButtonStateSelector)
        .switchMap { cardDetailModel ->
            liveData {
                // With no model, nothing is emitted, not even Loading, so observers keep the last
                // ViewState they had.
                cardDetailModel ?: return@liveData
                // Loading goes out before the suspending user lookup and list building, so the
                // screen can show progress.
                emit(ViewState.Loading)
                // The user may be null; it is handed as is to navigation calls that take it, and
                // is read once per rebuild rather than at click time.
                val user: User? = cardDetailViewModel.userRepo.getStoredUser()
                val cardDetail = cardDetailModel.cardDetail
                val isActive = cardDetail.conditions.isActive
                // Group match ignores case, so "Archived" and "ARCHIVED" both count as archived.
                // Archived cards stay visible but many buttons are disabled through isMenuActive
                // or the fallback enabled flags.
                val inArchive = cardDetail.card.group.equals(
                    "archived",
                    ignoreCase = true
                )


                // Order of insertion is the display order; the Target Achievement step further
                // down depends on this order when it inserts at index 6.
                val buttonList: MutableList<ButtonItem> = mutableListOf()
                val menus = cardDetail.menus
                // A null or empty menu list from the server falls back to the fixed button set in
                // the else branch.
                if (!menus.isNullOrEmpty()) {
                    // Active card: every menu with show set, except an in-app PRIVILEGE menu,
                    // which also needs at least one perk. Inactive card: only shown in-app HISTORY
                    // and CONTACT_US menus survive; for example a shown PAY menu on an inactive
                    // card is dropped here.
                    menus.filter { menu ->
                        val type = menu.type
                        if (isActive) {
                            if (type is CardDetail.Menu.Type.InApp && type.key == CardDetail.Menu.Key.PRIVILEGE) {
                                menu.show && cardDetailModel.perks.isNotEmpty()
                            } else {
                                menu.show
                            }
                        } else {
                            menu.show && type is CardDetail.Menu.Type.InApp && (type.key == CardDetail.Menu.Key.HISTORY
                                    || type.key == CardDetail.Menu.Key.CONTACT_US)
                        }
                    }.sortedBy { it.position }.forEach { menu ->
                        val type = menu.type
                        // Each kept menu becomes one button. Enabled state comes from
                        // isMenuActive, the analytics id is "food-order" for REDEEM_MEAL and the
                        // type's string form otherwise, and the icon is parsed from the menu's
                        // icon string.
                        buttonList.add(
                            ButtonItem(
                                enabled = isMenuActive(isActive, inArchive, type),
                                analyticButtonId = if (type is Type.InApp && type.key == Key.REDEEM_MEAL) "food-order"
                                else type.toString(),
                                title = menu.name,
                                badge = when {
                                    // Only in-app CONTACT_US and MY_VOUCHER menus can carry a
                                    // count badge; every other menu starts with no badge.
                                    type is Type.InApp -> {
                                        when (type.key) {
                                            Key.CONTACT_US -> {
                                                // No chat badge when the merchant reports contact as
                                                // available; a null merchant or a false flag gets
                                                // the unread-count badge.
                                                if (cardDetail.merchant?.isContactAvailable == true) null
                                                else {
                                                    // Badge flow starts empty and is filled by the
                                                    // callback. A count of 3 shows "3", and a count of 0
                                                    // clears the badge back to null.
                                                    val unreadBadge = MutableStateFlow<String?>(null)
                                                    FreshchatHelper.getUnreadCount(context) { count ->
                                                        unreadBadge.value = if (count > 0) count.toString() else null
                                                    }
                                                    unreadBadge
                                                }
                                            }

                                            Key.MY_VOUCHER -> {
                                                // Voucher badge follows the repository's voucher
                                                // count: 5 shows "5", and 0 shows no badge.
                                                cardDetailViewModel.cardDetailRepo.voucherCount.map {
                                                    if (it > 0) it.toString() else null
                                                }
                                            }

                                            else -> {
                                                null
                                            }
                                        }
                                    }

                                    else -> {
                                        null
                                    }
                                },
                                drawableIcon = Uri.parse(menu.icon),
                                type = type,
                            ) { view, fragment ->
                                when (type) {
                                    is Type.InApp -> {
                                        // Click handling is chosen by the in-app key; each branch
                                        // passes what that destination needs, such as the card
                                        // detail, the stored user or a nested part like referral
                                        // or foodOrder.
                                        when (type.key) {
                                            Key.CLAIM_POINT -> {
                                                listener.navigateClaimRewards(
                                                    fragment,
                                                    cardDetail
                                                )
                                            }

                                            Key.MY_VOUCHER -> {
                                                listener.navigateVoucher(
                                                    fragment,
                                                    cardDetail
                                                )
                                            }

                                            Key.REFERRAL -> {
                                                listener.navigateReferral(
                                                    cardDetail.referral,
                                                    fragment
                                                )
                                            }

                                            // isPreRegistration is read at click time, not when
                                            // the list is built, so it reflects the preference as
                                            // it stands when tapped.
                                            Key.SCAN_TO_EARN -> {
                                                listener.navigateScanToEarn(
                                                    fragment,
                                                    cardDetail,
                                                    user,
                                                    CardPreferences.isPreRegistration()
                                                )
                                            }

                                            Key.ORDER -> {
                                                listener.navigateOrder(fragment)
                                            }

                                            Key.SHOP -> listener.navigateToShop(fragment)
                                            Key.SCAN_QRIS -> {
                                                listener.navigateScanQris(
                                                    fragment,
                                                    cardDetail
                                                )
                                            }

                                            Key.TRANSFER_POINT -> {
                                                listener.navigateTransferPoint(
                                                    fragment,
                                                    user,
                                                    cardDetail
                                                )
                                            }

                                            Key.PAY -> {
                                                listener.navigateScanAtCashier(fragment, cardDetail)
                                            }

                                            Key.TARGET_ACHIEVEMENT -> {
                                                listener.navigateTargetAchievement(
                                                    cardDetail, fragment
                                                )
                                            }

                                            Key.REDEEM -> {
                                                listener.navigateRedeem(
                                                    cardDetail,
                                                    fragment
                                                )
                                            }

                                            Key.PRIVILEGE -> {
                                                listener.navigatePerk(
                                                    cardDetail, fragment,
                                                )
                                            }

                                            Key.REDEEM_MEAL -> {
                                                listener.navigateFoodOrder(
                                                    fragment, cardDetail.foodOrder
                                                )
                                            }

                                            Key.HISTORY -> {
                                                listener.navigateHistory(fragment)
                                            }

                                            Key.CONTACT_US -> {
                                                listener.navigateChat(
                                                    fragment,
                                                    cardDetail,
                                                    user
                                                )
                                            }

                                            // Falls back to the generic mission label when the
                                            // server menu has no name.
                                            Key.MISSION_ACTIVITIES -> {
                                                listener.navigateMissionActivities(
                                                    fragment,
                                                    menu.name ?: fragment.getString(R.string.label_mission),
                                                    cardDetail.id,
                                                )
                                            }

                                            // The refresh callback lets the sell-item flow reload
                                            // the card detail afterwards, which in turn rebuilds
                                            // these buttons.
                                            Key.SELL_ITEM -> {
                                                listener.navigateSellItem(
                                                    fragment,
                                                    cardDetail,
                                                    user
                                                ) { cardDetailViewModel.refresh() }
                                            }

                                            // Only OFFER and the fallback insurance button pass
                                            // the tapped view on to navigation.
                                            Key.OFFER -> {
                                                listener.navigateOfferWithView(
                                                    cardDetail,
                                                    user,
                                                    view,
                                                    fragment
                                                )
                                            }

                                            // Subscription info opens a dialog rather than
                                            // navigating; the dialog gets a callback that
                                            // refreshes the card detail.
                                            Key.SUBSCRIPTION_INFO -> {
                                                listener.showDialog(
                                                    fragment,
                                                    cardDetail,
                                                    withRefresh = { cardDetailViewModel.refresh() }
                                                )
                                            }

                                            else -> {
                                                // In-app keys with no handler here get the
                                                // inactive-feature toast instead of doing nothing.
                                                fragment.showToast(fragment.getString(R.string.message_inactive_feature))
                                            }
                                        }
                                    }

                                    is Type.Privilege -> listener.navigatePerk(
                                        cardDetail,
                                        fragment,
                                        type.perkId
                                    )

                                    is Type.ExternalLink -> listener.navigateWebView(
                                        fragment,
                                        cardDetail,
                                        user,
                                        cardDetail.program.name ?: "",
                                        type.link
                                    )

                                    is Type.Undefined -> {
                                        // The toast shows the raw type and key of the unrecognised
                                        // menu next to the generic error text.
                                        fragment.showToast(
                                            """${fragment.getString(R.string.internal_app_exception)}${"\n"}undefined of type = ${type.type}, key = ${type.key}"""
                                        )
                                    }

                                    // Other menu types have no action on this screen, like an
                                    // unrecognised in-app key.
                                    is Type -> fragment.showToast(fragment.getString(R.string.message_inactive_feature))

                                    // A menu with no type at all still shows as a button; tapping
                                    // it only reports the error.
                                    null -> fragment.showToast(
                                        "${
                                            fragment.getString(R.string.internal_app_exception)
                                        }${"\n"}null type"
                                    )
                                }
                            }
                        )

                    }

                } else {
                    //handle old button if none api of button menu
                    if (cardDetail.conditions.isRedeemAllowed && isActive) {
                        // Fallback path: each block adds a button only when its condition flag
                        // holds, usually together with isActive. Redeem is shown when redeem is
                        // allowed, but is enabled only when transactions are allowed and the card
                        // is not archived.
                        buttonList.add(
                            ButtonItem(
                                enabled = cardDetail.conditions.isTransactionAllowed && !inArchive,
                                title = context.getString(R.string.button_redeem)
                                    .capitalizeWords(),
                                drawableIcon = drawableUri(
                                    context,
                                    R.drawable.ic_claim_reward_vector
                                ),
                            ) { _, fragment ->
                                listener.navigateRedeem(cardDetail, fragment)
                            }
                        )
                    }

                    // Mission button is always enabled once shown, even on an archived card.
                    if (cardDetail.conditions.showActivityMission && isActive) {
                        buttonList.add(
                            ButtonItem(
                                enabled = true,
                                title = context.getString(R.string.label_mission),
                                drawableIcon = drawableUri(
                                    context,
                                    R.drawable.ic_mission_vector
                                ),
                            ) { _, fragment ->
                                listener.navigateMissionActivities(
                                    fragment,
                                    title = context.getString(R.string.label_mission),
                                    cardDetail.id,
                                )
                            }
                        )
                    }


                    // Typed as CLAIM_POINT so it can match the "new" badge list and the saved menu
                    // state, which need a type name.
                    if (cardDetail.conditions.isExtTransactionAllowed && isActive) {
                        buttonList.add(
                            ButtonItem(
                                enabled = !inArchive,
                                title = context.getString(R.string.title_transactions),
                                drawableIcon = drawableUri(
                                    context,
                                    R.drawable.ic_transactions_vector
                                ),
                                type = CardDetail.Menu.Type.InApp(
                                    CardDetail.Menu.Key.CLAIM_POINT
                                ),
                            ) { _, fragment ->
                                listener.navigateClaimRewards(
                                    fragment,
                                    cardDetail
                                )
                            }
                        )
                    }

                    // Pay is enabled under the same rule as redeem: transactions allowed and not
                    // archived.
                    if (cardDetail.conditions.isPayAllowed && isActive) {
                        buttonList.add(
                            ButtonItem(
                                cardDetail.conditions.isTransactionAllowed && !inArchive,
                                title = context.getString(R.string.title_pay),
                                drawableIcon = drawableUri(
                                    context,
                                    R.drawable.ic_pay_vector
                                )
                            ) { _, fragment ->
                                listener.navigateScanAtCashier(fragment, cardDetail)
                            }
                        )
                    }

                    // Shown for an active card whose delivery order is active; it opens the same
                    // claim-rewards destination as the transactions button.
                    if (isActive && cardDetail.deliveryOrder.isActive) {
                        buttonList.add(
                            ButtonItem(
                                !inArchive,
                                title = context.getString(R.string.title_claim_rewards),
                                drawableIcon = drawableUri(
                                    context,
                                    R.drawable.ic_delivery_vector
                                )
                            ) { _, fragment ->
                                listener.navigateClaimRewards(
                                    fragment,
                                    cardDetail
                                )
                            }
                        )
                    }


                    // Food order needs a foodOrder object and an active card. It is marked new
                    // when the remote config badge list contains its id; a null config leaves it
                    // without a badge.
                    cardDetail.foodOrder?.let { foodOrder ->
                        if (isActive) {
                            val stateMap = RemoteConfigParser.parseBadge()
                            val isNew = stateMap?.new?.find { key ->
                                key == "card_button_food_order"
                            } != null
                            val badge = MutableStateFlow(
                                if (isNew) context.getString(
                                    R.string.new_
                                )
                                else null
                            )
                            buttonList.add(
                                ButtonItem(
                                    !inArchive,
                                    analyticButtonId = "food-order",
                                    title = context.getString(R.string.title_food_order),
                                    drawableIcon = drawableUri(
                                        context,
                                        R.drawable.ic_food_menu_vector
                                    ),
                                    badge = badge
                                ) { _, fragment ->
                                    listener.navigateFoodOrder(
                                        fragment, foodOrder
                                    )
                                }
                            )
                        }
                    }

                    // Buttons in this block need an active card; the voucher button is always
                    // added inside it, with a live voucher-count badge.
                    if (isActive) {
                        with(buttonList) {
                            add(
                                ButtonItem(
                                    !inArchive,
                                    title = context.getString(R.string.title_my_vouchers),
                                    drawableIcon = drawableUri(
                                        context,
                                        R.drawable.ic_my_voucher_vector
                                    ),
                                    badge = cardDetailViewModel.cardDetailRepo.voucherCount.map {
                                        if (it > 0) it.toString() else null
                                    },
                                ) { _, fragment ->
                                    listener.navigateVoucher(
                                        fragment,
                                        cardDetail
                                    )
                                }
                            )

                            // Typed as SCAN_QRIS so the "new" badge logic below can apply to it.
                            if (cardDetail.conditions.showScanQris && isActive) {
                                add(
                                    ButtonItem(
                                        true,
                                        title = context.getString(R.string.title_scan_payment_qris),
                                        drawableIcon = drawableUri(
                                            context,
                                            R.drawable.ic_scan_qris_vector
                                        ),
                                        type = CardDetail.Menu.Type.InApp(
                                            CardDetail.Menu.Key.SCAN_QRIS
                                        ),
                                    ) { _, fragment ->
                                        listener.navigateScanQris(
                                            fragment,
                                            cardDetail
                                        )
                                    }
                                )
                            }

                            // Transfer points is always enabled and typed TRANSFER_POINT, which
                            // makes it eligible for the "new" badge.
                            if (cardDetail.conditions.showTransferPoint) {
                                add(
                                    ButtonItem(
                                        true,
                                        title = context.getString(R.string.title_transfer_points),
                                        drawableIcon = drawableUri(
                                            context,
                                            R.drawable.ic_transfer_points_vector
                                        ),
                                        type = CardDetail.Menu.Type.InApp(
                                            CardDetail.Menu.Key.TRANSFER_POINT
                                        ),
                                    ) { _, fragment ->
                                        listener.navigateTransferPoint(
                                            fragment,
                                            user,
                                            cardDetail
                                        )
                                    }
                                )
                            }


                            // The subscription button is shown only when the card subscription has
                            // an end (billing) date.
                            cardDetail.cardSubscription?.endAt?.let {
                                // Opens the same subscription dialog as the server menu's
                                // SUBSCRIPTION_INFO, with a refresh callback.
                                if (isActive) {
                                    add(
                                        ButtonItem(
                                            enabled = true,
                                            title = context.getString(R.string.my_subscription),
                                            drawableIcon = drawableUri(
                                                context,
                                                R.drawable.ic_subscription_vector
                                            ),
                                        ) { _, fragment ->
                                            listener.showDialog(
                                                fragment,
                                                cardDetail,
                                                withRefresh = { cardDetailViewModel.refresh() }
                                            )
                                        }
                                    )
                                }
                            }

                            // An empty lorbeNor value counts the same as none.
                            cardDetail.lorbeNor?.takeIf { it.isNotEmpty() }?.let {
                                // Insurance reuses the offer navigation and passes the tapped
                                // view.
                                if (isActive) {
                                    add(
                                        ButtonItem(
                                            enabled = true,
                                            title = context.getString(R.string.title_insurance),
                                            drawableIcon = drawableUri(
                                                context,
                                                R.drawable.ic_insurance_vector
                                            ),
                                        ) { view, fragment ->
                                            listener.navigateOfferWithView(
                                                cardDetail,
                                                user,
                                                view,
                                                fragment
                                            )
                                        }
                                    )
                                }
                            }


                            // Needs a non-empty ambassador collection; it opens sell-item
                            // navigation with a refresh callback.
                            if (isActive && cardDetail.ambassador.isNotEmpty()) {
                                add(
                                    ButtonItem(
                                        !inArchive,
                                        title = context.getString(R.string.title_tada_ivy),
                                        drawableIcon = drawableUri(
                                            context,
                                            R.drawable.ic_tada_ivy_vector
                                        ),
                                    ) { _, fragment ->
                                        listener.navigateSellItem(fragment, cardDetail, user) {
                                            // Refreshing reloads the card detail, so a new model
                                            // rebuilds this list.
                                            cardDetailViewModel.refresh()
                                        }
                                    }
                                )
                            }

                            // Privilege opens the perk screen with no specific perk id; it is
                            // shown only when the model has perks.
                            if (cardDetailModel.perks.isNotEmpty()) {
                                add(
                                    ButtonItem(
                                        true,
                                        title = context.getString(R.string.privilege_nav),
                                        drawableIcon = drawableUri(
                                            context,
                                            R.drawable.ic_privilege_vector
                                        ),
                                    ) { _, fragment ->
                                        listener.navigatePerk(cardDetail, fragment, null)
                                    }
                                )
                            }


                            // Scan to earn is enabled under the same transaction and archive rule
                            // as redeem and pay.
                            if (cardDetail.conditions.isScanToEarnAllowed) {
                                add(
                                    ButtonItem(
                                        cardDetail.conditions.isTransactionAllowed && !inArchive,
                                        title = context.getString(R.string.title_scan_to_earn),
                                        drawableIcon = drawableUri(
                                            context,
                                            R.drawable.ic_referral_vector
                                        ),
                                    ) { _, fragment ->
                                        listener.navigateScanToEarn(
                                            fragment,
                                            cardDetail,
                                            user,
                                            CardPreferences.isPreRegistration()
                                        )
                                    }
                                )
                            }
                        }
                    }


                    // Shop is added on every fallback build, whether or not the card is active or
                    // archived.
                    buttonList.add(ButtonItem(
                        true,
                        title = context.getString(R.string.title_shop),
                        drawableIcon = drawableUri(
                            context,
                            R.drawable.ic_shop_active_vector
                        ),
                    ) { _, fragment ->
                        listener.navigateToShop(fragment)
                    })

                    // Chat badge handling matches the server CONTACT_US case. No flow is made when
                    // merchant contact is available, so the button then has no badge.
                    if (cardDetail.conditions.isChatAllowed) {
                        val badge = if (cardDetail.merchant?.isContactAvailable == true) null
                        else MutableStateFlow<String?>(null)
                        badge?.let {
                            FreshchatHelper.getUnreadCount(context) { count ->
                                badge.value = if (count > 0) count.toString() else null
                            }
                        }
                        buttonList.add(
                            ButtonItem(
                                true,
                                title = context.getString(R.string.title_contact_us),
                                drawableIcon = drawableUri(
                                    context,
                                    R.drawable.ic_contact_us_vector
                                ),
                                badge = badge,
                            ) { view, fragment ->
                                listener.navigateChat(fragment, cardDetail, user)
                            }
                        )
                    }

                    // Shown only when the card detail carries a user, but navigation is given the
                    // stored user looked up above.
                    if (isActive && cardDetail.user != null) {
                        buttonList.add(
                            ButtonItem(
                                enabled = cardDetail.conditions.isTransactionAllowed && !inArchive,
                                title = context.getString(R.string.title_customer_information),
                                drawableIcon = drawableUri(
                                    context,
                                    R.drawable.ic_customer_information_vector
                                ),
                            ) { _, fragment ->
                                listener.navigateCustomerInfo(fragment, cardDetail, user)
                            }
                        )
                    }

                    // Referral needs a referral object and an active card, and is always enabled.
                    cardDetail.referral?.let { referral ->
                        if (isActive) {
                            buttonList.add(
                                ButtonItem(
                                    true,
                                    title = context.getString(R.string.title_referral),
                                    drawableIcon = drawableUri(
                                        context,
                                        R.drawable.ic_referral_program_vector
                                    ),
                                ) { _, fragment ->
                                    listener.navigateReferral(referral, fragment)
                                }
                            )
                        }
                    }
                }


                // Applies after both the server path and the fallback path, so the Target
                // Achievement button can be added to either list.
                if (isActive && cardDetail.conditions.enableChannelIncentive) {
                    val newButtonItem = ButtonItem(
                        enabled = true,
                        title = context.getString(R.string.label_target_achievement).capitalizeWords(),
                        drawableIcon = drawableUri(
                            context, R.drawable.ic_achievement_vector
                        ),
                        type = CardDetail.Menu.Type.InApp(
                            CardDetail.Menu.Key.TARGET_ACHIEVEMENT
                        ),
                    ) { _, fragment ->
                        listener.navigateTargetAchievement(cardDetail, fragment)
                    }

                    // With 7 or more buttons the new one goes to index 6 and becomes the 7th,
                    // shifting the rest down; with 9 buttons it lands 7th of 10. With fewer, it is
                    // appended, so 5 buttons make it the 6th.
                    if (buttonList.size >= 7) {
                        // Insert the new item at the 7th position
                        buttonList.add(6, newButtonItem)
                    } else {
                        buttonList.add(newButtonItem)
                    }
                }

                // Menu types that get a "new" badge until the user has seen them
                val newCardMenuTypes = listOf(
                    CardDetail.Menu.Type.InApp(CardDetail.Menu.Key.SCAN_QRIS),
                    CardDetail.Menu.Type.InApp(CardDetail.Menu.Key.CLAIM_POINT),
                    CardDetail.Menu.Type.InApp(CardDetail.Menu.Key.TRANSFER_POINT),
                    CardDetail.Menu.Type.InApp(CardDetail.Menu.Key.TARGET_ACHIEVEMENT),
                )

                // Saved states may be absent (null). Each entry's id is matched against
                // CardMenuState.getTypeName of a button's type.
                val cardMenuPreferences = cardMenuStore.loadCardMenuState()

                // Every button's isNew flag is set here, true or false, before the list is
                // emitted.
                emit(ViewState.Buttons(
                    buttonList.map { buttonModel ->
                        val type = CardMenuState.getTypeName(buttonModel.type)

                        // Looks up the saved state by type name; buttons whose type gives no saved
                        // match are treated as never seen.
                        val savedState = cardMenuPreferences?.find { it.id == type }
                        // Only buttons whose type matches one of the four listed in-app types can
                        // be marked new.
                        val newCardMenuType = newCardMenuTypes.find { it.isSameType(buttonModel.type) }
                        // New means listed and either never saved or saved with isNew true. A
                        // TRANSFER_POINT button with no saved entry is new; once
                        // updateCardMenuState saves it as false, it is not.
                        val isNewButton = newCardMenuType != null && (savedState == null || savedState.isNew)
                        // Mutates the ButtonItem in place; a new button's badge is replaced by the
                        // "new" label, overriding any badge set earlier.
                        buttonModel.apply {
                            this.isNew = isNewButton
                            if (this.isNew == true) this.badge = flowOf(context.getString(R.string.new_))
                        }
                    })
                )
            }
        }

    /**
     * Server-menu enabled rule. Purchase-like keys need an active, non-archived card; REFERRAL,
     * OFFER and similar keys need only an active card; MY_VOUCHER needs only a non-archived card;
     * SUBSCRIPTION_INFO, CONTACT_US and HISTORY are always enabled. For an inactive, non-archived
     * card, HISTORY and MY_VOUCHER give true and CLAIM_POINT gives false.
     */
    private fun isMenuActive(
        isActive: Boolean, isArchive: Boolean, type: CardDetail.Menu.Type?,
    ): Boolean {
        return when (type) {
            is CardDetail.Menu.Type.InApp -> {
                when (type.key) {
                    Key.CLAIM_POINT, Key.REDEEM, Key.SHOP, Key.ORDER, Key.REDEEM_MEAL -> {
                        isActive && !isArchive
                    }

                    Key.REFERRAL, Key.OFFER, Key.SCAN_TO_EARN, Key.PAY, Key.SELL_ITEM, Key.PRIVILEGE -> {
                        isActive
                    }

                    Key.MY_VOUCHER -> {
                        return !isArchive
                    }

                    Key.SUBSCRIPTION_INFO, Key.CONTACT_US, Key.HISTORY -> {
                        true
                    }

                    else -> {
                        isActive
                    }
                }
            }

            else -> {
                // Non-in-app types and a null type follow the card's active state alone.
                isActive
            }
        }
    }

    /**
     * Per rebuild, Loading is emitted first and then one Buttons list.
     */
    sealed class ViewState {
        object Loading : ViewState()
        class Buttons(val list: List<ButtonItem>) : ViewState()
    }

    /**
     * Saves a button's "new" flag and triggers a rebuild, so the badge shown matches the saved
     * flag.
     */
    fun updateCardMenuState(buttonModel: ButtonItem, isNew: Boolean) {
        scope.launch(Dispatchers.Default) {
            // Buttons whose type gives no type name are not saved, and nothing is rebuilt for
            // them.
            val type = CardMenuState.getTypeName(buttonModel.type) ?: return@launch
            // Reads the whole saved list, or starts from an empty one, because the store saves the
            // full list back at once.
            val savedState = cardMenuStore.loadCardMenuState()?.toMutableList() ?: mutableListOf()
            // indexOfFirst gives -1 when the id is absent; getOrNull(-1) then gives null, so the
            // entry is added rather than updated.
            val index = savedState.indexOfFirst {
                it.id == type
            }

            val cardMenuState = savedState.getOrNull(index)
            if (cardMenuState == null){
                savedState.add(CardMenuState(type, isNew))
            }else{
                // Updates the existing entry in place, so ids never repeat in the saved list.
                savedState[index].isNew = isNew
            }

            cardMenuStore.saveCardMenuState(savedState)
            // postValue is needed because this runs off the main thread; the new trigger value
            // re-runs the buttons builder.
            updateTrigger.postValue(Unit)
        }
    }



    /**
     * Combiner for combineTwo that ignores the trigger's Unit and returns the card detail model
     * unchanged; the trigger only decides when a rebuild happens.
     */
    private object ButtonStateSelector :
        (Unit?, CardDetailViewModel.CardDetailModel?) -> CardDetailViewModel.CardDetailModel? {
        override fun invoke(
            menuStateModel: Unit?,
            cardDetailModel: CardDetailViewModel.CardDetailModel?
        ): CardDetailViewModel.CardDetailModel? {
            return cardDetailModel
        }
    }
}
