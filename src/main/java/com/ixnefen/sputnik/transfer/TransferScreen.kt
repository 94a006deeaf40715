/*
 * Builds the send screen from the view model's streams and reacts to the outcome of a transfer.
 * TransferScreen collects each LiveData or Flow from TransferViewModel into Compose State and
 * keeps the form's text and menu state in remembered values. It passes all of them to
 * TransferScreenContent2 inside a Scaffold. A permission launcher hands its result and the scan
 * launcher to CallbackDispatcher. The scan launcher's result goes to ScanResultHandler along with
 * the recipient field. handleTransactionState runs on each change of the transaction state.
 */
package com.ixnefen.sputnik.transfer

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import app.database.adapters.Asset
import app.ui.OffersDestination
import app.ui.ScanResultHandler
import app.ui.ScreenLambda
import app.ui.TransactionResult
import app.ui.TransactionSuccess
import app.ui.TransferDestination
import app.ui.TransferScreenContent2
import app.ui.TransferSnackbarContent
import app.ui.TransferViewModel
import unnamed.CallbackDispatcher
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.ixnefen.simplecryptowallet.R
import app.analytics.Analytics
import java.math.BigDecimal

/** The send screen: top bar, the transfer form ([TransferScreenContent2]) and the result snackbar. */
@Suppress("UNCHECKED_CAST")
@Composable
fun TransferScreen(analytics: Analytics, viewModel: TransferViewModel, navController: NavController) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    val recipientText = remember { mutableStateOf("") }
    val amountText = remember { mutableStateOf("0") }
    val assetMenuExpanded = remember { mutableStateOf(false) }
    // This stream is used as the last stored recipient: the effect below copies it into the
    // recipient field. It is null until the LiveData emits.
    val lastRecipient = viewModel.getFeeResult().asFlow().collectAsState(null)
    // These casts are unchecked because of type erasure. A stream that emits another type
    // therefore fails where the value is read, not here.
    val selectedAsset = viewModel.getErrors().collectAsState(null) as State<Asset?>
    val assetList = viewModel.getUpdates().collectAsState(emptyList<String>()) as State<List<String>>
    val recipientInvalid = viewModel.getCheckResult().asFlow().collectAsState(false)
    val transferError = viewModel.getFeeLiveData().asFlow().collectAsState(null) as State<TransferError?>
    val balance = viewModel.getEventFlow().collectAsState(BigDecimal.ZERO) as State<BigDecimal>
    val fee = viewModel.getFieldsValid().asFlow().collectAsState(null) as State<Double?>
    val sendEnabled = viewModel.getSubmitting().asFlow().collectAsState(false)
    // OffersDestination.INSTANCE is the starting value, and handleTransactionState does nothing
    // for it.
    val transactionState = viewModel.getTransferState().collectAsState(OffersDestination.INSTANCE) as State<TransactionResult>
    val scanLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScanResultHandler(viewModel, recipientText, 0)
    )
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        CallbackDispatcher(context, scanLauncher).invoke(granted)
    }
    // Keyed on the value, so it reruns for each new recipient. A null is skipped, and a value
    // fills the field only while the field is empty. For example, a stored address that arrives
    // after "a" was typed or a code was scanned is ignored.
    LaunchedEffect(lastRecipient.value) {
        (lastRecipient.value as String?)?.let { if (recipientText.value.isEmpty()) recipientText.value = it }
    }
    // Relaunched on every change of the state. A new state cancels the running call while
    // showSnackbar is still suspended, so a quick second change cuts the first message short.
    LaunchedEffect(transactionState.value) {
        handleTransactionState(analytics, snackbarHostState, context, navController, transactionState)
    }
    Scaffold(
        topBar = { ScreenLambda(navController, 1).invoke(currentComposer, 0) },
        snackbarHost = { TransferSnackbarContent(snackbarHostState = snackbarHostState) },
    ) { padding ->
        TransferScreenContent2(
            recipientText, viewModel, focusManager, amountText, selectedAsset, recipientInvalid, context,
            scanLauncher, pickLauncher, assetMenuExpanded, assetList, transferError, balance, fee, sendEnabled
        ).invoke(padding)
    }
}

/** Opens the scan screen (Huawei scan kit); its result goes to [launcher]. */
@Suppress("UNCHECKED_CAST")
fun launchRequest(context: Context, launcher: ManagedActivityResultLauncher<*, *>) {
    (launcher as ManagedActivityResultLauncher<Intent, ActivityResult>).launch(Intent(context, ScanKitActivity::class.java))
}

/**
 * Reads the state once, at call time. Because showSnackbar suspends, success pops the back stack
 * only after the long snackbar is dismissed or times out. It does not pop at all if the effect is
 * cancelled first.
 */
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
            // A smart cast does not apply to a State's value property, so the value is cast again
            // here.
            val txResult = transactionState.value as TransactionSuccess
            analytics.logEvent(parameters = null, event = "transfer_successful")
            snackbarHostState.showSnackbar(
                message = context.getString(R.string.transfer_successful, txResult.transactionId),
                duration = SnackbarDuration.Long
            )
            navController.popBackStack()
        }
        is TransferDestination -> {
            // Unlike success, failure leaves the screen and its form in place.
            analytics.logEvent(parameters = null, event = "transfer_failed")
            snackbarHostState.showSnackbar(
                message = context.getString(R.string.transfer_failed),
                duration = SnackbarDuration.Long
            )
        }
    }
}
