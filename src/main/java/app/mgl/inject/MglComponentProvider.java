/*
 * Builds components that hand the MGL screens their view-model factories from one AppDependencies.
 * getFactory returns a builder, and its create call builds a component. The component's inject
 * methods assign each screen its factory. Each factory is created on the first injection that
 * needs it, then reused by every later injection through the same component. A factory reads its
 * dependencies only when its own create is called, so the view models receive them at that point.
 */
package app.mgl.inject;

import android.os.Bundle;

import app.di.module.AppDependencies;
import app.valsavel.LorbeNorItem;

import com.eldarel.mgl.CardMGLFragment;
import com.eldarel.mgl.MGLActivity;
import com.eldarel.mgl.MGLViewModel;
import com.eldarel.mgl.detail.history.ListHistoryMglFragment;
import com.eldarel.mgl.detail.item.MGLItemFragment;
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds MGL components; each call to getFactory() returns a new builder that holds no state.
 */
public final class MglComponentProvider {
    /**
     * A new stateless builder is returned on each call, so callers may keep or discard it freely.
     */
    public static MglComponent.Factory getFactory() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements MglComponent.Factory {
        @Override
        public MglComponent create(AppDependencies appDependencies) {
            // Null dependencies throw here, so a component never exists without them.
            Preconditions.checkNotNull(appDependencies);
            return new MglComponentImpl(appDependencies);
        }
    }

    /**
     * Holds one lazily created view-model factory per screen, shared by every injection this
     * component performs.
     */
    private static final class MglComponentImpl implements MglComponent {
        /**
         * Each InstanceProvider reads appModule through this reference, so every factory uses this
         * component's dependencies.
         */
        private final MglComponentImpl componentImpl = this;
        private final AppDependencies appModule;

        /**
         * There is one provider per factory type. All four are set by initProviders before any
         * inject call can run.
         */
        private Provider<CardMGLFragment.CardMGLViewModel.CardMGLViewModelFactory> cardViewModelFactoryProvider;
        private Provider<MGLViewModel.MGLViewModelFactory> mglViewModelFactoryProvider;
        private Provider<ListHistoryMglFragment.HistoryMglViewModel.HistoryMglViewModelFactory> historyViewModelFactoryProvider;
        private Provider<MGLItemFragment.ViewModel.ViewModelFactory> itemViewModelFactoryProvider;

        private MglComponentImpl(AppDependencies appModule) {
            this.appModule = appModule;
            // This must run in the constructor, because the inject methods call get on these
            // fields without a null check.
            initProviders();
        }

        private void initProviders() {
            // Ids 0 to 3 must match the cases in InstanceProvider.get.
            cardViewModelFactoryProvider = DoubleCheck.provider(new InstanceProvider<>(componentImpl, 0));
            // DoubleCheck keeps the first get result: injecting two MGLActivity instances through
            // one component gives both the same factory object.
            mglViewModelFactoryProvider = DoubleCheck.provider(new InstanceProvider<>(componentImpl, 1));
            historyViewModelFactoryProvider = DoubleCheck.provider(new InstanceProvider<>(componentImpl, 2));
            itemViewModelFactoryProvider = DoubleCheck.provider(new InstanceProvider<>(componentImpl, 3));
        }

        @Override
        public void injectCardFragment(CardMGLFragment fragment) {
            // The fragment field is assigned directly, with no method call on the fragment.
            fragment.viewModelFactory = cardViewModelFactoryProvider.get();
        }

        @Override
        public void injectHistoryFragment(ListHistoryMglFragment fragment) {
            fragment.historyMglViewModelFactory = historyViewModelFactoryProvider.get();
        }

        @Override
        public void injectActivity(MGLActivity activity) {
            activity.mglViewModelFactory = mglViewModelFactoryProvider.get();
        }

        @Override
        public void injectItemFragment(MGLItemFragment fragment) {
            fragment.viewModelFactory = itemViewModelFactoryProvider.get();
        }

        /**
         * One class serves all four factory types, and id picks which factory get builds. The cast
         * to T is unchecked, so an id whose factory does not match the field's type fails only at
         * the assignment in the inject method.
         */
        private static final class InstanceProvider<T> implements Provider<T> {
            private final MglComponentImpl component;
            private final int id;

            InstanceProvider(MglComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The dependencies are read on every create call, so a null from the dependency
                // set fails there, not at injection time.
                final AppDependencies deps = component.appModule;
                // Each get call builds a new anonymous factory, and the DoubleCheck wrapper is
                // what keeps a single factory per type.
                switch (id) {
                    case 0:
                        return (T) new CardMGLFragment.CardMGLViewModel.CardMGLViewModelFactory() {
                            @Override
                            public CardMGLFragment.CardMGLViewModel create(CardDetail.LorbeNor mgl) {
                                return new CardMGLFragment.CardMGLViewModel(mgl,
                                        Preconditions.checkNotNullFromComponent(deps.getAppDatabase()));
                            }
                        };
                    case 1:
                        return (T) new MGLViewModel.MGLViewModelFactory() {
                            @Override
                            public MGLViewModel create(Bundle bundle) {
                                return new MGLViewModel(bundle,
                                        Preconditions.checkNotNullFromComponent(deps.getTadaApp()),
                                        Preconditions.checkNotNullFromComponent(deps.getMerchantWalletApi()));
                            }
                        };
                    case 2:
                        // The history view model receives the MGLViewModel and status chosen by
                        // the caller, plus the wallet API from the dependencies.
                        return (T) new ListHistoryMglFragment.HistoryMglViewModel.HistoryMglViewModelFactory() {
                            @Override
                            public ListHistoryMglFragment.HistoryMglViewModel create(MGLViewModel mglVm, String status) {
                                return new ListHistoryMglFragment.HistoryMglViewModel(mglVm, status,
                                        Preconditions.checkNotNullFromComponent(deps.getMerchantWalletApi()));
                            }
                        };
                    case 3:
                        return (T) new MGLItemFragment.ViewModel.ViewModelFactory() {
                            @Override
                            public MGLItemFragment.ViewModel create(LorbeNorItem item, MGLViewModel mglVm) {
                                // The item view model receives the item and the shared
                                // MGLViewModel from the caller, plus the wallet API.
                                return new MGLItemFragment.ViewModel(item, mglVm,
                                        Preconditions.checkNotNullFromComponent(deps.getMerchantWalletApi()));
                            }
                        };
                    default:
                        // Only ids 0 to 3 are created in initProviders, and any other id throws an
                        // AssertionError that carries the id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
