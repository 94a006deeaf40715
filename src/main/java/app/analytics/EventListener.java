/*
 * Forwards incoming events as new Bundles to one of two targets, with the kind fixed at
 * construction choosing both the path and the type the target is cast to.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.zzjb;

import app.core.MultiHolder;

import java.util.HashSet;

import app.measurement.Adapter;

import app.measurement.data.ObjectUtils;
import app.measurement.data.ExceptionInfo;

public final class EventListener implements ExceptionInfo {
    public final int kind;
    public final Object target;

    public EventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestampMillis, Bundle bundle, String name,
                        String key) {
        int kind = this.kind;
        Object data = this.target;
        // Kind 0 expects a MultiHolder and every other kind an Adapter; a target of the wrong type
        // fails with ClassCastException at the cast.
        switch (kind) {
            case 0: {
                MultiHolder holder = (MultiHolder) data;
                // Only keys found in the holder's extra set go on; this path ignores name, the
                // timestamp and the incoming bundle.
                if (((HashSet) holder.extra).contains(key)) {
                    Bundle bundle2 = new Bundle();
                    zzjb excluded = EventFilters.EXCLUDED_EVENTS;
                    String value = key;

                    String field = ObjectUtils.mapName(value, ObjectUtils.SOURCE_NAMES, ObjectUtils.TARGET_NAMES);
                    // A null from mapName keeps the key unchanged, so unmapped keys are still sent
                    // under "events".
                    if (field != null) {
                        value = field;
                    }

                    bundle2.putString("events", value);
                    ((e3_2) holder.data).l(2, bundle2);
                }
                return;
            }
            default: {

                // Null names and excluded keys are dropped; any other event goes out with its key,
                // timestamp and the original bundle nested in a new Bundle.
                if (name != null) {

                    zzjb excluded2 = EventFilters.EXCLUDED_EVENTS;
                    if (!excluded2.contains(key)) {
                        Bundle publicData = new Bundle();
                        publicData.putString("name", key);
                        publicData.putLong("timestampInMillis", timestampMillis);
                        publicData.putBundle("params", bundle);
                        ((e3_2) ((Adapter) data).target).l(3, publicData);
                    }
                }

            }
        }
    }
}
