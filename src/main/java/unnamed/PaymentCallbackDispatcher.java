package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 lambdas chosen by kind: the Bid screen preview payment callbacks, which print their action,
 * and a Gson factory.
 */
public final class PaymentCallbackDispatcher implements Function0 {
    public final int kind;

    public PaymentCallbackDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 print and return Unit; any other kind returns a new Gson.
        switch (kind) {
            case 0:
                return invokeBidPreviewWithoutContactsPayDispatcher();
            case 1:
                return invokeBidPreviewWithoutContactsCancelDispatcher();
            case 2:
                return invokeBidPreviewWithContactsPayDispatcher();
            case 3:
                return invokeBidPreviewWithContactsCancelDispatcher();
            default:
                return invokeOfferRequestSerializer();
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
        return new com.google.gson.Gson();
    }
}
