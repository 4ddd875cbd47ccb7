/*
 * Builds the phone-authentication dependency graph: factory() returns a builder whose create wraps
 * an AppDependencies in AuthComponentImpl, and the three inject methods pass view-model factories
 * into their targets through injector helpers, with the auth screen also receiving the auth
 * interceptor. Factories come from AuthInstanceProvider, selected by id and cached by DoubleCheck,
 * so each is built on its first get() and reused. They read the app, country code repo, context,
 * user repo, database and interceptor from the shared AppDependencies only when create runs.
 */
package app.di.module;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import countrycode.CountryCodeDialog;
import countrycode.CountryCodeDialogInjector;
import countrycode.CountryCodeViewModel;

import com.eldarel.wallet.common.widget.PhoneNumberInputFragment;
import com.eldarel.wallet.common.widget.PhoneNumberInputFragmentInjector;
import com.eldarel.wallet.ui.authentication.AuthComponent;
import com.eldarel.wallet.ui.authentication.AuthInjectionHelper;

import usecase.LogoutUseCase;

public final class AuthComponentFactory {
    /**
     * Returns a new stateless builder on each call.
     */
    public static PhoneAuthComponent.Factory factory() {
        return new AuthComponentBuilder();
    }

    private static final class AuthComponentBuilder implements PhoneAuthComponent.Factory {
        @Override
        public PhoneAuthComponent create(AppDependencies component) {
            // A null dependencies object fails here instead of surfacing later inside a factory's
            // create call.
            Preconditions.checkNotNull(component);
            return new AuthComponentImpl(component);
        }
    }

    private static final class AuthComponentImpl implements PhoneAuthComponent {
        /**
         * Set by a field initializer, which runs before the constructor body, so initProviders
         * sees a non-null reference.
         */
        private final AuthComponentImpl componentImpl = this;
        private final AppDependencies appModule;

        /**
         * Assigned once in initProviders; each inject method reads its field, so all injected
         * instances share one cached factory.
         */
        private Provider<PhoneNumberInputFragment.ViewModel.ViewModelFactory> phoneInputViewModelFactoryProvider;
        private Provider<CountryCodeViewModel.CountryCodeViewModelFactory> countryCodeViewModelFactoryProvider;
        private Provider<AuthComponent.SessionExpiredViewModel.ViewModelFactory> authViewModelFactoryProvider;


        private AuthComponentImpl(AppDependencies appModule) {
            this.appModule = appModule;
            initProviders(appModule);
        }

        private void initProviders(AppDependencies component) {
            // Id 0 builds the phone input factory, 1 the country code factory and 2 the
            // session-expired factory; the unchecked cast in get relies on each id matching its
            // field's type.
            phoneInputViewModelFactoryProvider = DoubleCheck.provider(new AuthInstanceProvider<>(componentImpl, 0));
            countryCodeViewModelFactoryProvider = DoubleCheck.provider(new AuthInstanceProvider<>(componentImpl, 1));
            authViewModelFactoryProvider = DoubleCheck.provider(new AuthInstanceProvider<>(componentImpl, 2));
        }

        private CountryCodeDialog injectPinView(CountryCodeDialog instance) {
            // The isFranchise flag is not known here; it is supplied by whoever later calls create
            // on this factory.
            CountryCodeDialogInjector.inject(instance, countryCodeViewModelFactoryProvider.get());
            return instance;
        }

        private PhoneNumberInputFragment injectPhoneInput(PhoneNumberInputFragment instance) {
            PhoneNumberInputFragmentInjector.inject(instance, phoneInputViewModelFactoryProvider.get());
            return instance;
        }

        private AuthComponent injectAuth(AuthComponent instance) {
            // The factory is set before the interceptor is read; if getAuthInterceptor returns
            // null, checkNotNullFromComponent throws with the factory already injected.
            AuthInjectionHelper.injectViewModelFactory(instance, authViewModelFactoryProvider.get());
            AuthInjectionHelper.injectAuthInterceptor(instance, Preconditions.checkNotNullFromComponent(appModule.getAuthInterceptor()));
            return instance;
        }

        @Override
        public void injectAuthFragment(AuthComponent instance) {
            injectAuth(instance);
        }

        @Override
        public void injectCountryCodeDialog(CountryCodeDialog instance) {
            injectPinView(instance);
        }

        @Override
        public void injectPhoneNumberInput(PhoneNumberInputFragment instance) {
            injectPhoneInput(instance);
        }


        /**
         * Builds a new anonymous factory on every get() and caches nothing, so DoubleCheck is what
         * makes each factory a single shared object.
         */
        private static final class AuthInstanceProvider<T> implements Provider<T> {
            private final AuthComponentImpl component;
            private final int id;

            AuthInstanceProvider(AuthComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) new PhoneNumberInputFragment.ViewModel.ViewModelFactory() {
                            @Override
                            public PhoneNumberInputFragment.ViewModel create() {
                                // Both dependencies are read on each create call; either one being
                                // null fails construction.
                                return new PhoneNumberInputFragment.ViewModel(
                                        Preconditions.checkNotNullFromComponent(AuthComponentImpl.getAppModule(AuthInstanceProvider.getComponent(AuthInstanceProvider.this)).getTadaApp()),
                                        Preconditions.checkNotNullFromComponent(AuthComponentImpl.getAppModule(AuthInstanceProvider.getComponent(AuthInstanceProvider.this)).getCountryCodeRepo()));
                            }
                        };

                    case 1:
                        return (T) new CountryCodeViewModel.CountryCodeViewModelFactory() {
                            @Override
                            public CountryCodeViewModel create(boolean isFranchise) {
                                // The flag passes straight through from the caller, while the
                                // country code repo is read from the component on each call.
                                return new CountryCodeViewModel(isFranchise,
                                        Preconditions.checkNotNullFromComponent(AuthComponentImpl.getAppModule(AuthInstanceProvider.getComponent(AuthInstanceProvider.this)).getCountryCodeRepo()));
                            }
                        };

                    case 2:
                        return (T) new AuthComponent.SessionExpiredViewModel.ViewModelFactory() {
                            @Override
                            public AuthComponent.SessionExpiredViewModel create() {
                                // Each create builds a new LogoutUseCase through
                                // createPresenterArgs, so every session-expired view model gets
                                // its own use case.
                                return new AuthComponent.SessionExpiredViewModel(AuthComponentImpl.createPresenterArgs(AuthInstanceProvider.getComponent(AuthInstanceProvider.this)));
                            }
                        };
                    default:
                        // Only ids 0 to 2 are created by initProviders; any other id has no
                        // factory to build.
                        throw new AssertionError(id);
                }
            }

            static AuthComponentImpl getComponent(AuthInstanceProvider<?> instanceProvider) {
                return instanceProvider.component;
            }
        }


        /**
         * Arguments are evaluated left to right, so the first of context, user repo, app database
         * or interceptor that is null throws before the use case is constructed.
         */
        private LogoutUseCase createPresenterArgs() {
            return new LogoutUseCase(
                    Preconditions.checkNotNullFromComponent(appModule.getContext()),
                    Preconditions.checkNotNullFromComponent(appModule.getUserRepo()),
                    Preconditions.checkNotNullFromComponent(appModule.getAppDatabase()),
                    Preconditions.checkNotNullFromComponent(appModule.getAuthInterceptor()));
        }

        /**
         * Static bridge that lets the anonymous factory in AuthInstanceProvider call the instance
         * method.
         */
        static LogoutUseCase createPresenterArgs(AuthComponentImpl authComponent) {
            return authComponent.createPresenterArgs();
        }

        /**
         * Read by the anonymous factories to fetch dependencies at create time.
         */
        static AppDependencies getAppModule(AuthComponentImpl component) {
            return component.appModule;
        }


    }
}
