/*
 * Zero-argument callback that runs one OffersViewModel handler, picked by an index fixed at
 * construction.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionInvoker implements Function0 {
    public final int index;
    public final OffersViewModel target;

    public ActionInvoker(OffersViewModel target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        OffersViewModel target = this.target;
        // Indices 0 to 3 map to refresh, back, select and close; any other value, including
        // negatives, falls through to onRetry.
        switch (this.index) {
            case 0:
                target.onRefresh();
                break;
            case 1:
                target.onBack();
                break;
            case 2:
                target.onSelect();
                break;
            case 3:
                target.onClose();
                break;
            default:
                target.onRetry();
                break;
        }

        // Function0 must return a value, so Unit is returned after the handler runs.
        return Unit.INSTANCE;
    }
}
