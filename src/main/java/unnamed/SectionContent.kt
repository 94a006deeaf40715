/*
 * Renders one text label as Compose content styled by kind. Kind 0 draws a centred timer block
 * with a resource title over the label. Any other kind draws the label as plain text. The argument
 * p1 is never read.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixnefen.simplecryptowallet.R
import ic.ContentFunction3

class SectionContent(
    val label: String,
    val kind: Int,
) : ContentFunction3 {
    @Composable
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            Column(
                Modifier.fillMaxWidth().padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is bold in the primary colour; the label below uses the larger bold
                // headline style in the on-primary-container colour and is centred.
                val title = stringResource(R.string.offer_booking_apply_timer_title)
                val titleStyle = MaterialTheme.typography.bodyMedium
                    .copy(fontWeight = FontWeight.Bold)
                Text(title, color = MaterialTheme.colorScheme.primary, style = titleStyle)
                val labelStyle = MaterialTheme.typography.headlineSmall
                    .copy(fontWeight = FontWeight.Bold)
                val labelColor = MaterialTheme.colorScheme.onPrimaryContainer
                Text(label, color = labelColor, textAlign = TextAlign.Center, style = labelStyle)
            }
            // Both branches end with Unit so the when expression yields the Any result that invoke
            // declares.
            Unit
        }
        else -> {
            Text(label)
            Unit
        }
    }
}
