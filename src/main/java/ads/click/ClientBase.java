/*
 * Abstract base that passes a service id, context, looper and both connection listeners unchanged
 * to RemoteClient's constructor, adding nothing else.
 */
package ads.click;

import android.content.Context;
import android.os.Looper;

import client.ConnectionCallbacks;
import client.ConnectionFailedListener;
import client.RemoteClient;

public abstract class ClientBase extends RemoteClient {

    public ClientBase(int serviceId, Context context, Looper looper, ConnectionCallbacks callbacks, ConnectionFailedListener connectionFailedListener) {
        super(serviceId, context, looper, callbacks, connectionFailedListener);
    }
}
