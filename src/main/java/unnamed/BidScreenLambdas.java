package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import app.inject.AppContextHolder;

import com.ixnefen.simplecryptowallet.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Function2 lambdas chosen by kind: the two Bid screen preview bodies, and the saver functions
 * of lazy layouts, the selection registrar and text types.
 */
public final class BidScreenLambdas implements Function2 {
    public final int kind;

    public BidScreenLambdas(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 and 1 are composable bodies that read p2 as changed flags. All other kinds treat
        // p2 as the value to save and pass p1 on as the scope.
        switch (kind) {
            case 0:
                return invokeBidPreviewWithContacts((Composer) p1, (Integer) p2);
            case 1:
                return invokeBidPreviewWithoutContacts((Composer) p1, (Integer) p2);
            case 2:
                return LazyListState.c((SaverScope) p1, (LazyListState) p2);
            case 3:
                return ((LazyListState.Companion) null).c((SaverScope) p1, (LazyListState) p2);
            case 4:
                return ((LazyListState.Companion) null).a((SaverScope) p1, (LazyListState) p2);
            case 5:
                // Here p1 is a LazyGridItemSpanScope and p2 an Integer, not a SaverScope and a
                // state.
                return LazyGridIntervalContent.d((LazyGridItemSpanScope) p1, (Integer) p2);
            case 6:
                return LazyGridState.b((SaverScope) p1, (LazyGridState) p2);
            case 7:
                return ((LazyGridState.Companion) null).b((SaverScope) p1, (LazyGridState) p2);
            case 8:
                return ((LazyGridState.Companion) null).a((SaverScope) p1, (LazyGridState) p2);
            case 9:
                return LazyStaggeredGridState.a((SaverScope) p1, (LazyStaggeredGridState) p2);
            case 10:
                return SelectionRegistrarImpl.a((SaverScope) p1, (SelectionRegistrarImpl) p2);
            case 11:
                return SaversKt.l((SaverScope) p1, (AnnotatedString) p2);
            case 12:
                return SaversKt.p((SaverScope) p1, (TextDecoration) p2);
            case 13:
                return SaversKt.Q((SaverScope) p1, (TextGeometricTransform) p2);
            case 14:
                return SaversKt.J((SaverScope) p1, (TextIndent) p2);
            case 15:
                return SaversKt.g((SaverScope) p1, (FontWeight) p2);
            case 16:
                return SaversKt.A((SaverScope) p1, (LinkAnnotation.Url) p2);
            case 17:
                return SaversKt.B((SaverScope) p1, (BaselineShift) p2);
            case 18:
                // The list's element type is not checked here; SaversKt.c receives the raw List.
                return SaversKt.c((SaverScope) p1, (List) p2);
            case 19:
                return SaversKt.E((SaverScope) p1, (TextRange) p2);
            case 20:
                return SaversKt.k((SaverScope) p1, (Shadow) p2);
            case 21:
                return SaversKt.b((SaverScope) p1, (TextUnit) p2);
            case 22:
                return SaversKt.j((SaverScope) p1, (Offset) p2);
            case 23:
                return SaversKt.O((SaverScope) p1, (LocaleList) p2);
            case 24:
                return SaversKt.a((SaverScope) p1, (Locale) p2);
            case 25:
                return SaversKt.w((SaverScope) p1, (LineHeightStyle) p2);
            case 26:
                return SaversKt.u((SaverScope) p1, (AnnotatedString.Range) p2);
            case 27:
                return SaversKt.P((SaverScope) p1, (LinkAnnotation.Clickable) p2);
            case 28:
                return SaversKt.D((SaverScope) p1, (VerbatimTtsAnnotation) p2);
            // Every kind outside 0 to 28 reaches this case. With any p2 other than a UrlAnnotation
            // it fails with ClassCastException.
            default:
                return SaversKt.e((SaverScope) p1, (UrlAnnotation) p2);
        }
    }

    /**
     * Renders the Bid screen preview with three payment details and remembered pay and cancel callbacks.
     */
    private static Object invokeBidPreviewWithContacts(final Composer composer, final int changed) {
        // When the low two bits of changed equal 2, nothing changed and the composer may skip. For
        // example, changed 2 can skip, while 0 or 3 run the body, since bit 0 forces execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key equals the key given to composableLambdaInstance for
                // bidPreviewLambda.
                ComposerKt.traceEventStart(1345481180, changed, -1, "ComposableSingletons$BidScreenKt.lambda$1345481180.<anonymous> (BidScreen.kt:387)");
            }
            final List<PaymentSystemInfo> contacts = AppContextHolder.listOf(new PaymentSystemInfo[]{
                    new PaymentSystemInfo(R.drawable.ic_sberbank, "4081 7810 0999 1000 4312", "Сбербанк"),
                    new PaymentSystemInfo(R.drawable.ic_bank_tbank, "5536 9138 5678 1234", "Тинькофф"),
                    new PaymentSystemInfo(R.drawable.ic_vtb, "+7 900 000-00-00", "VTB")
            });
            // Remembered slots are read in order. This first read yields the pay callback and the
            // next yields cancel, so swapping the two blocks would hand each cached object to the
            // other role on recomposition.
            final Object cachedOnPay = composer.rememberedValue();
            final Object onPay;
            // Only the first composition finds the empty marker and creates the dispatcher. Later
            // passes reuse the stored instance, so BidScreen receives the same callbacks each
            // time.
            if (cachedOnPay == Composer.Companion_2.getEmpty()) {
                // Kind 2 prints "Payment approved" and kind 3 prints "Payment cancelled".
                onPay = new PaymentCallbackDispatcher(2);
                composer.updateRememberedValue(onPay);
            } else {
                onPay = cachedOnPay;
            }
            final Object cachedOnCancel = composer.rememberedValue();
            final Object onCancel;
            if (cachedOnCancel == Composer.Companion_2.getEmpty()) {
                onCancel = new PaymentCallbackDispatcher(3);
                composer.updateRememberedValue(onCancel);
            } else {
                onCancel = cachedOnCancel;
            }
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
            // A skipped body must still move past its group, so slot reads after it stay aligned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the Bid screen preview with a single payment detail and remembered pay and cancel callbacks.
     */
    private static Object invokeBidPreviewWithoutContacts(final Composer composer, final int changed) {
        // The same skip rule as the other preview applies: changed 2 may skip, while bit 0 forces
        // execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key equals the key given to composableLambdaInstance for
                // bidListLambda.
                ComposerKt.traceEventStart(437183778, changed, -1, "ComposableSingletons$BidScreenKt.lambda$437183778.<anonymous> (BidScreen.kt:421)");
            }
            final List<PaymentSystemInfo> contacts = AppContextHolder.singletonListOf(
                    new PaymentSystemInfo(R.drawable.ic_sberbank, "4081 7810 0999 1000 4312", "Сбербанк")
            );
            final Object cachedOnPay = composer.rememberedValue();
            final Object onPay;
            if (cachedOnPay == Composer.Companion_2.getEmpty()) {
                // Kinds 0 and 1 print the same approval and cancellation messages as kinds 2 and 3
                // used by the other preview.
                onPay = new PaymentCallbackDispatcher(0);
                composer.updateRememberedValue(onPay);
            } else {
                onPay = cachedOnPay;
            }
            final Object cachedOnCancel = composer.rememberedValue();
            final Object onCancel;
            if (cachedOnCancel == Composer.Companion_2.getEmpty()) {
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
