/*
 * Carries five captures in c through g for two one-argument bodies. Kind 0 passes a
 * MouseWheelScrollingLogic, an object ref, a float ref, a ScrollingLogic and a Ref.BooleanRef with
 * a Float argument. Any other kind passes a Function1, a Function0, an AnimationSpec, a
 * DecayAnimationSpec and another Function1.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class x(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) : Function1<Any?, Any?> {

    @JvmField
    val b: Int = kind

    @JvmField
    val c: Any? = first

    @JvmField
    val d: Any? = second

    @JvmField
    val e: Any? = third

    @JvmField
    val f: Any? = fourth

    @JvmField
    val g: Any? = fifth

    /**
     * Only kind 0 casts arg, to Float. The other branch gives arg to
     * AnchoredDraggableState.Companion.h uncast, so no type check happens here.
     */
    override fun invoke(arg: Any?): Any? = when (b) {
        0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.b(c as MouseWheelScrollingLogic?,
                d as Ref.ObjectRef<*>?, e as Ref.FloatRef?, f as ScrollingLogic?, g as Ref.BooleanRef?, arg as Float?)
        else -> AnchoredDraggableState.Companion.h(c as Function1<*, *>?, d as Function0<*>?, e as AnimationSpec<*>?,
                f as DecayAnimationSpec<*>?, g as Function1<*, *>?, arg)
    }
}
