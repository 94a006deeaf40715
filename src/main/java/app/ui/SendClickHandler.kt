/*
 * A click callback that reads the three states at click time, not when it is constructed.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.database.adapters.Asset

/** The Send button: closes the keyboard and sends the amount of the selected asset to the recipient. */
class SendClickHandler(
    private val viewModel: TransferViewModel,
    private val focusManager: FocusManager,
    private val recipientText: MutableState<String>,
    private val amountText: MutableState<String>,
    private val selectedAsset: State<Asset?>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // With no asset selected, it returns before sending, but the keyboard has already closed.
        viewModel.send(recipientText.value, amountText.value, selectedAsset.value?.name ?: return)
    }
}
