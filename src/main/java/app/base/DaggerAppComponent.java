/*
 * Builds the app's dependency graph as a chain of nested components: an application component
 * holding long-lived singletons, then activity-retained, activity, fragment and per-ViewModel
 * components. Control enters through builder(), whose build() creates AppComponentImpl.
 * retainedComponentBuilder() leads to ActivityRetainedCImpl, which hands out ActivityCBuilder, and
 * ActivityCImpl hands out FragmentCBuilder and, through the Hilt factory, ViewModelCBuilder. Every
 * child keeps a reference to appComponentImpl and reads the shared singletons from its DoubleCheck
 * providers, while repositories and use cases are mostly rebuilt on each request. ViewModels are
 * found by class name in lazily resolved maps, either as direct providers or as assisted factories
 * that take arguments from the caller.
 */
package app.base;

import app.carddetail.CardDetailRepo;
import app.carddetail.CardRepo;
import app.carddetail.CountryCodeRepo;
import app.carddetail.DistributionRepo;
import app.carddetail.EVoucherRepo;
import app.carddetail.ExternalKeyRepo;
import app.carddetail.ExternalRepo;
import app.carddetail.GlobalRepo;
import app.carddetail.GoogleServiceRepo;
import app.carddetail.ImageUploader;
import app.carddetail.InAppNotificationRepo;
import app.carddetail.LocationRepo;
import app.carddetail.PrireTraRepo;
import app.carddetail.PinRepo;
import app.carddetail.PrivilegeRepo;
import app.carddetail.QRRepo;
import app.carddetail.QrisRepo;
import app.carddetail.RegionRepo;
import app.carddetail.RegistrationRepo;
import app.carddetail.RewardRepo;
import app.carddetail.SettingsRepo;
import app.carddetail.SessionStore;
import app.carddetail.ShippingRepo;
import app.carddetail.StoreRepo;
import app.carddetail.SubscriptionRepo;
import app.carddetail.TargetAchievementRepo;
import app.carddetail.TransactionDetailRepo;
import app.carddetail.TransactionRepo;
import app.carddetail.TransferPointRepo;
import app.carddetail.WalletListRepository;

import creditcard.CreditCardRepo;

import app.di.module.AppDatabaseFactory;
import app.di.module.AppProvidersModule;
import app.di.module.AuthInterceptorFactory;
import app.di.module.CacheDatabaseFactory;
import app.di.module.CoroutineFactory;
import app.di.module.DatabaseModule;
import app.di.module.FirebaseAnalyticsFactory;
import app.di.module.GeocoderFactory;
import app.di.module.GoogleServiceRepoFactory;
import app.di.module.HttpClientFactory;
import app.di.module.MerchantWalletApiFactory;
import app.di.module.PermaDatabaseFactory;
import app.di.module.ServiceModule;
import app.di.module.StripeTokenServiceFactory;
import app.di.module.TadaAppFactory;

import app.location.LocationChoice;
import app.location.LocationItem;
import app.location.PickRegionDialog;
import app.location.PickRegionViewModelKey;

import app.login.usecase.DefaultLoginUseCase;
import app.login.usecase.OtpLoginUseCase;

import app.merchant.api.AuthHeaderInterceptor;
import app.merchant.api.MerchantWalletApi;
import app.merchant.api.StripeTokenService;

import app.notification.NotificationPrefViewModel;
import app.notification.NotificationPrefViewModelKey;
import app.referral.phone.PhoneInputFragment;
import app.referral.phone.SmsViewModel;
import app.referral.phone.SmsViewModelKey;
import app.sorting.FormField;
import app.voucher.VoucherAction;

import cardstore.CardMenuStore;
import delivery.history.EVoucherTransactionFragment;
import delivery.history.EVoucherViewModelKey;
import delivery.history.TargetAchievementHistoryListFragment;
import delivery.history.TargetAchievementHistoryViewModelKey;
import delivery.history.TransactionHistoryListFragment;
import delivery.history.TransactionListViewModelKey;
import app.ui.dialog.DevSettingsDialog;
import devsettings.DevSettingsViewModelKey;
import distribution.DistributionFragment;
import distribution.DistributionViewModel;
import distribution.DistributionViewModelKey;
import retrofit2.Retrofit;
import membership.OpenMembershipViewModelKey;
import options.OptionSelectViewModel;
import options.OptionSelectViewModelKey;
import options.SelectOptionDialog;
import orders.CurrentOrdersViewModelKey;
import subscription.CardSubscriptionViewModelKey;
import subscription.SubscriptionDetailFragment;
import ui.AppVersionViewModel;
import ui.AppVersionViewModelKey;
import ui.cardvoucher.CardVoucherFragment;
import ui.cardvoucher.CardVoucherViewModel;
import ui.cardvoucher.CardVoucherViewModelKey;
import ui.creditcard.CreditCardDialog;
import ui.creditcard.CreditCardViewModel;
import ui.creditcard.CreditCardViewModelKey;
import ui.rating.RateAppViewModel;
import ui.rating.RateAppViewModelKey;
import ui.rating.RatingAppFragment;
import usecase.ClaimInAppNotificationUseCase;
import usecase.GetInAppNotificationUseCase;
import usecase.LogoutUseCase;
import usecase.MarkInAppNotificationSeenUseCase;
import com.eldarel.wallet.ui.home.wallet.VoucherListFragment;
import wallet.domain.CheckAppStateUseCase;
import wallet.repo.UserRepo;

import android.app.Activity;
import android.content.Context;
import android.location.Geocoder;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.eldarel.common.model.network.response.InquiryQrisResponse;
import com.eldarel.common.model.network.response.OcrIdentityCardResponse;
import com.eldarel.wallet.TadaApp;
import com.eldarel.wallet.datasource.db.app.AppDatabase;
import com.eldarel.wallet.datasource.db.cache.CacheDatabase;
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail;
import com.eldarel.wallet.datasource.db.perma.PermaDatabase;
import com.eldarel.wallet.ui.activities.AuthenticationActivity;
import com.eldarel.wallet.ui.activities.MainActivity;
import com.eldarel.wallet.ui.activities.NotificationPreferenceActivity;
import com.eldarel.wallet.ui.activities.PrireTraActivity;
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity;
import com.eldarel.wallet.ui.authentication.AuthViewModel;
import com.eldarel.wallet.ui.authentication.AuthViewModelKey;
import com.eldarel.wallet.ui.authentication.LockedFragment;
import com.eldarel.wallet.ui.authentication.LoginEmailFragment;
import com.eldarel.wallet.ui.authentication.LoginFragment;
import com.eldarel.wallet.ui.authentication.OtpLoginFragment;
import com.eldarel.wallet.ui.authentication.OtpMethodBottomSheet;
import com.eldarel.wallet.ui.claim_rewards.ClaimRewardsActivity;
import com.eldarel.wallet.ui.claim_rewards.ClaimRewardsViewModel;
import com.eldarel.wallet.ui.claim_rewards.ClaimRewardsViewModelKey;
import com.eldarel.wallet.ui.common.TakePictureActivity;
import com.eldarel.wallet.ui.common.TakePictureFragment;
import com.eldarel.wallet.ui.common.ComponentBinder;
import com.eldarel.wallet.ui.common.shippingAddress.AddressActivity;
import com.eldarel.wallet.ui.common.shippingAddress.ManageShippingAddressFragment;
import com.eldarel.wallet.ui.common.shippingAddress.PlaceSelection;
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel;
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModelKey;
import com.eldarel.wallet.ui.common.shippingAddress.form.FormShippingAddressFragment;
import com.eldarel.wallet.ui.common.shippingAddress.form.FormViewModel;
import com.eldarel.wallet.ui.common.shippingAddress.form.FormViewModelKey;
import com.eldarel.wallet.ui.common.shippingAddress.form.PickAddressFragment;
import com.eldarel.wallet.ui.common.shippingAddress.form.SearchAddressFragment;
import com.eldarel.wallet.ui.common.shippingAddress.form.SearchAddressViewModelKey;
import com.eldarel.wallet.ui.common.store.StoreListFragment;
import com.eldarel.wallet.ui.common.store.StoreListViewModelKey;
import com.eldarel.wallet.ui.common.web.TadaWebFragment;
import com.eldarel.wallet.ui.home.HomeWalletFragment;
import com.eldarel.wallet.ui.home.HomeWalletNotifierBinder;
import com.eldarel.wallet.ui.home.MainViewModel;
import com.eldarel.wallet.ui.home.MainViewModelKey;
import com.eldarel.wallet.ui.home.WalletListViewModel;
import com.eldarel.wallet.ui.home.WalletListViewModelKey;
import com.eldarel.wallet.ui.home.add_card.AddCardFragment;
import com.eldarel.wallet.ui.home.add_card.AddCardViewModel;
import com.eldarel.wallet.ui.home.add_card.AddCardViewModelKey;
import com.eldarel.wallet.ui.home.archive.ArchiveFragment;
import com.eldarel.wallet.ui.home.archive.ArchiveViewModel;
import com.eldarel.wallet.ui.home.archive.ArchiveViewModelKey;
import com.eldarel.wallet.ui.home.detail.CardDetailActivity;
import com.eldarel.wallet.ui.home.detail.CardDetailFragment;
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel;
import com.eldarel.wallet.ui.home.detail.CardDetailViewModelKey;
import com.eldarel.wallet.ui.home.detail.button.CardButtonsFragment;
import com.eldarel.wallet.ui.home.detail.level.LevelDetailFragment;
import com.eldarel.wallet.ui.home.detail.level.LevelFragment;
import com.eldarel.wallet.ui.home.detail.level.LevelViewModel;
import com.eldarel.wallet.ui.home.detail.level.LevelViewModelKey;
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesActivity;
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesRepo;
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesViewModel;
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesViewModelKey;
import com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailFragment;
import com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailViewModel;
import com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailViewModelKey;
import com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryFragment;
import com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryViewModel;
import com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryViewModelKey;
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity;
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel;
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModelKey;
import com.eldarel.wallet.ui.home.detail.perk.detail.main.share.ShareLinkedinDialog;
import com.eldarel.wallet.ui.home.detail.perk.detail.main.share.ShareLinkedinViewModel;
import com.eldarel.wallet.ui.home.detail.perk.detail.main.share.ShareLinkedinViewModelKey;
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.MapsActivity;
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.MapsViewModelKey;
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.history.DetailStatusViewModel;
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.history.DetailStatusViewModelKey;
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.history.PerksDetailStatusFragment;
import com.eldarel.wallet.ui.home.detail.referral.CardReferralFragment;
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailFragment;
import com.eldarel.wallet.ui.home.detail.referral.ReferralViewModel;
import com.eldarel.wallet.ui.home.detail.referral.ReferralViewModelKey;
import com.eldarel.wallet.ui.home.detail.referral.history.ReferralHistoryFragment;
import com.eldarel.wallet.ui.home.detail.referral.history.ReferralHistoryViewModelKey;
import com.eldarel.wallet.ui.home.detail.scan.cashier.ScanAtCashierFragment;
import com.eldarel.wallet.ui.home.detail.scan.cashier.ScanAtCashierViewModel;
import com.eldarel.wallet.ui.home.detail.scan.cashier.ScanAtCashierViewModelKey;
import com.eldarel.wallet.ui.home.detail.scan.cashier.redeem.UseAtCashierFragment;
import com.eldarel.wallet.ui.home.detail.scan.cashier.redeem.UseAtCashierViewModel;
import com.eldarel.wallet.ui.home.detail.scan.cashier.redeem.UseAtCashierViewModelKey;
import com.eldarel.wallet.ui.home.detail.scan.receipt.ProminentScanToEarnFragment;
import com.eldarel.wallet.ui.home.detail.scan.receipt.ProminentScanToEarnViewModelKey;
import com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptFragment;
import com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptViewModel;
import com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptViewModelKey;
import com.eldarel.wallet.ui.home.detail.shop.ShopListViewModelKey;
import com.eldarel.wallet.ui.home.detail.shop.ShopStoreFragment;
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementActivity;
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementDetailFragment;
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementDetailViewModelKey;
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementFragment;
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementPageFragment;
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementViewModel;
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementViewModelKey;
import com.eldarel.wallet.ui.home.detail.transactions.CurrentOrderFragment;
import com.eldarel.wallet.ui.home.detail.transactions.CurrentOrdersViewModel;
import com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel;
import com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModelKey;
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity;
import com.eldarel.wallet.ui.home.detail.transactions.detail.evoucher.EVoucherTransactionDetailFragment;
import com.eldarel.wallet.ui.home.detail.transactions.detail.trx.RateStoreBottomSheet;
import com.eldarel.wallet.ui.home.detail.transactions.detail.trx.TransactionDetailV2Fragment;
import com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking.TrackOrderFragment;
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity;
import com.eldarel.wallet.ui.home.evoucher.VoucherDetailFragment;
import com.eldarel.wallet.ui.home.evoucher.VoucherDetailViewModel;
import com.eldarel.wallet.ui.home.evoucher.VoucherDetailViewModelKey;
import com.eldarel.wallet.ui.home.evoucher.VoucherViewModel;
import com.eldarel.wallet.ui.home.evoucher.VoucherViewModelKey;
import com.eldarel.wallet.ui.home.evoucher.stack.MultiStackVoucherFragment;
import com.eldarel.wallet.ui.home.evoucher.stack.MultiStackVoucherViewModel;
import com.eldarel.wallet.ui.home.evoucher.stack.MultiStackVoucherViewModelKey;
import com.eldarel.wallet.ui.home.evoucher.stack.StackVoucherFragment;
import com.eldarel.wallet.ui.home.evoucher.stack.StackVoucherViewModel;
import com.eldarel.wallet.ui.home.evoucher.stack.StackVoucherViewModelKey;
import com.eldarel.wallet.ui.home.registration.RegistrationCardActivity;
import com.eldarel.wallet.ui.home.registration.RegistrationCardViewModel;
import com.eldarel.wallet.ui.home.registration.RegistrationCardViewModelKey;
import com.eldarel.wallet.ui.home.registration.RegistrationFormFragment;
import com.eldarel.wallet.ui.membership.PrireTraViewModel;
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment;
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel;
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModelKey;
import com.eldarel.wallet.ui.notification.NotificationFragment;
import com.eldarel.wallet.ui.notification.NotificationFragmentAccess;
import com.eldarel.wallet.ui.notification.NotificationViewModel;
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity;
import com.eldarel.wallet.ui.payment.SubscriptionFeeViewModel;
import com.eldarel.wallet.ui.payment.SubscriptionFeeViewModelKey;
import com.eldarel.wallet.ui.payment.TransactionResultFragment;
import com.eldarel.wallet.ui.payment.TransactionResultViewModel;
import com.eldarel.wallet.ui.payment.TransactionResultViewModelKey;
import com.eldarel.wallet.ui.payment.UserPaymentViewModel;
import com.eldarel.wallet.ui.payment.UserPaymentViewModelKey;
import com.eldarel.wallet.ui.pin.PinActivity;
import com.eldarel.wallet.ui.pin.PinViewModel;
import com.eldarel.wallet.ui.pin.PinViewModelKey;
import com.eldarel.wallet.ui.pre_registration.IdentityFragment;
import com.eldarel.wallet.ui.pre_registration.IdentityViewModel;
import com.eldarel.wallet.ui.pre_registration.IdentityViewModelKey;
import com.eldarel.wallet.ui.pre_registration.InputCraftmanPhoneNumberFragment;
import com.eldarel.wallet.ui.pre_registration.InputCraftmanPhoneNumberViewModel;
import com.eldarel.wallet.ui.pre_registration.InputCraftmanPhoneNumberViewModelKey;
import com.eldarel.wallet.ui.pre_registration.PreRegistrationActivity;
import com.eldarel.wallet.ui.pre_registration.PreRegistrationFormFragment;
import com.eldarel.wallet.ui.pre_registration.PreRegistrationFormViewModel;
import com.eldarel.wallet.ui.pre_registration.PreRegistrationFormViewModelKey;
import com.eldarel.wallet.ui.pre_registration.PreRegistrationViewModelKey;
import com.eldarel.wallet.ui.pre_registration.SelectCraftmanFragment;
import com.eldarel.wallet.ui.pre_registration.SelectCraftmanViewModel;
import com.eldarel.wallet.ui.pre_registration.SelectCraftmanViewModelKey;
import com.eldarel.wallet.ui.profile.ProfileFragment;
import com.eldarel.wallet.ui.profile.ProfileViewModel;
import com.eldarel.wallet.ui.profile.ProfileViewModelKey;
import com.eldarel.wallet.ui.profile.delete_account.DeleteAccountFragment;
import com.eldarel.wallet.ui.profile.delete_account.DeleteAccountViewModel;
import com.eldarel.wallet.ui.profile.delete_account.DeleteAccountViewModelKey;
import com.eldarel.wallet.ui.profile.edit.EditProfileFragment;
import com.eldarel.wallet.ui.profile.edit.EditProfileViewModel;
import com.eldarel.wallet.ui.profile.edit.EditProfileViewModelKey;
import com.eldarel.wallet.ui.qris.DokuConsentFragment;
import com.eldarel.wallet.ui.qris.DokuConsentViewModel;
import com.eldarel.wallet.ui.qris.DokuConsentViewModelKey;
import com.eldarel.wallet.ui.qris.QrisInputAmountFragment;
import com.eldarel.wallet.ui.qris.QrisInputAmountViewModel;
import com.eldarel.wallet.ui.qris.QrisInputAmountViewModelKey;
import com.eldarel.wallet.ui.qris.QrisPaymentConfirmationFragment;
import com.eldarel.wallet.ui.qris.QrisPaymentConfirmationViewModel;
import com.eldarel.wallet.ui.qris.QrisPaymentConfirmationViewModelKey;
import com.eldarel.wallet.ui.qris.QrisPaymentFragment;
import com.eldarel.wallet.ui.qris.QrisPaymentViewModel;
import com.eldarel.wallet.ui.qris.QrisPaymentViewModelKey;
import com.eldarel.wallet.ui.qris.ScanQrisActivity;
import com.eldarel.wallet.ui.qris.ScanQrisViewModel;
import com.eldarel.wallet.ui.qris.ScanQrisViewModelKey;
import com.eldarel.wallet.ui.qris.WelcomeBottomSheet;
import com.eldarel.wallet.ui.qris.WelcomeSheetViewModelKey;
import com.eldarel.wallet.ui.search.SearchCardFragment;
import com.eldarel.wallet.ui.search.SearchViewModel;
import com.eldarel.wallet.ui.search.SearchViewModelKey;
import com.eldarel.wallet.ui.splash.SplashActivity;
import com.eldarel.wallet.ui.splash.SplashFragment;
import com.eldarel.wallet.ui.splash.SplashViewModel;
import com.eldarel.wallet.ui.splash.SplashViewModelKey;
import com.eldarel.wallet.ui.transfer_point.TransferPointActivity;
import com.eldarel.wallet.ui.transfer_point.TransferPointViewModel;
import com.eldarel.wallet.ui.transfer_point.TransferPointViewModelKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state of its own. builder() is the one way to obtain a component, and each build()
 * yields a separate graph with its own singletons, so two components never share a database or API
 * object.
 */
public final class DaggerAppComponent {
    /**
     * Returns a new Builder on each call, so two callers never share module settings or
     * half-filled builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the four modules before build(). Only the application context module has a public
     * setter here. The other three fields stay null until build() fills them with default
     * instances.
     */
    public static final class Builder {
        private AppProvidersModule appProvidersModule;
        private ApplicationContextModule applicationContextModule;
        private DatabaseModule databaseModule;
        private ServiceModule serviceModule;

        /**
         * Rejects null at once through checkNotNull, which throws NullPointerException, so a bad
         * argument fails here rather than later inside build() or a provider.
         */
        public Builder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fills in any optional module that is missing, insists on the context module, then passes
         * all four to the component constructor. That constructor only wires providers and builds
         * no singleton, so build() stays cheap even though the graph is large.
         */
        public BaseComponentHost build() {
            // The default is stored back into the builder field, so a second build() on the same
            // builder reuses this module object. The new AppComponentImpl still gets its own
            // DoubleCheck providers and therefore its own databases, API and other singletons.
            if (appProvidersModule == null) {
                appProvidersModule = new AppProvidersModule();
            }

            // The context module has no default. If applicationContextModule(...) was never
            // called, checkBuilderRequirement throws IllegalStateException and no component is
            // created. Most providers below take their Context from this module through
            // ApplicationContextModule_ProvideContextFactory.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);

            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }

            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }

            return new AppComponentImpl(
                    appProvidersModule, applicationContextModule, databaseModule, serviceModule);
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }
    }

    /**
     * Application-level component. Its Provider fields hold the long-lived objects, each wrapped
     * in DoubleCheck, so the first get() builds the object and every later get() returns the same
     * instance, even under concurrent first calls. Its getters either return one of those
     * singletons or build a new repository on each call. Child components reach everything here
     * through their appComponentImpl reference and never copy these fields.
     */
    private static final class AppComponentImpl extends BaseComponentHost {
        /**
         * Each Provider field below is assigned once in initialize() and never reassigned. The
         * SwitchingProvider id given there decides what the field builds, so the id, not the field
         * name, determines the object a get() returns.
         */
        private Provider<FirebaseAnalytics> firebaseAnalytics;

        private Provider<AppDatabase> appDatabase;

        private Provider<CacheDatabase> cacheDatabase;

        private Provider<TadaApp> tadaApp;

        private Provider<AuthHeaderInterceptor> authHeaderInterceptor;

        /**
         * Typed as Retrofit. Case 5 builds it from tadaApp and authHeaderInterceptor, and case 4
         * builds merchantWalletApi from it.
         */
        private Provider<Retrofit> httpClient;

        private Provider<MerchantWalletApi> merchantWalletApi;

        private Provider<UserRepo> userRepo;

        private Provider<CoroutineDispatcher> coroutineScope;

        private Provider<PermaDatabase> permaDatabase;

        private Provider<Geocoder> geocoder;

        private Provider<GoogleServiceRepo> googleServiceRepo;

        /**
         * An app-wide NotificationViewModel, cached like the other fields, so HomeWalletFragment
         * and NotificationFragment receive the same object. This component holds it for its whole
         * life, independent of the fragments it is bound into.
         */
        private Provider<NotificationViewModel> notificationViewModel;

        private Provider<SessionStore> sessionStore;

        private Provider<InAppNotificationRepo> inAppNotificationRepo;

        private Provider<CardMenuStore> cardMenuStore;

        private Provider<StripeTokenService> stripeTokenService;

        private Provider<CreditCardRepo> creditCardRepo;

        private Provider<ExternalRepo> externalRepo;

        /**
         * Self-reference handed to every SwitchingProvider and child builder so they can read this
         * component's fields when get() runs.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * The module fields are final and set in the constructor before initialize().
         * SwitchingProvider cases read them through appComponentImpl whenever a singleton is first
         * built, so they must already be set by then.
         */
        private final AppProvidersModule appProvidersModule;

        private final ApplicationContextModule applicationContextModule;

        private final DatabaseModule databaseModule;

        private final ServiceModule serviceModule;

        /**
         * Only wraps providers and builds nothing. Each SwitchingProvider reads sibling fields
         * lazily, so the assignments need not follow dependency order. However, every field must
         * be assigned before the first get(): a get() issued from inside this method before, say,
         * merchantWalletApi is set would dereference a null field.
         */
        private void initialize(final AppProvidersModule appProvidersModule,
                                final ApplicationContextModule applicationContextModule,
                                final DatabaseModule databaseModule, final ServiceModule serviceModule) {
            // Ids are not in field order. The id selects the case in SwitchingProvider.get(), so
            // userRepo uses id 1 but is assigned after ids 2 to 7. If a case is renumbered without
            // updating its line here, the field receives an object of another type, and the
            // unchecked cast fails only where the value is used.
            this.firebaseAnalytics = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 0));
            this.appDatabase = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 2));
            this.cacheDatabase = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 3));
            this.tadaApp = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 6));
            this.authHeaderInterceptor = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 7));
            // httpClient (5) depends on tadaApp (6) and authHeaderInterceptor (7), and
            // merchantWalletApi (4) depends on httpClient. So the first merchantWalletApi.get()
            // builds, in order, TadaApp, the interceptor (which reuses that TadaApp), the HTTP
            // client and finally the API, and all four are cached for later callers.
            this.httpClient = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 5));
            this.merchantWalletApi = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 4));
            // userRepo (1) needs appDatabase, cacheDatabase and merchantWalletApi, so its first
            // get() opens both databases and runs the whole API chain described above if nothing
            // has done so yet.
            this.userRepo = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 1));
            this.coroutineScope = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 8));
            this.permaDatabase = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 9));
            this.geocoder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 10));
            this.googleServiceRepo = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 11));
            this.notificationViewModel = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 12));
            this.sessionStore = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 13));
            this.inAppNotificationRepo = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 14));
            this.cardMenuStore = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 15));
            // creditCardRepo (16) needs stripeTokenService (17). Because the lookup is lazy, the
            // order of these two lines does not matter.
            this.stripeTokenService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 17));
            this.creditCardRepo = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 16));
            this.externalRepo = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 18));
        }

        /**
         * Sets analytics and the tracking service on the instance that was passed in, through
         * TadaAppSetters. The userRepo.get() call can be the first request for UserRepo. In that
         * case it opens both databases, builds TadaApp from its provider, the auth interceptor,
         * the HTTP client and the API, so the first injectApp call may carry all of that start-up
         * work.
         */
        private TadaApp injectTadaAppMembers(TadaApp instance) {
            TadaAppSetters.setAnalytics(instance, firebaseAnalytics.get());
            TadaAppSetters.setTrackingService(instance, userRepo.get());
            return instance;
        }

        /**
         * Not an override, but public. Builds a new PrivilegeRepo on each call over the shared
         * cache database and API. CardDetailViewModel, DetailStatusViewModel, PerkDetailViewModel,
         * SmsViewModel, VoucherViewModel and the PrivilegeCategory and Referral factories call it,
         * and each gets a separate repo.
         */
        public PrivilegeRepo getPrivilegeRepo() {
            return new PrivilegeRepo(cacheDatabase.get(), merchantWalletApi.get());
        }

        /**
         * Returns the cached database. The first call opens it through AppDatabaseFactory with the
         * application context.
         */
        @Override
        public AppDatabase getAppDatabase() {
            return appDatabase.get();
        }

        /**
         * Asks the context module on every call. Nothing is cached here, but the module returns
         * the context it was built with.
         */
        @Override
        public Context getContext() {
            return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        }

        /**
         * Returns an immutable empty set, so no values are contributed for this flag.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * Builds a new CountryCodeRepo on each call. Its perma database and API are the shared
         * singletons, so separate repos read and write the same database object. ViewModels such
         * as PerkDetailViewModel, RegistrationCardViewModel, SmsViewModel and SplashViewModel each
         * get their own.
         */
        @Override
        public CountryCodeRepo getCountryCodeRepo() {
            return new CountryCodeRepo(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    permaDatabase.get(), merchantWalletApi.get());
        }

        @Override
        public LocationRepo getLocationRepo() {
            // New on each call, over the shared Geocoder singleton. StoreRepo and
            // PrireTraRepo each call this method and so hold their own LocationRepo.
            return new LocationRepo(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    geocoder.get());
        }

        @Override
        public TadaApp getTadaApp() {
            return tadaApp.get();
        }

        /**
         * New CardRepo per call, over the shared cache database and API. Fifteen places in
         * ViewModelCImpl's provider switch call this method, for example AddCardViewModel and
         * TransferPointViewModel. Each holds its own CardRepo, so any state a CardRepo keeps in
         * its own fields is not shared between them.
         */
        @Override
        public CardRepo getCardRepo() {
            return new CardRepo(cacheDatabase.get(), merchantWalletApi.get());
        }

        /**
         * New ShippingRepo per call. ShippingAddressViewModel and each FormViewModel created by
         * the form factory get separate ones over the same cache database and API.
         */
        @Override
        public ShippingRepo getShippingRepo() {
            return new ShippingRepo(cacheDatabase.get(), merchantWalletApi.get());
        }

        /**
         * Returns the singleton, building it and its dependencies on first use, as described for
         * initialize().
         */
        @Override
        public UserRepo getUserRepo() {
            return userRepo.get();
        }

        /**
         * Returns the same interceptor instance that case 5 passed to HttpClientFactory.
         * AuthViewModel, LogoutUseCase and GoogleServiceRepo receive this object too.
         */
        @Override
        public AuthHeaderInterceptor getAuthInterceptor() {
            return authHeaderInterceptor.get();
        }

        /**
         * Entry point for member injection of the application object. See injectTadaAppMembers for
         * the start-up work it can trigger.
         */
        @Override
        public void injectApp(TadaApp app) {
            injectTadaAppMembers(app);
        }

        /**
         * Singleton from GoogleServiceRepoFactory, built with the database module, the context and
         * the shared auth interceptor.
         */
        @Override
        public GoogleServiceRepo getGoogleServiceRepo() {
            return googleServiceRepo.get();
        }

        @Override
        public CacheDatabase getCacheDatabase() {
            return cacheDatabase.get();
        }

        @Override
        public MerchantWalletApi getMerchantWalletApi() {
            return merchantWalletApi.get();
        }

        /**
         * Returns a new builder bound to this component each time. Each retained component built
         * from it gets its own lifecycle provider.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(appComponentImpl);
        }

        /**
         * Assigns the final module fields, then wires the providers. No get() runs during
         * construction, so creating the component opens no database and builds no client. The
         * first real work happens on the first get() of any singleton.
         */
        private AppComponentImpl(
                AppProvidersModule appProvidersModule, ApplicationContextModule applicationContextModule,
                DatabaseModule databaseModule, ServiceModule serviceModule) {
            this.appProvidersModule = appProvidersModule;
            this.applicationContextModule = applicationContextModule;
            this.databaseModule = databaseModule;
            this.serviceModule = serviceModule;
            initialize(appProvidersModule, applicationContextModule, databaseModule, serviceModule);
        }

        /**
         * Maps an int id to one construction recipe for the application scope. It caches nothing:
         * the DoubleCheck around it in initialize() is what makes each result a singleton, so a
         * bare SwitchingProvider would build a new object on every get().
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            /**
             * The unchecked cast relies on each field being paired with the id whose case builds
             * its type. A mismatch compiles, and it fails only when the caller uses the value as
             * the wrong type.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) FirebaseAnalyticsFactory.provideFirebaseAnalytics(appComponentImpl.appProvidersModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    // Reads appDatabase, cacheDatabase and merchantWalletApi through their
                    // DoubleCheck fields, so UserRepo shares those singletons instead of building
                    // copies.
                    case 1:
                        return (T) new UserRepo(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.appDatabase.get(), appComponentImpl.cacheDatabase.get(),
                                appComponentImpl.merchantWalletApi.get());
                    case 2:
                        return (T) AppDatabaseFactory.provideAppDatabase(appComponentImpl.databaseModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 3:
                        return (T) CacheDatabaseFactory.provideCacheDatabase(appComponentImpl.databaseModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    // Requests httpClient, which in turn requests tadaApp and
                    // authHeaderInterceptor. Each of the four sits behind its own DoubleCheck, so
                    // concurrent first calls still end with one instance of each.
                    case 4:
                        return (T) MerchantWalletApiFactory.provideMerchantWalletApi(appComponentImpl.serviceModule,
                                appComponentImpl.httpClient.get());
                    // tadaApp is fetched from the same DoubleCheck that case 7 reads, so the
                    // client and the interceptor are built around one TadaApp object.
                    case 5:
                        return (T) HttpClientFactory.provideHttpClient(appComponentImpl.serviceModule,
                                appComponentImpl.tadaApp.get(), appComponentImpl.authHeaderInterceptor.get());
                    case 6:
                        return (T) TadaAppFactory.provideTadaApp(appComponentImpl.appProvidersModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 7:
                        return (T) AuthInterceptorFactory.provideAuthInterceptor(appComponentImpl.serviceModule,
                                appComponentImpl.tadaApp.get());
                    case 8:
                        // Needs only the module, not the context. The resulting dispatcher is
                        // shared by every consumer of coroutineScope.
                        return (T) CoroutineFactory.provideCoroutine(appComponentImpl.appProvidersModule);
                    case 9:
                        return (T) PermaDatabaseFactory.providePermaDatabase(appComponentImpl.databaseModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    // The Geocoder singleton. getLocationRepo() and ShippingAddressViewModel both
                    // receive this one instance.
                    case 10:
                        return (T) GeocoderFactory.provideGeocoder(appComponentImpl.appProvidersModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    // Takes the shared auth interceptor, so the first GoogleServiceRepo request
                    // also creates the interceptor (and TadaApp) if they do not exist yet.
                    case 11:
                        return (T) GoogleServiceRepoFactory.provideGoogleServiceRepo(appComponentImpl.databaseModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.authHeaderInterceptor.get());
                    // NotificationViewModel is constructed with new here, not through
                    // ViewModelCImpl's maps. DoubleCheck makes it one object for the whole
                    // component, shared by the two fragment injectors in FragmentCImpl.
                    case 12:
                        return (T) new NotificationViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.merchantWalletApi.get(), appComponentImpl.cacheDatabase.get());
                    // SessionStore here and CardMenuStore in case 15 both wrap the same TadaApp
                    // singleton.
                    case 13:
                        return (T) new SessionStore(appComponentImpl.tadaApp.get());
                    // The single InAppNotificationRepo. CardDetailViewModel and the get, mark-seen
                    // and claim use cases built in ViewModelCImpl all receive this instance.
                    case 14:
                        return (T) new InAppNotificationRepo(appComponentImpl.appDatabase.get(),
                                appComponentImpl.cacheDatabase.get(), appComponentImpl.merchantWalletApi.get());
                    case 15:
                        return (T) new CardMenuStore(appComponentImpl.tadaApp.get());
                    case 16:
                        return (T) new CreditCardRepo(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.stripeTokenService.get());
                    // Built from the service module alone. The creditCardRepo singleton in case 16
                    // is its consumer.
                    case 17:
                        return (T) StripeTokenServiceFactory.provideStripeTokenService(appComponentImpl.serviceModule);
                    // Reads both appDatabase and permaDatabase, so its first get() opens both if
                    // needed. MainViewModel receives this singleton.
                    case 18:
                        return (T) new ExternalRepo(appComponentImpl.appDatabase.get(), appComponentImpl.permaDatabase.get());
                    // An id with no case throws AssertionError on the first get(), not during
                    // initialize(), because the constructor only stores the id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity-retained component. Its only binding is the ActivityRetainedLifecycle, cached by
     * DoubleCheck so that every lookup within one retained component returns one lifecycle object.
     * It also hands out builders for activity components, which keep a reference back to it.
     */
    private static final class ActivityRetainedCImpl extends BaseFragment {
        private Provider<ActivityRetainedLifecycle> lifecycle;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private final AppComponentImpl appComponentImpl;

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            this.lifecycle = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, 0));
        }

        /**
         * New ActivityCBuilder per call. Each activity component built from it points at this same
         * retained component and through it at the same application component.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
        }

        /**
         * The first call asks the lifecycle factory for a new instance, and DoubleCheck returns
         * that same instance from then on, for this retained component only.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle.get();
        }

        private ActivityRetainedCImpl(AppComponentImpl appComponentImpl,
                                      SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponentImpl = appComponentImpl;
            initialize(savedStateHandleHolder);
        }

        /**
         * Same id-switch pattern as the application-level provider, with a single recipe.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Only id 0 exists at this level. Any other id throws AssertionError when get() is
                // called.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                        .provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Per-ViewModel component. initialize() installs one provider per Hilt ViewModel, and the
     * private helper methods build repositories and use cases afresh on each call, always over the
     * application singletons. The two map getters expose those providers to the Hilt ViewModel
     * factory by class name.
     */
    private static final class ViewModelCImpl extends BaseEntryPoint {
        /**
         * Direct ViewModel providers (ids 0 to 46) are bare SwitchingProviders, so each get()
         * constructs a new ViewModel with new helper objects.
         */
        private Provider<PinViewModel> pinViewModel;

        private Provider<PreRegistrationActivity.PreRegistrationViewModel> preRegistrationViewModel;

        private Provider<ProfileViewModel> profileViewModel;

        private Provider<RateAppViewModel> rateAppViewModel;

        private Provider<RegistrationCardViewModel> registrationCardViewModel;

        private Provider<ScanAtCashierViewModel> scanAtCashierViewModel;

        private Provider<ScanQrisViewModel> scanQrisViewModel;

        private Provider<SearchViewModel> searchViewModel;

        private Provider<SelectCraftmanViewModel> selectCraftmanViewModel;

        private Provider<ShareLinkedinViewModel> shareLinkedinViewModel;

        private Provider<ShippingAddressViewModel> shippingAddressViewModel;

        private Provider<SmsViewModel> smsViewModel;

        private Provider<SplashViewModel> splashViewModel;

        private Provider<StackVoucherViewModel> stackVoucherViewModel;

        private Provider<StoreListFragment.StoreListViewModel> storeListViewModel;

        private Provider<SubscriptionDetailFragment.CardSubscriptionViewModel> cardSubscriptionViewModel;

        private Provider<SubscriptionFeeViewModel> subscriptionFeeViewModel;

        private Provider<TargetAchievementDetailFragment.DetailViewModel> targetAchievementDetailViewModel;

        private Provider<TargetAchievementViewModel> targetAchievementViewModel;

        private Provider<TransactionDetailViewModel> transactionDetailViewModel;

        private Provider<TransactionResultViewModel> transactionResultViewModel;

        private Provider<TransferPointViewModel> transferPointViewModel;

        private Provider<VoucherViewModel> voucherViewModel;

        private Provider<WalletListViewModel> walletListViewModel;

        private Provider<WelcomeBottomSheet.SheetViewModel> sheetViewModel;

        /**
         * Assisted factory providers (ids 47 to 71) are wrapped in SingleCheck, so one factory
         * object per type is kept per ViewModelCImpl. SingleCheck does not lock, so under a race
         * two factories may be built and either may be kept.
         */
        private Provider<CardVoucherViewModel.Factory> cardVoucherViewModelFactoryProvider;

        private Provider<CurrentOrdersViewModel.Factory> currentOrdersViewModelFactoryProvider;

        private Provider<PrireTraDetailViewModel.Factory> prireTraDetailViewModelFactoryProvider;

        private Provider<DistributionViewModel.Factory> distributionViewModelFactoryProvider;

        private Provider<EVoucherTransactionFragment.EVoucherViewModel.Factory> eVoucherViewModelFactoryProvider;

        private Provider<AddCardViewModel> addCardViewModel;

        private Provider<FormViewModel.Factory> formViewModelFactoryProvider;

        private Provider<AppVersionViewModel> appVersionViewModel;

        private Provider<LevelViewModel.LevelViewModelFactory> levelViewModelFactoryProvider;

        private Provider<ArchiveViewModel> archiveViewModel;

        private Provider<OptionSelectViewModel.ViewModelFactory> optionSelectViewModelFactoryProvider;

        private Provider<AuthViewModel> authViewModel;

        private Provider<PickRegionDialog.PickRegionViewModel.Factory> pickRegionViewModelFactoryProvider;

        private Provider<CardDetailViewModel> cardDetailViewModel;

        private Provider<PreRegistrationFormViewModel.Factory> preRegistrationFormViewModelFactoryProvider;

        private Provider<ClaimRewardsViewModel> claimRewardsViewModel;

        private Provider<PrivilegeCategoryViewModel.Factory> privilegeCategoryViewModelFactoryProvider;

        private Provider<CreditCardViewModel> creditCardViewModel;

        private Provider<ProminentScanToEarnFragment.ProminentScanToEarnViewModel.Factory> prominentScanToEarnViewModelFactoryProvider;

        private Provider<DeleteAccountViewModel> deleteAccountViewModel;

        private Provider<QrisInputAmountViewModel.Factory> qrisInputAmountViewModelFactoryProvider;

        private Provider<DetailStatusViewModel> detailStatusViewModel;

        private Provider<QrisPaymentConfirmationViewModel.Factory> qrisPaymentConfirmationViewModelFactoryProvider;

        private Provider<DevSettingsDialog.DevSettingsViewModel> devSettingsViewModel;

        private Provider<QrisPaymentViewModel.Factory> qrisPaymentViewModelFactoryProvider;

        private Provider<DokuConsentViewModel> dokuConsentViewModel;

        private Provider<ReferralHistoryFragment.ReferralHistoryViewModel.Factory> referralHistoryViewModelFactoryProvider;

        private Provider<EditProfileViewModel> editProfileViewModel;

        private Provider<ReferralViewModel.Factory> referralViewModelFactoryProvider;

        private Provider<IdentityViewModel> identityViewModel;

        private Provider<ScanReceiptViewModel.Factory> scanReceiptViewModelFactoryProvider;

        private Provider<InputCraftmanPhoneNumberViewModel> inputCraftmanPhoneNumberViewModel;

        private Provider<SearchAddressFragment.SearchAddressViewModel.Factory> searchAddressViewModelFactoryProvider;

        private Provider<MainViewModel> mainViewModel;

        private Provider<ShopStoreFragment.ShopListViewModel.ShopListViewModelFactory> shopListViewModelFactoryProvider;

        private Provider<MapsActivity.MapsViewModel> mapsViewModel;

        private Provider<TargetAchievementHistoryListFragment.TargetAchievementHistoryViewModel.Factory> targetAchievementHistoryViewModelFactoryProvider;

        private Provider<MissionActivitiesViewModel> missionActivitiesViewModel;

        private Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider;

        private Provider<MultiStackVoucherViewModel> multiStackVoucherViewModel;

        private Provider<TransactionHistoryListFragment.TransactionListViewModel.Factory> transactionListViewModelFactoryProvider;

        private Provider<NotificationPrefViewModel> notificationPrefViewModel;

        private Provider<UseAtCashierViewModel.Factory> useAtCashierViewModelFactoryProvider;

        private Provider<PrireTraViewModel> prireTraViewModel;

        private Provider<VoucherDetailViewModel.Factory> voucherDetailViewModelFactoryProvider;

        private Provider<UserPaymentViewModel> userPaymentViewModel;

        private Provider<PerkDetailViewModel> perkDetailViewModel;

        /**
         * Self-reference passed to SwitchingProviders so their cases can call this component's
         * helpers and read savedStateHandle.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * The handle from ViewModelCBuilder. Every ViewModel and assisted factory in this
         * component that takes a SavedStateHandle gets this same object.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Builds a fresh OtpLoginUseCase and GlobalRepo on every call. For example,
         * AuthViewModel (case 3) receives one OtpLoginUseCase directly and a second, separate
         * one inside its CheckAppStateUseCase. Each of those carries its own WalletListRepository.
         */
        private CheckAppStateUseCase checkAppStateUseCase() {
            return new CheckAppStateUseCase(appComponentImpl.tadaApp.get(), appComponentImpl.appDatabase.get(),
                    otpLoginUseCase(), globalRepo());
        }

        /**
         * Calls appComponentImpl.getLocationRepo(), so each DistributionRepo gets a fresh
         * LocationRepo over the shared Geocoder.
         */
        private DistributionRepo distributionRepo() {
            return new DistributionRepo(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                    appComponentImpl.getLocationRepo(), appComponentImpl.merchantWalletApi.get());
        }

        /**
         * New EVoucherRepo per call. MultiStackVoucherViewModel, StackVoucherViewModel and the
         * EVoucher and VoucherDetail factories each get a separate one over the shared cache
         * database and API.
         */
        private EVoucherRepo eVoucherRepo() {
            return new EVoucherRepo(appComponentImpl.cacheDatabase.get(), appComponentImpl.merchantWalletApi.get());
        }

        /**
         * SubscriptionFeeViewModel is the only caller among the provider cases here.
         */
        private ExternalKeyRepo externalKeyRepo() {
            return new ExternalKeyRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Same recipe as FragmentCImpl.imageRepo(): a new ImageUploader on the application context
         * per call. EditProfileViewModel and IdentityViewModel each get their own.
         */
        private ImageUploader imageRepo() {
            return new ImageUploader(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        /**
         * This use case and its claim and mark-seen siblings all receive the InAppNotificationRepo
         * and SessionStore singletons, so the three of them work on one repository and one session
         * store.
         */
        private GetInAppNotificationUseCase getInAppNotificationsUseCase() {
            return new GetInAppNotificationUseCase(appComponentImpl.inAppNotificationRepo.get(),
                    appComponentImpl.sessionStore.get());
        }

        /**
         * New GlobalRepo per call over the shared cache database and API. SplashViewModel,
         * PreRegistrationViewModel, CheckAppStateUseCase and PreRegistrationFormViewModel each get
         * their own.
         */
        private GlobalRepo globalRepo() {
            return new GlobalRepo(appComponentImpl.cacheDatabase.get(), appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Assigns every provider field, and none is used during this call, so the order is free.
         * Direct ViewModel ids run from 0 to 46 and factory ids from 47 to 71. Each id must match
         * the case that builds the field's type, or the cast fails where the map value is used.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam,
                                final ViewModelLifecycle viewModelLifecycleParam) {
            this.addCardViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.appVersionViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.archiveViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.authViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.cardDetailViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.claimRewardsViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.creditCardViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.deleteAccountViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.detailStatusViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.devSettingsViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.dokuConsentViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.editProfileViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.identityViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.inputCraftmanPhoneNumberViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.mainViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.mapsViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.missionActivitiesViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.multiStackVoucherViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.notificationPrefViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.prireTraViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 19);
            this.userPaymentViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 20);
            this.perkDetailViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 21);
            this.pinViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 22);
            this.preRegistrationViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 23);
            this.profileViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 24);
            this.rateAppViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 25);
            this.registrationCardViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 26);
            this.scanAtCashierViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 27);
            this.scanQrisViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 28);
            this.searchViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 29);
            this.selectCraftmanViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 30);
            this.shareLinkedinViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 31);
            this.shippingAddressViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 32);
            this.smsViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 33);
            this.splashViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 34);
            this.stackVoucherViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 35);
            this.storeListViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 36);
            this.cardSubscriptionViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 37);
            this.subscriptionFeeViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 38);
            this.targetAchievementDetailViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 39);
            this.targetAchievementViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 40);
            this.transactionDetailViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 41);
            this.transactionResultViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 42);
            this.transferPointViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 43);
            this.voucherViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 44);
            this.walletListViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 45);
            this.sheetViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 46);
            // From here on, SingleCheck wraps the provider, so a ViewModelCImpl keeps one factory
            // instance per type instead of building one per lookup.
            this.cardVoucherViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 47));
            this.currentOrdersViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 48));
            this.prireTraDetailViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 49));
            this.distributionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 50));
            this.eVoucherViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 51));
            this.formViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 52));
            this.levelViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 53));
            this.optionSelectViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 54));
            this.pickRegionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 55));
            this.preRegistrationFormViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 56));
            this.privilegeCategoryViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 57));
            this.prominentScanToEarnViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 58));
            this.qrisInputAmountViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 59));
            this.qrisPaymentConfirmationViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 60));
            this.qrisPaymentViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 61));
            this.referralHistoryViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 62));
            this.referralViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 63));
            this.scanReceiptViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 64));
            this.searchAddressViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 65));
            this.shopListViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 66));
            this.targetAchievementHistoryViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 67));
            this.taskDetailViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 68));
            this.transactionListViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 69));
            this.useAtCashierViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 70));
            this.voucherDetailViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 71));
        }

        /**
         * The userRepo, appDatabase and authHeaderInterceptor it receives are app-wide singletons,
         * the interceptor being the one the HTTP client was built with. Only the use case itself
         * is new. DeleteAccountViewModel, EditProfileViewModel, IdentityViewModel,
         * ProfileViewModel and RegistrationCardViewModel each get a separate one.
         */
        private LogoutUseCase logoutUseCase() {
            return new LogoutUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                    appComponentImpl.userRepo.get(), appComponentImpl.appDatabase.get(),
                    appComponentImpl.authHeaderInterceptor.get());
        }

        /**
         * New per call. MissionActivitiesViewModel and each TaskDetailViewModel get their own,
         * over the shared API and cache database.
         */
        private MissionActivitiesRepo missionActivitiesRepo() {
            return new MissionActivitiesRepo(appComponentImpl.merchantWalletApi.get(), appComponentImpl.cacheDatabase.get());
        }

        /**
         * Gets its own LocationRepo via getLocationRepo(). CardDetailViewModel and
         * PrireTraViewModel each also receive a separate LocationRepo beside the one held
         * inside this repo.
         */
        private PrireTraRepo prireTraRepo() {
            return new PrireTraRepo(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                    appComponentImpl.appDatabase.get(), appComponentImpl.getLocationRepo(),
                    appComponentImpl.merchantWalletApi.get(), appComponentImpl.cacheDatabase.get());
        }

        /**
         * Built the same way as OtpLoginUseCase, each with a WalletListRepository of its own.
         * PinViewModel receives one of each, so it ends up holding two separate
         * WalletListRepository objects.
         */
        private DefaultLoginUseCase defaultLoginUseCase() {
            return new DefaultLoginUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                    appComponentImpl.appDatabase.get(), appComponentImpl.merchantWalletApi.get(), walletListRepository());
        }

        private OtpLoginUseCase otpLoginUseCase() {
            return new OtpLoginUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                    appComponentImpl.appDatabase.get(), appComponentImpl.merchantWalletApi.get(), walletListRepository());
        }

        /**
         * PinRepo wraps the TadaApp and API singletons. AuthViewModel, EditProfileViewModel and
         * PinViewModel each get a separate one.
         */
        private PinRepo pinRepo() {
            return new PinRepo(appComponentImpl.tadaApp.get(), appComponentImpl.merchantWalletApi.get());
        }

        private QRRepo qrRepo() {
            return new QRRepo(appComponentImpl.merchantWalletApi.get());
        }

        private QrisRepo qrisRepo() {
            return new QrisRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Many ViewModels and factories ask for a RegionRepo, for example PerkDetailViewModel,
         * ShippingAddressViewModel and the form and PickRegion factories. Each call builds a new
         * one over the API alone.
         */
        private RegionRepo regionRepo() {
            return new RegionRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Returns a RegistrationRepo. IdentityViewModel, InputCraftmanPhoneNumberViewModel,
         * RegistrationCardViewModel, SelectCraftmanViewModel and PreRegistrationFormViewModel each
         * get a new one.
         */
        private RegistrationRepo craftsmanRepo() {
            return new RegistrationRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Returns a RewardRepo over the API. ClaimRewardsViewModel is its caller.
         */
        private RewardRepo claimRewardsRepo() {
            return new RewardRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Like the get and mark-seen use cases, it shares the repository and session store
         * singletons. Only the use case object is new.
         */
        private ClaimInAppNotificationUseCase claimInAppNotificationUseCase() {
            return new ClaimInAppNotificationUseCase(appComponentImpl.inAppNotificationRepo.get(),
                    appComponentImpl.sessionStore.get());
        }

        private MarkInAppNotificationSeenUseCase markInAppNotificationSeenUseCase() {
            return new MarkInAppNotificationSeenUseCase(appComponentImpl.inAppNotificationRepo.get(),
                    appComponentImpl.sessionStore.get());
        }

        /**
         * Returns a SettingsRepo. CreditCardViewModel, RegistrationCardViewModel,
         * SubscriptionFeeViewModel and each PrireTraDetailViewModel receive a new one.
         */
        private SettingsRepo paymentRepo() {
            return new SettingsRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Returns a StoreRepo. The VoucherDetailViewModel factory is its only caller here.
         */
        private StoreRepo voucherDetailRepo() {
            return new StoreRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Returns a SubscriptionRepo over the shared app database and API.
         * CardSubscriptionViewModel and SubscriptionFeeViewModel each get their own.
         */
        private SubscriptionRepo subscriptionPaymentRepo() {
            return new SubscriptionRepo(appComponentImpl.appDatabase.get(), appComponentImpl.merchantWalletApi.get());
        }

        /**
         * New per call. TargetAchievementViewModel and each TargetAchievementHistoryViewModel get
         * separate ones.
         */
        private TargetAchievementRepo targetAchievementRepo() {
            return new TargetAchievementRepo(appComponentImpl.merchantWalletApi.get());
        }

        private TransactionDetailRepo transactionDetailRepo() {
            return new TransactionDetailRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * The TransactionListViewModel factory is the only caller.
         */
        private TransactionRepo transactionRepo() {
            return new TransactionRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * CardDetailViewModel and TransferPointViewModel each get a separate TransferPointRepo.
         */
        private TransferPointRepo transferPointRepo() {
            return new TransferPointRepo(appComponentImpl.merchantWalletApi.get());
        }

        /**
         * Builds a new WalletListRepository per call. ArchiveViewModel, WalletListViewModel and
         * each login use case get separate ones, all over the same TadaApp, API and cache
         * database.
         */
        private WalletListRepository walletListRepository() {
            return new WalletListRepository(appComponentImpl.tadaApp.get(), appComponentImpl.merchantWalletApi.get(),
                    appComponentImpl.cacheDatabase.get());
        }

        /**
         * Builds a new map on each call and puts in the providers, not ViewModels, so nothing is
         * constructed until Hilt calls get() on the provider for the requested class.
         * LazyClassKeyMap keys entries by binary class name and matches a Class by its name, and
         * since the keys are strings, building the map loads none of the ViewModel classes. The
         * raw casts only widen each typed provider to a javax.inject.Provider of ViewModel.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // The expected size of 47 matches the direct ViewModel ids 0 to 46, one entry each.
            // The OPEN_MEMBERSHIP_VIEW_MODEL key is paired with prireTraViewModel.
            return LazyClassKeyMap.of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(47)
                    .put(ClassNames.ADD_CARD_VIEW_MODEL, (javax.inject.Provider) addCardViewModel)
                    .put(ClassNames.APP_VERSION_VIEW_MODEL, (javax.inject.Provider) appVersionViewModel)
                    .put(ClassNames.ARCHIVE_VIEW_MODEL, (javax.inject.Provider) archiveViewModel)
                    .put(ClassNames.AUTH_VIEW_MODEL, (javax.inject.Provider) authViewModel)
                    .put(ClassNames.CARD_DETAIL_VIEW_MODEL, (javax.inject.Provider) cardDetailViewModel)
                    .put(ClassNames.CLAIM_REWARDS_VIEW_MODEL, (javax.inject.Provider) claimRewardsViewModel)
                    .put(ClassNames.CREDIT_CARD_VIEW_MODEL, (javax.inject.Provider) creditCardViewModel)
                    .put(ClassNames.DELETE_ACCOUNT_VIEW_MODEL, (javax.inject.Provider) deleteAccountViewModel)
                    .put(ClassNames.DETAIL_STATUS_VIEW_MODEL, (javax.inject.Provider) detailStatusViewModel)
                    .put(ClassNames.DEV_SETTINGS_VIEW_MODEL, (javax.inject.Provider) devSettingsViewModel)
                    .put(ClassNames.DOKU_CONSENT_VIEW_MODEL, (javax.inject.Provider) dokuConsentViewModel)
                    .put(ClassNames.EDIT_PROFILE_VIEW_MODEL, (javax.inject.Provider) editProfileViewModel)
                    .put(ClassNames.IDENTITY_VIEW_MODEL, (javax.inject.Provider) identityViewModel)
                    .put(ClassNames.INPUT_CRAFTMAN_PHONE_VIEW_MODEL, (javax.inject.Provider) inputCraftmanPhoneNumberViewModel)
                    .put(ClassNames.MAIN_VIEW_MODEL, (javax.inject.Provider) mainViewModel)
                    .put(ClassNames.MAPS_VIEW_MODEL, (javax.inject.Provider) mapsViewModel)
                    .put(ClassNames.MISSION_ACTIVITIES_VIEW_MODEL, (javax.inject.Provider) missionActivitiesViewModel)
                    .put(ClassNames.MULTI_STACK_VOUCHER_VIEW_MODEL, (javax.inject.Provider) multiStackVoucherViewModel)
                    .put(ClassNames.NOTIFICATION_PREF_VIEW_MODEL, (javax.inject.Provider) notificationPrefViewModel)
                    .put(ClassNames.OPEN_MEMBERSHIP_VIEW_MODEL, (javax.inject.Provider) prireTraViewModel)
                    .put(ClassNames.USER_PAYMENT_VIEW_MODEL, (javax.inject.Provider) userPaymentViewModel)
                    .put(ClassNames.PERK_DETAIL_VIEW_MODEL, (javax.inject.Provider) perkDetailViewModel)
                    .put(ClassNames.PIN_VIEW_MODEL, (javax.inject.Provider) pinViewModel)
                    .put(ClassNames.PRE_REGISTRATION_VIEW_MODEL, (javax.inject.Provider) preRegistrationViewModel)
                    .put(ClassNames.PROFILE_VIEW_MODEL, (javax.inject.Provider) profileViewModel)
                    .put(ClassNames.RATE_APP_VIEW_MODEL, (javax.inject.Provider) rateAppViewModel)
                    .put(ClassNames.REGISTRATION_CARD_VIEW_MODEL, (javax.inject.Provider) registrationCardViewModel)
                    .put(ClassNames.SCAN_AT_CASHIER_VIEW_MODEL, (javax.inject.Provider) scanAtCashierViewModel)
                    .put(ClassNames.SCAN_QRIS_VIEW_MODEL, (javax.inject.Provider) scanQrisViewModel)
                    .put(ClassNames.SEARCH_VIEW_MODEL, (javax.inject.Provider) searchViewModel)
                    .put(ClassNames.SELECT_CRAFTMAN_VIEW_MODEL, (javax.inject.Provider) selectCraftmanViewModel)
                    .put(ClassNames.SHARE_LINKEDIN_VIEW_MODEL, (javax.inject.Provider) shareLinkedinViewModel)
                    .put(ClassNames.SHIPPING_ADDRESS_VIEW_MODEL, (javax.inject.Provider) shippingAddressViewModel)
                    .put(ClassNames.SMS_VIEW_MODEL, (javax.inject.Provider) smsViewModel)
                    .put(ClassNames.SPLASH_VIEW_MODEL, (javax.inject.Provider) splashViewModel)
                    .put(ClassNames.STACK_VOUCHER_VIEW_MODEL, (javax.inject.Provider) stackVoucherViewModel)
                    .put(ClassNames.STORE_LIST_VIEW_MODEL, (javax.inject.Provider) storeListViewModel)
                    .put(ClassNames.CARD_SUBSCRIPTION_VIEW_MODEL, (javax.inject.Provider) cardSubscriptionViewModel)
                    .put(ClassNames.SUBSCRIPTION_FEE_VIEW_MODEL, (javax.inject.Provider) subscriptionFeeViewModel)
                    .put(ClassNames.TARGET_ACHIEVEMENT_DETAIL_VIEW_MODEL, (javax.inject.Provider) targetAchievementDetailViewModel)
                    .put(ClassNames.TARGET_ACHIEVEMENT_VIEW_MODEL, (javax.inject.Provider) targetAchievementViewModel)
                    .put(ClassNames.TRANSACTION_DETAIL_VIEW_MODEL, (javax.inject.Provider) transactionDetailViewModel)
                    .put(ClassNames.TRANSACTION_RESULT_VIEW_MODEL, (javax.inject.Provider) transactionResultViewModel)
                    .put(ClassNames.TRANSFER_POINT_VIEW_MODEL, (javax.inject.Provider) transferPointViewModel)
                    .put(ClassNames.VOUCHER_VIEW_MODEL, (javax.inject.Provider) voucherViewModel)
                    .put(ClassNames.WALLET_LIST_VIEW_MODEL, (javax.inject.Provider) walletListViewModel)
                    .put(ClassNames.SHEET_VIEW_MODEL, (javax.inject.Provider) sheetViewModel)
                    .build());
        }

        /**
         * Unlike the direct map, this one calls get() on every factory provider while it is built,
         * so the first call creates all 25 factory objects and later calls reuse them through
         * SingleCheck. No ViewModel is created here: a caller looks up a factory and passes its
         * own arguments to create().
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // The expected size of 25 matches factory ids 47 to 71.
            return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(25)
                    .put(ClassNames.CARD_VOUCHER_VIEW_MODEL, cardVoucherViewModelFactoryProvider.get())
                    .put(ClassNames.CURRENT_ORDERS_VIEW_MODEL, currentOrdersViewModelFactoryProvider.get())
                    .put(ClassNames.OPEN_MEMBERSHIP_DETAIL_VIEW_MODEL, prireTraDetailViewModelFactoryProvider.get())
                    .put(ClassNames.DISTRIBUTION_VIEW_MODEL, distributionViewModelFactoryProvider.get())
                    .put(ClassNames.EVOUCHER_VIEW_MODEL, eVoucherViewModelFactoryProvider.get())
                    .put(ClassNames.FORM_VIEW_MODEL, formViewModelFactoryProvider.get())
                    .put(ClassNames.LEVEL_VIEW_MODEL, levelViewModelFactoryProvider.get())
                    .put(ClassNames.OPTION_SELECT_VIEW_MODEL, optionSelectViewModelFactoryProvider.get())
                    .put(ClassNames.PICK_REGION_VIEW_MODEL, pickRegionViewModelFactoryProvider.get())
                    .put(ClassNames.PRE_REGISTRATION_FORM_VIEW_MODEL, preRegistrationFormViewModelFactoryProvider.get())
                    .put(ClassNames.PRIVILEGE_CATEGORY_VIEW_MODEL, privilegeCategoryViewModelFactoryProvider.get())
                    .put(ClassNames.PROMINENT_SCAN_TO_EARN_VIEW_MODEL, prominentScanToEarnViewModelFactoryProvider.get())
                    .put(ClassNames.QRIS_INPUT_AMOUNT_VIEW_MODEL, qrisInputAmountViewModelFactoryProvider.get())
                    .put(ClassNames.QRIS_PAYMENT_CONFIRMATION_VIEW_MODEL, qrisPaymentConfirmationViewModelFactoryProvider.get())
                    .put(ClassNames.QRIS_PAYMENT_VIEW_MODEL, qrisPaymentViewModelFactoryProvider.get())
                    .put(ClassNames.REFERRAL_HISTORY_VIEW_MODEL, referralHistoryViewModelFactoryProvider.get())
                    .put(ClassNames.REFERRAL_VIEW_MODEL, referralViewModelFactoryProvider.get())
                    .put(ClassNames.SCAN_RECEIPT_VIEW_MODEL, scanReceiptViewModelFactoryProvider.get())
                    .put(ClassNames.SEARCH_ADDRESS_VIEW_MODEL, searchAddressViewModelFactoryProvider.get())
                    .put(ClassNames.SHOP_LIST_VIEW_MODEL, shopListViewModelFactoryProvider.get())
                    .put(ClassNames.TARGET_ACHIEVEMENT_HISTORY_VIEW_MODEL, targetAchievementHistoryViewModelFactoryProvider.get())
                    .put(ClassNames.TASK_DETAIL_VIEW_MODEL, taskDetailViewModelFactoryProvider.get())
                    .put(ClassNames.TRANSACTION_LIST_VIEW_MODEL, transactionListViewModelFactoryProvider.get())
                    .put(ClassNames.USE_AT_CASHIER_VIEW_MODEL, useAtCashierViewModelFactoryProvider.get())
                    .put(ClassNames.VOUCHER_DETAIL_VIEW_MODEL, voucherDetailViewModelFactoryProvider.get())
                    .build());
        }

        /**
         * Stores the parents and the handle before initialize(). The SwitchingProvider cases read
         * viewModelCImpl.savedStateHandle and appComponentImpl when get() runs, so these must be
         * set first.
         */
        private ViewModelCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                               SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * ViewModel-scope recipes keyed by id. It caches nothing. For ids 47 to 71 it returns an
         * anonymous factory whose create() runs the recipe, so the repository helpers are called
         * once per created ViewModel, not once per factory.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                              ViewModelCImpl viewModelCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    // userRepo is the shared singleton, while CardRepo and QRRepo are new for this
                    // ViewModel.
                    case 0:
                        return (T) new AddCardViewModel(appComponentImpl.userRepo.get(), appComponentImpl.getCardRepo(),
                                viewModelCImpl.qrRepo());
                    // Needs only the TadaApp singleton.
                    case 1:
                        return (T) new AppVersionViewModel(appComponentImpl.tadaApp.get());
                    // Gets a WalletListRepository of its own, alongside the shared API and cache
                    // database, which it also receives directly.
                    case 2:
                        return (T) new ArchiveViewModel(appComponentImpl.merchantWalletApi.get(),
                                viewModelCImpl.walletListRepository(), appComponentImpl.cacheDatabase.get());
                    // Passes the authHeaderInterceptor singleton that the HTTP client was built
                    // with, together with a new PinRepo. sessionStore, userRepo and both databases
                    // are shared app-wide.
                    case 3:
                        return (T) new AuthViewModel(appComponentImpl.appDatabase.get(), appComponentImpl.tadaApp.get(),
                                appComponentImpl.merchantWalletApi.get(), appComponentImpl.sessionStore.get(),
                                appComponentImpl.userRepo.get(), viewModelCImpl.pinRepo(),
                                appComponentImpl.authHeaderInterceptor.get(), viewModelCImpl.otpLoginUseCase(),
                                viewModelCImpl.checkAppStateUseCase());
                    case 4:
                        // The inAppNotificationRepo singleton is passed both directly and inside
                        // the three use cases, so all four see one repository. The LocationRepo,
                        // TransferPointRepo, PrireTraRepo and PrivilegeRepo are new for this
                        // ViewModel.
                        return (T) new CardDetailViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.cacheDatabase.get(), appComponentImpl.merchantWalletApi.get(),
                                appComponentImpl.sessionStore.get(), appComponentImpl.inAppNotificationRepo.get(),
                                appComponentImpl.getLocationRepo(), viewModelCImpl.transferPointRepo(),
                                viewModelCImpl.prireTraRepo(), viewModelCImpl.getInAppNotificationsUseCase(),
                                viewModelCImpl.markInAppNotificationSeenUseCase(),
                                viewModelCImpl.claimInAppNotificationUseCase(), appComponentImpl.cardMenuStore.get(),
                                appComponentImpl.userRepo.get(), appComponentImpl.appDatabase.get(),
                                appComponentImpl.getPrivilegeRepo());
                    case 5:
                        // The RewardRepo is new for each ViewModel, while CardMenuStore is
                        // shared.
                        return (T) new ClaimRewardsViewModel(viewModelCImpl.savedStateHandle,
                                viewModelCImpl.claimRewardsRepo(), appComponentImpl.cardMenuStore.get());
                    case 6:
                        // The CreditCardRepo singleton is shared by every CreditCardViewModel. The
                        // SettingsRepo is built new for each.
                        return (T) new CreditCardViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                viewModelCImpl.savedStateHandle, appComponentImpl.creditCardRepo.get(),
                                viewModelCImpl.paymentRepo());
                    // The LogoutUseCase is new, but it is built over the same userRepo singleton
                    // that is passed here as the first argument.
                    case 7:
                        return (T) new DeleteAccountViewModel(appComponentImpl.userRepo.get(), viewModelCImpl.logoutUseCase());
                    // A new PrivilegeRepo plus this component's handle.
                    case 8:
                        return (T) new DetailStatusViewModel(viewModelCImpl.savedStateHandle, appComponentImpl.getPrivilegeRepo());
                    // Needs only the userRepo singleton.
                    case 9:
                        return (T) new DevSettingsDialog.DevSettingsViewModel(appComponentImpl.userRepo.get());
                    // Takes the application context directly, along with the userRepo singleton
                    // and a new QrisRepo and CardRepo.
                    case 10:
                        return (T) new DokuConsentViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                viewModelCImpl.savedStateHandle, appComponentImpl.userRepo.get(), viewModelCImpl.qrisRepo(),
                                appComponentImpl.getCardRepo());
                    case 11:
                        // The LogoutUseCase and ImageUploader are new here; TadaApp, userRepo and the
                        // API are shared.
                        return (T) new EditProfileViewModel(appComponentImpl.tadaApp.get(), appComponentImpl.userRepo.get(),
                                viewModelCImpl.pinRepo(), appComponentImpl.merchantWalletApi.get(),
                                viewModelCImpl.logoutUseCase(), viewModelCImpl.imageRepo());
                    case 12:
                        // The LogoutUseCase, RegistrationRepo and ImageUploader are new for each
                        // IdentityViewModel.
                        return (T) new IdentityViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                viewModelCImpl.logoutUseCase(), viewModelCImpl.craftsmanRepo(), viewModelCImpl.imageRepo(),
                                appComponentImpl.userRepo.get());
                    // CardRepo and RegistrationRepo are new, and userRepo is shared.
                    case 13:
                        return (T) new InputCraftmanPhoneNumberViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.getCardRepo(), appComponentImpl.userRepo.get(), viewModelCImpl.craftsmanRepo());
                    // All three arguments are singletons, so every MainViewModel built here sees
                    // the same TadaApp, UserRepo and ExternalRepo.
                    case 14:
                        return (T) new MainViewModel(appComponentImpl.tadaApp.get(), appComponentImpl.userRepo.get(),
                                appComponentImpl.externalRepo.get());
                    // The GoogleServiceRepo is the singleton from case 11, and the LocationRepo is
                    // built for this ViewModel.
                    case 15:
                        return (T) new MapsActivity.MapsViewModel(appComponentImpl.googleServiceRepo.get(),
                                appComponentImpl.getLocationRepo());
                    // CardRepo and MissionActivitiesRepo are built new, and the handle is this
                    // component's.
                    case 16:
                        return (T) new MissionActivitiesViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.getCardRepo(), viewModelCImpl.missionActivitiesRepo());
                    // This EVoucherRepo is separate from the one case 35 or any factory builds.
                    case 17:
                        return (T) new MultiStackVoucherViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.eVoucherRepo());
                    // Needs no repository: only the application context and this component's
                    // SavedStateHandle.
                    case 18:
                        return (T) new NotificationPrefViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                viewModelCImpl.savedStateHandle);
                    // merchantWalletApi is passed directly and also inside the new PrireTraRepo,
                    // and both references point at the same API singleton.
                    case 19:
                        return (T) new PrireTraViewModel(appComponentImpl.merchantWalletApi.get(),
                                appComponentImpl.getLocationRepo(), viewModelCImpl.prireTraRepo());
                    // Needs only the userRepo singleton.
                    case 20:
                        return (T) new UserPaymentViewModel(appComponentImpl.userRepo.get());
                    // Builds three new repositories, PrivilegeRepo, CountryCodeRepo (over the
                    // permaDatabase singleton) and RegionRepo, and passes them with the context
                    // and handle.
                    case 21:
                        return (T) new PerkDetailViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                viewModelCImpl.savedStateHandle, appComponentImpl.getPrivilegeRepo(),
                                appComponentImpl.getCountryCodeRepo(), viewModelCImpl.regionRepo());
                    // Receives both login use cases, so one PinViewModel leads to six new objects:
                    // PinRepo, LocationRepo, OtpLoginUseCase, DefaultLoginUseCase and one
                    // WalletListRepository inside each use case. TadaApp, the API and appDatabase
                    // are shared.
                    case 22:
                        return (T) new PinViewModel(viewModelCImpl.savedStateHandle, appComponentImpl.tadaApp.get(),
                                appComponentImpl.merchantWalletApi.get(), appComponentImpl.appDatabase.get(),
                                viewModelCImpl.pinRepo(), appComponentImpl.getLocationRepo(),
                                viewModelCImpl.otpLoginUseCase(), viewModelCImpl.defaultLoginUseCase());
                    // The PreRegistrationViewModel receives a fresh GlobalRepo, separate
                    // from the one SplashViewModel or a CheckAppStateUseCase holds.
                    case 23:
                        return (T) new PreRegistrationActivity.PreRegistrationViewModel(viewModelCImpl.globalRepo());
                    // The LogoutUseCase is new. The API and userRepo are the singletons.
                    case 24:
                        return (T) new ProfileViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.merchantWalletApi.get(), appComponentImpl.userRepo.get(),
                                viewModelCImpl.logoutUseCase());
                    // Needs only the API singleton.
                    case 25:
                        return (T) new RateAppViewModel(appComponentImpl.merchantWalletApi.get());
                    // Six of its arguments are new objects: LogoutUseCase, CardRepo,
                    // RegistrationRepo, SettingsRepo, CountryCodeRepo and RegionRepo. TadaApp and
                    // userRepo are shared, and the handle is this component's.
                    case 26:
                        return (T) new RegistrationCardViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.tadaApp.get(), appComponentImpl.userRepo.get(),
                                viewModelCImpl.logoutUseCase(), appComponentImpl.getCardRepo(),
                                viewModelCImpl.craftsmanRepo(), viewModelCImpl.paymentRepo(),
                                appComponentImpl.getCountryCodeRepo(), viewModelCImpl.regionRepo());
                    // QRRepo and CardRepo are new for each ScanAtCashierViewModel.
                    case 27:
                        return (T) new ScanAtCashierViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.qrRepo(),
                                appComponentImpl.getCardRepo());
                    // CardMenuStore is the same singleton that ClaimRewardsViewModel,
                    // CardDetailViewModel and WelcomeBottomSheet's SheetViewModel receive.
                    // CardRepo and QrisRepo are new.
                    case 28:
                        return (T) new ScanQrisViewModel(viewModelCImpl.savedStateHandle, appComponentImpl.getCardRepo(),
                                viewModelCImpl.qrisRepo(), appComponentImpl.cardMenuStore.get(),
                                appComponentImpl.userRepo.get());
                    // Built only from the cache database and API singletons, with no repository
                    // created.
                    case 29:
                        return (T) new SearchViewModel(appComponentImpl.cacheDatabase.get(),
                                appComponentImpl.merchantWalletApi.get());
                    case 30:
                        return (T) new SelectCraftmanViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.craftsmanRepo());
                    // Takes the TadaApp singleton and this component's handle.
                    case 31:
                        return (T) new ShareLinkedinViewModel(appComponentImpl.tadaApp.get(), viewModelCImpl.savedStateHandle);
                    // The geocoder singleton is passed directly and is also reached through the
                    // new LocationRepo, so both paths use one Geocoder object. userRepo is shared,
                    // while ShippingRepo and RegionRepo are new.
                    case 32:
                        return (T) new ShippingAddressViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.geocoder.get(), appComponentImpl.userRepo.get(),
                                appComponentImpl.getLocationRepo(), appComponentImpl.getShippingRepo(),
                                viewModelCImpl.regionRepo());
                    // A new PrivilegeRepo and CountryCodeRepo, with TadaApp shared.
                    case 33:
                        return (T) new SmsViewModel(viewModelCImpl.savedStateHandle, appComponentImpl.tadaApp.get(),
                                appComponentImpl.getPrivilegeRepo(), appComponentImpl.getCountryCodeRepo());
                    case 34:
                        // SplashViewModel receives one GlobalRepo directly and another
                        // inside its CheckAppStateUseCase. The two are distinct instances over the
                        // same cache database and API.
                        return (T) new SplashViewModel(appComponentImpl.appDatabase.get(),
                                appComponentImpl.merchantWalletApi.get(), viewModelCImpl.globalRepo(),
                                appComponentImpl.getCountryCodeRepo(), viewModelCImpl.checkAppStateUseCase());
                    // A new EVoucherRepo, separate from MultiStackVoucherViewModel's.
                    case 35:
                        return (T) new StackVoucherViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.eVoucherRepo());
                    // Its DistributionRepo is new for each StoreListViewModel.
                    case 36:
                        return (T) new StoreListFragment.StoreListViewModel(viewModelCImpl.savedStateHandle,
                                viewModelCImpl.distributionRepo());
                    // This SubscriptionRepo is new and separate from the one
                    // SubscriptionFeeViewModel gets.
                    case 37:
                        return (T) new SubscriptionDetailFragment.CardSubscriptionViewModel(viewModelCImpl.savedStateHandle,
                                viewModelCImpl.subscriptionPaymentRepo());
                    // Three new repositories, SubscriptionRepo, ExternalKeyRepo and SettingsRepo,
                    // along with the TadaApp singleton.
                    case 38:
                        return (T) new SubscriptionFeeViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.tadaApp.get(), viewModelCImpl.subscriptionPaymentRepo(),
                                viewModelCImpl.externalKeyRepo(), viewModelCImpl.paymentRepo());
                    // The API singleton plus a new CardRepo.
                    case 39:
                        return (T) new TargetAchievementDetailFragment.DetailViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.merchantWalletApi.get(), appComponentImpl.getCardRepo());
                    // A new CardRepo and TargetAchievementRepo.
                    case 40:
                        return (T) new TargetAchievementViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.getCardRepo(), viewModelCImpl.targetAchievementRepo());
                    // CardRepo and TransactionDetailRepo are new, while the API and userRepo are
                    // shared.
                    case 41:
                        return (T) new TransactionDetailViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.merchantWalletApi.get(), appComponentImpl.getCardRepo(),
                                viewModelCImpl.transactionDetailRepo(), appComponentImpl.userRepo.get());
                    // Only a new QrisRepo and this component's handle.
                    case 42:
                        return (T) new TransactionResultViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.qrisRepo());
                    // TransferPointRepo and CardRepo are new for each TransferPointViewModel, and
                    // userRepo is shared.
                    case 43:
                        return (T) new TransferPointViewModel(viewModelCImpl.savedStateHandle,
                                appComponentImpl.userRepo.get(), viewModelCImpl.transferPointRepo(),
                                appComponentImpl.getCardRepo());
                    // Both databases and the API are shared, while LocationRepo and PrivilegeRepo
                    // are new.
                    case 44:
                        return (T) new VoucherViewModel(viewModelCImpl.savedStateHandle, appComponentImpl.appDatabase.get(),
                                appComponentImpl.cacheDatabase.get(), appComponentImpl.getLocationRepo(),
                                appComponentImpl.getPrivilegeRepo(), appComponentImpl.merchantWalletApi.get());
                    // The WalletListRepository is new and is built over the same TadaApp and API
                    // that are also passed directly.
                    case 45:
                        return (T) new WalletListViewModel(appComponentImpl.tadaApp.get(),
                                viewModelCImpl.walletListRepository(), appComponentImpl.merchantWalletApi.get(),
                                appComponentImpl.appDatabase.get());
                    // Needs only the CardMenuStore singleton.
                    case 46:
                        return (T) new WelcomeBottomSheet.SheetViewModel(appComponentImpl.cardMenuStore.get());
                    case 47:
                        // The CardDetailRepo come from the caller, and the API singleton is looked up
                        // when create() runs, not when the factory is built.
                        return (T) new CardVoucherViewModel.Factory() {
                            @Override
                            public CardVoucherViewModel create(CardDetailRepo args) {
                                return new CardVoucherViewModel(args, appComponentImpl.merchantWalletApi.get());
                            }
                        };
                    // Same pattern as case 47: the factory holds no arguments of its own, and each
                    // create() pairs the caller's CardDetailRepo with the API singleton.
                    case 48:
                        return (T) new CurrentOrdersViewModel.Factory() {
                            @Override
                            public CurrentOrdersViewModel create(CardDetailRepo args) {
                                return new CurrentOrdersViewModel(args, appComponentImpl.merchantWalletApi.get());
                            }
                        };
                    // Each create() takes the id string from the caller and builds a new
                    // PrireTraRepo, DistributionRepo, SettingsRepo, CountryCodeRepo and
                    // RegionRepo, so two detail ViewModels never share those repositories.
                    case 49:
                        return (T) new PrireTraDetailViewModel.Factory() {
                            @Override
                            public PrireTraDetailViewModel create(String id) {
                                return new PrireTraDetailViewModel(id, appComponentImpl.userRepo.get(),
                                        viewModelCImpl.prireTraRepo(), viewModelCImpl.distributionRepo(),
                                        viewModelCImpl.paymentRepo(), appComponentImpl.getCountryCodeRepo(),
                                        viewModelCImpl.regionRepo());
                            }
                        };
                    // This is the only factory here whose ViewModel gets nothing but the caller's
                    // argument. No singleton or repository is passed.
                    case 50:
                        return (T) new DistributionViewModel.Factory() {
                            @Override
                            public DistributionViewModel create(CardDetailRepo args) {
                                return new DistributionViewModel(args);
                            }
                        };
                    // Each create() gets its own EVoucherRepo next to the caller's CardDetailRepo.
                    case 51:
                        return (T) new EVoucherTransactionFragment.EVoucherViewModel.Factory() {
                            @Override
                            public EVoucherTransactionFragment.EVoucherViewModel create(CardDetailRepo args) {
                                return new EVoucherTransactionFragment.EVoucherViewModel(args, viewModelCImpl.eVoucherRepo());
                            }
                        };
                    // The caller passes the parent ShippingAddressViewModel, so the form ViewModel
                    // is tied to an instance that already exists rather than one built here.
                    // GoogleServiceRepo is the singleton, while ShippingRepo and RegionRepo are
                    // new on each create().
                    case 52:
                        return (T) new FormViewModel.Factory() {
                            @Override
                            public FormViewModel create(PlaceSelection args, ShippingAddressViewModel parent) {
                                return new FormViewModel(args, parent,
                                        ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                        appComponentImpl.googleServiceRepo.get(), appComponentImpl.getShippingRepo(),
                                        viewModelCImpl.regionRepo());
                            }
                        };
                    // Passes the caller's CardDetailRepo and the appDatabase singleton, which is
                    // looked up when create() runs.
                    case 53:
                        return (T) new LevelViewModel.LevelViewModelFactory() {
                            @Override
                            public LevelViewModel create(CardDetailRepo args) {
                                return new LevelViewModel(args, appComponentImpl.appDatabase.get());
                            }
                        };
                    // key, field and position reach the constructor unchanged and in the same
                    // order, followed by the API singleton.
                    case 54:
                        return (T) new OptionSelectViewModel.ViewModelFactory() {
                            @Override
                            public OptionSelectViewModel create(String key, FormField field, int position) {
                                return new OptionSelectViewModel(key, field, position, appComponentImpl.merchantWalletApi.get());
                            }
                        };
                    // The LocationChoice and query come from the caller, and a new RegionRepo is
                    // built on each create().
                    case 55:
                        return (T) new PickRegionDialog.PickRegionViewModel.Factory() {
                            @Override
                            public PickRegionDialog.PickRegionViewModel create(
                                    LocationChoice<? extends LocationItem<?>> choice, String query) {
                                return new PickRegionDialog.PickRegionViewModel(choice, query, viewModelCImpl.regionRepo());
                            }
                        };
                    // The three strings and the OCR response come from the caller and are
                    // forwarded in this order. Apart from the TadaApp and userRepo singletons,
                    // each dependency (LocationRepo, GlobalRepo, RegistrationRepo, CardRepo,
                    // CountryCodeRepo, RegionRepo) is rebuilt on every create().
                    case 56:
                        return (T) new PreRegistrationFormViewModel.Factory() {
                            @Override
                            public PreRegistrationFormViewModel create(String first, String second, String third,
                                                                       OcrIdentityCardResponse response) {
                                return new PreRegistrationFormViewModel(first, second, third, response,
                                        appComponentImpl.tadaApp.get(), appComponentImpl.userRepo.get(),
                                        appComponentImpl.getLocationRepo(), viewModelCImpl.globalRepo(),
                                        viewModelCImpl.craftsmanRepo(), appComponentImpl.getCardRepo(),
                                        appComponentImpl.getCountryCodeRepo(), viewModelCImpl.regionRepo());
                            }
                        };
                    // Passes the application context, the caller's CardDetailRepo and a new
                    // PrivilegeRepo.
                    case 57:
                        return (T) new PrivilegeCategoryViewModel.Factory() {
                            @Override
                            public PrivilegeCategoryViewModel create(CardDetailRepo args) {
                                return new PrivilegeCategoryViewModel(
                                        ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                        args, appComponentImpl.getPrivilegeRepo());
                            }
                        };
                    // Only the caller's id and the userRepo singleton.
                    case 58:
                        return (T) new ProminentScanToEarnFragment.ProminentScanToEarnViewModel.Factory() {
                            @Override
                            public ProminentScanToEarnFragment.ProminentScanToEarnViewModel create(String id) {
                                return new ProminentScanToEarnFragment.ProminentScanToEarnViewModel(id,
                                        appComponentImpl.userRepo.get());
                            }
                        };
                    // Pairs the caller's InquiryQrisResponse with a new QrisRepo.
                    case 59:
                        return (T) new QrisInputAmountViewModel.Factory() {
                            @Override
                            public QrisInputAmountViewModel create(InquiryQrisResponse response) {
                                return new QrisInputAmountViewModel(response, viewModelCImpl.qrisRepo());
                            }
                        };
                    // The SavedStateHandle is read from the owning ViewModelCImpl when create()
                    // runs. Every ViewModel this factory creates therefore gets that component's
                    // handle, not one supplied by the caller.
                    case 60:
                        return (T) new QrisPaymentConfirmationViewModel.Factory() {
                            @Override
                            public QrisPaymentConfirmationViewModel create(InquiryQrisResponse response, CardDetail detail) {
                                return new QrisPaymentConfirmationViewModel(response, detail, appComponentImpl.userRepo.get(),
                                        viewModelCImpl.savedStateHandle);
                            }
                        };
                    // The three doubles are forwarded in the order first, second, third. Swapping
                    // them at a call site would compile and silently change the values the
                    // ViewModel receives. The API and userRepo singletons are added after the
                    // caller's arguments.
                    case 61:
                        return (T) new QrisPaymentViewModel.Factory() {
                            @Override
                            public QrisPaymentViewModel create(double first, double second, double third,
                                                               InquiryQrisResponse response, CardDetail detail) {
                                return new QrisPaymentViewModel(first, second, third, response, detail,
                                        appComponentImpl.merchantWalletApi.get(), appComponentImpl.userRepo.get());
                            }
                        };
                    // Takes the caller's Bundle and the API singleton. The factories in cases 63
                    // and 70 follow the same Bundle pattern.
                    case 62:
                        return (T) new ReferralHistoryFragment.ReferralHistoryViewModel.Factory() {
                            @Override
                            public ReferralHistoryFragment.ReferralHistoryViewModel create(Bundle bundle) {
                                return new ReferralHistoryFragment.ReferralHistoryViewModel(bundle,
                                        appComponentImpl.merchantWalletApi.get());
                            }
                        };
                    // A new PrivilegeRepo and CardRepo on each create().
                    case 63:
                        return (T) new ReferralViewModel.Factory() {
                            @Override
                            public ReferralViewModel create(Bundle bundle) {
                                return new ReferralViewModel(bundle, appComponentImpl.getPrivilegeRepo(),
                                        appComponentImpl.getCardRepo());
                            }
                        };
                    // Combines the caller's CardDetailRepo with this component's handle, a new
                    // LocationRepo and QRRepo, and the appDatabase singleton.
                    case 64:
                        return (T) new ScanReceiptViewModel.Factory() {
                            @Override
                            public ScanReceiptViewModel create(CardDetailRepo args) {
                                return new ScanReceiptViewModel(args, viewModelCImpl.savedStateHandle,
                                        appComponentImpl.getLocationRepo(), viewModelCImpl.qrRepo(),
                                        appComponentImpl.appDatabase.get());
                            }
                        };
                    // As in case 52, the parent ShippingAddressViewModel comes from the caller.
                    // This factory also passes the handle, the cache database singleton and a new
                    // LocationRepo.
                    case 65:
                        return (T) new SearchAddressFragment.SearchAddressViewModel.Factory() {
                            @Override
                            public SearchAddressFragment.SearchAddressViewModel create(ShippingAddressViewModel parent) {
                                return new SearchAddressFragment.SearchAddressViewModel(parent, viewModelCImpl.savedStateHandle,
                                        appComponentImpl.cacheDatabase.get(), appComponentImpl.getLocationRepo());
                            }
                        };
                    // The API singleton and a new LocationRepo accompany the caller's
                    // CardDetailRepo.
                    case 66:
                        return (T) new ShopStoreFragment.ShopListViewModel.ShopListViewModelFactory() {
                            @Override
                            public ShopStoreFragment.ShopListViewModel create(CardDetailRepo args) {
                                return new ShopStoreFragment.ShopListViewModel(args, appComponentImpl.merchantWalletApi.get(),
                                        appComponentImpl.getLocationRepo());
                            }
                        };
                    // A new TargetAchievementRepo on each create(), separate from any
                    // TargetAchievementViewModel's.
                    case 67:
                        return (T) new TargetAchievementHistoryListFragment.TargetAchievementHistoryViewModel.Factory() {
                            @Override
                            public TargetAchievementHistoryListFragment.TargetAchievementHistoryViewModel create(CardDetailRepo args) {
                                return new TargetAchievementHistoryListFragment.TargetAchievementHistoryViewModel(args,
                                        viewModelCImpl.targetAchievementRepo());
                            }
                        };
                    // The caller's two strings come first, then the handle and TadaApp.
                    // MissionActivitiesRepo, CardRepo, CountryCodeRepo and RegionRepo are new on
                    // each create().
                    case 68:
                        return (T) new TaskDetailViewModel.Factory() {
                            @Override
                            public TaskDetailViewModel create(String first, String second) {
                                return new TaskDetailViewModel(first, second, viewModelCImpl.savedStateHandle,
                                        appComponentImpl.tadaApp.get(), viewModelCImpl.missionActivitiesRepo(),
                                        appComponentImpl.getCardRepo(), appComponentImpl.getCountryCodeRepo(),
                                        viewModelCImpl.regionRepo());
                            }
                        };
                    // Pairs the caller's CardDetailRepo with a new TransactionRepo, the only use
                    // of transactionRepo().
                    case 69:
                        return (T) new TransactionHistoryListFragment.TransactionListViewModel.Factory() {
                            @Override
                            public TransactionHistoryListFragment.TransactionListViewModel create(CardDetailRepo args) {
                                return new TransactionHistoryListFragment.TransactionListViewModel(args,
                                        viewModelCImpl.transactionRepo());
                            }
                        };
                    // Takes the Bundle from the caller. The API and userRepo are shared, and the
                    // LocationRepo is new.
                    case 70:
                        return (T) new UseAtCashierViewModel.Factory() {
                            @Override
                            public UseAtCashierViewModel create(Bundle bundle) {
                                return new UseAtCashierViewModel(bundle, appComponentImpl.merchantWalletApi.get(),
                                        appComponentImpl.userRepo.get(), appComponentImpl.getLocationRepo());
                            }
                        };
                    // entry, id and flag come from the caller in that order. CardRepo,
                    // EVoucherRepo, StoreRepo and LocationRepo are new, and the cache database is
                    // shared.
                    case 71:
                        return (T) new VoucherDetailViewModel.Factory() {
                            @Override
                            public VoucherDetailViewModel create(VoucherAction.VoucherDetailAction entry, String id, boolean flag) {
                                return new VoucherDetailViewModel(entry, id, flag, appComponentImpl.cacheDatabase.get(),
                                        appComponentImpl.getLocationRepo(), appComponentImpl.getCardRepo(),
                                        viewModelCImpl.eVoucherRepo(), viewModelCImpl.voucherDetailRepo());
                            }
                        };
                    // An id outside 0 to 71 throws AssertionError when get() runs.
                    default:
                        throw new AssertionError(id);
                }
            }
        }

        // Binary class names used as keys of the lazily resolved view model maps.
        private static final class ClassNames {
            /**
             * A $ separates a nested class from its outer class, which is the form Class.getName()
             * returns. A dot in its place would make the key never match.
             */
            static String PROMINENT_SCAN_TO_EARN_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.receipt.ProminentScanToEarnFragment$ProminentScanToEarnViewModel";
            static String TRANSFER_POINT_VIEW_MODEL = "com.eldarel.wallet.ui.transfer_point.TransferPointViewModel";
            static String SCAN_QRIS_VIEW_MODEL = "com.eldarel.wallet.ui.qris.ScanQrisViewModel";
            static String SELECT_CRAFTMAN_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.SelectCraftmanViewModel";
            static String FORM_VIEW_MODEL = "com.eldarel.wallet.ui.common.shippingAddress.form.FormViewModel";
            static String SEARCH_ADDRESS_VIEW_MODEL = "com.eldarel.wallet.ui.common.shippingAddress.form.SearchAddressFragment$SearchAddressViewModel";
            static String PRE_REGISTRATION_FORM_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.PreRegistrationFormViewModel";
            static String USER_PAYMENT_VIEW_MODEL = "com.eldarel.wallet.ui.payment.UserPaymentViewModel";
            static String PERK_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel";
            static String TARGET_ACHIEVEMENT_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementDetailFragment$DetailViewModel";
            static String SCAN_RECEIPT_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptViewModel";
            /**
             * The constant name and the class it names differ. Only the string matters for lookup,
             * and it is paired with prireTraDetailViewModelFactoryProvider in the assisted map.
             */
            static String OPEN_MEMBERSHIP_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel";
            static String PRIVILEGE_CATEGORY_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryViewModel";
            static String AUTH_VIEW_MODEL = "com.eldarel.wallet.ui.authentication.AuthViewModel";
            static String REFERRAL_HISTORY_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.referral.history.ReferralHistoryFragment$ReferralHistoryViewModel";
            static String REFERRAL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.referral.ReferralViewModel";
            static String STORE_LIST_VIEW_MODEL = "com.eldarel.wallet.ui.common.store.StoreListFragment$StoreListViewModel";
            /**
             * Keys are full binary names even for classes outside the main package tree, because
             * lookup matches on Class.getName().
             */
            static String PICK_REGION_VIEW_MODEL = "app.location.PickRegionDialog$PickRegionViewModel";
            static String APP_VERSION_VIEW_MODEL = "ui.AppVersionViewModel";
            static String ADD_CARD_VIEW_MODEL = "com.eldarel.wallet.ui.home.add_card.AddCardViewModel";
            static String WALLET_LIST_VIEW_MODEL = "com.eldarel.wallet.ui.home.WalletListViewModel";
            static String TASK_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailViewModel";
            static String PROFILE_VIEW_MODEL = "com.eldarel.wallet.ui.profile.ProfileViewModel";
            static String DISTRIBUTION_VIEW_MODEL = "distribution.DistributionViewModel";
            static String CARD_VOUCHER_VIEW_MODEL = "ui.cardvoucher.CardVoucherViewModel";
            static String SHIPPING_ADDRESS_VIEW_MODEL = "com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel";
            static String CARD_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.CardDetailViewModel";
            static String MAPS_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.MapsActivity$MapsViewModel";
            static String OPTION_SELECT_VIEW_MODEL = "options.OptionSelectViewModel";
            static String EVOUCHER_VIEW_MODEL = "delivery.history.EVoucherTransactionFragment$EVoucherViewModel";
            static String SEARCH_VIEW_MODEL = "com.eldarel.wallet.ui.search.SearchViewModel";
            static String SHARE_LINKEDIN_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.main.share.ShareLinkedinViewModel";
            static String TRANSACTION_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel";
            static String STACK_VOUCHER_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.stack.StackVoucherViewModel";
            static String SMS_VIEW_MODEL = "app.referral.phone.SmsViewModel";
            static String MAIN_VIEW_MODEL = "com.eldarel.wallet.ui.home.MainViewModel";
            static String QRIS_PAYMENT_CONFIRMATION_VIEW_MODEL = "com.eldarel.wallet.ui.qris.QrisPaymentConfirmationViewModel";
            static String MULTI_STACK_VOUCHER_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.stack.MultiStackVoucherViewModel";
            static String VOUCHER_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.VoucherDetailViewModel";
            static String SHEET_VIEW_MODEL = "com.eldarel.wallet.ui.qris.WelcomeBottomSheet$SheetViewModel";
            static String NOTIFICATION_PREF_VIEW_MODEL = "app.notification.NotificationPrefViewModel";
            static String TARGET_ACHIEVEMENT_HISTORY_VIEW_MODEL = "delivery.history.TargetAchievementHistoryListFragment$TargetAchievementHistoryViewModel";
            static String IDENTITY_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.IdentityViewModel";
            static String TRANSACTION_RESULT_VIEW_MODEL = "com.eldarel.wallet.ui.payment.TransactionResultViewModel";
            /**
             * Paired with prireTraViewModel in getHiltViewModelMap. The string, not the constant
             * name, decides which class finds this provider.
             */
            static String OPEN_MEMBERSHIP_VIEW_MODEL = "com.eldarel.wallet.ui.membership.PrireTraViewModel";
            static String QRIS_PAYMENT_VIEW_MODEL = "com.eldarel.wallet.ui.qris.QrisPaymentViewModel";
            static String DETAIL_STATUS_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.survey.history.DetailStatusViewModel";
            static String RATE_APP_VIEW_MODEL = "ui.rating.RateAppViewModel";
            static String REGISTRATION_CARD_VIEW_MODEL = "com.eldarel.wallet.ui.home.registration.RegistrationCardViewModel";
            static String DEV_SETTINGS_VIEW_MODEL = "app.ui.dialog.DevSettingsDialog$DevSettingsViewModel";
            static String PIN_VIEW_MODEL = "com.eldarel.wallet.ui.pin.PinViewModel";
            static String DOKU_CONSENT_VIEW_MODEL = "com.eldarel.wallet.ui.qris.DokuConsentViewModel";
            static String EDIT_PROFILE_VIEW_MODEL = "com.eldarel.wallet.ui.profile.edit.EditProfileViewModel";
            static String INPUT_CRAFTMAN_PHONE_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.InputCraftmanPhoneNumberViewModel";
            static String SCAN_AT_CASHIER_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.cashier.ScanAtCashierViewModel";
            static String SPLASH_VIEW_MODEL = "com.eldarel.wallet.ui.splash.SplashViewModel";
            static String ARCHIVE_VIEW_MODEL = "com.eldarel.wallet.ui.home.archive.ArchiveViewModel";
            static String SUBSCRIPTION_FEE_VIEW_MODEL = "com.eldarel.wallet.ui.payment.SubscriptionFeeViewModel";
            static String USE_AT_CASHIER_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.cashier.redeem.UseAtCashierViewModel";
            static String CURRENT_ORDERS_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.transactions.CurrentOrdersViewModel";
            static String QRIS_INPUT_AMOUNT_VIEW_MODEL = "com.eldarel.wallet.ui.qris.QrisInputAmountViewModel";
            static String PRE_REGISTRATION_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.PreRegistrationActivity$PreRegistrationViewModel";
            static String TRANSACTION_LIST_VIEW_MODEL = "delivery.history.TransactionHistoryListFragment$TransactionListViewModel";
            static String LEVEL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.level.LevelViewModel";
            static String CARD_SUBSCRIPTION_VIEW_MODEL = "subscription.SubscriptionDetailFragment$CardSubscriptionViewModel";
            static String VOUCHER_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.VoucherViewModel";
            static String TARGET_ACHIEVEMENT_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementViewModel";
            static String CLAIM_REWARDS_VIEW_MODEL = "com.eldarel.wallet.ui.claim_rewards.ClaimRewardsViewModel";
            static String CREDIT_CARD_VIEW_MODEL = "ui.creditcard.CreditCardViewModel";
            static String DELETE_ACCOUNT_VIEW_MODEL = "com.eldarel.wallet.ui.profile.delete_account.DeleteAccountViewModel";
            static String MISSION_ACTIVITIES_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesViewModel";
            static String SHOP_LIST_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.shop.ShopStoreFragment$ShopListViewModel";
        }
    }

    /**
     * Activity-level component with no bindings of its own. It supplies the Hilt ViewModel factory
     * wiring and the fragment builder. Its inject methods all have empty bodies, so injecting an
     * activity through this component sets no fields.
     */
    private static final class ActivityCImpl extends BaseActivity {
        private final ActivityCImpl activityCImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Each call builds a new key map and a new ViewModelCBuilder tied to this activity's
         * retained component. Each build() of that builder yields a separate ViewModelCImpl, and
         * all of them read their singletons from the same appComponentImpl.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getHiltViewModelKeys(),
                    new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
        }

        /**
         * Empty, like every inject method in this class.
         */
        @Override
        public void injectSubscriptionPaymentActivity(SubscriptionPaymentActivity activity) {
        }

        /**
         * Overloads named inject are chosen by the static parameter type at the call site, so each
         * activity type has its own method.
         */
        @Override
        public void inject(ClaimRewardsActivity activity) {
        }

        @Override
        public void inject(MissionActivitiesActivity activity) {
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
        }

        @Override
        public void injectPreRegistrationActivity(PreRegistrationActivity activity) {
        }

        @Override
        public void injectActivity(TargetAchievementActivity activity) {
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
        }

        @Override
        public void inject(AddressActivity activity) {
        }

        @Override
        public void injectActivity(PinActivity activity) {
        }

        @Override
        public void inject(MapsActivity activity) {
        }

        @Override
        public void injectRegistrationCardActivity(RegistrationCardActivity activity) {
        }

        @Override
        public void inject(TakePictureActivity activity) {
        }

        @Override
        public void injectPrireTraActivity(PrireTraActivity activity) {
        }

        @Override
        public void inject(ScanQrisActivity activity) {
        }

        @Override
        public void injectNotificationPreferenceActivity(NotificationPreferenceActivity activity) {
        }

        @Override
        public void injectTrxDetailActivity(TrxDetailActivity activity) {
        }

        @Override
        public void inject(PerkDetailActivity activity) {
        }

        @Override
        public void injectActivity(PaymentSuccessActivity activity) {
        }

        @Override
        public void injectAuthenticationActivity(AuthenticationActivity activity) {
        }

        @Override
        public void injectTransferPointActivity(TransferPointActivity activity) {
        }

        @Override
        public void injectVoucherActivity(VoucherActivity activity) {
        }

        @Override
        public void injectActivity(CardDetailActivity activity) {
        }

        /**
         * New FragmentCBuilder on each call, carrying this activity component so fragment
         * components can delegate ViewModel factory requests back here.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Tells the Hilt factory which classes are Hilt ViewModels. Unlike the two maps in
         * ViewModelCImpl, it covers direct and assisted ViewModels together, so its size hint of
         * 72 is the 47 direct ids plus the 25 factory ids. Each value comes from that ViewModel's
         * key class, and lookup again matches by binary name.
         */
        public Map<Class<?>, Boolean> getHiltViewModelKeys() {
            return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(72)
                    .put(ClassNames.ADD_CARD_VIEW_MODEL, AddCardViewModelKey.provide())
                    .put(ClassNames.APP_VERSION_VIEW_MODEL, AppVersionViewModelKey.provide())
                    .put(ClassNames.ARCHIVE_VIEW_MODEL, ArchiveViewModelKey.provide())
                    .put(ClassNames.AUTH_VIEW_MODEL, AuthViewModelKey.provide())
                    .put(ClassNames.CARD_DETAIL_VIEW_MODEL, CardDetailViewModelKey.provide())
                    .put(ClassNames.CARD_VOUCHER_VIEW_MODEL, CardVoucherViewModelKey.provide())
                    .put(ClassNames.CLAIM_REWARDS_VIEW_MODEL, ClaimRewardsViewModelKey.provide())
                    .put(ClassNames.CREDIT_CARD_VIEW_MODEL, CreditCardViewModelKey.provide())
                    .put(ClassNames.CURRENT_ORDERS_VIEW_MODEL, CurrentOrdersViewModelKey.provide())
                    .put(ClassNames.DELETE_ACCOUNT_VIEW_MODEL, DeleteAccountViewModelKey.provide())
                    .put(ClassNames.DETAIL_STATUS_VIEW_MODEL, DetailStatusViewModelKey.provide())
                    .put(ClassNames.OPEN_MEMBERSHIP_DETAIL_VIEW_MODEL, PrireTraDetailViewModelKey.provide())
                    .put(ClassNames.DEV_SETTINGS_VIEW_MODEL, DevSettingsViewModelKey.provide())
                    .put(ClassNames.DISTRIBUTION_VIEW_MODEL, DistributionViewModelKey.provide())
                    .put(ClassNames.DOKU_CONSENT_VIEW_MODEL, DokuConsentViewModelKey.provide())
                    .put(ClassNames.EVOUCHER_VIEW_MODEL, EVoucherViewModelKey.provide())
                    .put(ClassNames.EDIT_PROFILE_VIEW_MODEL, EditProfileViewModelKey.provide())
                    .put(ClassNames.FORM_VIEW_MODEL, FormViewModelKey.provide())
                    .put(ClassNames.IDENTITY_VIEW_MODEL, IdentityViewModelKey.provide())
                    .put(ClassNames.INPUT_CRAFTMAN_PHONE_VIEW_MODEL, InputCraftmanPhoneNumberViewModelKey.provide())
                    .put(ClassNames.LEVEL_VIEW_MODEL, LevelViewModelKey.provide())
                    .put(ClassNames.MAIN_VIEW_MODEL, MainViewModelKey.provide())
                    .put(ClassNames.MAPS_VIEW_MODEL, MapsViewModelKey.provide())
                    .put(ClassNames.MISSION_ACTIVITIES_VIEW_MODEL, MissionActivitiesViewModelKey.provide())
                    .put(ClassNames.MULTI_STACK_VOUCHER_VIEW_MODEL, MultiStackVoucherViewModelKey.provide())
                    .put(ClassNames.NOTIFICATION_PREF_VIEW_MODEL, NotificationPrefViewModelKey.provide())
                    .put(ClassNames.OPEN_MEMBERSHIP_VIEW_MODEL, OpenMembershipViewModelKey.provide())
                    .put(ClassNames.OPTION_SELECT_VIEW_MODEL, OptionSelectViewModelKey.provide())
                    .put(ClassNames.USER_PAYMENT_VIEW_MODEL, UserPaymentViewModelKey.provide())
                    .put(ClassNames.PERK_DETAIL_VIEW_MODEL, PerkDetailViewModelKey.provide())
                    .put(ClassNames.PICK_REGION_VIEW_MODEL, PickRegionViewModelKey.provide())
                    .put(ClassNames.PIN_VIEW_MODEL, PinViewModelKey.provide())
                    .put(ClassNames.PRE_REGISTRATION_VIEW_MODEL, PreRegistrationViewModelKey.provide())
                    .put(ClassNames.PRE_REGISTRATION_FORM_VIEW_MODEL, PreRegistrationFormViewModelKey.provide())
                    .put(ClassNames.PRIVILEGE_CATEGORY_VIEW_MODEL, PrivilegeCategoryViewModelKey.provide())
                    .put(ClassNames.PROFILE_VIEW_MODEL, ProfileViewModelKey.provide())
                    .put(ClassNames.PROMINENT_SCAN_TO_EARN_VIEW_MODEL, ProminentScanToEarnViewModelKey.provide())
                    .put(ClassNames.QRIS_INPUT_AMOUNT_VIEW_MODEL, QrisInputAmountViewModelKey.provide())
                    .put(ClassNames.QRIS_PAYMENT_CONFIRMATION_VIEW_MODEL, QrisPaymentConfirmationViewModelKey.provide())
                    .put(ClassNames.QRIS_PAYMENT_VIEW_MODEL, QrisPaymentViewModelKey.provide())
                    .put(ClassNames.RATE_APP_VIEW_MODEL, RateAppViewModelKey.provide())
                    .put(ClassNames.REFERRAL_HISTORY_VIEW_MODEL, ReferralHistoryViewModelKey.provide())
                    .put(ClassNames.REFERRAL_VIEW_MODEL, ReferralViewModelKey.provide())
                    .put(ClassNames.REGISTRATION_CARD_VIEW_MODEL, RegistrationCardViewModelKey.provide())
                    .put(ClassNames.SCAN_AT_CASHIER_VIEW_MODEL, ScanAtCashierViewModelKey.provide())
                    .put(ClassNames.SCAN_QRIS_VIEW_MODEL, ScanQrisViewModelKey.provide())
                    .put(ClassNames.SCAN_RECEIPT_VIEW_MODEL, ScanReceiptViewModelKey.provide())
                    .put(ClassNames.SEARCH_ADDRESS_VIEW_MODEL, SearchAddressViewModelKey.provide())
                    .put(ClassNames.SEARCH_VIEW_MODEL, SearchViewModelKey.provide())
                    .put(ClassNames.SELECT_CRAFTMAN_VIEW_MODEL, SelectCraftmanViewModelKey.provide())
                    .put(ClassNames.SHARE_LINKEDIN_VIEW_MODEL, ShareLinkedinViewModelKey.provide())
                    .put(ClassNames.SHIPPING_ADDRESS_VIEW_MODEL, ShippingAddressViewModelKey.provide())
                    .put(ClassNames.SHOP_LIST_VIEW_MODEL, ShopListViewModelKey.provide())
                    .put(ClassNames.SMS_VIEW_MODEL, SmsViewModelKey.provide())
                    .put(ClassNames.SPLASH_VIEW_MODEL, SplashViewModelKey.provide())
                    .put(ClassNames.STACK_VOUCHER_VIEW_MODEL, StackVoucherViewModelKey.provide())
                    .put(ClassNames.STORE_LIST_VIEW_MODEL, StoreListViewModelKey.provide())
                    .put(ClassNames.CARD_SUBSCRIPTION_VIEW_MODEL, CardSubscriptionViewModelKey.provide())
                    .put(ClassNames.SUBSCRIPTION_FEE_VIEW_MODEL, SubscriptionFeeViewModelKey.provide())
                    .put(ClassNames.TARGET_ACHIEVEMENT_DETAIL_VIEW_MODEL, TargetAchievementDetailViewModelKey.provide())
                    .put(ClassNames.TARGET_ACHIEVEMENT_HISTORY_VIEW_MODEL, TargetAchievementHistoryViewModelKey.provide())
                    .put(ClassNames.TARGET_ACHIEVEMENT_VIEW_MODEL, TargetAchievementViewModelKey.provide())
                    .put(ClassNames.TASK_DETAIL_VIEW_MODEL, TaskDetailViewModelKey.provide())
                    .put(ClassNames.TRANSACTION_DETAIL_VIEW_MODEL, TransactionDetailViewModelKey.provide())
                    .put(ClassNames.TRANSACTION_LIST_VIEW_MODEL, TransactionListViewModelKey.provide())
                    .put(ClassNames.TRANSACTION_RESULT_VIEW_MODEL, TransactionResultViewModelKey.provide())
                    .put(ClassNames.TRANSFER_POINT_VIEW_MODEL, TransferPointViewModelKey.provide())
                    .put(ClassNames.USE_AT_CASHIER_VIEW_MODEL, UseAtCashierViewModelKey.provide())
                    .put(ClassNames.VOUCHER_DETAIL_VIEW_MODEL, VoucherDetailViewModelKey.provide())
                    .put(ClassNames.VOUCHER_VIEW_MODEL, VoucherViewModelKey.provide())
                    .put(ClassNames.WALLET_LIST_VIEW_MODEL, WalletListViewModelKey.provide())
                    .put(ClassNames.SHEET_VIEW_MODEL, WelcomeSheetViewModelKey.provide())
                    .build());
        }

        /**
         * Keeps references to its parents so the ViewModel and fragment builders it creates can
         * reach the retained and application components.
         */
        private ActivityCImpl(AppComponentImpl appComponentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        // Binary class names used as keys of the lazily resolved view model key map.
        private static final class ClassNames {
            /**
             * Separate copy of the names used in ViewModelCImpl.ClassNames. If a ViewModel's class
             * or package changes, both copies need the new string, or one of the maps stops
             * matching that class.
             */
            static String VOUCHER_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.VoucherViewModel";
            static String TARGET_ACHIEVEMENT_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementViewModel";
            static String ARCHIVE_VIEW_MODEL = "com.eldarel.wallet.ui.home.archive.ArchiveViewModel";
            static String SCAN_QRIS_VIEW_MODEL = "com.eldarel.wallet.ui.qris.ScanQrisViewModel";
            static String LEVEL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.level.LevelViewModel";
            static String RATE_APP_VIEW_MODEL = "ui.rating.RateAppViewModel";
            static String USER_PAYMENT_VIEW_MODEL = "com.eldarel.wallet.ui.payment.UserPaymentViewModel";
            static String DISTRIBUTION_VIEW_MODEL = "distribution.DistributionViewModel";
            static String FORM_VIEW_MODEL = "com.eldarel.wallet.ui.common.shippingAddress.form.FormViewModel";
            static String REFERRAL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.referral.ReferralViewModel";
            static String PERK_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel";
            static String CREDIT_CARD_VIEW_MODEL = "ui.creditcard.CreditCardViewModel";
            static String REGISTRATION_CARD_VIEW_MODEL = "com.eldarel.wallet.ui.home.registration.RegistrationCardViewModel";
            static String SHOP_LIST_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.shop.ShopStoreFragment$ShopListViewModel";
            static String SELECT_CRAFTMAN_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.SelectCraftmanViewModel";
            static String DOKU_CONSENT_VIEW_MODEL = "com.eldarel.wallet.ui.qris.DokuConsentViewModel";
            static String SPLASH_VIEW_MODEL = "com.eldarel.wallet.ui.splash.SplashViewModel";
            static String TARGET_ACHIEVEMENT_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementDetailFragment$DetailViewModel";
            static String CLAIM_REWARDS_VIEW_MODEL = "com.eldarel.wallet.ui.claim_rewards.ClaimRewardsViewModel";
            static String CURRENT_ORDERS_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.transactions.CurrentOrdersViewModel";
            static String SHEET_VIEW_MODEL = "com.eldarel.wallet.ui.qris.WelcomeBottomSheet$SheetViewModel";
            static String DETAIL_STATUS_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.survey.history.DetailStatusViewModel";
            static String SCAN_RECEIPT_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptViewModel";
            static String MAPS_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.MapsActivity$MapsViewModel";
            static String WALLET_LIST_VIEW_MODEL = "com.eldarel.wallet.ui.home.WalletListViewModel";
            static String SHARE_LINKEDIN_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.detail.main.share.ShareLinkedinViewModel";
            static String REFERRAL_HISTORY_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.referral.history.ReferralHistoryFragment$ReferralHistoryViewModel";
            static String PROMINENT_SCAN_TO_EARN_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.receipt.ProminentScanToEarnFragment$ProminentScanToEarnViewModel";
            static String CARD_VOUCHER_VIEW_MODEL = "ui.cardvoucher.CardVoucherViewModel";
            static String AUTH_VIEW_MODEL = "com.eldarel.wallet.ui.authentication.AuthViewModel";
            static String SCAN_AT_CASHIER_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.cashier.ScanAtCashierViewModel";
            static String IDENTITY_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.IdentityViewModel";
            static String CARD_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.CardDetailViewModel";
            static String QRIS_INPUT_AMOUNT_VIEW_MODEL = "com.eldarel.wallet.ui.qris.QrisInputAmountViewModel";
            static String SEARCH_ADDRESS_VIEW_MODEL = "com.eldarel.wallet.ui.common.shippingAddress.form.SearchAddressFragment$SearchAddressViewModel";
            static String OPEN_MEMBERSHIP_VIEW_MODEL = "com.eldarel.wallet.ui.membership.PrireTraViewModel";
            static String MULTI_STACK_VOUCHER_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.stack.MultiStackVoucherViewModel";
            static String EVOUCHER_VIEW_MODEL = "delivery.history.EVoucherTransactionFragment$EVoucherViewModel";
            static String APP_VERSION_VIEW_MODEL = "ui.AppVersionViewModel";
            static String SHIPPING_ADDRESS_VIEW_MODEL = "com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel";
            static String QRIS_PAYMENT_VIEW_MODEL = "com.eldarel.wallet.ui.qris.QrisPaymentViewModel";
            static String CARD_SUBSCRIPTION_VIEW_MODEL = "subscription.SubscriptionDetailFragment$CardSubscriptionViewModel";
            static String MAIN_VIEW_MODEL = "com.eldarel.wallet.ui.home.MainViewModel";
            static String USE_AT_CASHIER_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.scan.cashier.redeem.UseAtCashierViewModel";
            static String NOTIFICATION_PREF_VIEW_MODEL = "app.notification.NotificationPrefViewModel";
            static String PROFILE_VIEW_MODEL = "com.eldarel.wallet.ui.profile.ProfileViewModel";
            static String PIN_VIEW_MODEL = "com.eldarel.wallet.ui.pin.PinViewModel";
            static String VOUCHER_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.VoucherDetailViewModel";
            static String SEARCH_VIEW_MODEL = "com.eldarel.wallet.ui.search.SearchViewModel";
            static String OPTION_SELECT_VIEW_MODEL = "options.OptionSelectViewModel";
            static String MISSION_ACTIVITIES_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesViewModel";
            static String TARGET_ACHIEVEMENT_HISTORY_VIEW_MODEL = "delivery.history.TargetAchievementHistoryListFragment$TargetAchievementHistoryViewModel";
            static String INPUT_CRAFTMAN_PHONE_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.InputCraftmanPhoneNumberViewModel";
            static String SUBSCRIPTION_FEE_VIEW_MODEL = "com.eldarel.wallet.ui.payment.SubscriptionFeeViewModel";
            static String SMS_VIEW_MODEL = "app.referral.phone.SmsViewModel";
            static String PRE_REGISTRATION_FORM_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.PreRegistrationFormViewModel";
            static String DELETE_ACCOUNT_VIEW_MODEL = "com.eldarel.wallet.ui.profile.delete_account.DeleteAccountViewModel";
            static String ADD_CARD_VIEW_MODEL = "com.eldarel.wallet.ui.home.add_card.AddCardViewModel";
            static String TRANSACTION_RESULT_VIEW_MODEL = "com.eldarel.wallet.ui.payment.TransactionResultViewModel";
            static String OPEN_MEMBERSHIP_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.membership.detail.PrireTraDetailViewModel";
            static String EDIT_PROFILE_VIEW_MODEL = "com.eldarel.wallet.ui.profile.edit.EditProfileViewModel";
            static String QRIS_PAYMENT_CONFIRMATION_VIEW_MODEL = "com.eldarel.wallet.ui.qris.QrisPaymentConfirmationViewModel";
            static String PRE_REGISTRATION_VIEW_MODEL = "com.eldarel.wallet.ui.pre_registration.PreRegistrationActivity$PreRegistrationViewModel";
            static String TASK_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailViewModel";
            static String TRANSACTION_LIST_VIEW_MODEL = "delivery.history.TransactionHistoryListFragment$TransactionListViewModel";
            static String DEV_SETTINGS_VIEW_MODEL = "app.ui.dialog.DevSettingsDialog$DevSettingsViewModel";
            static String TRANSACTION_DETAIL_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.transactions.detail.TransactionDetailViewModel";
            static String PRIVILEGE_CATEGORY_VIEW_MODEL = "com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryViewModel";
            static String TRANSFER_POINT_VIEW_MODEL = "com.eldarel.wallet.ui.transfer_point.TransferPointViewModel";
            static String STACK_VOUCHER_VIEW_MODEL = "com.eldarel.wallet.ui.home.evoucher.stack.StackVoucherViewModel";
            static String PICK_REGION_VIEW_MODEL = "app.location.PickRegionDialog$PickRegionViewModel";
            static String STORE_LIST_VIEW_MODEL = "com.eldarel.wallet.ui.common.store.StoreListFragment$StoreListViewModel";
        }
    }

    /**
     * Fragment-level component. Most inject methods are empty. The three that do work bind the
     * app-wide NotificationViewModel into HomeWalletFragment and NotificationFragment, and a fresh
     * ImageUploader into TakePictureFragment. ViewModel factory requests are delegated to the
     * enclosing activity component.
     */
    private static final class FragmentCImpl extends BaseScreenFragment {
        private final FragmentCImpl fragmentCImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Each injection creates its own ImageUploader. Two TakePictureFragment instances never share
         * one.
         */
        private TakePictureFragment injectTakePictureFragmentMembers(TakePictureFragment instance) {
            ComponentBinder.bindComponent(instance, imageRepo());
            return instance;
        }

        /**
         * Builds a new ImageUploader from the application context on each call. Nothing here caches it
         * per fragment.
         */
        private ImageUploader imageRepo() {
            return new ImageUploader(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        /**
         * Binds the notificationViewModel singleton through HomeWalletNotifierBinder, so this
         * fragment and NotificationFragment share one NotificationViewModel. The first injection
         * of either fragment creates it.
         */
        private HomeWalletFragment injectHomeWalletFragmentMembers(HomeWalletFragment instance) {
            HomeWalletNotifierBinder.bindNotifier(instance, appComponentImpl.notificationViewModel.get());
            return instance;
        }

        /**
         * Hands over the same singleton that HomeWalletFragment receives, setting it through
         * NotificationFragmentAccess.setBase.
         */
        private NotificationFragment injectNotificationFragmentMembers(NotificationFragment instance) {
            NotificationFragmentAccess.setBase(instance, appComponentImpl.notificationViewModel.get());
            return instance;
        }

        /**
         * Empty: injecting this fragment sets nothing. The same holds for every method here except
         * the NotificationFragment, HomeWalletFragment and TakePictureFragment overloads.
         */
        public void injectDistributionFragment(DistributionFragment fragment) {
        }

        public void injectDevSettingsDialog(DevSettingsDialog dialog) {
        }

        public void injectCardVoucherFragment(CardVoucherFragment fragment) {
        }

        @Override
        public void injectEVoucherTransactionFragment(EVoucherTransactionFragment fragment) {
        }

        @Override
        public void inject(PerksDetailStatusFragment fragment) {
        }

        @Override
        public void injectLevel(LevelFragment fragment) {
        }

        @Override
        public void injectLockedFragment(LockedFragment fragment) {
        }

        @Override
        public void inject(PickAddressFragment fragment) {
        }

        @Override
        public void inject(AddCardFragment fragment) {
        }

        @Override
        public void injectPickRegionDialog(PickRegionDialog dialog) {
        }

        /**
         * This injectFragment overload is chosen by its NotificationFragment parameter type, and
         * it is one of the three methods here that do work.
         */
        @Override
        public void injectFragment(NotificationFragment fragment) {
            injectNotificationFragmentMembers(fragment);
        }

        @Override
        public void inject(ReferralDetailFragment fragment) {
        }

        @Override
        public void injectVoucherListFragment(VoucherListFragment fragment) {
        }

        @Override
        public void injectOtpMethodBottomSheet(OtpMethodBottomSheet sheet) {
        }

        @Override
        public void injectInputCraftmanPhoneNumberFragment(InputCraftmanPhoneNumberFragment fragment) {
        }

        @Override
        public void injectShopStoreFragment(ShopStoreFragment fragment) {
        }

        @Override
        public void injectScanAtCashierFragment(ScanAtCashierFragment fragment) {
        }

        @Override
        public void inject(EditProfileFragment fragment) {
        }

        @Override
        public void inject(ReferralHistoryFragment fragment) {
        }

        @Override
        public void inject(TaskDetailFragment fragment) {
        }

        @Override
        public void injectFragment(TransactionResultFragment fragment) {
        }

        /**
         * Among the plain inject overloads, this one and the TakePictureFragment one do work. The
         * other inject overloads are empty.
         */
        @Override
        public void inject(HomeWalletFragment fragment) {
            injectHomeWalletFragmentMembers(fragment);
        }

        @Override
        public void inject(TargetAchievementPageFragment fragment) {
        }

        @Override
        public void injectMultiStackVoucherFragment(MultiStackVoucherFragment fragment) {
        }

        @Override
        public void injectOtpLoginFragment(OtpLoginFragment fragment) {
        }

        @Override
        public void injectTargetAchievementHistoryListFragment(TargetAchievementHistoryListFragment fragment) {
        }

        /**
         * Returns the activity component's factory instead of building one, so a fragment and its
         * host activity resolve ViewModels with the same key names and the same retained
         * component. Each call still builds a new map and a new builder.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectUseAtCashierFragment(UseAtCashierFragment fragment) {
        }

        @Override
        public void inject(PrivilegeCategoryFragment fragment) {
        }

        @Override
        public void injectReceiptDetailFragment(ProminentScanToEarnFragment fragment) {
        }

        public void injectCreditCardDialog(CreditCardDialog dialog) {
        }

        /**
         * The fragment receives a new ImageUploader on every injection, including after the fragment
         * is recreated.
         */
        @Override
        public void inject(TakePictureFragment fragment) {
            injectTakePictureFragmentMembers(fragment);
        }

        @Override
        public void inject(QrisPaymentFragment fragment) {
        }

        @Override
        public void inject(ProfileFragment fragment) {
        }

        @Override
        public void injectTransactionDetailV2Fragment(TransactionDetailV2Fragment fragment) {
        }

        @Override
        public void injectVoucherDetailFragment(VoucherDetailFragment fragment) {
        }

        @Override
        public void inject(TadaWebFragment fragment) {
        }

        @Override
        public void inject(ArchiveFragment fragment) {
        }

        public void injectSelectOptionDialog(SelectOptionDialog dialog) {
        }

        @Override
        public void injectFragment(PrireTraDetailFragment fragment) {
        }

        @Override
        public void inject(SearchAddressFragment fragment) {
        }

        @Override
        public void injectRegistrationFormFragment(RegistrationFormFragment fragment) {
        }

        @Override
        public void inject(DeleteAccountFragment fragment) {
        }

        @Override
        public void inject(QrisInputAmountFragment fragment) {
        }

        @Override
        public void inject(DokuConsentFragment fragment) {
        }

        @Override
        public void inject(WelcomeBottomSheet sheet) {
        }

        @Override
        public void inject(StoreListFragment fragment) {
        }

        @Override
        public void injectPhoneInputFragment(PhoneInputFragment fragment) {
        }

        @Override
        public void injectDetailFragment(TargetAchievementDetailFragment fragment) {
        }

        @Override
        public void injectSearchCardFragment(SearchCardFragment fragment) {
        }

        @Override
        public void injectTransactionHistoryListFragment(TransactionHistoryListFragment fragment) {
        }

        @Override
        public void injectFragment(LevelDetailFragment fragment) {
        }

        @Override
        public void injectSplashFragment(SplashFragment fragment) {
        }

        @Override
        public void inject(ShareLinkedinDialog dialog) {
        }

        @Override
        public void injectScanReceiptFragment(ScanReceiptFragment fragment) {
        }

        @Override
        public void injectTrackOrderFragment(TrackOrderFragment fragment) {
        }

        @Override
        public void injectPreRegistrationFormFragment(PreRegistrationFormFragment fragment) {
        }

        @Override
        public void injectStackVoucherFragment(StackVoucherFragment fragment) {
        }

        @Override
        public void inject(QrisPaymentConfirmationFragment fragment) {
        }

        @Override
        public void injectFragment(CardDetailFragment fragment) {
        }

        @Override
        public void injectFragment(TargetAchievementFragment fragment) {
        }

        @Override
        public void injectLoginEmailFragment(LoginEmailFragment fragment) {
        }

        @Override
        public void injectRatingAppFragment(RatingAppFragment fragment) {
        }

        @Override
        public void injectRateStoreBottomSheet(RateStoreBottomSheet sheet) {
        }

        @Override
        public void injectSubscriptionDetailFragment(SubscriptionDetailFragment fragment) {
        }

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
        }

        @Override
        public void injectSelectCraftmanFragment(SelectCraftmanFragment fragment) {
        }

        @Override
        public void injectIdentityFragment(IdentityFragment fragment) {
        }

        @Override
        public void injectEVoucherTransactionDetailFragment(EVoucherTransactionDetailFragment fragment) {
        }

        @Override
        public void inject(FormShippingAddressFragment fragment) {
        }

        @Override
        public void inject(ManageShippingAddressFragment fragment) {
        }

        @Override
        public void inject(CardReferralFragment fragment) {
        }

        @Override
        public void injectFragment(CardButtonsFragment fragment) {
        }

        @Override
        public void injectCurrentOrderFragment(CurrentOrderFragment fragment) {
        }

        /**
         * Keeps the three parent references. imageRepo() and the inject helpers read
         * appComponentImpl.
         */
        private FragmentCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                              ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Collects the two inputs for one ViewModel component. Its setters reject null at once.
     * build() throws IllegalStateException if either input was never set, and each build() returns
     * a new ViewModelCImpl with its own SingleCheck factory caches.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public BaseEntryPoint build() {
            // Both checks run before construction, so a missing lifecycle is reported even when
            // the handle was set.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Requires the Fragment before build(). Each build() returns a new FragmentCImpl that shares
     * the activity, retained and application components.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private Fragment fragment;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        @Override
        public BaseScreenFragment build() {
            // Throws IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        private FragmentCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                                 ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Requires the Activity before build(). Each build() returns a new ActivityCImpl over the same
     * retained and application components.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public BaseActivity build() {
            // Throws IllegalStateException if activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
        }

        private ActivityCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Requires a SavedStateHandleHolder. Each build() creates a new ActivityRetainedCImpl, and
     * with it a new DoubleCheck lifecycle provider, while the application singletons stay shared.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;

        private final AppComponentImpl appComponentImpl;

        @Override
        public BaseFragment build() {
            // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(appComponentImpl, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
}
