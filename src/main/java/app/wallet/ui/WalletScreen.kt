/*
 * Builds the wallet screen from a WalletEvents source. render collects the info flow and the asset
 * state, turns the assets into a set, and hands both to the Scaffold's content along with the
 * callbacks. display is the entry point that passes the view model as that source. Preview
 * supplies fixed flows for the preview states.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ComposeContentLambda
import app.wallet.ui2.AssetCell
import app.wallet.ui2.AssetItem
import com.ixnefen.sputnik.wallet.WalletViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The wallet screen: the wallet card over the wallet's asset cells. */
object WalletScreen {
    /** Preview states: a loaded wallet, and one still loading. */
    @JvmField
    val LOADED_PREVIEW: WalletEvents = app.helpers.UtilityHelper(0)

    /**
     * Its info is null, which filterNotNull drops, so render's info stays at its initial null and
     * the screen stays in the loading state.
     */
    @JvmField
    val LOADING_PREVIEW: WalletEvents = Preview(null, setOf())

    @JvmStatic
    @Composable
    fun display(
        viewModel: WalletViewModel,
        onAssetClick: (Any?) -> Unit,
        onAssetList: () -> Unit,
        onSend: (Any?) -> Unit,
        onReceive: () -> Unit,
        onWalletManagement: (Any?) -> Unit,
    ) = render(viewModel, onAssetClick, onAssetList, onSend, onReceive, onWalletManagement)

    /**
     * The casts are unchecked because generic types are erased. A flow carrying other element
     * types fails where its values are used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun render(
        events: WalletEvents,
        onAssetClick: (Any?) -> Unit,
        onAssetList: () -> Unit,
        onSend: (Any?) -> Unit,
        onReceive: () -> Unit,
        onWalletManagement: (Any?) -> Unit,
    ) {
        val info = (events.eventFlow() as Flow<WalletScreenInfo?>).collectAsState(null)
        val items = (events.uiState() as StateFlow<Collection<*>>).collectAsState()
        // The set is keyed on the items State object. derivedStateOf recomputes it whenever
        // items.value changes, and toSet drops duplicates, keeping the first.
        val assets = remember(items) { derivedStateOf { items.value.toSet() } }
        // The send and management lambdas ignore their String argument and run StateChangeAction
        // with the callback, the info state and kind 0 or 1.
        Scaffold { padding ->
            ComposeContentLambda(
                { _: String -> StateChangeAction(onSend, info, 0).invoke() },
                info,
                onReceive,
                onAssetClick,
                { _: String -> StateChangeAction(onWalletManagement, info, 1).invoke() },
                onAssetList,
                assets,
            ).invoke(padding)
        }
    }

    private class Preview(info: WalletScreenInfo?, items: Set<AssetItem>) : WalletEvents {
        private val infoState = MutableStateFlow(info)
        private val itemsState = MutableStateFlow(items)

        override fun uiState(): StateFlow<Set<AssetItem>> = itemsState

        override fun eventFlow(): Flow<WalletScreenInfo> = infoState.filterNotNull()
    }
}

/** The wallet's asset cells; a tap passes the asset's id on, and the last row adds assets. */
@Composable
fun AssetList(
    modifier: Modifier,
    assets: Set<*>,
    onAssetClick: (String) -> Unit,
    onAssetListClick: () -> Unit,
) {
    LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // filterIsInstance drops anything that is not an AssetItem. Keying on id lets each cell
        // keep its state when the order changes, and two items with the same id make the lazy list
        // throw.
        items(assets.filterIsInstance<AssetItem>(), key = { it.id }) { item ->
            AssetCell(item, { Http2ReaderTask(0, onAssetClick, item).invoke() }, Modifier.padding(horizontal = 8.dp))
        }
        item { WalletContentLambda(onAssetListClick, 0).invoke() }
    }
}
