/*
 * Binder proxy that hands the remote IBinder, the IAdLoaderBuilderCreator descriptor string and 0
 * to its t7_2 superclass.
 */
package ads.loader;

import android.os.IBinder;

import com.google.android.gms.internal.ads.t7_2;

public final class AdLoaderBuilderCreatorProxy extends t7_2 {
    public AdLoaderBuilderCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 0);
    }
}
