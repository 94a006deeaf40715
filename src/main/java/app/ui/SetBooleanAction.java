/*
 * Sets a shared boolean state when invoked: kind 0 stores true and every other kind stores false,
 * then it returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SetBooleanAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public SetBooleanAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                break;
            default:
                // Any kind besides 0, for example 1 or -1, writes false.
                state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
