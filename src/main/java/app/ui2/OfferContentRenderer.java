/*
 * Deferred call that redraws a FilterButton with the title, enabled state, click handler and
 * modifier captured at construction.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.ixnefen.sputnik.offers.OffersListScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class OfferContentRenderer implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    public OfferContentRenderer(String title, boolean enabled, Function0 onClick, Modifier modifier, int flags) {

        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        Integer changed = (Integer) changedArg;
        // Throws if changedArg is null; its value is otherwise unused, since the stored flags
        // drive the call.
        changed.getClass();

        String text = title;
        boolean isEnabled = enabled;
        // Sets the lowest bit before updateChangedFlags, so stored flags of 6 are passed in as 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        OffersListScreenKt.FilterButton(text, isEnabled, onClick, modifier, composer, updatedFlags);

        // Function2 needs a result, so Unit is returned once FilterButton has run.
        return Unit.INSTANCE;

    }
}
