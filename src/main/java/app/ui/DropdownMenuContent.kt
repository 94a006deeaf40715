package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusManager
import app.functions.ContentFunction3

/**
 * Renders one DropdownMenuItem per suggestion; clicking one runs SubmitAction with kind 0.
 */
public class DropdownMenuContent(
    private val suggestionsState: State<*>,
    private val viewModel: TransferViewModel,
    private val fieldState: MutableState<String>,
    private val inputState: MutableState<String>,
    private val focusManager: FocusManager,
    private val expandedState: MutableState<Boolean>
) : ContentFunction3 {
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Wrong argument types throw ClassCastException here.
        p1 as ColumnScope
        p2 as Composer
        p3 as Int

        // When shouldExecute is false, the body is skipped and the composer jumps to the group
        // end.
        if (p2.shouldExecute(p3 and 0x11 != 16, p3 and 1)) {
            // Trace start and end share the same isTraceInProgress guard, so they stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    908778322,
                    p3,
                    -1,
                    "com.ixnefen.sputnik.transfer.TransferScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TransferScreen.kt:338)"
                )
            }

            // The state must hold a List<String>; an empty list renders no items.
            for (suggestion in suggestionsState.value as List<String>) {

                val text = rememberComposableLambda(
                    -1610005294, true, @Composable { Text(suggestion) }, p2, 54
                )

                // Uses non-short-circuit or, so every changed call runs and records its input even
                // after one returns true.
                val changed = p2.changedInstance(viewModel) or p2.changed(suggestion) or
                    p2.changed(fieldState) or p2.changed(inputState) or
                    p2.changedInstance(focusManager)
                var sub = p2.rememberedValue()
                // The action is rebuilt only when a checked input changed or nothing is remembered
                // yet; otherwise the stored instance is reused.
                if (changed || sub == Composer.Empty) {
                    val action = SubmitAction(
                        viewModel,
                        suggestion,
                        focusManager,
                        expandedState,
                        fieldState,
                        inputState,
                        0
                    )
                    p2.updateRememberedValue(action)
                    sub = action
                }

                DropdownMenuItem(
                    text,
                    sub as () -> Unit,
                    null,
                    null,
                    null,
                    false,
                    null,
                    ExposedDropdownMenuDefaults.ItemContentPadding,
                    null,
                    p2,
                    6,
                    380
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p2.skipToGroupEnd()
        }
    }
}
