/*
 * Shows one offer as a full-width clickable card with rounded corners and the shared card color,
 * delegating the inner layout to OfferCellContent.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ComposeDialogs

@Composable
fun OfferCell(
    modifier: Modifier,
    offer: OfferHolder,
    onClick: () -> Unit
) {
    // The onClick lambda is called on each tap of the card.
    Card(
        onClick = { onClick() },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ComposeDialogs.cardColor)

    ) {
        OfferCellContent(offer)
    }
}
