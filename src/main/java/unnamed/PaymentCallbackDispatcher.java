package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 lambdas chosen by kind: the Bid screen preview payment callbacks, which print their action.
 */
public final class PaymentCallbackDispatcher implements Function0 {
    public final int kind;

    public PaymentCallbackDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind prints and returns Unit.
        switch (kind) {
            case 0:
                return invokeBidPreviewWithContactsPayDispatcher();
            case 1:
                return invokeBidPreviewWithContactsCancelDispatcher();
            case 2:
                return invokeBidPreviewWithoutContactsPayDispatcher();
            default:
                return invokeBidPreviewWithoutContactsCancelDispatcher();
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
}
