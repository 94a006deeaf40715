package unnamed;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 lambdas chosen by kind: the Bid screen preview payment callbacks, which print their action,
 * and factories for default values of library components.
 */
public final class PaymentCallbackDispatcher implements Function0 {
    public final int kind;

    public PaymentCallbackDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 print and return Unit. All other kinds return whatever their factory
        // produces, so callers must cast the result to the type that kind yields.
        switch (kind) {
            case 0:
                return invokeBidPreviewWithContactsPayDispatcher();
            case 1:
                return invokeBidPreviewWithContactsCancelDispatcher();
            case 2:
                return invokeBidPreviewWithoutContactsPayDispatcher();
            case 3:
                return invokeBidPreviewWithoutContactsCancelDispatcher();
            case 4:
                return invokeOfferRequestSerializer();
            case 5:
                return TransitionKt.d();
            case 6:
                return invokeReceiveContentConfiguration();
            case 7:
                return invokeContextMenuAreaFactory();
            case 8:
                return invokeTextContextMenuControllerFactory();
            case 9:
                return invokeBasicTextContextMenuFactory();
            case 10:
                return invokeSelectionHandleVisibilityProvider();
            case 11:
                return SelectionContainerKt.b();
            case 12:
                return invokeSelectionRegistrarFactory();
            case 13:
                return invokeTextSelectionColorsFactory();
            case 14:
                return RippleThemeKt.a();
            case 15:
                return invokeCompositionErrorContextFactory();
            case 16:
                return invokeInspectionTablesFactory();
            case 17:
                return SpanStyleKt.a();
            case 18:
                return ViewModelLazy.a();
            case 19:
                return LocalLifecycleOwnerKt.a();
            case 20:
                return NavBackStackEntryImpl.c();
            case 21:
                return NavBackStackEntryImpl.b();
            case 22:
                return invokeTriggerBasedInvalidationTrackerD();
            case 23:
                return TriggerBasedInvalidationTracker.a();
            case 24:
                return invokeTriggerBasedInvalidationTrackerF();
            case 25:
                return TriggerBasedInvalidationTracker.e();
            case 26:
                return TriggerBasedInvalidationTracker.b();
            case 27:
                return invokeSavedStateRegistryImpl();
            case 28:
                return invokeFrameworkSqLiteDatabaseE();
            // Any kind outside 0 to 28, negative values included, falls through to
            // FrameworkSQLiteDatabase.a.
            default:
                return invokeFrameworkSqLiteDatabaseA();
        }
    }

    /**
     * Preview pay callback: prints the approval.
     */
    private static Object invokeBidPreviewWithContactsPayDispatcher() {
        // This only writes to standard output and returns Unit; nothing else happens on pay.
        System.out.println((Object) "Payment approved");
        return Unit.INSTANCE;
    }

    /**
     * Preview cancel callback: prints the cancellation.
     */
    private static Object invokeBidPreviewWithContactsCancelDispatcher() {
        System.out.println((Object) "Payment cancelled");
        return Unit.INSTANCE;
    }

    /**
     * Preview pay callback: prints the approval.
     */
    private static Object invokeBidPreviewWithoutContactsPayDispatcher() {
        System.out.println((Object) "Payment approved");
        return Unit.INSTANCE;
    }

    /**
     * Preview cancel callback: prints the cancellation.
     */
    private static Object invokeBidPreviewWithoutContactsCancelDispatcher() {
        System.out.println((Object) "Payment cancelled");
        return Unit.INSTANCE;
    }

    /**
     * Creates a new Gson library object.
     */
    private static Object invokeOfferRequestSerializer() {
        // Each invoke builds a new instance; nothing is cached between calls.
        return new com.google.gson.f();
    }

    private static Object invokeReceiveContentConfiguration() {
        return ReceiveContentConfigurationKt.a();
    }

    private static Object invokeContextMenuAreaFactory() {
        return ContextMenuArea_androidKt.a();
    }

    private static Object invokeTextContextMenuControllerFactory() {
        return TextContextMenuProviderKt.a();
    }

    private static Object invokeBasicTextContextMenuFactory() {
        return TextContextMenuProviderKt.b();
    }

    private static Object invokeSelectionHandleVisibilityProvider() {
        return PlatformSelectionBehaviors_androidKt.b();
    }

    private static Object invokeSelectionRegistrarFactory() {
        return SelectionRegistrarKt.a();
    }

    private static Object invokeTextSelectionColorsFactory() {
        return TextSelectionColorsKt.a();
    }

    private static Object invokeCompositionErrorContextFactory() {
        return CompositionErrorContextKt.a();
    }

    private static Object invokeInspectionTablesFactory() {
        return InspectionTablesKt.a();
    }

    private static Object invokeTriggerBasedInvalidationTrackerD() {
        return TriggerBasedInvalidationTracker.d();
    }

    private static Object invokeTriggerBasedInvalidationTrackerF() {
        return TriggerBasedInvalidationTracker.f();
    }

    private static Object invokeSavedStateRegistryImpl() {
        return SavedStateRegistryImpl.b();
    }

    private static Object invokeFrameworkSqLiteDatabaseE() {
        return FrameworkSQLiteDatabase.e();
    }

    private static Object invokeFrameworkSqLiteDatabaseA() {
        return FrameworkSQLiteDatabase.a();
    }
}
