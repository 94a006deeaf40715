/*
 * Shows a loading card in place of WalletInfoCard: full width, the theme's surface color and 2 dp
 * elevation, holding a full-width Column that spaces its children by ThemeDimens.margin1x.
 */
package app.wallet.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shimmer loading placeholder for WalletInfoCard.
 */
@Composable
fun WalletInfoCardShimmer(
    modifier: Modifier = Modifier
) {
    // Unlike AssetCellShimmer, no shape or padding is given, so the card keeps Material3's default
    // card shape.
    Card(
        modifier = modifier.fillMaxWidth(), colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ), elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(
                ThemeDimens.margin1x
            )
        ) {
        }
    }
}
