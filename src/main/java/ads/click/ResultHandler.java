/*
 * Handles one step of an ek0 chain, and kind decides how first, second and the input are read.
 * Kind 0 stores a changed settings string in the shared AppSettingsStore under its lock, then
 * reports the outcome through the zd0 and de0 held in second and first. Any other kind treats the
 * input as a zzbug request and second as a ck, builds a future for the request and composes it
 * through s10 helpers, using first as an Executor.
 */
package ads.click;

import android.content.SharedPreferences;
import android.os.Binder;

import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.de0;
import com.google.android.gms.internal.ads.ek0;
import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.jk0;
import com.google.android.gms.internal.ads.nb;
import com.google.android.gms.internal.ads.ok0;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.qk0;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.rk0;
import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.zd0;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzdwc;

import ads.loader.FlagRegistry;

import json.support.AppSettingsStore;
import json.support.ActivityLauncher;

import responses.ResultMapper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements ek0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    final public qk0 a(Object input) throws JSONException {
        // kind 0 stores app settings from a JSON response, any other kind loads a request with a timeout
        switch (this.kind) {
            case 0:
                de0 listener = (de0)this.first;
                zd0 result = (zd0)this.second;
                JSONObject response = (JSONObject)input;
                // A missing isSuccessful key counts as failure, which skips the store update but
                // still reports below.
                boolean successful = response.optBoolean("isSuccessful", false);
                if (successful) {
                    // On success the key must be present, or getString throws JSONException and
                    // a() exits before anything is reported.
                    String settingsJson = response.getString("appSettingsJson");
                    AppContext appContext = AppContext.instance;
                    AppSettingsStore store = appContext.storeProvider.getSettingsStore();
                    store.awaitLoaded();
                    Object lock = store.lock;
                    synchronized (lock) {
                        appContext.clock.getClass();
                        long now = System.currentTimeMillis();
                        // Null or unchanged JSON only refreshes the f timestamp, so the
                        // preferences and the listeners are left untouched.
                        if (settingsJson == null || settingsJson.equals(store.appSettings.e)) {
                            store.appSettings.f = now;
                        } else {
                            store.appSettings = new an(settingsJson, now);
                            SharedPreferences.Editor editor = store.editor;
                            // Without an editor the new settings are still assigned but are not
                            // written to preferences.
                            if (editor != null) {
                                editor.putString("app_settings_json", settingsJson);
                                store.editor.putLong("app_settings_last_update_ms", now);
                                store.editor.apply();
                            }

                            store.onSettingsChanged();
                            // Listeners run while the lock is still held, in list order; size is
                            // read once, so listeners appended during the loop do not run this
                            // time.
                            ArrayList listeners = store.listeners;
                            int size = listeners.size();
                            for (int i = 0; i < size; i++) {
                                ((Runnable) listeners.get(i)).run();
                            }
                        }
                    }
                }

                // Reached for both outcomes, after any store update has finished; ok0.c_2 is
                // returned either way.
                result.c(successful);
                listener.b(result.G());
                return ok0.c_2;
            default:
                zzbug request = (zzbug)input;
                ck loader = (ck)this.second;
                String identifier = request.e;
                ActivityLauncher launcher = AppContext.instance.activityLauncher;
                qk0 future;
                // Restricted identifiers never reach the loader; their future comes from s10.u
                // with a zzdwc(1).
                if (ActivityLauncher.isRestricted(identifier)) {
                    future = s10.u(new zzdwc(1));
                } else if ((Boolean) FlagRegistry.instance.flags.get(nb.x6)) {
                    rk0 executor = (rk0) loader.e;
                    h7_2 task = new h7_2(7, loader, request);
                    future = ((qn) executor).b(task);
                } else {
                    future = ((v30) loader.f).k(request);
                }

                // Read here, on the thread serving the incoming binder call, because
                // Binder.getCallingUid reports that caller only on this thread; the value goes
                // into the p30 used below.
                int callingUid = Binder.getCallingUid();
                jk0 wrapped = jk0.q(future);
                // Composition order: s10.A takes the future, the nb.A4 flag value in seconds and
                // loader.d; s10.s takes that result, Throwable.class, the p30 and loader.c_2;
                // s10.z then takes a ResultMapper for the request and the first field as Executor.
                qk0 mapped = s10.z(s10.s((jk0) s10.A(wrapped, ((Integer) FlagRegistry.instance.flags.get(nb.A4)).intValue(), TimeUnit.SECONDS, (ScheduledExecutorService) loader.d), Throwable.class, new p30(loader, request, callingUid, 1), (rk0) loader.c_2), new ResultMapper(request, 2), (Executor)this.first);
                return mapped;
        }
    }
}
