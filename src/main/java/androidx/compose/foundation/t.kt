/*
 * Pairs one captured value in c with invoke's argument and forwards both to one of six static
 * functions chosen by b. Kinds 0 to 4 each have their own branch, and every other kind goes to
 * ScrollState.a with a Float argument. Casts happen only inside invoke, so a kind built with the
 * wrong capture type fails on its first call.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class t(value: Any?, kind: Int) : Function1<Any?, Any?> {

    @JvmField
    val b: Int = kind

    @JvmField
    val c: Any? = value

    override fun invoke(arg: Any?): Any? = when (b) {
        0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(c as ClickableNode?, arg as Offset?)
        1 -> MarqueeModifierNode.a(c as ContentDrawScope?, arg as DrawScope?)
        2 -> BasicTooltipKt.f(c as BasicTooltipState?, arg as DisposableEffectScope?)
        3 -> BorderModifierNode.c(c as BorderModifierNode?, arg as CacheDrawScope?)
        4 -> ClickableKt.a(c as Ref.BooleanRef?, arg as TraversableNode?)
        else -> ScrollState.a(c as ScrollState?, arg as Float?)
    }
}
