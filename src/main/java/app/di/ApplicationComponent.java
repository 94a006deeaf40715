/*
 * Builds the app's dependency graph by hand. Each provider field wraps a ServiceFactory id in
 * DoubleCheck, so the first get() builds the object and every later get() returns that same
 * object. The provider fields are initialized before the constructor body assigns contextModule,
 * so a get() belongs after construction. View models are made through viewModelProviders. The
 * retained, activity, service and view-model builders ignore the Android objects Hilt passes to
 * them and wrap only this component.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixnefen.sputnik.startup.StartupViewModel;
import com.ixnefen.sputnik.wallet.WalletViewModel;
import com.ixnefen.sputnik.wallet.assets.AssetViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import di.ActivityComponent;
import inject.LargeWidgetEntryPoint;
import inject.SmallWidgetEntryPoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The app's singleton component, written by hand where Hilt's processor would generate it. Its
 * providers are ServiceFactory's switch, each object built once; callers read them under two sets
 * of names. Hilt's runtime reaches the activity, fragment, service and view model components
 * through the builders below.
 */
public final class ApplicationComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, LargeWidgetEntryPoint, SmallWidgetEntryPoint {

    /** The application context ServiceFactory builds with. */
    public static final class ContextModule {
        public final Context context;

        ContextModule(Context context) {
            this.context = context;
        }
    }

    /**
     * Assigned in the constructor, after every provider field below has been initialized.
     */
    public final ContextModule contextModule;
    public final Provider<Object> walletSdkInitializerProvider = provider(0);
    public final Provider<Object> authRepositoryProvider = provider(1);
    public final Provider<Object> defaultPrefs = provider(2);
    public final Provider<Object> widgetPrefs = provider(3);
    /**
     * These aliases are the same provider object as widgetPrefs, so all three names share one
     * instance. defaultPrefs is a separate provider with its own instance.
     */
    public final Provider<Object> sharedPreferencesProvider = widgetPrefs;
    public final Provider<Object> preferencesProvider = widgetPrefs;
    public final Provider<Object> analytics = provider(4);
    /**
     * The same provider object as analytics, so both names reach one shared instance.
     */
    public final Provider<Object> analyticsProvider = analytics;
    public final Provider<Object> tickerRepositoryProvider = provider(5);
    public final Provider<Object> tickerDao = provider(6);
    public final Provider<Object> walletDatabase = provider(7);
    public final Provider<Object> walletRepositoryProvider = provider(8);
    public final Provider<Object> assetDao = provider(9);
    public final Provider<Object> walletDao = provider(10);
    /**
     * Must yield an app.data.TransferRepository, because the transfer view model casts it to one.
     */
    public final Provider<Object> transferServiceProvider = provider(13);

    public ApplicationComponent(Context context) {
        this.contextModule = new ContextModule(context);
    }

    /**
     * Each call creates a new DoubleCheck cache. One instance per id therefore holds only because
     * each id is wrapped once, in a single field.
     */
    private Provider<Object> provider(int id) {
        return DoubleCheck.provider(new ServiceFactory(this, id));
    }

    /** The view models that have constructor arguments, each made from the providers above. */
    public Map<Class<?>, javax.inject.Provider<ViewModel>> viewModelProviders() {
        // Every call builds a new map. Each entry is a lambda, so no view model is built until
        // HiltViewModelFactory calls get(). Each get() then makes a fresh view model from the
        // shared singletons.
        Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
        // Providers return Object, so each argument is cast. A provider of the wrong type fails
        // with ClassCastException only when this view model is created.
        map.put(StartupViewModel.class, () -> new StartupViewModel(
                (app.data.AuthRepository) authRepositoryProvider.get(),
                (app.data.WalletRepository) walletRepositoryProvider.get()));
        map.put(com.ixnefen.sputnik.transfer.TransferViewModel.class, () -> new com.ixnefen.sputnik.transfer.TransferViewModel(
                (app.data.WalletRepository) walletRepositoryProvider.get(),
                (app.data.TransferRepository) transferServiceProvider.get()));
        map.put(WalletViewModel.class, () -> new WalletViewModel(
                (app.data.WalletRepository) walletRepositoryProvider.get(),
                (com.ixnefen.sputnik.repositories.TickerRepositoryImpl) tickerRepositoryProvider.get()));
        map.put(AssetViewModel.class, () -> new AssetViewModel(
                (app.data.WalletRepository) walletRepositoryProvider.get()));
        map.put(com.ixnefen.sputnik.offers.OffersViewModel.class, () -> new com.ixnefen.sputnik.offers.OffersViewModel(
                (app.data.AuthRepository) authRepositoryProvider.get(), new app.data.EthereumSigner(),
                (app.data.WalletRepository) walletRepositoryProvider.get()));
        map.put(com.ixnefen.sputnik.offers.contacts.ContactsViewModel.class, () -> new com.ixnefen.sputnik.offers.contacts.ContactsViewModel(
                (app.data.AuthRepository) authRepositoryProvider.get()));
        map.put(app.receive.ReceiveViewModel.class, () -> new app.receive.ReceiveViewModel(
                (app.data.WalletRepository) walletRepositoryProvider.get()));
        map.put(wallet.transfers.TransfersViewModel.class, () -> new wallet.transfers.TransfersViewModel(
                (app.data.WalletRepository) walletRepositoryProvider.get(),
                (com.ixnefen.sputnik.repositories.TickerRepositoryImpl) tickerRepositoryProvider.get()));
        map.put(com.ixnefen.sputnik.importing.ImportingViewModel.class, () -> new com.ixnefen.sputnik.importing.ImportingViewModel(
                (app.data.WalletRepository) walletRepositoryProvider.get(),
                (app.data.AuthRepository) authRepositoryProvider.get()));
        map.put(app.creation.CreationViewModel.class, () -> new app.creation.CreationViewModel(
                (app.data.AuthRepository) authRepositoryProvider.get(),
                (app.data.WalletRepository) walletRepositoryProvider.get()));
        map.put(com.ixnefen.sputnik.offers.sell.SellViewModel.class, () -> new com.ixnefen.sputnik.offers.sell.SellViewModel(
                (app.data.AuthRepository) authRepositoryProvider.get(),
                (app.data.WalletRepository) walletRepositoryProvider.get(), new app.data.EthereumSigner()));
        map.put(com.ixnefen.sputnik.offers.selling.SellingViewModel.class, () -> new com.ixnefen.sputnik.offers.selling.SellingViewModel(
                (app.data.WalletRepository) walletRepositoryProvider.get(), new app.data.EthereumSigner()));
        return map;
    }

    /** The keys HiltViewModelFactory creates through {@link #viewModelComponentBuilder()}. */
    public Map<Class<?>, Boolean> viewModelKeys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        // Every key maps to true. Building the map creates the provider lambdas but no view model.
        for (Class<?> key : viewModelProviders().keySet()) keys.put(key, true);
        return keys;
    }

    public ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // The handle is dropped; none of the constructors above takes a SavedStateHandle.
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is dropped as well.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                // Each build calls viewModelProviders again, so every view-model component gets
                // its own map over the same singleton providers.
                return new ViewModelCImpl(viewModelProviders());
            }
        };
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored; the retained component needs only this component.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                // Each build makes a new retained component with its own RetainedLifecycleImpl.
                return new ActivityRetainedCImpl(ApplicationComponent.this);
            }
        };
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
                // The service is ignored.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                // The unqualified name resolves to a type in this package that wraps this
                // component. It is not the fully qualified Hilt builder above.
                return new ServiceComponentBuilder(ApplicationComponent.this);
            }
        };
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Contributes no flag, leaving the choice to Hilt's default.
        return Collections.emptySet();
    }

    /** Lives as long as the activity across configuration changes; builds its activity components. */
    static final class ActivityRetainedCImpl implements dagger.hilt.android.components.ActivityRetainedComponent,
            GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        private final ApplicationComponent singletonComponent;
        /**
         * One lifecycle per retained component, handed to Hilt through
         * getActivityRetainedLifecycle.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedCImpl(ApplicationComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(android.app.Activity activity) {
                    // The activity is ignored; every activity component is built from the
                    // singleton component alone.
                    return this;
                }

                @Override
                public dagger.hilt.android.components.ActivityComponent build() {
                    // The imported di.ActivityComponent, built on the singleton component and
                    // returned as Hilt's interface of the same simple name.
                    return new ActivityComponent(singletonComponent);
                }
            };
        }
    }

    /** Hands HiltViewModelFactory the view model providers. */
    static final class ViewModelCImpl implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final Map<Class<?>, javax.inject.Provider<ViewModel>> providers;

        ViewModelCImpl(Map<Class<?>, javax.inject.Provider<ViewModel>> providers) {
            // Keeps a reference to the given map without copying it.
            this.providers = providers;
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return providers;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty, so no view model here is created through an assisted factory.
            return Collections.emptyMap();
        }
    }
}
