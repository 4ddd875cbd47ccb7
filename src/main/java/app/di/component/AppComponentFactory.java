/*
 * Builds the franchise dependency graph: factory() returns a builder whose create wraps an
 * AppDependencies in FranchiseComponentImpl, and the inject methods pass view-model factories to
 * the activity and fragments through their injector helpers. Each factory comes from an
 * InstanceProvider chosen by a numeric id and wrapped in DoubleCheck, so the first get() builds it
 * and later calls return that same object. The factories read the context, merchant wallet API or
 * app database from the shared AppDependencies each time they create a view model, not when the
 * component is built.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

import app.carddetail.CardDetailRepo;
import app.di.module.AppDependencies;
import app.session2.SessionViewModel;

import com.eldarel.franchise.CardFranchiseFragment;
import com.eldarel.franchise.CardFranchiseFragmentInjector;
import com.eldarel.franchise.FranchiseActivity;
import com.eldarel.franchise.FranchiseActivityInjector;
import com.eldarel.franchise.FranchiseViewModel;
import com.eldarel.franchise.detail.history.FranchiseHistoryDetailInjector;
import com.eldarel.franchise.detail.history.SalesHistoryFragment;
import com.eldarel.franchise.detail.history.StatisticsFragment;
import com.eldarel.franchise.detail.item.CategoryItemsFragment;

import franchise.ambassador.AmbassadorFragment;

public final class AppComponentFactory {
    /**
     * Returns a new builder on each call; the builder holds no state, so any number of separate
     * components can be built from it.
     */
    public static FranchiseComponent.Factory factory() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements FranchiseComponent.Factory {
        @Override
        public FranchiseComponent create(AppDependencies component) {
            // Rejects a null dependencies object at creation, so no component exists whose
            // factories would only fail on their first create call.
            Preconditions.checkNotNull(component);
            return new FranchiseComponentImpl(component);
        }
    }

    private static final class FranchiseComponentImpl implements FranchiseComponent {
        /**
         * Field initializers run before the constructor body, so this reference is already set
         * when initProviders hands it to each InstanceProvider.
         */
        private final FranchiseComponentImpl componentImpl = this;
        private final AppDependencies appModule;

        /**
         * Each provider is assigned once in initProviders and read by the matching inject method,
         * so every instance injected through this component receives the same cached factory.
         */
        private Provider<FranchiseViewModel.FranchiseViewModelFactory> franchiseViewModelFactoryProvider;
        private Provider<CardFranchiseFragment.CardFranchiseViewModel.ViewModelFactory> cardViewModelFactoryProvider;
        private Provider<SalesHistoryFragment.HistorySalesViewModel.ViewModelFactory> historyViewModelFactoryProvider;


        private FranchiseComponentImpl(AppDependencies appModule) {
            this.appModule = appModule;
            // The providers keep only a reference to this component; they read appModule when a
            // factory's create runs, not during this setup.
            initProviders(appModule);
        }

        private void initProviders(AppDependencies component) {
            // Ids 0, 1 and 2 pick the case in InstanceProvider.get; each id must match its field's
            // type, because get casts unchecked and a mismatch would surface as a
            // ClassCastException in the inject method reading that field.
            franchiseViewModelFactoryProvider = DoubleCheck.provider(new InstanceProvider<>(componentImpl, 0));
            cardViewModelFactoryProvider = DoubleCheck.provider(new InstanceProvider<>(componentImpl, 1));
            historyViewModelFactoryProvider = DoubleCheck.provider(new InstanceProvider<>(componentImpl, 2));
        }

        private CardFranchiseFragment injectCardFranchiseFragment(CardFranchiseFragment instance) {
            // The first get() on the DoubleCheck provider builds the factory; injecting two card
            // fragments hands both the same factory object.
            CardFranchiseFragmentInjector.inject(instance, cardViewModelFactoryProvider.get());
            return instance;
        }

        private FranchiseActivity injectFranchiseActivity(FranchiseActivity instance) {
            FranchiseActivityInjector.inject(instance, franchiseViewModelFactoryProvider.get());
            return instance;
        }

        private SalesHistoryFragment injectHistory(SalesHistoryFragment instance) {
            FranchiseHistoryDetailInjector.inject(instance, historyViewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void injectActivity(FranchiseActivity instance) {
            injectFranchiseActivity(instance);
        }

        @Override
        public void injectCardFragment(CardFranchiseFragment instance) {
            injectCardFranchiseFragment(instance);
        }

        @Override
        public void injectStatisticsFragment(StatisticsFragment instance) {
        }

        @Override
        public void injectItemFragment(CategoryItemsFragment instance) {
        }

        @Override
        public void injectFragment(AmbassadorFragment instance) {
        }

        @Override
        public void injectHistoryFragment(SalesHistoryFragment instance) {
            injectHistory(instance);
        }


        /**
         * Maps an id to one view-model factory and builds a fresh anonymous factory on every
         * get(); it caches nothing itself, which is why each one is wrapped in DoubleCheck.
         */
        private static final class InstanceProvider<T> implements Provider<T> {
            private final FranchiseComponentImpl component;
            private final int id;

            InstanceProvider(FranchiseComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) new FranchiseViewModel.FranchiseViewModelFactory() {
                            @Override
                            public FranchiseViewModel create(SavedStateHandle lifecycle, SessionViewModel sessionVM) {
                                // Context and merchant wallet API are fetched on each create call;
                                // checkNotNullFromComponent throws if either is null, so a missing
                                // dependency fails at view-model creation rather than at component
                                // creation.
                                return new FranchiseViewModel(sessionVM, lifecycle,
                                        Preconditions.checkNotNullFromComponent(FranchiseComponentImpl.getAppModule(InstanceProvider.getComponent(InstanceProvider.this)).getContext()),
                                        Preconditions.checkNotNullFromComponent(FranchiseComponentImpl.getAppModule(InstanceProvider.getComponent(InstanceProvider.this)).getMerchantWalletApi()));
                            }
                        };

                    case 1:
                        return (T) new CardFranchiseFragment.CardFranchiseViewModel.ViewModelFactory() {
                            @Override
                            public CardFranchiseFragment.CardFranchiseViewModel createViewModel(CardDetailRepo repo) {
                                // The repo is supplied by the caller of createViewModel; only the
                                // app database is taken from the component.
                                return new CardFranchiseFragment.CardFranchiseViewModel(repo,
                                        Preconditions.checkNotNullFromComponent(FranchiseComponentImpl.getAppModule(InstanceProvider.getComponent(InstanceProvider.this)).getAppDatabase()));
                            }
                        };

                    case 2:
                        return (T) new SalesHistoryFragment.HistorySalesViewModel.ViewModelFactory() {
                            @Override
                            public SalesHistoryFragment.HistorySalesViewModel create(FranchiseViewModel parent, String merchantId) {
                                // The parent view model and merchant id come from the caller; only
                                // the merchant wallet API is read from the component.
                                return new SalesHistoryFragment.HistorySalesViewModel(parent, merchantId,
                                        Preconditions.checkNotNullFromComponent(FranchiseComponentImpl.getAppModule(InstanceProvider.getComponent(InstanceProvider.this)).getMerchantWalletApi()));
                            }
                        };
                    default:
                        // initProviders passes only ids 0 to 2, so this is reached only if a
                        // provider is built with an id that has no case.
                        throw new AssertionError(id);
                }
            }

            /**
             * Static accessor that lets the anonymous factories reach the component held by their
             * enclosing provider.
             */
            static FranchiseComponentImpl getComponent(InstanceProvider<?> instanceProvider) {
                return instanceProvider.component;
            }
        }

        /**
         * Used by the anonymous factories to read the dependencies at create time.
         */
        static AppDependencies getAppModule(FranchiseComponentImpl component) {
            return component.appModule;
        }
    }
}
