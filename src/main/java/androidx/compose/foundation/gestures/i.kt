/*
 * Holds a kind code and up to four captures so that one Function1 can stand for three
 * single-argument bodies. invoke casts c through f and its argument to the parameter types of the
 * body that b selects, and any kind other than 0 or 1 runs the MouseWheelScrollingLogic body.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.Ref

import uc.z0_2

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class i : Function1<Any?, Any?> {

    @JvmField
    val b: Int

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    @JvmField
    val f: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        // Arguments map in order, first to c through fourth to f, so callers must order captures
        // the way the chosen branch casts them.
        b = kind
        c = first
        d = second
        e = third
        f = fourth
    }

    override fun invoke(arg: Any?): Any? = when (b) {
        0 -> `ContentInViewNode$launchAnimation$2$1`.e(c as ContentInViewNode?, d as UpdatableAnimationState?,
                e as z0_2?, f as NestedScrollScope?, arg as Float?)
        1 -> `DefaultFlingBehavior$performFling$2`.b(c as Ref.FloatRef?, d as ScrollScope?, e as Ref.FloatRef?,
                f as DefaultFlingBehavior?, arg as AnimationScope?)
        else -> MouseWheelScrollingLogic.b(c as Ref.FloatRef?, d as MouseWheelScrollingLogic?, f as NestedScrollScope?,
                e as Function1<*, *>?, arg as AnimationScope?)
    }

    constructor(ref: Ref.FloatRef?, logic: MouseWheelScrollingLogic?, scope: NestedScrollScope?,
            onScroll: Function1<*, *>?) {
        // scope goes to f and onScroll to e, against the parameter order, because the else branch
        // reads f as the NestedScrollScope and e as the Function1.
        b = 2
        c = ref
        d = logic
        f = scope
        e = onScroll
    }
}
