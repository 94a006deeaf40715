package com.ixnefen.sputnik.transfer

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ui.OffersDestination
import app.ui.TransactionResult
import app.ui.TransactionSuccess
import app.ui.TransferDestination
import com.ixnefen.simplecryptowallet.R
import app.analytics.Analytics

suspend fun handleTransactionState(
    analytics: Analytics,
    snackbarHostState: SnackbarHostState,
    context: Context,
    navController: NavController,
    transactionState: State<TransactionResult>
) {
    when (transactionState.value) {
        is OffersDestination -> {
        }
        is TransactionSuccess -> {
            // State.value is a property read, so the is-check above doesn't smart-cast it; it is
            // read again and cast explicitly.
            val txResult = transactionState.value as TransactionSuccess
            analytics.logEvent(parameters = null, event = "transfer_successful")
            snackbarHostState.showSnackbar(
                message = context.getString(R.string.transfer_successful, txResult.transactionId),
                duration = SnackbarDuration.Long
            )
            // showSnackbar suspends until the snackbar is dismissed or times out, so the screen is
            // popped only afterwards.
            navController.popBackStack()
        }
        is TransferDestination -> {
            analytics.logEvent(parameters = null, event = "transfer_failed")
            // On failure the screen stays in place so the user can retry.
            snackbarHostState.showSnackbar(
                message = context.getString(R.string.transfer_failed),
                duration = SnackbarDuration.Long
            )
        }
    }
}
