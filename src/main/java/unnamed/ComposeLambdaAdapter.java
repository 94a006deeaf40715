/*
 * Adapts one fixed call to a composable into a Function2 that takes a Composer and an unused
 * second argument, so the call can be invoked later with arguments captured at construction. The
 * kind field selects the target composable, and the three Object fields carry its arguments in
 * slots whose meaning depends on kind. The four constructors fill those slots in different
 * parameter orders. invoke casts each slot to the type the chosen composable expects and passes
 * the stored changed flags rather than p2.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import app.analytics.Analytics;
import app.assets.AssetItem;
import app.assets.SelectableAssetCellKt;
import app.contacts.ContactsContract;
import app.ui.TransferViewModel;
import app.ui2.OfferCellKt;
import app.ui2.OfferHolder;
import app.ui2.OffersViewModel;
import app.wallet.ui2.AssetCell;
import com.ixnefen.cryptowallet.network.model.offers.common.Crypto;
import com.ixnefen.sputnik.offers.OffersListScreenKt;
import com.ixnefen.sputnik.offers.contacts.ContactsBottomSheetKt;
import com.ixnefen.sputnik.transfer.TransferScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda (Composer, changed flags) that calls one of several composables, chosen by kind,
 * with the three captured arguments.
 */
public final class ComposeLambdaAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke calls.
    public final int kind;
    // Captured arguments of the composable call.
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    // Changed flags captured from the enclosing composable call.
    public final int changedFlags;

    /**
     * Stores arguments position by position. The caller must pick slots that match the casts in
     * the case for kind, since invoke casts without checking and a mismatch throws
     * ClassCastException when invoked.
     */
    public ComposeLambdaAdapter(final int changedFlags, final int kind, final Object firstArg, final Object secondArg, final Object thirdArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameter order differs from slot order: the second parameter goes to thirdArg and the
     * Function0 to secondArg, which matches cases 0 and 11, both of which read a Function0 from
     * secondArg.
     */
    public ComposeLambdaAdapter(final Object firstArg, final Object thirdArg, final Function0 secondArg, final int changedFlags, final int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    /**
     * The Modifier lands in firstArg, the slot cases 9 and 12 read it from, while secondArg and
     * thirdArg hold the item and the Function1 callback.
     */
    public ComposeLambdaAdapter(final Object secondArg, final Function1 thirdArg, final Modifier modifier, final int changedFlags, final int kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 10 and fills the slots exactly as case 10 reads them: modifier in firstArg,
     * callback in secondArg, asset in thirdArg.
     */
    public ComposeLambdaAdapter(final app.wallet.ui2.AssetItem asset, final Function0 onClick, final Modifier modifier, final int changedFlags) {
        this.kind = 10;
        this.thirdArg = asset;
        this.secondArg = onClick;
        this.firstArg = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Calls the composable selected by kind with the captured arguments, the given composer and changed flags.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p2 is ignored in every case. Each call instead gets updateChangedFlags(changedFlags |
        // 1), which sets bit 0 first; for example, stored flags 6 become 7. This is the same bit
        // the Bid bodies read as changed & 1.
        switch (kind) {
            case 0: {
                final Modifier modifier = (Modifier) firstArg;
                final Function0 onPrimaryClick = (Function0) secondArg;
                final Function0 onSecondaryClick = (Function0) thirdArg;
                final Composer composer = (Composer) p1;

                BidScreenSections.ActionsSection(modifier, onPrimaryClick, onSecondaryClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                final Analytics analytics = (Analytics) firstArg;
                final TransferViewModel viewModel = (TransferViewModel) secondArg;
                final NavController nav = (NavController) thirdArg;
                final Composer composer = (Composer) p1;

                TransferScreenKt.TransferScreen(analytics, viewModel, nav, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                final AssetItem asset = (AssetItem) secondArg;
                final Function1 onClick = (Function1) thirdArg;
                final Modifier modifier = (Modifier) firstArg;
                final Composer composer = (Composer) p1;

                // SelectableAssetCell, and AssetCell below, take one more int after the changed
                // flags, passed as 0 here.
                SelectableAssetCellKt.SelectableAssetCell(asset, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
            // Casts thirdArg to app.wallet.ui2.AssetItem, a different type from the
            // app.assets.AssetItem of case 9, so kinds 9 and 10 are not interchangeable.
            case 10: {
                final app.wallet.ui2.AssetItem asset = (app.wallet.ui2.AssetItem) thirdArg;
                final Function0 onClick = (Function0) secondArg;
                final Modifier modifier = (Modifier) firstArg;
                final Composer composer = (Composer) p1;

                AssetCell.AssetCell(asset, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
            case 11: {
                final Modifier modifier = (Modifier) firstArg;
                final OfferHolder offer = (OfferHolder) thirdArg;
                final Function0 onClick = (Function0) secondArg;
                final Composer composer = (Composer) p1;

                OfferCellKt.OfferCell(modifier, offer, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                final Crypto selected = (Crypto) secondArg;
                final Function1 onCryptoSelected = (Function1) thirdArg;
                final Modifier modifier = (Modifier) firstArg;
                final Composer composer = (Composer) p1;

                OffersListScreenKt.FilterButtonsRow(selected, onCryptoSelected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Kinds 1 to 7 and any kind above 12 all land here and show ContactsBottomSheet.
            default: {
                final Modifier modifier = (Modifier) firstArg;
                final ContactsContract contact = (ContactsContract) secondArg;
                final OffersViewModel viewModel = (OffersViewModel) thirdArg;
                final Composer composer = (Composer) p1;

                ContactsBottomSheetKt.ContactsBottomSheet(modifier, contact, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
