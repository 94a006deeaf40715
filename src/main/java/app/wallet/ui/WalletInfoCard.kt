package app.wallet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ComposeContentLambda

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
            ComposeContentLambda(addressAlias, simpleAddress, totalBalance, sendString, onSendClick, onCopyClick, onWalletManagement)
                .invoke(this)
        },
    )
}
