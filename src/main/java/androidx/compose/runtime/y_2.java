/*
 * A two-argument function that wraps a Function1. invoke passes that function and both arguments
 * to Updater.a for kind 0, or to Updater.b for any other kind. The second argument must be a Unit,
 * or the cast throws.
 */
package androidx.compose.runtime;

import stdlib.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class y_2 implements Function2 {
    public final int b;
    public final Function1 c;

    public y_2(Function1 function1, int kind) {
        this.b = kind;
        this.c = function1;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        int kind = this.b;
        Function1 function1 = this.c;
        switch (kind) {
            case 0:
                return Updater.a(function1, v1, (Unit) v2);
            default:
                return Updater.b(function1, v1, (Unit) v2);
        }
    }
}
