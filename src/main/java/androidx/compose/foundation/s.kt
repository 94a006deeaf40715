/*
 * Serves two single-argument bodies that both capture a Long in c. Kind 0 forwards a Rect, an
 * object ref and a ColorFilter to BorderModifierNode.e with a ContentDrawScope. Kind 1 forwards a
 * FloatArray, an int ref and a float ref to MultiParagraph.a with a ParagraphInfo. Each
 * constructor fixes its own kind and fills d, e and f with the types its branch casts.
 */
package androidx.compose.foundation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import java.io.Serializable

import kotlin.jvm.internal.Ref

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class s : Function1<Any?, Any?> {

    @JvmField
    val b: Int

    @JvmField
    val c: Long

    @JvmField
    val d: Any?

    @JvmField
    val e: Serializable?

    @JvmField
    val f: Any?

    constructor(value: Long, values: FloatArray?, intRef: Ref.IntRef?, floatRef: Ref.FloatRef?) {
        b = 1
        c = value
        d = values
        // e is typed Serializable so it can hold both the Ref.IntRef stored here and the
        // Ref.ObjectRef stored by the other constructor.
        e = intRef
        f = floatRef
    }

    /**
     * Every kind other than 0 goes to MultiParagraph.a. The two constructors only ever set 0 or 1.
     */
    override fun invoke(arg: Any?): Any? = when (b) {
        0 -> {
            val rect = d as Rect?
            val ref = e as Ref.ObjectRef<*>?
            val colorFilter = f as ColorFilter?
            val scope = arg as ContentDrawScope?
            BorderModifierNode.e(rect, ref, c, colorFilter, scope)
        }
        else -> {
            val values = d as FloatArray?
            val intRef = e as Ref.IntRef?
            val floatRef = f as Ref.FloatRef?
            val info = arg as ParagraphInfo?
            MultiParagraph.a(c, values, intRef, floatRef, info)
        }
    }

    constructor(rect: Rect?, ref: Ref.ObjectRef<*>?, value: Long, colorFilter: ColorFilter?) {
        b = 0
        d = rect
        e = ref
        c = value
        f = colorFilter
    }
}
