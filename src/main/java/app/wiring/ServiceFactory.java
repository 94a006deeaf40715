/*
 * Builds a ServiceBundle from five providers, asking each for its value at the moment get is
 * called.
 */
package app.wiring;

import config.Config;

import java.util.concurrent.Executor;

import core.ConfigProvider;

import storage.Store;

import client.Client;

import settings.Settings;

import factory.Factory;

import inject.Provider;

public final class ServiceFactory implements Factory {
    /**
     * Four providers are untyped, so their results are cast in get; configProvider has its own
     * ConfigProvider type.
     */
    private final Provider executorProvider;
    private final Provider storeProvider;
    private final ConfigProvider configProvider;
    private final Provider clientProvider;
    private final Provider settingsProvider;

    public ServiceFactory(Provider executorProvider, Provider storeProvider, ConfigProvider configProvider,
                          Provider clientProvider, Provider settingsProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new ServiceBundle; providers are queried left to right, executor
        // first and settings last, and a provider returning the wrong type fails with
        // ClassCastException.
        return new ServiceBundle((Executor)this.executorProvider.get(), (Store)this.storeProvider.get(), (Config)this.configProvider.get(), (Client)this.clientProvider.get(), (Settings)this.settingsProvider.get());
    }
}
