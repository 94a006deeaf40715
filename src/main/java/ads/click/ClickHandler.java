/*
 * Sends a navigation URL either to the xl handler or through the tracker's list of URI templates.
 * openUrl returns at once unless the handler's g.g flag or the tracker's b flag is set. When a
 * handler exists it takes the URL; otherwise each template is filled in and launched.
 * isClickAllowed is true under exactly the condition that makes openUrl return early, or when
 * pending is set.
 */
package ads.click;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.internal.ads.xl;
import com.google.android.gms.internal.ads.zzbtm;

import json.support.ActivityLauncher;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClickHandler {
    public final Context context;
    public final xl adHandler;
    public final zzbtm tracker;
    public boolean pending;

    public ClickHandler(Context context, xl adHandler) {
        this.context = context;
        this.adHandler = adHandler;
        this.tracker = new zzbtm(false, Collections.emptyList());
    }

    public final void openUrl(String url) {
        zzbtm tracker = this.tracker;
        xl adHandler = this.adHandler;
        if ((adHandler == null || !((wl) adHandler).g.g) && !this.tracker.b) {
            return;
        }

        // A null URL becomes empty, so neither the handler call nor Uri.encode below ever receives
        // null.
        if (url == null) {
            url = "";
        }

        // The handler takes priority: whenever adHandler is non-null the templates are skipped,
        // even if tracker.b is set.
        if (adHandler != null) {
            ((wl)this.adHandler).a(3, url, null);
            return;
        }

        if (tracker.b) {
            List callbacks = this.tracker.c;
            if (callbacks != null) {
                Iterator iterator = callbacks.iterator();
                while (true) {
                    Object o;
                    String uri;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        o = iterator.next();
                        uri = (String) o;
                    } while (TextUtils.isEmpty(uri));

                    // Example: template "go?to={NAVIGATION_URL}" with URL "a b/c" becomes
                    // "go?to=a%20b%2Fc", because Uri.encode escapes the space and the slash; every
                    // occurrence of the placeholder is replaced.
                    uri = uri.replace("{NAVIGATION_URL}", Uri.encode(url));
                    ActivityLauncher launcher = AppContext.instance.activityLauncher;
                    Context context = this.context;
                    ActivityLauncher.launch(context, "", uri);
                }
            }
        }
    }

    public final boolean isClickAllowed() {
        xl adHandler = this.adHandler;
        return (adHandler == null || !((wl) adHandler).g.g) && !this.tracker.b || pending;
    }
}
