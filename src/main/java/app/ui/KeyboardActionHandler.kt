/*
 * Adapts a FocusManager to a keyboard action callback, so one class serves both the finishing
 * action and the next-field action.
 */
package app.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler(
    private val focusManager: FocusManager,
    private val kind: Int
) : (KeyboardActionScope) -> Unit {

    // kind 0 clears focus, any other value moves focus down
    override fun invoke(p1: KeyboardActionScope) {
        when (kind) {
            0 -> focusManager.clearFocus()
            else -> focusManager.moveFocus(FocusDirection.Down)
        }
    }
}
