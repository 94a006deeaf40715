package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bid screen body: a header, a scrollable column of payment details and, while not ready, a timer
 * and actions pinned below it.
 */
class BidScreenContent(
    val isReady: Boolean,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val items: List<*>,
    val title: String,
    val subtitle: String,
    val note: String,
    val bidState: State<String?>,
) {

    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HeaderSection(isReady)
            // weight(1f) makes the scrolling column take the height left by header and actions, so
            // the actions stay at the bottom.
            // Scrolling starts at the top.
            Column(
                Modifier.fillMaxSize().weight(1.0f).padding(horizontal = 16.dp).verticalScroll(rememberScrollState(0)),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                PaymentDetailsSection(
                    null,
                    items,
                    title,
                    subtitle,
                    note,
                    isReady,
                )
            }
            // Closes the scrolling column; the timer and actions are siblings outside the scroll
            // area.
            // Timer and actions are shown only while the bid is not ready.
            if (!isReady) {
                TimerSection(
                    bidState.value,
                )
                ActionsSection(
                    null,
                    onPrimaryClick,
                    onSecondaryClick,
                )
            }
        }
    }
}
