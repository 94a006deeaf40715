/*
 * Builds the item content for a lazy list: each index picks an AssetItem from items, draws it as a
 * SelectableAssetCell whose change listener is remembered per view model and item, and separates
 * rows with inset dividers.
 */
package app.assets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixnefen.sputnik.wallet.assets.AssetViewModel
import com.ixnefen.sputnik.wallet.assets.SelectedChangeListener

fun AssetItemRowLambda(
    items: List<AssetItem>,
    viewModel: AssetViewModel,
    itemsState: State<List<AssetItem>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    app.assets.SelectableAssetCell(
        assetItem = item,
        onCheckedChange = remember(viewModel, item) { SelectedChangeListener(viewModel, item) }
    )

    // No divider after the last item
    if (index < itemsState.value.lastIndex) {
        // With three items lastIndex is 2, so only rows 0 and 1 get a divider; the check reads
        // itemsState's current value, not items.
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
    }
}
