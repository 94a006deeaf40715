/*
 * Builds the offers screen in Jetpack Compose: three equal filter buttons and the OffersList
 * screen, which turns the view model's flows into Compose state and passes them to
 * OffersListContent inside a Scaffold. FilterButtonsRow does not keep the chosen filter itself; it
 * reports the tapped Crypto value through its callback, so the caller owns the selection.
 * OffersList starts two one-shot effects, one for snackbar messages and one for offer events. The
 * message effect and the Scaffold's snackbar host share one SnackbarHostState that is remembered
 * across recompositions.
 */
package com.ixnefen.sputnik.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.TransferSnackbarContent
import app.ui2.OffersListContent
import com.ixnefen.cryptowallet.network.model.offers.common.Crypto
import com.ixnefen.simplecryptowallet.R
import app.contacts.ContactsContract
import app.ui2.OffersViewModel

@Composable
fun FilterButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.elevatedButtonColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.surfaceVariant,
            contentColor = if (selected) MaterialTheme.colorScheme.onPrimary
            else MaterialTheme.colorScheme.onSurfaceVariant,
        ),
    ) {
        Text(text = label)
    }
}

@Composable
fun FilterButtonsRow(
    selectedFilter: Crypto,
    onFilterSelected: (Crypto) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each button has a weight of 1f, so the three buttons split the row width left after the
        // 8 dp gaps evenly. A button is selected only when selectedFilter equals its own Crypto
        // value, so no more than one button is highlighted.
        FilterButton(
            label = "All",
            selected = selectedFilter == Crypto.ALL,
            onClick = { onFilterSelected(Crypto.ALL) },
            modifier = Modifier.weight(1f),
        )
        FilterButton(
            label = "ETH",
            selected = selectedFilter == Crypto.ETH,
            onClick = { onFilterSelected(Crypto.ETH) },
            modifier = Modifier.weight(1f),
        )
        FilterButton(
            label = "USDT",
            selected = selectedFilter == Crypto.USDT,
            onClick = { onFilterSelected(Crypto.USDT) },
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun OffersList(
    modifier: Modifier = Modifier,
    controller: NavController? = null,
    offersViewModel: OffersViewModel,
    contactsViewModel: ContactsContract,
) {
    val listState = rememberLazyListState()
    // These initial values let the screen draw before the flows emit anything: an empty event list
    // and no loading indicators.
    val lastEvents = offersViewModel.eventsFlow.collectAsState(initial = emptyList())
    val isDetailsLoading = offersViewModel.detailsFlow.collectAsState(initial = false)
    val isFiltersLoading = offersViewModel.filtersFlow.collectAsState(initial = false)
    val isBalanceLoading = offersViewModel.balanceFlow.collectAsState(initial = false)

    // These three calls give no initial value, which Compose only allows for StateFlow, so their
    // current value is read straight away.
    val uiState = offersViewModel.uiStateFlow.collectAsState()

    val isRefreshing = offersViewModel.isLoading.collectAsState()
    val itemsState = offersViewModel.itemsFlow.collectAsState()

    val snackbarHostState = remember { SnackbarHostState() }

    // The string is read here because stringResource is a composable call and cannot run inside
    // the LaunchedEffect coroutine below.
    val connectionProblemMessage = stringResource(R.string.common_no_internet)

    // A Unit key means the effect starts once when the screen enters composition and is not
    // restarted on recomposition. It keeps the message text and host state captured on the first
    // run.
    LaunchedEffect(Unit) {
        ObserveOffersMessages(
            offersViewModel = offersViewModel,
            snackbarHostState = snackbarHostState,
            connectionProblemMessage = connectionProblemMessage,
        )
    }

    // LocalContext.current can also be read only during composition, so the context is captured
    // here before the effect uses it.
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        HandleOfferEvents(
            context = context,
            offersViewModel = offersViewModel,
        )
    }

    // Flows are passed as State holders rather than as values, so their .value is read inside
    // OffersListContent.
    Scaffold(
        topBar = { OffersHeader() },
        snackbarHost = { TransferSnackbarContent(snackbarHostState = snackbarHostState) }
    ) { paddingValues ->
        OffersListContent(
            paddingValues = paddingValues,
            controller = controller,
            offersViewModel = offersViewModel,
            modifier = modifier,
            uiState = uiState,
            isBalanceLoading = isBalanceLoading,
            context = context,
            contactsViewModel = contactsViewModel,
            itemsState = itemsState,
            listState = listState,
            lastEvents = lastEvents,
            isRefreshing = isRefreshing,
            isDetailsLoading = isDetailsLoading,
            isFiltersLoading = isFiltersLoading,
        )
    }
}
