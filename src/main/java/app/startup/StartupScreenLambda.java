/*
 * Compose content for the startup fragment, as one Function2 of (Composer, changed flags) whose
 * index picks the body. Index 0 draws ComposeDialogs.Content with a nested instance of index 1 as
 * its content; any other index draws StartupScreen with the fragment's view model and three
 * callbacks. Both bodies skip when the composer allows it, wrap their work in trace events while
 * tracing, and return Unit.
 */
package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import app.ui.ComposeDialogs;

import com.ixnefen.sputnik.startup.StartupFragment;
import com.ixnefen.sputnik.startup.StartupScreenKt;
import com.ixnefen.sputnik.startup.StartupViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.BidButtonClickHandler;

public final class StartupScreenLambda implements Function2 {
    /**
     * 0 selects the outer dialog body; any other value selects the screen body.
     */
    public final int index;

    /**
     * Captured, together with navController, so the callbacks built in the screen body can act on
     * them.
     */
    public final StartupFragment fragment;

    public final NavController navController;

    public StartupScreenLambda(StartupFragment startupFragment, NavController navController, int index) {
        this.index = index;
        this.fragment = startupFragment;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer outerComposer = (Composer) obj;
                int outerChanged = ((Integer) obj2).intValue();
                // (changed & 3) != 2 says whether the group must run: with changed 2 the test is
                // false, so the composer may skip and keep the last output through skipToGroupEnd;
                // with 0 or 1 it runs. changed & 1 is passed as shouldExecute's second argument.
                if (outerComposer.shouldExecute((outerChanged & 3) != 2, outerChanged & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-738828660, outerChanged, -1, "com.ixnefen.sputnik.startup.StartupFragment.onViewCreated.<anonymous> (StartupFragment.kt:67)");
                    }
                    // rememberComposableLambda keeps the inner index-1 lambda in the composition,
                    // so recompositions reuse the same content object instead of building a new
                    // one.
                    ComposeDialogs.Content(
                            false,
                            ComposableLambdaKt.rememberComposableLambda(-1416437092, true, new StartupScreenLambda(this.fragment, this.navController, 1), outerComposer, 54),
                            outerComposer,
                            48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    outerComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1416437092, changed, -1, "com.ixnefen.sputnik.startup.StartupFragment.onViewCreated.<anonymous>.<anonymous> (StartupFragment.kt:68)");
                    }
                    // getValue on the fragment's lazy builds the view model on first use and
                    // returns that same instance afterwards.
                    StartupViewModel viewModel = (StartupViewModel) this.fragment.viewModelLazy.getValue();
                    NavController navController = this.navController;
                    // Each callback is cached in the composer's remembered slots and rebuilt only
                    // when an instance it captures has changed or the slot is still empty, so
                    // StartupScreen receives the same callback objects across recompositions.
                    boolean invalid = composer.changedInstance(navController);
                    Object obj3 = composer.rememberedValue();
                    if (invalid || obj3 == Composer.Companion.getEmpty()) {
                        obj3 = new androidx.navigation.a(navController, 2);
                        composer.updateRememberedValue(obj3);
                    }
                    Function0<Unit> function0 = (Function0) obj3;
                    StartupFragment startupFragment = this.fragment;
                    boolean invalid2 = composer.changedInstance(startupFragment);
                    Object obj4 = composer.rememberedValue();
                    if (invalid2 || obj4 == Composer.Companion.getEmpty()) {
                        obj4 = new androidx.compose.foundation.text.modifiers.d_2(startupFragment, 16);
                        composer.updateRememberedValue(obj4);
                    }
                    Function0<Unit> function02 = (Function0) obj4;
                    // Uses | rather than || so both changedInstance calls always run, keeping the
                    // composer's slot reads in step; this third callback captures both objects and
                    // is rebuilt if either one changes.
                    boolean invalid3 = composer.changedInstance(startupFragment) | composer.changedInstance(navController);
                    Object obj5 = composer.rememberedValue();
                    if (invalid3 || obj5 == Composer.Companion.getEmpty()) {
                        obj5 = new BidButtonClickHandler(11, startupFragment, navController);
                        composer.updateRememberedValue(obj5);
                    }
                    StartupScreenKt.StartupScreen(viewModel, function0, function02, (Function0) obj5, composer, 0, 0);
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
