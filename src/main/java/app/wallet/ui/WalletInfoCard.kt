package app.wallet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composables.WalletInfoCardContent

@Composable
fun WalletInfoCard(
    addressAlias: String,
    simpleAddress: String,
    totalBalance: String,
    sendString: String,
    onSendClick: () -> Unit,
    onCopyClick: () -> Unit,
    onWalletManagement: () -> Unit,
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.cardColors(),
) {
    // Always full width, with 2dp elevation, whatever modifier is passed.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = {
            WalletInfoCardContent(addressAlias, simpleAddress, totalBalance, sendString, onSendClick, onWalletManagement, onCopyClick)
                .invoke(this, currentComposer, 0)
        },
    )
}
