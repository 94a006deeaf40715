/*
 * Sends a two-argument call to one of two bodies using three untyped captures. Kind 0 reads them
 * as a DragGestureNode, a Ref.LongRef and a VelocityTracker, with a pointer change and an Offset.
 * Any other kind reads them as a Ref.FloatRef, a ScrollingLogic and a NestedScrollScope, with two
 * Floats.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class s(first: Any?, second: Any?, third: Any?, kind: Int) : Function2<Any?, Any?, Any?> {

    @JvmField
    val b: Int = kind

    @JvmField
    val c: Any? = first

    @JvmField
    val d: Any? = second

    @JvmField
    val e: Any? = third

    override fun invoke(first: Any?, second: Any?): Any? = when (b) {
        0 -> `DragGestureNode$initializePointerInputNode$1`.c(c as DragGestureNode?, d as Ref.LongRef?,
                e as VelocityTracker?, first as PointerInputChange?, second as Offset?)
        else -> `ScrollableKt$semanticsScrollBy$2`.b(c as Ref.FloatRef?, d as ScrollingLogic?, e as NestedScrollScope?,
                first as Float?, second as Float?)
    }
}
