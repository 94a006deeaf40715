/*
 * Declares an invokable composable body with one untyped argument, returning Any.
 */
package ic

import androidx.compose.runtime.Composable

/** A composable body run in its caller's scope ([p1]: the ColumnScope, RowScope, ... it is given). */
interface ContentFunction3 {
    @Composable
    operator fun invoke(p1: Any?): Any
}
