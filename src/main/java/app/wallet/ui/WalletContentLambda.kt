/*
 * Draws one of two buttons chosen by kind, and both call the same onClick passed at construction.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.DialogComposables

class WalletContentLambda(
    val onClick: () -> Unit,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 gives a full-width box with 8 dp of vertical padding that centres an icon
            // button showing the add-asset icon.
            0 -> {
                Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    IconButton(onClick = onClick, content = { SharedComposables.addAssetIcon.invoke(currentComposer, 0) })
                }
            }
            else -> {
                // Every other kind gives a text button whose content lambda is invoked with the
                // button's row scope as its receiver.
                TextButton(onClick = onClick, content = { DialogComposables.dialogLambda1.invoke(this, currentComposer, 0) })
            }
        }
    }
}
