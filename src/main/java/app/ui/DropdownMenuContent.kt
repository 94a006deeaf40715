/*
 * Shows one dropdown menu item for each string in the suggestions state. Each item's click handler
 * is a SubmitAction of kind 0, which applies that suggestion. The view model, focus manager and
 * the field, input and expanded states are passed to that action unchanged, so picking an item
 * updates those states directly.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import ic.ContentFunction3

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
public class DropdownMenuContent(
    private val suggestionsState: State<*>,
    private val viewModel: TransferViewModel,
    private val fieldState: MutableState<String>,
    private val inputState: MutableState<String>,
    private val focusManager: FocusManager,
    private val expandedState: MutableState<Boolean>
) : ContentFunction3 {
    @Composable
    public override fun invoke(p1: Any?): Any {
        // The unchecked cast throws ClassCastException if the state holds something other than a
        // list, since iteration needs a List.
        for (suggestion in suggestionsState.value as List<String>) {
            // The action is kept per suggestion across recompositions and is rebuilt only when one
            // of these keys changes.
            val sub = remember(viewModel, suggestion, fieldState, inputState, focusManager) {
                SubmitAction(
                    viewModel,
                    suggestion,
                    focusManager,
                    expandedState,
                    fieldState,
                    inputState,
                    0
                )
            }

            // The SubmitAction is cast to () -> Unit for onClick; in kind 0 its invoke returns
            // Unit.
            DropdownMenuItem(
                { Text(suggestion) },
                sub as () -> Unit,
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
            )
        }
        return Unit
    }
}
