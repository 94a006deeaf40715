/*
 * Supplies the two preview bodies of the Bid screen as one Function2 whose kind field picks the
 * body. ComposableLambdaHolder wraps kind 0 and kind 1 in composable lambda singletons under the
 * same keys these bodies pass to traceEventStart. Each body either skips its group, or builds a
 * sample list of PaymentSystemInfo, remembers a pay callback and a cancel callback as
 * PaymentCallbackDispatcher instances, and hands them with fixed sample values to
 * BidScreenSections.BidScreen. The two bodies differ only in their sample data and in which
 * dispatcher kinds they create.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.ixnefen.simplecryptowallet.R;

import java.util.List;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Function2 lambdas chosen by kind: the two Bid screen preview bodies.
 */
public final class BidScreenLambdas implements Function2 {
    public final int kind;

    public BidScreenLambdas(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both kinds are composable bodies that read p2 as changed flags.
        switch (kind) {
            case 0:
                return invokeBidPreviewWithContacts((Composer) p1, (Integer) p2);
            // Any kind other than 0, not only 1, falls through to the single-detail preview; p2
            // must be a non-null Integer because it is unboxed to int.
            default:
                return invokeBidPreviewWithoutContacts((Composer) p1, (Integer) p2);
        }
    }

    /**
     * Renders the Bid screen preview with three payment details and remembered pay and cancel callbacks.
     */
    private static Object invokeBidPreviewWithContacts(final Composer composer, final int changed) {
        // The first argument is false only when the low two bits of changed equal 2: changed 6
        // gives 6 & 3 = 2, so the outcome rests with the composer and bit 0, while changed 1 gives
        // 1 & 3 = 1 and the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1345481180, changed, -1, "ComposableSingletons$BidScreenKt.lambda$1345481180.<anonymous> (BidScreen.kt:387)");
            }
            final List<PaymentSystemInfo> contacts = CollectionsKt.listOf(new PaymentSystemInfo[]{
                    new PaymentSystemInfo(R.drawable.ic_sberbank, "4081 7810 0999 1000 4312", "Сбербанк"),
                    new PaymentSystemInfo(R.drawable.ic_bank_tbank, "5536 9138 5678 1234", "Тинькофф"),
                    new PaymentSystemInfo(R.drawable.ic_vtb, "+7 900 000-00-00", "VTB")
            });
            // Each rememberedValue call reads the next slot of this group, so the pay slot must be
            // read before the cancel slot. The Empty sentinel marks a slot not yet filled; only
            // then is a new dispatcher created and stored, so later recompositions reuse the same
            // instance.
            final Object cachedOnPay = composer.rememberedValue();
            final Object onPay;
            if (cachedOnPay == Composer.Companion.getEmpty()) {
                onPay = new PaymentCallbackDispatcher(2);
                composer.updateRememberedValue(onPay);
            } else {
                onPay = cachedOnPay;
            }
            final Object cachedOnCancel = composer.rememberedValue();
            final Object onCancel;
            if (cachedOnCancel == Composer.Companion.getEmpty()) {
                onCancel = new PaymentCallbackDispatcher(3);
                composer.updateRememberedValue(onCancel);
            } else {
                onCancel = cachedOnCancel;
            }
            // Compared with the other preview, only the id, the amount, the long, the boolean and
            // the dispatcher kinds change; the changed flags passed last are the same constant in
            // both.
            BidScreenSections.BidScreen(
                    "TX-1234567890",
                    contacts,
                    "15,000.00 RUB",
                    "0.1 ETH",
                    100L,
                    false,
                    (Function0) onPay,
                    (Function0) onCancel,
                    null,
                    composer,
                    14380422
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the composer does not execute, the group's contents are skipped, so neither the
            // remembered slots nor BidScreen are touched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the Bid screen preview with a single payment detail and remembered pay and cancel callbacks.
     */
    private static Object invokeBidPreviewWithoutContacts(final Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(437183778, changed, -1, "ComposableSingletons$BidScreenKt.lambda$437183778.<anonymous> (BidScreen.kt:421)");
            }
            // Holds one detail here, against three in the other preview, so this preview shows the
            // single-entry list case.
            final List<PaymentSystemInfo> contacts = CollectionsKt.listOf(
                    new PaymentSystemInfo(R.drawable.ic_sberbank, "4081 7810 0999 1000 4312", "Сбербанк")
            );
            // Uses the same slot order as the other preview, but with dispatcher kinds 0 and 1,
            // which print the same messages as kinds 2 and 3.
            final Object cachedOnPay = composer.rememberedValue();
            final Object onPay;
            if (cachedOnPay == Composer.Companion.getEmpty()) {
                onPay = new PaymentCallbackDispatcher(0);
                composer.updateRememberedValue(onPay);
            } else {
                onPay = cachedOnPay;
            }
            final Object cachedOnCancel = composer.rememberedValue();
            final Object onCancel;
            if (cachedOnCancel == Composer.Companion.getEmpty()) {
                onCancel = new PaymentCallbackDispatcher(1);
                composer.updateRememberedValue(onCancel);
            } else {
                onCancel = cachedOnCancel;
            }
            BidScreenSections.BidScreen(
                    "TX-9876543210",
                    contacts,
                    "25,000.00 RUB",
                    "0.1 ETH",
                    3400L,
                    true,
                    (Function0) onPay,
                    (Function0) onCancel,
                    null,
                    composer,
                    14380422
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
