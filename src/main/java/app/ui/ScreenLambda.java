/*
 * Renders top-bar pieces and a dialog button for Compose screens, with kind picking the body and
 * navController captured for back navigation. Kinds 1 and 2 build top app bars whose second
 * argument is a remembered ScreenLambda of kind 0 or 3, which draw back icon buttons that pop the
 * back stack; any other kind draws a dialog text button. Each body skips when the composer allows
 * it and brackets its work with trace events only while tracing runs.
 */
package app.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavController;

import app.ui2.DialogComposables;

import app.assets.AssetListLambdas;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final NavController navController;

    public ScreenLambda(NavController nc, int kind) {
        this.kind = kind;
        this.navController = nc;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer c = (Composer) p1;
                int ch = (Integer) p2;
                // The low two bits of ch drive skipping: ch = 2 gives (false, 0), letting the
                // composer skip to the group end, while ch = 1 gives (true, 1) and the body runs.
                if (c.shouldExecute((3 & ch) != 2, ch & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(482373806, ch, -1, "com.ixnefen.sputnik.transfer.TransferScreen.<anonymous>.<anonymous> (TransferScreen.kt:185)");
                    }
                    NavController nc = this.navController;
                    // A new onClick lambda is built only on first composition, when the remembered
                    // slot is empty, or when navController changed; otherwise the stored instance
                    // is reused, so IconButton receives the same callback.
                    boolean rv = c.changedInstance(nc);
                    Object rv0 = c.rememberedValue();
                    if (rv || rv0 == Composer.Companion.getEmpty()) {
                        // Clicking pops the back stack once; the boolean that popBackStack returns
                        // is dropped.
                        Function0 lam = () -> { nc.popBackStack(); return Unit.INSTANCE; };
                        c.updateRememberedValue(lam);
                        rv0 = lam;
                    }

                    IconButtonKt.IconButton((Function0) rv0, null, false, null, null, null, (Function2) ComposeLambdas.backIcon, c, 1572864, 62);
                    // Each traceEventStart is paired with this end under the same tracing check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Skipping leaves the group's earlier output in place.
                c.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 1: {
                Composer c = (Composer) p1;
                int ch = (Integer) p2;
                if (!c.shouldExecute((3 & ch) != 2, ch & 1)) {
                    c.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(348079592, ch, -1, "com.ixnefen.sputnik.transfer.TransferScreen.<anonymous> (TransferScreen.kt:176)");
                }
                // Key 482373806 matches the trace key in case 0, and the nested lambda carries
                // this same navController.
                ComposableLambda nl = ComposableLambdaKt.rememberComposableLambda(482373806, true, new ScreenLambda(this.navController, 0), c, 54);
                AppBars.TopAppBar((Function2) ComposeLambdas.transferTitle, (Function2) nl, c, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer c = (Composer) p1;
                int ch = (Integer) p2;
                if (c.shouldExecute((3 & ch) != 2, ch & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-124415508, ch, -1, "com.ixnefen.sputnik.wallet.assets.AssetListScreen.<anonymous> (AssetListScreen.kt:46)");
                    }

                    // The second argument is a remembered kind 3 lambda under key -1201157838, the
                    // key case 3 traces with.
                    AppBars.TopAppBar((Function2) AssetListLambdas.title, (Function2) ComposableLambdaKt.rememberComposableLambda(-1201157838, true, new ScreenLambda(this.navController, 3), c, 54), c, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                c.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 3: {
                Composer c = (Composer) p1;
                int ch = (Integer) p2;
                if (c.shouldExecute((3 & ch) != 2, ch & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1201157838, ch, -1, "com.ixnefen.sputnik.wallet.assets.AssetListScreen.<anonymous>.<anonymous> (AssetListScreen.kt:55)");
                    }
                    NavController nc = this.navController;
                    boolean rv = c.changedInstance(nc);
                    Object rv0 = c.rememberedValue();
                    // Same remember rule as case 0: rebuild the pop callback only when the slot is
                    // empty or navController changed.
                    if (rv || rv0 == Composer.Companion.getEmpty()) {
                        Function0 lam = () -> { nc.popBackStack(); return Unit.INSTANCE; };
                        c.updateRememberedValue(lam);
                        rv0 = lam;
                    }

                    IconButtonKt.IconButton((Function0) rv0, null, false, null, null, null, (Function2) AssetListLambdas.backIcon, c, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                c.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Every kind other than 0 to 3 lands here, drawing the read-only dialog's text button.
            default: {
                Composer c = (Composer) p1;
                int ch = (Integer) p2;
                if (!c.shouldExecute((3 & ch) != 2, ch & 1)) {
                    c.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2009290106, ch, -1, "com.ixnefen.sputnik.offers.ReadOnlyDialog.<anonymous> (ReadOnlyDialog.kt:33)");
                }
                NavController nc = this.navController;
                boolean rv = c.changedInstance(nc);
                Object rv0 = c.rememberedValue();
                if (rv || rv0 == Composer.Companion.getEmpty()) {
                    // The stored callback here is androidx.navigation.a built from navController
                    // with the argument 5, remembered under the same rule as the icon buttons.
                    androidx.navigation.a lam = new androidx.navigation.a(nc, 5);
                    c.updateRememberedValue(lam);
                    rv0 = lam;
                }
                // The button's label comes from DialogComposables.dialogLambda0.
                ButtonKt.TextButton((Function0) rv0, null, false, null, null, null, null, null, null, (Function3) DialogComposables.dialogLambda0, c, 805306368, 510);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
