/*
 * Groups the activity-level injector and entry-point interfaces of the wallet screens into one
 * abstract type. The group covers authentication, PIN, cards, perks, vouchers, payments, QRIS
 * scanning, subscriptions, splash and pre-registration, plus Hilt's activity component,
 * fragment-builder and view-model-factory entry points. It declares no members of its own, so a
 * concrete subclass must implement every method those interfaces declare.
 */
package app.base;

import com.eldarel.wallet.ui.pre_registration.PreRegistrationActivityInjector;
import com.eldarel.wallet.ui.qris.ScanQrisActivityInjector;

/**
 * Each screen reaches its injector by casting the component object to the screen's interface, as
 * HiltBaseApplication does with AppComponent, so an interface left out of this list makes that
 * cast fail.
 */
public abstract class BaseActivity implements
        com.eldarel.wallet.ui.pin.PinActivityInjector, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        com.eldarel.wallet.ui.activities.AuthenticationActivityEntryPoint,
        com.eldarel.wallet.ui.activities.PrireTraActivityEntryPoint,
        com.eldarel.wallet.ui.common.TakePictureEntryPoint,
        com.eldarel.wallet.ui.home.detail.CardDetailActivityInjector,
        com.eldarel.wallet.ui.activities.NotificationPreferenceActivityEntryPoint,
        com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesActivityInjector,
        com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivityInjector,
        com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.HereActivityInjector,
        com.eldarel.wallet.ui.claim_rewards.ClaimRewardsEntryPoint,
        com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementActivityInjector,
        com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivityInjector,
        com.eldarel.wallet.ui.home.registration.RegistrationCardActivityInjector,
        com.eldarel.wallet.ui.home.evoucher.VoucherActivityInjector,
        com.eldarel.wallet.ui.payment.PaymentSuccessActivityInjector,
        com.eldarel.wallet.ui.activities.MainActivityEntryPoint,
        com.eldarel.wallet.ui.common.shippingAddress.AddressEntryPoint,
        com.eldarel.wallet.ui.splash.SplashActivityComponent,
        com.eldarel.wallet.ui.activities.SubscriptionPaymentActivityEntryPoint,
        ScanQrisActivityInjector,
        com.eldarel.wallet.ui.transfer_point.TransferPointActivityComponent,
        PreRegistrationActivityInjector,
        dagger.hilt.internal.GeneratedComponent {
}
