/*
 * Builds the catalog feature's object graph. A factory checks a Bundle and an AppDependencies,
 * then creates a component that stores them and sets up one provider per binding. Each provider
 * wraps a SwitchingProvider that builds its binding by index on first get. The Bundle string,
 * CatalogDatabase, CatalogRepo and OrderRepo are cached once per component with locking, and every
 * view-model factory is cached with a single unlocked check. Inject methods take a cached factory
 * and hand it to a per-screen injector helper, so each view model is built later from caller
 * arguments plus the component's shared bindings.
 */
package app.catalog.di;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import app.account.CartItem;
import app.account.GarudaMilesMember;
import app.carddetail.ExternalKeyRepo;
import app.carddetail.ImageUploader;
import app.carddetail.SettingsRepo;
import app.carddetail.StoreRepo;
import app.catalog.garuda.BankAccountRepo;
import app.catalog.garuda.GarudaMilesRepo;
import app.catalog.repo.CatalogRepo;
import app.catalog.repo.OrderRepo;
import app.cart.CartViewModel;
import app.cashier.RedeemInfo;
import app.detail.ItemDetailRequest;
import app.di.module.AppDependencies;
import app.merchant.api.Outcome;
import app.session2.SessionViewModel;
import app.wallet.catalog.ItemListFragment;
import app.wallet.catalog.ItemListFragmentInjector;
import app.wallet.catalog.ItemListViewModel;
import app.catalog.search.SearchItemListFragment;
import app.catalog.search.SearchItemListFragmentInjector;
import app.catalog.search.SearchItemViewModel;
import app.buyback.BuybackDialogFragment;
import app.buyback.BuybackFragment;
import app.buyback.BuybackFragmentInjector;
import com.eldarel.catalog.ui.cart.CartFragmentInjector;
import com.eldarel.catalog.ui.item.egift.VoucherRedeemDetailFragmentInjector;
import app.buyback.BuybackViewModel;
import filter.SortFilter;

import com.eldarel.catalog.CatalogActivity;
import com.eldarel.catalog.CatalogPresenterBinder;
import com.eldarel.catalog.CatalogViewModel;
import com.eldarel.catalog.datasource.db.CatalogDatabase;
import com.eldarel.catalog.ui.cart.CartFragment;
import com.eldarel.catalog.ui.category.pointExchange.PointExchangeFragment;
import com.eldarel.catalog.ui.category.pointExchange.PointExchangeFragmentInjector;
import com.eldarel.catalog.ui.category.pointExchange.DetailFormViewModel;
import com.eldarel.catalog.ui.checkout.CheckoutActivity;
import com.eldarel.catalog.ui.checkout.CheckoutActivityInjector;
import com.eldarel.catalog.ui.checkout.CheckoutViewModel;
import com.eldarel.catalog.ui.checkout.payment.PaymentFragment;
import com.eldarel.catalog.ui.checkout.payment.PaymentFragmentInjector;
import com.eldarel.catalog.ui.checkout.payment.PaymentViewModel;
import com.eldarel.catalog.ui.item.ItemRedeemDetailFragment;
import com.eldarel.catalog.ui.item.ItemRedeemDetailFragmentInjector;
import com.eldarel.catalog.ui.item.ItemViewModel;
import com.eldarel.catalog.ui.item.egift.VoucherRedeemDetailFragment;
import com.eldarel.catalog.ui.item.postpaid.PostPaidFragment;
import com.eldarel.catalog.ui.item.postpaid.PostPaidFragmentInjector;
import com.eldarel.catalog.ui.item.postpaid.PostPaidViewModel;
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberFragment;
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberFragmentInjector;
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberViewModel;
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountFragment;
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountFragmentInjector;
import com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountViewModel;
import com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionFragment;
import com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionFragmentInjector;
import com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionViewModel;
import com.eldarel.catalog.ui.item.redeem.pulsa.PulsaRedemptionFragment;
import com.eldarel.catalog.ui.item.redeem.pulsa.PulsaRedemptionFragmentInjector;
import com.eldarel.catalog.ui.item.redeem.pulsa.PulsaPhoneNumberInput;
import com.eldarel.catalog.ui.item.redeem.subscription.SubscriptionPackageRedemptionFragment;
import com.eldarel.catalog.ui.item.redeem.subscription.SubscriptionPackageRedemptionFragmentInjector;
import com.eldarel.catalog.ui.item.redeem.subscription.SubsPackageViewModel;
import com.eldarel.common.model.network.response.CategoriesResponse;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class DaggerCatalogInjector {
  /**
   * Returns a new FactoryImpl on each call. The factory keeps no state, so components made through
   * different factories share only what their callers pass in.
   */
  public static CatalogInjector.Factory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements CatalogInjector.Factory {
    @Override
    public CatalogInjector create(Bundle bundle, AppDependencies dependencies) {
      // Both arguments are checked before anything is built. A null Bundle or AppDependencies
      // therefore fails here with a NullPointerException instead of later inside some provider's
      // get.
      Preconditions.checkNotNull(bundle);
      Preconditions.checkNotNull(dependencies);
      // Each component gets its own new CatalogModule. That module goes to the provide helpers of
      // cases 1, 2, 3 and 5, and the Bundle goes to cases 1 and 2.
      return new CatalogComponentImpl(new CatalogModule(), dependencies, bundle);
    }
  }

  /**
   * Owns the cached bindings for every screen injected through it. Two components keep separate
   * caches, so each one calls the module's provide helpers for itself.
   */
  private static final class CatalogComponentImpl implements CatalogInjector {
    /**
     * SwitchingProvider instances receive this reference, so their get can reach the component's
     * fields and providers whenever it later runs.
     */
    private final CatalogComponentImpl self = this;

    /**
     * Wrapped in DoubleCheck, so the String is produced once per component. The same value goes
     * into every view model built here except PostPaidViewModel.
     */
    private Provider<String> stringProvider;

    /**
     * Cached once per component. CatalogRepo, CatalogViewModel, CartViewModel and every
     * BankAccountRepo all receive this same database instance.
     */
    private Provider<CatalogDatabase> catalogDatabaseProvider;

    /**
     * Cached once per component and passed to every view model here except PostPaidViewModel. Its
     * first get also triggers the database provider, because case 2 reads it.
     */
    private Provider<CatalogRepo> repositoryProvider;

    /**
     * This and the factory providers below use SingleCheck, so each factory is one cached object
     * per component. The view models those factories create are new on every create call.
     */
    private Provider<com.eldarel.catalog.CatalogViewModel.Factory> catalogProvider;

    /**
     * Cached once per component. The checkout, buyback, point-exchange, payment and postpaid view
     * models all get the same OrderRepo.
     */
    private Provider<OrderRepo> dataSourceProvider;

    private Provider<com.eldarel.catalog.ui.checkout.CheckoutViewModel.Factory> checkoutProvider;

    private Provider<ItemListViewModel.ItemListViewModelFactory> itemListProvider;

    private Provider<SearchItemViewModel.Factory> searchItemProvider;

    private Provider<com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionViewModel.Factory> plnProvider;

    /**
     * Supplies the PulsaPhoneNumberInput factory that injectPulsa hands to
     * PulsaRedemptionFragment.
     */
    private Provider<com.eldarel.catalog.ui.item.redeem.pulsa.PulsaPhoneNumberInput.PulsaPhoneNumberInputFactory> pulsaProvider;

    private Provider<com.eldarel.catalog.ui.item.redeem.subscription.SubsPackageViewModel.SubsPackageViewModelFactory> subscriptionProvider;

    /**
     * Holds the BuybackViewModel factory and feeds BuybackFragment. The e-wallet number and top-up
     * screens use ewalletInputProvider and ewalletTopupProvider instead.
     */
    private Provider<BuybackViewModel.Factory> ewalletProvider;

    private Provider<com.eldarel.catalog.ui.category.pointExchange.DetailFormViewModel.Factory> pointExchangeProvider;

    private Provider<com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.Factory> paymentProvider;

    private Provider<CartViewModel.CartViewModelFactory> cartProvider;

    private Provider<com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberViewModel.Factory> ewalletInputProvider;

    private Provider<com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountViewModel.Factory> ewalletTopupProvider;

    /**
     * Two screens read this provider. ItemRedeemDetailFragment and VoucherRedeemDetailFragment
     * both receive this same ItemViewModelFactory.
     */
    private Provider<com.eldarel.catalog.ui.item.ItemViewModel.ItemViewModelFactory> itemProvider;

    private Provider<com.eldarel.catalog.ui.item.postpaid.PostPaidViewModel.Factory> postPaidProvider;

    /**
     * The CatalogModule handed to the module's provide helpers. It is fixed for the component's
     * whole lifetime.
     */
    private final CatalogModule cartComponent;

    /**
     * The caller's Bundle, read only by the provide helpers of cases 1 and 2. The
     * EWalletTopupAmountViewModel factory takes its own Bundle argument instead.
     */
    private final Bundle bundle;

    /**
     * Source of app-wide services. A getter's result is checked for null only when a binding that
     * needs it is built, not when the component is constructed.
     */
    private final AppDependencies dependencies;

    /**
     * Static accessors like this one are how SwitchingProvider, which holds only an owner
     * reference, reaches the component. The accessors backed by create methods return a new object
     * on every call.
     */
    static ImageUploader getBasketRepository(CatalogComponentImpl component) {
      return component.createBasketRepository();
    }

    static SettingsRepo getCheckoutSource(CatalogComponentImpl component) {
      return component.createCheckoutSource();
    }

    static StoreRepo getSubscriptionSource(CatalogComponentImpl component) {
      return component.createSubscriptionSource();
    }

    static GarudaMilesRepo getItemSource(CatalogComponentImpl component) {
      return component.createItemSource();
    }

    private BankAccountRepo createPrimaryRepository() {
      // Builds a new BankAccountRepo on each call, but passes it the component's cached
      // CatalogDatabase, so every instance holds the same database.
      return new BankAccountRepo(this.catalogDatabaseProvider.get(), Preconditions.checkNotNullFromComponent(this.dependencies.getMerchantWalletApi()));
    }

    private ExternalKeyRepo createCartRepository() {
      // New on each call. PaymentViewModel (case 13) gets its own ExternalKeyRepo every time one
      // is created.
      return new ExternalKeyRepo(Preconditions.checkNotNullFromComponent(this.dependencies.getMerchantWalletApi()));
    }

    private ImageUploader createBasketRepository() {
      // New on each call. Only BuybackViewModel (case 11) uses it, and each BuybackViewModel gets
      // a separate ImageUploader.
      return new ImageUploader(Preconditions.checkNotNullFromComponent(this.dependencies.getContext()));
    }

    private void initialize(final CatalogModule cartComponent, final AppDependencies dependencies,
        final Bundle bundle) {
      // Providers are created here but none is invoked, so the order of these assignments does not
      // matter. A SwitchingProvider reads sibling providers only inside get, by which time all
      // fields are set. DoubleCheck locks and keeps one instance per component, which the shared
      // String, database and repositories rely on.
      this.stringProvider = DoubleCheck.provider(new SwitchingProvider<String>(this.self, 1));
      this.catalogDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CatalogDatabase>(this.self, 3));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<CatalogRepo>(this.self, 2));
      // SingleCheck keeps the first value without locking. Two threads calling get at the same
      // moment may each build a factory, but the factories capture only the owner, so any copy
      // behaves the same.
      this.catalogProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.CatalogViewModel.Factory>(this.self, 0));
      // The second argument is the case number matched in SwitchingProvider.get. An id with no
      // matching case makes get throw AssertionError.
      this.dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<OrderRepo>(this.self, 5));
      this.checkoutProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.checkout.CheckoutViewModel.Factory>(this.self, 4));
      this.itemListProvider = SingleCheck.provider(new SwitchingProvider<ItemListViewModel.ItemListViewModelFactory>(this.self, 6));
      this.searchItemProvider = SingleCheck.provider(new SwitchingProvider<SearchItemViewModel.Factory>(this.self, 7));
      this.plnProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionViewModel.Factory>(this.self, 8));
      this.pulsaProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.item.redeem.pulsa.PulsaPhoneNumberInput.PulsaPhoneNumberInputFactory>(this.self, 9));
      this.subscriptionProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.item.redeem.subscription.SubsPackageViewModel.SubsPackageViewModelFactory>(this.self, 10));
      this.ewalletProvider = SingleCheck.provider(new SwitchingProvider<BuybackViewModel.Factory>(this.self, 11));
      this.pointExchangeProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.category.pointExchange.DetailFormViewModel.Factory>(this.self, 12));
      this.paymentProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.Factory>(this.self, 13));
      this.cartProvider = SingleCheck.provider(new SwitchingProvider<CartViewModel.CartViewModelFactory>(this.self, 14));
      this.ewalletInputProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberViewModel.Factory>(this.self, 15));
      this.ewalletTopupProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountViewModel.Factory>(this.self, 16));
      this.itemProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.item.ItemViewModel.ItemViewModelFactory>(this.self, 17));
      this.postPaidProvider = SingleCheck.provider(new SwitchingProvider<com.eldarel.catalog.ui.item.postpaid.PostPaidViewModel.Factory>(this.self, 18));
    }

    private BuybackFragment injectSplash(BuybackFragment fragment) {
      // Fetches the cached BuybackViewModel factory and stores it in the fragment through its
      // injector helper. No view model exists yet; the factory's create builds one later.
      BuybackFragmentInjector.inject(fragment, this.ewalletProvider.get());
      return fragment;
    }

    private CartFragment injectCart(CartFragment fragment) {
      // Gives CartFragment the cached CartViewModel factory. CartViewModel's create takes no
      // arguments, so each call builds a view model purely from component bindings.
      CartFragmentInjector.inject(fragment, this.cartProvider.get());
      return fragment;
    }

    private CatalogActivity injectCatalog(CatalogActivity activity) {
      // The catalog factory is bound as the activity's presenter through CatalogPresenterBinder
      // rather than through an injector helper like the other screens.
      CatalogPresenterBinder.bindPresenter(activity, this.catalogProvider.get());
      return activity;
    }

    private CheckoutActivity injectCheckout(CheckoutActivity activity) {
      // CheckoutActivity receives the CheckoutViewModel factory, which later needs the caller's
      // cart items and contact fields to build a view model.
      CheckoutActivityInjector.inject(activity, this.checkoutProvider.get());
      return activity;
    }

    private EWalletInputNumberFragment injectEWalletInput(EWalletInputNumberFragment fragment) {
      EWalletInputNumberFragmentInjector.inject(fragment, this.ewalletInputProvider.get());
      return fragment;
    }

    private EWalletTopupAmountFragment injectEWalletTopup(EWalletTopupAmountFragment fragment) {
      EWalletTopupAmountFragmentInjector.inject(fragment, this.ewalletTopupProvider.get());
      return fragment;
    }

    private ItemListFragment injectCategory(ItemListFragment fragment) {
      // ItemListFragment gets the ItemListViewModel factory. The category and the filter and cart
      // streams are supplied later, at create time.
      ItemListFragmentInjector.inject(fragment, this.itemListProvider.get());
      return fragment;
    }

    private ItemRedeemDetailFragment injectItemRedeem(ItemRedeemDetailFragment fragment) {
      ItemRedeemDetailFragmentInjector.inject(fragment, this.itemProvider.get());
      return fragment;
    }

    private PaymentFragment injectPayment(PaymentFragment fragment) {
      PaymentFragmentInjector.inject(fragment, this.paymentProvider.get());
      return fragment;
    }

    private PlnRedemptionFragment injectPln(PlnRedemptionFragment fragment) {
      PlnRedemptionFragmentInjector.inject(fragment, this.plnProvider.get());
      return fragment;
    }

    private PointExchangeFragment injectPointExchange(PointExchangeFragment fragment) {
      PointExchangeFragmentInjector.inject(fragment, this.pointExchangeProvider.get());
      return fragment;
    }

    private PostPaidFragment injectPostPaid(PostPaidFragment fragment) {
      PostPaidFragmentInjector.inject(fragment, this.postPaidProvider.get());
      return fragment;
    }

    private PulsaRedemptionFragment injectPulsa(PulsaRedemptionFragment fragment) {
      PulsaRedemptionFragmentInjector.inject(fragment, this.pulsaProvider.get());
      return fragment;
    }

    private SearchItemListFragment injectSearchItem(SearchItemListFragment fragment) {
      SearchItemListFragmentInjector.inject(fragment, this.searchItemProvider.get());
      return fragment;
    }

    private SubscriptionPackageRedemptionFragment injectSubscription(SubscriptionPackageRedemptionFragment fragment) {
      SubscriptionPackageRedemptionFragmentInjector.inject(fragment, this.subscriptionProvider.get());
      return fragment;
    }

    private VoucherRedeemDetailFragment injectVoucher(VoucherRedeemDetailFragment fragment) {
      // Uses itemProvider, the same factory injectItemRedeem passes, so voucher and item redeem
      // screens build ItemViewModel the same way.
      VoucherRedeemDetailFragmentInjector.inject(fragment, this.itemProvider.get());
      return fragment;
    }

    private SettingsRepo createCheckoutSource() {
      // New on each call, wrapping the merchant wallet API. PaymentViewModel receives a fresh
      // SettingsRepo every time one is created.
      return new SettingsRepo(Preconditions.checkNotNullFromComponent(this.dependencies.getMerchantWalletApi()));
    }

    private StoreRepo createSubscriptionSource() {
      // New on each call. Every ItemViewModel (case 17) gets its own StoreRepo.
      return new StoreRepo(Preconditions.checkNotNullFromComponent(this.dependencies.getMerchantWalletApi()));
    }

    /**
     * Builds a new GarudaMilesRepo on every call, as the other create methods here do. The
     * CatalogViewModel (case 0) and each DetailFormViewModel (case 12) therefore get separate
     * instances.
     */
    private GarudaMilesRepo createItemSource() {
      return new GarudaMilesRepo(Preconditions.checkNotNullFromComponent(this.dependencies.getMerchantWalletApi()));
    }

    static AppDependencies getDependencies(CatalogComponentImpl component) {
      return component.dependencies;
    }

    static Bundle getBundle(CatalogComponentImpl component) {
      return component.bundle;
    }

    /**
     * Returns the DoubleCheck wrapper, not the value. Each get inside a factory's create therefore
     * reads the cached String at call time.
     */
    static Provider<String> getStringProvider(CatalogComponentImpl component) {
      return component.stringProvider;
    }

    static Provider<CatalogDatabase> getDatabaseProvider(CatalogComponentImpl component) {
      return component.catalogDatabaseProvider;
    }

    static CatalogModule getCartComponent(CatalogComponentImpl component) {
      return component.cartComponent;
    }

    static Provider<CatalogRepo> getRepositoryProvider(CatalogComponentImpl component) {
      return component.repositoryProvider;
    }

    static Provider<OrderRepo> getDataSourceProvider(CatalogComponentImpl component) {
      return component.dataSourceProvider;
    }

    static BankAccountRepo getPrimaryRepository(CatalogComponentImpl component) {
      // Unlike the provider accessors, this accessor and the next build a new repository on each
      // call.
      return component.createPrimaryRepository();
    }

    static ExternalKeyRepo getCartRepository(CatalogComponentImpl component) {
      return component.createCartRepository();
    }

    @Override
    public void injectPostPaidFragment(PostPaidFragment fragment) {
      this.injectPostPaid(fragment);
    }

    @Override
    public void injectSheetFragment(ItemListFragment fragment) {
      this.injectCategory(fragment);
    }

    @Override
    public void injectCatalogActivity(CatalogActivity activity) {
      this.injectCatalog(activity);
    }

    @Override
    public void injectEWalletTopupAmountFragment(EWalletTopupAmountFragment fragment) {
      this.injectEWalletTopup(fragment);
    }

    @Override
    public void injectEWalletInputNumberFragment(EWalletInputNumberFragment fragment) {
      this.injectEWalletInput(fragment);
    }

    @Override
    public void injectPaymentFragment(PaymentFragment fragment) {
      this.injectPayment(fragment);
    }

    @Override
    public void injectPlnRedemptionFragment(PlnRedemptionFragment fragment) {
      this.injectPln(fragment);
    }

    @Override
    public void injectDialogFragment(BuybackDialogFragment buybackDialogFragment) {
    }

    @Override
    public void injectFeatureFragment(BuybackFragment buybackFragment) {
      // BuybackFragment receives the BuybackViewModel factory through injectSplash.
      this.injectSplash(buybackFragment);
    }

    @Override
    public void injectPointExchangeFragment(PointExchangeFragment fragment) {
      this.injectPointExchange(fragment);
    }

    @Override
    public void injectItemRedeemDetailFragment(ItemRedeemDetailFragment fragment) {
      this.injectItemRedeem(fragment);
    }

    @Override
    public void injectVoucherRedeemDetailFragment(VoucherRedeemDetailFragment fragment) {
      this.injectVoucher(fragment);
    }

    @Override
    public void injectSubscriptionPackageRedemptionFragment(SubscriptionPackageRedemptionFragment fragment) {
      this.injectSubscription(fragment);
    }

    @Override
    public void injectCheckoutActivity(CheckoutActivity activity) {
      this.injectCheckout(activity);
    }

    @Override
    public void injectCartFragment(CartFragment fragment) {
      this.injectCart(fragment);
    }

    @Override
    public void injectHostFragment(SearchItemListFragment fragment) {
      // A SearchItemListFragment arrives here and receives the SearchItemViewModel factory.
      this.injectSearchItem(fragment);
    }

    @Override
    public void injectPulsaRedemptionFragment(PulsaRedemptionFragment fragment) {
      this.injectPulsa(fragment);
    }

    private CatalogComponentImpl(final CatalogModule cartComponent, final AppDependencies dependencies,
        final Bundle bundle) {
      // The final fields are assigned before initialize. Every provider's get reads them through
      // the owner, so they must already be set.
      this.cartComponent = cartComponent;
      this.bundle = bundle;
      this.dependencies = dependencies;
      this.initialize(cartComponent, dependencies, bundle);
    }

    // Builds the binding selected by its index.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The component whose fields and providers each case reads. Values are fetched through it
       * each time get runs, not captured when the provider is constructed.
       */
      private final CatalogComponentImpl owner;

      /**
       * Case number chosen in initialize; it selects which binding get builds.
       */
      private final int id;

      SwitchingProvider(final CatalogComponentImpl owner, final int id) {
        this.owner = owner;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Cases 1, 2, 3 and 5 return the bound object itself. Every other case returns a factory
        // whose create builds a new view model from its arguments plus component bindings read at
        // call time. The unchecked cast holds only while each id in initialize is paired with the
        // matching Provider type.
        switch (this.id) {
          case 0: // com.eldarel.catalog.CatalogViewModel.Factory
          // Trace of the first create: the String provider runs case 1, and the repository
          // provider runs case 2, which itself gets the database through case 3. The later
          // database get then returns that cached instance, and getItemSource builds a new
          // GarudaMilesRepo.
          return (T) new com.eldarel.catalog.CatalogViewModel.Factory() {
            @Override
            public CatalogViewModel create(SavedStateHandle storeOwner, SessionViewModel sessionViewModel) {
              return new CatalogViewModel(storeOwner, sessionViewModel, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCacheDatabase()), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogDatabase)getDatabaseProvider(owner).get(), getItemSource(owner));
            }
          }
          ;

          case 1: // java.lang.String
          // Computed from the module and the caller's Bundle only once per component, because
          // stringProvider is wrapped in DoubleCheck.
          return (T) BundleStringFactory.provide(getCartComponent(owner), getBundle(owner));

          case 2: // app.catalog.repo.CatalogRepo
          // The database comes through the cached provider, so CatalogRepo and every other
          // database user here share one CatalogDatabase instance.
          return (T) CatalogRepoFactory.provide(getCartComponent(owner), getBundle(owner), Preconditions.checkNotNullFromComponent(getDependencies(owner).getContext()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCacheDatabase()), (CatalogDatabase)getDatabaseProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getMerchantWalletApi()));

          case 3: // com.eldarel.catalog.datasource.db.CatalogDatabase
          // Needs a non-null Context from AppDependencies; a null one fails with a
          // NullPointerException when the database is first requested.
          return (T) CatalogDatabaseFactory.provide(getCartComponent(owner), Preconditions.checkNotNullFromComponent(getDependencies(owner).getContext()));

          case 4: // com.eldarel.catalog.ui.checkout.CheckoutViewModel.Factory
          return (T) new com.eldarel.catalog.ui.checkout.CheckoutViewModel.Factory() {
            @Override
            public CheckoutViewModel create(List<CartItem> checkoutItems, String firstname,
                String lastName, String emailAddress) {
              // The first four arguments come from the caller, so the checkout screen supplies the
              // items and contact fields. Every remaining argument is a component binding or app
              // service.
              return new CheckoutViewModel(checkoutItems, firstname, lastName, emailAddress, Preconditions.checkNotNullFromComponent(getDependencies(owner).getContext()), (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getLocationRepo()), (OrderRepo)getDataSourceProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getShippingRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getGoogleServiceRepo()));
            }
          }
          ;

          case 5: // app.catalog.repo.OrderRepo
          // Built from the module and the merchant wallet API, once per component, since
          // dataSourceProvider is wrapped in DoubleCheck.
          return (T) OrderRepoFactory.provide(getCartComponent(owner), Preconditions.checkNotNullFromComponent(getDependencies(owner).getMerchantWalletApi()));

          case 6: // app.wallet.catalog.ItemListViewModel.ItemListViewModelFactory
          return (T) new ItemListViewModel.ItemListViewModelFactory() {
            @Override
            public ItemListViewModel create(CategoriesResponse category,
                StateFlow<SortFilter> filterFlow,
                Flow<? extends Outcome<? extends List<? extends RedeemInfo>>> cartFlow) {
              // The category and both flows are passed through unchanged from the caller,
              // alongside the shared String, card repository and CatalogRepo.
              return new ItemListViewModel(category, filterFlow, cartFlow, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get());
            }
          }
          ;

          case 7: // app.catalog.search.SearchItemViewModel.Factory
          return (T) new SearchItemViewModel.Factory() {
            @Override
            public SearchItemViewModel create(CatalogViewModel catalogViewModel) {
              // The CatalogViewModel comes from the caller; this factory does not call the case 0
              // factory, so the search view model uses whatever instance its screen hands it.
              return new SearchItemViewModel(catalogViewModel, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get());
            }
          }
          ;

          case 8: // com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionViewModel.Factory
          return (T) new com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionViewModel.Factory() {
            @Override
            public PlnRedemptionViewModel create(ItemDetailRequest detailRequest) {
              // The detail request is the only caller argument. Every other input is shared
              // component state or an app service checked for null at this point.
              return new PlnRedemptionViewModel(detailRequest, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCacheDatabase()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()));
            }
          }
          ;

          case 9: // com.eldarel.catalog.ui.item.redeem.pulsa.PulsaPhoneNumberInput.PulsaPhoneNumberInputFactory
          return (T) new com.eldarel.catalog.ui.item.redeem.pulsa.PulsaPhoneNumberInput.PulsaPhoneNumberInputFactory() {
            @Override
            public PulsaPhoneNumberInput create(ItemDetailRequest detailRequest) {
              // Also gets the app object from getTadaApp, which the PLN and subscription view
              // models do not receive.
              return new PulsaPhoneNumberInput(detailRequest, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCacheDatabase()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getTadaApp()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get());
            }
          }
          ;

          case 10: // com.eldarel.catalog.ui.item.redeem.subscription.SubsPackageViewModel.SubsPackageViewModelFactory
          return (T) new com.eldarel.catalog.ui.item.redeem.subscription.SubsPackageViewModel.SubsPackageViewModelFactory() {
            @Override
            public SubsPackageViewModel create(ItemDetailRequest detailRequest) {
              return new SubsPackageViewModel(detailRequest, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCacheDatabase()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()));
            }
          }
          ;

          case 11: // app.buyback.BuybackViewModel.Factory
          return (T) new BuybackViewModel.Factory() {
            @Override
            public BuybackViewModel create() {
              // Receives a fresh BankAccountRepo and ImageUploader on every create, while
              // CatalogRepo and OrderRepo are the component's shared instances.
              return new BuybackViewModel((String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getTadaApp()), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getLocationRepo()), (OrderRepo)getDataSourceProvider(owner).get(), getPrimaryRepository(owner), getBasketRepository(owner));
            }
          }
          ;

          case 12: // com.eldarel.catalog.ui.category.pointExchange.DetailFormViewModel.Factory
          return (T) new com.eldarel.catalog.ui.category.pointExchange.DetailFormViewModel.Factory() {
            @Override
            public DetailFormViewModel create(ItemDetailRequest detailRequest,
                GarudaMilesMember loyaltyMember) {
              // detailRequest and loyaltyMember come from the caller. getItemSource builds a fresh
              // GarudaMilesRepo for each DetailFormViewModel.
              return new DetailFormViewModel(detailRequest, loyaltyMember, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCacheDatabase()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getTadaApp()), getItemSource(owner), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getLocationRepo()), (OrderRepo)getDataSourceProvider(owner).get());
            }
          }
          ;

          case 13: // com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.Factory
          return (T) new com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.Factory() {
            @Override
            public PaymentViewModel create(final CheckoutViewModel checkoutViewModel,
                Bundle savedInstances) {
              // checkoutViewModel and savedInstances come from the caller. ExternalKeyRepo and
              // SettingsRepo are built new for each PaymentViewModel.
              return new PaymentViewModel(checkoutViewModel, savedInstances, Preconditions.checkNotNullFromComponent(getDependencies(owner).getContext()), (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getLocationRepo()), (OrderRepo)getDataSourceProvider(owner).get(), getCartRepository(owner), getCheckoutSource(owner));
            }
          }
          ;

          case 14: // app.cart.CartViewModel.CartViewModelFactory
          return (T) new CartViewModel.CartViewModelFactory() {
            @Override
            public CartViewModel create() {
              // Takes no caller input: the String, CatalogRepo and CatalogDatabase are the
              // component's cached instances, and the card repository comes from AppDependencies.
              return new CartViewModel((String)getStringProvider(owner).get(), (CatalogRepo)getRepositoryProvider(owner).get(), (CatalogDatabase)getDatabaseProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()));
            }
          }
          ;

          case 15: // com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberViewModel.Factory
          return (T) new com.eldarel.catalog.ui.item.redeem.ewallet.EWalletInputNumberViewModel.Factory() {
            @Override
            public EWalletInputNumberViewModel create(ItemDetailRequest detailRequest) {
              // Same pattern as the other detail-request factories. It takes the cache database
              // and user repository but no OrderRepo.
              return new EWalletInputNumberViewModel(detailRequest, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCacheDatabase()), Preconditions.checkNotNullFromComponent(getDependencies(owner).getUserRepo()), (CatalogRepo)getRepositoryProvider(owner).get());
            }
          }
          ;

          case 16: // com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountViewModel.Factory
          return (T) new com.eldarel.catalog.ui.item.redeem.ewallet.EWalletTopupAmountViewModel.Factory() {
            @Override
            public EWalletTopupAmountViewModel create(Bundle bundle) {
              // The Bundle here is the create argument, so the caller's Bundle reaches the view
              // model. The component's Bundle is used only by cases 1 and 2.
              return new EWalletTopupAmountViewModel(bundle, (String)getStringProvider(owner).get(), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()));
            }
          }
          ;

          case 17: // com.eldarel.catalog.ui.item.ItemViewModel.ItemViewModelFactory
          return (T) new com.eldarel.catalog.ui.item.ItemViewModel.ItemViewModelFactory() {
            @Override
            public ItemViewModel create(ItemDetailRequest detailRequest, String merchantId) {
              // merchantId comes from the caller, and getSubscriptionSource supplies a new
              // StoreRepo for each ItemViewModel.
              return new ItemViewModel(detailRequest, merchantId, (String)getStringProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getLocationRepo()), getSubscriptionSource(owner), (CatalogRepo)getRepositoryProvider(owner).get(), Preconditions.checkNotNullFromComponent(getDependencies(owner).getCardRepo()));
            }
          }
          ;

          case 18: // com.eldarel.catalog.ui.item.postpaid.PostPaidViewModel.Factory
          return (T) new com.eldarel.catalog.ui.item.postpaid.PostPaidViewModel.Factory() {
            @Override
            public PostPaidViewModel create(SavedStateHandle storeOwner, CatalogViewModel viewModel) {
              // The constructor gets the CatalogViewModel first and the SavedStateHandle second,
              // the reverse of create's parameter order. It needs only the shared OrderRepo from
              // the component.
              return new PostPaidViewModel(viewModel, storeOwner, (OrderRepo)getDataSourceProvider(owner).get());
            }
          }
          ;

          // Reached only when a SwitchingProvider carries an id outside 0 to 18. The
          // AssertionError reports that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
