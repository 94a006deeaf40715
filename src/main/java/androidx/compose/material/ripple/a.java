/*
 * A Runnable that pairs a kind number with one target object, so that one class can stand for many
 * deferred actions. The constructor fixes both fields. run then switches on the kind, casts the
 * target to the type that kind expects and calls the matching method. A target whose type does not
 * match its kind makes run throw ClassCastException. Kinds outside 0 to 24 are not rejected; they
 * fall into the default branch.
 */
package androidx.compose.material.ripple;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import intents.IntentDispatcher;
import intents.IntentRequest;

import com.google.android.gms.internal.ads.dm;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.journeyapps.barcodescanner.CameraPreview;
import com.monetization.ads.mediation.banner.d_2;
import com.monetization.ads.mediation.banner.e_2;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.div.core.view2.animations.DivTransitionHandler;
import com.yandex.div.core.view2.errors.VariableMonitorView;

import ads.loader.PreferenceQueue;

import camera.PreviewHolder;

import io.appmetrica.analytics.impl.j2_2;
import io.appmetrica.analytics.impl.p1_2;
import io.appmetrica.analytics.impl.t0;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.reporterextension.internal.ReporterExtensionClientModuleEntryPoint;

import java.util.ArrayDeque;
import java.util.ArrayList;

import dispatch.DispatchTask;
import dispatch.Dispatcher;

import taskqueue.TaskQueue;
import taskrunner.TaskRunner;

public final class a implements Runnable {
    /**
     * Selects the branch in run: values 0 to 24 each have their own case, and every other value
     * goes to the default branch.
     */
    public final int b;
    /**
     * The object handed to the chosen branch; run casts it, so its runtime type must match the
     * kind.
     */
    public final Object c;

    /**
     * The dispatcher argument is not stored; only the intent is kept, and the kind is fixed at 7
     * so that run passes the intent to IntentDispatcher.dispatch.
     */
    public a(IntentDispatcher dispatcher, Intent intent) {
        this.b = 7;
        this.c = intent;
    }

    /**
     * General form, where the caller is responsible for pairing each kind with a target of the
     * right type.
     */
    public a(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                RippleHostView.a((RippleHostView)this.c);
                return;
            case 1:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager)this.c);
                return;
            case 2:
                TextInputServiceAndroid.a((TextInputServiceAndroid)this.c);
                return;
            case 3:
                Carousel.a((Carousel)this.c);
                return;
            case 4:
                DefaultSpecialEffectsController.g((ArrayList)this.c);
                return;
            case 5:
                Fragment.b((Fragment)this.c);
                return;
            case 6:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData)this.c);
                return;
            case 7:
                IntentDispatcher.dispatch((Intent)this.c);
                return;
            case 8:
                PreferenceQueue queue = (PreferenceQueue)this.c;
                // Reading and joining the items happens under the deque's own lock, so other code
                // that synchronises on the same deque cannot change it halfway through the
                // snapshot.
                synchronized(((ArrayDeque)queue.items)) {
                    SharedPreferences.Editor editor = ((SharedPreferences)queue.preferences).edit();
                    String key = (String)queue.key;
                    // Every item is written followed by the separator.
                    StringBuilder builder = new StringBuilder();
                    for (String item : (ArrayDeque<String>)queue.items) {
                        builder.append(item);
                        builder.append((String)queue.separator);
                    }
                    // For example, items x and y with separator ; are stored as "x;y;" under the
                    // key. commit writes synchronously, and its boolean result is ignored.
                    editor.putString(key, builder.toString()).commit();
                    // Returning from inside the synchronized block still releases the lock.
                    return;
                }
            case 9:
                IntentRequest request = (IntentRequest)this.c;
                request.intent.getAction();
                // Completes the request's result with null as its value.
                request.result.complete(null);
                return;
            case 10:
                BottomAppBar.a((View)this.c);
                return;
            case 11:
                e_2.b((d_2)this.c);
                return;
            case 12:
                Div2View.a((Div2View)this.c);
                return;
            case 13:
                DivVisibilityActionTracker.a((DivVisibilityActionTracker)this.c);
                return;
            case 14:
                DivTransitionHandler.a((DivTransitionHandler)this.c);
                return;
            case 15:
                ((io.appmetrica.analytics.impl.e_2)this.c).a();
                return;
            case 16:
                j2_2.a((j2_2)this.c);
                return;
            case 17:
                // Here the target is an Object array, not a single object.
                p1_2.a((Object[])this.c);
                return;
            case 18:
                ((p1_2)this.c).e();
                return;
            case 19:
                ((t0)this.c).o();
                return;
            case 20:
                VariableMonitorView.a((VariableMonitorView)this.c);
                return;
            case 21:
                // The target is a holder, and its preview field is unwrapped before the call.
                CameraPreview.a((CameraPreview)((PreviewHolder)this.c).preview);
                return;
            case 22:
                Dispatcher dispatcher = ((DispatchTask)this.c).dispatcher;
                // The pending flag is cleared before dispatch runs, so while dispatch runs the
                // dispatcher shows no run queued.
                dispatcher.pending = false;
                dispatcher.dispatch();
                return;
            case 23:
                ReporterExtensionClientModuleEntryPoint.b((ClientContext)this.c);
                return;
            case 24:
                dm owner = (dm)this.c;
                ((TaskRunner)(TaskQueue)owner.e).post(new androidx.core.view.inputmethod.a(owner, 28));
                return;
            // Every kind without its own case ends up here and must carry a
            // ConstraintTrackingWorker.
            default:
                ConstraintTrackingWorker.a((ConstraintTrackingWorker)this.c);
                return;
        }
    }
}
