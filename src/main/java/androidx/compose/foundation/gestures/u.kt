/*
 * Routes a one-argument call to one of seven bodies, using two captures in c and d. Kinds 0 to 2
 * take a DragEvent.DragDelta, kinds 3 and 4 take an AnimationScope, kind 5 takes a Throwable, and
 * every other kind takes a Long. Nothing is cast until invoke, so a kind built with the wrong
 * captures fails only then.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class u(kind: Int, first: Any?, second: Any?) : Function1<Any?, Any?> {

    @JvmField
    val b: Int = kind

    @JvmField
    val c: Any? = first

    @JvmField
    val d: Any? = second

    override fun invoke(arg: Any?): Any? = when (b) {
        0 -> `Draggable2DNode$drag$2`.b(c as Drag2DScope?, d as Draggable2DNode?, arg as DragEvent.DragDelta?)
        1 -> `DraggableNode$drag$2`.b(c as DragScope?, d as DraggableNode?, arg as DragEvent.DragDelta?)
        2 -> `ScrollableNode$drag$2$1`.b(c as NestedScrollScope?, d as ScrollingLogic?, arg as DragEvent.DragDelta?)
        3 -> `TransformableStateKt$animateBy$3`.b(c as Ref.ObjectRef<*>?, d as TransformScope?, arg as AnimationScope?)
        4 -> `TransformableStateKt$animatePanBy$2`.b(c as Ref.LongRef?, d as TransformScope?, arg as AnimationScope?)
        5 -> BringIntoViewRequestPriorityQueue.a(c as BringIntoViewRequestPriorityQueue?,
                d as ContentInViewNode.Request?, arg as Throwable?)
        else -> UpdatableAnimationState.a(c as UpdatableAnimationState?, d as Function1<*, *>?, arg as Long?)
    }
}
