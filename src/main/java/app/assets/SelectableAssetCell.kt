/*
 * Draws one asset row with a token icon, bold name, symbol and checkbox. It holds no selection
 * state: a tap on the row or on the checkbox calls onCheckedChange with the opposite of
 * assetItem.selected, so the row changes only when the caller passes an item with the new value.
 */
package app.assets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.offers.WalletFormatter

@Composable
fun SelectableAssetCell(
    assetItem: AssetItem,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = remember(onCheckedChange, assetItem) {
                    // The key uses AssetItem data-class equality, so a change in selected builds
                    // a new handler and it never keeps a stale item.
                    { onCheckedChange(!assetItem.selected) }
                }
            )
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon is resolved from the symbol through WalletFormatter and has no content
        // description, so screen readers skip it and read the name text instead.
        Image(
            painter = painterResource(
                WalletFormatter.getTokenIconRes(
                    context = LocalContext.current,
                    token = assetItem.symbol
                )
            ),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        // weight(1f) gives the name all width left over, keeping the symbol and checkbox at the
        // row's end.
        Text(
            text = assetItem.name,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = assetItem.symbol,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        // The checkbox hands its new value, the negation of selected, straight to onCheckedChange.
        Checkbox(
            checked = assetItem.selected,
            onCheckedChange = onCheckedChange
        )
    }
}
