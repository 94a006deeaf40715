/*
 * Lays out the bid payment screen in Compose. BidScreen runs a countdown that drops by one each
 * second and formats it as mm:ss in derived state. It passes this and the other values to
 * BidScreenContent, whose returned composable runs inside a Column. The section composables draw
 * the header, the amounts with one tappable card per payment system, the timer card and the two
 * buttons.
 */
@file:JvmName("BidScreenSections")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.ixnefen.simplecryptowallet.R
import kotlinx.coroutines.delay

/**
 * The bid screen: the bid [title] (its id), where to pay [subtitle] (fiat) for [note] (crypto), and while the bid is
 * not paid ([isReady]) the booking timer counting [timeLeft] seconds down and the paid/cancel buttons.
 */
@Composable
fun BidScreen(
    title: String,
    items: List<PaymentSystemInfo>,
    subtitle: String,
    note: String,
    timeLeft: Long,
    isReady: Boolean,
    onPay: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier?,
) {
    // Keyed on timeLeft: a new value from the caller resets the counter, while recompositions with
    // the same value keep the running count.
    var secondsLeft by remember(timeLeft) { mutableLongStateOf(timeLeft) }
    // Also keyed on timeLeft, so a new value cancels the old loop and starts over; the loop also
    // ends at zero or when BidScreen leaves composition.
    LaunchedEffect(timeLeft) {
        while (secondsLeft > 0) {
            delay(1000)
            // Each decrement writes state and recomposes its readers. A timeLeft of 90 gives 90
            // ticks, about a minute and a half; a zero or negative timeLeft never enters the loop.
            secondsLeft--
        }
    }
    // Recomputed only when secondsLeft changes: 125 becomes 2 and 5, shown as "02:05", and 6000
    // shows "100:00" because %02d only pads.
    val bidState = remember { derivedStateOf<String?> { "%02d:%02d".format(secondsLeft / 60, secondsLeft % 60) } }
    Column(modifier ?: Modifier) {
        // BidScreenContent returns a composable function, and the trailing () calls it inside this
        // Column.
        BidScreenContent(isReady, onPay, onCancel, items, title, subtitle, note, bidState)()
    }
}

/**
 * Shows the applied label once the bid is ready and the bid title before that, in the primary
 * colour.
 */
@Composable
fun HeaderSection(isReady: Boolean) {
    Text(
        stringResource(if (isReady) R.string.offer_booking_button_applied else R.string.bid_title),
        Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.headlineSmall,
    )
}

/** The amounts and one row per payment system; a tap on an account number copies it. */
@Composable
fun PaymentDetailsSection(
    modifier: Modifier?,
    items: List<*>,
    title: String,
    subtitle: String,
    note: String,
    isReady: Boolean,
) {
    // Composition locals can be read only while composing, so both are read here for the click
    // lambda to capture.
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.labelMedium)
        Text(subtitle, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
        Text(note, style = MaterialTheme.typography.titleMedium)
        // filterIsInstance skips elements of the untyped list that are not PaymentSystemInfo,
        // including nulls.
        items.filterIsInstance<PaymentSystemInfo>().forEach { info ->
            Card(Modifier.fillMaxWidth().clickable { CallbackDispatcher(0, clipboard, context).invoke(info.accountNumber) }) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // An icon id of 0 means no icon, so the row shows text only.
                    if (info.iconResId != 0) {
                        // Any drawable (the bank placeholders are shapes), drawn at its own size.
                        val icon = remember(info.iconResId) {
                            // Keyed on the id, so the drawable is turned into a bitmap once rather
                            // than on every recomposition; !! throws if the id gives no drawable.
                            AppCompatResources.getDrawable(context, info.iconResId)!!.toBitmap().asImageBitmap()
                        }
                        // The end padding sits inside the 32 dp size, which leaves 24 dp of width
                        // for the bitmap.
                        Image(icon, null, Modifier.size(32.dp).padding(end = 8.dp))
                    }
                    Column {
                        Text(info.paymentSystemName, style = MaterialTheme.typography.labelLarge)
                        Text(info.accountNumber, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}

/**
 * A null timer shows as empty text; the Card's ColumnScope is the argument passed to
 * SectionContent's invoke.
 */
@Composable
fun TimerSection(timer: String?) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        SectionContent(timer ?: "", 0).invoke(this)
    }
}

@Composable
fun ActionsSection(modifier: Modifier?, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    // Width and padding are chained after the caller's modifier, so the caller's modifiers apply
    // first.
    Row((modifier ?: Modifier).fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Both buttons take weight 1 and split the row evenly: cancel on the left calls
        // onSecondaryClick, and applied on the right calls onPrimaryClick.
        OutlinedButton(onSecondaryClick, Modifier.weight(1f)) {
            Text(stringResource(R.string.offer_booking_button_cancel), style = MaterialTheme.typography.labelLarge)
        }
        Button(onPrimaryClick, Modifier.weight(1f)) {
            Text(stringResource(R.string.offer_booking_button_applied), style = MaterialTheme.typography.labelLarge)
        }
    }
}
