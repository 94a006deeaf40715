/*
 * Lets one Function1 serve two bodies that both capture a Float in c. Kind 0 pairs it with an
 * UpdatableAnimationState and a callback and takes a Long argument. Kind 1 pairs it with a
 * Ref.FloatRef and a LazyLayoutScrollScope and takes an AnimationScope. Each constructor fixes the
 * kind, so d and e hold the pair that its branch casts.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class k0_2 : Function1<Any?, Any?> {

    @JvmField
    val b: Int

    @JvmField
    val c: Float

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    constructor(value: Float, ref: Ref.FloatRef?, scope: LazyLayoutScrollScope?) {
        b = 1
        c = value
        d = ref
        e = scope
    }

    override fun invoke(arg: Any?): Any? = when (b) {
        0 -> {
            // Kind 0 casts arg to a non-nullable Long, so a null argument throws before
            // UpdatableAnimationState.b runs.
            val state = d as UpdatableAnimationState?
            val callback = e as Function1<*, *>?
            val longValue = arg as Long
            UpdatableAnimationState.b(state, c, callback, longValue)
        }
        else -> {
            val ref = d as Ref.FloatRef?
            val scope = e as LazyLayoutScrollScope?
            val animationScope = arg as AnimationScope?
            LazyLayoutScrollScopeKt.b(c, ref, scope, animationScope)
        }
    }

    constructor(state: UpdatableAnimationState?, value: Float, callback: Function1<*, *>?) {
        b = 0
        d = state
        c = value
        e = callback
    }
}
