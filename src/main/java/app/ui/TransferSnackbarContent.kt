/*
 * Shows whatever snackbar the given SnackbarHostState currently holds; callers post messages
 * through that same state.
 */
package app.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** The snackbar host of the transfer and offers screens. */
@Composable
fun TransferSnackbarContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
