/*
 * Composes the transfer fragment's UI in two nested layers chosen by kind: kind 0 opens a
 * ComposeDialogs.Content wrapper whose body is a remembered kind 1 instance, and that inner
 * instance calls TransferScreen with the fragment's screen state, its view model and the nav
 * controller. Both layers skip when the composer allows it and bracket their work with trace
 * events while tracing runs.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavController;

import kotlin.Unit;

import com.ixnefen.sputnik.transfer.TransferFragment;
import com.ixnefen.sputnik.transfer.TransferScreenKt;
import com.ixnefen.sputnik.transfer.TransferViewModel;

import kotlin.jvm.functions.Function2;

public final class TransferScreenContent implements Function2 {
    public final int kind;
    public final TransferFragment fragment;
    public final NavController navController;

    public TransferScreenContent(TransferFragment fragment, NavController navController, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        int changed = (Integer) changedParam;
        switch (kind) {
            case 0: {
                // With changed = 2 the bits give (false, 0) and the composer may skip; changed = 3
                // gives (true, 1) and the wrapper is rebuilt.
                if (composer.shouldExecute(
                        (changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1105928228, changed, -1,
                                "com.ixnefen.sputnik.transfer.TransferFragment.onViewCreated"
                                        + ".<anonymous> (TransferFragment.kt:43)");
                    }
                    // The inner body is remembered under key 819421716, the same key the default
                    // branch traces with, and carries the same fragment and navController.
                    ComposeDialogs.Content(
                            false,
                            ComposableLambdaKt.rememberComposableLambda(
                                    819421716, true,
                                    new TransferScreenContent(
                                            fragment, navController, 1),
                                    composer, 54),
                            composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 reaches here, normally through the remembered instance built
            // above.
            default: {
                if (composer.shouldExecute(
                        (changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(819421716, changed, -1,
                                "com.ixnefen.sputnik.transfer.TransferFragment.onViewCreated"
                                        + ".<anonymous>.<anonymous> (TransferFragment.kt:44)");
                    }
                    // Screen state and view model are fetched from the fragment on every execution
                    // of this body rather than cached here.
                    TransferScreenKt.TransferScreen(fragment.getScreenState(),
                            fragment.getViewModel(),
                            navController, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
