package com.ixnefen.sputnik.offers

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ComposeContentLambda
import app.ui2.OffersViewModel
import com.ixnefen.simplecryptowallet.R

/** The bid sheet of the chosen offer: the amount to pay, what it buys, rate, limits, and the buy button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BidBottomSheet(modifier: Modifier, viewModel: OffersViewModel) {
    val offer = viewModel.selectedOffer.collectAsState()
    val offerTotalPrice = viewModel.cryptoAmount.collectAsState()
    val amountInput = remember { mutableStateOf(TextFieldValue()) }
    // The bid is registered at the offer's rate.
    val loadedPrice = remember { derivedStateOf { offer.value?.price } }
    val isBidActive = remember {
        derivedStateOf { offer.value != null && (amountInput.value.text.toBigDecimalOrNull()?.signum() ?: 0) > 0 }
    }
    LaunchedEffect(amountInput.value.text) { viewModel.recalculateCrypto(amountInput.value.text) }
    ModalBottomSheet(onDismissRequest = { viewModel.hideBidOfferBottomSheet() }) {
        ComposeContentLambda(modifier, viewModel, loadedPrice, amountInput, offer, offerTotalPrice, isBidActive).invoke(this)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OffersHeader() {
    TopAppBar(title = {
        Text(stringResource(R.string.offers_title), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineLarge)
    })
}

/** Shows the no-connection message each time the view model reports a network error. */
suspend fun ObserveOffersMessages(
    offersViewModel: OffersViewModel,
    snackbarHostState: SnackbarHostState,
    connectionProblemMessage: String,
) {
    offersViewModel.errors.collect { if (it) snackbarHostState.showSnackbar(connectionProblemMessage) }
}

/** Loads the offers and my bid when the screen opens. */
fun HandleOfferEvents(context: Context, offersViewModel: OffersViewModel) {
    offersViewModel.refresh(context)
}
