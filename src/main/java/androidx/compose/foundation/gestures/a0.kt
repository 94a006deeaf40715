/*
 * Packs four two-argument bodies into one Function2. The constructor stores a kind code in b and
 * two captures in c and d. invoke casts those captures and its own two arguments to the types the
 * chosen static function expects, and returns that function's result.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset

import java.io.Serializable

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class a0 : Function2<Any?, Any?, Any?> {

    @JvmField
    val b: Int

    @JvmField
    val d: Any?

    @JvmField
    val c: Serializable?

    constructor(scope: AnchoredDragScope?, ref: Ref.FloatRef?) {
        // The dedicated constructor always picks kind 3, which invoke reaches through its else
        // branch.
        b = 3
        d = scope
        c = ref
    }

    override fun invoke(first: Any?, second: Any?): Any? = when (b) {
        0 -> `ScrollExtensionsKt$animateScrollBy$2`.b(c as Ref.FloatRef?, d as ScrollScope?, first as Float?,
                second as Float?)
        1 -> `ScrollExtensionsKt$animateScrollBy$4`.b(c as Ref.LongRef?, d as Scroll2DScope?, first as Offset?,
                second as Offset?)
        2 -> `Scrollable2DKt$semanticsScrollBy$2`.b(c as Ref.LongRef?, d as NestedScrollScope?, first as Offset?,
                second as Offset?)
        else -> AnchoredDraggableKt.f(d as AnchoredDragScope?, c as Ref.FloatRef?, first as Float?, second as Float?)
    }

    /**
     * Kind 0 expects a Ref.FloatRef with a ScrollScope, and kinds 1 and 2 expect a Ref.LongRef
     * with a Scroll2DScope or a NestedScrollScope. A wrong pairing fails its cast only when invoke
     * runs.
     */
    constructor(ref: Serializable?, value: Any?, kind: Int) {
        b = kind
        c = ref
        d = value
    }
}
