/*
 * Keeps an executor and an update handler, and switches fetching on or off by writing the enabled
 * flag of the handler's client; switching it off also calls start on the handler.
 */
package app.remoteconfig;

import handlers.UpdateHandler;

import support.DependencyProvider;
import support.UpdateClient;

import java.util.concurrent.Executor;

public final class ConfigFetchController {

    public final Executor executor;
    public final UpdateHandler configStore;

    public ConfigFetchController(
            Executor executor,
            DependencyProvider appInstanceId,
            DependencyProvider appId,
            DependencyProvider transportFactoryProvider,
            UpdateHandler configStore) {
        this.executor = executor;
        this.configStore = configStore;
    }

    public final void setFetchEnabled(boolean enabled) {
        UpdateHandler configStore = this.configStore;
        // Holding the handler's monitor keeps the flag write and the start call together against
        // other blocks locked on that same handler.
        synchronized (configStore) {
            ((UpdateClient) configStore.client).enabled = enabled;
            if (!enabled) {
                configStore.start();
            }
        }
    }
}
