package ic

import androidx.compose.runtime.Composable

/** A composable content body taking one argument (a scope or the Scaffold's padding). */
interface ContentFunction3 {
    @Composable
    fun invoke(p1: Any?): Any
}
