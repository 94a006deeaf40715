/*
 * Implements fl as a do-nothing loader. Both load calls, I0 and L0, log the same warning and pass
 * the callback to kn.b wrapped in a DispatchRunnable with the code 9. Every other method either
 * has an empty body or returns a fixed value: an empty Bundle, an empty string, false or null. No
 * state is kept, so calls may come in any order.
 */
package ads.loader;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.nl;
import com.google.android.gms.internal.ads.ol;
import com.google.android.gms.internal.ads.ti;
import com.google.android.gms.internal.ads.zzbwd;

public final class LightweightAdLoaderStub extends fl {
    @Override
    public final void I0(zzl adParams, nl callback) {
        ti.r("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The callback is not called directly here; it is wrapped together with the code 9 and
        // posted to kn.b.
        kn.b.post(new dispatch.DispatchRunnable(callback, 9));
    }

    @Override
    public final void k(boolean enabled) {
    }

    @Override
    public final void L0(zzl adParams, nl callback) {
        ti.r("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Same behaviour as I0: the identical warning, then the callback posted with code 9.
        kn.b.post(new dispatch.DispatchRunnable(callback, 9));
    }

    @Override
    public final void W0(AdCallback adCallback) {
    }

    @Override
    public final void s1(AdEventListener eventListener) {
    }

    @Override
    public final void t(wrapper.WrappedObject wrappedObject) {
    }

    @Override
    public final void u1(wrapper.WrappedObject wrappedObject, boolean enabled) {
    }

    @Override
    public final Bundle y() {
        // A new empty Bundle is returned on each call, never null.
        return new Bundle();
    }

    @Override
    public final String w() {
        return "";
    }

    @Override
    public final boolean L() {
        return false;
    }

    @Override
    public final void u3(ol handler) {
    }

    @Override
    public final void Y1(zzbwd options) {
    }

    @Override
    public final void Z1(jl listener) {
    }

    @Override
    public final dl D() {
        // D and z both return null, so callers of this stub must check for null before using the
        // result.
        return null;
    }

    @Override
    public final AdResponseHandle z() {
        return null;
    }
}
