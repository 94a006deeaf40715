/*
 * Application base class that creates a Hilt component manager along with the instance. On the
 * first onCreate, it takes a WalletSdkInitializer and an AuthRepository from the component's
 * providers and stores them in the WalletApplication subclass's fields, then calls
 * super.onCreate(). The object must be a WalletApplication, or the cast throws ClassCastException.
 * The injected flag keeps a repeated onCreate call from doing the lookup again.
 */
package com.ixnefen.sputnik;

import android.app.Application;

import builder.BundleBuilder;
import app.data.AuthRepository;
import app.di.ApplicationComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.startup2.WalletSdkInitializer;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WalletApplication extends Application implements GeneratedComponentManager<Object> {

    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new BundleBuilder((Object) this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            // The flag is set before the lookups, so if a provider throws, a later onCreate call
            // skips injection instead of retrying it.
            injected = true;
            GeneratedComponent c = (GeneratedComponent) componentManager.generatedComponent();
            WalletApplication TheWalletApplication = (WalletApplication) this;
            ApplicationComponent c2 = (ApplicationComponent) c;
            ((WalletApplication) TheWalletApplication).ads = (WalletSdkInitializer) c2.walletSdkInitializerProvider.get();
            ((WalletApplication) TheWalletApplication).commonRepository = (AuthRepository) c2.authRepositoryProvider.get();
        }
        super.onCreate();
    }
}
