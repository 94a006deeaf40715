/*
 * Compose UI for the offers screen. OffersListContent switches between the open bid and the
 * searchable, filterable offer list, then layers sheets and a dialog on top according to flags.
 * OfferCellContent and BidSheetIcons supply pieces for the offer cards and the bid sheet. Typing
 * and clicks go to CallbackDispatcher and Http2ReaderTask objects, chosen by a kind number and
 * built around the view model.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.contacts.ContactsContract
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.offers.BidBottomSheet
import com.ixnefen.sputnik.offers.FilterButtonsRow
import com.ixnefen.sputnik.offers.contacts.ContactsBottomSheet
import dialogs.ReadOnlyDialog
import offerstate.OffersUiState

/**
 * The offers screen body: my open bid as the bid screen, or the search field, the ALL/ETH/USDT filters and the
 * offers; over them the bid sheet, the contacts sheet and the read-only dialog when the view model asks for them.
 */
@Composable
fun OffersListContent(
    paddingValues: PaddingValues,
    controller: NavController?,
    offersViewModel: OffersViewModel,
    modifier: Modifier,
    uiState: State<OffersUiState>,
    isBalanceLoading: State<Boolean>,
    context: Context,
    contactsViewModel: ContactsContract,
    itemsState: State<List<OfferHolder>>,
    listState: LazyListState,
    lastEvents: State<List<BidResponse>>,
    isRefreshing: State<Boolean>,
    isDetailsLoading: State<Boolean>,
    isFiltersLoading: State<Boolean>,
) {
    // collectAsState without an initial value works only on a StateFlow, so crypto and isContacts
    // must be StateFlows; each change recomposes this function.
    val crypto by offersViewModel.crypto.collectAsState()
    val isContacts by offersViewModel.isContacts.collectAsState()
    // remember keeps the query across recompositions but not across a configuration change, since
    // it is not rememberSaveable; it starts empty.
    val query = remember { mutableStateOf(androidx.compose.ui.text.input.TextFieldValue()) }
    // Reading uiState.value during composition subscribes to it, so a bid opening or closing swaps
    // the branch below.
    val myBid = uiState.value.myBid
    Column(modifier.padding(paddingValues).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (myBid != null) {
            // My open bids (one at most, as no new bid is offered while one is open), each as the bid screen.
            LazyColumn { unnamed.CallbackDispatcher(24, lastEvents, offersViewModel).invoke(this) }
        } else {
            // The field shows query.value but never writes it itself, so typed text appears only
            // if the kind-22 handler, which receives query, stores it.
            OutlinedTextField(
                value = query.value,
                onValueChange = { unnamed.CallbackDispatcher(22, offersViewModel, query).invoke(it) },
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = { Icon(Icons.Default.Search, null) },
                singleLine = true,
            )
            // The row receives the current crypto; a choice goes to the kind-23 handler along with
            // context.
            FilterButtonsRow(crypto, { unnamed.CallbackDispatcher(23, offersViewModel, context).invoke(it) }, Modifier)
            // listState belongs to the caller, so the scroll position survives this branch being
            // swapped out and back.
            LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (isRefreshing.value) {
                    // While refreshing, three placeholder rows stand in for the list, whatever its
                    // length.
                    items(3) { OfferShimmerItem() }
                } else {
                    // offerId keys keep each row tied to its offer across reorders, and two offers
                    // with the same offerId make LazyColumn throw; a click runs a kind-1
                    // Http2ReaderTask for that offer.
                    items(itemsState.value, key = { it.offerId }) { offer ->
                        OfferCell(Modifier, offer) { app.wallet.ui.Http2ReaderTask(1, offersViewModel, offer).invoke() }
                    }
                }
            }
        }
    }
    // The bid sheet is for a new bid; while one is open the bid screen stands instead.
    if (isFiltersLoading.value && myBid == null) {
        // The sheets and the dialog are emitted after the Column, outside its padding, and each
        // appears only while its flag holds.
        BidBottomSheet(Modifier, offersViewModel)
    }
    if (isContacts) {
        ContactsBottomSheet(Modifier, contactsViewModel, offersViewModel)
    }
    if (isDetailsLoading.value) {
        // Dismissing calls hideReadOnlyDialog; the dialog stays composed as long as
        // isDetailsLoading is true.
        ReadOnlyDialog(controller) { offersViewModel.hideReadOnlyDialog() }
    }
}

/** An offer's card body: crypto, rate, limits and what is available. */
@Composable
fun OfferCellContent(offer: OfferHolder) {
    // The title row puts name and symbol on the left and price on the right; for example, Ether
    // and ETH give "Ether (ETH)".
    val colors = MaterialTheme.colorScheme
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("${offer.cryptoName} (${offer.cryptoSymbol})", color = colors.primary, style = MaterialTheme.typography.titleMedium)
            Text(offer.priceReadable, color = colors.primary, style = MaterialTheme.typography.titleMedium)
        }
        // After the label, the limits read as min - max and the fiat code, for example "100 - 500
        // USD".
        Text("${stringResource(R.string.new_offers_offer_limits)} ${offer.minReadable} - ${offer.maxReadable} ${offer.fiatCode}")
        Text("${stringResource(R.string.new_offers_offer_available)} ${offer.availableReadable}")
        // Payment method names are the map's keys joined with ", ", so keys A and B give "A, B";
        // an empty map gives an empty text.
        Text(offer.paymentInfo.keys.joinToString(), style = MaterialTheme.typography.bodySmall)
    }
}

/** The bid sheet's amount icon and buy button label. */
object BidSheetIcons {
    /**
     * Tinted with the theme's primary colour and given a fixed content description for
     * accessibility services.
     */
    val amountLeadingIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ShoppingCart, "\u0421\u0443\u043c\u043c\u0430", tint = MaterialTheme.colorScheme.primary)
    }

    /**
     * The RowScope receiver lets this lambda be passed directly as a Button's content.
     */
    val bidButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.bid_button_buy), style = MaterialTheme.typography.labelLarge)
    }
}
