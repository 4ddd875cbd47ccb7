/*
 * Gathers the fragment-level injector and entry-point interfaces of the wallet screens into one
 * abstract type. These cover login, OTP, lock screens, dialogs, menus, shipping addresses, store
 * lists, web pages, the home wallet, cards, archives, chat, levels, tasks, perks, referrals,
 * cashier and receipt scanning, shops, surveys, target achievements, transaction details, order
 * tracking, deliveries, vouchers, registration, membership, notifications, payment results,
 * subscriptions, pre-registration, profile and account settings, QRIS payment, app rating, region
 * picking, search and splash. Hilt's FragmentComponent and the fragment view-model factory entry
 * point are added alongside them. Some interfaces are imported and others written fully qualified;
 * both forms name the same types.
 */
package app.base;

import com.eldarel.wallet.ui.authentication.OtpLoginFragmentEntryPoint;
import com.eldarel.wallet.ui.authentication.OtpMethodBottomSheetEntryPoint;
import com.eldarel.wallet.ui.common.shippingAddress.form.PickAddressEntryPoint;
import com.eldarel.wallet.ui.common.shippingAddress.form.SearchAddressEntryPoint;
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailInjector;
import com.eldarel.wallet.ui.payment.TransactionResultFragmentInjector;
import com.eldarel.wallet.ui.pre_registration.InputCraftmanPhoneNumberFragmentInjector;
import com.eldarel.wallet.ui.pre_registration.PreRegistrationFormFragmentInjector;
import com.eldarel.wallet.ui.qris.QrisPaymentConfirmationFragmentInjector;
import com.eldarel.wallet.ui.qris.QrisPaymentFragmentInjector;
import com.eldarel.wallet.ui.qris.WelcomeBottomSheetInjector;

import delivery.history.DeliveryHistoryListInjector;

/**
 * The class adds no members, so whatever concrete class extends it must supply every inject method
 * these interfaces declare. A fragment obtains its injector by casting the component object to its
 * own interface, so a new fragment needs its interface added here or that cast fails. The order of
 * the list does not matter. Two interfaces declaring the same method with the same return type
 * share one implementation. The same signature with different return types stops compilation.
 */
public abstract class BaseScreenFragment
        implements
        com.eldarel.wallet.ui.authentication.LockedFragmentEntryPoint,
        com.eldarel.wallet.ui.authentication.LoginEmailFragmentEntryPoint,
        com.eldarel.wallet.ui.authentication.LoginFragmentEntryPoint,
        OtpLoginFragmentEntryPoint,
        OtpMethodBottomSheetEntryPoint,
        com.eldarel.wallet.ui.common.FragmentEntryPoint,
        dialog.DialogInjector,
        menu.MenuListFragmentInjector,
        com.eldarel.wallet.ui.common.shippingAddress.ManageShippingAddressEntryPoint,
        com.eldarel.wallet.ui.common.shippingAddress.form.FormShippingAddressEntryPoint,
        PickAddressEntryPoint,
        SearchAddressEntryPoint,
        com.eldarel.wallet.ui.common.store.StoreListInjector,
        com.eldarel.wallet.ui.common.web.WebFragmentInjector,
        com.eldarel.wallet.ui.home.HomeWalletInjector,
        com.eldarel.wallet.ui.home.add_card.AddCardInjector,
        com.eldarel.wallet.ui.home.archive.ArchiveInjector,
        chat.AmityChatFragmentInjector,
        options.OptionsFragmentEntryPoint,
        com.eldarel.wallet.ui.home.detail.CardDetailFragmentInjector,
        injection.CardButtonsInjector,
        voucherlist.VoucherListFragmentInjector,
        com.eldarel.wallet.ui.home.registration.RegistrationFormFragmentInjector,
        com.eldarel.wallet.ui.home.detail.level.LevelDetailFragmentInjector,
        com.eldarel.wallet.ui.home.detail.level.LevelDetailInjector,
        com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailFragmentInjector,
        com.eldarel.wallet.ui.home.detail.perk.PerkCategoryInjector,
        com.eldarel.wallet.ui.home.detail.perk.detail.main.share.ShareLinkedinDialogInjector,
        com.eldarel.wallet.ui.home.detail.perk.detail.survey.history.HistoryFragmentInjector,
        com.eldarel.wallet.ui.home.detail.referral.ReferralFragmentInjector,
        ReferralDetailInjector,
        com.eldarel.wallet.ui.home.detail.referral.history.ReferralHistoryInjector,
        phone.ReferralPhoneFragmentInjector,
        com.eldarel.wallet.ui.home.detail.scan.cashier.ScanAtCashierInjector,
        com.eldarel.wallet.ui.home.detail.scan.cashier.redeem.UseAtCashierInjector,
        com.eldarel.wallet.ui.home.detail.scan.receipt.ReceiptDetailInjector,
        com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptInjector,
        com.eldarel.wallet.ui.home.detail.shop.ShopStoreInjector,
        survey.SubmitSurveyFragmentInjector,
        com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementDetailFragmentInjector,
        com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementFragmentInjector,
        com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementItemInjector,
        transactions.TransactionDetailFragmentInjector,
        com.eldarel.wallet.ui.home.detail.transactions.detail.evoucher.EVoucherTransactionDetailFragmentInjector,
        com.eldarel.wallet.ui.home.detail.transactions.detail.trx.RateStoreBottomSheetInjector,
        com.eldarel.wallet.ui.home.detail.transactions.detail.trx.TransactionDetailV2FragmentInjector,
        com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking.TrackOrderFragmentInjector,
        delivery.history.DeliveryDetailInjector,
        delivery.history.DeliveryStatusInjector,
        DeliveryHistoryListInjector,
        syncpreview.VoucherSyncPreviewFragmentInjector,
        com.eldarel.wallet.ui.home.evoucher.VoucherDetailInjector,
        com.eldarel.wallet.ui.home.evoucher.stack.StackVoucherFragmentInjector,
        com.eldarel.wallet.ui.home.evoucher.stack.MultiStackVoucherFragmentInjector,
        perkdetail.PerkDetailFragmentInjector,
        com.eldarel.wallet.ui.home.registration.RegistrationFragmentInjector,
        com.eldarel.wallet.ui.membership.detail.MembershipDetailFragmentInjector,
        com.eldarel.wallet.ui.notification.NotificationFragmentInjector,
        TransactionResultFragmentInjector,
        subscription.SubscriptionPaymentFragmentInjector,
        com.eldarel.wallet.ui.pre_registration.IdentityFragmentInjector,
        InputCraftmanPhoneNumberFragmentInjector,
        PreRegistrationFormFragmentInjector,
        com.eldarel.wallet.ui.pre_registration.SelectCraftmanFragmentInjector,
        com.eldarel.wallet.ui.profile.ProfileFragmentInjector,
        com.eldarel.wallet.ui.profile.delete_account.DeleteAccountFragmentInjector,
        accountsettings.AccountSettingsFragmentInjector,
        com.eldarel.wallet.ui.profile.edit.EditProfileFragmentInjector,
        com.eldarel.wallet.ui.qris.DokuConsentFragmentInjector,
        com.eldarel.wallet.ui.qris.QrisInputAmountFragmentInjector,
        QrisPaymentConfirmationFragmentInjector,
        QrisPaymentFragmentInjector,
        WelcomeBottomSheetInjector,
        ui.rating.RatingAppFragmentInjector,
        app.location.PickRegionDialogInjector,
        com.eldarel.wallet.ui.search.SearchFragmentComponent,
        com.eldarel.wallet.ui.splash.SplashFragmentComponent,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
