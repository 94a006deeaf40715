/*
 * Shows a two-button alert: both buttons and a tap outside call onDismiss, and only the confirm
 * button then navigates to the creation screen.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.ixnefen.simplecryptowallet.R

/** Tells that a read-only (address) wallet cannot buy; "create" leads to creating a wallet. */
@Composable
fun ReadOnlyDialog(controller: NavController? = null, onDismiss: () -> Unit = {}) {
    // onDismiss runs before navigate; with a null controller, the confirm button only dismisses.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                controller?.navigate(R.id.creationFragment)
            }) { Text(stringResource(R.string.offer_booking_wallet_read_only_create)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.offer_booking_wallet_read_only_cancel)) }
        },
        title = { Text(stringResource(R.string.offer_booking_wallet_read_only_title), style = MaterialTheme.typography.headlineSmall) },
        text = { Text(stringResource(R.string.offer_booking_wallet_read_only_text), style = MaterialTheme.typography.bodyMedium) },
    )
}
