/*
 * Renders one asset as a tappable card row: a logo placeholder, a flexible text column with the
 * symbol above the name and price, a 50 dp AssetValueChart, and a right-aligned value column. All
 * text arrives already formatted in AssetItem, and only its id is handed on, to the chart. The
 * file-level JvmName makes Java see AssetCell as a static method on a class of that name.
 */
@file:JvmName("AssetCell")

package app.wallet.ui2

import app.wallet.theme.ThemeColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun AssetCell(
    assetItem: AssetItem,
    onAssetClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and clickable last, so any padding the caller passes lies
    // outside the area that fires onAssetClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onAssetClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.cardBackground
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        // Inner padding is 8 dp horizontal and 6 dp vertical, and CenterVertically lines up logo,
        // text, chart and value on one axis.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp, vertical = 6.dp
                ), verticalAlignment = Alignment.CenterVertically
        ) {
            AssetLogoPlaceholder()
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives this column the width left after the logo, spacers, chart and value
            // column are measured, so long symbols and names end in an ellipsis instead of pushing
            // the value off the card.
            Column(
                modifier = Modifier.weight(
                    1f
                )
            ) {
                Text(
                    text = assetItem.symbol,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = assetItem.name,
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(
                        modifier = Modifier.width(4.dp)
                    )
                    // formattedPrice carries its own currency sign. The price has no line limit.
                    Text(
                        text = assetItem.formattedPrice,
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.White
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The fixed 50 dp leaves the rest of the row to the two text columns; assetId and days
            // = 7L are passed to AssetValueChart unchanged.
            AssetValueChart(
                modifier = Modifier.width(50.dp), assetId = assetItem.id, days = 7L
            )
            Spacer(modifier = Modifier.width(8.dp))
            // widthIn(min = 80.dp) keeps this column at least 80 dp wide and lets it grow for
            // longer values, while End alignment right-aligns its text.
            Column(
                horizontalAlignment = Alignment.End, modifier = Modifier.widthIn(min = 80.dp)
            ) {
                // formattedValue carries its own unit.
                Text(
                    text = assetItem.formattedValue,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
