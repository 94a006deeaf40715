/*
 * Shows a loading placeholder that follows AssetCell's layout: the same logo placeholder, a
 * weighted column with two shimmer bars for symbol and name, a 50 by 24 dp bar where the chart
 * goes, and a value column at least 80 dp wide. Bar widths are fractions of their column rather
 * than fixed sizes. The card differs from AssetCell's, with 8 dp corners, 12 by 8 dp inner padding
 * and extra outer padding, against 12 dp corners and 8 by 6 dp.
 */
package app.wallet.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shimmer loading placeholder for AssetCell.
 */
@Composable
fun AssetCellShimmer(
    modifier: Modifier = Modifier
) {
    // Padding follows the caller's modifier and sits outside the card, adding 8 dp at each side
    // and 4 dp above and below; the container uses the theme's surface color.
    Card(
        modifier = modifier.fillMaxWidth().padding(
            horizontal = 8.dp, vertical = 4.dp
        ), shape = RoundedCornerShape(8.dp), colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ), elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 12.dp, vertical = 8.dp
            ), verticalAlignment = Alignment.CenterVertically
        ) {
            // Coin placeholder
            AssetLogoPlaceholder()
            Spacer(modifier = Modifier.width(12.dp))
            // Symbol and name column
            Column(
                modifier = Modifier.weight(
                    1f
                )
            ) {
                // Symbol shimmer
                Box(
                    modifier = Modifier.fillMaxWidth(
                        0.3f
                    ).height(
                        18.dp
                    ).shimmerBackground(shape = RoundedCornerShape(2.dp))
                )
                // The 2 dp gap separates a 30% wide, 18 dp symbol bar from a 50% wide, 16 dp name
                // bar, so the two lines show different lengths.
                Spacer(modifier = Modifier.height(2.dp))
                // Name shimmer
                Box(
                    modifier = Modifier.fillMaxWidth(
                        0.5f
                    ).height(
                        16.dp
                    ).shimmerBackground(shape = RoundedCornerShape(2.dp))
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Chart shimmer
            Box(
                modifier = Modifier.width(50.dp).height(
                    24.dp
                ).shimmerBackground(shape = RoundedCornerShape(2.dp))
            )
            // The 80% bar takes its width from whatever width this column receives, which is at
            // least 80 dp.
            Spacer(modifier = Modifier.width(8.dp))
            // Value column
            Column(
                modifier = Modifier.widthIn(
                    min = 80.dp
                ), horizontalAlignment = Alignment.End
            ) {
                // Value shimmer
                Box(
                    modifier = Modifier.fillMaxWidth(
                        0.8f
                    ).height(
                        18.dp
                    ).shimmerBackground(shape = RoundedCornerShape(2.dp))
                )
            }
        }
    }
}
