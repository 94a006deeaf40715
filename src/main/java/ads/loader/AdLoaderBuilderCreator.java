/*
 * Interface that extends IInterface and declares one call, setAdRequest, which takes a zze value.
 */
package ads.loader;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoaderBuilderCreator extends IInterface {
    void setAdRequest(zze details);
}
