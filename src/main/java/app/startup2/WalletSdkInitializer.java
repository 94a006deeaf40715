/*
 * Starts ads initialization for the application unless a start is already running or done: a
 * running start just gains the status listener, and a finished one has its status passed to the
 * listener's logger at once. State checks happen under the manager's lock; connecting, registering
 * callbacks and picking the thread happen afterwards under its service lock.
 */
package app.startup2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.ic_2;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.nb;
import com.google.android.gms.internal.ads.ti;
import com.ixnefen.sputnik.WalletApplication;

import ads.loader.AdsInitManager;
import ads.loader.AdsService;
import ads.loader.AdsSettings;
import ads.loader.InitRunnable;

import java.util.ArrayList;

public final class WalletSdkInitializer {

    public final void initialize(WalletApplication application) {
        AdapterStatusLogger listener = AdapterStatusLogger.INSTANCE;
        AdsInitManager manager = AdsInitManager.getInstance();
        synchronized (manager.lock) {
            // A second caller arriving during an ongoing start only joins the listener list and
            // returns.
            if (manager.initializing) {
                ((ArrayList) manager.listeners).add(listener);
                return;
            }
            if (manager.initialized) {
                AdapterStatusLogger.logAdapterStatuses(manager.getStatus());
                return;
            }
            // Marked before the lock is released, so callers arriving during the slower steps
            // below take the branch above.
            manager.initializing = true;
            ((ArrayList) manager.listeners).add(listener);
        }
        synchronized (manager.serviceLock) {
            try {
                manager.connect(application);
                ((AdsService) manager.service).registerInitCallback(new b30(manager, 1));
                ((AdsService) manager.service).registerAdapterCreator(new jh());
            } catch (RemoteException e) {
                // Initialization goes on without the service callbacks.
            }
            nb.a(application);
            // Both branches also need the same AdsSettings flag; if neither pair holds,
            // initialization runs synchronously on the caller's thread.
            if ((Boolean) ic_2.a.q() && (Boolean) AdsSettings.INSTANCE.flags.a(nb.N8)) {
                ti.o("Initializing on bg thread");
                hn.a.execute(new InitRunnable(manager, application, 0));
            } else if ((Boolean) ic_2.b.q() && (Boolean) AdsSettings.INSTANCE.flags.a(nb.N8)) {
                hn.b.execute(new InitRunnable(manager, application, 1));
            } else {
                ti.o("Initializing on calling thread");
                manager.startInitialization(application);
            }
        }
    }
}
