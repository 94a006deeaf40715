/*
 * Builds the offers screen's bid sheet from OffersViewModel. BidBottomSheet holds the sheet's
 * state: the chosen offer, the computed crypto amount, the typed amount, and the derived price and
 * enabled flag. It passes this state to BidSheetContent, which draws the rows and sends the price
 * to processOffer. Typing reruns recalculateCrypto, and dismissing asks the view model to hide the
 * sheet. The header, the snackbar collector and the load call are separate helpers for the rest of
 * the offers screen.
 */
package com.ixnefen.sputnik.offers

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.offers.WalletFormatter
import app.ui2.BidSheetIcons
import app.ui2.OfferHolder
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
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
import app.ui2.OffersViewModel
import com.ixnefen.simplecryptowallet.R

/** The bid sheet of the chosen offer: the amount to pay, what it buys, rate, limits, and the buy button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BidBottomSheet(modifier: Modifier, viewModel: OffersViewModel) {
    // Both collectAsState calls start from the flows' current values and recompose on every
    // change.
    val offer = viewModel.selectedOffer.collectAsState()
    val offerTotalPrice = viewModel.cryptoAmount.collectAsState()
    // remember keeps the typed text and selection across recompositions. The text starts empty, so
    // the buy button starts disabled.
    val amountInput = remember { mutableStateOf(TextFieldValue()) }
    // The bid is registered at the offer's rate.
    val loadedPrice = remember { derivedStateOf { offer.value?.price } }
    // Worked cases: 12.5 has signum 1 and enables the button. 0 gives 0, -3 gives -1, and abc
    // gives null and then 0, so all three disable it. A missing offer also disables it.
    // derivedStateOf reads both State objects, so it updates without remember keys.
    val isBidActive = remember {
        derivedStateOf { offer.value != null && (amountInput.value.text.toBigDecimalOrNull()?.signum() ?: 0) > 0 }
    }
    // Keyed on the text, so each change cancels the running effect and starts a new one with the
    // new text. The first composition runs it with the empty text.
    LaunchedEffect(amountInput.value.text) { viewModel.recalculateCrypto(amountInput.value.text) }
    // The sheet stays up for as long as the caller composes it; dismissing only asks the view
    // model to hide it.
    ModalBottomSheet(onDismissRequest = { viewModel.hideBidOfferBottomSheet() }) {
        // The states are passed down as State objects, so the content reads their values during
        // its own recomposition.
        BidSheetContent(modifier, viewModel, loadedPrice, amountInput, offer, offerTotalPrice, isBidActive)
    }
}

/** The bid sheet's body: the amount, what it buys at the offer's rate, limits, what is available, and the buy button. */
@Composable
fun BidSheetContent(
    modifier: Modifier,
    viewModel: OffersViewModel,
    loadedPrice: State<*>,
    amountInput: MutableState<TextFieldValue>,
    offer: State<OfferHolder?>,
    offerTotalPrice: State<String>,
    isBidActive: State<Boolean>,
) {
    // modifier is the caller's. Padding, imePadding and verticalScroll are
    // chained onto it in that order, so the sheet content sits above the keyboard and
    // still scrolls when it does not fit.
    val theme = MaterialTheme
    Column(
        modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.bid_title),
            style = theme.typography.headlineMedium,
            color = theme.colorScheme.primary,
            modifier = Modifier.padding(bottom = 4.dp)
        )
        // Every edit is written straight back to the caller's amountInput, which owns
        // the text and selection. The label is empty while no offer is loaded.
        OutlinedTextField(
            value = amountInput.value,
            onValueChange = {
                amountInput.value = it
            },
            modifier = Modifier
                .fillMaxWidth(),
            label = {
                Text("${offer.value?.cryptoSymbol ?: ""}")
            },
            leadingIcon = BidSheetIcons.amountLeadingIcon,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = theme.colorScheme.primary,
                unfocusedTextColor = theme.colorScheme.primary,
                focusedBorderColor = theme.colorScheme.primary,
                unfocusedBorderColor = theme.colorScheme.secondary,
            )
        )
        // Shows the cryptoAmount string collected above, exactly as received.
        BidSheetRow(stringResource(R.string.bid_receive_in_crypto), offerTotalPrice.value)
        // Joins the readable rate and the crypto symbol with a slash; for example, rate 95 and
        // symbol ABC give 95/ABC.
        BidSheetRow(stringResource(R.string.bid_rate), "${offer.value?.rateReadable ?: ""}/${offer.value?.cryptoSymbol}")
        // Needs a non-null offer and a fiatCode that matches a Fiat constant name. A null offer throws from !!, and an
        // unknown code makes Fiat.valueOf throw IllegalArgumentException. Min and max use the same fiat and are
        // joined by " - ".
        BidSheetRow(
            stringResource(R.string.new_offers_offer_limits),
            "${WalletFormatter.formatPlainFiat(offer.value!!.minReadable!!.toDouble(), Fiat.valueOf(offer.value!!.fiatCode))} - ${
                WalletFormatter.formatPlainFiat(offer.value!!.maxReadable!!.toDouble(), Fiat.valueOf(offer.value!!.fiatCode))
            }",
        )
        // Shows an empty string while no offer is loaded.
        BidSheetRow(stringResource(R.string.new_offers_offer_available), "${offer.value?.availableReadable ?: ""}")

        // The price is read from loadedPrice inside the click handler, so processOffer
        // receives the value current at tap time, not at composition. enabled follows
        // isBidActive on every recomposition.
        Button(
            onClick = {
                viewModel.processOffer(
                    loadedPrice.value
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = isBidActive.value,
            shape = MaterialTheme.shapes.large,
            content = BidSheetIcons.bidButtonContent
        )
    }
}

/** A line of the bid sheet: [label] at the start, [value] at the end. */
@Composable
private fun BidSheetRow(label: String, value: String) {
    // SpaceBetween puts the label at the start and the value at the end of the full width. Top
    // alignment keeps both aligned at the top when one wraps.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(label, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
        Text(value, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * The offers screen's top bar, showing the offers title in the primary color at headlineLarge.
 */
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
    // collect handles one value at a time, and showSnackbar suspends until the snackbar leaves, so
    // a later error waits its turn. False values show nothing. The call stays suspended for as
    // long as errors keeps emitting.
    offersViewModel.errors.collect { if (it) snackbarHostState.showSnackbar(connectionProblemMessage) }
}

/** Loads the offers and my bid when the screen opens. */
fun HandleOfferEvents(context: Context, offersViewModel: OffersViewModel) {
    // Not composable: it refreshes on every call, so the caller decides how often it runs.
    offersViewModel.refresh(context)
}
