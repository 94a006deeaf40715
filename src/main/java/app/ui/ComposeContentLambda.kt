/*
 * Draws one of four composable bodies, chosen by the integer kind that each secondary constructor
 * fixes: the transfer screen's dropdown button and menu, the wallet info card, the wallet screen,
 * or the bid bottom sheet. Each constructor stores its seven arguments in the seven captured
 * slots, in an order that differs per kind. invoke casts those slots back to the types its branch
 * expects. Only the wallet screen branch uses invoke's argument, as the padding to apply. A
 * mismatch between kind and slot contents shows up only at run time, as a ClassCastException on
 * the first cast that meets an unexpected class.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.simplecryptowallet.R
import ic.ContentFunction3
import app.wallet.ui.AssetList
import app.wallet.ui.WalletComposables
import app.wallet.ui.WalletInfoCard
import app.wallet.ui.WalletScreenInfo
import app.wallet.ui2.WalletInfoCardShimmer
import com.ixnefen.sputnik.offers.BidSheetContent
import app.ui2.OfferHolder
import app.ui2.OffersViewModel
import app.offers.WalletFormatter

// Composable content lambdas of the transfer, wallet and bid screens; [kind] selects which body runs.
internal class ComposeContentLambda(
    private val kind: Int,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?,
    private val captured6: Any?,
    private val captured7: Any?,
) : ic.ContentFunction3 {

    // Content of the transfer screen's exposed dropdown menu box
    constructor(expanded: MutableState<Boolean>,
                selectedLabel: State<String>,
                selectedType: State<*>,
                viewModel: TransferViewModel,
                expandedBinder: MutableState<*>,
                selectedValue: MutableState<*>,
                focusManager: FocusManager) : this(0, expanded, selectedLabel, selectedType, viewModel, expandedBinder, selectedValue, focusManager)

    // Content of the wallet info card
    constructor(alias: String, type: String, balance: String, updateTime: String,
                onSendClick: () -> Unit, onReceiveClick: () -> Unit, onWalletManagement: () -> Unit) : this(1, alias, updateTime, onSendClick, onReceiveClick, type, balance, onWalletManagement)

    // Content of the wallet screen
    constructor(onSendClick: (String) -> Unit,
                loadedWalletInfo: State<WalletScreenInfo?>,
                onReceiveClick: () -> Unit,
                onAssetClick: (String) -> Unit,
                onWalletManagement: (String) -> Unit,
                onAssetListClick: () -> Unit,
                assets: State<Set<*>>) : this(2, onSendClick, loadedWalletInfo, assets, onWalletManagement, onReceiveClick, onAssetClick, onAssetListClick)

    // Content of the bid bottom sheet
    constructor(modifier: Modifier,
                viewModel: OffersViewModel,
                loadedPrice: State<*>,
                amountInput: MutableState<TextFieldValue>,
                offer: State<OfferHolder?>,
                offerTotalPrice: State<String>,
                isBidActive: State<Boolean>) : this(3, amountInput, loadedPrice, offer, offerTotalPrice, modifier, viewModel, isBidActive)

    /**
     * Runs during composition with the caller's argument. kind is fixed at construction, so an
     * instance always draws the same branch, while the States that branch reads decide what it
     * shows on each recomposition.
     */
    @Composable
    override fun invoke(p1: Any?): Any {
        // Any kind other than 0, 1 or 2 falls to the else branch, so the bid sheet draws for kind
        // 3 and for any other value.
        return when (kind) {
            // Slot layout here: captured1 expanded flag, captured2 selected label, captured3
            // selected type, captured4 view model, captured5 expandedBinder, captured6 selected
            // value, captured7 focus manager.
            0 -> {
                // The cast checks only that the object is a MutableState; the Boolean type
                // argument is erased and not checked at run time.
                @Suppress("UNCHECKED_CAST")
                val expanded = captured1 as MutableState<Boolean>

                // Each click flips the flag, so a first click opens the menu and a second closes
                // it; the menu below reads this same flag for its visibility.
                Button(
                    onClick = { expanded.value = !expanded.value },
                ) {
                    // Reading the label State inside the button content recomposes the text
                    // whenever the selected label changes.
                    @Suppress("UNCHECKED_CAST")
                    Text(text = (captured2 as State<String>).value)
                }

                // The menu shows only while the flag is true. A dismiss request, such as a tap
                // outside, sets the flag to false rather than toggling it, so a dismiss never
                // reopens the menu.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {
                        expanded.value = false
                    }
                ) {
                    // Item content is built as a separate object and invoked with this menu's
                    // column scope, and it receives the same expanded state object the button
                    // toggles. Because generics are erased, the MutableState<String> casts on
                    // captured5 and captured6 pass for any MutableState.
                    @Suppress("UNCHECKED_CAST")
                    DropdownMenuContent(
                        captured3 as State<*>,
                        captured4 as TransferViewModel,
                        captured5 as MutableState<String>,
                        captured6 as MutableState<String>,
                        captured7 as FocusManager,
                        expanded,
                    ).invoke(this)
                }

                // Every branch yields Unit because invoke must return a non-null Any.
                Unit
            }
            // Example of the reordering: a card built with alias "Main" and balance "1.5" stores
            // "Main" in captured1 and "1.5" in captured6, although balance is the constructor's
            // third parameter.
            1 -> {
                // Slot layout here: captured1 alias, captured2 updateTime, captured3 send, captured4
                // receive, captured5 type, captured6 balance, captured7 wallet management.
                val theme = MaterialTheme
                // The column spans the full width with a 16.dp inset on every side and 8.dp
                // between children, aligned to the start edge; the theme read above supplies every
                // text color and style.
                @Suppress("UNCHECKED_CAST")
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The four lines show alias, type, balance and updateTime in that order. The first and
                    // third are large and bold, and each is cut to one line.
                    Text(
                        text = captured1 as String,
                        color = theme.colorScheme.primary,
                        style = theme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                    )
                    // The type line uses the same primary color as the alias but the smaller
                    // titleSmall style, with no weight override.
                    Text(
                        text = captured5 as String,
                        color = theme.colorScheme.primary,
                        style = theme.typography.titleSmall,
                        maxLines = 1,
                    )
                    // The balance line repeats the alias styling: titleLarge and bold.
                    Text(
                        text = captured6 as String,
                        color = theme.colorScheme.primary,
                        style = theme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                    )
                    // updateTime is the last line, in titleSmall like the type line.
                    Text(
                        text = captured2 as String,
                        color = theme.colorScheme.primary,
                        style = theme.typography.titleSmall,
                        maxLines = 1,
                    )
                    // SpaceBetween puts the first button at the start edge and the last at the end
                    // edge, with the middle one between them. The spacers set a minimum gap
                    // between neighbours: 4.dp + 8.dp + 4.dp = 16.dp, counting each button's
                    // horizontal padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The send button invokes captured3 unchanged on click, and its elevation
                        // drops from 4.dp to 0.dp while pressed.
                        FloatingActionButton(
                            onClick = captured3 as () -> Unit,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            containerColor = theme.colorScheme.secondaryContainer,
                            elevation = FloatingActionButtonDefaults.elevation(
                                defaultElevation = 4.dp,
                                pressedElevation = 0.dp
                            ),
                            content = { WalletComposables.sendIcon.invoke(currentComposer, 0) }
                        )
                        Spacer(Modifier.width(8.dp))
                        // The receive button calls captured4 and uses the same color and elevation
                        // as the send button.
                        FloatingActionButton(
                            onClick = captured4 as () -> Unit,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            containerColor = theme.colorScheme.secondaryContainer,
                            elevation = FloatingActionButtonDefaults.elevation(
                                defaultElevation = 4.dp,
                                pressedElevation = 0.dp
                            ),
                            content = { WalletComposables.receiveIcon.invoke(currentComposer, 0) }
                        )
                        Spacer(Modifier.width(8.dp))
                        // The wallet management button calls captured7. It is the row's last
                        // child, so SpaceBetween places it at the end edge.
                        FloatingActionButton(
                            onClick = captured7 as () -> Unit,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            containerColor = theme.colorScheme.secondaryContainer,
                            elevation = FloatingActionButtonDefaults.elevation(
                                defaultElevation = 4.dp,
                                pressedElevation = 0.dp
                            ),
                            content = { WalletComposables.manageWalletsIcon.invoke(currentComposer, 0) }
                        )
                    }
                }
                Unit
            }
            // Slot layout here: captured1 send callback, captured2 wallet info, captured3 assets,
            // captured4 wallet management callback, captured5 receive callback, captured6 asset
            // click, captured7 asset list click.
            2 -> {
                // p1 must be a PaddingValues here, or the cast throws. Its padding applies inside
                // the full-size bounds, and navigation bar insets are added inside that, so the
                // content clears both.
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(p1 as PaddingValues)
                    .navigationBarsPadding()

                // Children stack from the top with no spacing, the card slot first and the list
                // slot second.
                @Suppress("UNCHECKED_CAST")
                Column(
                    modifier,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // No wallet info yet shows a shimmer in the card slot; an empty set shows an
                    // empty LazyColumn in the list slot. Reading the States here recomposes this
                    // content whenever they change.
                    if ((captured2 as State<WalletScreenInfo?>).value == null) {
                        // The shimmer receives the empty Modifier, so this column gives it no size
                        // or padding.
                        WalletInfoCardShimmer(
                            modifier = Modifier,
                        )
                    } else {
                        // This reads the State a second time. The branch is reached only when the
                        // read just above returned non-null, and loadedInfo then feeds every card
                        // argument and both wrapped callbacks.
                        @Suppress("UNCHECKED_CAST")
                        val loadedInfo = (captured2 as State<WalletScreenInfo?>).value!!
                        // The send and management callbacks take a String, so each is wrapped in a
                        // no-argument lambda that passes this loadedInfo's alias. The receive
                        // callback needs no argument and is passed unchanged. For example, info
                        // with alias "Main" makes a send tap call captured1("Main").
                        WalletInfoCard(
                            alias = loadedInfo.alias,
                            type = loadedInfo.type,
                            balance = loadedInfo.balance,
                            updateTime = loadedInfo.updateTime,
                            onSendClick = {
                                (captured1 as (String) -> Unit)(loadedInfo.alias)
                            },
                            onReceiveClick = captured5 as () -> Unit,
                            onWalletManagement = {
                                (captured4 as (String) -> Unit)(loadedInfo.alias)
                            },
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                            ),
                        )
                    }

                    // An empty set draws a LazyColumn with no items that fills the remaining
                    // space. Any non-empty set, whatever its element type, goes to AssetList.
                    if ((captured3 as State<Set<*>>).value.isEmpty()) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                        }
                    } else {
                        // weight(1f) measures the list after the card and gives it the height left
                        // below, so a taller card shrinks the list instead of pushing it off
                        // screen.
                        @Suppress("UNCHECKED_CAST")
                        AssetList(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(top = 4.dp),
                            assets = (captured3 as State<Set<*>>).value,
                            onAssetClick = captured6 as (String) -> Unit,
                            onAssetListClick = captured7 as () -> Unit,
                        )
                    }
                }
                Unit
            }
            else -> {
                // Slot layout here: captured1 amount input, captured2 loaded price, captured3
                // offer, captured4 total price, captured5 modifier, captured6 view model, captured7 bid-enabled flag.
                @Suppress("UNCHECKED_CAST")
                BidSheetContent(
                    captured5 as Modifier,
                    captured6 as OffersViewModel,
                    captured2 as State<*>,
                    captured1 as MutableState<TextFieldValue>,
                    captured3 as State<OfferHolder?>,
                    captured4 as State<String>,
                    captured7 as State<Boolean>,
                )
                // Nothing follows the bid sheet call, so this branch draws only that content. Its
                // arguments go back in the bid sheet constructor's own parameter order, which
                // undoes the slot shuffle.
                Unit
            }
        }
    }
}
