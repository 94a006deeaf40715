/*
 * Adapts a Function2 that takes a pointer change and a float to one of two bodies: the horizontal
 * drag body for kind 0, or the vertical one for any other kind. Both use the same captured
 * Ref.FloatRef in c.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class o_2(ref: Ref.FloatRef?, kind: Int) : Function2<Any?, Any?, Any?> {

    @JvmField
    val b: Int = kind

    @JvmField
    val c: Ref.FloatRef? = ref

    override fun invoke(first: Any?, second: Any?): Any? {
        // second is cast to a non-nullable Float next, so a null second argument throws before
        // either body runs.
        val change = first as PointerInputChange?
        val floatValue = second as Float
        return when (b) {
            0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.b(c, change, floatValue)
            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.b(c, change, floatValue)
        }
    }
}
