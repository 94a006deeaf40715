/*
 * Wraps the wallet summary in a full-width card with 2 dp of elevation and passes the four strings
 * and three callbacks to ComposeContentLambda, which fills the card's column scope.
 */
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
    alias: String,
    type: String,
    balance: String,
    updateTime: String,
    onSendClick: () -> Unit,
    onReceiveClick: () -> Unit,
    onWalletManagement: () -> Unit,
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.cardColors(),
) {
    // fillMaxWidth is appended after the caller's modifier, so whatever the caller passes comes
    // earlier in the modifier chain.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = {
            ComposeContentLambda(alias, type, balance, updateTime, onSendClick, onReceiveClick, onWalletManagement)
                .invoke(this)
        },
    )
}
