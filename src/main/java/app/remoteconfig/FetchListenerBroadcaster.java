/*
 * Relays a fetch-enabled state change to each ConfigFetchController held in the instances map of
 * AssetLargeComponent.
 */
package app.remoteconfig;

import listeners.StateListener;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class FetchListenerBroadcaster implements StateListener {

    public static final AtomicReference listenerRef = new AtomicReference<>();

    public FetchListenerBroadcaster() {
    }

    @Override
    public final void onStateChanged(boolean fetchEnabled) {
        Random random = AssetLargeComponent.random;
        // Forwards the new state to every registered controller.
        synchronized (AssetLargeComponent.class) {
            // The map's values are walked under the AssetLargeComponent class monitor, and each
            // call then also takes that controller's handler lock while the class monitor is held.
            for (ConfigFetchController controller
                    : (Collection<ConfigFetchController>) AssetLargeComponent.instances.values()) {
                controller.setFetchEnabled(fetchEnabled);
            }
        }
    }
}
