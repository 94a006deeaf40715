/*
 * Holds the context, ad size, ad unit id and options for one app-open request and offers three
 * ways to turn them into an ad manager: a local FallbackAdManager, a call on a ClientApiService,
 * or a call on the owner's remoteFactory. All three paths read only the fields set in the
 * constructor, so one instance always builds for the same request.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.oe_2;

public final class AppOpenLoader extends ComposeHelpers {

    /**
     * Used only by createWithFactory, which reads its remoteFactory.
     */
    public final AdClientApi owner;
    public final Context context;
    public final zzq adSize;
    public final String adUnitId;
    public final lh options;

    @Override
    public final Object createFallback() {

        // The app_open format is recorded against the context each time this fallback path runs,
        // before the FallbackAdManager is returned.
        AdClientApi.recordAdFormat(this.context, "app_open");
        return new FallbackAdManager();
    }


    @Override
    public final Object createWithService(ClientApiService serviceClient) {
        // Only the context is wrapped; size, unit id and options go to the service unchanged.
        wrapper.ObjectWrapper contextWrapper = new wrapper.ObjectWrapper(this.context);

        return serviceClient.createAppOpenAdManager(contextWrapper, this.adSize, this.adUnitId, this.options, 231700000);
    }
    @Override
    public final Object createWithFactory() {
        // remoteFactory must hold an oe_2 here, or the cast throws ClassCastException.
        oe_2 ref = ((oe_2) this.owner.remoteFactory);
        return ref.o(this.context, this.adSize, this.adUnitId, this.options, 4);
    }
    public AppOpenLoader(AdClientApi owner, Context context, zzq adSize, String adUnitId, lh options) {
        super();
        this.owner = owner;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.options = options;
    }
}
