/*
 * Supplies final implementations of the unit-conversion members of TextAutoSizeLayoutScope. Each
 * one forwards the call, with this scope as the first argument, to a static helper in
 * androidx.compose.ui.unit. Because these methods are final, a subclass cannot change how
 * conversions are done and only supplies whatever else the interface requires.
 */
package androidx.compose.foundation.text.modifiers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.DpRect;

@StabilityInferred(parameters = 1)
public abstract class SimpleTextAutoSizeLayoutScope implements TextAutoSizeLayoutScope {

    /**
     * Fixed stability value that goes with the StabilityInferred annotation on the class.
     */
    public static final int $stable = 0;

    /**
     * None of these methods holds state: each result is whatever the helper computes from this
     * scope and the argument.
     */
    @Override
    public final int roundToPx__R2X_6o(long value) {
        return androidx.compose.ui.unit.a.a(this, value);
    }

    @Override
    public final int roundToPx_0680j_4(float value) {
        return androidx.compose.ui.unit.a.b(this, value);
    }

    /**
     * This dp conversion and the float toSp_0xMU5do go through b_2, while the other conversions
     * here go through a.
     */
    @Override
    public final float toDp_GaN1DYA(long value) {
        return androidx.compose.ui.unit.b_2.a(this, value);
    }

    @Override
    public final float toDp_u2uoSUM(int value) {
        return androidx.compose.ui.unit.a.d(this, value);
    }

    @Override
    public final float toDp_u2uoSUM_2(float value) {
        return androidx.compose.ui.unit.a.c(this, value);
    }

    @Override
    public final long toDpSize_k_rfVVM(long value) {
        return androidx.compose.ui.unit.a.e(this, value);
    }

    @Override
    public final float toPx__R2X_6o(long value) {
        return androidx.compose.ui.unit.a.f(this, value);
    }

    @Override
    public final float toPx_0680j_4(float value) {
        return androidx.compose.ui.unit.a.g(this, value);
    }

    @Override
    public final Rect toRect(DpRect dpRect) {
        return androidx.compose.ui.unit.a.h(this, dpRect);
    }

    @Override
    public final long toSize_XkaWNTQ(long value) {
        return androidx.compose.ui.unit.a.i(this, value);
    }

    @Override
    public final long toSp_0xMU5do(float value) {
        return androidx.compose.ui.unit.b_2.b(this, value);
    }

    @Override
    public final long toSp_kPz2Gy4(int value) {
        return androidx.compose.ui.unit.a.k(this, value);
    }

    @Override
    public final long toSp_kPz2Gy4_2(float value) {
        return androidx.compose.ui.unit.a.j(this, value);
    }
}
