/*
 * A no-argument function whose kind is fixed at construction. invoke returns the result of the
 * frame clock helper's a() for kind 0, and of ComputedProvidableCompositionLocal.a() for every
 * other kind.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class a implements Function0 {
    public final int b;

    public a(int kind) {
        this.b = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}
