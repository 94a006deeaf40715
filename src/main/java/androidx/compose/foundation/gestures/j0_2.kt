/*
 * Chooses between two animation bodies that share the same captures, a Ref.FloatRef and a
 * TransformScope. invoke passes both, plus the AnimationScope it receives, to the animateRotateBy
 * body for kind 0 and to the animateZoomBy body for any other kind.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class j0_2(ref: Ref.FloatRef?, scope: TransformScope?, kind: Int) : Function1<Any?, Any?> {

    @JvmField
    val b: Int = kind

    @JvmField
    val c: Ref.FloatRef? = ref

    @JvmField
    val d: TransformScope? = scope

    override fun invoke(arg: Any?): Any? = when (b) {
        0 -> {
            val scope = arg as AnimationScope?
            `TransformableStateKt$animateRotateBy$2`.b(c, d, scope)
        }
        else -> {
            val scope = arg as AnimationScope?
            `TransformableStateKt$animateZoomBy$3`.b(c, d, scope)
        }
    }
}
